/*
 * Each call only records one line through TalkingDataGA.track.
 */
package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's mission events (see TalkingDataGA).
 */
public class TDGAMission {
	public static void onBegin(String mission) {
		TalkingDataGA.track("onBegin(" + mission + ")");
	}

	public static void onCompleted(String mission) {
		TalkingDataGA.track("onCompleted(" + mission + ")");
	}

	public static void onFailed(String mission, String cause) {
		TalkingDataGA.track("onFailed(" + mission + ", " + cause + ")");
	}
}
