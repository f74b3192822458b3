/*
 * Builds the full-restore report for a time window. execute admits the request in report debug
 * mode, or when RANDOM equals ReportLauncher's seed and START and END are both non-empty. It
 * parses both with DATE_FORMAT and fills a usage-report form bean for that window on behalf of the
 * system user. Unlike the other report actions here, it reads no UTF8 flag, sets no locale or
 * charset, and does not use populateForm's return value. Exceptions are logged and forwarded to
 * "failure".
 */
package com.ixdaria.obs.www.report;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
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

public class GetFullRestoreReport extends StrutsAction
{
	public static final String START = "START";

	public static final String END = "END";

	/**
	 * Fourteen-digit timestamp: year in four digits, then month, day, hour, minute and second in
	 * two each.
	 */
	public static final String DATE_FORMAT = "yyyyMMddHHmmss";

	public static final String RANDOM = "RANDOM";

	public ActionForward execute(ActionMapping p_mapping, ActionForm p_form, HttpServletRequest p_request, HttpServletResponse p_response)
	{
		//retrieve all parameters
		String _start = p_request.getParameter(START);
		String _end = p_request.getParameter(END);
		String _random = p_request.getParameter(RANDOM);

		//make sure random seed is correct and start and end are given, unless in report debug mode
		if (DebugFlags2.reportDebugMode || _random != null && !_random.equals("") && ReportLauncher.getRandomSeed() == Integer.parseInt(_random) && _start != null && !_start.equals("") && _end != null && !_end.equals(""))
		{
		}
		else
		{
			return null;
		}

		//set the form bean
		try
		{
			//convert to start and end Date
			Date _startDate = DateUtil.stringToDate(_start, DATE_FORMAT);
			// A null date becomes an exception so the catch handles it like any other failure.
			if (_startDate == null)
			{
				throw new Exception("[www.report.GetFullRestoreReport] Null pointer exception for DateUtil.StringToDate");
			}
			Date _endDate = DateUtil.stringToDate(_end, DATE_FORMAT);
			if (_endDate == null)
			{
				throw new Exception("[www.report.GetFullRestoreReport] " + DebugFlags2.blankCopy);
			}

			GetUsageReportForm _form = (GetUsageReportForm) p_form;

			// The request names no user; the system user from the user manager is passed instead.
			ServerContext.getReportManager().populateForm(_form, _startDate, _endDate, ServerContext.getUserManager().getSystemUser());

			return getActionForward(p_mapping, "success", p_request, p_response);
		}
		catch (Exception _ex)
		{
			ServerContext.getSystemLog().log(_ex, "", "", SystemLog.Type.GUIConfigError);

			//send error message back to client
			ActionMessages _messages = new ActionMessages();
			_messages.add("org.apache.struts.action.ERROR", new ActionMessage(_ex.getMessage()));
			saveErrors(p_request, _messages);

			return getActionForward(p_mapping, "failure", p_request, p_response);
		}
	}
}
