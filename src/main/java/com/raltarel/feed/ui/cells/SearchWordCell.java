/*
 * The hot search words row of the related list: the item's words (at most six, the ones its
 * exposure reports), in one line.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

import com.elbebex.search.bean.KeyWordItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.model.FeedSearchWordItem;

import java.util.List;

public class SearchWordCell extends GroupDividerCell {
    public SearchWordCell(Context context) {
        super(context);
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        List<?> words = ((FeedSearchWordItem) item).getWords();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < Math.min(6, words.size()); i++) {
            text.append(i > 0 ? "  " : "").append(((KeyWordItem) words.get(i)).getKw());
        }
        titleView.setText(text);
    }
}
