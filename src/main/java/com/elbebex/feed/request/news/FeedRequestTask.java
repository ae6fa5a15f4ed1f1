/*
 * Runs one feed or ad request described by a FeedRequestParams and collects the outcome in a
 * FeedResponse. execute picks fetchFeed or fetchAd by the params type. Both paths first build a
 * JSON info object and have the core server sign it into a parameter map, then POST to the sign
 * URL. The ad path also builds a protobuf body, posts raw bytes and parses the reply into a
 * ProtoResponse. The shared callback writes error codes and exceptions into the result field,
 * which each fetch replaces before posting, so the callback reaches the response of the request in
 * progress.
 */
package com.elbebex.feed.request.news;

import android.text.TextUtils;

import com.elbebex.core.CoreApp;
import com.elbebex.core.Server;
import com.elbebex.core.protocol.ProtoResponse;
import com.elbebex.feed.FeedRequestUtils;
import com.elbebex.feed.core.helper.ConvertUtils;
import com.elbebex.feed.core.utils.HttpClientUtils;
import com.elbebex.feed.request.message.FeedRequestFactory;
import com.elbebex.feed.request.news.message.FeedRequestMessage;

import java.util.HashMap;

import framework.core.util.Logger;
import framework.core.base.NetClient;
import framework.vip.manager.VipManager;
import org.json.JSONObject;

/**
 * Instances are made only through create, and each keeps one params object for its whole life.
 */
public class FeedRequestTask {

	private FeedRequestParams params;
	/**
	 * Created anew by fetchFeed or fetchAd and null until one of them runs, which is why the
	 * callback checks it before writing.
	 */
	private FeedResponse result;
	//** error handle **//
	private NetClient.Callback callback = new NetClient.Callback() {
		// Stores the error code on the current result, where FeedResponse.toModel later reads it;
		// nothing is stored before a fetch has created a result.
		@Override
		public void onResult(int errorCode) {
			if (result != null){
				result.setResultCode(errorCode);
			}
		}

		@Override
		public void onException(Exception e) {
			if (result != null){
				result.setException(e);
			}
		}

		// Progress and retry events are ignored; only the final code and exceptions reach the
		// response.
		@Override
		public void onProgress(int current) {
		}

		@Override
		public void onRetry(int retryCount) {

		}

		@Override
		public void onRetryResult(int code, int retryCount) {

		}

		@Override
		public void onRetryStart(int code, int retryCount) {

		}
	};

	private FeedRequestTask(FeedRequestParams params){
		this.params = params;
	}

	public static FeedRequestTask create(FeedRequestParams params){
		return new FeedRequestTask(params);
	}

	/**
	 * Returns null when params are null or the type is neither TYPE_FEED nor TYPE_ADS; otherwise
	 * it returns a response object even when the network call fails, and hasResult tells success
	 * apart.
	 */
	public FeedResponse execute(){
		if (params == null){
			return null;
		}
		if (params.isFeedType()){
			return fetchFeed();
		}else if (params.isAdType()){
			return fetchAd();
		}
		return null;
	}

	/**
	 * build url params
	 *
	 * @return signed url params
	 */
	private HashMap<String, String> buildUrlParams() {
		//** 1、appInfo & extInfo
		final JSONObject infoObj = new JSONObject();
		// A failure while filling the object is only logged, and the partly filled object is still
		// signed, so later keys can be missing.
		try {
			infoObj.put("appInfo", FeedRequestUtils.getAppInfo(
					CoreApp.getInstance().getApplicationContext(),
					params.getPageSize()));
			infoObj.put("extInfo", FeedRequestUtils.getExtInfo(
					CoreApp.getInstance().getApplicationContext()));
			//** biz info **//
			JSONObject bizInfoObj = params.getBizInfo();
			// bizInfo is added only when the caller set one.
			if (bizInfoObj != null){
				infoObj.put("bizInfo", bizInfoObj);
			}

			infoObj.put("serialId", params.getSerialId());
			infoObj.put("channelId", params.getChannelId());
			// pageNo and ts go in as strings; ts is the current time in milliseconds, so two
			// builds of the same params sign different maps.
			infoObj.put("pageNo", String.valueOf(params.getPageNo()));
			infoObj.put("ts", String.valueOf(System.currentTimeMillis()));
			infoObj.put("loadType", params.getLoadType());
			infoObj.put("scene", params.getScene());
			infoObj.put("act", params.getAct());
			infoObj.put("preld",params.getPreld());
			infoObj.put("dynamicAdSwitch", params.getDynamicAdSwitch());
			// taiChiKey is left out when null or empty; for the other keys, org.json's put with a
			// null value drops the key.
			if (!TextUtils.isEmpty(params.getTaiChiKey())) {
				infoObj.put("taiChiKey", params.getTaiChiKey());
			}
			infoObj.put("baiduid", params.getBaiduid());
			
			// 1 for VIP users, 0 otherwise, read at the time of the request.
			infoObj.put("vipType", VipManager.getInstance().isVip() ? 1 : 0);

		} catch (Exception e) {
			Logger.error(e);
		}

		Server server = CoreApp.getServer();
		Logger.info("buildFeedNewsUrlParams signparams", new Object[0]);
		// Signing uses params.getUrl() while the POST goes to getSignUrl(); the returned map is
		// the form sent by fetchFeed and the headers stored by both fetches.
		HashMap<String, String> resultMap =  server.signParams(params.getUrl(), infoObj);
		Logger.info("buildFeedNewsUrlParams done", new Object[0]);
		return resultMap;

	}

	/**
	 * building protobuf request body
	 *
	 * @return request body bytes prepared by the server
	 */
	private byte[] buildProtoBody() {
		FeedRequestMessage.Builder inputBuilder = FeedRequestMessage.newBuilder();
		inputBuilder.setRequestInfo(FeedRequestFactory
				.buildFeedRequest(params.getPageSize(), params.getSerialId()));
		inputBuilder.setDeviceInfo(FeedRequestFactory.buildDeviceInfo());
		// channel id as int, default 1
		int channelType = ConvertUtils.parseInt(params.getChannelId(),1);
		// The preference block is set only when bizInfo is present, matching the JSON path.
		if(params.getBizInfo() != null){
			inputBuilder.setPreference(FeedRequestFactory.buildPreference(params.getBizInfo()));
		}
		inputBuilder.setPageNo(params.getPageNo());
		inputBuilder.setLoadType(params.getLoadType());
		inputBuilder.setChannelId(channelType);
		inputBuilder.setDebug(false);

		inputBuilder.setPreld(params.getPreld());

		//** extra **//
		inputBuilder.setExtra(ConvertUtils.toNonNullString(params.getExtra()));

		//** business type **//
		inputBuilder.setBizType(params.getBizType());
		inputBuilder.setLoadType(params.getLoadType());

		//** scene **//
		inputBuilder.setScene(ConvertUtils.toNonNullString(params.getScene()));

		//** act **//
		inputBuilder.setAct(ConvertUtils.toNonNullString(params.getAct()));

		//** dynamic ad **//
		inputBuilder.setDynamicAdSwitch(params.getDynamicAdSwitch());

		//** taiChiKey **//
		inputBuilder.setTaiChiKey(ConvertUtils.toNonNullString(params.getTaiChiKey()));

		//** baiduid **//
		inputBuilder.setBaiduid(ConvertUtils.toNonNullString(params.getBaiduid()));
		inputBuilder.build();
		byte[] body = inputBuilder.build().toByteArray();

		// The server wraps the serialized message for the given url; fetchAd keeps these same
		// bytes to parse the reply.
		return CoreApp.getServer().buildRequestBody(params.getUrl(), body);

	}

	private FeedResponse fetchFeed() {
		// A fresh result replaces any earlier one, so the task's callback only ever updates the
		// latest run.
		result = new FeedResponse();
		result.setParams(params);
		//** 1、sign params **//
		HashMap<String, String> urlParams = buildUrlParams();
		//** 2、HTTP POST **//
		String resp = HttpClientUtils.post(params.getSignUrl(), urlParams, callback);
		//** 3、result **//
		result.setBody(resp);
		result.setHeaders(urlParams);
		return result;
	}

	private FeedResponse fetchAd() {
		result = new FeedResponse();
		result.setParams(params);
		//** 1、sign params **//
		HashMap<String, String> urlParams = buildUrlParams();
		// Headers are stored before the network call, so they are present even if the post fails.
		result.setHeaders(urlParams);
		//** 2、request body **//
		byte[] bodyData = buildProtoBody();
		//**  3、POST HTTP **//
		HashMap<String, String> headers = new HashMap<>();
		// The body is opaque bytes from the server, hence the octet-stream content type.
		headers.put("Content-Type", "application/octet-stream");
		byte[] resultBytes = HttpClientUtils.postBytes(params.getSignUrl(),
				params.getUrl(), bodyData, headers, callback);

		// A null or empty reply leaves adResponse null, so hasResult returns false for this ad
		// response.
		if (resultBytes != null && resultBytes.length != 0) {
			//** 4、response **//
			ProtoResponse adResponse = CoreApp.getServer().parseResponse(params.getUrl(), resultBytes, bodyData);
			result.setAdResponse(adResponse);
		}
		return result;
	}

}
