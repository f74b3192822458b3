/*
 * Edits one entry of the allowed-IP list, a from/to pair, held in the IndexBean stored under the
 * session attribute "ShowAdvancedIndexBean". execute needs a "system" session attribute, sets the
 * button row, and fills the form either from the entry chosen by the "id" request parameter or
 * with an empty pair. saveTrigger then writes the form's pair back into that session list: it
 * updates the entry whose hashCode equals the form id, or appends a new entry. logChanges renders
 * two configs' lists as text and logs an info entry when they differ.
 */
package com.ixdaria.cbs.system.advanced.allowedIP;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.advanced.IndexBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.AllowedIPOnServerBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAllowedIPOnServer extends EditTabs<EditAllowedIPOnServer> implements IConstant
{

	public final static ITrigger<EditAllowedIPOnServer> saveTrigger = (action, mapping, form, request, response) -> {
		String username = "";
		SystemSession system = (SystemSession) request.getSession().getAttribute("system");
		// username stays empty only when the session name equals the configured system user and
		// the hashed session password equals the stored system password; any other session gives
		// its own name.
		if (!system.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
			username = system.getName();
		EditAllowedIPOnServerBean editAllowedIPOnServerBean = (EditAllowedIPOnServerBean) form;
		
		IndexBean show = (IndexBean) request.getSession().getAttribute("ShowAdvancedIndexBean");

		try
		{

			String from = editAllowedIPOnServerBean.getAllowedIPOnServerBean().getFrom();
			String to = editAllowedIPOnServerBean.getAllowedIPOnServerBean().getTo();

			// When from and to are both null or empty there is nothing to save, so the trigger
			// returns a null forward and leaves the list as it was.
			if (((from == null || "".equals(from)) && (to == null || "".equals(to))))
			{
				return null;
			}
			EditConfigBean.AllowedIPOnServerBean bean = null;
			// setDebug stored the hashCode of the bean shown in the form as the form id; the first
			// list entry with the same hashCode is taken as the one being edited.
			for (EditConfigBean.AllowedIPOnServerBean allowedIPOnServerBean : show.getEditConfigBean().getAllowedIPOnServerOptionsCol())
			{
				if (allowedIPOnServerBean.hashCode() == editAllowedIPOnServerBean.getId())
				{
					bean = allowedIPOnServerBean;
					break;
				}
			}
			if (bean != null)
			{
				// The setters run only when either value differs; an identical pair leaves the
				// entry as it is.
				if (bean.getFrom().equals(from) && bean.getTo().equals(to))
					;
				else
				{
					bean.setFrom(from);
					bean.setTo(to);
				}
			} else
			{
				// No entry matched the id, as for a form opened on a new pair, so the pair is
				// appended to the session list.
				show.getEditConfigBean().getAllowedIPOnServerOptionsCol().add(new EditConfigBean.AllowedIPOnServerBean(from, to));
			}

		} catch (Exception e)
		{
			// Any exception in the lookup or update is logged and turned into an error forward
			// that carries its message.
			DestinationManager.getInstance().logError(e, SystemLog.Type.DebugConfigError);
			return ErrorForwards.createErrorForward(e.getMessage());
		}

		return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWADVANCED.getUrl(), "ajaxOK");
	};

	public final static ITrigger<EditAllowedIPOnServer> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWADVANCED.getUrl(), "ajaxCancel");

	public final static ITrigger<EditAllowedIPOnServer> nullTrigger = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// Without a "system" session attribute the request goes to the logon forward before any
		// form work.
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		String username = "";
		EditAllowedIPOnServerBean editAllowedIPOnServerBean = (EditAllowedIPOnServerBean) form;

		setRightButtons(request, editAllowedIPOnServerBean);

		try
		{

			IndexBean show = (IndexBean) session.getAttribute("ShowAdvancedIndexBean");

			// The base class may resolve the request to one of the triggers; when that gives a
			// forward, it is returned at once and the form is not refilled.
			ActionForward forward = getActionForward(this, editAllowedIPOnServerBean, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}

			SystemSession system = (SystemSession) session.getAttribute("system");
			if (!system.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
				username = system.getName();
			String id = (String) request.getParameter("id");
			int hashCode = -1;
			// A non-empty id means an existing entry is edited. A non-numeric id is logged and -1
			// is searched for instead; if no entry has that hash, the form keeps its current
			// contents.
			if (id != null && id.length() > 0)
			{
				try
				{
					hashCode = Integer.parseInt(id);
				} catch (Exception e)
				{
					DestinationManager.getInstance().logException("", e, SystemLog.Type.DebugConfigError);
				}
				editDebugBean(editAllowedIPOnServerBean, hashCode, request);

			} else
			{
				// No id opens the form on a new, empty pair, and that pair's hashCode becomes the
				// form id.
				setDebug(editAllowedIPOnServerBean, request, new AllowedIPOnServerBean("", ""));
			}

			return getActionForward(mapping, "success", request, response);
		} catch (Exception e)
		{
			DestinationManager.getInstance().logException("", e, SystemLog.Type.DebugConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}

	private void setRightButtons(HttpServletRequest request, EditAllowedIPOnServerBean editAllowedIPOnServerBean)
	{
		// The button set that includes help is used when help display is on for this request.
		if (HelpManager.isShowHelp(request))
		{
			editAllowedIPOnServerBean.setRightButtons(EditAllowedIPOnServerBean.RIGHT_BUTTONS);
		} else
		{
			editAllowedIPOnServerBean.setRightButtons(EditAllowedIPOnServerBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	private void setDebug(EditAllowedIPOnServerBean editAllowedIPOnServerBean, HttpServletRequest request, EditConfigBean.AllowedIPOnServerBean bean)
	{
		if (editAllowedIPOnServerBean == null)
			return;

		editAllowedIPOnServerBean.setRequest(request);
		editAllowedIPOnServerBean.setId(bean.hashCode());
		editAllowedIPOnServerBean.setAllowedIPOnServerBean(bean);
	}

	/**
	 * Copies from and to of the first matching entry into a new bean, so editing the form does not
	 * touch the session entry until save.
	 */
	private void editDebugBean(EditAllowedIPOnServerBean editAllowedIPOnServerBean, int hashCode, HttpServletRequest request)
	{
		IndexBean show = (IndexBean) request.getSession().getAttribute("ShowAdvancedIndexBean");
		for (EditConfigBean.AllowedIPOnServerBean allowedIPOnServerBean : show.getEditConfigBean().getAllowedIPOnServerOptionsCol())
		{
			if (allowedIPOnServerBean.hashCode() != hashCode)
			{
				continue;
			}
			AllowedIPOnServerBean bean = new AllowedIPOnServerBean();
			bean.setFrom(allowedIPOnServerBean.getFrom());
			bean.setTo(allowedIPOnServerBean.getTo());
			setDebug(editAllowedIPOnServerBean, request, bean);
			break;
		}
	}

	public static void logChanges(final String username, EditConfigBean newConfigBean, EditConfigBean oldConfigBean)
	{
		ArrayList<ChangeRecord> oldValues = new ArrayList<ChangeRecord>();

		List<EditConfigBean.AllowedIPOnServerBean> oldAllowedOptionsCol = oldConfigBean.getAllowedIPOnServerOptionsCol();
		List<EditConfigBean.AllowedIPOnServerBean> newAllowedOptionsCol = newConfigBean.getAllowedIPOnServerOptionsCol();

		boolean hasModifiedFlag = false;

		String logMessage = "";

		String newDebugOptions = "";
		for (EditConfigBean.AllowedIPOnServerBean allowedIPOnServerBean : newAllowedOptionsCol)
		{
			if (!"".equals(newDebugOptions))
			{
				newDebugOptions += ", ";
			}
			newDebugOptions += "[Key: " + allowedIPOnServerBean.getFrom() + ", Value: " + allowedIPOnServerBean.getTo() + "]";
		}

		String oldDebugOptions = "";
		for (EditConfigBean.AllowedIPOnServerBean allowedIPOnServerBean : oldAllowedOptionsCol)
		{
			if (!"".equals(oldDebugOptions))
			{
				oldDebugOptions += ", ";
			}
			oldDebugOptions += "[Key: " + allowedIPOnServerBean.getFrom() + ", Value: " + allowedIPOnServerBean.getTo() + "]";

		}

		AdminLog.addChange(oldValues, "AllowedIPOnServer Option", newDebugOptions, oldDebugOptions);

		if (oldValues.size() > 0)
		{
			hasModifiedFlag = true;

			logMessage += AdminLog.formatChanges("System", oldValues);
		}

		if (hasModifiedFlag)
		{
			DestinationManager.getInstance().logInfo(logMessage, SystemLog.Type.DebugConfigInfo);
		}

	}
}
