/*
 * Struts action that shows one invoice for the system user being edited. execute requires an
 * administrator or reseller system user in the session and puts the Cancel button on the form. It
 * then lets the EditTabs base produce a forward; otherwise it loads the invoice named by the
 * invoiceid parameter into ShowInvoiceBean. Errors are logged and routed to the failure forward.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowInvoice extends EditTabs<ShowInvoice> implements IConstant
{
	/**
	 * Shared instance handed to the base getActionForward on every request.
	 */
	private static final ShowInvoice instance= new ShowInvoice();
	/**
	 * Bound to the Cancel button in ShowInvoiceBean.RIGHT_BUTTONS. It passes the edit-system-user
	 * parent action URL and the string ajaxCancel to executeNAddHeader.
	 */
	public static final ITrigger<ShowInvoice> cancelTrigger = (action, mapping, form, request, response)->
	{
		return executeNAddHeader(request,response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxCancel");
	};

	public ShowInvoice()
	{
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		//determine is a valid operator session
		HttpSession session = request.getSession();
		Admin login= (Admin)session.getAttribute("system");

		// A null login, or one that is neither in the admin role nor a reseller system user, goes
		// to system-logon.
		if (login == null || !(login.isAdminRole() || login.isResellerSysUser()))
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		String userName = "";
		ShowInvoiceBean showInvoiceBean = (ShowInvoiceBean) form;
		setRightButtons(request, showInvoiceBean);
		try
		{
			LoginUser sysUser= (LoginUser)session.getAttribute("system");
			if (sysUser == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// userName stays empty for the configured built-in system account, matched by name and
			// stored password hash, and holds the login name otherwise. It only feeds the error
			// log below.
			if (!sysUser.getName().equals(ServerConfig.getSystemSettings().getSystemUser()) || !StringUtil.hashPwd(sysUser.getPwd()).equals(ServerConfig.getSystemSettings().getSystemPwd()))
			{
				userName = sysUser.getName();
			}

			// The base class handles the request first. When isForward accepts its result, that
			// forward is returned and no invoice is loaded.
			ActionForward forward = getActionForward(instance, showInvoiceBean, mapping, request, response);
			if(isForward(forward))
			{
				return forward;
			}

			String invoiceid = request.getParameter("invoiceid");
			// A missing or empty invoiceid goes to failure without touching the bean's invoice
			// text.
			if (invoiceid == null || "".equals(invoiceid))
			{
				return getActionForward(mapping, "failure", request, response);
			}

			editInvoice(invoiceid, request, showInvoiceBean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().log(e, "", userName, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Sets the right buttons of the bean.
	 *
	 * @param request HttpServletRequest
	 * @param bean ShowInvoiceBean
	 */
	private void setRightButtons(HttpServletRequest request, ShowInvoiceBean bean)
	{
		bean.setRightButtons(ShowInvoiceBean.RIGHT_BUTTONS);
	}

	/**
	 * Loads the invoice with the given id into the bean.
	 */
	private void editInvoice(String invoiceid, HttpServletRequest request, ShowInvoiceBean bean)
	{
		if (request == null || bean == null)
		{
			return;
		}

		try
		{
			bean.setInvoice(bean.getInvoice(request, invoiceid));
		}
		catch (Exception ex)
		{
			// A loading error becomes the displayed invoice text, wrapped in a div, so the page
			// still renders and execute returns success.
			bean.setInvoice("<div>" + ex.getMessage() + "</div>");
		}
	}

}
