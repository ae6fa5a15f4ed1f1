/*
 * The framework's check box, used in layouts under this name.
 */
package belvodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class BLCheckBox extends CheckBox {
    public BLCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
