/*
 * Answers an API request with one backup set's settings as an XML-style text fragment. execute
 * opens a UTF-8 writer on the response. getBackupSet checks the parameters, passes the login
 * details and backup set ID to the in-process JSON endpoint "/api/json/GetBackupSet.do", and loads
 * the same set from the server's user record. writeBackupSet then builds the whole BackupSet
 * element in one StringBuffer and writes it with a single call, mostly from the JSON data and
 * partly from the BackupSet object and a converted BackupSetConfig. Each private write helper
 * appends its child elements to that shared buffer in a fixed order, and any exception is logged
 * and returned as an err element instead.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.ApiStructsAction$JSONRespPair;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.BackupSetFilter;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBackupSet extends ApiStructsAction
{
	/**
	 * Replacement backup type names that writeStatusTag uses for ShadowProtect Bare Metal sets,
	 * which report "DATABASE" and "LOG".
	 */
	public final String COMPLETE = "COMPLETE";
	public final String INCREMENTAL = "INCREMENTAL";
			
	/**
	 * Lombok's SneakyThrows lets checked IOExceptions from the write in the catch block and the
	 * close in finally leave this method without a throws clause.
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response)
	{		
		// When memory debugging is on, heap totals are printed before and after the request
		// together with its query string, so the two lines can be paired.
		if(DebugFlags.memoryDebug)
		{
			Runtime rt = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " + String.format("[API:GetBackupSet](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + request.getQueryString());
		}
		
		response.setContentType("text/plain");
		Writer out = null;		
		
		final String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		
		// A missing Owner becomes an empty string, so UserKeyBuilder, the JSON request and the
		// user lookup all receive a non-null owner.
		if (owner == null) 
		{
			owner = "";
		}
		
		// The user key is built before the try block so the error logger can tag a failure with
		// it, even one raised while opening the writer.
		String userKey = UserKeyBuilder.appendAdminSuffix(loginName, owner);
		
		try
		{
			// Nothing reaches this writer until writeBackupSet's final single write, so a failure
			// while the buffer is being built leaves the response empty and the catch block writes
			// only the err element.
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");			
		
			getBackupSet(request, response, out, loginName, owner);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			ServerConfig.getSystemLogger().logError("[API:GetBackupSet]", e, userKey, "", Type.APIServiceError);
			
			// The message is escaped so markup characters in it cannot break the err element;
			// MessageFormat renders a null message as the text "null".
			out.write(MessageFormat.format("<err>{0}</err>", escapeXmlText(e.getMessage())));
		}
		finally
		{
			// Closing the writer flushes its buffered characters to the response stream; without
			// this the client could get a truncated or empty body.
			if (out != null)
				out.close();					
			
			if(DebugFlags.memoryDebug)
			{
				Runtime rt = Runtime.getRuntime();
				System.out.println("[Debug:MemoryUsage] " +  String.format("[API:GetBackupSet](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), rt.totalMemory(), rt.freeMemory()) + request.getQueryString());
			}
		}
		
		// A null ActionForward tells Struts the response is already written and no view should be
		// forwarded to.
		return null;
	}
	
	/**
	 * Escapes the three characters that matter in element text. Ampersands are replaced first so
	 * the entities added afterwards are not escaped again. For example, "a<b&c" becomes
	 * "a&lt;b&amp;c". Quotes are left as they are, and null passes through as null.
	 */
	private static String escapeXmlText(String s)
	{
		if (s == null)
			return null;
		
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	private void getBackupSet(HttpServletRequest request, HttpServletResponse response, Writer out, String loginName, String owner) throws Exception
	{			
		String backupId = request.getParameter("BackupSetID");				
		// Both parameters are checked with inherited ApiStructsAction helpers before any remote
		// call or user lookup is made.
		validateMandatoryParameter("BackupSetID", backupId);
		
		String statusOnly = request.getParameter("ShowStatusOnly");
		validateBooleanParam("ShowStatusOnly", statusOnly);
		// Only the exact value "Y" turns on status-only output. Any other value that passes the
		// boolean check gives the full output.
		boolean bShowStatusOnly = "Y".equals(statusOnly);
						
		// The caller's system credentials and identifiers are copied unchanged into the JSON
		// request, so the JSON endpoint applies its own authentication and lookup to the same
		// inputs.
		JSONObject jRequest = new JSONObject();
		jRequest.put("SysUser", request.getParameter("SysUser"));
		jRequest.put("SysPwd", request.getParameter("SysPwd"));		
		jRequest.put("LoginName", loginName);
		jRequest.put("Owner", owner);
		jRequest.put("BackupSetID", backupId);		
				
		JSONObject jResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jRequest, "/api/json/GetBackupSet.do");
		
		// getString throws if Status is absent. An "Error" status is turned into an exception
		// carrying the endpoint's message, which execute then reports as an err element.
		if (jResponse.getString("Status").equals("Error"))
		{
			throw new Exception(jResponse.getString("Message"));
		}
		
		JSONObject jData = jResponse.optJSONObject("Data");
		// The user record is loaded separately because some output values, such as last run times,
		// area statistics and the VMware CBT flag, come from the BackupSet object and not from the
		// JSON data.
		User user = ServerConfig.getUserManager().getUser(loginName, owner);
		BackupSet bset = user.getEffectiveBackupSetByID(backupId);
		
		// A set that the JSON endpoint returned but the user record lacks is reported as not
		// found, before any output is built.
		if (bset == null)
			throw new Exception("[Error] Backup set not found. ID: " + backupId);
		
		writeBackupSet(jData, user, bset, out, bShowStatusOnly);
	}
	
	/**
	 * Throws when BackupSetFilter marks the set as unsupported in version "6", and does nothing
	 * for a null set. The message names the set as 'Name (ID)' and its type. An application
	 * version clause is added only when the version is non-empty, and " with mode 'EWS'" is added
	 * only for the MAPI mail type in EWS mode. The message ends with " is not supported in "
	 * followed by o_sAPIVersion. SneakyThrows lets the checked Exception escape without a throws
	 * clause.
	 */
	@SneakyThrows
	public static void checkV6IncompatibleBackupSet(BackupSet bset, String o_sAPIVersion)
	{
		if(bset != null && BackupSetFilter.isUnsupportedInVersion(bset, "6"))
		{
			String sType = bset.getType();
			String sErr = "[Error] Backup set '" + bset.getName() + " (" + bset.getID() + ")', type '" + sType + "'";

			String sAppVer = bset.getApplicationVersion();
			
			if(sAppVer != null && !sAppVer.isEmpty())
			{
				boolean bShowMode = false;
				
				if("Microsoft Exchange Mail (MAPI)".equals(sType))
				{
					String sMode = bset.getExchangeServerMailMode();
					if("EWS".equals(sMode))
					{
						bShowMode = true;
					}
				}
				
				sErr += ", version '" + sAppVer + "'" + (bShowMode ? " with mode 'EWS'" : "");
			}	
			
			sErr += " is not supported in " + o_sAPIVersion;
			
			throw new Exception(sErr);
		}
	}
	
	private void writeBackupSet(JSONObject bsetJO, User user, BackupSet bset, Writer out, boolean bStatusOnly) throws Exception
	{
		String sInfo = null;
		
		// Here an unsupported set is not an error. The exception message is kept as info text and
		// the set is still written.
		try
		{
			checkV6IncompatibleBackupSet(bset, "v6 APIs");
		}
		catch(Exception ex)
		{
			sInfo = ex.getMessage();
		}
		
		// The entire element is assembled in memory and written only at the end, so a JSON read
		// failure anywhere below leaves the response untouched.
		StringBuffer buffer = new StringBuffer("");
		List<ApiStructsAction$JSONRespPair> jsonObjectList = new ArrayList<ApiStructsAction$JSONRespPair>();
		List<ApiStructsAction$JSONRespPair> jsonArrayList = new ArrayList<ApiStructsAction$JSONRespPair>();

		buffer.append("<BackupSet");
		// The JSON Id is used both as the ID attribute and as the key for UserConverter2 further
		// down.
		String id = bsetJO.getString("Id");
		buffer.append(getAttrib("ID", id));
		buffer.append(getAttrib("Name", bsetJO.getString("Name")));
		
		if (!bStatusOnly)
		{
			buffer.append(getAttrib("TransferBlockSize", bsetJO.getLong("TransferSize")));
			// The single FollowLink value is written under two attribute names.
			buffer.append(getAttrib("FollowSymbolicLink", bsetJO.getBoolean("FollowLink")));
			buffer.append(getAttrib("WindowsFollowLink", bsetJO.getBoolean("FollowLink")));
			buffer.append(getAttrib("Os", bsetJO.getString("Os")));
		}
		
		String sType = bsetJO.getString("Type");
		buffer.append(getAttrib("Type", sType));
		
		// Both objects are read with optJSONObject, so they are null when absent. getScheduleHost
		// tolerates null, but the child elements written later in full mode need both objects
		// present.
		JSONObject scheduleSettingsJO = bsetJO.optJSONObject("ScheduleSettings");
		JSONObject inFileDeltaSettingsJO = bsetJO.optJSONObject("InFileDeltaSettings");
		
		if (!bStatusOnly)
		{
			// The set is converted from the user record by its JSON Id. Several attributes below
			// take their values from this config's getters.
			BackupSetConfig s = UserConverter2.convertBackupSetById(user, id);
			
			buffer.append(getAttrib("AdminUsername", s.getDataDir()));
			buffer.append(getAttrib("AdminPassword", s.getWorkDir()));
			buffer.append(getAttrib("WorkingDir", s.getLogDir()));
			buffer.append(getAttrib("OracleSID", s.getBackupDir()));
			buffer.append(getAttrib("Port", s.getTempDir()));

			buffer.append(getAttrib("Host", s.getReportDir()));
			buffer.append(getAttrib("LogRetentionDays", bsetJO.getLong("LogRetentionDays")));
			buffer.append(getAttrib("NotesINI", s.getEncryptionKey()));
			buffer.append(getAttrib("BackupSystemState", s.isActive()));							
			
			buffer.append(getAttrib("LanDomain", bsetJO.getString("LanDomain")));
			buffer.append(getAttrib("LanUsername", bsetJO.getString("LanUsername")));
			buffer.append(getAttrib("LanPassword", bsetJO.getString("LanPassword")));
			
			buffer.append(getAttrib("EnableInFileDelta", inFileDeltaSettingsJO.getBoolean("Enabled")));
			buffer.append(getAttrib("MinDeltaFileSize", inFileDeltaSettingsJO.getLong("MinDeltaFileSize")));
			buffer.append(getAttrib("DeltaBlockSize", inFileDeltaSettingsJO.getInt("DeltaBlockSize")));
			buffer.append(getAttrib("MaxNumOfDelta", inFileDeltaSettingsJO.getInt("MaxNumOfDelta")));
			buffer.append(getAttrib("MaxDeltaRatio", inFileDeltaSettingsJO.getInt("MaxDeltaRatio")));
			
			buffer.append(getAttrib("EnableShadowCopy", bsetJO.getBoolean("ShadowCopyEnabled")));
			
			// Unlike the optional reads above, getJSONObject throws when ReminderSettings is
			// missing, so full output requires it.
			JSONObject reminderSettingsJO = bsetJO.getJSONObject("ReminderSettings");
			
			buffer.append(getAttrib("EnableOfflineBackup", reminderSettingsJO.getBoolean("OfflineBackupEnabled")));
						
			buffer.append(getAttrib("EnableLogoutBackup", reminderSettingsJO.getBoolean("LogoutBackupReminderEnabled")));
			buffer.append(getAttrib("LastBackupCompleted", bset.getLastBackupCompleteTime()));
			buffer.append(getAttrib("BackupIntervalDay", reminderSettingsJO.getInt("BackupIntervalDay")));
			buffer.append(getAttrib("BackupIntervalHour", reminderSettingsJO.getInt("BackupIntervalHour")));
			buffer.append(getAttrib("LogoutType", bsetJO.getString("LogoutType")));
			buffer.append(getAttrib("OfflineNotificiationDay", reminderSettingsJO.getInt("OfflineNotificationDay")));
			
			buffer.append(getAttrib("DeleteTempFile", bsetJO.getBoolean("DeleteTempFile")));
			buffer.append(getAttrib("DefaultDeltaType", inFileDeltaSettingsJO.getString("DefaultDeltaType")));
			
			// Three statistics snapshots are read in turn through the same variable: data area,
			// retention area, and total restore. The restore snapshot contributes only its
			// compressed size and file count.
			StatisticsBean sb = bset.getDataAreaStatistic();
			buffer.append(getAttrib("TotalUncompressedDataSize", sb.getUncompressedSize()));
			buffer.append(getAttrib("NumberOfFiles", sb.getFileCount()));
			buffer.append(getAttrib("TotalBackupSetSize", sb.getCompressedSize()));
			
			sb = bset.getRetentionAreaStatistic();
			buffer.append(getAttrib("TotalBSetRetainUncompress", sb.getUncompressedSize()));
			buffer.append(getAttrib("TotalBSetRetainFileNo", sb.getFileCount()));
			buffer.append(getAttrib("TotalBsetRetainFileSize", sb.getCompressedSize()));
			
			sb = bset.getTotalRestoreStatistic();
			buffer.append(getAttrib("TotalBsetRestoreSize", sb.getCompressedSize()));
			buffer.append(getAttrib("TotalBsetRestoreNo", sb.getFileCount()));
					
			// ScheduleHost is empty unless scheduling is enabled; see getScheduleHost.
			buffer.append(getAttrib("ScheduleHost", getScheduleHost(scheduleSettingsJO)));
						
			buffer.append(getAttrib("UploadPermission", bsetJO.getBoolean("UploadPermission")));
			// Version is filled only for the four application types that getVersion recognises,
			// and is empty otherwise.
			buffer.append(getAttrib("Version", getVersion(bsetJO, sType)));
			buffer.append(getAttrib("OfflineBackupComputerName", reminderSettingsJO.getString("OfflineBackupReminderComputerName")));
			buffer.append(getAttrib("LogoutBackupReminderComputerName", reminderSettingsJO.getString("LogoutBackupReminderComputerName")));
			
			buffer.append(getAttrib("CompressType", bsetJO.getString("CompressType")));
			buffer.append(getAttrib("OfflineShowReminder", reminderSettingsJO.getBoolean("ShowOfflineBackupReminder")));
			buffer.append(getAttrib("LastCdpBackupRun", bset.getLastCdpBackupStartTime()));			
			
			// Every set type other than "VMware Virtualization" reports true. For example, a
			// Hyper-V set always shows VmwareAutoEnableCbt as true, whatever its stored setting.
			boolean bAutoVmwareCbt = true;
			if(bset.getType().equals("VMware Virtualization"))
					bAutoVmwareCbt = bset.isVMwareAutoEnableCBT();
			
			buffer.append(getAttrib("VmwareAutoEnableCbt", bAutoVmwareCbt));
		}
		
		// This closes the opening tag, so everything appended after it becomes child content of
		// BackupSet.
		buffer.append(">");
		
		if (!bStatusOnly)
		{
			writeSelectedSrcs(bsetJO.getJSONArray("SelectedSourceList"), buffer);
			writeDeselectedSrcs(bsetJO.getJSONArray("DeselectedSourceList"), buffer);
		}
		
		// RunBackup is the only child element written in both modes.
		writeStatusTag(bsetJO.getJSONObject("RunBackupSettings"), sType, buffer);
		
		if (!bStatusOnly)
		{
			// The child order in full mode is fixed: the four schedule kinds, filters, retention,
			// pre and post commands, allowed IPs, local copy, in-file delta schedules, Cdp, and
			// then the encrypting key.
			writeDailySchedules(scheduleSettingsJO.getJSONArray("DailyScheduleList"), buffer);
			writeWeeklySchedules(scheduleSettingsJO.getJSONArray("WeeklyScheduleList"), buffer);
			writeMonthlySchedules(scheduleSettingsJO.getJSONArray("MonthlyScheduleList"), buffer);
			writeCustomSchedules(scheduleSettingsJO.getJSONArray("CustomScheduleList"), buffer);
	
			JSONObject filterSettingsJO = bsetJO.getJSONObject("FilterSettings");
			writeFilters(filterSettingsJO.getJSONArray("FilterList"), buffer);
			
			writeRetention(bsetJO, buffer);
			
			writePreCmds(bsetJO.getJSONArray("PreCommandList"), buffer);
			writePostCmds(bsetJO.getJSONArray("PostCommandList"), buffer);
			writeAllowedIPs(bsetJO.getJSONArray("AllowedIPList"), buffer);
	
			JSONObject localCopySettings = bsetJO.getJSONObject("LocalCopySettings");
			writeExtraLocalBackup(localCopySettings, buffer);
			writeDeltaWeeklySchedules(inFileDeltaSettingsJO, buffer);
			writeDeltaMonthlySchedules(inFileDeltaSettingsJO, buffer);
	
			writeV6Cdp(bsetJO, buffer);
					
			writeEncryptingKey(bsetJO.getJSONObject("EncryptionSettings"), buffer);
	
			for (ApiStructsAction$JSONRespPair jsonRespPair : jsonObjectList)
			{
				JSONObject jo = jsonRespPair.getJSONObj();
				String sTagName = jsonRespPair.getKey();
				buffer.append(getXmlTag(jo, sTagName));
			}
	
			for (ApiStructsAction$JSONRespPair jsonRespPair : jsonArrayList)
			{
				JSONArray jsonArray = jsonRespPair.getJSONArray();
				String sTagName = jsonRespPair.getKey();
	
				buffer.append(getXmlTag(jsonArray, sTagName));
			}
		}
		
		// The message caught from checkV6IncompatibleBackupSet is appended through getAttrib just
		// before the closing tag, in both modes.
		if (sInfo != null)
		{
			buffer.append(getAttrib("Info", sInfo));
		}

		buffer.append("</BackupSet>");

		// The single write is where output reaches the response writer.
		out.write(buffer.toString());
	}
	
	/**
	 * Returns an empty string for null data, a null or empty type, any type outside the four
	 * listed, or a missing ApplicationSettings object or Version key. Otherwise it returns the
	 * stored version. For example, "VMware Virtualization" with ApplicationSettings
	 * {"Version":"X"} gives "X". The "".equals check is null-safe, so the order of the null tests
	 * does not matter.
	 */
	private String getVersion(JSONObject bsetJO, String sType)
	{
		if ((bsetJO == null) || "".equals(sType) || (sType == null))
		{
			return "";
		}
		
		if (!("Microsoft Exchange Server".equals(sType)
			|| "Microsoft Windows Virtualization".equals(sType)
			|| "VMware Virtualization".equals(sType)
			|| "Microsoft Exchange Mail (MAPI)".equals(sType)))
		{
			return "";
		}
		
		JSONObject appSettings = null;
		
		try
		{
			appSettings = bsetJO.getJSONObject("ApplicationSettings");
		}
		catch(JSONException e)
		{
			return "";
		}
		
		try
		{
			return appSettings.getString("Version");
		}
		catch(JSONException e)
		{
			return "";
		}
	}
	
	/**
	 * Writes one self-closing ExtraLocalBackup element. The local copy's own retention policy is
	 * flattened into its EnableRetention, Period and Unit attributes.
	 */
	private void writeExtraLocalBackup(JSONObject localCopySettings, StringBuffer buffer)
	{
		if (localCopySettings == null)
		{
			return;
		}

		buffer.append("<");
		buffer.append("ExtraLocalBackup");
		buffer.append(getAttrib("ENABLED", localCopySettings.getBoolean("Enabled")));
		buffer.append(getAttrib("Zip", localCopySettings.getBoolean("Zip")));
		buffer.append(getAttrib("BackupTo", localCopySettings.getString("DestinationPath")));
		buffer.append(getAttrib("SkipOffsiteBackup", localCopySettings.getBoolean("SkipOffsiteBackup")));
		buffer.append(getAttrib("SetLocalCopyPermission", localCopySettings.getBoolean("SetPermission")));

		JSONObject localCopyRetentionSettings = localCopySettings.getJSONObject("LocalCopyRetentionPolicySettings");
		buffer.append(getAttrib("EnableRetention", localCopyRetentionSettings.getBoolean("Enabled")));
		buffer.append(getAttrib("Period", localCopyRetentionSettings.getLong("Period")));
		buffer.append(getAttrib("Unit", localCopyRetentionSettings.getString("Unit")));

		buffer.append("/>");
	}

	/**
	 * Writes one AllowedIP element per range. An empty array writes nothing.
	 */
	private void writeAllowedIPs(JSONArray allowedIPListJA, StringBuffer buffer)
	{
		for (int i = 0; i < allowedIPListJA.length(); i++)
		{

			JSONObject allowedIPJO = allowedIPListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("AllowedIP");
			buffer.append(getAttrib("ID", allowedIPJO.getString("Id")));
			buffer.append(getAttrib("StartIP", allowedIPJO.getString("StartIP")));
			buffer.append(getAttrib("EndIP", allowedIPJO.getString("EndIP")));
			buffer.append("/>");
		}
	}


	/**
	 * Writes one PostBackupCommand per entry. The JSON Command value is emitted as the Path
	 * attribute, and the element shape matches PreBackupCommand.
	 */
	private void writePostCmds(JSONArray postCmdListJA, StringBuffer buffer)
	{

		for (int i = 0; i < postCmdListJA.length(); i++)
		{

			JSONObject postCommandJO = postCmdListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("PostBackupCommand");
			buffer.append(getAttrib("ID", postCommandJO.getString("Id")));
			buffer.append(getAttrib("Name", postCommandJO.getString("Name")));
			buffer.append(getAttrib("Path", postCommandJO.getString("Command")));
			buffer.append(getAttrib("WorkingDir", postCommandJO.getString("WorkingDir")));
			buffer.append("/>");
		}
	}


  /**
   * Writes one PreBackupCommand per entry, with the same attribute mapping as the post commands.
   */
  private void writePreCmds(JSONArray preCmdListJA, StringBuffer buffer)
	{

		for (int i = 0; i < preCmdListJA.length(); i++)
		{

			JSONObject preCommandJO = preCmdListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("PreBackupCommand");
			buffer.append(getAttrib("ID", preCommandJO.getString("Id")));
			buffer.append(getAttrib("Name", preCommandJO.getString("Name")));
			buffer.append(getAttrib("Path", preCommandJO.getString("Command")));
			buffer.append(getAttrib("WorkingDir", preCommandJO.getString("WorkingDir")));
			buffer.append("/>");
		}
	}

	/**
	 * Writes RetentionPolicy with the unit and period as attributes and exactly one
	 * RetentionSetting child holding the advanced rules.
	 */
	private void writeRetention(JSONObject bsetJO, StringBuffer buffer)
	{

		buffer.append("<");
		buffer.append("RetentionPolicy");
		JSONObject retentionJO = bsetJO.getJSONObject("RetentionPolicySettings");

		buffer.append(getAttrib("Unit", retentionJO.getString("Unit")));
		buffer.append(getAttrib("Period", retentionJO.getLong("Period")));
		buffer.append(">");

		writeRetentionTimeList(retentionJO, buffer);

		buffer.append("</");
		buffer.append("RetentionPolicy");
		buffer.append(">");
	}
	
	private void writeRetentionTimeList(JSONObject retentionJO, StringBuffer buffer)
	{

		buffer.append("<");
		buffer.append("RetentionSetting");
		// The ID is the current time in milliseconds, so it changes between requests and is not a
		// stored identifier.
		buffer.append(getAttrib("ID", System.currentTimeMillis()));
		buffer.append(getAttrib("Name", "Default"));
		buffer.append(getAttrib("OverlapSensitive", retentionJO.getBoolean("OverlapSensitive")));

		buffer.append(">");

		writeTimeList(retentionJO.getJSONArray("AdvancedRetentionPolicyList"), buffer);

		buffer.append("</RetentionSetting>");
	}

	private void writeTimeList(JSONArray timeListJA, StringBuffer buffer)
	{
		for (int i = 0; i < timeListJA.length(); i++)
		{

			JSONObject timeListJO = timeListJA.getJSONObject(i);
			int numCopiesToKeep = timeListJO.getInt("NumbersToKeep");
			// Each advanced rule keeps its own ID, name, type, date type and copy count. The
			// weekday flags are always false, Day, Week and Month are "0", and Year is 0.
			writeCustomizedRetentionPolicy(buffer, timeListJO, numCopiesToKeep, false, false, false, false, false, false, false, "0", "0", "0", 0);
		}
	}
	
	/**
	 * A generic Setting writer. The attribute order is fixed, and only ID, Name, Type and DateType
	 * are read from the JSON entry, while the remaining values come from the parameters.
	 */
	private void writeCustomizedRetentionPolicy(StringBuffer buffer, JSONObject retentionJO,
			int numCopiesToKeep, boolean bSun, boolean bMon, boolean bTue, boolean bWed, boolean bThu, boolean bFri,
			boolean bSat, String day, String week, String month, int year)
	{

		buffer.append("<");
		buffer.append("Setting");
		buffer.append(getAttrib("ID", retentionJO.getString("Id")));
		buffer.append(getAttrib("Name", retentionJO.getString("Name")));
		buffer.append(getAttrib("Type", retentionJO.getString("Type")));
		buffer.append(getAttrib("NumOfCopiesToKeep", numCopiesToKeep));
		buffer.append(getAttrib("DateType", retentionJO.getString("DateType")));
		buffer.append(getAttrib("Sun", bSun));
		buffer.append(getAttrib("Mon", bMon));
		buffer.append(getAttrib("Tue", bTue));
		buffer.append(getAttrib("Wed", bWed));
		buffer.append(getAttrib("Thu", bThu));
		buffer.append(getAttrib("Fri", bFri));
		buffer.append(getAttrib("Sat", bSat));
		buffer.append(getAttrib("Day", day));
		buffer.append(getAttrib("Week", week));
		buffer.append(getAttrib("Month", month));
		buffer.append(getAttrib("Year", year));
		
		buffer.append("/>");
	}

	/**
	 * Writes each Filter with its flags as attributes and one Pattern child per PatternList entry.
	 * Each entry must be an object with a Pattern string.
	 */
	private void writeFilters(JSONArray filterListJA, StringBuffer buffer)
	{
		for (int i = 0; i < filterListJA.length(); i++)
		{
			JSONObject filterJO = filterListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("Filter");
			buffer.append(getAttrib("ID", filterJO.getString("Id")));
			buffer.append(getAttrib("Name", filterJO.getString("Name")));
			buffer.append(getAttrib("Type", filterJO.getString("Type")));
			buffer.append(getAttrib("TopDir", filterJO.getString("TopDir")));
			buffer.append(getAttrib("Include", filterJO.getBoolean("Include")));
			buffer.append(getAttrib("Only", filterJO.getBoolean("Only")));
			buffer.append(getAttrib("ApplyToDir", filterJO.getBoolean("ApplyToDir")));
			buffer.append(getAttrib("ApplyToFile", filterJO.getBoolean("ApplyToFile")));
			buffer.append(">");

			JSONArray patternListJA = filterJO.getJSONArray("PatternList");

			for (int j = 0; j < patternListJA.length(); j++)
			{
				String pattern = (patternListJA.getJSONObject(j)).getString("Pattern");
				writeXMLTag("Pattern", pattern, buffer);
			}

			buffer.append("</Filter>");
		}
	}
	
	/**
	 * Each entry may be a plain string or an object with a Src string. For example, ["a",
	 * {"Src":"b"}] gives two SelectedSource elements. Any other entry type raises a
	 * RuntimeException that names the failing index.
	 */
	private void writeSelectedSrcs(JSONArray jaSelected, StringBuffer out)
	{

		for (int i = 0; i < jaSelected.length(); i++)
		{
			Object source = jaSelected.get(i);

			if (source instanceof JSONObject)
			{
				JSONObject jsrc = (JSONObject) source;
				source = jsrc.getString("Src");
			}

			if (source instanceof String)
			{
				writeXMLTag("SelectedSource", (String) source, out);
			}
			else
			{
				throw new RuntimeException("[GetBackupSet.writeSelectedSrcs] Cannot extract source string, jaSelected[" + i + "]");
			}
		}
	}

	/**
	 * Same handling as writeSelectedSrcs, but every entry is written under the tag name
	 * DeseletedSource.
	 */
	private void writeDeselectedSrcs(JSONArray jaDeselected, StringBuffer out)
	{

		for (int i = 0; i < jaDeselected.length(); i++)
		{
			Object source = jaDeselected.get(i);

			if (source instanceof JSONObject)
			{
				JSONObject jsrc = (JSONObject) source;
				source = jsrc.getString("Src");
			}

			if (source instanceof String)
			{
				writeXMLTag("DeseletedSource", (String) source, out);
			}
			else
			{
				throw new RuntimeException("[GetBackupSet.writeDeselectedSrcs] Cannot extract source string, jaDeselected[" + i + "]");
			}
		}
	}
	
	/**
	 * Writes RunBackup with the run flag, the optional backup type and the job ID. optString
	 * returns null for a missing or JSON-null BackupType, and the attribute is then omitted. For a
	 * ShadowProtect Bare Metal set, "DATABASE" is written as COMPLETE and "LOG" as INCREMENTAL.
	 * All other types and values pass through unchanged.
	 */
	private void writeStatusTag(JSONObject runBackupSettingsJO, String sType, StringBuffer buffer)
	{
		String str = null;
		boolean bRun = runBackupSettingsJO.getBoolean("Enabled");
		buffer.append("<RunBackup");
		buffer.append(getAttrib("Run", bRun));
		str = runBackupSettingsJO.optString("BackupType", null);
		if (str != null)
		{
			if ("ShadowProtect Bare Metal".equals(sType) && str.equals("DATABASE"))
				buffer.append(getAttrib("BackupType", COMPLETE));
			else if ("ShadowProtect Bare Metal".equals(sType) && str.equals("LOG"))
				buffer.append(getAttrib("BackupType", INCREMENTAL));
			else
				buffer.append(getAttrib("BackupType", str));
		}
		buffer.append(getAttrib("JobID", runBackupSettingsJO.getString("BackupJobID")));
		buffer.append("/>");
	}
	
	/**
	 * Writes one DailySchedule per entry. LastUpdateTime and BackupInterval are renamed to
	 * LastUpdated and Interval.
	 */
	private void writeDailySchedules(JSONArray dailyScheduleListJA, StringBuffer buffer)
	{
		for (int i = 0; i < dailyScheduleListJA.length(); i++) 
		{

			JSONObject dailyScheduleJO = dailyScheduleListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("DailySchedule");
			buffer.append(getAttrib("ID", dailyScheduleJO.getString("Id")));
			buffer.append(getAttrib("Name", dailyScheduleJO.getString("Name")));
			buffer.append(getAttrib("Hour", dailyScheduleJO.getLong("Hour")));
			buffer.append(getAttrib("Minute", dailyScheduleJO.getLong("Minute")));
			buffer.append(getAttrib("Duration", dailyScheduleJO.getLong("Duration")));
			buffer.append(getAttrib("BackupType", dailyScheduleJO.getString("BackupType")));
			buffer.append(getAttrib("LastUpdated", dailyScheduleJO.getLong("LastUpdateTime")));
			buffer.append(getAttrib("Interval", dailyScheduleJO.getLong("BackupInterval")));
			buffer.append(getAttrib("EnableSkipBackup", dailyScheduleJO.getBoolean("SkipBackupEnabled")));			
			buffer.append("/>");
		}
	}

	/**
	 * Days must hold at least seven booleans, with index 0 as Sunday through index 6 as Saturday.
	 * A shorter array throws JSONException.
	 */
	private void writeWeeklySchedules(JSONArray weeklyScheduleListJA, StringBuffer buffer)
	{
		for (int i = 0; i < weeklyScheduleListJA.length(); i++) 
		{

			JSONObject weeklyScheduleJO = weeklyScheduleListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("WeeklySchedule");
			buffer.append(getAttrib("ID", weeklyScheduleJO.getString("Id")));
			buffer.append(getAttrib("Name", weeklyScheduleJO.getString("Name")));

			JSONArray daysJA = weeklyScheduleJO.getJSONArray("Days");
			buffer.append(getAttrib("Sun", daysJA.getBoolean(0)));
			buffer.append(getAttrib("Mon", daysJA.getBoolean(1)));
			buffer.append(getAttrib("Tue", daysJA.getBoolean(2)));
			buffer.append(getAttrib("Wed", daysJA.getBoolean(3)));
			buffer.append(getAttrib("Thu", daysJA.getBoolean(4)));
			buffer.append(getAttrib("Fri", daysJA.getBoolean(5)));
			buffer.append(getAttrib("Sat", daysJA.getBoolean(6)));
			buffer.append(getAttrib("Hour", weeklyScheduleJO.getInt("Hour")));
			buffer.append(getAttrib("Minute", weeklyScheduleJO.getInt("Minute")));
			buffer.append(getAttrib("Duration", weeklyScheduleJO.getInt("Duration")));
			buffer.append(getAttrib("BackupType", weeklyScheduleJO.getString("BackupType")));
			buffer.append(getAttrib("LastUpdated", weeklyScheduleJO.getLong("LastUpdateTime")));
			buffer.append(getAttrib("Interval", weeklyScheduleJO.getLong("BackupInterval")));
			buffer.append(getAttrib("EnableSkipBackup", weeklyScheduleJO.getBoolean("SkipBackupEnabled")));

			buffer.append("/>");
		}
	}

	/**
	 * Monthly entries are written under the tag name MonthSchedule. They carry Occurrence,
	 * Criteria and Date but no Interval attribute.
	 */
	private void writeMonthlySchedules(JSONArray monthlyScheduleListJA, StringBuffer buffer)
	{
		for (int i = 0; i < monthlyScheduleListJA.length(); i++) 
		{

			JSONObject monthlyScheduleJO = monthlyScheduleListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("MonthSchedule");
			buffer.append(getAttrib("ID", monthlyScheduleJO.getString("Id")));
			buffer.append(getAttrib("Name", monthlyScheduleJO.getString("Name")));
			buffer.append(getAttrib("Occurrence", monthlyScheduleJO.getString("Occurrence")));
			buffer.append(getAttrib("Criteria", monthlyScheduleJO.getString("Criteria")));
			buffer.append(getAttrib("Date", monthlyScheduleJO.getLong("Date")));
			buffer.append(getAttrib("Hour", monthlyScheduleJO.getLong("Hour")));
			buffer.append(getAttrib("Minute", monthlyScheduleJO.getLong("Minute")));
			buffer.append(getAttrib("Duration", monthlyScheduleJO.getLong("Duration")));
			buffer.append(getAttrib("BackupType", monthlyScheduleJO.getString("BackupType")));
			buffer.append(getAttrib("LastUpdated", monthlyScheduleJO.getLong("LastUpdateTime")));
			buffer.append(getAttrib("EnableSkipBackup", monthlyScheduleJO.getBoolean("SkipBackupEnabled")));
			buffer.append("/>");
		}
	}
	
	/**
	 * Unlike the other schedule kinds, a custom schedule's Date is read and written as a string.
	 */
	private void writeCustomSchedules(JSONArray scheduleListJA, StringBuffer buffer)
	{
		for (int i = 0; i < scheduleListJA.length(); i++) 
		{

			JSONObject customScheduleJO = scheduleListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("CustomSchedule");
			buffer.append(getAttrib("ID", customScheduleJO.getString("Id")));
			buffer.append(getAttrib("Name", customScheduleJO.getString("Name")));
			buffer.append(getAttrib("BackupType", customScheduleJO.getString("BackupType")));
			buffer.append(getAttrib("Date", customScheduleJO.getString("Date")));				
			buffer.append(getAttrib("Hour", customScheduleJO.getLong("Hour")));
			buffer.append(getAttrib("Minute", customScheduleJO.getLong("Minute")));
			buffer.append(getAttrib("Duration", customScheduleJO.getLong("Duration")));
			buffer.append(getAttrib("LastUpdated", customScheduleJO.getLong("LastUpdateTime")));
			buffer.append(getAttrib("EnableSkipBackup", customScheduleJO.getBoolean("SkipBackupEnabled")));
			buffer.append("/>");
		}
	}

	/**
	 * The weekly in-file delta schedule's Day array must have seven entries, with index 0 as
	 * Sunday. Each entry is written as a string attribute.
	 */
	private void writeDeltaWeeklySchedules(JSONObject jo, StringBuffer buffer) 
	{		
		JSONObject dwJO = null;
		
		buffer.append("<");
		buffer.append("DeltaWeeklySchedule");
		
		dwJO = jo.getJSONObject("WeeklyInFileDeltaSchedule");	
				
		JSONArray daysJA = dwJO.getJSONArray("Day");
		
		buffer.append(getAttrib("Sun", daysJA.getString(0)));
		buffer.append(getAttrib("Mon", daysJA.getString(1)));
		buffer.append(getAttrib("Tue", daysJA.getString(2)));
		buffer.append(getAttrib("Wed", daysJA.getString(3)));
		buffer.append(getAttrib("Thu", daysJA.getString(4)));
		buffer.append(getAttrib("Fri", daysJA.getString(5)));
		buffer.append(getAttrib("Sat", daysJA.getString(6)));		
		
		buffer.append("/>");

	}

	/**
	 * The Month array must have twelve entries, with index 0 as JAN through index 11 as DEC. A
	 * shorter array throws JSONException.
	 */
	private void writeDeltaMonthlySchedules(JSONObject jo, StringBuffer buffer)
	{		
		buffer.append("<");
		buffer.append("DeltaMonthlySchedule");

		JSONObject dmJO = jo.getJSONObject("MonthlyInFileDeltaSchedule");		
		
		JSONArray monthJA = dmJO.getJSONArray("Month");
		
		buffer.append(getAttrib("Date", dmJO.getInt("Date")));
		buffer.append(getAttrib("Occurrence", dmJO.getString("Occurrence")));
		buffer.append(getAttrib("Criteria", dmJO.getString("Criteria")));
		
		buffer.append(getAttrib("JAN", monthJA.getString(0)));
		buffer.append(getAttrib("FEB", monthJA.getString(1)));
		buffer.append(getAttrib("MAR", monthJA.getString(2)));
		buffer.append(getAttrib("APR", monthJA.getString(3)));
		buffer.append(getAttrib("MAY", monthJA.getString(4)));
		buffer.append(getAttrib("JUN", monthJA.getString(5)));
		buffer.append(getAttrib("JUL", monthJA.getString(6)));
		buffer.append(getAttrib("AUG", monthJA.getString(7)));
		buffer.append(getAttrib("SEP", monthJA.getString(8)));
		buffer.append(getAttrib("OCT", monthJA.getString(9)));
		buffer.append(getAttrib("NOV", monthJA.getString(10)));
		buffer.append(getAttrib("DEC", monthJA.getString(11)));
		
		buffer.append("/>");
	}

	/**
	 * Writes a Cdp element from CdpSettingsV6, which is required. The idle-backup CPU, network and
	 * input thresholds become attributes, and the CDP sources and filters become children.
	 */
	private void writeV6Cdp(JSONObject bsetJO, StringBuffer buffer)
	{			
		buffer.append("<");
		buffer.append("Cdp");

		JSONObject cdpJO = bsetJO.getJSONObject("CdpSettingsV6");
				
		buffer.append(getAttrib("EnableCDP", cdpJO.getBoolean("Enable")));
		buffer.append(getAttrib("CdpTimeMarkInterval", cdpJO.getInt("TimeMarkInterval")));
		buffer.append(getAttrib("CdpMinUpdateInterval", cdpJO.getInt("MinUpdateInterval")));
		buffer.append(getAttrib("Type", cdpJO.getString("Type")));
		buffer.append(getAttrib("ExcludeSystemFiles", cdpJO.getBoolean("ExcludeSystemFiles")));
		
		String sCompName = null;
		// ComputerName is optional: a JSONException is swallowed and the CdpComputerName attribute
		// is simply left out.
		try 
		{
			sCompName = cdpJO.getString("ComputerName");
		} 
		catch (JSONException e) 
		{}
		if (sCompName != null) buffer.append(getAttrib("CdpComputerName", sCompName));

		JSONObject idleBackupJO = cdpJO.getJSONObject("CdpBackupControlSettings");
		buffer.append(getAttrib("IdlebkpIsConsiderCpu", idleBackupJO.getBoolean("ConsiderCpuUsage")));
		buffer.append(getAttrib("IdlebkpCpuTsh", idleBackupJO.getLong("CpuUsage")));
		buffer.append(getAttrib("IdlebkpIsConsiderNwk", idleBackupJO.getBoolean("ConsiderNetworkTraffic")));
		buffer.append(getAttrib("IdlebkpNwkTsh", idleBackupJO.getLong("NetworkTraffic")));
		buffer.append(getAttrib("IdlebkpIsConsiderIpt", idleBackupJO.getBoolean("ConsiderInput")));
		buffer.append(getAttrib("IdlebkpIptObserveForSecond", idleBackupJO.getInt("ObserveInputForSecond")));
		buffer.append(">");

		writeCdpSelectedSrcs(cdpJO.getJSONArray("SelectedSourceList"), buffer);
		writeCdpFilters(cdpJO.getJSONArray("FilterList"), buffer);
						
		buffer.append("</Cdp>");
	}
	
	/**
	 * CDP source entries must be plain strings. Unlike writeSelectedSrcs, an object entry here
	 * throws JSONException.
	 */
	private void writeCdpSelectedSrcs(JSONArray cdpSelectedSourceListJA, StringBuffer buffer)
	{

		for (int i = 0; i < cdpSelectedSourceListJA.length(); i++) 
		{
			String selectedSource = cdpSelectedSourceListJA.getString(i);
			writeXMLTag("CdpSelectedSource", selectedSource, buffer);
		}
	}
	
	/**
	 * Writes CdpFilter elements like Filter, except that the Only attribute comes last.
	 */
	private void writeCdpFilters(JSONArray cdpFilterListJA, StringBuffer buffer)
	{
		for (int i = 0; i < cdpFilterListJA.length(); i++) 
		{
			JSONObject cdpFilterJO = cdpFilterListJA.getJSONObject(i);

			buffer.append("<");
			buffer.append("CdpFilter");
			buffer.append(getAttrib("ID", cdpFilterJO.getString("Id")));
			buffer.append(getAttrib("Name", cdpFilterJO.getString("Name")));
			buffer.append(getAttrib("Type", cdpFilterJO.getString("Type")));
			buffer.append(getAttrib("TopDir", cdpFilterJO.getString("TopDir")));
			buffer.append(getAttrib("Include", cdpFilterJO.getBoolean("Include")));
			buffer.append(getAttrib("ApplyToDir", cdpFilterJO.getBoolean("ApplyToDir")));
			buffer.append(getAttrib("ApplyToFile", cdpFilterJO.getBoolean("ApplyToFile")));
			buffer.append(getAttrib("Only", cdpFilterJO.getBoolean("Only")));
			buffer.append(">");
			JSONArray patternListJA = cdpFilterJO.getJSONArray("PatternList");

			for(int j=0; j<patternListJA.length(); j++) 
			{
				JSONObject patternJO = patternListJA.getJSONObject(j);
				String pattern = patternJO.getString("Pattern");
				writeXMLTag("Pattern", pattern, buffer);
			}

			buffer.append("</CdpFilter>");
		}
	}

	/**
	 * Returns without output for null input. A missing or JSON-null Key writes a placeholder
	 * element with type RESERVED, AES, ECB, length 256 and an empty key. Otherwise Type,
	 * Algorithm, Mode and KeyLength are all required.
	 */
	private void writeEncryptingKey(JSONObject encryptingKeyJO, StringBuffer buffer)
	{
		if (encryptingKeyJO == null) return;

		String key = encryptingKeyJO.optString("Key", null);

		if (key != null)
		{
			writeEncryptingKey(buffer, encryptingKeyJO.getString("Type"), encryptingKeyJO.getString("Algorithm"), encryptingKeyJO.getString("Mode"), encryptingKeyJO.getLong("KeyLength"), key);
		}
		else writeEncryptingKey(buffer, "RESERVED", "AES", "ECB", 256, "");
	}
	
	/**
	 * Writes the EncryptingKey element from explicit values, so the stored-key and placeholder
	 * paths produce the same attribute layout.
	 */
	private void writeEncryptingKey(StringBuffer buffer, String sKeyType, String sAlgo, String sMode, long iLength, String sKey)
	{
		buffer.append("<");
		buffer.append("EncryptingKey");
		buffer.append(getAttrib("KeyType", sKeyType));
		buffer.append(getAttrib("Algorithm", sAlgo));
		buffer.append(getAttrib("Mode", sMode));
		buffer.append(getAttrib("Length", iLength));
		buffer.append(getAttrib("Key", sKey));
		buffer.append("/>");
	}
	
	/**
	 * Returns an empty string for null settings or a disabled schedule. ComputerName is read only
	 * when Enable is true, so a disabled schedule may omit it.
	 */
	private String getScheduleHost(JSONObject scheduleSettingsJO)
	{
		if (scheduleSettingsJO == null) return "";

		boolean bEnable = scheduleSettingsJO.getBoolean("Enable");
		return (bEnable ? scheduleSettingsJO.getString("ComputerName") : "");
	}
	
}
