/*
 * Handles an update-user API request by turning request parameters into a JSON object for the
 * internal UpdateUserProfile JSON endpoint, then turning its reply into <OK/> or an <err> message.
 * execute resolves the owner and the login path used for logging. modifyUser loads the current
 * user so getModuleSettings can start from the stored module flags and overlay only the parameters
 * present, and its loops collect numbered contact parameters. Four known error types in the reply
 * are written and logged directly; other errors are thrown and reported by execute. The static
 * check methods validate day, hour and minute schedule values by throwing BackupSetException.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserQuotaExceededException;
import com.ixdaria.obs.core.dbs.DeletedLdapUserException;
import com.ixdaria.obs.core.dbs.DisabledLdapUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.ScheduleHostLimitException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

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
            String loginName = request.getParameter("LoginName");
            String owner = request.getParameter("Owner");
            
            // a missing owner defaults to ""
            if (owner==null) owner = "";
            
            // The login path is computed before the try so the catch can tag its log entry with
            // it. It is built from the raw LoginName, not the validated name that modifyUser uses.
            String loginPath = ServerContext.getAccountUtil().getLoginPath(loginName, owner);

            try
            {
                out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

                // modifyUser writes its own reply on every path that does not throw; a thrown
                // error is reported by the catch below.
                modifyUser(request, response, owner, loginName, out, loginPath);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // The client sees only the message inside <err> tags; the log entry also records
                // the caller's remote address.
                out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));          
                String errorMessage = MessageFormat.format("[API][ModifyUser] Error=''{0}''. IP=''{1}''.", e.getMessage(), Util.getRemoteAddr(request)); 
                ServerContext.getSystemLogger().logException(new Exception(errorMessage), loginPath, "", SystemLog.Type.APIServiceError);
            }
            finally
            {
                if (out != null)
                    out.close();
            }
            // A null forward leaves the written text as the whole response.
            return null;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    private void modifyUser(HttpServletRequest request, HttpServletResponse response, String owner, String loginName, Writer out, String loginPath)
    {
        try
        {
            JSONObject jsonInput = new JSONObject();
            
            // The validated name replaces the parameter and is used both for the lookup and as the
            // LoginName sent onward.
            loginName = getValidLoginName(loginName, true);

            // The user is fetched only to seed getModuleSettings with current values; a null
            // result makes that method start from a new ModuleSettings.
            User user = ServerContext.getDbsManager().getUser(loginName, true, owner);
           
            jsonInput.put("SysUser", request.getParameter("SysUser"));
            jsonInput.put("SysPwd", request.getParameter("SysPwd"));     
            jsonInput.put("LoginName", loginName);        
            // Parameters are copied as they are. An absent one adds no key, because org.json's put
            // with a null value removes the key.
            jsonInput.put("NewPassword", request.getParameter("Password"));
            jsonInput.put("Alias", request.getParameter("Alias"));
            jsonInput.put("Language", request.getParameter("Language"));
            jsonInput.put("Type", request.getParameter("Type"));
            jsonInput.put("Timezone", request.getParameter("Timezone"));                
            jsonInput.put("Quota", request.getParameter("Quota"));
            jsonInput.put("AppendContact", request.getParameter("AppendContact"));
            // Module settings are always sent whole: the current values with any request overrides
            // applied.
            jsonInput.put("ModuleSettings", Util.getJSONReqParam(getModuleSettings(user, request), null));                
            jsonInput.put("Status", request.getParameter("Status"));
            jsonInput.put("Bandwidth", request.getParameter("Bandwidth"));
            jsonInput.put("Notes", request.getParameter("Notes"));
            jsonInput.put("ClientType", request.getParameter("ClientType"));
            jsonInput.put("AdGroup", request.getParameter("AdGroup"));
            // Sent as a boolean: only Y gives true, and an absent or other value sends false
            // rather than leaving the key out.
            jsonInput.put("SuspendPaidUser", "Y".equals(request.getParameter("SuspendPaidUser")));
            jsonInput.put("SuspendPaidUserDate", request.getParameter("SuspendPaidUserDate"));

            jsonInput.put("ChangeContact", request.getParameter("ChangeContact"));
            
            JSONArray contactList = new JSONArray();

            //Get Contact
            int iIdx = 1;
            // Contacts to add are read from Contact1/Email1, Contact2/Email2 and so on, until the
            // first pair with a missing or empty half. For example, Contact1, Email1, Contact3 and
            // Email3 give one contact, because index 2 stops the scan.
            while (true)
            {
                String contactName = request.getParameter("Contact" + Integer.toString(iIdx));
                String email = request.getParameter("Email" + Integer.toString(iIdx));

                if (contactName == null || email == null
                        || "".equals(contactName) || "".equals(email))
                    break;

                JSONObject jsonContact = new JSONObject();
                jsonContact.put("Name", contactName);
                jsonContact.put("Email", email);
                contactList.put(jsonContact);
                iIdx++;
            }

            jsonInput.put("Contact", contactList);

            //Replace Contact
            JSONArray oldContactList = new JSONArray();
            JSONArray newContactList = new JSONArray();
            iIdx = 1;
            // Each replacement needs all four of OldContactN, OldEmailN, NewContactN and
            // NewEmailN. The scan stops at the first index lacking any of them, so the two arrays
            // always have the same length and pair up by position.
            while (true)
            {
                String oldContactName = request.getParameter("OldContact" + Integer.toString(iIdx));
                String oldEmail = request.getParameter("OldEmail" + Integer.toString(iIdx));
                String newContactName = request.getParameter("NewContact" + Integer.toString(iIdx));
                String newEmail = request.getParameter("NewEmail" + Integer.toString(iIdx));

                if (oldContactName == null || oldEmail == null || "".equals(oldContactName) || "".equals(oldEmail)
                        || newContactName == null || newEmail == null || "".equals(newContactName) || "".equals(newEmail))
                    break;

                JSONObject jsonContact = new JSONObject();
                jsonContact.put("Name", oldContactName);
                jsonContact.put("Email", oldEmail);
                oldContactList.put(jsonContact);

                jsonContact = new JSONObject();
                jsonContact.put("Name", newContactName);
                jsonContact.put("Email", newEmail);
                newContactList.put(jsonContact);
                iIdx++;
            }

            jsonInput.put("OldContact", oldContactList);
            jsonInput.put("NewContact", newContactList);


            // The endpoint applies the change; this method only maps its reply to output.
            JSONObject jsonObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonInput, "/api/json/UpdateUserProfile.do");
            
            // Only the exact status Error counts as failure; any other status writes <OK/>. A
            // missing Status key throws JSONException, which execute reports.
            if (jsonObj.getString("Status").equals("Error"))
            {
                String exceptionType = "";
                
                try
                {
                    // ExptType is optional. Without it exceptionType stays empty and the last
                    // branch below throws the reply's Message.
                    exceptionType = jsonObj.getString("ExptType");            
                }
                catch (JSONException e)
                {
                    //Do nothing
                }
                
                if (exceptionType.length() > 0)
                {
                    // Known exception types are answered here without throwing, so execute adds
                    // nothing further. Each known type writes one <err> element and records an API
                    // service error.
                    if (DeletedLdapUserException.class.getName().equals(exceptionType))
                    {
                        String userName = null;
                        try
                        {
                            // A missing LoginName leaves userName null, and that null is passed to
                            // the localized message.
                            userName = jsonObj.getString("LoginName");            
                        }
                        catch (JSONException e)
                        {
                            //Do nothing
                        }
                        
                        String errMsg = Localizer.formatMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotEnableDeletedLdapUser", userName);
                        String errorMessage = MessageFormat.format("<err>{0}</err>", errMsg);
                        
                        ServerContext.getSystemLogger().logException(new Exception(errorMessage), loginPath, "", SystemLog.Type.APIServiceError);
                        out.write(errorMessage);
                    }
                    else if (DisabledLdapUserException.class.getName().equals(exceptionType))
                    {
                        String userName = null;
                        try
                        {
                            userName = jsonObj.getString("LoginName");            
                        }
                        catch (JSONException e)
                        {
                            //Do nothing
                        }
                        
                        String errMsg = Localizer.formatMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotEnableDisabledLdapUser", userName);
                        String errorMessage = MessageFormat.format("<err>{0}</err>", errMsg);
                        
                        ServerContext.getSystemLogger().logException(new Exception(errorMessage), loginPath, "", SystemLog.Type.APIServiceError);
                        out.write(errorMessage);
                    }
                    else if (ScheduleHostLimitException.class.getName().equals(exceptionType))
                    {
                        // For this type the client gets a localized message, while the log keeps
                        // the endpoint's own Message.
                        String errMsg = Localizer.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit");
                        String errorMessage = MessageFormat.format("<err>{0}</err>", errMsg);
                        ServerContext.getSystemLogger().logMessage(jsonObj.getString("Message"), null, loginPath, "", SystemLog.Type.APIServiceError);
                        out.write(errorMessage);
                    }
                    else if (UserQuotaExceededException.class.getName().equals(exceptionType))
                    {
                        // The endpoint's Message is shown to the client unchanged.
                        String errorMessage = MessageFormat.format("<err>{0}</err>", jsonObj.getString("Message"));
                        ServerContext.getSystemLogger().logException(new Exception(errorMessage), loginPath, "", SystemLog.Type.APIServiceError);
                        out.write(errorMessage);
                    }
                    else
                    {
                        // Unknown types go to execute, which writes the message and logs it with
                        // the remote address.
                        throw new Exception(jsonObj.getString("Message"));
                    }
                }
                else
                {
                    throw new Exception(jsonObj.getString("Message"));
                }
            }
            else
            {
                out.write("<OK/>");
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    
    private ModuleSettings getModuleSettings(User user, HttpServletRequest request)
    {
        // Without a user or a request, the values of a new ModuleSettings are sent and no request
        // override is applied.
        if (user == null) return new ModuleSettings();
        if (request == null) return new ModuleSettings();

        ModuleSettings dms = user.getModuleSettings();

        if (dms == null)
        {
            dms = new ModuleSettings();
        }
        else
        {
            // Overrides are applied to the object returned by clone(), not to the instance the
            // user holds.
            dms = dms.clone();
        }

        // Each setting follows the same rule: the parameter wins when present, otherwise the
        // current value is kept. For example, EnableMSSQL=N turns it off, and no EnableMSSQL keeps
        // the stored flag.
        dms.setMSExchangeBackupEnabled(getBooleanParam("EnableMSExchange", request, dms.isMSExchangeBackupEnabled()));

        dms.setMSSQLBackupEnabled(getBooleanParam("EnableMSSQL", request, dms.isMSSQLBackupEnabled()));

        dms.setMySQLBackupEnabled(getBooleanParam("EnableMySQL", request, dms.isMySQLBackupEnabled()));

        dms.setOracleBackupEnabled(getBooleanParam("EnableOracle", request, dms.isOracleBackupEnabled()));
        
        dms.setLotusDominoBackupEnabled(getBooleanParam("EnableLotusDomino", request, dms.isLotusDominoBackupEnabled()));

        dms.setLotusNotesBackupEnabled(getBooleanParam("EnableLotusNotes", request, dms.isLotusNotesBackupEnabled()));
        
        // Bare Metal setting
        dms.setMSWindowsSystemBackupEnabled(getBooleanParam("EnableWinServer2008BareMetal", request, dms.isMSWindowsSystemBackupEnabled()));
        
        dms.setMSWindowsSystemStateBackupEnabled(getBooleanParam("EnableMsWinSysState", request, dms.isMSWindowsSystemStateBackupEnabled()));

        // VM modules
        dms.setMSHyperVBackupEnabled(getBooleanParam("EnableMsVm", request, dms.isMSHyperVBackupEnabled()));
        
        // Quota values go through Long.parseLong. A non-numeric or empty value throws
        // NumberFormatException, which aborts modifyUser before the endpoint is called.
        dms.setMSHyperVVMQuota(getLongParam("MsVmQuota", request, dms.getMSHyperVVMQuota()));
        
        dms.setVMwareBackupEnabled(getBooleanParam("EnableVMware", request, dms.isVMwareBackupEnabled()));

        dms.setVMwareVMQuota(getLongParam("VMwareQuota", request, dms.getVMwareVMQuota()));
        
        dms.setMSExchangeMailboxBackupEnabled(getBooleanParam("EnableExchangeMailbox", request, dms.isMSExchangeMailboxBackupEnabled()));
        
        dms.setMSExMailboxQuota(getLongParam("ExchangeMailboxQuota", request, dms.getMSExMailboxQuota()));

        dms.setNasClientEnabled(getBooleanParam("EnableNASClient", request, dms.isNasClientEnabled()));
        
        dms.setShadowProtectBackupEnabled(getBooleanParam("EnableShadowProtectBareMetal", request, dms.isShadowProtectBackupEnabled()));
        
        dms.setShadowCopyEnabled(getBooleanParam("EnableShadowCopy", request, dms.isShadowCopyEnabled()));
        
        // CDP settings
        dms.setCDPEnabled(getBooleanParam("EnableCDP", request, dms.isCDPEnabled()));
        
        // In-file delta, also accepted as EnableDeltaBlock
        dms.setInFileDeltaEnabled(getInFileDelta(request) != null ? "Y".equals(getInFileDelta(request)) : dms.isInFileDeltaEnabled());

        return dms;
    }
    
    /**
     * Returns EnableInFileDelta, or EnableDeltaBlock when the first is absent or empty. A null
     * result means neither was given, and the caller keeps the stored flag. For example, an empty
     * EnableInFileDelta with EnableDeltaBlock=Y makes the caller set true.
     */
    private String getInFileDelta(HttpServletRequest request)
    {
        if (request == null)
            return "";
        else
        {
            String inFileDelta = request.getParameter("EnableInFileDelta");
            if (inFileDelta == null || "".equals(inFileDelta))
            {
                inFileDelta = request.getParameter("EnableDeltaBlock");
            }
            return inFileDelta;
        }
    }
    
    /**
     * Three outcomes: an absent parameter keeps boolParam, exactly Y gives true, and anything
     * else, including empty or lower-case y, gives false.
     */
    private boolean getBooleanParam(String paramName, HttpServletRequest request, boolean boolParam)
    {
        if (paramName == null) return boolParam;
        if (request == null) return boolParam;

        String param = request.getParameter(paramName);

        if (param == null)
            return boolParam;
        else if ("Y".equals(param))
            return true;
        else
            return false;
    }

    /**
     * An absent parameter keeps longParam; a present value must parse as a long, so 20 gives 20
     * and an empty string throws.
     */
    private long getLongParam(String paramName, HttpServletRequest request, long longParam)
    {
        if (paramName == null) return longParam;
        if (request == null) return longParam;

        String param = request.getParameter(paramName);

        return (param == null ? longParam : Long.parseLong(param));
    }
    
    /**
     * 1 = Sunday, 2 = Monday, ... , 7 = Saturday
     * @param weekDate 1 - 7
     */
    public static void checkDayOfWeek(String weekDate, String parameterKey)
    {
        try
        {
            int i = 1;
            try
            {
                // Parsing does not trim, so " 3" fails just like non-numbers. Unparsable input and
                // out-of-range values such as 0 or 8 raise the same BackupSetException.
                i = Integer.parseInt(weekDate);
            }
            catch(NumberFormatException e)
            {
            	throw new BackupSetException("[Error] Parameter " + parameterKey + " must be 1 - 7, where 1 is Sunday");
            }

            if (i < 1 || i > 7)
                throw new BackupSetException("[Error] Parameter " + parameterKey + " must be 1 - 7, where 1 is Sunday");
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    
    /**
     * Accepts whole hours 0 to 23. For example, 24 or an empty string throws BackupSetException,
     * which passes out through rethrow, so no throws clause is needed.
     */
    public static void checkHour(String hour, String parameterKey)
    {
        try
        {
            int i = 0;
            try
            {
                i = Integer.parseInt(hour);
            }
            catch(NumberFormatException e)
            {
                throw new BackupSetException("[Error] Parameter " + parameterKey + " must be 0 - 23");
            }

            if (i < 0 || i > 23)
                throw new BackupSetException("[Error] Parameter " + parameterKey + " must be 0 - 23");
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    
    /**
     * Accepts only multiples of five from 0 to 55. For example, 10 and 05 pass, while 7 and 60
     * throw.
     */
    public static void checkMinute(String minute, String parameterKey)
    {
        try
        {
            int i = 0;
            try
            {
                i = Integer.parseInt(minute);
            }
            catch(NumberFormatException e)
            {
                throw new BackupSetException("[Error] Parameter " + parameterKey + " must be 0 or 5 or 15 or 20 or 25 or 30 or 35 or 40 or 45 or 50 or 55");
            }

            if (i != 0 && i != 5 && i != 10 && i != 15 && i != 20 && i != 25 && i != 30 && i != 35 && i != 40 && i != 45 && i != 50 &&  i != 55)
                throw new BackupSetException("[Error] Parameter " + parameterKey + " must be 0 or 5 or 15 or 20 or 25 or 30 or 35 or 40 or 45 or 50 or 55");
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast is erased, so BackupSetException and any other throwable leave the
        // static validators and the action methods unchanged, with no throws clause needed.
        throw (T) thrown;
    }
}
