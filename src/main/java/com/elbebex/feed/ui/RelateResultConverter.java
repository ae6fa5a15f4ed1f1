/*
 * Converts related-result beans into FeedArticle objects for a related-news list. Each bean's id,
 * title, url, recommendation info, images, dc data and tags are copied into a FeedContent. The
 * resulting article is stamped with its list position, a fixed page number, the caller's channel,
 * collect state and news id, and a relate flag. The result is never null: null or empty input
 * yields an empty list.
 */
package com.elbebex.feed.ui;

import android.text.TextUtils;

import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedExtraBuilder;
import com.elbebex.feed.core.model.TagParser;
import com.elbebex.feed.core.model.relate.RelateResultBean;
import com.elbebex.feed.core.utils.WkFeedUtils;

import com.google.gson.Gson;

import framework.core.app.AppContextHolder;
import framework.core.prefs.FeedPrefs;

import java.util.ArrayList;
import java.util.List;

public class RelateResultConverter {
    public static List<FeedArticle> convertRelateResults(List<RelateResultBean> relateNews, String channelId, String channelName, boolean isCollect, String newsId) {
        List<FeedArticle> relateNewsList = new ArrayList<>();
        if(relateNews != null && relateNews.size() > 0) {
            // The loop index becomes each article's position, so output order matches input order.
            for (int i = 0; i < relateNews.size(); ++i) {
                RelateResultBean info = relateNews.get(i);
                FeedArticle relate = new FeedArticle();
                String id = info.getId();
                String title = info.getTitle();
                String url = info.getUrl();
                String recinfo = info.getRecinfo();
                String token = info.getToken();
                int template = info.getTemplate();
                List<Object> tags = info.getTags();
                List<RelateResultBean.ImageInfo> imgs = info.getImgs();
                RelateResultBean.DcInfo dc = info.getDc();
                relate.setId(id);
                relate.setToken(token);
                FeedContent content = new FeedContent();
                // The content and the article share the bean's id, which is also used for the type
                // lookup below.
                content.setId(info.getId());
                content.setTitle(title);
                content.setUrl(url);
                content.setRecInfo(recinfo);
                if(imgs != null && imgs.size() > 0) {
                    List<String> imgArr = new ArrayList<>();

                    // Every image URL is kept in order, but width and height are overwritten on
                    // each pass, so the last image's size is the one stored.
                    for (int j = 0; j < imgs.size(); ++j) {
                        imgArr.add(imgs.get(j).getUrl());
                        content.setImageWidth(imgs.get(j).getWidth());
                        content.setImageHeight(imgs.get(j).getHeight());
                    }

                    content.setImageUrls(imgArr);
                }

                // The shared tag store is refreshed from the "wkfeed" preferences on every bean.
                // Neither the input nor the output depends on this step.
                String tagJson = FeedPrefs.getString(AppContextHolder.getAppContext(), "wkfeed", "tag", "");
                if(!TextUtils.isEmpty(tagJson)) {
                    FeedTagStore.getInstance().setTags(TagParser.parse(tagJson));
                }

                if(dc != null) {
                    Gson dcSerializer = new Gson();
                    // The string returned by toJson for dc is what FeedExtraBuilder.parseDc reads.
                    String dstr = dcSerializer.toJson(dc);
                    content.setDc(FeedExtraBuilder.parseDc(dstr));
                }

                if(tags != null && tags.size() > 0) {
                    Gson tagSerializer = new Gson();
                    String dstr1 = tagSerializer.toJson(tags);
                    // Tags are parsed against this item's id with a fixed 0 as the second
                    // argument.
                    content.setTags(FeedExtraBuilder.parseTags(id, 0, dstr1));
                }

                relate.setContent(content);
                int feedCtype = WkFeedUtils.getTypeById(id);
                // Type 0 from the id lookup falls back to 26, so every article gets a nonzero
                // type.
                if(feedCtype == 0) {
                    feedCtype = 26;
                }

                relate.setType(feedCtype);
                relate.setTemplate(template);
                relate.setCollected(isCollect);
                relate.setPosition(i);
                // Related articles are always page 1 and carry relate flag 1.
                relate.setPageNo(1);
                relate.setChannelId(channelId);
                relate.channelName = channelName;
                relate.setNewsId(newsId);
                relate.setRelateFlag( 1);
                relate.setRequestId(info.getRequestId());
                relateNewsList.add(relate);
            }
        }

        return relateNewsList;

    }
}
