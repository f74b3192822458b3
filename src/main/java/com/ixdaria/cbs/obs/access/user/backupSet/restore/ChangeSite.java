/*
 * Struts action for a dialog that picks an alternate site location for a restore held in an
 * MS365RestoreFileBean. execute resets the destination's call trigger and requires a login. It
 * dispatches OK or Cancel through the shared default instance, and otherwise loads the site tree
 * and shows the OK and Cancel buttons. OK fits the chosen path to the loaded tree and goes to the
 * "alternateSite" forward. Cancel restores the path saved in the "SelectedPath" and "DisplayPath"
 * session attributes, removes both, and returns to MS365AlternateSite.do.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.obs.access.user.backupSet.source.CloudSourceExplorer;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangeSite extends EditTabs<ChangeSite> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Instance handed to getActionForward so the triggers below can be matched to the request.
	 */
	private static final ChangeSite defaultInstance = new ChangeSite();

	public static final ITrigger<ChangeSite> okTrigger = (action, mapping, form, request, response) -> {

		MS365RestoreFileBean rfb = (MS365RestoreFileBean) form;

		String path = rfb.getRestoreDestination().getAlternateLocationPath();
		// Only a chosen path is changed: findFirstPath looks it up in the alternate location tree,
		// and the result replaces the stored path.
		if(path != null)
		{
			path = CloudSourceExplorer.findFirstPath(rfb.getRestoreDestination().getAlternateLocationTree(), path);
			rfb.getRestoreDestination().setAlternateLocationPath(path);
		}

		ActionForward forward = getActionForward(mapping, "alternateSite", request, response);
		return forward;
	};

	public static final ITrigger<ChangeSite> cancelTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		MS365RestoreFileBean rfb = (MS365RestoreFileBean) form;

		String selectedPath = (String) session.getAttribute("SelectedPath");
		String displayPath = (String) session.getAttribute("DisplayPath");
		// The saved path is restored only when both attributes exist. Both are removed either way,
		// so the next visit does not reuse them.
		if(selectedPath != null && displayPath != null)
		{
			rfb.getRestoreDestination().setAlternateLocationPath(selectedPath);
			rfb.getRestoreDestination().setAlternateLocationDisplayPath(displayPath);
		}

		session.removeAttribute("SelectedPath");
		session.removeAttribute("DisplayPath");

		return executeNAddHeader(request, response, "/cbs/obs/access/user/backupSet/restore/MS365AlternateSite.do", "ajaxCancel");
	};

	private static final ButtonInfo[] buttons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward forward = null;
		final String source = "";
		HttpSession session = request.getSession();
		MS365RestoreFileBean rfb = (MS365RestoreFileBean) form;
		LoginUser system = (LoginUser)session.getAttribute("system");
		User user = (User) session.getAttribute("user");

		try
		{
			rfb.getRestoreDestination().setCallTrigger(null);

			if (system == null && user == null)
			{
				forward = getActionForward(mapping, "system-logon", request, response);
				return forward;
			}
			forward = getActionForward(defaultInstance, rfb, mapping, request, response);
			if(isForward(forward)) return forward;
			else if(isAjax(forward)) return null;

			// A system login has no session user, so the owner is looked up by the bean's user
			// name instead.
			User owner = (user != null) ? user : ServerConfig.removeUnsafeUserXmlValues().getUser(rfb.getUserName());
			loadSiteTree(request, owner, rfb);

			setButtons(rfb);

			forward = getActionForward(mapping, "success", request, response);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			ServerConfig.getSystemLogger().log(t, source, "", SystemLog.Type.GUIConfigError);
			forward = getActionForward(mapping, "failure", request, response);
		}

		return forward;
	}

	private static void loadSiteTree(HttpServletRequest request, User user, MS365RestoreFileBean rfb)
	{
		// No tree is loaded unless the restore is a site restore, and the page then shows without
		// one.
		if (!rfb.isRestoreSite()) return;

		// The backup set built here is used to obtain the backup manager that loads the tree,
		// limited to the site collection object types.
		BackupSet backupSet = MS365AlternateSite.getDummyBackupSet(user, rfb);

		RestoreDestination.loadAlternateLocationExplorer(rfb, request, MS365AlternateSite.getOffice365BackupMgr(request, user, rfb, backupSet), backupSet, java.util.Arrays.asList(Constant.siteCollectionObjectTypes));
	}

	private void setButtons(MS365RestoreFileBean rfb)
	{
		if (rfb == null) return;

		// Uses the same tab labels as the file list, with only OK and Cancel on the right.
		rfb.setTabs(ListIndexFileBean.TAB_LABELS);

		rfb.setRightButtons(buttons);
	}
}
