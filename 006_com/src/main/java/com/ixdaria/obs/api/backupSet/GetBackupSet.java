/*
 * Answers a backup-set lookup by reading LoginName, Owner, BackupSetID and ShowStatusOnly from the
 * request and passing the identity, the set ID and the caller's SysUser and SysPwd to the JSON
 * GetBackupSet endpoint. It then renders the returned Data object as one BackupSet element,
 * written to the response as UTF-8 text. execute owns the writer and the error handling,
 * getBackupSet validates the parameters and fetches the data, and writeBackupSet builds the whole
 * element in one StringBuffer. writeBackupSet hands that buffer to the write helpers, which append
 * child elements in a fixed order. Attribute values come from three places: the JSON data, the
 * user's local BackupSet (statistics and times), and a BackupSetConfig from UserMapper. Any
 * failure is logged and returned as an err element instead of the XML.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserNameUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBackupSet
        extends ApiStructsAction
{
    /**
     * Replacement values that writeStatusTag emits for ShadowProtect Bare Metal sets, whose JSON
     * BackupType values are DATABASE and LOG.
     */
    public final String COMPLETE = "COMPLETE";
    public final String INCREMENTAL = "INCREMENTAL";

    /**
     * Struts entry point; it returns null because the response body is written directly and no
     * forward is followed.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        response.setContentType("text/plain");
        Writer writer = null;
        // LoginName is not validated here; it flows as given into appendOwnerSuffix, the JSON
        // request and the user lookup.
        String loginname = request.getParameter("LoginName");
        String owner = request.getParameter("Owner");

        // A missing Owner becomes the empty string, so the suffix helper, the JSON request and
        // getUser all receive a non-null owner.
        if (owner == null)
        {
            owner = "";
        }

        // Must run before UserNameUtil, the system log and the user manager are used below.
        ServerContext.ensureInitialized();
        // Computed before the try block so the catch branch can log the error against the combined
        // owner name.
        String ownerFull = UserNameUtil.appendOwnerSuffix(loginname, owner);
        try
        {
            // The encoding is fixed to UTF8 for the body, which was declared text/plain above.
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            getBackupSet(request, response, writer, loginname, owner);
        }
        catch (Exception e)
        {
            // Every exception from getBackupSet ends up here, including failed parameter
            // validation, an Error status from the JSON endpoint and a missing JSON key. Each is
            // printed, logged as APIServiceError, and its message is wrapped in an err element as
            // the body. Because writeBackupSet writes its buffer only as its last step, a failure
            // while building leaves no partial XML ahead of the err element.
            e.printStackTrace();
            ServerContext.getSystemLog().logError("[Api][GetBackupSet]", e, ownerFull, "", Type.APIServiceError);
            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
        }
        finally
        {
            // Closing the writer flushes the encoded characters to the response stream; without
            // it, buffered output could be lost.
            if (writer != null)
                writer.close();
        }

        return null;
    }

    /**
     * Runs in a fixed order: validate the parameters, call the JSON endpoint, look up the local
     * user, then render. A failure at any step throws to execute before anything is written.
     */
    private void getBackupSet(HttpServletRequest request, HttpServletResponse response, Writer writer, String loginname, String owner) throws Exception
    {
        String backupSetID = request.getParameter("BackupSetID");
        // A missing BackupSetID throws before any remote call is made.
        validateMandatoryParameter("BackupSetID", backupSetID);
        String showStatusOnly = request.getParameter("ShowStatusOnly");
        // After validation, only the exact string Y selects status-only output; every other
        // accepted value, including lowercase y, gives the full element.
        validateBooleanParam("ShowStatusOnly", showStatusOnly);
        boolean isShowStatusOnly = "Y".equals(showStatusOnly);

        // The request carries the caller's SysUser and SysPwd unchanged, next to the login name,
        // the normalized owner and the set ID.
        JSONObject jsonReqObj = new JSONObject();
        jsonReqObj.put("SysUser", request.getParameter("SysUser"));
        jsonReqObj.put("SysPwd", request.getParameter("SysPwd"));
        jsonReqObj.put("LoginName", loginname);
        jsonReqObj.put("Owner", owner);
        jsonReqObj.put("BackupSetID", backupSetID);

        // The endpoint signals failure through its Status field; its Message becomes the exception
        // text that execute writes back to the client.
        JSONObject jsonRespObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqObj, "/api/json/GetBackupSet.do");
        if (jsonRespObj.getString("Status").equals("Error"))
            throw new Exception(jsonRespObj.getString("Message"));

        // A missing or non-object Data is swallowed here and jsonEntity stays null. writeBackupSet
        // reads it at once, so such a response still ends in execute's error branch.
        JSONObject jsonEntity = null;
        try
        {
            jsonEntity = jsonRespObj.getJSONObject("Data");
        }
        catch (JSONException e)
        {}
        // The local User is needed next to the JSON data. It provides the BackupSet object used
        // for statistics, completion and CDP times and the VMware flag, and it is also the input
        // to UserMapper.
        User user = ServerContext.getUserManager().getUser(loginname, owner);
        writeBackupSet(jsonEntity, user, user.getBackupSet(backupSetID), writer, isShowStatusOnly);
    }

    /**
     * write backup set properties
     * 
     * @param jsonObj JSON object of backup set detail
     * @param writer Writer
     */
    private void writeBackupSet(JSONObject jsonObj, User user, BackupSet backupSet, Writer writer, boolean isShowStatusOnly) throws Exception
    {
        // The whole element is assembled in memory and handed to the writer in a single write at
        // the end.
        StringBuffer sb = new StringBuffer("");
        List<JSONRespPair> subnode = new ArrayList<JSONRespPair>();
        List<JSONRespPair> toArray = new ArrayList<JSONRespPair>();

        sb.append("<BackupSet");
        // The ID comes from the JSON response, not from the request parameter; the same value
        // drives the UserMapper lookup below.
        String bsetID = jsonObj.getString("Id");
        sb.append(getAttrib("ID", bsetID));
        sb.append(getAttrib("Name", jsonObj.getString("Name")));

        // In status-only mode, the start tag carries only ID, Name and Type; these four
        // attributes, and everything else guarded the same way, appear only in the full view.
        if (!isShowStatusOnly)
        {
          sb.append(getAttrib("TransferBlockSize", jsonObj.getLong("TransferSize")));
          // The same FollowLink value is emitted under two attribute names.
          sb.append(getAttrib("FollowSymbolicLink", jsonObj.getBoolean("FollowLink")));
          sb.append(getAttrib("WindowsFollowLink", jsonObj.getBoolean("FollowLink")));
          sb.append(getAttrib("Os", jsonObj.getString("Os")));
        }

        // Type is read in both modes because it selects the Version key below and the
        // ShadowProtect mapping in writeStatusTag.
        String type = jsonObj.getString("Type");
        sb.append(getAttrib("Type", type));

        // A missing ScheduleSettings leaves this null instead of failing. Only the full view
        // dereferences it (ScheduleHost and the four schedule lists), so status-only requests
        // succeed without it.
        JSONObject scheduleSetting = null;
        try
        {
            scheduleSetting = jsonObj.getJSONObject("ScheduleSettings");
        }
        catch (Exception e)
        {
        }

        // Same pattern for InFileDeltaSettings. It is read only in the full view, for the delta
        // attributes here and for the two delta schedule elements later.
        JSONObject deltaSetting = null;
        try
        {
        	deltaSetting = jsonObj.getJSONObject("InFileDeltaSettings");
        }
        catch (Exception e)
        {
            
        }
        
        if (!isShowStatusOnly)
        {
          // Builds a BackupSetConfig from the local user and the JSON set ID; its getters supply
          // several attribute values on the following lines.
          BackupSetConfig reasonFormat = UserMapper.toBackupSet(user, bsetID);
          
          sb.append(getAttrib("AdminUsername", reasonFormat.getSourcePath()));
          sb.append(getAttrib("AdminPassword", reasonFormat.getTargetPath()));
          sb.append(getAttrib("WorkingDir", reasonFormat.getTempPath()));
          sb.append(getAttrib("OracleSID", reasonFormat.getLogPath()));
          sb.append(getAttrib("Port", reasonFormat.getExcludePattern()));
          sb.append(getAttrib("Host", reasonFormat.getIncludePattern()));

          // LogRetentionDays comes from the JSON data, not from the config object around it.
          sb.append(getAttrib("LogRetentionDays", jsonObj.getLong("LogRetentionDays")));
          sb.append(getAttrib("NotesINI", reasonFormat.getFilter()));
          sb.append(getAttrib("BackupSystemState", reasonFormat.isEnabled()));
          
          sb.append(getAttrib("LanDomain", jsonObj.getString("LanDomain")));
          sb.append(getAttrib("LanUsername", jsonObj.getString("LanUsername")));
          sb.append(getAttrib("LanPassword", jsonObj.getString("LanPassword")));

          
          // These getters throw JSONException when a key is missing or not numeric or boolean,
          // which sends the request to execute's error branch.
          sb.append(getAttrib("EnableInFileDelta", deltaSetting.getBoolean("Enabled")));
          sb.append(getAttrib("MinDeltaFileSize", deltaSetting.getLong("MinDeltaFileSize")));
          sb.append(getAttrib("DeltaBlockSize", deltaSetting.getInt("DeltaBlockSize")));
          sb.append(getAttrib("MaxNumOfDelta", deltaSetting.getInt("MaxNumOfDelta")));
          sb.append(getAttrib("MaxDeltaRatio", deltaSetting.getInt("MaxDeltaRatio")));
          
          sb.append(getAttrib("EnableShadowCopy", jsonObj.getBoolean("ShadowCopyEnabled")));

          // Unlike ScheduleSettings, ReminderSettings is required in the full view: getJSONObject
          // throws if it is absent.
          JSONObject reminderSetting = jsonObj.getJSONObject("ReminderSettings");
          sb.append(getAttrib("EnableOfflineBackup", reminderSetting.getBoolean("OfflineBackupEnabled")));
          sb.append(getAttrib("EnableLogoutBackup", reminderSetting.getBoolean("LogoutBackupReminderEnabled")));
          
          // The completion time comes from the local BackupSet, not from the JSON response.
          sb.append(getAttrib("LastBackupCompleted", backupSet.getLastBackupCompleteTime()));
          
          sb.append(getAttrib("BackupIntervalDay", reminderSetting.getInt("BackupIntervalDay")));
          sb.append(getAttrib("BackupIntervalHour", reminderSetting.getInt("BackupIntervalHour")));
          
          sb.append(getAttrib("LogoutType", jsonObj.getString("LogoutType")));
          sb.append(getAttrib("OfflineNotificiationDay", reminderSetting.getInt("OfflineNotificationDay")));
          sb.append(getAttrib("DeleteTempFile", jsonObj.getBoolean("DeleteTempFile")));
          
          sb.append(getAttrib("DefaultDeltaType", deltaSetting.getString("DefaultDeltaType")));
          
          // One variable is reused for three statistic groups. Data area gives uncompressed size,
          // file count and compressed size; retention area gives the same three; total restore
          // gives only compressed size and file count.
          StatisticsBean stats = backupSet.getDataAreaStatistic();
          sb.append(getAttrib("TotalUncompressedDataSize", stats.getUncompressedSize()));
          sb.append(getAttrib("NumberOfFiles", stats.getFileCount()));
          sb.append(getAttrib("TotalBackupSetSize", stats.getCompressedSize()));
          
          stats = backupSet.getRetentionAreaStatistic();
          sb.append(getAttrib("TotalBSetRetainUncompress", stats.getUncompressedSize()));
          sb.append(getAttrib("TotalBSetRetainFileNo", stats.getFileCount()));
          sb.append(getAttrib("TotalBsetRetainFileSize", stats.getCompressedSize()));
          
          stats = backupSet.getTotalRestoreStatistic();
          sb.append(getAttrib("TotalBsetRestoreSize", stats.getCompressedSize()));
          sb.append(getAttrib("TotalBsetRestoreNo", stats.getFileCount()));
          
          sb.append(getAttrib("ScheduleHost", scheduleSetting.getString("ComputerName")));
          sb.append(getAttrib("UploadPermission", jsonObj.getBoolean("UploadPermission")));
          
          // Version defaults to empty, and only four set types read a type-specific key. For
          // example, type VMware Virtualization reads VmVersion, while a plain file set emits
          // Version as an empty value.
          String version = "";
          
          if ("Microsoft Exchange Server".equals(type))
              version = jsonObj.getString("Version");
          else if ("Microsoft Windows Virtualization".equals(type))
              version = jsonObj.getString("MsVmVersion");
          else if ("VMware Virtualization".equals(type))
              version = jsonObj.getString("VmVersion");
          else if ("Microsoft Exchange Mail (MAPI)".equals(type))
              version = jsonObj.getString("MsMAPIExVersion");
          
          sb.append(getAttrib("Version", version));
          sb.append(getAttrib("OfflineBackupComputerName", reminderSetting.getString("OfflineBackupReminderComputerName")));
          sb.append(getAttrib("LogoutBackupReminderComputerName", reminderSetting.getString("LogoutBackupReminderComputerName")));
          sb.append(getAttrib("CompressType", jsonObj.getString("CompressType")));
          sb.append(getAttrib("OfflineShowReminder", reminderSetting.getBoolean("ShowOfflineBackupReminder")));
          
          sb.append(getAttrib("LastCdpBackupRun", backupSet.getLastCdpBackupStartTime()));
          
          // Defaults to true; only VMware sets report their stored CBT flag. The check uses the
          // local BackupSet type, not the JSON Type read above.
          boolean vmwareAutoEnableCbt = true;
          if (backupSet.getType().equals("VMware Virtualization"))
          {
            vmwareAutoEnableCbt = backupSet.isVMwareAutoEnableCBT();
          }
          sb.append(getAttrib("VmwareAutoEnableCbt", vmwareAutoEnableCbt));
        }
        
        // Closes the start tag; the child elements follow in the order below, which determines
        // their order in the output.
        sb.append(">");
        
        if (!isShowStatusOnly)
        {
          // Selected sources are written before deselected ones, both as one element per string
          // entry.
          writeSelectedSrcs(jsonObj.getJSONArray("SelectedSourceList"), sb);
          writeDeselectedSrcs(jsonObj.getJSONArray("DeselectedSourceList"), sb);
        }
        
        // RunBackup is the one child element written in both modes, so RunBackupSettings must be
        // present even for status-only requests.
        writeStatusTag(jsonObj.getJSONObject("RunBackupSettings"), type, sb);
        
        if (!isShowStatusOnly)
        {
          // Schedules are emitted grouped by kind: daily, weekly, monthly, then custom.
          writeDailySchedules(scheduleSetting.getJSONArray("DailyScheduleList"), sb);
          writeWeeklySchedules(scheduleSetting.getJSONArray("WeeklyScheduleList"), sb);
          writeMonthlySchedules(scheduleSetting.getJSONArray("MonthlyScheduleList"), sb);
          writeCustomSchedules(scheduleSetting.getJSONArray("CustomScheduleList"), sb);
          // FilterList is nested inside FilterSettings; a missing FilterSettings object throws.
          writeFilters(jsonObj.getJSONObject("FilterSettings").getJSONArray("FilterList"), sb);
          writeRetention(jsonObj, sb);
          
          writePreCmds(jsonObj.getJSONArray("PreCommandList"), sb);
          writePostCmds(jsonObj.getJSONArray("PostCommandList"), sb);
          writeAllowedIPs(jsonObj.getJSONArray("AllowedIPList"), sb);
          
          // getJSONObject throws when LocalCopySettings is absent, so the null check inside
          // writeExtraLocalBackup is never reached from this call.
          writeExtraLocalBackup(jsonObj.getJSONObject("LocalCopySettings"), sb);

          writeDeltaWeeklySchedules(deltaSetting, sb);
          writeDeltaMonthlySchedules(deltaSetting, sb);

          // writeV6Cdp reads CdpSettingsV6 from the top-level data object itself, not from a value
          // passed in.
          writeV6Cdp(jsonObj, sb);
          writeEncryptingKey(jsonObj.getJSONObject("EncryptionSettings"), sb);

          for (JSONRespPair p : subnode)
          {
              sb.append(getXmlTag(p.getJSONObj(), p.getKey())); 
          }
          for (JSONRespPair p : toArray)
          {
              sb.append(getXmlTag(p.getJSONArray(), p.getKey()));
          }
        }
        
        // Closes the root element in both modes.
        sb.append("</BackupSet>");
        
        writer.write(sb.toString());
    }

    /**
     * Emits one self-closing ExtraLocalBackup element, or nothing when given null.
     */
    private void writeExtraLocalBackup(JSONObject jsonObj, StringBuffer sb)
    {
        if (jsonObj == null)
          return;
        
        sb.append("<").append("ExtraLocalBackup");
        sb.append(getAttrib("ENABLED", jsonObj.getBoolean("Enabled")));
        sb.append(getAttrib("Zip", jsonObj.getBoolean("Zip")));
        sb.append(getAttrib("BackupTo", jsonObj.getString("DestinationPath")));
        sb.append(getAttrib("SkipOffsiteBackup", jsonObj.getBoolean("SkipOffsiteBackup")));
        sb.append(getAttrib("SetLocalCopyPermission", jsonObj.getBoolean("SetPermission")));
          
        // The nested local-copy retention settings are flattened into attributes of the same
        // element instead of becoming a child element.
        JSONObject jsonLocalCopyRetention = jsonObj.getJSONObject("LocalCopyRetentionPolicySettings");
        sb.append(getAttrib("EnableRetention", jsonLocalCopyRetention.getBoolean("Enabled")));
        sb.append(getAttrib("Period", jsonLocalCopyRetention.getLong("Period")));
        sb.append(getAttrib("Unit", jsonLocalCopyRetention.getString("Unit")));
       
        sb.append("/>");
    }

    /**
     * Writes one AllowedIP element per range, taken from StartIP and EndIP; an empty list writes
     * nothing.
     */
    private void writeAllowedIPs(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("AllowedIP");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("StartIP", jsonObj.getString("StartIP")));
          sb.append(getAttrib("EndIP", jsonObj.getString("EndIP")));
          sb.append("/>");
        }
    }

    /**
     * The JSON Command value is emitted as the Path attribute; pre- and post-commands share this
     * shape and differ only in element name.
     */
    private void writePostCmds(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("PostBackupCommand");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("Name", jsonObj.getString("Name")));
          sb.append(getAttrib("Path", jsonObj.getString("Command")));
          sb.append(getAttrib("WorkingDir", jsonObj.getString("WorkingDir")));
          sb.append("/>");
        }
    }

    /**
     * Same mapping as writePostCmds, with the PreBackupCommand element name.
     */
    private void writePreCmds(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("PreBackupCommand");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("Name", jsonObj.getString("Name")));
          sb.append(getAttrib("Path", jsonObj.getString("Command")));
          sb.append(getAttrib("WorkingDir", jsonObj.getString("WorkingDir")));
          sb.append("/>");
        }
    }

    /**
     * Wraps exactly one RetentionSetting child inside a RetentionPolicy element whose Unit and
     * Period come from RetentionPolicySettings.
     */
    private void writeRetention(JSONObject jsonObj, StringBuffer sb)
    {
        sb.append("<").append("RetentionPolicy");
        
        JSONObject jsonPolicy = jsonObj.getJSONObject("RetentionPolicySettings");
        sb.append(getAttrib("Unit", jsonPolicy.getString("Unit")));
        sb.append(getAttrib("Period", jsonPolicy.getLong("Period")));

        sb.append(">");
        
        writeRetentionTimeList(jsonPolicy, sb);
        sb.append("</").append("RetentionPolicy").append(">");
    }

    private void writeRetentionTimeList(JSONObject jsonObj, StringBuffer sb)
    {
        sb.append("<").append("RetentionSetting");
        // The ID is the current time in milliseconds, so it changes on every request and cannot
        // identify the setting across calls.
        sb.append(getAttrib("ID", System.currentTimeMillis()));
        // The name is always Default, since exactly one RetentionSetting is produced.
        sb.append(getAttrib("Name", "Default"));
        sb.append(getAttrib("OverlapSensitive", jsonObj.getBoolean("OverlapSensitive")));
        sb.append(">");

        writeTimeList(jsonObj.getJSONArray("AdvancedRetentionPolicyList"), sb);
        
        sb.append("</RetentionSetting>");
    }

    /**
     * Writes one Setting per advanced policy entry. Only NumbersToKeep comes from the entry as the
     * copy count; all seven day flags are false, Day, Week and Month are "0" and Year is 0,
     * whatever the entry holds.
     */
    private void writeTimeList(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          writeCustomizedRetentionPolicy(sb, jsonObj, jsonObj.getInt("NumbersToKeep"), false, false,
                                         false, false, false, false, false, "0", "0", "0", 0);
        }
    }

    /**
     * ID, Name, Type and DateType are read from the JSON entry; every other attribute is taken
     * from the arguments as passed.
     */
    private void writeCustomizedRetentionPolicy(StringBuffer sb, JSONObject jsonObj, int copyNumber, 
                                                boolean isSUN, boolean isMON, boolean isTUE, 
                                                boolean isWED, boolean isTHU, boolean isFRI, 
                                                boolean isSAT, String isDAY,
                                                String isWEEK, String isMONTH, int isYEAR)
    {
        sb.append("<").append("Setting");
        sb.append(getAttrib("ID", jsonObj.getString("Id")));
        sb.append(getAttrib("Name", jsonObj.getString("Name")));
        sb.append(getAttrib("Type", jsonObj.getString("Type")));
        sb.append(getAttrib("NumOfCopiesToKeep", copyNumber));
        sb.append(getAttrib("DateType", jsonObj.getString("DateType")));

        sb.append(getAttrib("Sun", isSUN));
        sb.append(getAttrib("Mon", isMON));
        sb.append(getAttrib("Tue", isTUE));
        sb.append(getAttrib("Wed", isWED));
        sb.append(getAttrib("Thu", isTHU));
        sb.append(getAttrib("Fri", isFRI));
        sb.append(getAttrib("Sat", isSAT));

        sb.append(getAttrib("Day", isDAY));
        sb.append(getAttrib("Week", isWEEK));
        sb.append(getAttrib("Month", isMONTH));
        sb.append(getAttrib("Year", isYEAR));
        sb.append("/>");

    }

    /**
     * Each Filter is written as an open tag with its attributes, then one Pattern child per
     * PatternList entry, then the closing tag, so patterns stay nested under their own filter.
     */
    private void writeFilters(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("Filter");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("Name", jsonObj.getString("Name")));
          sb.append(getAttrib("Type", jsonObj.getString("Type")));
          sb.append(getAttrib("TopDir", jsonObj.getString("TopDir")));
          sb.append(getAttrib("Include", jsonObj.getBoolean("Include")));
          sb.append(getAttrib("Only", jsonObj.getBoolean("Only")));
          sb.append(getAttrib("ApplyToDir", jsonObj.getBoolean("ApplyToDir")));
          sb.append(getAttrib("ApplyToFile", jsonObj.getBoolean("ApplyToFile")));
          sb.append(">");
          
          JSONArray jsonPatternArray = jsonObj.getJSONArray("PatternList");
          for (int j = 0; j < jsonPatternArray.length(); j++)
          {
            JSONObject jsonPatternObj = jsonPatternArray.getJSONObject(j);
            writeXMLTag("Pattern", jsonPatternObj.getString("Pattern"), sb);
          }
          sb.append("</Filter>");
        }
    }

    /**
     * Each string in the array becomes one SelectedSource element through writeXMLTag; an empty
     * array writes nothing.
     */
    private void writeSelectedSrcs(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
            writeXMLTag("SelectedSource", jsonArray.getString(i), sb);
        } 
    }

    /**
     * Mirrors writeSelectedSrcs for the deselected list, one element per string entry.
     */
    private void writeDeselectedSrcs(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          writeXMLTag("DeseletedSource", jsonArray.getString(i), sb);
        }
    }

    /**
     * Writes the self-closing RunBackup element from RunBackupSettings; the set type decides
     * whether the BackupType value is translated.
     */
    private void writeStatusTag(JSONObject jsonObj, String type, StringBuffer sb)
    {
        sb.append("<RunBackup");
        sb.append(getAttrib("Run", jsonObj.getBoolean("Enabled")));
        
        String bkpType = jsonObj.getString("BackupType");
        
        // ShadowProtect backup types are reported as COMPLETE / INCREMENTAL
        if ("ShadowProtect Bare Metal".equals(type))
        {
            // Example: for type ShadowProtect Bare Metal, DATABASE becomes COMPLETE, LOG becomes
            // INCREMENTAL, and any other value passes through. For every other set type, the value
            // passes through unchanged, even DATABASE.
            if ("DATABASE".equals(bkpType))
              sb.append(getAttrib("BackupType", COMPLETE));
            else if ("LOG".equals(bkpType))
              sb.append(getAttrib("BackupType", INCREMENTAL));
            else
              sb.append(getAttrib("BackupType", bkpType));
        }
        else
          sb.append(getAttrib("BackupType", bkpType));
        
        // BackupJobID is required; getString throws if it is absent.
        sb.append(getAttrib("JobID", jsonObj.getString("BackupJobID")));
        
        sb.append("/>");
    }

    /**
     * One DailySchedule per entry. LastUpdateTime and BackupInterval are emitted as LastUpdated
     * and Interval.
     */
    private void writeDailySchedules(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("DailySchedule");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("Name", jsonObj.getString("Name")));
          sb.append(getAttrib("Hour", jsonObj.getLong("Hour")));
          sb.append(getAttrib("Minute", jsonObj.getLong("Minute")));
          sb.append(getAttrib("Duration", jsonObj.getLong("Duration")));
          sb.append(getAttrib("BackupType", jsonObj.getString("BackupType")));
          sb.append(getAttrib("LastUpdated", jsonObj.getLong("LastUpdateTime")));
          sb.append(getAttrib("Interval", jsonObj.getLong("BackupInterval")));
          sb.append(getAttrib("EnableSkipBackup", jsonObj.getBoolean("SkipBackupEnabled")));
          sb.append("/>");
        }
    }

    private void writeWeeklySchedules(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("WeeklySchedule");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("Name", jsonObj.getString("Name")));
          
          // Days is read by position, index 0 for Sunday through 6 for Saturday, so it needs at
          // least seven boolean entries; a shorter array throws.
          JSONArray daysArray = jsonObj.getJSONArray("Days");
          sb.append(getAttrib("Sun", daysArray.getBoolean(0)));
          sb.append(getAttrib("Mon", daysArray.getBoolean(1)));
          sb.append(getAttrib("Tue", daysArray.getBoolean(2)));
          sb.append(getAttrib("Wed", daysArray.getBoolean(3)));
          sb.append(getAttrib("Thu", daysArray.getBoolean(4)));
          sb.append(getAttrib("Fri", daysArray.getBoolean(5)));
          sb.append(getAttrib("Sat", daysArray.getBoolean(6)));
          
          sb.append(getAttrib("Hour", jsonObj.getInt("Hour")));
          sb.append(getAttrib("Minute", jsonObj.getInt("Minute")));
          sb.append(getAttrib("Duration", jsonObj.getInt("Duration")));
          sb.append(getAttrib("BackupType", jsonObj.getString("BackupType")));
          sb.append(getAttrib("LastUpdated", jsonObj.getLong("LastUpdateTime")));
          sb.append(getAttrib("Interval", jsonObj.getLong("BackupInterval")));
          sb.append(getAttrib("EnableSkipBackup", jsonObj.getBoolean("SkipBackupEnabled")));
          sb.append("/>");
        }
    }

    /**
     * Monthly entries carry Occurrence, Criteria and Date instead of day flags, and have no
     * Interval attribute.
     */
    private void writeMonthlySchedules(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("MonthSchedule");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("Name", jsonObj.getString("Name")));
          sb.append(getAttrib("Occurrence", jsonObj.getString("Occurrence")));
          sb.append(getAttrib("Criteria", jsonObj.getString("Criteria")));
          sb.append(getAttrib("Date", jsonObj.getLong("Date")));
          sb.append(getAttrib("Hour", jsonObj.getLong("Hour")));
          sb.append(getAttrib("Minute", jsonObj.getLong("Minute")));
          sb.append(getAttrib("Duration", jsonObj.getLong("Duration")));
          sb.append(getAttrib("BackupType", jsonObj.getString("BackupType")));
          sb.append(getAttrib("LastUpdated", jsonObj.getLong("LastUpdateTime")));
          sb.append(getAttrib("EnableSkipBackup", jsonObj.getBoolean("SkipBackupEnabled")));
          sb.append("/>");
        }
    }

    /**
     * Custom schedules read Date as a string, while monthly schedules read it as a number, and
     * they carry no Interval.
     */
    private void writeCustomSchedules(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("CustomSchedule");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("Name", jsonObj.getString("Name")));
          sb.append(getAttrib("BackupType", jsonObj.getString("BackupType")));
          sb.append(getAttrib("Date", jsonObj.getString("Date")));
          sb.append(getAttrib("Hour", jsonObj.getLong("Hour")));
          sb.append(getAttrib("Minute", jsonObj.getLong("Minute")));
          sb.append(getAttrib("Duration", jsonObj.getLong("Duration")));
          sb.append(getAttrib("LastUpdated", jsonObj.getLong("LastUpdateTime")));
          sb.append(getAttrib("EnableSkipBackup", jsonObj.getBoolean("SkipBackupEnabled")));
          sb.append("/>");
        }
    }

    /**
     * Reads WeeklyInFileDeltaSchedule.Day by position, index 0 for Sunday through 6 for Saturday,
     * and emits the values as strings; at least seven entries are required.
     */
    private void writeDeltaWeeklySchedules(JSONObject jsonObj, StringBuffer sb)
    {
        sb.append("<").append("DeltaWeeklySchedule");
        
        JSONArray jsonArray = jsonObj.getJSONObject("WeeklyInFileDeltaSchedule").getJSONArray("Day");

        sb.append(getAttrib("Sun", jsonArray.getString(0)));
        sb.append(getAttrib("Mon", jsonArray.getString(1)));
        sb.append(getAttrib("Tue", jsonArray.getString(2)));
        sb.append(getAttrib("Wed", jsonArray.getString(3)));
        sb.append(getAttrib("Thu", jsonArray.getString(4)));
        sb.append(getAttrib("Fri", jsonArray.getString(5)));
        sb.append(getAttrib("Sat", jsonArray.getString(6)));

        sb.append("/>");
    }

    private void writeDeltaMonthlySchedules(JSONObject jsonObj, StringBuffer sb)
    {
        sb.append("<").append("DeltaMonthlySchedule");
        
        // The Month array is read by position, index 0 for JAN through 11 for DEC, so it needs
        // twelve entries; Date, Occurrence and Criteria come from the enclosing object.
        JSONObject jsonMonth = jsonObj.getJSONObject("MonthlyInFileDeltaSchedule");
        JSONArray jsonArray = jsonMonth.getJSONArray("Month");
        
        sb.append(getAttrib("Date", jsonMonth.getInt("Date")));
        sb.append(getAttrib("Occurrence", jsonMonth.getString("Occurrence")));
        sb.append(getAttrib("Criteria", jsonMonth.getString("Criteria")));
        sb.append(getAttrib("JAN", jsonArray.getString(0)));
        sb.append(getAttrib("FEB", jsonArray.getString(1)));
        sb.append(getAttrib("MAR", jsonArray.getString(2)));
        sb.append(getAttrib("APR", jsonArray.getString(3)));
        sb.append(getAttrib("MAY", jsonArray.getString(4)));
        sb.append(getAttrib("JUN", jsonArray.getString(5)));
        sb.append(getAttrib("JUL", jsonArray.getString(6)));
        sb.append(getAttrib("AUG", jsonArray.getString(7)));
        sb.append(getAttrib("SEP", jsonArray.getString(8)));
        sb.append(getAttrib("OCT", jsonArray.getString(9)));
        sb.append(getAttrib("NOV", jsonArray.getString(10)));
        sb.append(getAttrib("DEC", jsonArray.getString(11)));
        
        sb.append("/>");
    }
    
    /**
     * Builds one Cdp element from CdpSettingsV6. Its attributes come from the settings and their
     * backup-control sub-object, followed by CdpSelectedSource and then CdpFilter children.
     */
    private void writeV6Cdp(JSONObject jsonObj, StringBuffer sb)
    {
        sb.append("<").append("Cdp");
        
        JSONObject jsonCdp = jsonObj.getJSONObject("CdpSettingsV6");
        sb.append(getAttrib("EnableCDP", jsonCdp.getBoolean("Enable")));
        sb.append(getAttrib("CdpTimeMarkInterval", jsonCdp.getInt("TimeMarkInterval")));
        sb.append(getAttrib("CdpMinUpdateInterval", jsonCdp.getInt("MinUpdateInterval")));
        
        sb.append(getAttrib("Type", jsonCdp.getString("Type")));
        sb.append(getAttrib("ExcludeSystemFiles", jsonCdp.getBoolean("ExcludeSystemFiles")));

        // the computer name is optional
        String cdpComName = null; 
        try
        {
            cdpComName = jsonCdp.getString("ComputerName");
        }
        catch (JSONException e)
        {
        }
        
        // When ComputerName is absent, the attribute is left out entirely rather than written
        // empty.
        if (cdpComName != null)
          sb.append(getAttrib("CdpComputerName", cdpComName));
        
        // The idle-backup attributes pair each Consider flag with its threshold: CPU usage,
        // network traffic, and the input observation time in seconds.
        JSONObject jsonCdpBackupControl = jsonCdp.getJSONObject("CdpBackupControlSettings");
        sb.append(getAttrib("IdlebkpIsConsiderCpu", jsonCdpBackupControl.getBoolean("ConsiderCpuUsage"))); 
        sb.append(getAttrib("IdlebkpCpuTsh", jsonCdpBackupControl.getLong("CpuUsage")));
        sb.append(getAttrib("IdlebkpIsConsiderNwk", jsonCdpBackupControl.getBoolean("ConsiderNetworkTraffic")));
        sb.append(getAttrib("IdlebkpNwkTsh", jsonCdpBackupControl.getLong("NetworkTraffic")));
        sb.append(getAttrib("IdlebkpIsConsiderIpt", jsonCdpBackupControl.getBoolean("ConsiderInput")));
        sb.append(getAttrib("IdlebkpIptObserveForSecond", jsonCdpBackupControl.getInt("ObserveInputForSecond")));
        
        sb.append(">");
        
        // The order of the children is fixed: all selected sources, then all filters.
        JSONArray jsonArray = jsonCdp.getJSONArray("SelectedSourceList");
        writeCdpSelectedSrcs(jsonArray, sb);

        jsonArray = jsonCdp.getJSONArray("FilterList");
        writeCdpFilters(jsonArray, sb);
        
        sb.append("</Cdp>");
    }

    private void writeCdpSelectedSrcs(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
            writeXMLTag("CdpSelectedSource", jsonArray.getString(i), sb);
        } 
    }

    /**
     * Same structure as writeFilters, with Pattern children per filter, but written as CdpFilter
     * with Only placed last among the attributes.
     */
    private void writeCdpFilters(JSONArray jsonArray, StringBuffer sb)
    {
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObj = jsonArray.getJSONObject(i);
          sb.append("<").append("CdpFilter");
          sb.append(getAttrib("ID", jsonObj.getString("Id")));
          sb.append(getAttrib("Name", jsonObj.getString("Name")));
          sb.append(getAttrib("Type", jsonObj.getString("Type")));
          sb.append(getAttrib("TopDir", jsonObj.getString("TopDir")));
          sb.append(getAttrib("Include", jsonObj.getBoolean("Include")));
          sb.append(getAttrib("ApplyToDir", jsonObj.getBoolean("ApplyToDir")));
          sb.append(getAttrib("ApplyToFile", jsonObj.getBoolean("ApplyToFile")));
          sb.append(getAttrib("Only", jsonObj.getBoolean("Only")));
          sb.append(">");
          
          JSONArray jsonPatternArray = jsonObj.getJSONArray("PatternList");
          for (int j = 0; j < jsonPatternArray.length(); j++)
          {
            JSONObject jsonPatternObj = jsonPatternArray.getJSONObject(j);
            writeXMLTag("Pattern", jsonPatternObj.getString("Pattern"), sb);
          }
          sb.append("</CdpFilter>");
        }
    }

    /**
     * Writes a self-closing EncryptingKey element. The JSON Type becomes KeyType and KeyLength
     * becomes Length, and the Key string is emitted as the response returns it.
     */
    private void writeEncryptingKey(JSONObject jsonObj, StringBuffer sb)
    {
        sb.append("<").append("EncryptingKey");
        
        sb.append(getAttrib("KeyType", jsonObj.getString("Type")));
        sb.append(getAttrib("Algorithm", jsonObj.getString("Algorithm")));
        sb.append(getAttrib("Mode", jsonObj.getString("Mode")));
        sb.append(getAttrib("Length", jsonObj.getLong("KeyLength")));
        sb.append(getAttrib("Key", jsonObj.getString("Key")));
        
        sb.append("/>");
    }
    
}
