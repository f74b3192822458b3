/*
 * Supplies the Google Workspace behaviour for the archive-location restore step of the shared
 * cloud suite page. It provides the singleton, casts the form to the Google Workspace bean, and
 * maps a module to a "Google Workspace/<module>" path. It lists the specified items for the
 * selected module and user through the session's Google Workspace backup manager.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.GwsSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.GwsSourceExplorer.GwsSpecifiedItemsBean;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class GwsArchiveLocation extends CloudSuiteArchiveLocation
{
	/**
	 * The one shared instance, returned by getSelf.
	 */
	private static final GwsArchiveLocation instance = new GwsArchiveLocation();

	@Override
	protected GwsArchiveLocation getSelf()
	{
		return instance;
	}

	@Override
	protected GwsRestoreFileBean getForm(ActionForm aForm)
	{
		return (GwsRestoreFileBean) aForm;
	}
	
	@Override
	protected GwsSpecifiedItemsBean getItems(HttpServletRequest aReq, MS365GwsRestoreFileBean aBean, User aUser, BackupSet aBs, EditBackupSetBean aEditBsBean)
	{
		try
		{
			// The explorer works on a clone of the backup set, and a selected user narrows the
			// search to "/<user>" while no user means no narrowing.
			BackupSet cBs = aBs.clone();
			GoogleWorkspaceBackupMgr cMgr = getBackupMgr(aReq, aUser, (GwsRestoreFileBean)aBean);
			String cType = getSelectedModule(aBean);
			String cUserName = getSelectedUser(aBean);
			String cGivenUserSearchPath = cUserName == null ? null : "/" + cUserName;
			
			return GwsSourceExplorer.getSpecifiedItems(aReq, cMgr, cBs, cType, getPath(cType), true, cGivenUserSearchPath);
		}
		catch (Throwable cExcpt)
		{
			cExcpt.printStackTrace();
		}
		return new GwsSpecifiedItemsBean();
	}
	
	@Override
	protected String getPath(String pType)
	{
		return "Google Workspace/" + pType;
	}
	
	@Override
	protected String getUsersRestoreType()
	{
		return "Users";
	}
	
	/**
	 * Builds a dummy backup set from the user and bean and returns null when the user, the bean or
	 * that backup set is missing; otherwise the manager comes from the request's session.
	 */
	public static GoogleWorkspaceBackupMgr getBackupMgr(HttpServletRequest aReq, User aUser, GwsRestoreFileBean aBean)
	{
		BackupSet cBs = getDummyBackupSet(aUser, aBean);
		
		if (aUser == null || aBean == null || cBs == null)
			return null;
		return SessionManager.getGoogleWorkspaceSession(aUser, aReq, cBs); // getBackupMgr -> 009 SessionManager.getGoogleWorkspaceSession (session GWS manager)
	}
}
