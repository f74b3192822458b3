/*
 * Updates one user's profile through the API and answers with <OK/> or an <err> element in UTF-8
 * text. execute resolves the login name, keeping an owner-suffixed copy for log entries, and calls
 * modifyUser. modifyUser merges the request parameters into a JSON request; the add-on module
 * flags start from the user's stored settings, so flags left out of the request keep their values.
 * The request goes to the UpdateUserProfile JSON endpoint through Util.getJSONResponse. Known
 * exception types in an Error reply become localized messages, and any other error is thrown for
 * execute to write and log. The static checkDayOfWeek, checkHour and checkMinute validators share
 * rethrow so they can raise BackupSetException without declaring it.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.ProfileUpdateException;
import com.ixdaria.obs.core.dbs.DeletedLdapUserException;
import com.ixdaria.obs.core.dbs.DisabledLdapUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.ScheduleHostLimitException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.EditUserProfile;
import com.ixdaria.obs.www.user.bean.EditUserProfileForm;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyUser extends ApiStructsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            response.setContentType("text/plain");
            Writer out = null;        
           
            // LoginName is used as given; the owner suffix is added only to the copy used for log
            // entries.
            String loginName = request.getParameter("LoginName");
            String loginNameWithoutSuffix = null;
            String owner = request.getParameter("Owner");
            
            // A missing Owner becomes empty, so appendOwnerSuffix and getUserArchiveInfo never
            // receive null for it.
            if(owner==null)
            {
                owner = "";
            }

            UserAccessManager ua = ServerContext.getUserAccessManager();
            loginNameWithoutSuffix = loginName;
            // This runs outside the inner try, so if it throws, no <err> is written and the
            // exception leaves through the outer catch.
            loginName = ua.appendOwnerSuffix(loginName, owner);

            try
            {
                out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

                // modifyUser receives the owner as reseller, the name without the suffix for the
                // lookup, and the suffixed name for log entries.
                modifyUser(request, response, owner, loginNameWithoutSuffix, out, loginName);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                String errMsg = MessageFormat.format("<err>{0}</err>", ex.getMessage());
                // The error text is written before logging, so the client already has its <err>
                // even if the logging call fails.
                out.write(errMsg);
                
                // Doubled single quotes are MessageFormat's escape for a literal quote, so a
                // message Bad password is logged as Error='Bad password', followed by the client
                // address quoted the same way.
                errMsg = MessageFormat.format("[API][ModifyUser] Error=''{0}''. IP=''{1}''.", ex.getMessage(), Util.getRemoteAddr(request) );
                // Logged against the suffixed login name as an APIServiceError.
                ServerContext.getSystemLog().logError( new Exception(errMsg), loginName, "", SystemLog.Type.APIServiceError);
            }
            finally
            {
                if (out != null) out.close();
            }
        }
        catch (Throwable t)
        {
            // Lets checked exceptions, such as an IOException from write or close, leave execute
            // without a throws clause.
            throw rethrow(t);
        }

        return null;
    }

    /**
     * Sends one profile update and writes either <OK/> or an <err> element for the handled error
     * types; every other error is thrown for execute to report.
     */
    private void modifyUser(HttpServletRequest request, HttpServletResponse response, String reseller, String loginName, Writer out, String finalLoginName) throws Throwable
    {
        JSONObject objParam = new JSONObject();
        
        // The validated name is used both in the request and to load the current user below.
        String validLoginName = getValidLoginName(loginName, true);                                   

        // org.json removes a key when it is put with a null value, so parameters absent from the
        // request are left out of the update.
        objParam.put("SysUser", request.getParameter("SysUser"));
        objParam.put("SysPwd", request.getParameter("SysPwd"));
        objParam.put("LoginName", validLoginName );
        // Some parameter names differ from the endpoint's keys: Password is sent as NewPassword
        // and Alias as DisplayName.
        objParam.put("NewPassword", request.getParameter("Password") );
        objParam.put("DisplayName", request.getParameter("Alias") );
        objParam.put("Language", request.getParameter("Language") );
        objParam.put("Type", request.getParameter("Type") );
        objParam.put("Timezone", request.getParameter("Timezone") );
        objParam.put("Quota", request.getParameter("Quota") );
        objParam.put("AppendContact", request.getParameter("AppendContact"));
        
        // fill the add-on modules form bean from the user's current settings
        EditUserProfileForm reqform = new EditUserProfileForm();
        User user = ServerContext.getDbsManager().getUserArchiveInfo(validLoginName, true, reseller);
        
        EditUserProfile euf = new EditUserProfile();
        euf.setAddOnModules(reqform, user);
        
        EditUserProfileForm.AddOnModulesBean moduleSettings = reqform.getAddOnModules();
        
        // override with the request parameters that are present
        if(request.getParameter("EnableOracle")!=null)
            moduleSettings.setEnableOracle("Y".equals(request.getParameter("EnableOracle")));            
        
        // A flag that is present is true only for exactly Y, so EnableMSSQL=N, EnableMSSQL=y or an
        // empty EnableMSSQL= all turn it off.
        if(request.getParameter("EnableMSSQL")!=null)
            moduleSettings.setEnableMSSQL("Y".equals(request.getParameter("EnableMSSQL"))); 
        
        if(request.getParameter("EnableMSExchange")!=null)
            moduleSettings.setEnableMSExchange("Y".equals(request.getParameter("EnableMSExchange")));        
        
        if(request.getParameter("EnableLotusDomino")!=null)
            moduleSettings.setEnableLotusDomino("Y".equals(request.getParameter("EnableLotusDomino")));        
        
        if(request.getParameter("EnableLotusNotes")!=null)
            moduleSettings.setEnableLotusNotes("Y".equals(request.getParameter("EnableLotusNotes")));        
                                
        if(request.getParameter("EnableMySQL")!=null)
            moduleSettings.setEnableMySQL("Y".equals(request.getParameter("EnableMySQL")));
                         
        if(request.getParameter("EnableShadowCopy")!=null)
            moduleSettings.setEnableShadowCopy("Y".equals(request.getParameter("EnableShadowCopy")));          
        
        if(request.getParameter("EnableExchangeMailbox")!=null)
            moduleSettings.setEnableExchangeMailbox("Y".equals(request.getParameter("EnableExchangeMailbox")));      
        
        if(request.getParameter("EnableNASClient")!=null)
            moduleSettings.setEnableNASClient("Y".equals(request.getParameter("EnableNASClient")));                      
        
        // EnableInFileDelta takes precedence: with EnableInFileDelta=N and EnableDeltaBlock=Y,
        // delta is turned off.
        String inFileDeltaStr = request.getParameter("EnableInFileDelta");
        if(inFileDeltaStr == null || "".equals(inFileDeltaStr))
        {
            // fall back to the EnableDeltaBlock parameter
            inFileDeltaStr = request.getParameter("EnableDeltaBlock");
        }
        
        // When EnableInFileDelta is empty and EnableDeltaBlock is absent, the value is null and
        // the stored delta setting is kept.
        if(inFileDeltaStr != null)
            moduleSettings.setEnableDeltaBlock("Y".equals(inFileDeltaStr)); 
        
        if(request.getParameter("EnableCDP")!=null)
            moduleSettings.setEnableCDP("Y".equals(request.getParameter("EnableCDP")));    

        if(request.getParameter("EnableShadowProtectBareMetal")!=null)
            moduleSettings.setEnableShadowProtectBareMetal("Y".equals(request.getParameter("EnableShadowProtectBareMetal"))); 
        
        if(request.getParameter("EnableWinServer2008BareMetal")!=null)
            moduleSettings.setEnableWinServer2008BareMetal("Y".equals(request.getParameter("EnableWinServer2008BareMetal"))); 
        
        if(request.getParameter("EnableMsVm")!=null)
            moduleSettings.setEnableMsVm("Y".equals(request.getParameter("EnableMsVm"))); 
        
        if(request.getParameter("EnableVMware")!=null)
            moduleSettings.setEnableVMware("Y".equals(request.getParameter("EnableVMware"))); 
        
        if(request.getParameter("EnableCDP")!=null)
            moduleSettings.setEnableCDP("Y".equals(request.getParameter("EnableCDP"))); 
        
        // The whole module bean, merged flags included, is serialized into one AddOnModules value.
        objParam.put("AddOnModules", Util.getJSONReqParam(moduleSettings, null));        
        
        objParam.put("MsExchangeQuota", request.getParameter("MsExchangeQuota") );
        objParam.put("ExchangeMailboxQuota", request.getParameter("ExchangeMailboxQuota") );    
        objParam.put("MsVmQuota", request.getParameter("MsVmQuota") );    
        
        // The request parameter is VMwareQuota, but the endpoint key is VmwareQuota.
        objParam.put("VmwareQuota", request.getParameter("VMwareQuota") );    
        objParam.put("Status", request.getParameter("Status"));
        objParam.put("Bandwidth", request.getParameter("Bandwidth"));
        objParam.put("Notes", request.getParameter("Notes"));
        objParam.put("ClientType", request.getParameter("ClientType"));
        objParam.put("AdGroup", request.getParameter("AdGroup"));
        // Unlike the module flags, this value is always sent: an absent SuspendPaidUser, or any
        // value other than Y, sends false.
        objParam.put("SuspendPaidUser", "Y".equals(request.getParameter("SuspendPaidUser")));
        objParam.put("SuspendPaidUserDate", request.getParameter("SuspendPaidUserDate"));
                
        objParam.put("ChangeContact", request.getParameter("ChangeContact"));

        String contact = null;
        String email = null;
        JSONArray jArrContacts = new JSONArray();
        JSONObject jObjContact = null;
        // Reads Contact1/Email1, Contact2/Email2 and so on, stopping at the first index where
        // either value is missing or empty; with pairs 1 and 3 given, only pair 1 is sent.
        for(int i=1; ;i++)
        {
            contact = request.getParameter("Contact" + Integer.toString(i));
            email = request.getParameter("Email" + Integer.toString(i));
            if(contact == null || email == null || "".equals(contact) || "".equals(email))
            {
                break;
            }
            jObjContact = new JSONObject();
            jObjContact.put("Name", contact);
            jObjContact.put("Email", email);
            jArrContacts.put(jObjContact);
        }
        // Sent even when no pair was read, as an empty array.
        objParam.put("Contact", jArrContacts);

        String oldcontact = null;
        String oldemail = null;
        String newcontacts = null;
        String newemail = null;
        JSONArray jArrOldContacts = new JSONArray();
        JSONArray jArrNewContacts = new JSONArray();
        
        // Replacement pairs are read the same way but need all four values at an index; old and
        // new entries stay aligned by index in their two arrays.
        for(int i=1; ;i++)
        {
            oldcontact = request.getParameter("OldContact" + Integer.toString(i));
            oldemail = request.getParameter("OldEmail" + Integer.toString(i));
            newcontacts = request.getParameter("NewContact" + Integer.toString(i));
            newemail = request.getParameter("NewEmail" + Integer.toString(i));
            
            if(oldcontact == null || oldemail == null || "".equals(oldcontact) || "".equals(oldemail)
                || newcontacts == null || newemail == null || "".equals(newcontacts) || "".equals(newemail))
            {
                break;
            }
            else
            {
                JSONObject jObjOldContact = new JSONObject();
                jObjOldContact.put("Name", oldcontact);
                jObjOldContact.put("Email", oldemail);
                jArrOldContacts.put(jObjOldContact);
                
                JSONObject jObjNewContact = new JSONObject();
                jObjNewContact.put("Name", newcontacts);
                jObjNewContact.put("Email", newemail);
                jArrNewContacts.put(jObjNewContact);                
            }
        }
        objParam.put("OldContact", jArrOldContacts);
        objParam.put("NewContact", jArrNewContacts);

        JSONObject objResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, objParam, "/api/json/UpdateUserProfile.do");
        // Any status other than "Error" counts as success and answers <OK/>.
        if(objResp.getString("Status").equals("Error"))
        {
            // map known exception types to error messages; unknown types are rethrown
            String exptType = "";
            try
            {
                // getString throws JSONException for a missing key; catching it leaves exptType
                // empty.
                exptType = objResp.getString("ExptType");
            }
            catch(JSONException e) {}
            
            // A missing or empty ExptType is thrown with the message, like an unknown type.
            if(exptType.length() > 0)
            {
                // The four handled types write their own <err> text and return normally, so
                // execute's catch, which logs the client address, is not reached for them.
                if(DeletedLdapUserException.class.getName().equals(exptType))
                {
                    String otherUserLogin = null;
                    try
                    {
                        // If the reply has no LoginName, otherUserLogin stays null and is passed
                        // to the message that way.
                        otherUserLogin = objResp.getString("LoginName");
                    }
                    catch(JSONException e) {}
                    
                    String errString = MessageBundle.formatMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotEnableDeletedLdapUser", otherUserLogin);
                    errString = MessageFormat.format("<err>{0}</err>", errString);
                    
                    ServerContext.getSystemLog().logError(new Exception(errString), finalLoginName, "", SystemLog.Type.APIServiceError);
                    
                    out.write(errString);
                }
                else if(DisabledLdapUserException.class.getName().equals(exptType))
                {
                    String otherUserLogin = null;                    
                    try
                    {
                        otherUserLogin = objResp.getString("LoginName");
                    }
                    catch(JSONException e) {}
                    
                    String errString = MessageBundle.formatMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotEnableDisabledLdapUser", otherUserLogin);
                    errString = MessageFormat.format("<err>{0}</err>", errString);
                    
                    ServerContext.getSystemLog().logError(new Exception(errString), finalLoginName, "", SystemLog.Type.APIServiceError);
                    
                    out.write(errString);
                }
                else if(ScheduleHostLimitException.class.getName().equals(exptType))
                {
                    // The client gets a fixed localized message, while the endpoint's own Message
                    // goes only to the system log.
                    String errString = MessageBundle.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit");
                    errString = MessageFormat.format("<err>{0}</err>", errString);
                    
                    ServerContext.getSystemLog().logMessage(objResp.getString("Message"), null, finalLoginName, "", SystemLog.Type.APIServiceError);
                    
                    out.write(errString);
                }
                else if(ProfileUpdateException.class.getName().equals(exptType))
                {
                    // The endpoint's Message is passed to the client as it is, wrapped in <err>.
                    String errString = MessageFormat.format("<err>{0}</err>", objResp.getString("Message"));
                    
                    ServerContext.getSystemLog().logError(new Exception(errString), finalLoginName, "", SystemLog.Type.APIServiceError);
                    
                    out.write(errString);
                }
                else
                {
                    // Unknown types are thrown, so execute writes <err> and logs the error with
                    // the client address.
                    throw new Exception( objResp.getString( "Message" ) );
                }
            }
            else
            {
                throw new Exception( objResp.getString( "Message" ) );
            }
        }
        else
        {
            out.write("<OK/>");
        }
    }
    
    /**
     * Accepts only whole numbers 1 through 7, with 1 meaning Sunday; "8", "0" or "Mon" throw
     * BackupSetException with the same message.
     */
    public static void checkDayOfWeek(String day, String parameterName)
    {
        try
        {
            int iday = 0;
            try
            {
                // A null or empty day also fails here, because parseInt throws
                // NumberFormatException for both.
                iday = Integer.parseInt(day);
            }
            catch(NumberFormatException ne)
            {
                throw new BackupSetException( "[Error] Parameter " + parameterName + " must be 1 - 7, where 1 is Sunday" );
            }
            if(iday < 1 || iday > 7)
                throw new BackupSetException( "[Error] Parameter " + parameterName + " must be 1 - 7, where 1 is Sunday" );
        }
        catch(Throwable t)
        {
            // rethrow lets the BackupSetException leave this public method without a throws
            // clause.
            throw rethrow(t);
        }
    }
    
    /**
     * Accepts hours 0 through 23; "24", "-1" or " 5" with a leading space throw
     * BackupSetException.
     */
    public static void checkHour(String hour, String parameterName)
    {
        try
        {
            int ihour = 0;
            try
            {
                ihour = Integer.parseInt(hour);
            }
            catch(NumberFormatException ne)
            {
                throw new BackupSetException( "[Error] Parameter " + parameterName + " must be 0 - 23" );
            }
            if(ihour < 0 || ihour > 23 )
                throw new BackupSetException( "[Error] Parameter " + parameterName + " must be 0 - 23" );
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }
        
    /**
     * Accepts only the twelve multiples of five from 0 to 55; "10" passes, while "12" and "60"
     * throw BackupSetException.
     */
    public static void checkMinute(String minute, String parameterName)
    {
        try
        {
            int imin = 0;
            try
            {
                imin = Integer.parseInt(minute);
            }
            catch(NumberFormatException ne)
            {
                throw new BackupSetException( "[Error] Parameter " + parameterName + " must be 0 or "
                + "5 or 15 or 20 or 25 or 30 or 35 or 40 or 45 or 50 or 55" );
            }
            if(imin != 0 && imin != 5 && imin != 10 && imin != 15 && imin != 20 && imin != 25 && imin != 30 && imin != 35 && imin != 40 && imin != 45 && imin != 50 && imin != 55)                
                throw new BackupSetException( "[Error] Parameter " + parameterName + " must be 0 or "
                + "5 or 15 or 20 or 25 or 30 or 35 or 40 or 45 or 50 or 55" );
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    // throws any exception without the method having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast is erased, so the original Throwable is thrown unchanged; the return
        // type exists only so callers can write throw rethrow(t).
        throw (T) thrown;
    }
}
