/*
 * Serves the setting change report for one login. After the seed and login checks, the report
 * manager fills the form bean and returns a locale name. That name sets the response locale and
 * character set before the success forward. Any exception is logged and reported through the
 * failure forward.
 */
package com.ixdaria.obs.www.report;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetSettingChangeReport extends StrutsAction
{
	public static final String LOGIN_NAME = "LOGIN";
	public static final String RANDOM = "RANDOM";
	public static final String UTF8 = "UTF8";

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{

		String loginName = request.getParameter(LOGIN_NAME);
		String random = request.getParameter(RANDOM);
		// Any value other than exactly "Y" leaves UTF-8 off when the character set is chosen.
		boolean is_utf8 = "Y".equals(request.getParameter(UTF8));
		
		if (!DebugFlags2.reportDebugMode)
		{ // debug mode only tests for nullity of the login
			// Unless debug mode is on, RANDOM must parse to the same int as ReportLauncher's seed.
			// For example, a seed of 77 accepts only "77"; null or "" stop at once.
			if ((random == null) || random.equals("") || (ReportLauncher.getRandomSeed() != Integer.parseInt(random)))
			{
				// A null forward means Struts renders nothing further for this request.
				return null;
			}
		}

		// Only the login is required here, and this holds in debug mode too.
		if (loginName == null || loginName.equals(""))
		{
			return null;
		}

		try
		{
			GetSettingChangeReportForm trialUserReminderForm = (GetSettingChangeReportForm) form;

			// The locale name returned here drives both setLocale and setCharSet, so those calls
			// must follow it.
			String localeName = ServerContext.getReportManager().populateSettingChangeReport(trialUserReminderForm, loginName);

			Resource.setLocale(request, response, localeName);

			Resource.setCharSet(request, response, localeName, is_utf8);

			return getActionForward(mapping, "success", request, response);

		}
		catch (Exception e)
		{
			// The login name is written to the system log with the exception before the error is
			// shown.
			ServerContext.getSystemLogger().logException(e, loginName, "", SystemLog.Type.GUIConfigError);

			ActionMessages errors = new ActionMessages();

			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));

			saveErrors(request, errors);

			// The "failure" forward receives the errors saved on the request just above.
			return getActionForward(mapping, "failure", request, response);
		}
	}
}
