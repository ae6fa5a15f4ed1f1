/*
 * The single-news lock screen's content: it loads the lock-screen channel and shows its first
 * article as one feed card, with an unlock line below that closes the screen.
 */
package com.elbebex.feed.pseudo.lock.app.singlenews;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.R;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.manager.NewsLoadListener;
import com.elbebex.feed.core.model.NewsFeedResult;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

public class PseudoOneNewsFeedFragment extends Fragment {
    private NewsChannelLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pseudo_one_news_layout, container, false);
        final WkFeedAbsItemBaseView card = new WkFeedAbsItemBaseView(inflater.getContext());
        card.setVisibility(View.GONE);
        ((ViewGroup) root.findViewById(R.id.pseudo_one_news_card)).addView(card);
        root.findViewById(R.id.pseudo_unlock_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        loader = new NewsChannelLoader("99999");
        loader.setScene("onenews");
        loader.setListener(new NewsLoadListener() {
            @Override
            public void onNewsLoadFinished(int loadType, int count, NewsFeedResult result) {
                if (count > 0) {
                    card.setNewsData(result.getNewsList().get(0));
                    card.setVisibility(View.VISIBLE);
                    card.updateShow();
                }
            }
        });
        loader.requestNews("auto");
        return root;
    }

    @Override
    public void onDestroy() {
        if (loader != null) {
            loader.release();
        }
        super.onDestroy();
    }
}
