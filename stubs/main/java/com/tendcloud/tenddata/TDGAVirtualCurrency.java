package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's virtual currency events (see TalkingDataGA).
 */
public class TDGAVirtualCurrency {
	public static void onReward(double amount, String reason) {
		TalkingDataGA.track("onReward(" + amount + ", " + reason + ")");
	}
}
