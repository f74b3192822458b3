/*
 * Serves a user listing as XML markup in a plain text body. execute reads the Owner parameter,
 * opens a UTF-8 writer and hands off to listUser; any failure becomes a single <err> element and a
 * tagged system-log entry. listUser checks the system password and sends a JSON request with
 * criteria "all" and an empty search string through Util.getJSONResponse. It then reloads each
 * returned user from the realm database, filters it by owner and turns it into a <User> element
 * whose attributes depend on the LoginNameOnly and ClientTypeOnly flags. getRedirectHost supplies
 * the Hostname attribute, and rethrow lets checked exceptions leave execute without a throws
 * clause.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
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
    /**
     * Returns null on both the success and the error path, so Struts forwards nowhere and the text
     * written to the response is the whole answer.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            // Set before getOutputStream is used, so it applies to everything written below.
            response.setContentType("text/plain");
            Writer out = null;
            // Owner stays null when the parameter is absent; the owner filter in listUser treats
            // null and the empty string differently.
            String reseller = request.getParameter("Owner");

            try
            {
                // UTF8 is Java's alias for the UTF-8 charset; the writer is opened before any
                // other work so the error branch below has somewhere to write.
                out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
                
                // Runs before any listing work, so anything it throws ends in the <err> branch
                // with nothing else written.
                validateOwner(reseller);

                listUser(request, response, out, reseller);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // The failure goes both to standard error and to the system log under the
                // [Api][ListUsers] tag as an APIServiceError.
                ServerContext.getSystemLog().logTaggedError("[Api][ListUsers]", ex, "", "", SystemLog.Type.APIServiceError);
                // A null exception message is formatted as the text null, giving <err>null</err>.
                String errMsg = MessageFormat.format("<err>{0}</err>", ex.getMessage());
                out.write(errMsg);
                return null;
            }
            finally
            {
                if (out != null)
                {
                    // Closing the writer flushes its buffered characters; without it the <err> or
                    // <Users> text could stay in the writer's buffer.
                    out.close();
                }
            }
        }
        catch (Throwable t)
        {
            // Checked exceptions, such as an IOException from write or close, leave here unchanged
            // even though execute declares none.
            throw rethrow(t);
        }
        return null;
    }

    private void listUser(HttpServletRequest request, HttpServletResponse response, Writer out, String reseller) throws Throwable
    {
        try        
        {
            // Any exception it throws stops the listing before the JSON request is built.
            checkSysPwd(request);
            
            // Only the exact value Y turns a flag on; y, yes or an absent parameter leave it off.
            boolean loginNameOnly = "Y".equals(request.getParameter("LoginNameOnly"));
            boolean clientTypeOnly = "Y".equals(request.getParameter("ClientTypeOnly"));
            
            UserAccessManager ua = ServerContext.getUserAccessManager();
            DbsManager realmDbsManager = ServerContext.getDbsManager();
            Collection quotaList = ServerContext.getUserManager().getQuotaList();

            JSONObject objReq = new JSONObject();
            objReq.put("Criteria", "all");
            objReq.put("searchBy", "LoginName");
            objReq.put("searchStr", "");
            // SysUser is sent twice, once as reseller and once as SysUser.
            objReq.put("reseller", request.getParameter("SysUser"));
            objReq.put("SysUser", request.getParameter("SysUser"));
            objReq.put("SysPwd", request.getParameter("SysPwd"));
            objReq.put("LoginNameOnly", loginNameOnly);
            objReq.put("ClientTypeOnly", clientTypeOnly);

            JSONObject objResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, objReq, "/api/json/ListUsers.do");

            // Any Status other than OK ends in an exception, and so does a reply with no Status
            // key, because getString throws for a missing key.
            if ("OK".equals(objResp.getString("Status")) )
            {
                // The whole reply is built in memory and written once at the end, so a failure on
                // any user leaves no partial <Users> list, only the <err> text.
                StringBuffer sbAllUser = new StringBuffer("");
                sbAllUser.append("<Users>");
                JSONArray jArray = objResp.getJSONArray("User");
                for (int i = 0; i < jArray.length(); i++)
                {
                    JSONObject jObj = jArray.getJSONObject(i);
                    String userId = jObj.getString("UserId");
                    // Each UserId is reloaded from the realm database, so the attributes below
                    // come from the stored user rather than from the JSON reply.
                    User user = realmDbsManager.getUserArchiveInfo(userId, true, "");
                        
                    // without an Owner parameter all users are listed
                    if (reseller != null)
                    {
                        // an empty owner also lists other users when it resolves to an admin of type ADMIN
                        if ("".equals(reseller))
                        {
                            if (!reseller.equals(user.getOwner()))
                            {
                                Admin admin = CbsServer.getInstance().getAdmin(reseller);
                                if (admin == null || !Admin$Type.ADMIN.name().equals(admin.getType()))
                                {
                                    continue;
                                }
                            }
                        }
                        else
                        {
                            // A non-empty owner keeps only users whose owner matches exactly; for
                            // Owner=r1 a user owned by r2 is skipped.
                            if (!reseller.equals(user.getOwner()))
                            {
                                continue;
                            }    
                        }
                    }

                    // Every variant starts with the same seven attributes: LoginName, Owner,
                    // UserId, QuotaUsed, Hostname, UserType and Status.
                    sbAllUser.append("<User");
                    sbAllUser.append(getAttrib("LoginName", user.getName()));
                    sbAllUser.append(getAttrib("Owner", user.getOwner()));
                    sbAllUser.append(getAttrib("UserId", userId));

                    // QuotaUsed is filled with the user's host count from UsrModuleCheck, cast to
                    // long.
                    sbAllUser.append(getAttrib("QuotaUsed", (long) UsrModuleCheck.getHostCount(user)));

                    String strRedirectHost = getRedirectHost(user);
                    sbAllUser.append(getAttrib("Hostname", strRedirectHost));
                    
                    sbAllUser.append(getAttrib("UserType", user.getType()) );
                    sbAllUser.append(getAttrib("Status", user.getStatus()) );
                    
                    // ClientTypeOnly is tested first, so when both flags are Y the ClientType
                    // attribute is added and LoginNameOnly has no effect.
                    if (clientTypeOnly) 
                    {
                        sbAllUser.append(getAttrib("ClientType", user.getClientType()));
                        sbAllUser.append("/>");                        
                    }
                    else if (loginNameOnly) 
                    {
                        // LoginNameOnly returns only the common attributes as a self-closing
                        // element.
                        sbAllUser.append("/>");                        
                    }
                    else 
                    {
                        sbAllUser.append(getAttrib("Alias", user.getAlias()));
                        
                        sbAllUser.append(getAttrib("ClientType", user.getClientType()));

                        // The quota is worked out against the quota list that was read once before
                        // the loop.
                        sbAllUser.append(getAttrib("Quota", user.getQuota(quotaList)) );
                        sbAllUser.append(getAttrib("Timezone", user.getTimezone()) );
                        sbAllUser.append(getAttrib("Language", user.getLanguage()) );
                        
                        // Counts and sizes for current and retained data come from the user's
                        // total statistics.
                        TotalStatisticsBean usage = user.getTotalStatistics();
                        sbAllUser.append(getAttrib("DataFile", usage.dataFile) );
                        sbAllUser.append(getAttrib("DataSize", usage.dataSize) );
                        sbAllUser.append(getAttrib("RetainFile", usage.retainFile) );
                        sbAllUser.append(getAttrib("RetainSize", usage.retainSize) );
                        
                        ModuleSettings ms = user.getModuleSettings();
                        sbAllUser.append(getAttrib("EnableMSSQL", ms.isMSSQLBackupEnabled()));	
                        sbAllUser.append(getAttrib("EnableMSExchange", ms.isMSExchangeBackupEnabled()));  
                        sbAllUser.append(getAttrib("EnableOracle", ms.isOracleBackupEnabled()));
                        sbAllUser.append(getAttrib("EnableLotusNotes", ms.isLotusNotesBackupEnabled()));
                        sbAllUser.append(getAttrib("EnableLotusDomino", ms.isLotusDominoBackupEnabled()));
                        sbAllUser.append(getAttrib("EnableMySQL", ms.isMySQLBackupEnabled()));
                        sbAllUser.append(getAttrib("EnableInFileDelta", ms.isInFileDeltaEnabled()));
                        sbAllUser.append(getAttrib("EnableShadowCopy", ms.isShadowCopyEnabled()));
                        sbAllUser.append(getAttrib("EnableExchangeMailbox", ms.isMSExchangeMailboxBackupEnabled()));
                        sbAllUser.append(getAttrib("ExchangeMailboxQuota", ms.getMSExMailboxQuota()));
                        sbAllUser.append(getAttrib("EnableNASClient", ms.isNasClientEnabled()));						    
                        sbAllUser.append(getAttrib("EnableDeltaMerge", ms.isDeltaMergeEnabled()));	
                        sbAllUser.append(getAttrib("EnableMsVm", ms.isMSHyperVBackupEnabled()));	    
                        sbAllUser.append(getAttrib("MsVmQuota", ms.getMSHyperVVMQuota()));
                        sbAllUser.append(getAttrib("EnableVMware", ms.isVMwareBackupEnabled()));
                        sbAllUser.append(getAttrib("VMwareQuota", ms.getVMwareVMQuota()));
                        
                        sbAllUser.append(getAttrib("Bandwidth", user.getBandwidth()) );
                        sbAllUser.append(getAttrib("Notes", user.getNotes()) );
                        sbAllUser.append(getAttrib("RegistrationDate", user.getRegistrationDate()));
                        
                        UserSuspendSettings usSetting = user.getUserSuspendSettings();
                        sbAllUser.append(getAttrib("SuspendPaidUser", usSetting.isEnabled()));
                        // The suspend date is wrapped in a Date and printed with the yyyyMMdd
                        // pattern, eight digits for year, month and day.
                        sbAllUser.append(getAttrib("SuspendPaidUserDate", DateUtil.formatDate(new Date(usSetting.getDate()), "yyyyMMdd")));
                        
                        sbAllUser.append(getAttrib("LastBackupDate", user.getLastBackupStartTime()));
                        
                        sbAllUser.append(getAttrib("EnableCDP", ms.isCDPEnabled()));
                        sbAllUser.append(getAttrib("EnableShadowProtectBareMetal", ms.isShadowProtectBackupEnabled()));
                        sbAllUser.append(getAttrib("EnableWinServer2008BareMetal", ms.isMSWindowsSystemBackupEnabled()));
                        
                        // get the effective exclude file settings from the user's group policies
                        if(PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false) != null)
                        {
                            // The effective ExcludeFileSettings is looked up by class name from
                            // the policy list of the user's group IDs, under the ENABLE criteria
                            // with its default value.
                            Key exSetting = PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false).getEffective("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE)); 
                                                                                          
                            // When the effective setting is missing or of another type,
                            // FileSizeLimit and ExcludeNetworkShare are left out of this user's
                            // element.
                            if(exSetting instanceof ExcludeFileSettings)
                            {
                                ExcludeFileSettings effectiveExSetting = (ExcludeFileSettings)exSetting;
                                sbAllUser.append(getAttrib("FileSizeLimit", effectiveExSetting.getFileSize()));
                                sbAllUser.append(getAttrib("ExcludeNetworkShare", effectiveExSetting.isExcludeMappedDrive()));
                            }
                        }                        
                        
                        // Only the full variant closes the start tag here, because only it has
                        // Contact child elements.
                        sbAllUser.append(">");

                        // Each contact becomes one self-closing element; a user with no contacts
                        // gets an empty <User></User> body.
                        for (Contact con : user.getContactList())
                        {
                            sbAllUser.append("<Contact");
                            sbAllUser.append(getAttrib("Name", con.getName()));
                            sbAllUser.append(getAttrib("Email", con.getEmail()));
                            sbAllUser.append("/>");
                        }
                        sbAllUser.append("</User>");    
                    }
                }
                sbAllUser.append("</Users>");
                
                // Written only after an OK reply; execute closes the writer.
                out.write(sbAllUser.toString());                
            }
            else
            {
                // The endpoint's Message becomes the exception text that execute wraps in <err>.
                throw new Exception( objResp.getString( "Message" ) );
            }
        }
        catch(Throwable t)
        {
            throw t;
        }
    }

    
    /**
     * Returns the hostname of the owner's own user account, or an empty string when the owner is
     * null, empty or an admin user, or has no account.
     */
    private String getRedirectHost(User user)
    {
        String strRedirectHost = "";
        // For example, a user whose owner is an admin user gets an empty Hostname, even if that
        // admin has a hostname.
        if ((user.getOwner() != null) && !("".equals((user.getOwner()))) && !(ServerContext.getUserAccessManager().isAdminUser(user.getOwner())))
        {
            if ((ServerContext.getUserAccessManager().getUser(user.getOwner(), false) != null)) 
            {
                strRedirectHost = ServerContext.getUserAccessManager().getUser(user.getOwner(), false).getHostname();
            }
        }    
        return strRedirectHost;
    }

    // throws any exception without the method having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(t), which the
        // compiler treats as ending the statement.
        throw (T) thrown;
    }
}
