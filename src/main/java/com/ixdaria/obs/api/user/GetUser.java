/*
 * Serves a user-information request by forwarding the caller's credentials, the user key and the
 * hostname to the internal JSON GetUser endpoint, then rewriting the reply as one XML-like User
 * element written as plain UTF-8 text. execute opens the writer, hands off to getUser, and on
 * failure writes an err element holding the exception message; the writer is closed in finally on
 * every path. Most attributes come from the JSON reply, but the data and retention statistics and
 * the last backup date come from the locally held User. How much gets logged depends on the
 * calling host and on the FromServer parameter checked by isSkipLog.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserCacheManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUser extends ApiStructsAction
{
	/**
	 * Fixed list of user field names; the static block below copies each one into
	 * userFieldNameSet.
	 */
	private static final String[] userFieldNames = {
		"LoginName", "Owner", "Password", "UserId", "DisplayName", "Type",
		"ClientType", "Status", "Quota", "Timezone", "Language",
		"BackupDataFile", "BackupDataSize",	"RecycleBinFile",
		"RecycleBinSize", "BackupDataUncompressSize", "RecycleBinUncompressSize", "AddOnModules",
		"MsExchangeQuota", "ExchangeMailboxQuota", "MsVmQuota", "VmwareQuota", "Bandwidth",
		"Notes", "UserHome", "RegistrationDate", "MailboxUsage", "SuspendPaidUser",
		"SuspendPaidUserDate", "LastBackup", "FileSizeLimit", "ExcludeNetworkShare", "Contacts",
		"BackupSetList", "AddUser", "BackupSetId", "CanEditAds", "ReplicateUser",
		"AdGroup"
	};

	private static final HashSet<String> userFieldNameSet =
		new HashSet<String>();

	/**
	 * Runs once when the class loads, before any request is served; a repeated name in the array
	 * would end up as a single entry in the set.
	 */
	static
	{
		for (int i = 0; i < userFieldNames.length; i++)
		{
			userFieldNameSet.add(userFieldNames[i]);
		}
	}

	/**
	 * The method serves a request for information about a user. All responses are written using the
	 * output stream.
	 * 
	 * @param am
	 *        the action mapping.
	 * @param form
	 *        the form bean.
	 * @param request
	 *        the servlet request.
	 * @param response
	 *        the servlet response.
	 * @return ActionForward null
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping am, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
	{
		// Paired with the block in finally, so the memory debug output shows total and free JVM
		// memory before and after the request, each tagged with the query string.
		if (DebugFlags.memoryDebug)
		{
			java.lang.Runtime rt = java.lang.Runtime.getRuntime();

			System.out.println("[Debug:MemoryUsage] " +
				String.format("[API:GetUser](before) %s:, Total: %s, Free: %s ",
					System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) +
				request.getQueryString());
		}

		response.setContentType("text/plain");
		Writer writer = null;
		String loginName = null;
		String hostname = null;
		String owner = null;

		loginName = request.getParameter("LoginName");
		hostname = request.getParameter("Hostname");
		owner = request.getParameter("Owner");

		// The combined name is used only as the user field of the log entries below.
		String username = UserKeyBuilder.appendAdminSuffix(loginName, owner);

		// Worked out before the try, so the generic catch can read it without repeating the server
		// UID lookup.
		boolean isSkipLog = isSkipLog(request);
		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			getUser(request, response, writer, loginName, owner, hostname);
		}
		catch (UserNotFoundException pe)
		{
			String msg = MessageFormat.format("<err>{0}</err>", new Object[] { pe.getMessage() });

			// A missing user is logged as info rather than error, and not at all when the request
			// comes from the configured Rdr host.
			if (!request.getRemoteHost().equals(ServerConfig.getServerConfigForm().getRdrHost()))
			{
				ServerConfig.getSystemLogger().logInfo(msg, username, "", SystemLog.Type.APIServiceInfo);
			}

			writer.write(msg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:GetUser]",
				e, username, "", SystemLog.Type.APIServiceError);

			String msg = MessageFormat.format("<err>{0}</err>", new Object[] { e.getMessage() });

			// Unless isSkipLog is true, the formatted message is logged as a second error entry in
			// addition to the one above.
			if (!isSkipLog)
			{
				ServerConfig.getSystemLogger().logError(msg,
					e, username, "", SystemLog.Type.APIServiceError);
			}

			writer.write(msg);
		}
		finally
		{
			// Closing the writer on both the success and error paths flushes the buffered UTF-8
			// text to the response; the null check covers a failure before the writer was created.
			if (writer != null)
			{
				writer.close();
			}

			if (DebugFlags.memoryDebug)
			{
				java.lang.Runtime rt = java.lang.Runtime.getRuntime();

				System.out.println("[Debug:MemoryUsage] " +
					String.format("[API:GetUser](after) %s:, Total: %s, Free: %s ",
						System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) +
					request.getQueryString());
			}
		}

		return null;
	}
	
	/**
	 * Returns true only when the FromServer parameter equals this server's UID, which is fetched
	 * using the Rdr login, password, protocol, host and port from the server config form. Any
	 * exception gives false; for example, an Rdr port of "abc" makes Long.parseLong throw, so the
	 * extra error entry in execute is written.
	 */
	private boolean isSkipLog(HttpServletRequest request) 
	{		
		try
		{
			String fromServer = request.getParameter("FromServer");
			EditServerConfigForm ndbg = ServerConfig.getServerConfigForm();
			
			String myServerUid = UserCacheManager.fetchServerUid(
				ndbg.getRdrLoginName(), ndbg.getRdrPassword(), ndbg.getRdrProtocol(), ndbg.getRdrHost(),
				Long.parseLong(ndbg.getRdrPort()));
				
			if (myServerUid.equals(fromServer))
			{
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		
		return false;
	}

	/***
	 * Get the user with the specified login name and owner.
	 * 
	 * @param loginName
	 * @param owner
	 */
	private void getUser(HttpServletRequest request, HttpServletResponse response,
		Writer writer, String loginName, String owner, String hostname)
		throws Exception
	{
		// Only used when getUserDebug is set, to tag the logged output with the current thread ID.
		String debugHeader = "[Debug:GetUserAPI] [V6][GetUser.getUser] Thread ID = " + Thread.currentThread().threadId();

		//get user from the JSON service
		JSONObject reqJSON = new JSONObject();
		// The caller's SysUser and SysPwd are passed through unchanged with the user key and
		// hostname, so the JSON endpoint receives the same credentials as this request.
		reqJSON.put("SysUser", request.getParameter("SysUser"));
		reqJSON.put("SysPwd", request.getParameter("SysPwd"));
		reqJSON.put("LoginName", loginName);
		reqJSON.put("Owner", owner);
		reqJSON.put("Hostname", hostname);

		JSONObject respJSON = Util.getJSONResponse(ContextListener.getServletContext(),
			request, response, reqJSON, "/api/json/GetUser.do");

		// An error status becomes an exception, and execute's generic catch writes its message
		// inside an err element.
		if (respJSON.getString("Status").equals("Error"))
		{
			throw new Exception(respJSON.getString("Message"));
		}

		JSONObject user = null;

		// If the reply has no Data object, user stays null and nothing is written, so the response
		// body is empty.
		try
		{
			user = respJSON.getJSONObject("Data");
		}
		catch (JSONException ex)
		{
			//some response may not have the Data
		}

		ArrayList<Contact> contactList =
			new ArrayList<Contact>();

		ArrayList<BackupSet> backupSets =
			new ArrayList<BackupSet>();

		if (user != null)
		{
			StringBuffer buf = new StringBuffer("");

			buf.append("<User");
			buf.append(getAttrib("LoginName", loginName));
			// Owner is taken from the JSON reply, while LoginName is echoed from the request
			// parameter.
			buf.append(getAttrib("Owner", user.getString("Owner")));
			buf.append(getAttrib("UserId", user.getString("UserId")));
			buf.append(getAttrib("Alias", user.getString("Alias")));
			buf.append(getAttrib("UserType", user.getString("Type")));
			buf.append(getAttrib("ClientType", user.getString("ClientType")));
			buf.append(getAttrib("Status", user.getString("Status")));
			buf.append(getAttrib("Quota", user.getLong("Quota")));
			buf.append(getAttrib("Timezone", user.getString("Timezone")));
			buf.append(getAttrib("Language", user.getString("Language")));
			// A missing owner becomes the empty string for the local look-up, unlike the JSON
			// request, which received the raw parameter.
			owner = owner == null ? "" : owner;
			User realuser = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName, owner);
			
			long dataFileCount = 0L;
			long dataSize = 0L;
			
			long retainFileCount = 0L;
			long retainSize = 0L;
					
			long uncompressedSize = 0L;
			long uncompressedRetainSize = 0L;

			// sum the data and retention area statistics over all destinations of all backup sets
			Collection<BackupSet> bsets = realuser.getBackupSetList();
			for (BackupSet bset : bsets)
			{
				Collection<AbstractDestination> adests = bset.getDestinationSettings().getDestinationList(); 
				for(AbstractDestination dest : adests)
				{
					// Each destination adds both its data-area and retention-area counters; for
					// example, two destinations holding 10 and 5 data files give DataFile="15".
					StatisticsBean dstats = dest.getStatistics().getDataArea();
					
					dataFileCount += dstats.getFileCount();
					dataSize += dstats.getCompressedSize();
					uncompressedSize += dstats.getUncompressedSize();
					
					dstats = dest.getStatistics().getRetentionArea();
					
					retainFileCount += dstats.getFileCount();
					retainSize += dstats.getCompressedSize();
					uncompressedRetainSize += dstats.getUncompressedSize();
				}
			}

			buf.append(getAttrib("DataFile", dataFileCount));
			buf.append(getAttrib("DataSize", dataSize));
			buf.append(getAttrib("RetainFile", retainFileCount));
			buf.append(getAttrib("RetainSize", retainSize));
			buf.append(getAttrib("UncompressedSize",uncompressedSize));
			buf.append(getAttrib("UncompressedRetainSize",uncompressedRetainSize));

			// org.json getters throw JSONException when a key is absent, so a missing module flag
			// stops the whole reply and turns it into an err element.
			JSONObject moduleSettings = user.getJSONObject("ModuleSettings");

			buf.append(getAttrib("EnableMSSQL", moduleSettings.getBoolean("MSSQLBackupEnabled")));
			buf.append(getAttrib("EnableMSExchange", moduleSettings.getBoolean("MSExchangeBackupEnabled")));
			buf.append(getAttrib("MsExchangeQuota", moduleSettings.getLong("MSExchangeDAGServerQuota")));
			buf.append(getAttrib("EnableOracle", moduleSettings.getBoolean("OracleBackupEnabled")));
			buf.append(getAttrib("EnableLotusNotes", moduleSettings.getBoolean("LotusNotesBackupEnabled")));
			buf.append(getAttrib("EnableLotusDomino", moduleSettings.getBoolean("LotusDominoBackupEnabled")));
			buf.append(getAttrib("EnableMySQL", moduleSettings.getBoolean("MySQLBackupEnabled")));
			buf.append(getAttrib("EnableInFileDelta", moduleSettings.getBoolean("InFileDeltaEnabled")));
			buf.append(getAttrib("EnableShadowCopy", moduleSettings.getBoolean("ShadowCopyEnabled")));
			buf.append(getAttrib("EnableExchangeMailbox", moduleSettings.getBoolean("MSExchangeMailboxBackupEnabled")));
			buf.append(getAttrib("ExchangeMailboxQuota", moduleSettings.getLong("MSExMailboxQuota")));
			
			buf.append(getAttrib("EnableNASClient", moduleSettings.getBoolean("NasClientEnabled")));
			// Always written as false, whatever the reply contains.
			buf.append(getAttrib("EnableDeltaMerge", false));
			
			buf.append(getAttrib("EnableMsVm", moduleSettings.getBoolean("MSHyperVBackupEnabled")));
			buf.append(getAttrib("MsVmQuota", moduleSettings.getLong("MSHyperVVMQuota")));
			buf.append(getAttrib("EnableVMware", moduleSettings.getBoolean("VMwareBackupEnabled")));
			buf.append(getAttrib("VMwareQuota", moduleSettings.getLong("VMwareVMQuota")));
			
			buf.append(getAttrib("Bandwidth", user.getLong("Bandwidth")));
			
			buf.append(getAttrib("Notes", user.getString("Notes")));
			buf.append(getAttrib("UserHome", user.getString("HomeDir")));
			buf.append(getAttrib("RegistrationDate", user.getLong("RegistrationDate")));
			buf.append(getAttrib("MailboxUsage", user.getLong("MailboxUsage")));

			// The boolean Enabled flag of UserSuspendSettings is rendered as "Y" or "N".
			buf.append(getAttrib("SuspendPaidUser", user.getJSONObject("UserSuspendSettings").getBoolean("Enabled") ?
				"Y" : "N"));
			buf.append(getAttrib("SuspendPaidUserDate", user.getString("SuspendPaidUserDate")));
			// Taken from the local User, not the JSON reply.
			buf.append(getAttrib("LastBackupDate", realuser.getLastBackupStartTime()));
			
			buf.append(getAttrib("EnableCDP", moduleSettings.getBoolean("CDPEnabled")));
			buf.append(getAttrib("EnableShadowProtectBareMetal", moduleSettings.getBoolean("ShadowCopyEnabled")));
			buf.append(getAttrib("EnableWinServer2008BareMetal", moduleSettings.getBoolean("MSWindowsSystemBackupEnabled")));

			// FileSizeLimit is optional: if getLong throws, the string stays empty and the
			// attribute is left out; a limit of 1048576 gives FileSizeLimit="1048576".
			String strFileSizeLimit = "";
			
			JSONObject groupPolicy = user.getJSONObject("GroupPolicySettings");
			try 
			{
				strFileSizeLimit = "" + groupPolicy.getLong("FileSizeLimit");
			}
			catch (JSONException je) 
			{
				//no value found, skip
			}
				
			if (strFileSizeLimit.length() > 0)
			{
				buf.append(getAttrib("FileSizeLimit", strFileSizeLimit));
			}
			
			// Unlike FileSizeLimit, ExcludeNetworkShare must be present or the whole reply fails.
			buf.append(getAttrib("ExcludeNetworkShare", groupPolicy.getBoolean("ExcludeNetworkShare")));
			// Closes the start tag so the Contact elements become children of User.
			buf.append(">");

			// Each contact becomes an empty Contact element with Name and Email; an empty array
			// yields a User element with no children.
			JSONArray contacts = user.getJSONArray("ContactList");
			for (int i = 0; i < contacts.length(); i++)
			{
				JSONObject c = contacts.getJSONObject(i);
				
				buf.append("<Contact");
				buf.append(getAttrib("Name", c.getString("Name")));
				buf.append(getAttrib("Email", c.getString("Email")));
				buf.append("/>");
			}

			// The debug log shows the buffer before the closing User tag is appended.
			if (DebugFlags.getUserDebug)
			{
				String log = debugHeader + " GetUser Output =" + buf.toString();
				ServerConfig.getSystemLogger().logInfo(log, "", "", SystemLog.Type.APIServiceInfo);
			}

			buf.append("</User>");

			writer.write(buf.toString());
		}
	}

	/**
	 * Appends one empty Contact element with Name and Email attributes for each Contact in the
	 * collection, the same shape getUser builds from the JSON contact list.
	 */
	private void writeContact(Collection<Contact> contacts, StringBuffer buf)
	{
		for (Iterator iter = contacts.iterator(); iter.hasNext();)
		{
			Contact contact = (Contact)iter.next();

			buf.append("<Contact");
			buf.append(getAttrib("Name", contact.getName()));
			buf.append(getAttrib("Email", contact.getEmail()));
			buf.append("/>");
		}
	}
}
