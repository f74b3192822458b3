/*
 * Prepares the Google Workspace file viewer's entry step from the session and request. It copies
 * the bean into a clone set to the FILE page, takes the login name from the session's
 * EditUserBean, and takes the backup set id from the "id" parameter.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.obs.access.user.EditUserBean;

import jakarta.servlet.http.HttpServletRequest;

public class GwsFileViewerFrom extends GwsRestoreFrom
{
	private static final GwsFileViewerFrom instance = new GwsFileViewerFrom();

	@Override
	protected GwsFileViewerFrom getSelf()
	{
		return instance;
	}
	
	@Override
	protected void initialize(HttpServletRequest request, GwsRestoreFileBean pBean)
	{
		EditUserBean cEUBean = (EditUserBean)request.getSession().getAttribute("EditUserBean");
		String cUserName = cEUBean != null ? cEUBean.getUserProfile().getNameNOwner().getLoginName() : null;
		String cBsId = request.getParameter("id");
		
		GwsRestoreFileBean cBean = new GwsRestoreFileBean().clone(pBean);
		cBean.setPageName(RestoreFileBean.ExplorerType.FILE.name());
		
		if (cUserName != null && !cUserName.isEmpty())
			cBean.setUserName(cUserName);
		
		if (cBsId != null && !cBsId.isEmpty())
		{
			// Only the part before the first "+" is kept, so "123+xyz" sets backup set 123. An id
			// starting with "+" leaves the backup set unset.
			String[] cBsIdParts = cBsId.split("\\+");
			cBsId = "";
			if (cBsIdParts.length > 0)
				cBsId = cBsIdParts[0];
			if (!cBsId.isEmpty())
				cBean.setBackupSet(cBsId);
		}

	}
}
