package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The replication page (/cbs/obs/replicate/Index.do, IConstant$ParentAction.OBS_REPLICATE_INDEX): the
 * replication part of the server configuration form (IndexBean.getConfigForm). It is built and saved
 * with the server configuration page's own steps (cbs.obs.config.Index.editServerConfig with
 * forReplication, executeSave with isReplicate: "isReplicate alone uses the replication endpoint").
 */
public class Index extends EditTabs<Index> implements IConstant
{
	/** Saves the replication settings of the form, then reloads the page from the saved values. */
	public static final ITrigger<Index> ACTION_SAVE = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			IndexBean ib = (IndexBean) form;
			ib.setLoadValues(true);
			ActionForward forward = com.ixdaria.cbs.obs.config.Index.executeSave(action, mapping, ib.getConfigForm(), request, response, false, true, false);
			if (forward == null)
			{
				// executeSave returns null only on success.
				forward = executeNAddHeader(request, response, IConstant$ParentAction.OBS_REPLICATE_INDEX.getUrl(), "ajaxOK");
			}
			return forward;
		}
	};

	/** Drops the edits: the next render reloads the saved values. */
	public static final ITrigger<Index> ACTION_CANCEL = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			((IndexBean) form).setLoadValues(true);
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_REPLICATE_INDEX.getUrl(), "ajaxCancel");
		}
	};

	/** Help runs no action (the page opens the help itself): execute carries on and renders the page. */
	public static final ITrigger<Index> ACTION_HELP = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			return null;
		}
	};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null) return getActionForward(mapping, "system-logon", request, response);

		IndexBean ib = (IndexBean) form;
		Admin adminSys = (Admin) session.getAttribute("system");
		ib.setErrorMsg("");

		EditServerConfigForm ecf = ib.getConfigForm();
		if (ecf == null)
		{
			ecf = new EditServerConfigForm();
			ib.setConfigForm(ecf);
		}

		// the admin name goes to the log calls, as on the server configuration page
		String emailSubject = adminSys.getName();
		try
		{
			ActionForward forward = getActionForward(this, ib, mapping, request, response);
			if (isForward(forward))
				return forward;

			if (ib.getErrorMsg() == null || "".equals(ib.getErrorMsg()))
			{
				boolean loadValues = ib.getLoadValues();
				if (loadValues && ecf.getRepBSetBean() != null)
				{
					// a page number that differs from the table's page: rebuild from the form (paging)
					if (ib.getRepBSetPage() >= 0 && ecf.getRepBSetBean().getCurrentPage() != ib.getRepBSetPage())
						loadValues = false;
				}
				ib.setTableUpdated(!loadValues);
				com.ixdaria.cbs.obs.config.Index.editServerConfig(ecf, request, emailSubject, adminSys, loadValues, true);
				if (ecf.getRepBSetBean() != null) ib.setRepBSetPage(ecf.getRepBSetBean().getCurrentPage());
				if (loadValues) ib.setLoadValues(false);
			}
		}
		catch (Exception e)
		{
			ib.setErrorMsg(e.getMessage());
			ServerConfig.getSystemLogger().logException(e, "", emailSubject, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}
}
