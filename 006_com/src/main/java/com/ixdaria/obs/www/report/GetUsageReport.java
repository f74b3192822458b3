/*
 * Builds a usage report for a time range. START and END arrive as fourteen-digit timestamps and
 * are parsed into dates; these and the optional login name go to the report manager, which fills
 * the form and returns the locale name that sets the response locale and character set. The seed
 * check, early null returns and failure path follow the other report actions.
 */
package com.ixdaria.obs.www.report;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetUsageReport extends StrutsAction
{
	public static final String START = "START";
	public static final String END = "END";
	/**
	 * Year, month, day, hour (00 to 23), minute and second run together, fourteen characters in
	 * all.
	 */
	public static final String DATE_FORMAT = "yyyyMMddHHmmss";
	public static final String RANDOM = "RANDOM";
	public static final String UTF8 = "UTF8";
	/**
	 * Here the login parameter key is "LOGIN_NAME", not "LOGIN" as in the other report actions.
	 */
	public static final String LOGIN_NAME = "LOGIN_NAME";

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String start = request.getParameter(START);
		String end = request.getParameter(END);
		String random = request.getParameter(RANDOM);
		boolean is_utf8 = "Y".equals(request.getParameter(UTF8));
		// The login name is not checked for null or empty; it is passed on as read.
		String loginName = request.getParameter(LOGIN_NAME);

		if (!DebugFlags2.reportDebugMode)
		{ // debug mode only tests for nullity of the start and end
			// Outside debug mode, RANDOM must equal ReportLauncher's current seed. With seed 12,
			// "12" passes, and null, "" or "13" end the request.
			if ((random == null) || random.equals("") || (ReportLauncher.getRandomSeed() != Integer.parseInt(random)))
			{
				return null;
			}
		}

		// Only START and END are required here; their format is checked later, when they are
		// parsed.
		if (start == null || start.equals("") || end == null || end.equals(""))
		{
			return null;
		}

		try
		{

			Date from = DateUtil.stringToDate(start, DATE_FORMAT);

			// A null parse result is turned into an exception so bad input reaches the failure
			// forward instead of the report manager.
			if (from == null)
			{
				throw new Exception("[www.report.GetUsageReport] Null pointer exception for DateUtil.StringToDate");
			}

			// END is parsed with the same pattern. Nothing in this method requires it to come
			// after START.
			Date to = DateUtil.stringToDate(end, DATE_FORMAT);

			if (to == null)
			{
				throw new Exception("[www.report.GetUsageReport] " + DebugFlags2.blankCopy);
			}

			GetUsageReportForm usageReportForm = (GetUsageReportForm) form;

			// The parsed range and the unchecked login name go to the manager, whose returned
			// locale name the Resource calls below depend on.
			String localeName = ServerContext.getReportManager().populateUsageReport(usageReportForm, from, to, loginName);

			Resource.setLocale(request, response, localeName);

			Resource.setCharSet(request, response, localeName, is_utf8);

			return getActionForward(mapping, "success", request, response);

		}
		catch (Exception e)
		{
			// Parse errors and report manager exceptions alike are logged here and then shown on
			// the failure forward.
			ServerContext.getSystemLogger().logException(e, "", loginName, SystemLog.Type.GUIConfigError);

			ActionMessages errors = new ActionMessages();

			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));

			saveErrors(request, errors);

			return getActionForward(mapping, "failure", request, response);
		}
	}

}
