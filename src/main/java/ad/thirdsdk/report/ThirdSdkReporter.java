/*
 * Turns ad lifecycle moments into flat key/value analytics events: request, parse, preshow, load,
 * show, click, download, install, video play, dislike, close and reward. Every public method
 * follows the same path. It fills a fresh HashMap with identifiers taken from its argument, then
 * lets addCommonParams add network type plus taichi, from and owner, which it derives from a scene
 * string through ChannelInfo. Finally sendEvent wraps the map in a JSONObject, writes it to both
 * loggers and passes it to Analytics.onEvent under a fixed event id. Keys written later replace
 * earlier ones, so the order of puts decides which value is sent. No state is kept between calls,
 * and nearly every method catches its own exceptions, so a failed build means the event is simply
 * not sent.
 */
package ad.thirdsdk.report;

import android.text.TextUtils;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;
import app.feed.model.AdItemInfo;
import app.feed.model.AdRequestInfo;
import app.feed.model.item.AdItemEvent;
import com.elbebex.core.Analytics;
import com.elbebex.feed.core.helper.JsonHelper;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.utils.FeedUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static methods and no fields. Each call builds and sends its own map, so reporters do
 * not depend on one another or on being called in any order. The AdItemEvent overloads share the
 * reportAd builder, while the FeedArticle and AdFeedItem overloads each repeat the same field list
 * inline and differ mainly in the event id they send.
 */
public class ThirdSdkReporter {

    /**
     * Reports one ad request under "da_thirdsdk_req". The two request ids come in as arguments
     * rather than from adRequestInfo. When cacheSize is given it must hold at least two entries:
     * index 0 is sent as validCacheSize and index 1 as unvalidCacheSize. The from value of
     * adRequestInfo acts as the scene key for every derived field.
     */
    public static void reportRequest(AdRequestInfo adRequestInfo,
                                     String crequestId,
                                     String originalRequestId,
                                     int[] cacheSize){
        // A null adRequestInfo, or a cacheSize with fewer than two entries, throws inside this
        // block. The catch below prints the trace, and the request event is not sent at all.
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("originalRequestId", originalRequestId);
            reportInfo.put("crequestId", crequestId);
            reportInfo.put("addi", adRequestInfo.getAddi());
            reportInfo.put("sdkType", adRequestInfo.getSdkType());
            reportInfo.put("adlevel", adRequestInfo.getAdLevel());
            // A null cacheSize reports 0 for both counters instead of failing. For example {3, 1}
            // gives validCacheSize 3 and unvalidCacheSize 1, while {3} throws on index 1 and drops
            // the whole event.
            reportInfo.put("validCacheSize", cacheSize == null ? 0 : cacheSize[0]);
            reportInfo.put("unvalidCacheSize", cacheSize == null ? 0 : cacheSize[1]);
            // channelId and from_outer are both looked up in ChannelInfo using the request's from
            // value. addCommonParams later writes that same from value unchanged under the "from"
            // key.
            reportInfo.put("channelId", ChannelInfo.getChannelId(adRequestInfo.getFrom()));
            reportInfo.put("from_outer", ChannelInfo.getFromOuter(adRequestInfo.getFrom()));
            // Only these two scenes get a pageNo, and its value is the string "1" rather than a
            // number. For every other scene the pageNo key is absent from the event.
            if ("feed_charge".equals(adRequestInfo.getFrom()) || "discover_tab".equals(adRequestInfo.getFrom())) {
                reportInfo.put("pageNo", "1");
            }
            // Runs after the request fields have been written, so the taichi, from and owner it
            // adds are the values that end up in the event.
            addCommonParams(reportInfo, adRequestInfo.getFrom());
            sendEvent("da_thirdsdk_req", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports that a single ad failed to load, with a numeric code, under "da_thirdsdk_noload".
     * Unlike the other AdItemInfo reporters, this one accepts a null adItemInfo and still sends
     * the event. In that case the event holds only the code plus the channel, network and scene
     * fields.
     */
    public static void reportNoLoad(AdItemInfo adItemInfo, String channelId, int code) {
        try {
            HashMap<String, Object> reportInfo = new HashMap<>();
            // When the item is null, all nine item fields (ids, cpm, addi, sdkType, level, changed
            // flag, template) are left out of the event instead of being sent as null.
            if (adItemInfo != null) {
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("template", adItemInfo.getTemplate());
            }
            reportInfo.put("code", code);
            // The channelId argument is used as a scene key and is not reported as is. The
            // channelId key gets whatever ChannelInfo.getChannelId maps the argument to. The raw
            // argument still goes out under "from", through addCommonParams.
            reportInfo.put("channelId", ChannelInfo.getChannelId(channelId));
            reportInfo.put("from_outer", ChannelInfo.getFromOuter(channelId));
            addCommonParams(reportInfo, channelId);
            sendEvent("da_thirdsdk_noload", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records entry into a scene with a single "from" field under "da_thirdsdk_into". It does not
     * call addCommonParams, so this event never carries netType, netSubType, taichi or owner.
     */
    public static void reportInto(String scene) {
        try {
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("from", scene);
            sendEvent("da_thirdsdk_into", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a load failure for a whole scene rather than for one ad, under
     * "da_thirdsdk_allnoload". No ad identifiers are involved. The event holds the code plus the
     * channelId, from_outer, network, taichi, from and owner values derived from the channelId
     * argument.
     */
    public static void reportAllNoLoad(String channelId, int code) {
        try {
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("code", code);
            reportInfo.put("channelId", ChannelInfo.getChannelId(channelId));
            reportInfo.put("from_outer", ChannelInfo.getFromOuter(channelId));

            // Called last so that the scene-derived common fields sit alongside the code and
            // channel fields in the same map.
            addCommonParams(reportInfo, channelId);
            sendEvent("da_thirdsdk_allnoload", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show event for an SDK ad. Among the AdItemEvent reporters, this is the only event id that
     * passes the string check in reportAd, so only show events carry the ext JSON with the
     * download flag and the two button words.
     */
    public static void reportShow(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_show", adItemEvent);
    }


    /**
     * Load event built entirely from the AdItemEvent through reportAd. Its channelId and scene are
     * derived from the event's from value, not passed in.
     */
    public static void reportLoad(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_load", adItemEvent);
    }


    /**
     * Sends the same "da_thirdsdk_showcallback" id as the FeedArticle and AdFeedItem overloads
     * further down. Because it is built by reportAd, its keys differ from theirs: there is no
     * pageNo or newsId, and scene comes from ChannelInfo rather than from the item.
     */
    public static void reportShowCallback(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_showcallback", adItemEvent);
    }

    /**
     * Click event through reportAd. The coordinate keys are added only when both click coordinates
     * of the event are non-zero.
     */
    public static void reportClick(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_click", adItemEvent);
    }

    /**
     * Dislike-button event through reportAd. reportDislikeClick(FeedArticle) sends the same id but
     * with the feed-article key set.
     */
    public static void reportDislikeClick(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_btnclick_dislike", adItemEvent);
    }

    /**
     * Ad close event through reportAd. No overload builds this event from a feed item.
     */
    public static void reportAdClose(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_adclose", adItemEvent);
    }


    /**
     * Reward success event through reportAd. It carries the same field set as the other
     * AdItemEvent events, with no reward-specific keys.
     */
    public static void reportRewardSuccess(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_rewardsuc", adItemEvent);
    }

    /**
     * Download pause event through reportAd. The FeedArticle and AdFeedItem overloads of
     * reportDownloadPause send the same id with their own key sets.
     */
    public static void reportDownloadPause(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_dl_pause", adItemEvent);
    }

    /**
     * Download finished event through reportAd. It shares the "da_thirdsdk_dl_finished" id with
     * the two feed-item overloads.
     */
    public static void reportDownloadFinish(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_dl_finished", adItemEvent);
    }

    /**
     * Download start event through reportAd. It shares the "da_thirdsdk_dl_started" id with the
     * FeedArticle and AdFeedItem overloads.
     */
    public static void reportDownloadStart(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_dl_started", adItemEvent);
    }

    /**
     * Resume is reported under "da_thirdsdk_dl_continue", both here and in the feed-item overloads
     * of reportDownloadResume.
     */
    public static void reportDownloadResume(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_dl_continue", adItemEvent);
    }

    /**
     * Install event through reportAd. The feed-item versions of this same event id are the
     * reportInstall overloads, not overloads of this method's name.
     */
    public static void reportDownloadInstalled(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_dl_installed", adItemEvent);
    }

    /**
     * Video play event through reportAd. It uses the same id as the reportPlay overloads that take
     * a feed item.
     */
    public static void reportPlay(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_play", adItemEvent);
    }

    /**
     * Unlike the feed-item overloads, this version takes no code or message, so the play error
     * event it sends carries no error details.
     */
    public static void reportPlayError(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_play_error", adItemEvent);
    }

    /**
     * Video finish event through reportAd, sharing its id with the feed-item reportPlayFinish
     * overloads.
     */
    public static void reportPlayFinish(AdItemEvent adItemEvent) {
        reportAd("da_thirdsdk_play_finish", adItemEvent);
    }

    /**
     * Install event built from an AdFeedItem. Feed-level fields come from the item's own fields
     * and from its requestId extra. The SDK fields and the common parameters are added only when
     * the item carries an AdItemInfo. No from_outer key is written for AdFeedItem sources, in this
     * method or in the other AdFeedItem overloads.
     */
    public static void reportInstall(com.raltarel.feed.detail.AdFeedItem feedItem) {
        try{
            Logger.debug("onAdInstall");
            HashMap<String, Object> reportInfo = new HashMap<>();
            // requestId is read from the item's ext info under the key "requestId", while
            // crequestId further down comes from the AdItemInfo. Both values are sent side by
            // side.
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            // When an AdItemInfo exists, this template is replaced by adItemInfo.getTemplate(),
            // because a later put on the same key overwrites the earlier value.
            reportInfo.put("template", feedItem.getTemplate());

            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            // Without an AdItemInfo, addCommonParams is skipped as well. The event then lacks
            // netType, netSubType, taichi, from and owner, not only the SDK fields.
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                // Kept last inside the block so that from, taichi and owner reflect the ad's own
                // from value.
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            // Uses the same id as reportDownloadInstalled(AdItemEvent), so both paths feed one
            // event stream with different key sets.
            sendEvent("da_thirdsdk_dl_installed", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FeedArticle version of the install report. It uses the same field list as the AdFeedItem
     * version, plus from_outer read straight from the article. The request, parse and preshow
     * reports instead derive from_outer through ChannelInfo.
     */
    public static void reportInstall(FeedArticle feedArticle) {
        try{
            Logger.debug("onAdInstall");
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            // scene and act come from public fields of the article. Every other feed-level value
            // is read through a getter.
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            // Replaced by the AdItemInfo template when one is present, just as in the AdFeedItem
            // overload.
            reportInfo.put("template", feedArticle.getTemplate());

            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            // A null AdItemInfo leaves only the ten article fields in the event. The common
            // network and scene fields are then absent too.
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            // A null feedArticle throws at the first getter. The catch drops the event, so the
            // caller never learns whether it was sent.
            sendEvent("da_thirdsdk_dl_installed", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Download start reported from a FeedArticle. The debug line marks the callback before the map
     * is built. The field list and the AdItemInfo check match the install report exactly; only the
     * event id differs.
     */
    public static void reportDownloadStart(FeedArticle feedArticle) {
        try{
            Logger.debug("onAdDownloadStart");
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // Common parameters depend on this item. An article without ad info still produces an
            // event, just without any SDK or network keys.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            // Shares its id with reportDownloadStart(AdItemEvent) and with the AdFeedItem
            // overload.
            sendEvent("da_thirdsdk_dl_started", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Download start reported from an AdFeedItem. It follows the AdFeedItem install report field
     * for field, including the missing from_outer key.
     */
    public static void reportDownloadStart(com.raltarel.feed.detail.AdFeedItem feedItem) {
        try{
            Logger.debug("onAdDownloadStart");
            HashMap<String, Object> reportInfo = new HashMap<>();
            // requestId is looked up in the item's ext info instead of through a getter. The value
            // is stored exactly as returned.
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            reportInfo.put("template", feedItem.getTemplate());

            // Every SDK key, and the common parameters, depend on this AdItemInfo being present.
            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            // Sent under the same start id as the FeedArticle version.
            sendEvent("da_thirdsdk_dl_started", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download resume reported from a FeedArticle. It has the same fields as the other FeedArticle
     * download reports and is sent under the continue id.
     */
    public static void reportDownloadResume(FeedArticle feedArticle) {
        try{
            Logger.debug("onAdDownloadResume");
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // When this AdItemInfo is null, the event keeps only the article-level keys.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }
            // "dl_continue" is the resume id used by all three resume reporters.
            sendEvent("da_thirdsdk_dl_continue", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download resume reported from an AdFeedItem, with the AdFeedItem field set and no from_outer
     * key.
     */
    public static void reportDownloadResume(com.raltarel.feed.detail.AdFeedItem feedItem) {
        try{
            Logger.debug("onAdDownloadResume");
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            reportInfo.put("template", feedItem.getTemplate());

            // As in the other AdFeedItem reporters, addCommonParams runs only inside this block.
            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }
            // Matches the id sent by reportDownloadResume(FeedArticle) and by
            // reportDownloadResume(AdItemEvent).
            sendEvent("da_thirdsdk_dl_continue", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download finish reported from a FeedArticle. Its fields match the other FeedArticle download
     * reports, with "da_thirdsdk_dl_finished" as the id.
     */
    public static void reportDownloadFinish(FeedArticle feedArticle) {
        try{
            Logger.debug("onAdDownloadFinish");
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // Supplies the SDK identity keys and, through its from value, the common scene fields.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }
            // Shares this id with reportDownloadFinish(AdItemEvent) and the AdFeedItem overload.
            sendEvent("da_thirdsdk_dl_finished", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download finish reported from an AdFeedItem. requestId comes from ext info, and the
     * feed-level keys come from the item's fields.
     */
    public static void reportDownloadFinish(com.raltarel.feed.detail.AdFeedItem feedItem) {
        try{
            Logger.debug("onAdDownloadFinish");
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            reportInfo.put("template", feedItem.getTemplate());

            // When no AdItemInfo is attached, the finish event carries only the nine item-level
            // keys.
            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_thirdsdk_dl_finished", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Download pause reported from a FeedArticle, using the same build as the other FeedArticle
     * download reports.
     */
    public static void reportDownloadPause(FeedArticle feedArticle) {
        try{
            Logger.debug("onAdDownloadPause");
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // Without ad info, the pause event has no taichi or owner, because addCommonParams is
            // inside this block.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }
            // Same pause id as the AdItemEvent and AdFeedItem reporters.
            sendEvent("da_thirdsdk_dl_pause", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Download pause reported from an AdFeedItem. Its keys match the other AdFeedItem download
     * reports.
     */
    public static void reportDownloadPause(com.raltarel.feed.detail.AdFeedItem feedItem) {
        try{
            Logger.debug("onAdDownloadPause");
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            reportInfo.put("template", feedItem.getTemplate());

            // The item's template is overwritten by this AdItemInfo's template when both exist.
            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_thirdsdk_dl_pause", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video play reported from a FeedArticle. Unlike the download reports, it writes no debug
     * line. The map is otherwise built the same way.
     */
    public static void reportPlay(FeedArticle feedArticle) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // This AdItemInfo provides materialtype, the only key that separates these feed-item
            // reports from reportNoLoad's item fields.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_thirdsdk_play", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    /**
     * Video play reported from an AdFeedItem, again without a debug line and without a from_outer
     * key.
     */
    public static void reportPlay(com.raltarel.feed.detail.AdFeedItem feedItem) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            reportInfo.put("template", feedItem.getTemplate());

            // The common scene fields come from this item's from value, not from the AdFeedItem's
            // own scene field.
            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }
            sendEvent("da_thirdsdk_play", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Play error from an AdFeedItem. It adds the player's code and msg to the usual field set.
     * code is stored as an int here, while reportNoParse stores its code as a String.
     */
    public static void reportPlayError(com.raltarel.feed.detail.AdFeedItem feedItem, int code, String msg) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            reportInfo.put("template", feedItem.getTemplate());
            // msg and code are written before the AdItemInfo block, and none of that block's keys
            // match them, so they are always sent unchanged. That holds even when msg is null.
            reportInfo.put("msg", msg);
            reportInfo.put("code", code);

            // Reached only after msg and code are in place, so an item without ad info still
            // reports the error details.
            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }
            sendEvent("da_thirdsdk_play_error", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play error from a FeedArticle, carrying the same code and msg as the AdFeedItem version plus
     * the article's from_outer.
     */
    public static void reportPlayError(FeedArticle feedArticle, int code, String msg) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());
            // Like the AdFeedItem overload, the error details sit beside the article keys and are
            // never overwritten later.
            reportInfo.put("msg", msg);
            reportInfo.put("code", code);

            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }
            sendEvent("da_thirdsdk_play_error", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video finish reported from a FeedArticle, with no extra keys beyond the common article and
     * ad set.
     */
    public static void reportPlayFinish(FeedArticle feedArticle) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // With no AdItemInfo present, no scene-derived fields are added to the finish event.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_thirdsdk_play_finish", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video finish reported from an AdFeedItem, using the AdFeedItem key set.
     */
    public static void reportPlayFinish(com.raltarel.feed.detail.AdFeedItem feedItem) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            reportInfo.put("template", feedItem.getTemplate());

            // The AdItemInfo supplies the from value that addCommonParams turns into taichi and
            // owner.
            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_thirdsdk_play_finish", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dislike click reported from a FeedArticle. There is no AdFeedItem overload for dislike, so
     * items of that type can only report it through the AdItemEvent path.
     */
    public static void reportDislikeClick(FeedArticle feedArticle) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // The AdItemInfo check and the overwrite of template follow the same rules as the
            // other FeedArticle reporters.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_thirdsdk_btnclick_dislike", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "da_feed_load", a feed-level id rather than a thirdsdk one, with the article and ad
     * fields. originalRequestId is not among the AdItemInfo values copied here.
     */
    public static void reportFeedLoad(FeedArticle feedArticle) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // Apart from originalRequestId, this block copies the same AdItemInfo keys as the
            // other FeedArticle reporters.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_feed_load", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Feed click event under "da_feed_click". Unlike reportAd, it writes the click coordinates
     * unconditionally, so a zero coordinate is reported as 0 instead of being left out.
     */
    public static void reportFeedClick(FeedArticle feedArticle) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());
            
            // Stored whatever their value. A tap at (120, 0) sends xcoordinate 120 and ycoordinate
            // 0, while reportAd would omit both keys for the same tap.
            reportInfo.put("xcoordinate", feedArticle.getClickX());
            reportInfo.put("ycoordinate", feedArticle.getClickY());
            
            // The coordinates are written before this block, and no AdItemInfo key matches them,
            // so they survive the later puts.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_feed_click", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show callback reported from an AdFeedItem. It uses the same id as the AdItemEvent version,
     * but with the item's own scene and pageNo fields.
     */
    public static void reportShowCallback(com.raltarel.feed.detail.AdFeedItem feedItem) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedItem.getExtInfo("requestId"));
            reportInfo.put("pageNo", feedItem.mPageNo);
            reportInfo.put("scene", feedItem.mScene);
            reportInfo.put("act", feedItem.mAction);
            reportInfo.put("channelId", feedItem.mChannelId);
            reportInfo.put("pvid", feedItem.getPvId());
            reportInfo.put("pos", feedItem.mPos);
            reportInfo.put("newsId", feedItem.getID());
            reportInfo.put("template", feedItem.getTemplate());

            // Only present ad info adds sdkType, cpm and the common fields. Otherwise just the
            // nine item keys are sent.
            AdItemInfo adItemInfo = feedItem.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_thirdsdk_showcallback", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show callback reported from a FeedArticle, adding from_outer to the AdFeedItem key set.
     */
    public static void reportShowCallback(FeedArticle feedArticle) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("requestId", feedArticle.getRequestId());
            reportInfo.put("pageNo", feedArticle.getPageNo());
            reportInfo.put("from_outer", feedArticle.getFromOuter());
            reportInfo.put("scene", feedArticle.scene);
            reportInfo.put("act", feedArticle.action);
            reportInfo.put("channelId", feedArticle.getChannelId());
            reportInfo.put("pvid", feedArticle.getPvid());
            reportInfo.put("pos", feedArticle.getPos());
            reportInfo.put("newsId", feedArticle.getNewsId());
            reportInfo.put("template", feedArticle.getTemplate());

            // As in every FeedArticle reporter, the template from the ad info replaces the article
            // template when both exist.
            AdItemInfo adItemInfo = feedArticle.getAdItemInfo();
            if (adItemInfo != null) {
                reportInfo.put("addi", adItemInfo.getAddi());
                reportInfo.put("sdkType", adItemInfo.getSdkType());
                reportInfo.put("crequestId", adItemInfo.getRequestId());
                reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
                reportInfo.put("cpm", adItemInfo.getCpm());
                reportInfo.put("template", adItemInfo.getTemplate());
                reportInfo.put("cnewsId", adItemInfo.getNewsId());
                reportInfo.put("adlevel", adItemInfo.getAdLevel());
                reportInfo.put("adchanged", adItemInfo.getAdChanged());
                reportInfo.put("materialtype", adItemInfo.getMaterialType());
                addCommonParams(reportInfo, adItemInfo.getFrom());
            }

            sendEvent("da_thirdsdk_showcallback", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds and sends the common ad event from the SDK ad item; "da_thirdsdk_show" also carries button details in "ext".
    private static void reportAd(String eventID, AdItemEvent adItemEvent) {
        // The map is filled in a fixed order: event fields first, then the show-only ext, then
        // addCommonParams, then the fields that must override or follow the common ones. Changing
        // that order changes which taichi is sent.
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            // requestId and crequestId are both taken from getRequestId(), so in AdItemEvent-based
            // events the two keys always carry the same value.
            reportInfo.put("requestId", adItemEvent.getRequestId());
            reportInfo.put("pos", adItemEvent.getPos());
            reportInfo.put("addi", adItemEvent.getAddi());
            reportInfo.put("sdkType", adItemEvent.getSdkType());
            reportInfo.put("crequestId", adItemEvent.getRequestId());
            reportInfo.put("originalRequestId", adItemEvent.getOriginalRequestId());
            reportInfo.put("cpm", adItemEvent.getCpm());
            reportInfo.put("template", adItemEvent.getTemplate());
            reportInfo.put("cnewsId", adItemEvent.getNewsId());
            reportInfo.put("adlevel", adItemEvent.getAdLevel());
            reportInfo.put("adchanged", adItemEvent.getAdChanged());
            reportInfo.put("act", adItemEvent.getAction());
            reportInfo.put("pvid", adItemEvent.getPvid());
            // TextUtils.equals compares by content and accepts null arguments, so a null eventID
            // just skips the ext block here.
            if (TextUtils.equals("da_thirdsdk_show", eventID)) {
                HashMap<String, String> hashMap = new HashMap<>();
                // isDnld is sent as the string "1" or "0". The three ext entries are turned into
                // one JSON string by JsonHelper and stored as a single value.
                hashMap.put("isDnld", adItemEvent.isDownload() ? "1" : "0");
                hashMap.put("respbtnwd", adItemEvent.getRespButtonWord());
                hashMap.put("showbtnwd", adItemEvent.getShowButtonWord());
                reportInfo.put("ext", JsonHelper.toJson(hashMap));
            }
            // Must run before the taichi put on the next line. addCommonParams writes taichi from
            // ChannelInfo, and the next line replaces it with the event's own taichi; from and
            // owner stay as set by ChannelInfo.
            addCommonParams(reportInfo, adItemEvent.getFrom());
            reportInfo.put("taichi", adItemEvent.getTaichi());
            // channelId and scene are both derived from the event's from value. Unlike the request
            // and preshow reports, these events have no from_outer key.
            reportInfo.put("channelId", ChannelInfo.getChannelId(adItemEvent.getFrom()));
            reportInfo.put("scene", ChannelInfo.getScene(adItemEvent.getFrom()));
            reportInfo.put("materialtype", adItemEvent.getMaterialType());

            // Both coordinates must be non-zero. A click at (120, 0) or (0, 35) sends no
            // coordinate keys at all, only a click where both values are non-zero does.
            if (adItemEvent != null && adItemEvent.getClickX() != 0 && adItemEvent.getClickY() != 0){
                reportInfo.put("xcoordinate", adItemEvent.getClickX()); // 横坐标
                reportInfo.put("ycoordinate", adItemEvent.getClickY()); // 纵坐标
            }

            // The debug line below is written only after sendEvent returns without throwing. A
            // failure inside it therefore skips that log.
            sendEvent(eventID, reportInfo);

            Logger.debug("reportAd eventId: "+eventID);
        } catch (Exception e) {
            // Any exception ends here, for example a null adItemEvent at its first getter. Nothing
            // is sent, and the caller sees no error.
            e.printStackTrace();
        }
    }

    /**
     * The single exit point for every report. It builds one JSONObject from the map and uses that
     * same object for the debug log, the log line and the analytics call.
     */
    private static void sendEvent(String eventId, Map<String, Object> reportInfo) {
        JSONObject json = new JSONObject(reportInfo);
        Logger.debug( "eventId=" + eventId + ",reportInfo=" + json);

        // The second line repeats the event id and JSON from the debug line, prefixed with
        // "outersdk".
        Logger.log("outersdk eventId="+eventId+", reportInfo="+json);

        // No try here. An exception from building the JSON or from onEvent goes back to the
        // calling reporter, whose catch drops the event. reportStrategyError has no such catch.
        Analytics.onEvent(eventId, json);
    }
    
    // Adds network type and subtype plus taichi, source and owner of the given scene.
    private static void addCommonParams(HashMap<String, Object> reportInfo, String scene) {
        // A null map is ignored rather than causing a failure. The network keys are added only
        // when getNetTypes returns exactly two values: index 0 as netType and index 1 as
        // netSubType. For a null or differently sized result both keys are absent.
        if (reportInfo != null) {
            int[] arr = FeedUtils.getNetTypes(AppContextHolder.getAppContext());
            if (arr != null && arr.length == 2) {
                reportInfo.put("netType", arr[0]);
                reportInfo.put("netSubType", arr[1]);
            }
            // The scene is written unchanged as "from" and also used as the ChannelInfo key for
            // taichi and owner. A caller that puts its own taichi afterwards, as reportAd does,
            // replaces this value.
            reportInfo.put("taichi", ChannelInfo.getTaichi(scene));
            reportInfo.put("from", scene);
            reportInfo.put("owner", ChannelInfo.getOwner(scene));
        }
    }

    /**
     * Reports an SDK response that could not be parsed, under "da_thirdsdk_noparse". It mirrors
     * reportRequest, but carries msg and a String code where reportRequest has cache sizes. A null
     * adRequestInfo is caught and the event is dropped.
     */
    public static void reportNoParse(AdRequestInfo adRequestInfo, String crequestId, String originalRequestId, String msg, String code) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("crequestId", crequestId);
            reportInfo.put("originalRequestId", originalRequestId);
            reportInfo.put("addi", adRequestInfo.getAddi());
            reportInfo.put("sdkType", adRequestInfo.getSdkType());
            reportInfo.put("adlevel", adRequestInfo.getAdLevel());
            reportInfo.put("msg", msg);
            reportInfo.put("code", code);
            reportInfo.put("channelId", ChannelInfo.getChannelId(adRequestInfo.getFrom()));
            reportInfo.put("from_outer", ChannelInfo.getFromOuter(adRequestInfo.getFrom()));
            // The same two scenes as in reportRequest and reportParse get pageNo as the string
            // "1". All other scenes get no pageNo.
            if ("feed_charge".equals(adRequestInfo.getFrom()) || "discover_tab".equals(adRequestInfo.getFrom())) {
                reportInfo.put("pageNo", "1");
            }
            // Uses the request's from value, so from, taichi and owner line up with the channelId
            // and from_outer above.
            addCommonParams(reportInfo, adRequestInfo.getFrom());
            sendEvent("da_thirdsdk_noparse", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an ad just before it is shown, from its AdItemInfo. The item must be non-null: a
     * null throws at the first getter, is swallowed by the catch, and no event goes out.
     */
    public static void reportPreshow(AdItemInfo adItemInfo) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("cnewsId", adItemInfo.getNewsId());
            reportInfo.put("cpm", adItemInfo.getCpm());
            reportInfo.put("crequestId", adItemInfo.getRequestId());
            reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
            reportInfo.put("addi", adItemInfo.getAddi());
            reportInfo.put("sdkType", adItemInfo.getSdkType());
            reportInfo.put("adlevel", adItemInfo.getAdLevel());
            reportInfo.put("template", adItemInfo.getTemplate());
            // from_outer is derived here through ChannelInfo from the item's from value, not read
            // off a feed article as the FeedArticle reporters do.
            reportInfo.put("channelId", ChannelInfo.getChannelId(adItemInfo.getFrom()));
            reportInfo.put("from_outer", ChannelInfo.getFromOuter(adItemInfo.getFrom()));
            reportInfo.put("materialtype", adItemInfo.getMaterialType());
            addCommonParams(reportInfo, adItemInfo.getFrom());
            sendEvent("da_thirdsdk_preshow", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same field set as reportPreshow but is sent under "da_thirdsdk_nopreshow". The two
     * methods differ only in the event id.
     */
    public static void reportNoPreshow(AdItemInfo adItemInfo) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("cnewsId", adItemInfo.getNewsId());
            reportInfo.put("cpm", adItemInfo.getCpm());
            reportInfo.put("crequestId", adItemInfo.getRequestId());
            reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
            reportInfo.put("addi", adItemInfo.getAddi());
            reportInfo.put("sdkType", adItemInfo.getSdkType());
            reportInfo.put("adlevel", adItemInfo.getAdLevel());
            reportInfo.put("template", adItemInfo.getTemplate());
            // channelId, from_outer and the common fields all come from one from value, keeping
            // this event consistent with its preshow counterpart.
            reportInfo.put("channelId", ChannelInfo.getChannelId(adItemInfo.getFrom()));
            reportInfo.put("from_outer", ChannelInfo.getFromOuter(adItemInfo.getFrom()));
            reportInfo.put("materialtype", adItemInfo.getMaterialType());
            addCommonParams(reportInfo, adItemInfo.getFrom());
            sendEvent("da_thirdsdk_nopreshow", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a strategy problem for a scene along with its taichi value. It is the only reporter
     * with neither a try/catch nor addCommonParams. Any exception from sendEvent reaches the
     * caller, and no network, from or owner keys are attached.
     */
    public static void reportStrategyError(String scene, String taichi){
        HashMap<String, Object> reportInfo = new HashMap<>();
        reportInfo.put("scene", scene);
        reportInfo.put("taichi", taichi);
        sendEvent("sdkad_strategyerror", reportInfo);
    }

    /**
     * Reports an ad the SDK response was parsed into. It is the only event that also carries the
     * ad title and its URL list. A null adItemInfo is caught and the event is dropped.
     */
    public static void reportParse(AdItemInfo adItemInfo) {
        try{
            HashMap<String, Object> reportInfo = new HashMap<>();
            reportInfo.put("originalRequestId", adItemInfo.getOriginalRequestId());
            reportInfo.put("cnewsId", adItemInfo.getNewsId());
            reportInfo.put("crequestId", adItemInfo.getRequestId());
            reportInfo.put("cpm", adItemInfo.getCpm());
            reportInfo.put("addi", adItemInfo.getAddi());
            reportInfo.put("sdkType", adItemInfo.getSdkType());
            reportInfo.put("adlevel", adItemInfo.getAdLevel());
            reportInfo.put("template", adItemInfo.getTemplate());
            reportInfo.put("title", adItemInfo.getTitle());
            // URLs are sent only when the list is non-null and has entries, and then as the string
            // form of a JSON array. For example, two URLs become one string holding a two-element
            // array; an empty list leaves out the url key.
            if (adItemInfo.getUrls() != null && adItemInfo.getUrls().size() > 0){
                reportInfo.put("url", new JSONArray(adItemInfo.getUrls()).toString());
            }
            reportInfo.put("channelId", ChannelInfo.getChannelId(adItemInfo.getFrom()));
            reportInfo.put("from_outer", ChannelInfo.getFromOuter(adItemInfo.getFrom()));
            // As in reportRequest, only these two scenes receive the string pageNo "1".
            if ("feed_charge".equals(adItemInfo.getFrom()) || "discover_tab".equals(adItemInfo.getFrom())) {
                reportInfo.put("pageNo", "1");
            }
            reportInfo.put("materialtype", adItemInfo.getMaterialType());
            // Runs after every item field, so the from, taichi and owner it writes come from the
            // same from value used for channelId.
            addCommonParams(reportInfo, adItemInfo.getFrom());

            sendEvent("da_thirdsdk_parse", reportInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
