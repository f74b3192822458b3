/*
 * Serves a user lookup as XML-like text. execute reads LoginName, Owner and Hostname. getUser
 * passes them, with the SysUser/SysPwd pair, to the JSON GetUser endpoint through
 * Util.getJSONResponse. The returned "Data" object becomes one User element whose attributes mix
 * that JSON with backup totals computed from the user's backup sets, which come from the user
 * manager. The element is built in a StringBuffer and written once, so a failure part way sends no
 * partial User text, and execute writes only an "<err>message</err>" body instead.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.StringUtil2;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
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

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUser extends ApiStructsAction
{
	/**
	 * Attribute names kept as a static list; the set below is filled with the same names so they
	 * can be checked by membership.
	 */
	private static final String[] userAttributeNames = {"LoginName", "Owner", "Password", "UserId", "DisplayName", "Type", "ClientType", "Status", "Quota", "Timezone", "Language", "BackupDataFile", "BackupDataSize", "RecycleBinFile", "RecycleBinSize", "BackupDataUncompressSize", "RecycleBinUncompressSize", "AddOnModules", "MsExchangeQuota", "ExchangeMailboxQuota", "MsVmQuota", "VmwareQuota", "Bandwidth", "Notes", "UserHome", "RegistrationDate", "MailboxUsage", "SuspendPaidUser", "SuspendPaidUserDate", "LastBackup", "FileSizeLimit", "ExcludeNetworkShare", "Contacts", "BackupSetList", "AddUser", "BackupSetId", "CanEditAds", "ReplicateUser", "AdGroup"};
    private static final HashSet userAttributeNameSet = new HashSet();
    
    /**
     * Runs once when the class loads, so the set is complete before any request reaches execute.
     */
    static
    {
    	for (int i = 0; i < userAttributeNames.length; i++){
    		userAttributeNameSet.add(userAttributeNames[i]);
    	}
    }
	
	/**
	 * Returns null because the body is written directly to the servlet output stream rather than
	 * forwarded to a view. When memory debugging is on, total and free heap are printed before and
	 * after the work, each followed by the query string.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		Runtime localRuntime = null;
		boolean isSkipLog = false;
		if (DebugConfig.memoryDebugEnabled) {
		  localRuntime = Runtime.getRuntime();
		  System.out.println("[Debug:MemoryUsage] " + String.format("[Api][GetUser](before) %s:, Total: %s, Free: %s ", new Object[] { Long.valueOf(System.currentTimeMillis()), Long.valueOf(localRuntime.totalMemory()), Long.valueOf(localRuntime.freeMemory()) }) + request.getQueryString());
		}
		response.setContentType("text/plain");
		Writer writer = null;
		String loginName = request.getParameter("LoginName");
		String clientHost = request.getParameter("Hostname");
		String strOwner = request.getParameter("Owner");
		// Must run first because AccountUtil, the server config and the system logger used below
		// all go through ServerContext.
		ServerContext.ensureInitialized();
		// Built outside the try so that both catch blocks can tag their log entries with the
		// requested user.
		String logKey = AccountUtil.getUserLogKey(loginName, strOwner);
		isSkipLog = isSkipLog(request);
		try {
			// UTF-8 writer over the raw output stream; the close in finally is what pushes the
			// buffered text out to the client.
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			getUser(request, response, writer, loginName, strOwner, clientHost);
		} catch (UserNotFoundException err) {
			String resp = MessageFormat.format("<err>{0}</err>", new Object[] { err.getMessage() });
			if (!request.getRemoteHost().equals(ServerContext.getServerConfig().getRdrHost())){ // requests from the redirector host are not logged
				ServerContext.getSystemLogger().logMessage(resp, logKey, "", SystemLog.Type.APIServiceInfo);
			}
			writer.write(resp);
		} catch (Exception err) {
			err.printStackTrace();
			ServerContext.getSystemLogger().logException("[Api][GetUser]", err, logKey, "", SystemLog.Type.APIServiceError);
			String resp = MessageFormat.format("<err>{0}</err>", new Object[] { err.getMessage() });
			if(!isSkipLog) ServerContext.getSystemLogger().logException(resp, err, logKey, "", SystemLog.Type.APIServiceError);
			writer.write(resp);
		} finally {
			if (writer != null) {
				writer.close();
			}
			if (DebugConfig.memoryDebugEnabled)
			{
				localRuntime = Runtime.getRuntime();
				System.out.println("[Debug:MemoryUsage] " + String.format("[Api][GetUser](after) %s:, Total: %s, Free: %s ", new Object[] { 
					Long.valueOf(System.currentTimeMillis()), Long.valueOf(localRuntime.totalMemory()), Long.valueOf(localRuntime.freeMemory()) }) + request.getQueryString());
			}
		}
		return null;
	}

	/**
	 * True only when the FromServer parameter equals the value StringUtil2.buildRdrValue builds
	 * from the redirector login, password, protocol, host and port in the server config. Any
	 * exception, for example a port string that Long.parseLong rejects, yields false, so logging
	 * then goes ahead.
	 */
	private boolean isSkipLog(HttpServletRequest request) {
		try{
        	String sFromServer = request.getParameter("FromServer");
        	EditServerConfigForm serverConfig = ServerContext.getServerConfig();
			if (StringUtil2.buildRdrValue(serverConfig.getRdrLoginName(), serverConfig.getRdrPassword(), 
					                serverConfig.getRdrProtocol(), serverConfig.getRdrHost(), Long.parseLong(serverConfig.getRdrPort())).equals(sFromServer)){
				return true;
			}
			return false;
        } catch (Exception e) {
         	return false;
        }
	}

	/**
	 * Writes nothing when the JSON reply carries no "Data" object, so the client then gets an
	 * empty body. The org.json getters below throw JSONException on a missing key or wrong type,
	 * and that reaches execute as an "<err>" reply.
	 */
	private void getUser(HttpServletRequest request, HttpServletResponse response, Writer writer, String loginName, String owner, String clientHost) throws Exception
	{
		String sLogPrex = "[Debug:GetUserAPI] [V6][GetUser.getUser] Thread ID = " + Thread.currentThread().getId();
		JSONObject param = new JSONObject();
		param.put("SysUser", request.getParameter("SysUser"));
		param.put("SysPwd", request.getParameter("SysPwd"));
		param.put("LoginName", loginName);
		param.put("Owner", owner);
		param.put("Hostname", clientHost);
		// The reply must carry a "Status" string; the value "Error" turns its "Message" into an
		// exception.
		JSONObject jObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, param, "/api/json/GetUser.do");
		if (jObj.getString("Status").equals("Error")) {
			throw new Exception(jObj.getString("Message"));
		}
		JSONObject userData = null;
		try {
			userData = jObj.getJSONObject("Data");
		} catch (JSONException e) {
			// no data in the response
		}

		ArrayList<Contact> contactList = new ArrayList();
		ArrayList<BackupSet> backupSetList = new ArrayList();
		if(userData != null){
			StringBuffer output = new StringBuffer("");
			output.append("<User");
			// LoginName is echoed from the request parameter while the other identity fields come
			// from the JSON data; the JSON "Type" is emitted under the name UserType.
			output.append(getAttrib("LoginName", loginName));
			output.append(getAttrib("Owner", userData.getString("Owner")));
			output.append(getAttrib("UserId", userData.getString("UserId")));
			output.append(getAttrib("Alias", userData.getString("Alias")));
			output.append(getAttrib("UserType", userData.getString("Type")));
			output.append(getAttrib("ClientType", userData.getString("ClientType")));    	      
			output.append(getAttrib("Status", userData.getString("Status")));
			output.append(getAttrib("Quota", userData.getLong("Quota")));
			output.append(getAttrib("Timezone", userData.getString("Timezone")));
			output.append(getAttrib("Language", userData.getString("Language")));
	
			// A null owner becomes the empty string before the user manager lookup.
			if (owner == null) owner = "";
			User user = ServerContext.getUserManager().getUser(loginName, owner);
			long BackupDataFile = 0L, BackupDataSize = 0L, RecycleBinFile = 0L, RecycleBinSize = 0L;
			long BackupDataUncompressSize = 0L, RecycleBinUncompressSize = 0L;
			// Totals are summed over every destination of every backup set. For example, one set
			// with destinations holding 100 and 50 data files plus another set with 30 gives
			// DataFile 180. Data area figures feed the Data and Uncompressed attributes, and
			// retention area figures feed the Retain ones.
			for (Iterator iterator = user.getBackupSetList().iterator(); iterator.hasNext(); ) {
				BackupSet backSet = (BackupSet)iterator.next();
				for(AbstractDestination dest:backSet.getDestinationSettings().getDestinationList()){
					StatisticsBean sbDataArea = dest.getStatistics().getDataArea();
					BackupDataFile += sbDataArea.getFileCount();
					BackupDataSize += sbDataArea.getCompressedSize();
					BackupDataUncompressSize += sbDataArea.getUncompressedSize();
					StatisticsBean sbRecycleBin = dest.getStatistics().getRetentionArea();
					RecycleBinFile += sbRecycleBin.getFileCount();
					RecycleBinSize += sbRecycleBin.getCompressedSize();
					RecycleBinUncompressSize += sbRecycleBin.getUncompressedSize();
				}
			}
			output.append(getAttrib("DataFile", BackupDataFile));
			output.append(getAttrib("DataSize", BackupDataSize));
			output.append(getAttrib("RetainFile", RecycleBinFile));
			output.append(getAttrib("RetainSize", RecycleBinSize));
			output.append(getAttrib("UncompressedSize", BackupDataUncompressSize));
			output.append(getAttrib("UncompressedRetainSize", RecycleBinUncompressSize));
			// Module flags and quotas come from the nested ModuleSettings object; EnableDeltaMerge
			// is written as false whatever the data holds.
			JSONObject moduleSettings = userData.getJSONObject("ModuleSettings");
			output.append(getAttrib("EnableMSSQL", moduleSettings.getBoolean("MSSQLBackupEnabled")));
			output.append(getAttrib("EnableMSExchange", moduleSettings.getBoolean("MSExchangeBackupEnabled")));
			output.append(getAttrib("MsExchangeQuota", moduleSettings.getLong("MSExchangeDAGServerQuota")));
			output.append(getAttrib("EnableOracle", moduleSettings.getBoolean("OracleBackupEnabled")));
			output.append(getAttrib("EnableLotusNotes", moduleSettings.getBoolean("LotusNotesBackupEnabled")));
			output.append(getAttrib("EnableLotusDomino", moduleSettings.getBoolean("LotusDominoBackupEnabled")));
			output.append(getAttrib("EnableMySQL", moduleSettings.getBoolean("MySQLBackupEnabled")));
			output.append(getAttrib("EnableInFileDelta", moduleSettings.getBoolean("InFileDeltaEnabled")));
			output.append(getAttrib("EnableShadowCopy", moduleSettings.getBoolean("ShadowCopyEnabled")));
			output.append(getAttrib("EnableExchangeMailbox", moduleSettings.getBoolean("MSExchangeMailboxBackupEnabled")));
			output.append(getAttrib("ExchangeMailboxQuota", moduleSettings.getLong("MSExMailboxQuota")));
			output.append(getAttrib("EnableNASClient", moduleSettings.getBoolean("NasClientEnabled")));
			output.append(getAttrib("EnableDeltaMerge", false));
			output.append(getAttrib("EnableMsVm", moduleSettings.getBoolean("MSHyperVBackupEnabled")));
			output.append(getAttrib("MsVmQuota", moduleSettings.getLong("MSHyperVVMQuota")));
			output.append(getAttrib("EnableVMware", moduleSettings.getBoolean("VMwareBackupEnabled")));
			output.append(getAttrib("VMwareQuota", moduleSettings.getLong("VMwareVMQuota")));
			output.append(getAttrib("Bandwidth", userData.getLong("Bandwidth")));
			output.append(getAttrib("Notes", userData.getString("Notes")));
			output.append(getAttrib("UserHome", userData.getString("HomeDir")));
			output.append(getAttrib("RegistrationDate", userData.getLong("RegistrationDate")));
			output.append(getAttrib("MailboxUsage", userData.getLong("MailboxUsage")));
			JSONObject userSuspendSettings = userData.getJSONObject("UserSuspendSettings");
			// The suspend flag is written as "Y" or "N" rather than as a boolean.
			output.append(getAttrib("SuspendPaidUser", userSuspendSettings.getBoolean("Enabled")?"Y":"N"));
			output.append(getAttrib("SuspendPaidUserDate", userData.getString("SuspendPaidUserDate")));
			// Taken from the user manager's User object, not from the JSON data.
			output.append(getAttrib("LastBackupDate", user.getLastBackupStartTime()));
			output.append(getAttrib("EnableCDP", moduleSettings.getBoolean("CDPEnabled")));
			output.append(getAttrib("EnableShadowProtectBareMetal", moduleSettings.getBoolean("ShadowCopyEnabled")));
			output.append(getAttrib("EnableWinServer2008BareMetal", moduleSettings.getBoolean("MSWindowsSystemBackupEnabled")));
			
            // FileSizeLimit is optional. If the group policy has no numeric value, getLong throws,
            // the string stays empty and the attribute is left out; a value of 1024 is written as
            // "1024".
            String fileSizeLimit = "";
            JSONObject groupPolicySettings = userData.getJSONObject("GroupPolicySettings");
            try {
            	fileSizeLimit = groupPolicySettings.getLong("FileSizeLimit")+"";
            } catch (JSONException e) {}

            if (fileSizeLimit.length() > 0) {
            	output.append(getAttrib("FileSizeLimit", fileSizeLimit));
            }
            
            // ExcludeNetworkShare has no such fallback, so a missing key ends the request with an
            // error. The ">" that follows closes the User start tag, and contacts come after it as
            // child elements.
            output.append(getAttrib("ExcludeNetworkShare", groupPolicySettings.getBoolean("ExcludeNetworkShare")));
            output.append(">");
            
            // Each ContactList entry becomes a self-closing Contact element with Name and Email;
            // an empty array adds none.
            JSONArray contactArray =  userData.getJSONArray("ContactList");
            for (int i=0;i<contactArray.length();i++) {
                JSONObject obj = contactArray.getJSONObject(i);
                output.append("<Contact");
    	        output.append(getAttrib("Name", obj.getString("Name")));
    	        output.append(getAttrib("Email", obj.getString("Email")));
    	        output.append("/>");
            }	
			// The debug log shows the element before its closing tag is added.
			if (DebugConfig.outputDebugEnabled)
	      	{
	      		String sDebug = sLogPrex + " GetUser Output =" + output.toString();
	      		ServerContext.getSystemLogger().logMessage(sDebug, "", "", SystemLog.Type.APIServiceInfo);
	      	}
			
			output.append("</User>");
			writer.write(output.toString());
		}    
	}

	/**
	 * Appends one self-closing Contact element per Contact, in iteration order, in the same Name
	 * and Email shape as the JSON contact loop.
	 */
	private void writeContact(Collection<Contact> contactList, StringBuffer output) {
		for (Iterator<Contact> i = contactList.iterator(); i.hasNext(); ) {
			Contact contact =  i.next();
	        output.append("<Contact");
	        output.append(getAttrib("Name", contact.getName()));
	        output.append(getAttrib("Email", contact.getEmail()));
	        output.append("/>");
		}		
	}
}
