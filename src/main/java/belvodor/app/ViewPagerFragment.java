/*
 * Base of the fragments that are pages of a ViewPager; a platform fragment like the others.
 */
package belvodor.app;

public class ViewPagerFragment extends Fragment {
}
