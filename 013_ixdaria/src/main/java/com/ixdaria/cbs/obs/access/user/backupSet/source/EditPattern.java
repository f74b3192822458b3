/*
 * Serves the add/edit dialog for one pattern in a backup-set filter list. One class covers the
 * plain, Microsoft 365 and Google Workspace variants, told apart only by the request mapping path.
 * execute first calls getActionForward with the shared instance and the form, and ends there if
 * that yields a forward; otherwise it copies the chosen pattern from the session filter bean into
 * the form and sets the dialog's buttons. filterTrigger writes the submitted pattern back into
 * that same session bean, and cancelTrigger only answers the parent filter page. The filter page
 * must already have put its bean in the session.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.AjaxErrorForward;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.RequestHelper;
import com.ixdaria.cbs.SystemAccount;
import com.ixdaria.cbs.core.pol.PolicyHelper;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ObsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPattern extends EditTabs<EditPattern> implements IConstant
{
	/**
	 * Shared instance handed to getActionForward in execute; the class has no instance fields, so
	 * one object serves every request.
	 */
	private static final EditPattern instance = new EditPattern();

	/**
	 * Saves the dialog's pattern into the session filter bean of the matching variant. For
	 * example, path EditM365Pattern selects "EditM365FilterBean", and any path other than the two
	 * named ones falls back to "EditFilterBean".
	 */
	public static final ITrigger<EditPattern> filterTrigger = new ITrigger<EditPattern>()
	{
		public ActionForward execute(StrutsAction owner, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditPatternBean epb = (EditPatternBean) form;

			boolean isM365 = "/obs/access/user/backupSet/source/EditM365Pattern".equals(mapping.getPath());
			boolean isGws = "/obs/access/user/backupSet/source/EditGwsPattern".equals(mapping.getPath());
			String attributeStr = isGws ? "EditGwsFilterBean" : isM365 ? "EditM365FilterBean" : "EditFilterBean";
			EditFilterBean filterBean = (EditFilterBean) session.getAttribute(attributeStr);
			// With no stored filter bean there is nothing to update, so the trigger returns null
			// and writes no ajaxOK header.
			if (filterBean == null)
				return null;

			try
			{
				// reject a pattern that another entry already uses
				checkDuplicatePattern(epb, filterBean.getEditPatternBeanList(), request);

				// An unknown patternId is a new row, so a clone is appended and the list does not
				// hold the form object itself. A known id copies the submitted values into the
				// existing entry, which keeps its place in the list.
				EditPatternBean editPatternBean = filterBean.getEditPatternBean(epb.getPatternId());
				if (editPatternBean == null)
					filterBean.getEditPatternBeanList().add(epb.clone());
				else
					epb.clone(editPatternBean);

				// Reached only after a successful save; when the duplicate check throws, the
				// reload flag is left as it was.
				filterBean.setReload(false);
			}
			catch (Exception e)
			{
				// The duplicate check's exception carries the localized message, which becomes
				// both the log text and the AJAX error body.
				String errMsg = e.getMessage();
				ObsManager.getSystemLogger().logErrorMessage(errMsg, e, "", "", SystemLog.Type.GUIConfigError);
				return AjaxErrorForward.create(errMsg);
			}

			String src = isGws ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITGWSFILTER.getUrl() : (isM365 ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl() : IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITFILTER.getUrl());
			return executeNAddHeader(request, response, src, "ajaxOK");
		}

		// An entry with the same patternId is the one being edited and is skipped; any other entry
		// with equal pattern text (case-sensitive) fails. Example: entries {A, "*.tmp"} and {B,
		// "*.log"} with a submitted {A, "*.log"} throw on B, while a submitted {A, "*.tmp"}
		// passes. Null arguments skip the check.
		private void checkDuplicatePattern(EditPatternBean epb, List<EditPatternBean> epbList, HttpServletRequest request) throws Exception
		{
			if (epb == null || epbList == null || request == null)
				return;

			for (EditPatternBean item : epbList)
			{
				if (epb.getPatternId().equals(item.getPatternId()))
					continue; // for editing existing
				else if (epb.getPattern().equals(item.getPattern()))
					throw new Exception(RequestHelper.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedPattern"));
			}
		}
	};

	/**
	 * Chooses the parent URL the same way as filterTrigger but saves nothing; the parent page only
	 * receives the ajaxCancel header.
	 */
	public static final ITrigger<EditPattern> cancelTrigger = (owner, mapping, form, request, response) -> {
		boolean isM365 = "/obs/access/user/backupSet/source/EditM365Pattern".equals(mapping.getPath());
		boolean isGws = "/obs/access/user/backupSet/source/EditGwsPattern".equals(mapping.getPath());
		String src = isGws ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITGWSFILTER.getUrl() : (isM365 ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl() : IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITFILTER.getUrl());
		return executeNAddHeader(request, response, src, "ajaxCancel");
	};

	public static final ITrigger<EditPattern> noopTrigger = (owner, mapping, form, request, response) -> null;

	/**
	 * Toggles write access on the first SourceSettingsFilter privilege found, then stops. The
	 * objects come from the session, so the change lasts there until the next call. A null
	 * collection changes nothing.
	 */
	private void setPrivilege(boolean isBackupSetLock, Collection<Privilege> grantedPrivileges)
	{
		if (grantedPrivileges == null)
			return;

		for (Privilege privilege : grantedPrivileges)
		{
			if (PrivilegeConstant$Privilege.SourceSettingsFilter.getID().equals(privilege.getID()))
			{
				if (isBackupSetLock)
					privilege.setWriteDisable();
				else
					privilege.setWriteEnable();

				break;
			}
		}
	}

	protected void editPattern(EditFilterBean filterBean, String id, HttpServletRequest request, EditPatternBean epb)
	{
		if (filterBean == null || id == null || request == null || epb == null)
			return;

		// NEW_ROW_ID opens a blank bean for adding. An id not found in the filter leaves the form
		// untouched and skips the privilege change.
		EditPatternBean epbFromFilter = NEW_ROW_ID.equals(id) ? new EditPatternBean() : filterBean.getEditPatternBean(id);
		if (epbFromFilter == null)
			return;

		HttpSession session = request.getSession();
		Collection<Privilege> grantedPrivileges = (Collection<Privilege>) session.getAttribute("GRANTED_PRIVILEGES");
		setPrivilege(epbFromFilter.isReadOnly(), grantedPrivileges);

		// copy the stored pattern into the form bean
		EditPatternBean epbCloned = epbFromFilter;
		// epbCloned is the stored entry itself, not a copy; it is the source here and epb is the
		// target that gets filled.
		epbCloned.clone(epb);
	}
	
	private void setButtons(String id, HttpServletRequest request, boolean isServiceProvider, Policy sourcePolicy, EditPatternBean epb)
	{
		if (id == null || epb == null)
			return;

		// Only existing rows get left buttons; a new row gets none.
		epb.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditPatternBean.LEFT_BUTTONS);

		// Help appears only when the request allows help and the policy grants Help read. A
		// service-provider session with no user passes a null policy.
		boolean showHelpBtn = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isServiceProvider, sourcePolicy, PrivilegeConstant$Privilege.Help.getID());
		if (NEW_ROW_ID.equals(id))
			epb.setRightButtons(showHelpBtn? EditPatternBean.RIGHT_BUTTONS_ADD : EditPatternBean.RIGHT_BUTTONS_ADD_NO_HELP);
		else
			epb.setRightButtons(showHelpBtn? EditPatternBean.RIGHT_BUTTONS_EDIT : EditPatternBean.RIGHT_BUTTONS_EDIT_NO_HELP);
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditPatternBean epb = (EditPatternBean) form;
		try
		{
			SystemAccount system = (SystemAccount) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			// Either a system account or a user is enough; with neither, the request is sent to
			// logon.
			if (system == null && user == null)
				return getActionForward(mapping, "system-logon", request, response);

			// A system account counts as service provider even when a user is also in the session.
			boolean isServiceProvider = system != null;

			ActionForward af = getActionForward(EditPattern.instance, epb, mapping, request, response);
			if (isForward(af))
				return af;

			boolean isM365 = "/obs/access/user/backupSet/source/EditM365Pattern".equals(mapping.getPath());
			boolean isGws = "/obs/access/user/backupSet/source/EditGwsPattern".equals(mapping.getPath());
			String attributeStr = isGws ? "EditGwsFilterBean" : isM365 ? "EditM365FilterBean" : "EditFilterBean";
			EditFilterBean filterBean = (EditFilterBean) session.getAttribute(attributeStr);

			// With no id parameter, editPattern and setButtons both return at once, and the page
			// is forwarded with the form as it came.
			String id = request.getParameter("id");

			// edit line
			editPattern(filterBean, id, request, epb);

			// set buttons
			setButtons(id, request, isServiceProvider, user == null? null : PolicyHelper.getPolicy(user, false), epb);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Catches every Throwable, Errors included, and maps it to the failure forward instead
			// of letting it propagate.
			t.printStackTrace();
			ObsManager.getSystemLogger().logError(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
}
