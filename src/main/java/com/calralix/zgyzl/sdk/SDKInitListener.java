/*
 * Init callback whose methods do nothing by default, so subclasses override only the outcome they
 * need.
 */
package com.calralix.zgyzl.sdk;

public abstract class SDKInitListener {
	public void onInitSuccess(){}
	
	public void onInitFail(){}
}
