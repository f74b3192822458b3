/*
 * Returns one user's details as a <User> element with <Contact> children, built mostly from the
 * JSON GetUser endpoint and partly from the local user record. execute reads LoginName, Owner and
 * Hostname, works out through isSkipLog whether to skip the second error log, and calls getUser.
 * getUser forwards SysUser and SysPwd with those values to /api/json/GetUser.do and turns a Status
 * of "Error" into an exception. It then writes attributes from the JSON Data object, together with
 * file counts and sizes summed over the local user's backup sets. Errors reach the client as <err>
 * elements after being logged.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.UserCacheManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUser
	extends ApiStructsAction
{
	private static final String[] attribNames = {
			"LoginName",
			"Owner",
			"Password",
			"UserId",
			"DisplayName",
			"Type",
			"ClientType",
			"Status",
			"Quota",
			"Timezone",
			"Language",
			"BackupDataFile",
			"BackupDataSize",
			"RecycleBinFile",
			"RecycleBinSize",
			"BackupDataUncompressSize",
			"RecycleBinUncompressSize",
			"AddOnModules",
			"MsExchangeQuota",
			"ExchangeMailboxQuota",
			"MsVmQuota",
			"VmwareQuota",
			"Bandwidth",
			"Notes",
			"UserHome",
			"RegistrationDate",
			"MailboxUsage",
			"SuspendPaidUser",
			"SuspendPaidUserDate",
			"LastBackup",
			"FileSizeLimit",
			"ExcludeNetworkShare",
			"Contacts",
			"BackupSetList",
			"AddUser",
			"BackupSetId",
			"CanEditAds",
			"ReplicateUser",
			"AdGroup"};
	private static final HashSet attribNameSet = new HashSet();

	static
	{
		for (int i = 0; i < attribNames.length; i++)
		{
			attribNameSet.add(attribNames[i]);
		}
	}

	@SneakyThrows
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
		
			HttpServletRequest request,
			HttpServletResponse response)
	{
		response.setContentType("text/plain");
		Writer writer = null;
		String loginName = request.getParameter("LoginName");
		String hostname = request.getParameter("Hostname");
		String owner = request.getParameter("Owner");
		ServerContext.getInstance();
		String user = UserAccessManager.appendOwnerSuffix(loginName, owner);
		// Worked out before handling starts, so the check runs on every request, even ones that
		// succeed.
		boolean skipLog = isSkipLog(request);

		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			getUser(request, response, writer, loginName, owner, hostname);
		}
		catch (AccessDeniedException e)
		{
			String errMsg = MessageFormat.format("<err>{0}</err>", new Object[]
			{ e.getMessage() });

			// if AccessDeniedException is thrown by target server, do NOT log it again.
			if (!request.getRemoteHost().equals(ServerContext.getServerConfigForm().getRdrHost()))
			{
				// Access denials are logged as APIServiceInfo rather than as errors, and only when
				// the remote host string differs from the configured RdrHost; the client gets the
				// same <err> text either way.
				ServerContext.getSystemManager().logMessage(errMsg, user, "", SystemLog.Type.APIServiceInfo);
			}

			writer.write(errMsg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Every other exception is logged under the tag [Api][GetUser], with the stack trace
			// also printed to standard error.
			ServerContext.getSystemManager().logException("[Api][GetUser]", e, user, "", SystemLog.Type.APIServiceError);

			String errMsg = MessageFormat.format("<err>{0}</err>", new Object[]
			{ e.getMessage() });
			// A second log entry is written, on top of the logException call above, unless the
			// request came from the configured target server.
			if (!skipLog)
			{
				ServerContext.getSystemManager().logException(errMsg, e, user, "", SystemLog.Type.APIServiceError);
			}
			writer.write(errMsg);
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
		return null;
	}

	// true if the request carries the id of the configured target server
	private boolean isSkipLog(HttpServletRequest request)
	{
		// The target server id is fetched with the RdrLoginName, RdrPassword, RdrProtocol, RdrHost
		// and RdrPort settings and compared with the FromServer parameter. A missing FromServer
		// gives false through equals. A non-numeric port, a null fetched id or any other exception
		// also gives false, so logging is kept whenever the check cannot be completed.
		try
		{
			String serverId = request.getParameter("FromServer");
			EditServerConfigForm esForm = ServerContext.getServerConfigForm();
			String targetServerId = UserCacheManager.fetchServerUid(esForm.getRdrLoginName(), esForm.getRdrPassword(), esForm.getRdrProtocol(), esForm.getRdrHost(), Long.parseLong(esForm.getRdrPort()));
			return targetServerId.equals(serverId);
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * Writes nothing when the JSON reply has no Data object; every required key read below throws
	 * JSONException if absent, which execute catches and reports as <err>.
	 */
	@SneakyThrows
	private void getUser(
			HttpServletRequest request,
			HttpServletResponse response,
			Writer writer,
			String loginName,
			String owner,
			String hostname)
	{
			JSONObject jsonRequest = new JSONObject();
			// The caller's SysUser and SysPwd are passed on unchanged, so the JSON endpoint
			// receives the same credentials as this request.
			jsonRequest.put("SysUser", request.getParameter("SysUser"));
			jsonRequest.put("SysPwd", request.getParameter("SysPwd"));
			jsonRequest.put("LoginName", loginName);
			jsonRequest.put("Owner", owner);
			jsonRequest.put("Hostname", hostname);
			// The reply must carry a Status string; for "Error" its Message becomes the exception
			// text that execute returns to the client.
			JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonRequest, "/api/json/GetUser.do");
			if (jsonResponse.getString("Status").equals("Error"))
			{
				throw new Exception(jsonResponse.getString("Message"));
			}
			JSONObject jsonData = null;
			// A missing or non-object Data leaves jsonData null, which skips the whole block below
			// and leaves the response body empty.
			try
			{
				jsonData = (JSONObject) jsonResponse.getJSONObject("Data");
			}
			catch (JSONException ex)
			{
				// do nothing
			}

			List contactList = new ArrayList();
			List userList = new ArrayList();
			if (jsonData != null)
			{
				StringBuffer data = new StringBuffer("");
				data.append("<User");
				// LoginName echoes the request parameter rather than the JSON reply, while the
				// JSON Type field is emitted under the name UserType.
				data.append(getAttrib("LoginName", loginName));
				data.append(getAttrib("Owner", jsonData.getString("Owner")));
				data.append(getAttrib("UserId", jsonData.getString("UserId")));
				data.append(getAttrib("Alias", jsonData.getString("Alias")));
				data.append(getAttrib("UserType", jsonData.getString("Type")));
				data.append(getAttrib("ClientType", jsonData.getString("ClientType")));
				data.append(getAttrib("Status", jsonData.getString("Status")));
				data.append(getAttrib("Quota", jsonData.getLong("Quota")));
				data.append(getAttrib("Timezone", jsonData.getString("Timezone")));
				data.append(getAttrib("Language", jsonData.getString("Language")));
				// The local lookup below gets an empty owner instead of null when the Owner
				// parameter was not sent.
				if (owner == null)
				{
					owner = "";
				}
			// File counts, sizes and the last backup time come from this local record, not from
			// the JSON reply.
			User user = ServerContext.getUserManager().getUser(loginName, owner);
				long dataNo = 0;
				long dataSize = 0;
				long retentionNo = 0;
				long retentionSize = 0;
			long dataSize_uncompress = 0;
			long retentionSize_uncompress = 0;
				// Totals span every destination of every backup set, keeping data area and
				// retention area apart. For example, two destinations with 10 and 5 data files and
				// compressed sizes 100 and 50 give DataFile 15 and DataSize 150.
				for (Iterator iter = user.getBackupSetList().iterator(); iter.hasNext();)
				{
					BackupSet backupSet = (BackupSet) iter.next();
					for (Iterator i = backupSet.getDestinationSettings().getDestinationList().iterator(); i.hasNext();)
					{
						AbstractDestination destination = (AbstractDestination) i.next();
						StatisticsBean statBean = destination.getStatistics().getDataArea();
						dataNo = dataNo + statBean.getFileCount();
						dataSize = dataSize + statBean.getCompressedSize();
					dataSize_uncompress = dataSize_uncompress + statBean.getUncompressedSize();
						statBean = destination.getStatistics().getRetentionArea();
						retentionNo = retentionNo + statBean.getFileCount();
						retentionSize = retentionSize + statBean.getCompressedSize();
					retentionSize_uncompress = retentionSize_uncompress + statBean.getUncompressedSize();
					}
				}
				data.append(getAttrib("DataFile", dataNo));
				data.append(getAttrib("DataSize", dataSize));
				data.append(getAttrib("RetainFile", retentionNo));
				data.append(getAttrib("RetainSize", retentionSize));
			// Uncompressed totals are summed alongside, from the same statistics beans, and
			// written after the compressed ones.
			data.append(getAttrib("UncompressedSize", dataSize_uncompress));
			data.append(getAttrib("UncompressedRetainSize", retentionSize_uncompress));
				// ModuleSettings supplies the module flags and quotas; each getBoolean or getLong
				// fails the request if its key is missing.
				JSONObject cloudObject = jsonData.getJSONObject("ModuleSettings");
				//EnableMSSQL
				boolean enable = cloudObject.getBoolean("MSSQLBackupEnabled");
				data.append(getAttrib("EnableMSSQL", enable));
				enable = cloudObject.getBoolean("MSExchangeBackupEnabled");
				data.append(getAttrib("EnableMSExchange", enable));
			long msExchangeQuota = cloudObject.getLong("MSExchangeDAGServerQuota");
			data.append(getAttrib("MsExchangeQuota", msExchangeQuota));
				enable = cloudObject.getBoolean("OracleBackupEnabled");
				data.append(getAttrib("EnableOracle", enable));
				enable = cloudObject.getBoolean("LotusNotesBackupEnabled");
				data.append(getAttrib("EnableLotusNotes", enable));
				enable = cloudObject.getBoolean("LotusDominoBackupEnabled");
				data.append(getAttrib("EnableLotusDomino", enable));
				enable = cloudObject.getBoolean("MySQLBackupEnabled");
				data.append(getAttrib("EnableMySQL", enable));
				enable = cloudObject.getBoolean("InFileDeltaEnabled");
				data.append(getAttrib("EnableInFileDelta", enable));
				enable = cloudObject.getBoolean("ShadowCopyEnabled");
				data.append(getAttrib("EnableShadowCopy", enable));
				enable = cloudObject.getBoolean("MSExchangeMailboxBackupEnabled");
				data.append(getAttrib("EnableExchangeMailbox", enable));
			long exchangeMailboxQuota = cloudObject.getLong("MSExMailboxQuota");
			data.append(getAttrib("ExchangeMailboxQuota", exchangeMailboxQuota));
				enable = cloudObject.getBoolean("NasClientEnabled");
				data.append(getAttrib("EnableNASClient", enable));
				// EnableDeltaMerge is always written as false and is not read from the reply.
				data.append(getAttrib("EnableDeltaMerge", false));
				enable = cloudObject.getBoolean("MSHyperVBackupEnabled");
				data.append(getAttrib("EnableMsVm", enable));
			long vmQuota = cloudObject.getLong("MSHyperVVMQuota");
			data.append(getAttrib("MsVmQuota", vmQuota));
				enable = cloudObject.getBoolean("VMwareBackupEnabled");
				data.append(getAttrib("EnableVMware", enable));
			vmQuota = cloudObject.getLong("VMwareVMQuota");
			data.append(getAttrib("VMwareQuota", vmQuota));
				data.append(getAttrib("Bandwidth", jsonData.getLong("Bandwidth")));
				data.append(getAttrib("Notes", jsonData.getString("Notes")));
				data.append(getAttrib("UserHome", jsonData.getString("HomeDir")));
				data.append(getAttrib("RegistrationDate", jsonData.getLong("RegistrationDate")));
				data.append(getAttrib("MailboxUsage", jsonData.getLong("MailboxUsage")));
				enable = jsonData.getJSONObject("UserSuspendSettings").getBoolean("Enabled");
				// The suspend flag is rendered as Y or N rather than true or false.
				data.append(getAttrib("SuspendPaidUser", enable ? "Y" : "N"));
				data.append(getAttrib("SuspendPaidUserDate", jsonData.getString("SuspendPaidUserDate")));
				//LastBackupDate: will get by CXP
				data.append(getAttrib("LastBackupDate", user.getLastBackupStartTime()));
				enable = cloudObject.getBoolean("CDPEnabled");
				data.append(getAttrib("EnableCDP", enable));
				enable = cloudObject.getBoolean("ShadowCopyEnabled");
				data.append(getAttrib("EnableShadowProtectBareMetal", enable));
				enable = cloudObject.getBoolean("MSWindowsSystemBackupEnabled");
				data.append(getAttrib("EnableWinServer2008BareMetal", enable));
				String groupPolicyFileSizeLimit = "";
				JSONObject groupPolicy = jsonData.getJSONObject("GroupPolicySettings");
				// FileSizeLimit is optional: a missing or non-numeric value leaves the string
				// empty and the attribute is left out, while a value such as 1048576 is written as
				// the text 1048576.
				try
				{
					groupPolicyFileSizeLimit = groupPolicy.getLong("FileSizeLimit") + "";
				}
				catch (JSONException je)
				{
					// do nothing
				}
				if (groupPolicyFileSizeLimit.length() > 0)
				{
					data.append(getAttrib("FileSizeLimit", groupPolicyFileSizeLimit));
				}
				// Unlike FileSizeLimit, ExcludeNetworkShare must be present in
				// GroupPolicySettings.
				data.append(getAttrib("ExcludeNetworkShare", groupPolicy.getBoolean("ExcludeNetworkShare")));
				// Closes the opening tag so that contacts follow as child elements, each written
				// as a self-closing <Contact> with Name and Email.
				data.append(">");
			JSONArray jsonArray = jsonData.getJSONArray("ContactList");
			// An empty ContactList gives a <User> element with no children; a missing ContactList
			// fails the request.
			for (int i = 0; i < jsonArray.length(); i++)
				{
				JSONObject contactDetail = jsonArray.getJSONObject(i);
				data.append("<Contact");
				data.append(getAttrib("Name", contactDetail.getString("Name")));
				data.append(getAttrib("Email", contactDetail.getString("Email")));
					data.append("/>");
				}
				data.append("</User>");
				// The element is built in a buffer and written once, so an exception anywhere
				// above leaves no partial <User> output, only the <err> written by execute.
				writer.write(data.toString());
			}
	}

	private void writeContact(Collection<Contact> collection, StringBuffer data)
	{
		Contact c;
		for (Iterator i = collection.iterator(); i.hasNext(); data.append("/>"))
		{
			c = (Contact) i.next();
			data.append("<Contact");
			data.append(getAttrib("Name", c.getName()));
			data.append(getAttrib("Email", c.getEmail()));
		}
	}
}
