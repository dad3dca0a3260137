/*
 * Holds three strings that are set once in the constructor and only read back through getters;
 * with no setters, an instance keeps its values.
 */
package com.tencent.mpay.model;

/**
 * The plugin's order credentials of one product (Utility.getOrderInfo).
 */
public class OrderInfo {
	private String appId;
	private String appKey;
	private String appSecret;

	public OrderInfo(String appId, String appKey, String appSecret) {
		this.appId = appId;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}
}
