package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's item purchases (see TalkingDataGA).
 */
public class TDGAItem {
	public static void onPurchase(String item, int number, double price) {
		TalkingDataGA.track("onPurchase(" + item + ", " + number + ", " + price + ")");
	}
}
