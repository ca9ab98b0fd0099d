/*
 * Exit callback whose methods do nothing by default, so subclasses override only the outcome they
 * need.
 */
package com.calralix.zgyzl.sdk;

public abstract class SDKExitListener {
	public void onExitSuccess(){}
	
	public void onExitFail(){}
}
