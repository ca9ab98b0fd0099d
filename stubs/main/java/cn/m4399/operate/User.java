package cn.m4399.operate;

/**
 * Stand-in for the 4399 platform SDK's account record (the real SDK is not served by any
 * registry). Holds the fields that the game reads.
 */
public class User {
	private String uid;
	private String name;
	private String state;

	public User(String uid, String name, String state) {
		this.uid = uid;
		this.name = name;
		this.state = state;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}
}
