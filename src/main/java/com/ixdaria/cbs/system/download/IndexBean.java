// Written for this build: the v7 download page's bean (010 Logon.getUserPrivilegeList); it holds only what its callers use,
// the page's two tab privileges, declared as the built pages declare theirs (AccountManager.adminTabPrivilege: an ID of
// the page's own prefix, a name, the main-menu group, the tab mode 192).
package com.ixdaria.cbs.system.download;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;

/**
 * The download page: its main tab and its download tab, which every signed-in user is granted.
 */
public class IndexBean
{
	public static Privilege mainPrivilege = new Privilege("D-00001", "DownloadMainTab", PrivilegeConstant$Group.MainMenu, "", 192L, false, "");

	public static Privilege downloadPrivilege = new Privilege("D-00002", "DownloadTab", PrivilegeConstant$Group.MainMenu, "", 192L, false, "");
}
