package com.elbebex.feed.ui.ninegrid;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.elbebex.core.CoreApp;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.wifi.AccessPointUtils;
import com.elbebex.core.wifi.WifiScanUtils;
import com.elbebex.core.Server;
import com.elbebex.feed.core.manager.FeedDataCenter;
import com.elbebex.feed.core.utils.FeedUtils;

import framework.core.app.AppContextHolder;
import base.framework.device.DeviceInfo;
import base.framework.util.HttpUtils;
import framework.core.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoader {
	
	private Context context = null;
	private String posId = "177";
	private NineGridLayout nineGrid = null;
	
	public AdLoader(Context paramContext) {
		context = paramContext;
	}
	
    /** Falls back to the default ad host; the alternate host uses its own slot id. */
    private String getRequestUrl() {
        String adUrl = ConfigManager.getInstance().getString("feednavihost");
        if (TextUtils.isEmpty(adUrl)) {
        	adUrl = "http://a.adhost.example/adx";
        }
        if ("http://203.0.113.118/adxlzx".equalsIgnoreCase(adUrl)) {
        	posId = "205";
        }
        return adUrl;
    }
    
    public void setNineGrid(NineGridLayout ninegrid) {
    	nineGrid = ninegrid;
    }
    
    public void loadAds() {
    	AdRequestTask adRequestTask = new AdRequestTask(context);
    	adRequestTask.setCallback(new AdCallback() {
			@Override
			public void onAdsLoaded(ArrayList<AdItem> ads) {
				if (ads != null && ads.size() > 0) {
					if (nineGrid != null) {
						nineGrid.setVisibility(View.VISIBLE);
						nineGrid.setAdData(ads);
					}
				}
			}
		});
        adRequestTask.execute(getRequestUrl());
    }
    
    public static void reportEvent(String url) {
		FeedDataCenter.getInstance().onEvent(url);
	}
    
    private class AdRequestTask extends android.os.AsyncTask<String, Integer, ArrayList<AdItem>> {

    	private Context context = null;
    	private AdCallback callback = null;
    	
        public AdRequestTask(Context paramContext) {
        	context = paramContext;
		}
        
        public void setCallback(AdCallback adCallback) {
        	callback = adCallback;
        }
        
        @Override
        protected ArrayList<AdItem> doInBackground(String... requestUrl) {
            ArrayList<AdItem> adArrayList = null;
            try {
                String url = requestUrl[0] + "?" + HttpUtils.encodeParams(buildParams());
                String adResult = HttpUtils.get(url);
                {
                    Logger.debug("requestAd：adResult：" + adResult, new Object[] {
                    });
                    if (!TextUtils.isEmpty(adResult)) {
                        JSONObject jsonObject = new JSONObject(adResult);
                        adArrayList = parseAds(jsonObject);
                    }
                }
            } catch (Throwable e) {
                Logger.info("requestAd：Throwable：" + e.toString());
            }
            return adArrayList;
        }
        
        @Override
        protected void onPostExecute(ArrayList<AdItem> adArrayList) {
        	super.onPostExecute(adArrayList);
        	if (callback != null) {
        		callback.onAdsLoaded(adArrayList);
        	}
        }

        private ArrayList<AdItem> parseAds(JSONObject jsonObject) {
            ArrayList<AdItem> res = null;
            try {
                JSONArray ads = jsonObject.optJSONArray("ads");
                if (ads == null || ads.length() == 0) {
                } else {
                	res = new ArrayList<AdItem>();
					int len = ads.length();
					for (int i = 0; i < len; i++) {
						JSONObject adData = ads.optJSONObject(i);
						if (adData == null || adData.length() <= 0) {
							continue;
						}
						JSONArray subAds = adData.optJSONArray("sub_ads");
						if (subAds == null || subAds.length() == 0) {
							continue;
						}
						JSONObject ad = subAds.optJSONObject(0);
						if (ad == null || ad.length() == 0) {
							continue;
						}
						int modeltype = adData.optInt("ad_material_type");
						AdItem adItem = new AdItem();
						adItem.setTitle(ad.optString("title"));
						JSONArray jsonArray =  ad.optJSONArray("image_urls");
						if (jsonArray != null && jsonArray.length() > 0) {
							adItem.setImageUrl(jsonArray.getString(0));
							adItem.setWebUrl(jsonArray.getString(0));
						}
                        adItem.setMaterialType(modeltype);
                        adItem.setLandingUrl(ad.optString("landing_url"));
                        adItem.setDeeplinkUrl(ad.optString("deeplink_url"));
                        List<String> tempClickList = new ArrayList<String>();
                        String deeplink = adData.optString("wifi_deeplink");
                        if (!TextUtils.isEmpty(deeplink)) {
                        	tempClickList.add(deeplink);
                        }
                        jsonArray = ad.optJSONArray("deeplink_click_urls");
                        if (jsonArray != null && jsonArray.length() > 0) {
                        	for (int j = 0; j < jsonArray.length(); j++) {
                        		deeplink = jsonArray.getString(j);
                        		if (!TextUtils.isEmpty(deeplink)) {
                        			tempClickList.add(deeplink);
                        		}
                        	}
                        }
                        adItem.setDeeplinkClickUrls(tempClickList);
                        tempClickList = new ArrayList<String>();
                        JSONObject tempJsonObject = adData.optJSONObject("wifi_inview_wp");
                        if (tempJsonObject != null) {
                        	String inviewWp = tempJsonObject.optString("url");
                        	if (!TextUtils.isEmpty(inviewWp)) {
                        		reportEvent(inviewWp);
                        		tempClickList.add(inviewWp);
                        	}
                        }
                        jsonArray = ad.optJSONArray("inview_urls_wp");
                        if (jsonArray != null && jsonArray.length() > 0) {
                        	for (int j = 0; j < jsonArray.length(); j++) {
                        		tempJsonObject = jsonArray.getJSONObject(j);
                        		deeplink = tempJsonObject.optString("url");
                        		if (!TextUtils.isEmpty(deeplink)) {
                        			reportEvent(deeplink);
                        			tempClickList.add(deeplink);
                        		}
                        	}
                        }
                        deeplink = adData.optString("dsp_inview");
                        if (!TextUtils.isEmpty(deeplink)) {
                    		reportEvent(deeplink);
                    		tempClickList.add(deeplink);
                    	}
                        deeplink = adData.optString("wifi_inview");
                        if (!TextUtils.isEmpty(deeplink)) {
                    		reportEvent(deeplink);
                    		tempClickList.add(deeplink);
                    	}
                        jsonArray = ad.optJSONArray("inview_urls");
                        if (jsonArray != null && jsonArray.length() > 0) {
                        	for (int j = 0; j < jsonArray.length(); j++) {
                        		deeplink = jsonArray.optString(j);
                        		if (!TextUtils.isEmpty(deeplink)) {
                            		reportEvent(deeplink);
                            		tempClickList.add(deeplink);
                            	}
                        	}
                        }
                        adItem.setInviewUrls(tempClickList);
                        tempClickList = new ArrayList<String>();
                        deeplink = adData.optString("wifi_show");
                        if (!TextUtils.isEmpty(deeplink)) {
                    		reportEvent(deeplink);
                    		tempClickList.add(deeplink);
                    	}
                        deeplink = adData.optString("dsp_show");
                        if (!TextUtils.isEmpty(deeplink)) {
                    		reportEvent(deeplink);
                    		tempClickList.add(deeplink);
                    	}
                        jsonArray = ad.optJSONArray("show_urls");
                        if (jsonArray != null && jsonArray.length() > 0) {
                        	for (int j = 0; j < jsonArray.length(); j++) {
                        		deeplink = jsonArray.getString(j);
                        		if (!TextUtils.isEmpty(deeplink)) {
									reportEvent(deeplink);
									tempClickList.add(deeplink);
								}
                        	}
                        }
                        adItem.setShowUrls(tempClickList);
                        tempClickList = new ArrayList<String>();
                        deeplink = adData.optString("wifi_click");
                        if (!TextUtils.isEmpty(deeplink)) {
                        	tempClickList.add(deeplink);
                        }
                        jsonArray = ad.optJSONArray("click_urls");
                        if (jsonArray != null && jsonArray.length() > 0) {
							for (int j = 0; j < jsonArray.length(); j++) {
								deeplink = jsonArray.getString(j);
								if (!TextUtils.isEmpty(deeplink)) {
									tempClickList.add(deeplink);
								}
							}
                        }
                        adItem.setClickUrls(tempClickList);
                        res.add(adItem);
					}
                }
            } catch (Exception ex) {
                res = null;
                Logger.info("eeee " + ex.toString());
            }
            return res;
        }

        private HashMap<String, String> buildParams() {
            Server server = CoreApp.getServer();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("di", posId);
            params.put("n", "12");
            params.put("pos", "1_2_3_4_5_6_7_8_9_10_11_12");
            params.put("cm", FeedUtils.getCm());
            params.put("ci", FeedUtils.getCi());
            params.put("cu", server.getUserId());
            params.put("at", "0");
            params.put("nt", "2");
            params.put("lo", server.getLongitude());
            params.put("la", server.getLatitude());
            params.put("lalo_t", server.getLocationType());
            params.put("lalo_uc", "1");
            WkAccessPoint ap = AccessPointUtils.getConnectedAccessPoint(context);
            if (ap != null) {
                params.put("ss", ap.getSSID());
                params.put("bs", ap.getBSSID());
                
            }
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scans = WifiScanUtils.getScanResults(wifiService);
            if (scans != null) {
                StringBuilder ss = new StringBuilder();
                StringBuilder bs = new StringBuilder();
                int i = 0;
                // At most five nearby networks with a non-empty SSID
                for (ScanResult scan : scans) {
                    if (i >= 5) {
                        break;
                    }
                    String ssid = WifiScanUtils.normalizeSsid(scan.SSID);
                    if (ssid == null || ssid.length() == 0) {
                        continue;
                    }
                    String bssid = scan.BSSID;
                    if (i > 0) {
                        ss.append("%%COMMA%%");
                        bs.append("%%COMMA%%");
                    }
                    ss.append(ssid);
                    bs.append(bssid);
                    i++;
                }
                params.put("sslist", ss.toString());
                params.put("bslist", bs.toString());
            }
            params.put("lang", DeviceInfo.getLanguage());
            params.put("os", DeviceInfo.getOsName());
            params.put("al", Build.VERSION.SDK);
            params.put("osv", DeviceInfo.getOsVersion());
            params.put("dt", "1");
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                params.put("sw", String.valueOf(dm.widthPixels));
                params.put("sh", String.valueOf(dm.heightPixels));
                params.put("sd", String.valueOf(dm.density));
            }
            int orientation = context.getResources().getConfiguration().orientation;
            String so = "";
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                so = "horizontal";
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                so = "portrait";
            }
            params.put("so", so);
            params.put("dvd", Build.BRAND);
            params.put("dv", Build.MODEL);
            params.put("aid", server.getAndroidId());
            params.put("an", "WiFi全能钥匙");
            params.put("apn", "com.quararex.wifilocating");
            params.put("av", AppContextHolder.getVersionCode()+"");
            params.put("am", server.getMacAddress());
            params.put("nid", FeedUtils.getNid());
            params.put("isos", "1");
            WifiInfo wi = wifiService.getConnectionInfo();
            if (wi != null) {
                params.put("clip", intToIp(wi.getIpAddress()));
            }
            return params;
        }
        
		/** The address is stored little-endian, lowest byte first. */
		private String intToIp(int i) {
			return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." 
					+ ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
		}
    }

    private interface AdCallback {
    	public void onAdsLoaded(ArrayList<AdItem> ads);
    }
}
