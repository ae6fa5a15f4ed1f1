/*
 * Holds what FeedRequestTask gathered for one request: its params, the text body or parsed ad
 * reply, the signed parameter map, and any error code or exception from the network callback.
 * hasResult judges success by request type, and toModel passes only the error state on to a
 * NetResponse.
 */
package com.elbebex.feed.request.news;

import android.text.TextUtils;

import com.elbebex.core.protocol.ProtoResponse;
import com.elbebex.feed.core.model.NetResponse;

import java.util.HashMap;

public class FeedResponse {

	private int resultCode;
	private FeedRequestParams params;
	private Exception exception;
	private String body;
	private ProtoResponse adResponse;
	/**
	 * Null until a fetch stores the signed parameter map.
	 */
	private HashMap<String, String> headers = null;

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	/**
	 * Returns null when no params were set.
	 */
	public String getUrl(){
		if(params == null){
			return null;
		}
		return params.getUrl();
	}

	public boolean isFeedRequest(){
	    if(params == null){
	        return false;
        }
		return params.getType() == FeedRequestParams.TYPE_FEED;
	}

	public boolean isAdRequest(){
	    if(params == null){
	        return false;
        }
		return params.getType() == FeedRequestParams.TYPE_ADS;
	}

	/**
	 * A feed counts as answered by a non-empty body, an ad by a parsed reply; without params or
	 * with another type it is false.
	 */
	public boolean hasResult(){
        if(isFeedRequest()){
            return ! TextUtils.isEmpty(body);
        }else if(isAdRequest()){
            return ! (adResponse == null);
        }
		return false;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public ProtoResponse getAdResponse() {
		return adResponse;
	}

	public void setAdResponse(ProtoResponse adResponse) {
		this.adResponse = adResponse;
	}

	public void setParams(FeedRequestParams params) {
		this.params = params;
	}

	public void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}

	/**
	 * Returns null for null input; only the exception and result code are copied, not the body or
	 * ad reply.
	 */
	public static NetResponse toModel(FeedResponse result){
	    if(result == null){
	        return null;
        }
        NetResponse response = new NetResponse();
        response.exception = result.exception;
        response.resultCode = result.resultCode;
        return response;
    }
}
