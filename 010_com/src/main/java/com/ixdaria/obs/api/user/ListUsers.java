/*
 * Serves a user-listing API request as an XML-like text reply. execute checks the Owner parameter
 * first. listUser then verifies the system password, asks the internal JSON ListUsers endpoint for
 * the user IDs, reloads each user from the DbsManager, filters by owner and appends one User
 * element per user. The whole list is built in a StringBuffer and written once at the end, so a
 * failure while building leaves the reply holding only the <err> text that execute writes. The
 * LoginNameOnly and ClientTypeOnly flags shrink each element to a short attribute set.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatistics;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListUsers extends ApiStructsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            // The body is an XML-like fragment but is sent as plain text; the writer opened below
            // encodes it as UTF-8.
            response.setContentType("text/plain");
            Writer out = null;
            // Owner drives the filter in listUser. Absent means all users. An empty value means
            // users with an empty owner plus those owned by ADMIN-type admins. Any other value
            // means only that owner's users.
            final String ownerParam = request.getParameter("Owner");
            
            try
            {
                out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
                
                // check reseller
                validateOwner(ownerParam);
                
                // Runs only after validateOwner returns. An exception from either call is caught
                // below, logged as an API service error and echoed to the client inside <err>
                // tags.
                listUser(request, response, out, ownerParam);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ServerContext.getSystemLogger().logError("[Api][ListUsers]", e, "", "", SystemLog.Type.APIServiceError);
                out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
            }
            finally
            {
                // out is still null if opening the response stream failed, so close is guarded.
                if (out != null)
                    out.close();
            }
            // Returning null means Struts does no forward; the text already written is the entire
            // response.
            return null;
        }
        catch (Throwable t)
        {
            // An IOException from write or close lands here and is rethrown unchanged, without
            // execute having to declare it.
            throw rethrow(t);
        }
    }
    
    private void listUser(HttpServletRequest request, HttpServletResponse response, Writer outWriter, String owner)
    {
        try
        {
            // The password check comes before any data is gathered; a failure aborts the listing
            // through the catch at the end of this method.
            checkSysPwd(request);
            
            // Only the exact value Y sets a flag; an absent, lower-case or other value leaves it
            // false.
            boolean loginNameOnly = "Y".equals(request.getParameter("LoginNameOnly"));
            boolean clientTypeOnly = "Y".equals(request.getParameter("ClientTypeOnly"));
            
            ServerContext.getAccountUtil();
            DbsManager dm = ServerContext.getDbsManager();           
            // User groups are loaded once and reused for every user's Quota attribute.
            Collection userGroupList = ServerContext.getUserGroupManager().getUserGroups();

            // Invoke JSON
            JSONObject jsonInput = new JSONObject();
            // The internal request asks for all users with an empty login-name search. SysUser is
            // sent both as the reseller and as the credential user.
            jsonInput.put("Criteria", "all");
            jsonInput.put("searchBy", "LoginName");
            jsonInput.put("searchStr", "");
            jsonInput.put("reseller", request.getParameter("SysUser"));
            jsonInput.put("SysUser", request.getParameter("SysUser"));
            jsonInput.put("SysPwd", request.getParameter("SysPwd"));
            jsonInput.put("LoginNameOnly", loginNameOnly);
            jsonInput.put("ClientTypeOnly", clientTypeOnly);

            // The internal endpoint decides which users are returned. This method reads only each
            // entry's UserId and reloads the full User from the DbsManager.
            JSONObject jsonObject = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonInput, "/api/json/ListUsers.do");

            // Any status other than OK becomes an exception carrying the reply's Message, which
            // execute writes back as <err>.
            if ("OK".equals(jsonObject.getString("Status")))
            {
                StringBuffer sb = new StringBuffer("");
                sb.append("<Users>");
                JSONArray userIDs = jsonObject.getJSONArray("User");
                
                for (int i=0; i<userIDs.length(); i++)
                {
                    JSONObject jUser = userIDs.getJSONObject(i);
                    String userID = jUser.getString("UserId");
                    User user = dm.getUser(userID, true, "");
                    
                    // Example: with Owner empty, a user owned by an admin whose type name is ADMIN
                    // is listed, while one owned by another admin type or by an unknown name is
                    // skipped. With Owner=r1, only users whose owner is exactly r1 remain.
                    if (owner == null)
                    {
                        // ok to proceed
                    }
                    else if ("".equals(owner))
                    {
                        // Users whose owner is also empty pass directly; all others need their
                        // owner to resolve to an ADMIN-type admin.
                        if (!owner.equals(user.getOwner()))
                        {
                            Admin customAdmin = CbsContext.getAdminManager().getAdmin(user.getOwner());
                            // skip unless the admin is of type ADMIN
                            if (customAdmin == null || !Admin$Type.ADMIN.name().equals(customAdmin.getTypeName()))
                                continue;
                        }
                    }
                    else
                    {
                        if (!owner.equals(user.getOwner()))
                            continue;
                    }
                    
                    sb.append("<User");
                    sb.append(getAttrib("LoginName", user.getName()));
                    sb.append(getAttrib("Owner", user.getOwner()));
                    sb.append(getAttrib("UserId", userID));
                    // Quota used is written as a long.
                    sb.append(getAttrib("QuotaUsed", (long) JobTrigger.getQuotaUsed(user)));
                    sb.append(getAttrib("Hostname", getRedirectHost(user)));
                    sb.append(getAttrib("UserType", user.getType()));
                    sb.append(getAttrib("Status", user.getStatus()));
                    
                    // ClientTypeOnly is checked first. If both flags are Y, the element carries
                    // the seven common attributes plus ClientType. LoginNameOnly alone gives just
                    // the seven common attributes, self-closed.
                    if (clientTypeOnly)
                    {
                        sb.append(getAttrib("ClientType", user.getClientType()));
                        sb.append("/>");
                    }
                    else if (loginNameOnly)
                    {
                        sb.append("/>");
                    }
                    else 
                    {
                        // In the full form every remaining attribute is appended first, and the
                        // start tag is closed with > further down because Contact children follow.
                        sb.append(getAttrib("Alias", user.getAlias()));
                        sb.append(getAttrib("ClientType", user.getClientType()));
                        sb.append(getAttrib("Quota", user.getQuota(userGroupList)));
                        
                        sb.append(getAttrib("Timezone", user.getTimezone()));
                        sb.append(getAttrib("Language", user.getLanguage()));
                        
                        TotalStatistics stat = user.getTotalStatistics();
                        sb.append(getAttrib("DataFile", stat.dataFile));
                        sb.append(getAttrib("DataSize", stat.dataSize));
                        sb.append(getAttrib("RetainFile", stat.retainFile));
                        sb.append(getAttrib("RetainSize", stat.retainSize));
                        
                        ModuleSettings ms = user.getModuleSettings();
                        sb.append(getAttrib("EnableMSSQL", ms.isMSSQLBackupEnabled()));
                        sb.append(getAttrib("EnableMSExchange", ms.isMSExchangeBackupEnabled()));
                        
                        sb.append(getAttrib("EnableOracle", ms.isOracleBackupEnabled()));
                        sb.append(getAttrib("EnableLotusNotes", ms.isLotusNotesBackupEnabled()));
                        sb.append(getAttrib("EnableLotusDomino", ms.isLotusDominoBackupEnabled()));
                        sb.append(getAttrib("EnableMySQL", ms.isMySQLBackupEnabled()));
                        
                        sb.append(getAttrib("EnableInFileDelta", ms.isInFileDeltaEnabled()));
                        sb.append(getAttrib("EnableShadowCopy", ms.isShadowCopyEnabled()));
                   
                        sb.append(getAttrib("EnableExchangeMailbox", ms.isMSExchangeMailboxBackupEnabled()));
                        sb.append(getAttrib("ExchangeMailboxQuota", ms.getMSExMailboxQuota()));
                        
                        sb.append(getAttrib("EnableNASClient", ms.isNasClientEnabled()));
                        sb.append(getAttrib("EnableDeltaMerge", ms.isDeltaMergeEnabled()));
                        
                        sb.append(getAttrib("EnableMsVm", ms.isMSHyperVBackupEnabled()));
                        sb.append(getAttrib("MsVmQuota", ms.getMSHyperVVMQuota()));
                        sb.append(getAttrib("EnableVMware", ms.isVMwareBackupEnabled()));
                        sb.append(getAttrib("VMwareQuota", ms.getVMwareVMQuota()));
                        
                        sb.append(getAttrib("Bandwidth", user.getBandwidth()));
                        
                        sb.append(getAttrib("Notes", user.getNotes()));
                        sb.append(getAttrib("RegistrationDate", user.getRegistrationDate()));
                        
                        UserSuspendSettings  uss = user.getUserSuspendSettings();
                        sb.append(getAttrib("SuspendPaidUser", uss.isEnabled()));
                        // The suspend date is read as milliseconds since the epoch and written as
                        // eight digits: year, month, day.
                        sb.append(getAttrib("SuspendPaidUserDate", DateParser.format(new Date(uss.getDate()), "yyyyMMdd")));
                        sb.append(getAttrib("LastBackupDate", user.getLastBackupStartTime()));
                       
                        
                        // CDP settings
                        sb.append(getAttrib("EnableCDP", ms.isCDPEnabled()));
                        // Bare Metal Recovery settings
                        sb.append(getAttrib("EnableShadowProtectBareMetal", ms.isShadowProtectBackupEnabled()));
                        sb.append(getAttrib("EnableWinServer2008BareMetal", ms.isMSWindowsSystemBackupEnabled()));
                        
                        // The policy list is built twice, once for the null test and again for the
                        // lookup. The two exclude attributes appear only when the effective
                        // enabled ExcludeFileSettings exists for the user's groups; instanceof is
                        // also false for a null key.
                        if(PolicyManager.buildPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false) != null)
                        {
                            Key key = PolicyManager.buildPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false).getEffective(ExcludeFileSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE));
                            if(key instanceof ExcludeFileSettings)
                            {
                                ExcludeFileSettings efs = (ExcludeFileSettings)key;
                                
                                sb.append(getAttrib("FileSizeLimit", efs.getFileSize())); 
                                sb.append(getAttrib("ExcludeNetworkShare", efs.isExcludeMappedDrive()));
                            }
                        }
                        
                        
                        // The start tag ends here, so every attribute of the full form must be
                        // appended above this line.
                        sb.append(">");
                    
                        // get contact
                        java.util.List<Contact> contactList = user.getContactList();
                        // Each contact becomes a self-closing Contact child; an empty list gives
                        // an element with no children before </User>.
                        for(Contact contact : contactList)
                        {
                            sb.append("<Contact");
                            sb.append(getAttrib("Name", contact.getName()));
                            sb.append(getAttrib("Email", contact.getEmail()));
                            sb.append("/>");                        
                        }
                        
                        sb.append("</User>");
                        
                    }
                }
                sb.append("</Users>");

                // Debug output for GetUser API
                if(DebugConfig.getUserApiDebug)
                {
                    // The complete output is logged only when the user API debug flag is on.
                    // Logging happens before the write, so the entry exists even if writing then
                    // fails.
                    ServerContext.getSystemLogger().log("[Debug:GetUserAPI] [V6][ListUsers.listUser] ListUser Output = " + sb.toString(), "", "", SystemLog.Type.APIServiceInfo);
                }
                
                // This is the single write of the full list.
                outWriter.write(sb.toString());
            }
            else
            {
                throw new Exception(jsonObject.getString("Message"));
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // Returns the redirect host of the user's owner, or an empty string.
    private String getRedirectHost(User user)
    {
        String redirectHost = "";
        // A host is looked up only when the owner is set and AccountUtil does not count it as an
        // admin. An owner with no matching admin record also yields the empty string.
        if(user.getOwner() != null && !"".equals(user.getOwner()) && !ServerContext.getAccountUtil().isAdmin(user.getOwner()))
            if (ServerContext.getAccountUtil().getAdmin(user.getOwner(),false) != null)redirectHost = ServerContext.getAccountUtil().getAdmin(user.getOwner(),false).getHostname();
        
        return redirectHost;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased and so is not checked at runtime; the original throwable,
        // checked or not, propagates unchanged. The RuntimeException return type only lets callers
        // write throw rethrow(t), so the compiler sees the call site end there.
        throw (T) thrown;
    }
}
