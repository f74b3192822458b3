/*
 * Handles a Struts API request that updates one backup user's profile and answers with <OK/> or an
 * err element. execute builds the user key from LoginName and Owner and delegates to modifyUser.
 * modifyUser loads the existing user, merges request flags into a clone of its module settings and
 * gathers numbered contact parameters. It then posts everything as JSON to the internal
 * /api/json/UpdateUserProfile.do action. Error replies with a recognised exception type become
 * localized messages that are logged and written; others are thrown back to execute, which logs
 * them with the caller's IP. The static checkDayOfWeek, checkHour and checkMinute validators throw
 * DbsException for out-of-range schedule values.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.ProfileUpdateException;
import com.ixdaria.obs.core.dbs.LdapUserDeletedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.LdapUserDisabledException;
import com.ixdaria.obs.core.dbs.ExchangeModuleQuotaExceededException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyUser extends ApiStructsAction{

    /**
     * This action is to allow client software change the user profile.
     * 
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        response.setContentType("text/plain");
        Writer writer = null;
        String loginName = request.getParameter("LoginName");
        String owner = request.getParameter("Owner");
        // A missing Owner is turned into the empty string, so both the user key and the getUser
        // lookup receive a non-null owner.
        if(owner == null){
            owner = "";
        }
        String username = UserKeyBuilder.getUsername(loginName, owner);
        
        try{
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            modifyUser(request, response, owner, loginName, writer, username);
        }catch(Exception e) {
            e.printStackTrace();
            
            writer.write(MessageFormat.format("<err>{0}</err>",e.getMessage()));
                      
            String msg = MessageFormat.format("[API:ModifyUser] Error=''{0}''. IP=''{1}''.", e.getMessage(), Util.getRemoteAddr(request));      
            ServerConfig.getSystemLogger().logError(new Exception(msg), username, "", SystemLog.Type.APIServiceError);
           
        } finally{
            if (writer != null ) {
                writer.close();
            }
        }

        // Returning null tells Struts the response has already been written, so no view follows.
        return null;
    }
    
    private void modifyUser(HttpServletRequest request, HttpServletResponse response, String owner, String loginName, Writer writer, String username) throws Exception{
    	JSONObject reqJson = new JSONObject();
        User user = null;
        // getValidLoginName runs before the lookup; the name it returns, not the raw parameter, is
        // both looked up and sent as LoginName.
        loginName = getValidLoginName(loginName, true);
        DbsManager mgr = ServerConfig.removeUnsafeUserXmlValues();
        // The loaded user only seeds the module settings; when it is null, getModuleSettings falls
        // back to a new ModuleSettings.
        user = mgr.getUser(loginName, true, owner);
        
        reqJson.put("SysUser", request.getParameter("SysUser"));
        reqJson.put("SysPwd", request.getParameter("SysPwd"));
        reqJson.put("LoginName", loginName);
        reqJson.put("Password", request.getParameter("Password"));
        reqJson.put("Alias", request.getParameter("Alias"));
        reqJson.put("Language", request.getParameter("Language"));
        reqJson.put("Type", request.getParameter("Type"));
        reqJson.put("Timezone", request.getParameter("Timezone"));
        
        reqJson.put("Quota", request.getParameter("Quota"));
                
        reqJson.put("AppendContact", request.getParameter("AppendContact"));
                
        // Module flags absent from the request keep the user's current values, so the JSON carries
        // a complete settings object rather than only the changed fields.
        reqJson.put("ModuleSettings", Util.getJSONReqParam(getModuleSettings(user, request), null));
                        
        reqJson.put("Status", request.getParameter("Status"));
        reqJson.put("Bandwidth", request.getParameter("Bandwidth"));
        reqJson.put("Notes", request.getParameter("Notes"));
        reqJson.put("ClientType", request.getParameter("ClientType"));
        reqJson.put("AdGroup", request.getParameter("AdGroup"));
        // SuspendPaidUser is reduced to a boolean: Y gives true, and any other value or a missing
        // parameter gives false.
        reqJson.put("SuspendPaidUser", "Y".equals(request.getParameter("SuspendPaidUser")));
        reqJson.put("SuspendPaidUserDate", request.getParameter("SuspendPaidUserDate"));

        reqJson.put("ChangeContact", request.getParameter("ChangeContact"));
        
        // All the contact in this section are either being appended or adding.
        JSONArray contactArray = new JSONArray();
        JSONObject contactJson = null;
        // Contacts to add are read as Contact1/Email1, Contact2/Email2 and so on, and the loop
        // stops at the first index where either value is missing or empty. For example, with
        // indexes 1, 2 and 4 supplied, only 1 and 2 are sent and 4 is ignored.
        int index = 1;
        String contName, contEmail;
        while (true) {
            contName = request.getParameter("Contact" + Integer.toString(index));
            contEmail = request.getParameter("Email" + Integer.toString(index));
            if (contName == null || contEmail == null || "".equals(contName) || "".equals(contEmail)) {
                break;
            }
            contactJson = new JSONObject();
            contactJson.put("Name", contName);
            contactJson.put("Email", contEmail);
            contactArray.put(contactJson);
            index++;
        } // end while loop
        reqJson.put("Contact", contactArray);
        
        // The following is to process changing/updating contact action
        JSONArray oldContactArray = new JSONArray();
        JSONArray newContactArray = new JSONArray();
        contactJson = null;
        // Each contact replacement is read as four parameters per index, and all four must be
        // non-empty or the scan ends. The old and new arrays are filled in step, so position n in
        // each describes the same contact.
        index = 1;
        String oldContName, oldContEmail, newContName, newContEmail;
        while (true) {
            oldContName = request.getParameter("OldContact" + Integer.toString(index));
            oldContEmail = request.getParameter("OldEmail" + Integer.toString(index));
            newContName = request.getParameter("NewContact" + Integer.toString(index));
            newContEmail = request.getParameter("NewEmail" + Integer.toString(index));
            
            if (oldContName == null || oldContEmail == null || "".equals(oldContName) || "".equals(oldContEmail)
                || newContName == null || newContEmail == null || "".equals(newContName) || "".equals(newContEmail)) {
                break;
            }
            
            contactJson = new JSONObject();
            contactJson.put("Name", oldContName);
            contactJson.put("Email", oldContEmail);
            oldContactArray.put(contactJson);
            
            contactJson = new JSONObject();
            contactJson.put("Name", newContName);
            contactJson.put("Email", newContEmail);
            newContactArray.put(contactJson);
            
            index++;
        } // end while loop
        reqJson.put("OldContact", oldContactArray);
        reqJson.put("NewContact", newContactArray);
        
        JSONObject reponseJSON = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqJson, "/api/json/UpdateUserProfile.do");
        // Only an "Error" status is handled; any other status answers <OK/>.
        if(reponseJSON.getString("Status").equals("Error")){
        	// ExptType is optional; when it is absent the JSONException is swallowed, and the
        	// empty string routes to the generic throw below.
        	String exptType = "";
        	try {
        		exptType = reponseJSON.getString("ExptType");
        	} catch(JSONException je) { // if not found, it will be ""
        		
        	} 
        	if(exptType.length() > 0){
        		String message;
        		// For both LDAP cases, the LoginName from the reply, which may be null, fills the
        		// message placeholder. The localized text is logged and written, and the method
        		// returns normally instead of throwing.
        		if(LdapUserDeletedException.class.getName().equals(exptType)) {
        			String ldapLoginName = null;
        			try {
        				ldapLoginName = reponseJSON.getString("LoginName");
        			} catch(JSONException je) { // the response may not contain LoginName
        				
        			}
        			message = WebResources.getRequestMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotEnableDeletedLdapUser", ldapLoginName);
        			message = MessageFormat.format("<err>{0}</err>", message);
        			ServerConfig.getSystemLogger().logError(new Exception(message), username, "", SystemLog.Type.APIServiceError);
        			writer.write(message);
        		} else if(LdapUserDisabledException.class.getName().equals(exptType)) {
        			String ldapLoginName = null;
        			try {
        				ldapLoginName = reponseJSON.getString("LoginName");
        			} catch(JSONException je) { // the response may not contain LoginName
        				
        			}
        			message = WebResources.getRequestMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotEnableDisabledLdapUser", ldapLoginName);
        			message = MessageFormat.format("<err>{0}</err>", message);
        			ServerConfig.getSystemLogger().logError(new Exception(message), username, "", SystemLog.Type.APIServiceError);
        			writer.write(message);
        		} else if(ExchangeModuleQuotaExceededException.class.getName().equals(exptType)) {
        			// Here the localized host-limit message goes to the client, while the server's
        			// own Message text goes to the log.
        			message = WebResources.getRequestMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit");
        			message = MessageFormat.format("<err>{0}</err>", message);
        			ServerConfig.getSystemLogger().log(reponseJSON.getString("Message"), null, username, "", SystemLog.Type.APIServiceError);
        			writer.write(message);
        		} else if (ProfileUpdateException.class.getName().equals(exptType) ) {
        			// Profile update errors pass the server's message through unchanged inside err
        			// tags.
        			message = MessageFormat.format("<err>{0}</err>", reponseJSON.getString("Message"));
        			ServerConfig.getSystemLogger().logError(new Exception(message), username, "", SystemLog.Type.APIServiceError);
        			writer.write(message);
        		} else {
        			// Unrecognised types are thrown, so execute formats them and logs them with
        			// the caller's IP.
        			throw new Exception(reponseJSON.getString("Message"));
        		}
        	} else {
        		throw new Exception(reponseJSON.getString("Message"));
        	}
        } else {
        	writer.write("<OK/>");
        }
    }
    
    /**
     * Get module settings by checking whether user exists or not
     * 
     * @param user an instance of {@link User}
     * @param request an instance of {@link HttpServletRequest}
     * @return an instance of {@link ModuleSettings}
     */
    private ModuleSettings getModuleSettings(User user, HttpServletRequest request) {
        // Without a user or a request nothing is merged, and a new ModuleSettings is returned with
        // that class's default flags.
        if (user != null && request != null) {
            ModuleSettings settings = user.getModuleSettings();
            // The setters below act on the result of clone(), or on a new object when the user has
            // no settings, not on the object user.getModuleSettings() returned.
            settings = (settings == null ? new ModuleSettings() : settings.clone());

            settings.setMSExchangeBackupEnabled(getBooleanParam("EnableMSExchange", request, settings.isMSExchangeBackupEnabled()));
            settings.setMSSQLBackupEnabled(getBooleanParam("EnableMSSQL", request, settings.isMSSQLBackupEnabled()));
            settings.setMySQLBackupEnabled(getBooleanParam("EnableMySQL", request, settings.isMySQLBackupEnabled()));
            settings.setOracleBackupEnabled(getBooleanParam("EnableOracle", request, settings.isOracleBackupEnabled()));
            settings.setLotusDominoBackupEnabled(getBooleanParam("EnableLotusDomino", request, settings.isLotusDominoBackupEnabled()));
            settings.setLotusNotesBackupEnabled(getBooleanParam("EnableLotusNotes", request, settings.isLotusNotesBackupEnabled()));
            
            // Microsoft Windows System Backup
            settings.setMSWindowsSystemBackupEnabled(getBooleanParam("EnableWinServer2008BareMetal", request, settings.isMSWindowsSystemBackupEnabled()));
            
            // Microsoft Windows System State Backup
            settings.setMSWindowsSystemStateBackupEnabled(getBooleanParam("EnableMsWinSysState", request, settings.isMSWindowsSystemStateBackupEnabled()));
            
            // Microsoft Virtual Machine
            settings.setMSHyperVBackupEnabled(getBooleanParam("EnableMsVm", request, settings.isMSHyperVBackupEnabled()));
            // Quota parameters go through Long.parseLong, so non-numeric text throws
            // NumberFormatException, which execute reports as an err element.
            settings.setMSHyperVVMQuota(getLongParam("MsVmQuota", request, settings.getMSHyperVVMQuota()));
            
            // VMWare
            settings.setVMwareBackupEnabled(getBooleanParam("EnableVMware", request, settings.isVMwareBackupEnabled()));
            settings.setVMwareVMQuota(getLongParam("VMwareQuota", request, settings.getVMwareVMQuota()));
            
            // Exchange Mailbox Backup
            settings.setMSExchangeMailboxBackupEnabled(getBooleanParam("EnableExchangeMailbox", request, settings.isMSExchangeMailboxBackupEnabled()));
            settings.setMSExMailboxQuota(getLongParam("ExchangeMailboxQuota", request, settings.getMSExMailboxQuota()));
            
            // NAS Client File Backup
            settings.setNasClientEnabled(getBooleanParam("EnableNASClient", request, settings.isNasClientEnabled()));
            
            // ShadowProtect and shadow copy
            settings.setShadowProtectBackupEnabled(getBooleanParam("EnableShadowProtectBareMetal", request, settings.isShadowProtectBackupEnabled()));
            settings.setShadowCopyEnabled(getBooleanParam("EnableShadowCopy", request, settings.isShadowCopyEnabled()));
            
            // Supports CDP
            settings.setCDPEnabled(getBooleanParam("EnableCDP", request, settings.isCDPEnabled()));            
            
            // In-file delta is taken from EnableInFileDelta or EnableDeltaBlock
            settings.setInFileDeltaEnabled(getInFileDelta(request) != null ? "Y".equals(getInFileDelta(request)) : settings.isInFileDeltaEnabled());
            
            return settings;
        } else {
            return new ModuleSettings();
        }
    }
    
    /**
     * Get InFile Delta settings between EnableInFileDelta and EnableDeltaBlock
     * 
     * @param request an instance of {@link HttpServletRequest}
     * 
     * @return enable in file delta setting
     */
    private String getInFileDelta(HttpServletRequest request) {
        // A null request yields the empty string; getModuleSettings has already checked the
        // request for null, so it never reaches this branch.
        if(request == null){
            return "";
        }
        
        // EnableInFileDelta takes precedence; EnableDeltaBlock is used when it is missing or empty
        String delta = request.getParameter("EnableInFileDelta");
        if(delta != null && !"".equals(delta)) {
            return delta;
        } else{
            return request.getParameter("EnableDeltaBlock");
        }
    }
    
    /**
     * Get the <code>boolean</code> value by checking whether parameter exists or not. If value is null, return
     * defaultValue directly. If not null, check whether value equals Y or not
     * 
     * @param key a key of parameter
     * @param request an instance of {@link HttpServletRequest}
     * @param defaultValue default value for parameter
     * 
     * @return a {@link boolean}
     */
    private boolean getBooleanParam(String key, HttpServletRequest request, boolean defaultValue) {
        if (key != null && request != null) {
            String value = request.getParameter(key);
            // Only a missing parameter keeps the default; a present value other than exactly Y,
            // such as y or an empty string, gives false.
            return (value == null ? defaultValue : "Y".equals(value));
        } else {
            return defaultValue;
        }
    }
    
    /**
     * Get the <code>long</code> value by checking whether parameter exists or not. If value is null, return
     * defaultValue directly. If not null, convert as long
     * 
     * @param key a key of parameter
     * @param request an instance of {@link HttpServletRequest}
     * @param defaultValue default value for parameter
     * 
     * @return a {@link long}
     */
    private long getLongParam(String key, HttpServletRequest request, long defaultValue) {
        if (key != null && request != null) {
            String value = request.getParameter(key);
            // Only a missing parameter keeps the default; an empty or non-numeric string is still
            // parsed and throws NumberFormatException.
            return (value == null ? defaultValue : Long.parseLong(value));
        } else {
            return defaultValue;
        }
    }
    
    /**
     * Check the dayOfWeek that is a valid in range of 1-7.
     * 
     * @param dayOfWeek
     */
    public static void checkDayOfWeek(String dayOfWeek, String value) throws DbsException{
        // dayOfWeek is the string that is parsed, and value is only the parameter name used in the
        // error text. Non-numeric input and numbers outside 1 to 7 raise the same DbsException.
        int day = 0;
        try {
            day = Integer.parseInt(dayOfWeek);
        } catch(NumberFormatException e) {
            throw new DbsException("[Error] Parameter "+value+" must be 1 - 7, where 1 is Sunday");
        }
        
        if(day < 1 || day > 7) {
            throw new DbsException("[Error] Parameter "+value+" must be 1 - 7, where 1 is Sunday");
        }
    }
    
    /**
     * Check the Hour that is a valid in range of 0-23.
     * 
     * @param hour
     */
    public static void checkHour(String hour, String value) throws DbsException{
        // Non-numeric text and numbers outside 0 to 23 both raise a DbsException naming the
        // parameter given as value.
        int h = -1;
        try {
            h = Integer.parseInt(hour);
        } catch(NumberFormatException e) {
            throw new DbsException("[Error] Parameter "+value+" must be 0 - 23");
        }
        
        if(h < 0 || h > 23) {
            throw new DbsException("[Error] Parameter "+value+" must be 0 - 23");
        }
    }
    
    /**
     * Check the minutes that is a valid in range of 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55.
     * 
     * @param minutes
     */
    public static void checkMinute(String minutes, String value) throws DbsException{
        int m = -1;
        try {
            m = Integer.parseInt(minutes);
        } catch(NumberFormatException e) {
            throw new DbsException("[Error] Parameter " + value + " must be 0 or 5 or 15 or 20 or 25 or 30 or 35 or 40 or 45 or 50 or 55");
        }
        
        // Only the twelve multiples of five from 0 to 55 pass; for example, 7 or 60 throws.
        if ((m != 0 && m != 5 && m != 10 && m != 15 && m != 20 && m != 25 && m != 30 && m != 35 && m != 40 && m != 45 && m != 50 && m != 55)) {
            throw new DbsException("[Error] Parameter " + value + " must be 0 or 5 or 15 or 20 or 25 or 30 or 35 or 40 or 45 or 50 or 55");
        }
    }

}
