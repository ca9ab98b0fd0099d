/*
 * Mutable role record whose defaults, "" and -1, mark that no role has been submitted yet.
 */
package com.calralix.zgyzl.sdk;

class SubmittedRoleInfo {
	public String uid = "";         //角色ID
	public String uname = "";
	public int level = -1;
	public int serverId = -1;
	public String serverName = "";
}
