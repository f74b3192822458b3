package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * The Microsoft 365 alternate-site step (in no file; written from its callers - ChangeSite,
 * MS365RestoreDestination, Office365TeamsRestoreExplorer - on its Google Workspace twin
 * GwsAlternateSite): the set's Microsoft 365 backup manager is the session's one
 * (SessionManager.getOffice365Session) for the working copy of the set being restored.
 */
public class MS365AlternateSite extends CloudSuiteAlternateSite<Office365SharePointBackupMgr>
{
	private static final MS365AlternateSite instance = new MS365AlternateSite();

	@Override
	protected MS365AlternateSite getSelf()
	{
		return instance;
	}

	@Override
	protected MS365RestoreFileBean getForm(ActionForm aForm)
	{
		return (MS365RestoreFileBean) aForm;
	}

	@Override
	protected String getImageUrl(String pVirtualPath)
	{
		// Users, groups and sites get their icons; any other path gets "".
		if (Office365BackupMgr.isUserPath(pVirtualPath))
			return "/cbs/getImages/images/rcmdsrc_User_18.png?type=img";
		else if (Office365BackupMgr.isTopLevelGroupPath(pVirtualPath))
			return "/cbs/getImages/images/rcmdsrc_UserGroup_18.png?type=img";
		else if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(pVirtualPath))
			return "/cbs/getImages/images/rcmdsrc_Site_24.png?type=img";
		return "";
	}

	@Override
	protected Office365SharePointBackupMgr getBackupManager(HttpServletRequest aReq, User aUser, MS365GwsRestoreFileBean aBean)
	{
		return getOffice365BackupMgr(aReq, aUser, aBean);
	}

	/** Null when the user, the bean or the set is missing. */
	public static Office365SharePointBackupMgr getOffice365BackupMgr(HttpServletRequest aReq, User aUser, MS365GwsRestoreFileBean aBean)
	{
		return getOffice365BackupMgr(aReq, aUser, aBean, getDummyBackupSet(aUser, aBean));
	}

	/** The manager for the given working copy of the set (ChangeSite passes the copy it keeps). */
	public static Office365SharePointBackupMgr getOffice365BackupMgr(HttpServletRequest aReq, User aUser, MS365GwsRestoreFileBean aBean, BackupSet aBackupSet)
	{
		if (aUser == null || aBean == null || aBackupSet == null)
			return null;
		return SessionManager.getOffice365Session(aUser, aReq, aBackupSet);
	}
}
