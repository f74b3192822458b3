/*
 * Adds a user through a plain-text API. execute calls addUser, which copies the request parameters
 * into a JSON object, turning Y flags into booleans and renaming a few keys. addUser passes that
 * object with the path /api/json/AddUser.do to Util.getJSONResponse. An Error status is thrown as
 * an Exception; execute then swaps certain known login-name, user-home and quota-ratio messages
 * for short codes, writes <err>…</err>, and logs the error with the caller's IP. Success is
 * written as <OK/>. Three static checks validate day-of-week, hour and minute strings.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

/**
 * An action class to add a user.
 * 
 * Parameters:
 *   - SysUser
 *   - SysPwd
 *   - LoginName
 *   - Owner
 *   - Password
 *   - Alias
 *   - Email
 *   - Language
 *   - Type
 *   - Timezone
 *   - Quota
 *   - SendWelcomeMail
 *   - SendWelcomeMailWithPW
 *   - UserHome
 *   - Notes
 *   - EnableMSSQL
 *   - EnableOracle
 *   - EnableLotusNotes
 *   - EnableMySQL
 *   - EnableInFileDelta
 *   - EnableExchangeMailbox
 *   - EnableNASClient
 *   - EnableCDP
 *   - EnableShadowProtectBareMetal
 *   - EnableShadowCopy
 *   - ExchangeMailboxQuota
 *   - EnableMsVm
 *   - MsVmQuota
 *   - EnableVMware
 *   - VMwareQuota
 *   - ClientType
 *   - AdGroup
 *   
 *   - Bandwidth <br>
 *   - SuspendPaidUser <br>
 *   - SuspendPaidUserDate <br>
 *   
 *   - Replicated <br>
 * 
 */
public class AddUser extends ApiStructsAction
{
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	throws Exception
	{
		response.setContentType("text/plain");
		
		// get parameters
		Writer writer = null;
		
		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		// Used to tag the log entry written on failure.
		String userKey = UserKeyBuilder.getUserKey(loginName, owner);
		
		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			addUser(request, response, owner, userKey, loginName);
			
			// <OK/> is written only when addUser returns, which means the reply's Status was not
			// Error.
			writer.write("<OK/>");
		}
		catch(Exception ex)
		{
			Exception e = ex;			

			// Each check below compares against the current e. Once e is replaced, its message is
			// a short code that matches none of the later texts, so at most one translation
			// applies. Example: 'The login name ends with dot(.)' is sent as
			// <err>ENDS_WITH_DOT</err>.
			if (e.getMessage().equals("The login name contains invalid characters."))
			{
				e = new DbsException("CONTAIN_INVALID_CHARACTERS");
			}
			
			if (e.getMessage().equals("The login name ends with dot(.)"))
			{
				e = new DbsException("ENDS_WITH_DOT");
			}
			
			if (e.getMessage().equals("No User Home is Available according to Auto User Home Allocation Settings"))
			{
				e = new DbsException("NO_TRIAL_HOME_AVAILABLE");
			}
			
			if ("The login name starts with dot(.)".equals(e.getMessage()))
			{
				e = new DbsException("STARTS_WITH_DOT");
			}
			
			if ("The login name starts with whitespace".equals(e.getMessage()))
			{
				e = new DbsException("LEADING_WHITE_SPACE");
			}
			
			if ("The login name ends with whitespace".equals(e.getMessage()))
			{
				e = new DbsException("TRAILING_WHITE_SPACE");
			}			
			
			// This text comes from MessageLookup for this request rather than being fixed, so it
			// matches only the message in the form that lookup returns.
			if (e.getMessage().equals(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.addNewUser.error.exceedMaxQPSRatio")))
			{
				e = new DbsException("EXCEED_MAX_QPS_RATIO");
			}

			// The reply is written before logging, so the client gets the <err> text even if
			// logging throws.
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			e.printStackTrace();
			
			// Doubled quotes are literal in MessageFormat, so this logs, for example,
			// Error='ENDS_WITH_DOT'. IP='<caller address>'., carrying the translated code rather
			// than the original text.
			String emsg2 = MessageFormat.format("[API:AddUser] Error=''{0}''. IP=''{1}''.", e.getMessage(), Util.getRemoteAddr(request));
			ServerContext.getSystemLog().logException(new Exception(emsg2), userKey, "", Type.APIServiceError);
			
			return null;
		}
		finally
		{
			if ( writer != null )
				writer.close();
		}
		
		return null;
	}
	
	private void addUser(
		HttpServletRequest request,
		HttpServletResponse response,
		String owner,
		String userKey,
		String loginName)
	throws Exception
	{
		JSONObject args = new JSONObject();

		args.put("SysUser", request.getParameter("SysUser"));
		args.put("SysPwd", request.getParameter("SysPwd"));
		
		args.put("LoginName", loginName);
		args.put("Owner", owner);
		
		args.put("Password", request.getParameter("Password"));
		// Alias is sent under the key DisplayName.
		args.put("DisplayName", request.getParameter("Alias"));
		args.put("Email", request.getParameter("Email"));
		args.put("Language", request.getParameter("Language"));
		args.put("Type", request.getParameter("Type"));
		args.put("Timezone", request.getParameter("Timezone"));
		args.put("Quota", request.getParameter("Quota"));
		args.put("Bandwidth", request.getParameter("Bandwidth"));
		args.put("UserHome", request.getParameter("UserHome"));
		args.put("Notes", request.getParameter("Notes"));
		args.put("SendWelcomeMail", request.getParameter("SendWelcomeMail"));
		args.put("SendWelcomeMailWithPW", request.getParameter("SendWelcomeMailWithPW"));
		// Y flags are compared case-insensitively; a missing or any other value becomes false.
		args.put("EnableMSSQL", "Y".equalsIgnoreCase(request.getParameter("EnableMSSQL")));
		args.put("EnableMSExchange", "Y".equalsIgnoreCase(request.getParameter("EnableMSExchange")));
		args.put("MsExchangeQuota", request.getParameter("MsExchangeQuota"));
		args.put("EnableOracle", "Y".equalsIgnoreCase(request.getParameter("EnableOracle")));
		args.put("EnableLotusNotes", "Y".equalsIgnoreCase(request.getParameter("EnableLotusNotes")));
		args.put("EnableLotusDomino", "Y".equalsIgnoreCase(request.getParameter("EnableLotusDomino")));
		args.put("EnableMySQL", "Y".equalsIgnoreCase(request.getParameter("EnableMySQL")));
		String sEnableInFileDelta = request.getParameter("EnableInFileDelta");
		// The fallback applies only when EnableInFileDelta is absent; an empty value does not fall
		// back.
		if (sEnableInFileDelta == null)
		{
			// fall back to the EnableDeltaBlock parameter
			sEnableInFileDelta = request.getParameter("EnableDeltaBlock");
		}
		// Unlike the other flags this comparison is case-sensitive, so 'y' gives false.
		args.put("EnableInFileDelta", "Y".equals(sEnableInFileDelta));
		args.put("EnableExchangeMailbox", "Y".equalsIgnoreCase(request.getParameter("EnableExchangeMailbox")));
		args.put("EnableNASClient", "Y".equalsIgnoreCase(request.getParameter("EnableNASClient")));
		args.put("EnableCDP", "Y".equalsIgnoreCase(request.getParameter("EnableCDP")));
		args.put("EnableShadowProtectBareMetal", "Y".equalsIgnoreCase(request.getParameter("EnableShadowProtectBareMetal")));
		args.put("EnableWinServer2008BareMetal", "Y".equalsIgnoreCase(request.getParameter("EnableWinServer2008BareMetal")));
		args.put("EnableShadowCopy", "Y".equalsIgnoreCase(request.getParameter("EnableShadowCopy")));
		args.put("ExchangeMailboxQuota", request.getParameter("ExchangeMailboxQuota"));
		args.put("EnableMsVm", "Y".equalsIgnoreCase(request.getParameter("EnableMsVm")));
		args.put("MsVmQuota", request.getParameter("MsVmQuota"));
		args.put("EnableVMware", "Y".equalsIgnoreCase(request.getParameter("EnableVMware")));
		// Read from VMwareQuota but sent as VmwareQuota.
		args.put("VmwareQuota", request.getParameter("VMwareQuota"));
		args.put("ClientType", request.getParameter("ClientType"));
        args.put("AdGroup", request.getParameter("AdGroup"));
        args.put("SuspendPaidUser", "Y".equalsIgnoreCase(request.getParameter("SuspendPaidUser")));
        args.put("SuspendPaidUserDate", request.getParameter("SuspendPaidUserDate"));
        args.put("Replicated", request.getParameter("Replicated"));
		
		JSONObject jo = Util.getJSONResponse(
			ContextListener.getServletContext(),
			request,
			response,
			args,
			"/api/json/AddUser.do");
	
		// Any Error status becomes a plain Exception carrying the reply's Message, which execute
		// may then translate.
		if (jo.getString("Status").equals("Error"))
		{
			throw new Exception(jo.getString("Message"));
		}
	}
	
	/**
	 * Accepts 1 to 7. A null or non-numeric value and an out-of-range one give the same
	 * DbsException naming sParameter; for example, '8' fails and '7' passes.
	 */
	public static void checkDayOfWeek(String sDayOfWeek, String sParameter) throws DbsException
	{
		int dow = 1;
		try
		{
		    dow = Integer.parseInt(sDayOfWeek);
		}
		catch (NumberFormatException ignore)
		{
			throw new DbsException("[Error] Parameter " + sParameter + " must be 1 - 7, where 1 is Sunday");
		}
		if (dow < 1 || dow > 7)
		{
			throw new DbsException("[Error] Parameter " + sParameter + " must be 1 - 7, where 1 is Sunday");
		}
	}

	/**
	 * Accepts 0 to 23, with the same message for bad format and bad range; for example, '24'
	 * fails.
	 */
	public static void checkHour(String sHourOfDay, String sParameter) throws DbsException
	{
		int hour = 0;
		try
		{
		    hour = Integer.parseInt(sHourOfDay);
		}
		catch (NumberFormatException ignore)
		{
			throw new DbsException("[Error] Parameter " + sParameter + " must be 0 - 23");
		}
		if (hour < 0 || hour > 23)
		{
			throw new DbsException("[Error] Parameter " + sParameter + " must be 0 - 23");
		}
	}
	
	/**
	 * Accepts only multiples of five from 0 to 55; for example, '15' passes while '7' and '60'
	 * fail. Padded text such as ' 5' fails to parse.
	 */
	public static void checkMinute(String sMinuteOfHour, String sParameter) throws DbsException
	{
		int minute = 0;
		try
		{
			minute = Integer.parseInt(sMinuteOfHour);
		}
		catch (NumberFormatException ignore)
		{
			throw new DbsException("[Error] Parameter " + sParameter + " must be 0 or 5 or 10 or 15 or 20 or 25 or 30 or 35 or 40 or 45 or 50 or 55");
		}
 		if (!(minute == 0 || minute == 5 || minute == 10 || minute == 15 || minute == 20 || minute == 25 || minute == 30 || minute == 35 || minute == 40 || minute == 45 || minute == 50 || minute == 55) )
		{
			throw new DbsException("[Error] Parameter " + sParameter + " must be 0 or 5 or 10 or 15 or 20 or 25 or 30 or 35 or 40 or 45 or 50 or 55");
		}
	}
}
