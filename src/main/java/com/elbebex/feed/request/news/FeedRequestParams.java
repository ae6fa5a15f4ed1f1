/*
 * Holds the description of one request, built through Builder and read by FeedRequestTask and
 * FeedResponse. The builder starts with defaults (page size from FeedSettings, bizType 1,
 * dynamicAdSwitch 0, type TYPE_ADS), and build copies its fields into a new instance through the
 * private constructor. Fields without a builder setter keep those defaults. Nothing changes after
 * build except that getPageSize may fill in a zero page size.
 */
package com.elbebex.feed.request.news;

import com.elbebex.feed.launcher.desktop.config.FeedSettings;

import org.json.JSONObject;

public class FeedRequestParams {

	/**
	 * Type codes compared by isFeedType, isAdType and FeedResponse to choose the request path.
	 */
	public static final int TYPE_FEED = 0;
	public static final int TYPE_ADS = 1;

	private int type;
	private String serialId;
	private int pageNo;
	private String channelId;
	private int loadType;
	private String act;
	private String extra;
	private int preld;
	private String scene;
	private int pageSize;
	private String signUrl;
	private JSONObject bizInfo;
	private String url;
	private String taiChiKey;
	private String baiduid;
	private int bizType;
	private int dynamicAdSwitch;

	public String getAct() {
		return act;
	}

	/**
	 * A page size of 0, as from setPageSize(0), is replaced by the FeedSettings default and
	 * stored, so later calls return that value without asking again.
	 */
	public int getPageSize() {
		if (pageSize == 0) {
			pageSize = FeedSettings.getDefaultPageSize();
		}
		return pageSize;
	}

	public String getBaiduid() {
		return baiduid;
	}

	public JSONObject getBizInfo() {
		return bizInfo;
	}

	public int getBizType() {
		return bizType;
	}

	public String getChannelId() {
		return channelId;
	}

	public int getDynamicAdSwitch() {
		return dynamicAdSwitch;
	}

	public int getLoadType() {
		return loadType;
	}

	public int getPageNo() {
		return pageNo;
	}

	public String getUrl() {
		return url;
	}

	public int getPreld() {
		return preld;
	}

	public String getExtra() {
		return extra;
	}

	public int getType() {
		return type;
	}

	public String getScene() {
		return scene;
	}

	public String getSerialId() {
		return serialId;
	}

	public String getTaiChiKey() {
		return taiChiKey;
	}

	public String getSignUrl() {
		return signUrl;
	}

	/**
	 * Exact match on the type code; any other value makes both this and isAdType false, and
	 * execute then returns null.
	 */
	public boolean isFeedType(){
		return type == TYPE_FEED;
	}

	public boolean isAdType(){
		return type == TYPE_ADS;
	}

	/**
	 * Fields are copied one by one, so later builder changes don't reach this instance; bizInfo is
	 * copied by reference, so edits to that JSONObject still show through.
	 */
	private FeedRequestParams(Builder builder) {
		type = builder.type;
		String httpMethod = builder.httpMethod;

		serialId = builder.serialId;
		pageNo = builder.pageNo;
		channelId = builder.channelId;
		loadType = builder.loadType;
		act = builder.act;
		extra = builder.extra;
		preld = builder.preld;
		scene = builder.scene;
		pageSize = builder.pageSize;
		bizInfo = builder.bizInfo;
		url = builder.url;
		signUrl = builder.signUrl;
		int responseBodyType1 = builder.reserved1;
		int responseBodyType2 = builder.reserved2;
		bizType = builder.bizType;
		dynamicAdSwitch = builder.dynamicAdSwitch;
		taiChiKey = builder.taiChiKey;
		baiduid = builder.baiduid;
		int reserved = builder.reserved;
	}


	/**
	 * Chained setters return this builder; only fields with a setter can differ from the defaults
	 * below.
	 */
	public static class Builder {
		private int type;
		private String httpMethod;

		private String serialId;
		private int pageNo;
		private String channelId;
		private int loadType;
		private String act;
		private String signUrl;
		private String extra;
		private int preld;
		private String scene;
		/**
		 * The default page size is read when the builder is created, not when build runs.
		 */
		private int pageSize = FeedSettings.getDefaultPageSize();
		private JSONObject bizInfo;
		private String url;

		private int reserved1 = -1;
		private int reserved2 = -1;
		/**
		 * bizType and dynamicAdSwitch have no setter here, so these defaults always reach params
		 * built by this builder.
		 */
		private int bizType = 1;
		private int dynamicAdSwitch = 0;
		private String taiChiKey;
		private String baiduid;
		private int reserved = 0;

		/**
		 * Private so newBuilder is the only entry; the type starts as TYPE_ADS and no setter
		 * changes it.
		 */
		private Builder() {
			type = TYPE_ADS;
			httpMethod = "POST";
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder setAct(String act) {
			this.act = act;
			return this;
		}

		public Builder setPageNo(int pageNo) {
			this.pageNo = pageNo;
			return this;
		}

		public Builder setExtra(String extra) {
			this.extra = extra;
			return this;
		}
		public Builder setScene(String scene) {
			this.scene = scene;
			return this;
		}

		public Builder setSerialId(String serialId) {
			this.serialId = serialId;
			return this;
		}

		/**
		 * tai chi key
		 *
		 * @param taiChiKey tai chi key
		 * @return this builder
		 */
		public Builder setTaiChiKey(String taiChiKey) {
			this.taiChiKey = taiChiKey;
			return this;
		}

		/**
		 * The address the request is posted to, distinct from setUrl.
		 */
		public Builder setSignUrl(String url){
			this.signUrl = url;
			return this;
		}

		/**
		 * Passing 0 defers to the FeedSettings default through getPageSize.
		 */
		public Builder setPageSize(int pageSize){
			this.pageSize = pageSize;
			return this;
		}

		/**
		 * Kept as a string; the ad body turns it into an int, falling back to 1.
		 */
		public Builder setChannelId(String channelId){
			this.channelId = channelId;
			return this;
		}

		/**
		 * The url the server uses to sign params, wrap the body and parse the reply, not the
		 * posted address.
		 */
		public Builder setUrl(String url){
			this.url = url;
			return this;
		}

		public Builder setPreld(int preld){
			this.preld = preld;
			return this;
		}

		public Builder setLoadType(int loadType){
			this.loadType = loadType;
			return this;
		}

		/**
		 * Each call gives a separate instance, though all share the same bizInfo object.
		 */
		public FeedRequestParams build() {
			return new FeedRequestParams(this);
		}
	}
}
