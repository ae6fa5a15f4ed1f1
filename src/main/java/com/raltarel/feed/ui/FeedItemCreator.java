/*
 * Turns one JSON feed record into a typed ExtFeedItem subclass and picks a list cell view for a
 * template and type pair, serving as the FeedManager item factory. create parses an ItemData,
 * picks the subclass from category, template and media checks in a fixed order, fills the
 * subclass-specific fields, then runs a shared tail that copies the common fields and adjusts the
 * native flag using the configured type list. createView is a pure lookup from the type and
 * template codes to a cell class, with DefaultCell as the fallback.
 */
package com.raltarel.feed.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.util.AppUtils;
import com.raltarel.core.android.CollectionUtils;
import com.raltarel.feed.FeedConfig;
import com.raltarel.feed.data.json.AdDetail;
import com.raltarel.feed.data.json.ItemData;
import com.raltarel.feed.data.json.VideoInfo;
import com.raltarel.feed.detail.DetailFeedItem;
import com.raltarel.feed.manager.FeedManager;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.AdVideoItem;
import com.raltarel.feed.model.AppItem;
import com.raltarel.feed.model.AttachItem;
import com.raltarel.feed.model.AuthorItem;
import com.raltarel.feed.model.ExtFeedItem;
import com.raltarel.feed.model.FeedHotSmallVideoItem;
import com.raltarel.feed.model.GalleyItem;
import com.raltarel.feed.model.H5VideoItem;
import com.raltarel.feed.model.ImageItem;
import com.raltarel.feed.model.NewsItem;
import com.raltarel.feed.model.SmallVideoItem;
import com.raltarel.feed.model.VideoItem;
import com.raltarel.feed.ui.cells.LastReadCell;
import com.raltarel.feed.ui.cells.RelateHeadCell;
import com.raltarel.feed.ui.cells.SearchWordCell;
import com.raltarel.feed.ui.cells.VideoExpandCell;
import com.raltarel.feed.ui.cells.ImageCell;
import com.raltarel.feed.ui.cells.ImageListCell;
import com.raltarel.feed.ui.cells.AdCell;
import com.raltarel.feed.ui.cells.VideoCell;
import com.raltarel.feed.ui.cells.ListItemCell;
import com.raltarel.feed.ui.cells.FeedCell;
import com.raltarel.feed.ui.cells.ExpandCell;
import com.raltarel.feed.ui.cells.NoticeCell;
import com.raltarel.feed.ui.cells.DefaultCell;
import com.raltarel.feed.ui.cells.MultiImageCell;
import com.raltarel.feed.ui.cells.SmallImageCell;
import com.raltarel.feed.ui.cells.ThumbCell;
import com.raltarel.feed.ui.cells.TopicCell;
import com.raltarel.feed.ui.cells.RelateCell;
import com.raltarel.feed.ui.cells.TitleCell;
import com.raltarel.feed.ui.cells.MultiCell;
import com.raltarel.feed.ui.cells.ThumbListCell;
import com.raltarel.feed.ui.cells.TopicListCell;
import com.raltarel.feed.ui.cells.ShortVideoCell;
import com.raltarel.feed.ui.cells.HotWordCell;
import com.raltarel.feed.ui.cells.SubjectCell;

import framework.core.util.Logger;
import framework.core.app.AppContextHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class FeedItemCreator implements FeedManager.FeedItemFactory {

    /**
     * Read from FeedConfig once, when the creator is constructed; a null list makes create skip
     * the native-flag loop.
     */
    private int[] nativeTypes = FeedConfig.getNativeTypes();

    public FeedItemCreator(Context context) {
    }

    /**
     * URI-decodes the id and keeps only the text before the first '@', so "a%40b" decodes to "a@b"
     * and yields "a"; null or empty input gives null.
     */
    private static String parseId(String id) {
        if (id != null && id.length() != 0) {
            id = Uri.decode(id);
            int pos = id.indexOf('@');
            if (pos == -1) {
                return id;
            } else {
                return id.substring(0, pos);
            }
        }
        return null;
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" pattern into epoch milliseconds, in the default time zone;
     * null, empty or unparsable input gives 0, and a parse error is only logged.
     */
    private long parseFeedDate(String date) {
        if (date != null && date.length() != 0) {
            // A new formatter is made on every call, so no SimpleDateFormat instance is shared
            // between calls.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
            try {
                return formatter.parse(date).getTime();
            } catch (ParseException e) {
                Logger.logError(e);
            }
        }
        return 0;
    }

    @Override
    public ExtFeedItem create(String json) {
        ItemData item = new ItemData(json);
        ExtFeedItem entity;
        // The branches are tested in order and the first match wins, so a media record with
        // category 3 becomes a video even if its template is 123.
        if (item.isMedia() && item.getCategory() == 3) {
            VideoItem ci = new VideoItem();
            entity = ci;
            ci.setType(1);
            ci.setPlayCount(item.getPlayCount());
            ci.setVideoUrl(item.getVideoUrl());
            ci.setTotalTime(item.getTotalTime());
            // The size value is scaled by 1024×1024 and truncated, so 2.5 becomes 2621440.
            ci.setSize((long) (item.getVideoSize() * 1024.0 * 1024.0));
            entity.setAuther(item.getAuthor());
        } else if (item.isMedia() && item.getCategory() == 11) {
            GalleyItem gi = new GalleyItem();
            entity = gi;
            entity.setType(2);
            entity.setFromId(item.getFromId());
            gi.setGalleryCount(item.getGalleryCount());
        } else if (item.getTemplate() == 123 && item.getCategory() != 2) {
            SmallVideoItem svi = new SmallVideoItem();
            entity = svi;
            entity.setType(3);
            svi.setPlayCount(item.getPlayCount());
            svi.setVideoUrl(item.getVideoUrl());
            svi.setTotalTime(item.getTotalTime());
            svi.setSize((long) (item.getVideoSize() * 1024.0 * 1024.0));
            entity.setAuther(item.getAuthor());
        } else if (item.getCategory() == 2) {
            AdItem ai;
            // Templates 108, 119, 122 and 123, or any non-empty video URL, give the video
            // subclass; otherwise a plain AdItem is made.
            if (item.getTemplate() == 108
                    || item.getTemplate() == 119
                    || item.getTemplate() == 122
                    || item.getTemplate() == 123
                    || !TextUtils.isEmpty(item.getVideoUrl())) {
                AdVideoItem avi = new AdVideoItem();
                ai = avi;
                entity = ai;
                avi.setPlayCount(item.getPlayCount());
                avi.setVideoUrl(item.getVideoUrl());
                avi.setTotalTime(item.getTotalTime());
                avi.setSize((long) (item.getVideoSize() * 1024.0 * 1024.0));
                entity.setAuther(item.getAuthor());
            } else {
                ai = new AdItem();
                entity = ai;
                AuthorItem author = item.getAuthor();
                // When the record has no author, a placeholder author holding the record's name is
                // made, so the shared tail always finds an author for plain ads.
                if (author == null) {
                    author = new AuthorItem();
                    author.setName(item.getName());
                }
                entity.setAuther(author);
            }
            entity.setType(4);

            // Template 119 always gets a new attach item whose button type depends only on the
            // action type (202 gives "3", anything else "1"); other templates reuse the record's
            // attach item, if any, and add the phone number to it.
            if (item.getTemplate() == 119) {
                AttachItem attachItem = new AttachItem();
                if (item.getActionType() == 202) {
                    attachItem.setBtnType("3");
                } else {
                    attachItem.setBtnType("1");
                }
                ai.setAttachItem(attachItem);
            } else if (item.getAttachItem() != null) {
                AttachItem attachItem = item.getAttachItem();
                attachItem.setTel(item.getTel());
                ai.setAttachItem(attachItem);
            }

            ai.setActionType(item.getActionType());
            ai.setDownloadUrl(item.getDownloadUrl());
            ai.setDownloadText(item.getDownloadText());
            ai.setDownloadBtnTxt(item.getDownloadBtnTxt());
            ai.setAppMd5(item.getAppMd5());
            ai.setAdSid(item.getAdSid());
            ai.setDi(item.getDi());
            ai.setECpm(item.getECpm());
            ai.setAdNotReplace(item.isAdNotReplace());

            // Only the first ad detail supplies the in-view percent, macro type and DSP name.
            if (!CollectionUtils.isEmpty(item.getAdDetails())) {
                entity.setInviewPercent(item.getAdDetails().get(0).getInviewPercent());
                entity.setMacroType(item.getAdDetails().get(0).getMacroType());
                ai.setDspName(item.getAdDetails().get(0).getDspName());
            }
            entity.addExtInfo("addi", "" + item.getDi());
            entity.addExtInfo("GDT_LANDINGURL", item.getUrl());
            entity.addExtInfo("GDT_DOWNLOADURL", item.getDownloadUrl());

            AppItem app = item.getApp();
            if (app != null) {
                ai.setApp(app);
                // Install state is checked once, at creation, against the app package on the
                // application context.
                ai.setInstalled(AppUtils.isInstalled(AppContextHolder.getAppContext(), app.getPkg()));
            }
        } else if (item.getTemplate() == 129) {
            FeedHotSmallVideoItem hotItem = new FeedHotSmallVideoItem();
            entity = hotItem;

            // A hot-video record with no ad details yields null, so callers of create must handle
            // a null result.
            List<AdDetail> ads = item.getAdDetails();
            if (ads == null || ads.size() <= 0) {
                return null;
            }

            ArrayList<SmallVideoItem> vList = new ArrayList<SmallVideoItem>();
            for (int j = 0; j < ads.size(); j++) {
                AdDetail detail = ads.get(j);
                // Details of type 2 are skipped, and so are details whose video is missing or has
                // an empty URL; every other detail adds a child.
                if (detail.getType() != 2) {
                    SmallVideoItem shi = new SmallVideoItem();
                    shi.setType(3);
                    VideoInfo vi = detail.getVideo();
                    if (vi != null && !TextUtils.isEmpty(vi.getUrl())) {
                        shi.setPlayCount(vi.getPlayCount());
                        shi.setVideoUrl(vi.getUrl());
                        shi.setTotalTime(vi.getTotalTime());
                        // The size comes from the outer record, not the detail, so every child
                        // gets the same size.
                        shi.setSize((long) (item.getVideoSize() * 1024.0 * 1024.0));
                        shi.setAuther(detail.getAuthor());
                        shi.setID(detail.getId()); // 获取单独的 id
                        shi.setTitle(detail.getTitle());
                        shi.setURL(detail.getUrl());
                        shi.setDeeplinkUrl(detail.getDeeplinkUrl());
                        // The outer record's image count decides whether each detail's own images
                        // are copied.
                        if (item.getImageCount() > 0) {
                            for (ImageItem im : detail.getImages()) {
                                shi.addPic(im.getUrl());
                            }
                        }
                        shi.setTemplate(item.getTemplate());
                        shi.setCommentsCount(detail.getCommentsCount());
                        shi.setFeedDate(parseFeedDate(detail.getFeedDate()));
                        shi.setTags(detail.getTags());
                        shi.addDcBean(detail.getDcBean());
                        shi.mRecInfo = detail.getRecInfo();
                        shi.mToken = detail.getToken();
                        vList.add(shi);
                    }
                }
            }
            // Type 10 is set only when at least one child was collected; otherwise the item keeps
            // its default type.
            if (vList.size() > 0) {
                hotItem.setFeedHotSmallVideos(vList);
                entity.setType(10);
            }
        } else if (item.getCategory() == 33) {
            H5VideoItem hvi = new H5VideoItem();
            entity = hvi;
            entity.setType(9);
            // The template is set to 104 here, and the shared tail copies the record's template
            // only when the current one is 0, so this value is kept.
            entity.setTemplate(104);
            // Total time is 180000 ms plus a random whole number of seconds from 0 to 59, so it
            // falls between 180000 and 239000 ms.
            hvi.setTotalTime(3 * 60 * 1000 + new Random().nextInt(60) * 1000);
        } else if (item.getCategory() == 21) {
            NewsItem ni = new NewsItem();
            entity = ni;
            entity.setType(5);
        } else {
            DetailFeedItem di = new DetailFeedItem();
            entity = di;
            entity.setType(0);
            // The fallback branch is the only one that carries the record's body content.
            di.content = item.getContent();
        }
        entity.setID(parseId(item.getId()));
        entity.setTitle(item.getTitle());
        entity.setURL(item.getUrl());
        entity.setDeeplinkUrl(item.getDeeplinkUrl());
        if (item.getImageCount() > 0) {
            for (ImageItem im : item.getImages()) {
                entity.addPic(im.getUrl());
            }
        }
        // Keeps a template already chosen by a branch, such as 104 for H5 video or the hot-video
        // value, and otherwise copies the record's template.
        if (entity.getTemplate() == 0) {
            entity.setTemplate(item.getTemplate());
        }
        entity.setCommentsCount(item.getCommentsCount());
        entity.setNewDislike(item.getNewDislike());
        entity.setDislike(item.getDislike());
        entity.setDislikeDetail(item.getDislikeDetail());
        entity.setFDislike(item.getFDislike());
        entity.setReadCount(item.getReadCount());
        // Only set when an author exists; GalleyItem, H5VideoItem, NewsItem and DetailFeedItem get
        // no author in their branches, so this is skipped for them unless their constructors set
        // one.
        if (entity.getAuther() != null) {
            entity.getAuther().setFollow(item.isFollow() ? 1 : 0);
        }
        entity.setFeedDate(parseFeedDate(item.getFeedDate()));
        entity.setTags(item.getTags());
        if (entity instanceof AdItem) {
            ((AdItem) entity).setExt(item.getExt());
        }

        entity.mRecInfo = item.getRecInfo();
        entity.mToken = item.getToken();
        // Hot-video children already took their own DC beans, so the outer record's beans and its
        // ad-detail beans are added only for other templates.
        if (item.getTemplate() != 129) {
            entity.addDcBean(item.getDcBean());
            if (!CollectionUtils.isEmpty(item.getAdDetails())) {
                for (AdDetail ad : item.getAdDetails()) {
                    entity.addDcBean(ad.getDcBean());
                }
            }
        }
        entity.setDType(item.getDType());
        entity.setCategory(item.getCategory());

        if (nativeTypes == null) {
            return entity;
        }

        // With a configured list, only an item whose DType is in it is native.
        entity.setNative(false);
        for (int type : nativeTypes) {
            if (type == entity.getDType()) {
                entity.setNative(true);
                break;
            }
        }

        return entity;
    }

    @Override
    public View createView(Context context, int template, int type) {
        ViewGroup cell = null;
        if (type == 1 || type == 3) {
            // Template 123 maps to VideoCell here, matching the small-video and ad-video items
            // that create builds for that template.
            if (template == 102 || template == 113) {
                cell = new ImageListCell(context);
            } else if (template == 125 || template == 101) {
                cell = new ThumbCell(context);
            } else if (template == 104) {
                cell = new TopicCell(context);
            } else if (template == 103 || template == 130) {
                cell = new MultiImageCell(context);
            } else if (template == 105 || template == 108 || template == 122) {
                cell = new SmallImageCell(context);
            } else if (template == 114 || template == 123) {
                cell = new VideoCell(context);
            } else if (template == 124 || template == 100) {
                cell = new DefaultCell(context);
            } else if (template == 299) {
                cell = new LastReadCell(context);
            } else if (template == 298) {
                cell = new NoticeCell(context);
            } else if (template == 107 || template == 111) {
                cell = new ListItemCell(context);
            } else if (template == 119) {
                cell = new AdCell(context);
            }
        } else if (type == 2) {
            if (template == 297) {
                cell = new RelateHeadCell(context);
            } else if (template == 124 || template == 100) {
                cell = new TitleCell(context);
            } else if (template == 125 || template == 101) {
                cell = new ThumbListCell(context);
            } else if (template == 102) {
                cell = new ImageCell(context);
            } else if (template == 104) {
                cell = new TopicListCell(context);
            } else if (template == 103) {
                cell = new MultiCell(context);
            } else if (template == 105) {
                cell = new SmallImageCell(context);
            } else if (template == 296) {
                cell = new VideoExpandCell(context);
            } else if (template == 295) {
                cell = new ExpandCell(context);
            } else if (template == 1001) {
                cell = new FeedCell(context);
            } else if (template == 294) {
                cell = new SearchWordCell(context);
            } else if (template == 122) {
                cell = new RelateCell(context);
            } else if (template == 293) {
                cell = new ShortVideoCell(context);
            } else if (template == 292) {
                cell = new HotWordCell(context);
            } else if (template == 291) {
                cell = new SubjectCell(context);
            } else if (template == 200) {
                cell = new FeedCell(context);
            } else if (template == 119) {
                cell = new AdCell(context);
            }
        }

        View view = cell;
        if (view == null) {
            view = new DefaultCell(context);
        }
        return view;
    }

    @Override
    public int[] getNativeTypes() {
        return new int[]{-1};
    }

    @Override
    public int[] getDetailTypes() {
        return new int[]{-1};
    }

}
