/*
 * Each call only records one line through TalkingDataGA.track, tagged with the id given to
 * setAccount.
 */
package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's player account (see TalkingDataGA).
 */
public class TDGAAccount {
	public enum AccountType { REGISTERED }

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.track("setAccount(" + accountId + ")");
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		TalkingDataGA.track("setAccountType(" + accountId + ", " + type + ")");
	}

	public void setLevel(int level) {
		TalkingDataGA.track("setLevel(" + accountId + ", " + level + ")");
	}

	public void setGameServer(String server) {
		TalkingDataGA.track("setGameServer(" + accountId + ", " + server + ")");
	}

	public void setAccountName(String name) {
		TalkingDataGA.track("setAccountName(" + accountId + ", " + name + ")");
	}
}
