/*
 * Builds the inactive-user report for one login. execute admits the request in report debug mode
 * or when RANDOM equals ReportLauncher's seed, and it needs a non-empty LOGIN. The report manager
 * fills the form for that login, and the returned locale is applied to the response's locale and
 * charset before the "success" forward. Exceptions are logged as GUI config errors and sent back
 * through "failure".
 */
package com.ixdaria.obs.www.report;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.report.bean.GetInactiveUserReportForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetInactiveUserReport extends StrutsAction
{
	public static final String LOGIN_NAME = "LOGIN";

	public static final String RANDOM = "RANDOM";

	public static final String UTF8 = "UTF8";

	public ActionForward execute(ActionMapping p_mapping, ActionForm p_form, HttpServletRequest p_request, HttpServletResponse p_response)
	{
		//retrieve all parameters
		String _login = p_request.getParameter(LOGIN_NAME);
		String _random = p_request.getParameter(RANDOM);
		boolean _isUtf8 = "Y".equals(p_request.getParameter(UTF8)) ? true : false;

		//make sure random seed is correct
		if (DebugFlags2.reportDebugMode || _random != null && !_random.equals("") && ReportLauncher.getRandomSeed() == Integer.parseInt(_random))
		{
			if (_login == null || _login.equals(""))
			{
				return null;
			}
		}
		else
		{
			return null;
		}

		//set the form bean
		try
		{
			GetInactiveUserReportForm _form = (GetInactiveUserReportForm) p_form;

			// Both Resource calls need the returned locale, so this call comes first.
			String _locale = ServerContext.getReportManager().populateForm(_form, _login);

			Resource.setLocale(p_request, p_response, _locale);
			Resource.setCharSet(p_request, p_response, _locale, _isUtf8);

			return getActionForward(p_mapping, "success", p_request, p_response);
		}
		catch (Exception _ex)
		{
			ServerContext.getSystemLog().log(_ex, _login, "", SystemLog.Type.GUIConfigError);

			//send error message back to client
			ActionMessages _messages = new ActionMessages();
			// The exception text is used as the ActionMessage key for the failure page.
			_messages.add("org.apache.struts.action.ERROR", new ActionMessage(_ex.getMessage()));
			saveErrors(p_request, _messages);

			return getActionForward(p_mapping, "failure", p_request, p_response);
		}
	}
}
