/*
 * Supplies the Google Workspace behaviour for choosing an alternate restore site. It provides the
 * singleton, casts the form, and picks an icon per path. It also obtains the session's Google
 * Workspace backup manager from a dummy backup set built for the user and bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class GwsAlternateSite extends CloudSuiteAlternateSite<GoogleWorkspaceBackupMgr>
{
	private static final GwsAlternateSite instance = new GwsAlternateSite();

	@Override
	protected GwsAlternateSite getSelf()
	{
		return instance;
	}

	@Override
	protected GwsRestoreFileBean getForm(ActionForm aForm)
	{
		return (GwsRestoreFileBean) aForm;
	}

	@Override
	protected String getImageUrl(String pVirtualPath)
	{
		// User paths and shared drive paths each get their own icon URL; any other path gets the
		// empty string.
		if (PathUtil.isUserPath(pVirtualPath))
			return "/cbs/getImages/images/rcmdsrc_GWS_User_18.png?type=img";
		else if (PathUtil.isSharedDrivePath(pVirtualPath))
			return "/cbs/getImages/images/rcmdsrc_GWS_SharedDrive_18.png";
		return "";
	}
	
	@Override
	protected GoogleWorkspaceBackupMgr getBackupManager(HttpServletRequest aReq, User aUser, MS365GwsRestoreFileBean aBean)
	{
		return getBackupManager(aReq, (GwsRestoreFileBean)aBean, aUser);
	}
	
	/**
	 * Returns null when the user, the bean or the derived dummy backup set is missing, and
	 * otherwise returns the request session's Google Workspace manager.
	 */
	public static GoogleWorkspaceBackupMgr getBackupManager(HttpServletRequest aReq, GwsRestoreFileBean aBean, User aUser)
	{
		BackupSet cBs = getDummyBackupSet(aUser, aBean);
		
		if (aUser == null || aBean == null || cBs == null)
			return null;
		return SessionManager.getGoogleWorkspaceSession(aUser, aReq, cBs); // getBackupMgr -> 009 SessionManager.getGoogleWorkspaceSession (session GWS manager)
	}
}
