/*
 * Edits one entry of the debug option list, a key/value pair, held in the IndexBean under the
 * session attribute "ShowAdvancedIndexBean". execute needs a "system" session attribute and fills
 * the form either from the entry picked by the "id" parameter or with a default
 * "skipReportError"/"false" bean. It then attaches the selectable debug keys. saveTrigger writes
 * the pair back into the session list: it updates the entry whose hashCode equals the form id, or
 * appends one. logChanges renders two configs' lists as text and logs any difference.
 */
package com.ixdaria.cbs.system.advanced.debug;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.advanced.IndexBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.DebugBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditDebug extends EditTabs<EditDebug> implements IConstant
{

	public final static ITrigger<EditDebug> saveTrigger = (action, mapping, form, request, response) -> {
		String username = "";
		SystemSession system = (SystemSession) request.getSession().getAttribute("system");
		if (!system.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
			username = system.getName();
		EditDebugBean editDebugBean = (EditDebugBean) form;
		
		IndexBean show = (IndexBean) request.getSession().getAttribute("ShowAdvancedIndexBean");

		try
		{

			String key = editDebugBean.getDebugBean().getKey();
			String value = editDebugBean.getDebugBean().getValue();

			// A key and value that are both null or empty end the trigger with a null forward, and
			// the list is left unchanged.
			if (((key == null || "".equals(key)) && (value == null || "".equals(value))))
			{
				return null;
			}
			EditConfigBean.DebugBean bean = null;
			// The form id is the hashCode of the bean that setDebug put in the form; the first
			// list entry whose hashCode equals it is the one updated.
			for (EditConfigBean.DebugBean debugBean : show.getEditConfigBean().getDebugOptionsCol())
			{
				if (debugBean.hashCode() == editDebugBean.getId())
				{
					bean = debugBean;
					break;
				}
			}
			if (bean != null)
			{
				// Setters run only when the key or value differs from the stored entry.
				if (bean.getKey().equals(key) && bean.getValue().equals(value))
					;
				else
				{
					bean.setKey(key);
					bean.setValue(value);
				}
			} else
			{
				// Nothing matched the id, so the pair is appended as a new entry built with false
				// as its third argument.
				show.getEditConfigBean().getDebugOptionsCol().add(new EditConfigBean.DebugBean(key, value, false));
			}

		} catch (Exception e)
		{
			// Any exception is logged and returned as an error forward carrying the exception
			// message.
			DestinationManager.getInstance().logError(e, SystemLog.Type.DebugConfigError);
			return ErrorForwards.createErrorForward(e.getMessage());
		}

		return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWADVANCED.getUrl(), "ajaxOK");
	};

	public final static ITrigger<EditDebug> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWADVANCED.getUrl(), "ajaxCancel");

	public final static ITrigger<EditDebug> nullTrigger = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		String username = "";
		EditDebugBean editDebugBean = (EditDebugBean) form;

		try
		{

			IndexBean show = (IndexBean) session.getAttribute("ShowAdvancedIndexBean");

			// When the base class resolves the request to a trigger and that yields a forward, the
			// forward is returned directly and the form is not refilled.
			ActionForward forward = getActionForward(this, editDebugBean, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}

			SystemSession system = (SystemSession) session.getAttribute("system");
			if (!system.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
				username = system.getName();
			String id = (String) request.getParameter("id");
			int hashCode = -1;
			// A non-numeric id is logged and -1 is searched for instead; if no entry has that
			// hash, setDebug is not called and the form keeps what it held.
			if (id != null && id.length() > 0)
			{
				try
				{
					hashCode = Integer.parseInt(id);
				} catch (Exception e)
				{
					DestinationManager.getInstance().logException("", e, SystemLog.Type.DebugConfigError);
				}
				editDebugBean(editDebugBean, hashCode, request);

			} else
			{
				// With no id the form starts on a new default bean whose hashCode becomes the form
				// id that save later matches against.
				setDebug(editDebugBean, request, new DebugBean("skipReportError", "false", true));
			}
			// Runs after both branches, so the key selector is filled before every success
			// forward.
			setOptionLists(editDebugBean);

			return getActionForward(mapping, "success", request, response);
		} catch (Exception e)
		{
			DestinationManager.getInstance().logException("", e, SystemLog.Type.DebugConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}

	private void setDebug(EditDebugBean editDebugBean, HttpServletRequest request, EditConfigBean.DebugBean bean)
	{
		if (editDebugBean == null)
			return;

		editDebugBean.setRequest(request);
		editDebugBean.setId(bean.hashCode());
		editDebugBean.setDebugBean(bean);
	}

	/**
	 * Copies the key and value of the first entry with the given hashCode into a fresh bean, so
	 * edits stay in the form until save.
	 */
	private void editDebugBean(EditDebugBean editDebugBean, int hashCode, HttpServletRequest request)
	{
		IndexBean show = (IndexBean) request.getSession().getAttribute("ShowAdvancedIndexBean");
		for (EditConfigBean.DebugBean debugBean : show.getEditConfigBean().getDebugOptionsCol())
		{
			if (debugBean.hashCode() != hashCode)
			{
				continue;
			}
			DebugBean bean = new DebugBean();
			bean.setKey(debugBean.getKey());
			bean.setValue(debugBean.getValue());
			setDebug(editDebugBean, request, bean);
			break;
		}
	}

	private void setOptionLists(EditDebugBean editDebugBean) throws IllegalAccessException
	{
		if (editDebugBean == null)
			return;

		editDebugBean.setDebugOptionList(getDebugOptionList());
	}

	/**
	 * Builds select options by reflection. Each public field of DebugFlags whose name ends with
	 * "DEBUG_PROPERTY" and does not start with "INTERNAL" gives its String value as both value and
	 * label, in the order getFields returns them. One fixed "Internal Debug" option is added last.
	 */
	private ArrayList<SelectOption> getDebugOptionList() throws IllegalAccessException
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for (Field field : DebugFlags.class.getFields())
		{
			if (field.getName().endsWith("DEBUG_PROPERTY") && !field.getName().startsWith("INTERNAL"))
				list.add(new SelectOption((String) field.get(this), (String) field.get(this)));
		}
		list.add(new SelectOption("Internal Debug", "Internal Debug"));
		return list;
	}

	/**
	 * Joins each list as "[Key: k, Value: v]" items separated by ", ". For example, one entry
	 * gives "[Key: skipReportError, Value: false]". The new text is passed before the old one to
	 * AdminLog.addChange, and an info entry is logged only when a record was added to oldValues.
	 */
	public static void logChanges(final String username, EditConfigBean newConfigBean, EditConfigBean oldConfigBean)
	{
		ArrayList<ChangeRecord> oldValues = new ArrayList<ChangeRecord>();

		List<EditConfigBean.DebugBean> oldDebugOptionsCol = oldConfigBean.getDebugOptionsCol();
		List<EditConfigBean.DebugBean> newDebugOptionsCol = newConfigBean.getDebugOptionsCol();

		boolean hasModifiedFlag = false;

		String logMessage = "";

		String newDebugOptions = "";
		for (EditConfigBean.DebugBean debugBean : newDebugOptionsCol)
		{
			if (!"".equals(newDebugOptions))
			{
				newDebugOptions += ", ";
			}
			newDebugOptions += "[Key: " + debugBean.getKey() + ", Value: " + debugBean.getValue() + "]";
		}

		String oldDebugOptions = "";
		for (EditConfigBean.DebugBean debugBean : oldDebugOptionsCol)
		{
			if (!"".equals(oldDebugOptions))
			{
				oldDebugOptions += ", ";
			}
			oldDebugOptions += "[Key: " + debugBean.getKey() + ", Value: " + debugBean.getValue() + "]";

		}

		AdminLog.addChange(oldValues, "Debug Option", newDebugOptions, oldDebugOptions);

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
