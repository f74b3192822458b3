/*
 * Answers a Struts API request with an XML list of backup users, written to the response as UTF-8
 * text. execute opens the writer, validates the Owner parameter and hands off to listUser.
 * listUser checks the system password and forwards the query as JSON to the internal
 * /api/json/ListUsers.do action. Each user id in that JSON reply is reloaded through the
 * DbsManager, filtered by owner, and rendered as a User element, either brief or with quota,
 * statistics, module, policy and contact details. Any exception along the way is logged and
 * returned to the client as an err element instead of the list.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListUsers extends ApiStructsAction{

    /**
     * This action is to list out the available users from the backup server to client software and also the
     * information of the user. The information include loginname, alias, modules usage, contact information,
     * quota used and quota limit of the specified user.
     * 
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        response.setContentType("text/plain");
        
        Writer writer = null;
        
        String owner = request.getParameter("Owner");
        
        try {
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			// Owner is checked before any user data is read, so a rejected owner reaches the catch
			// block and produces only an err element.
			validateOwner(request, owner);
			
			listUser(request, response, writer, owner);
        } catch(Exception e) {
            e.printStackTrace();
            ServerConfig.getSystemLogger().logTaggedError("[API:ListUsers]", e, "", "", SystemLog.Type.APIServiceError);

            // Return error message to client
            writer.write(MessageFormat.format("<err>{0}</err>",e.getMessage()));
        } finally{
            if (writer != null ) {
                writer.close();
            }
        }

        // Returning null tells Struts the response is already complete, so no view is rendered
        // after the XML or err text.
        return null;
    }

    private void listUser(HttpServletRequest request, HttpServletResponse response, Writer writer, String owner) throws Exception{
    	
		checkSysPwd(request);
		
        // Only the exact value Y enables either flag; anything else, including a missing
        // parameter, yields the full record.
        boolean loginNameOnly = "Y".equals(request.getParameter("LoginNameOnly"));
        boolean clientTypeOnly = "Y".equals(request.getParameter("ClientTypeOnly"));
        ServerConfig.loadUsersXml();
        DbsManager mgr = ServerConfig.removeUnsafeUserXmlValues();
        // The group list is fetched once and passed to getQuota for every user written in full
        // form.
        List userGroupList = ServerConfig.getUserGroupStore().getUserGroups();
        
        // The internal request asks for every user, with Criteria all and an empty search string.
        // It sends the caller's SysUser as both reseller and SysUser, along with the two output
        // flags.
        JSONObject reqJson = new JSONObject();
        reqJson.put("Criteria", "all");
        reqJson.put("searchBy", "LoginName");
        reqJson.put("searchStr", "");
        reqJson.put("reseller", request.getParameter("SysUser"));
        reqJson.put("SysUser", request.getParameter("SysUser"));
        reqJson.put("SysPwd", request.getParameter("SysPwd"));
        reqJson.put("LoginNameOnly", loginNameOnly);
        reqJson.put("ClientTypeOnly", clientTypeOnly);
        
        JSONObject reponseJSON = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqJson, "/api/json/ListUsers.do");
        Admin admin = null;
        // With no Owner, the current admin is used for the role check. With an Owner, the admin of
        // that name is looked up and, when found, its getName() replaces the parameter, so the
        // comparison below uses that stored name.
        if(owner == null || "".equals(owner)){
        	admin = AccountManager.getCurrentAdmin(request);
        }else{
        	admin = AccountManager.getAdmin(owner);
        	owner = (admin != null)? admin.getName():owner;
        }
        
        if("OK".equals(reponseJSON.getString("Status"))){
            User tempUser = null;
            StringBuffer userXml = new StringBuffer("");
            userXml.append("<Users>");
            JSONArray usersList = reponseJSON.getJSONArray("User");
            JSONObject aUserJSON = null;
            for(int i = 0; i < usersList.length(); i++){
                aUserJSON = usersList.getJSONObject(i);
                String userId = aUserJSON.getString("UserId");
                // Only UserId is read from each JSON entry; every attribute written below comes
                // from the User loaded here through the DbsManager.
                tempUser = mgr.getUser(userId, true, "");
                
                // A null owner keeps every user. An empty owner keeps users whose owner is the
                // empty string, or every user when the admin's role is ADMIN. Any other owner
                // keeps only users with exactly that owner; for example, Owner=r1 resolving to
                // admin name r1 keeps only users owned by r1.
                if(owner == null || ("".equals(owner)? 
							owner.equals(tempUser.getOwner()) || (admin != null && Admin$Type.ADMIN.name().equals(admin.getUsrRole())) 
							: owner.equals(tempUser.getOwner()))){
	                userXml.append("<User");
	                userXml.append(getAttrib("LoginName", tempUser.getName()));
	                String ownerStr = tempUser.getOwner();
	                // An empty owner is written as an empty attribute; otherwise the owner id is
	                // resolved to an admin and that admin's owner name is written.
	                userXml.append(getAttrib("Owner", "".equals(ownerStr) ? "" : AccountManager.getOwnerName(AccountManager.getAdmin(ownerStr))));
	                userXml.append(getAttrib("UserId", userId));
	                // The quota count returned by countHostQuota is narrowed to a long before it
	                // is written.
	                long usedQuota = (long) UserModuleCheckJob.countHostQuota(tempUser);
	                userXml.append(getAttrib("QuotaUsed", usedQuota));
	                String hostName = getRedirectHost(tempUser);
	                userXml.append(getAttrib("Hostname", hostName));
	                userXml.append(getAttrib("UserType", tempUser.getType()));
	                userXml.append(getAttrib("Status", tempUser.getStatus()));
	                // In brief mode the common attributes above are closed as a self-closing
	                // element. ClientType is added only when ClientTypeOnly is Y, so when both
	                // flags are Y the output matches ClientTypeOnly alone.
	                if(loginNameOnly || clientTypeOnly){
	                    if(clientTypeOnly) {
	                        userXml.append(getAttrib("ClientType", tempUser.getClientType()));
	                    }
	                    userXml.append("/>");
	                } else{
	                    userXml.append(getAttrib("Alias", tempUser.getAlias()));
	                    userXml.append(getAttrib("ClientType", tempUser.getClientType()));
	                    userXml.append(getAttrib("Quota", tempUser.getQuota(userGroupList)));
	                    userXml.append(getAttrib("Timezone", tempUser.getTimezone()));
	                    userXml.append(getAttrib("Language", tempUser.getLanguage()));
	                    TotalStatisticsBean statObj = tempUser.getTotalStatistics();
	                    userXml.append(getAttrib("DataFile", statObj.dataAreaFileCount));
	                    userXml.append(getAttrib("DataSize", statObj.dataAreaCompressedSize));
	                    userXml.append(getAttrib("RetainFile", statObj.retentionAreaFileCount));
	                    userXml.append(getAttrib("RetainSize", statObj.retentionAreaCompressedSize));
	
	                    ModuleSettings userModuleSetting = tempUser.getModuleSettings();
	                    userXml.append(getAttrib("EnableMSSQL", userModuleSetting.isMSSQLBackupEnabled()));
	                    userXml.append(getAttrib("EnableMSExchange", userModuleSetting.isMSExchangeBackupEnabled()));
	           		    userXml.append(getAttrib("EnableOracle", userModuleSetting.isOracleBackupEnabled()));
	                    userXml.append(getAttrib("EnableLotusNotes", userModuleSetting.isLotusNotesBackupEnabled()));
	                    userXml.append(getAttrib("EnableLotusDomino", userModuleSetting.isLotusDominoBackupEnabled()));
	                    userXml.append(getAttrib("EnableMySQL", userModuleSetting.isMySQLBackupEnabled()));
	                    userXml.append(getAttrib("EnableInFileDelta", userModuleSetting.isInFileDeltaEnabled()));
	                    userXml.append(getAttrib("EnableShadowCopy", userModuleSetting.isShadowCopyEnabled()));
	                    userXml.append(getAttrib("EnableExchangeMailbox", userModuleSetting.isMSExchangeMailboxBackupEnabled()));
	                    userXml.append(getAttrib("ExchangeMailboxQuota", userModuleSetting.getMSExMailboxQuota()));
	                    userXml.append(getAttrib("EnableNASClient", userModuleSetting.isNasClientEnabled()));
	                    userXml.append(getAttrib("EnableDeltaMerge", userModuleSetting.isDeltaMergeEnabled()));
	                    userXml.append(getAttrib("EnableMsVm", userModuleSetting.isMSHyperVBackupEnabled()));
	                    userXml.append(getAttrib("MsVmQuota", userModuleSetting.getMSHyperVVMQuota()));
	                    userXml.append(getAttrib("EnableVMware", userModuleSetting.isVMwareBackupEnabled()));
	                    userXml.append(getAttrib("VMwareQuota", userModuleSetting.getVMwareVMQuota()));
	                    
	                    userXml.append(getAttrib("Bandwidth", tempUser.getBandwidth()));
	                    userXml.append(getAttrib("Notes", tempUser.getNotes()));
	                    userXml.append(getAttrib("RegistrationDate", tempUser.getRegistrationDate()));
	                    UserSuspendSettings usSetting = tempUser.getUserSuspendSettings();
	                    userXml.append(getAttrib("SuspendPaidUser", usSetting.isEnabled()));
	                    // getDate() is wrapped in a Date, so it is taken as milliseconds since the
	                    // epoch, and it is written as an eight-digit yyyyMMdd string.
	                    userXml.append(getAttrib("SuspendPaidUserDate", DateUtil.format(new Date(usSetting.getDate()), "yyyyMMdd")));
	                    
	                    userXml.append(getAttrib("LastBackupDate", tempUser.getLastBackupStartTime()));

	                    // to support CDP and bare server
	                    userXml.append(getAttrib("EnableCDP", userModuleSetting.isCDPEnabled()));
	                    userXml.append(getAttrib("EnableShadowProtectBareMetal", userModuleSetting.isShadowProtectBackupEnabled()));
	                    userXml.append(getAttrib("EnableWinServer2008BareMetal", userModuleSetting.isMSWindowsSystemBackupEnabled()));
	                    
	                    // FileSizeLimit and ExcludeNetworkShare appear only when a policy exists
	                    // and its exclude-file settings are present and enabled; otherwise they
	                    // are left out rather than written empty.
	                    Policy p = PolicyUtil.getPolicy(tempUser, false);
	                    if (p != null) {
	                        ExcludeFileSettings efSettings = p.getBackupSetSettings().getExcludeFileSettings();
	                        if (efSettings != null && efSettings.isEnable()) {
	                            userXml.append(getAttrib("FileSizeLimit", efSettings.getFileSize()));
	                            userXml.append(getAttrib("ExcludeNetworkShare", efSettings.isExcludeMappedDrive()));
	                        }
	                    }
	                    
	                    // Here the start tag is closed instead of self-closed, because the full
	                    // form nests one Contact element per contact, each with Name and Email.
	                    userXml.append(">");
	                    // print all contacts
	                    List<Contact> contactList = tempUser.getContactList();
	                    for (Contact c : contactList) {
	                        userXml.append("<Contact");
	                        userXml.append(getAttrib("Name", c.getName()));
	                        userXml.append(getAttrib("Email", c.getEmail()));
	                        userXml.append("/>");
	                    }
	                    userXml.append("</User>");
	                }
                }
            }
            userXml.append("</Users>");
            // With user debugging on, the whole XML document is written to the system log before
            // it is sent.
            if(DebugFlags.getUserDebug){
                ServerConfig.getSystemLogger().logMessage("[Debug:GetUserAPI] [V6][ListUsers.listUser] ListUser Output = " + userXml.toString(), "", "", SystemLog.Type.APIServiceInfo);
            }   
            writer.write(userXml.toString());
        }else {
            // A non-OK status becomes an exception whose message execute wraps in err tags.
            throw new Exception(reponseJSON.getString("Message"));
        }
    }
    
    /**
     * Returns the host name of the user's owner only when the owner is non-empty, is not a local
     * user and can be found in the store. Every other case yields an empty string, so the Hostname
     * attribute is still written for each listed user.
     */
    private String getRedirectHost(User tempUser){
        String redirectHost = "";
        if(tempUser.getOwner() != null && !"".equals(tempUser.getOwner()) 
                && !ServerConfig.loadUsersXml().isLocalUser(tempUser.getOwner()) 
                && ServerConfig.loadUsersXml().getUser(tempUser.getOwner(), false) != null){
            redirectHost = ServerConfig.loadUsersXml().getUser(tempUser.getOwner(), false).getHostName();
        }
        return redirectHost;
    }

}
