package com.ixdaria.cbs.obs.config;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.EditConfigBean.ServerJobRunner;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Edits one server job runner of the backup server settings (in no file; written from its form
 * EditServerJobRunnerBean, the serverJobRunner Test* actions that check it, and its sibling
 * system.config.email.EditAdminContact): the runner named by the "id" request parameter in the
 * list the session's ConfigIndexBean holds is edited on a copy ("edit" mode), no id starts a new
 * one ("add" mode). OK writes the copy back into that list (the settings page's save stores the
 * list), Cancel goes back to the settings page.
 */
public class EditServerJobRunner extends EditTabs<EditServerJobRunner> implements IConstant
{
	public static final ITrigger<EditServerJobRunner> saveTrigger = (action, mapping, form, request, response) ->
	{
		EditServerJobRunnerBean bean = (EditServerJobRunnerBean) form;
		IndexBean indexBean = (IndexBean) request.getSession().getAttribute("ConfigIndexBean");
		ServerJobRunner runner = bean.getServerJobRunner();
		if (indexBean == null || runner == null)
		{
			return null;
		}
		List<ServerJobRunner> runners = indexBean.getServerJobRunnerList();
		if (runners == null)
		{
			runners = new ArrayList<ServerJobRunner>();
			indexBean.setServerJobRunnerList(runners);
		}
		// An edited runner replaces the entry with its id; a new one gets an id and is appended.
		for (int i = 0; i < runners.size(); i++)
		{
			if (runner.getId() != null && !"".equals(runner.getId()) && runner.getId().equals(runners.get(i).getId()))
			{
				runners.set(i, runner);
				return executeNAddHeader(request, response, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxOK");
			}
		}
		if (runner.getId() == null || "".equals(runner.getId()))
		{
			runner.setId(Key.generateID());
		}
		runners.add(runner);
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxOK");
	};

	public static final ITrigger<EditServerJobRunner> cancelTrigger = (action, mapping, form, request, response) ->
		executeNAddHeader(request, response, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxCancel");

	public static final ITrigger<EditServerJobRunner> noopTrigger = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		EditServerJobRunnerBean bean = (EditServerJobRunnerBean) form;
		try
		{
			ActionForward forward = getActionForward(this, bean, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}

			IndexBean indexBean = (IndexBean) session.getAttribute("ConfigIndexBean");
			String id = request.getParameter("id");
			ServerJobRunner found = null;
			if (id != null && indexBean != null && indexBean.getServerJobRunnerList() != null)
			{
				for (ServerJobRunner runner : indexBean.getServerJobRunnerList())
				{
					if (id.equals(runner.getId()))
					{
						found = runner;
						break;
					}
				}
			}
			// The form works on a copy, so the list changes only when OK writes it back.
			bean.setServerJobRunner(found != null ? found.clone() : new ServerJobRunner());
			bean.setMode(found != null ? "edit" : "add");
			setRightButtons(request, bean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	private void setRightButtons(HttpServletRequest request, EditServerJobRunnerBean bean)
	{
		boolean add = "add".equals(bean.getMode());
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(add ? EditServerJobRunnerBean.RIGHT_BUTTONS_ADD : EditServerJobRunnerBean.RIGHT_BUTTONS_EDIT);
		}
		else
		{
			bean.setRightButtons(add ? EditServerJobRunnerBean.RIGHT_BUTTONS_ADD_NO_HELP : EditServerJobRunnerBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}
}
