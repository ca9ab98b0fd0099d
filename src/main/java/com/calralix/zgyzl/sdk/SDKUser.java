/*
 * Holds a logged-in channel user. The constructor sets all six fields once and only getters
 * follow, so the values cannot change. userID and channelUserId are separate fields filled from
 * separate arguments, so callers must pass the arguments in the declared order.
 */
package com.calralix.zgyzl.sdk;

public class SDKUser {
	private String channelID;			//渠道ID
	private String userID;				//渠道用户ID
	private String userName;			//渠道用户名
	private String token;				//用户token
	private String productCode;			//产品渠道编号
	private String channelUserId;
	
	public SDKUser(String _channelID, String _userID, String _userName, 
			String _token, String _productCode, String _channelUserId) {
		channelID 		= _channelID;
		userID 			= _userID;
		userName 		= _userName;
		token			= _token;
		productCode 	= _productCode;
		channelUserId 	= _channelUserId;
	}

	public String getChannelID() {
		return channelID;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getChannelUserId() {
		return channelUserId;
	}
}
