/*
 * Handles a batch request that sets the type (PAID or TRIAL) and/or the suspend date of one or
 * more users and answers with an XML <OK/> or <err> element. execute requires a "system" object in
 * the session, picks the administrator name for the change log, then calls updateType. updateType
 * splits LoginName and Owner on "*", pairs them by position, checks the optional date once, and
 * then for each user applies the changes, logs them and may run a JobTrigger.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.ChangeLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the web request for setting a user's type and/or suspend date according to the given values.
 */
public class UpdateUserType extends ApiStructsAction
{
	/**
	 * 
	 * 
	 * @param mapping the ActionMapping used to select this instance
	 * @param form the ActionForm containing data from the form submission
	 * @param request the HTTP request we received
	 * @param response the HTTP response we are creating
	 * 
	 * @return an ActionForward instance describing the next page to be displayed
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Without a "system" session attribute the request is forwarded to "system-logon" before
		// anything is written to the response.
		BackupJobQuery system = (BackupJobQuery) request.getSession().getAttribute("system");
		if (system == null)
		{
			return this.getActionForward(mapping, "system-logon", request, response);
		}
		response.setContentType("text/xml");
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		try
		{
			// Changes made by the system account are logged without an administrator name
			String temp = "";
			// temp stays empty only when both the login name and the encoded password match the
			// configured system account; any other administrator is named in the log.
			if (!system.getLoginName().equals(ServerContext.getSystemSettings().getSystemUser()) || !StringUtil.encode(system.getPassword()).equals(ServerContext.getSystemSettings().getSystemPwd()))
			{
				temp = system.getLoginName();
			}

			

				updateType(request, temp);
				writer.write("<OK/>");
			}
			catch (Exception e)
			{
				// Any exception, including the "Invalid date" checks and a missing Owner
				// parameter, ends up here as an <err> element with &, < and > escaped.
				writer.write(MessageFormat.format("<err>{0}</err>", escapeXml(e.getMessage())));
			}

			finally
			{
				writer.close();

			}
			// Returning null tells Struts not to forward, since the response body is already
			// written.
			return null;
		}

		/**
		 * This function set the user information according to
		 * the given parameters in request
		 * 
		 * @param request web request object send from client
		 * @param temp the administrator name recorded in the change log, empty for the system account
		 * 
		 */
	@SneakyThrows
	private void updateType(HttpServletRequest request, String temp)
	{
		String loginName = request.getParameter("LoginName");

		if (loginName == null || "".equals(loginName))
		{
			throw new BackupSetException("Login name cannot be empty.");
		}

		ArrayList loginNameList = new ArrayList();
		// For example "a*b" gives [a, b]; unlike owner names below, login names are not trimmed.
		if (loginName.indexOf("*") >= 0)
		{
			String[] temps = loginName.split("\\*");

			for (int i = 0; i < temps.length; i++)
			{
				loginNameList.add(temps[i]);
			}
		}
		else
		{
			loginNameList.add(loginName);
		}
		
		String type = request.getParameter("Type");
		String suspensionDate = request.getParameter("SuspendPaidUserDate");
		String parentNameStr = request.getParameter("Owner");
		
		ArrayList parentNameList = new ArrayList();
		// Owner is required here, because indexOf is called on it without a null check.
		if (parentNameStr.indexOf("*") >= 0)
		{
			String[] temps = parentNameStr.split("\\*");

			for (int i = 0; i < temps.length; i++)
			{
				parentNameList.add(temps[i].trim());
			}
		}
		else
		{
			parentNameList.add(parentNameStr);
		}
		
		// The current time is only a default; newDate is used only when a suspension date is
		// given.
		Date newDate = new Date();
				
		if(suspensionDate != null && suspensionDate.length() > 0)
		{
			// The date is read as day-month-year; a one-digit day or month is padded, so day 5 and
			// month 3 become 05 and 03 and are rebuilt as year-03-05. Fewer than three parts
			// throws and is reported as an error.
			String dateTemp [] = suspensionDate.split("-");
			String day = dateTemp[0];
			String month = dateTemp[1];
			String year = dateTemp[2];
				
			if(day.length() == 1) day = "0" + day;
			if(month.length() == 1) month = "0" + month;
			if(year.length() != 4 || month.length() != 2 || day.length() != 2) throw new Exception("Invalid date");	
		
			
			suspensionDate  = year + "-" + month + "-" + day;
			newDate = DateParser.parse(suspensionDate, "yyyy-MM-dd");
				
			Calendar cal = Calendar.getInstance();
			cal.setTime(newDate);
			
		
			int cMonth = cal.get(Calendar.MONTH) + 1; // Month start from 0
			int cYear = cal.get(Calendar.YEAR);
			
			// If the parser rolls an out-of-range day into another month, the month no longer
			// matches the input and the date is rejected.
			if(cMonth != Integer.parseInt(month) || cYear != Integer.parseInt(year)) throw new Exception("Invalid date");
			
		}
		
		int t = 0;
		boolean needJobTrigger = false;
		String parentName;
		for (int i = 0; i < loginNameList.size(); i++)
		{
			loginName = (String) loginNameList.get(i);
			// With no "*" in Owner every user gets the whole Owner value; otherwise user t gets
			// owner t, or "" once owners run out. LoginName "a*b*c" with Owner "x*y" gives a(x),
			// b(y) and c with no owner.
			parentName = parentNameStr.indexOf("*") < 0 ? parentNameStr : t < parentNameList.size() ? (String) parentNameList.get(t) : "";
			
			User user = ServerContext.getUserManager().getUser(loginName, parentName);
			
			ArrayList changeLogs = new ArrayList();
			
			String oldType = user.getType();
			UserSuspendSettings old = user.getUserSuspendSettings();
			// The old date is read before the settings are changed so the change log can compare
			// old and new values.
			long oldDate = old.getDate();
			
			if ("PAID".equals(type))
			{
				// The listener is called before setType, so user.getType() still returns the old
				// type TRIAL.
				if("TRIAL".equals(user.getType())) ServerContext.getUserTypeManager().getTypeChangeListener().onTypeChanged(user.getClientType(), type, user.getClientType(), user.getType(), JobTrigger.getUserInfo(user));
				
				user.setType(type);
				// needJobTrigger is not reset in the loop, so once set it stays true for the
				// remaining users.
				needJobTrigger = true;
			}
			else if("TRIAL".equals(type))
			{
				user.setType(type);
				needJobTrigger = true;		
			}			

			if(suspensionDate != null && suspensionDate.length() > 0)
			{

				old.setEnabled(true);
				old.setDate(newDate.getTime());
				
			}
			
			user.setUpdated(true);	
			
			ChangeLog.addChange(changeLogs, "type", oldType, user.getType());
			
			ChangeLog.addDateChange(changeLogs, "suspend date", oldDate, user.getUserSuspendSettings().getDate());
					
			// A log entry is written only when at least one change entry was added for this user.
			if (changeLogs.size() > 0)
			{
				String clientUser = loginName;
				if (parentName.length() > 0)
				{
					clientUser += "(" + parentName + ")";
				}
				String message = ChangeLog.buildMessage("[Batch Update] User: " + clientUser, changeLogs);
				ServerContext.getSystemLog().logChange(temp, message);	
			}
				

			if (needJobTrigger)
			{
				JobTrigger trigger = new JobTrigger();
				trigger.execute();	
			}		
			
			t++;
		}


	}

	private static String escapeXml(String text)
	{
		if (text == null)
		{
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
