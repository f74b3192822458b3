/*
 * Creates a system user through the JSON endpoint /api/json/AddSysUser.do and maps the outcome to
 * a Struts forward. Before the call it checks the session login and copies mode and reloadParent
 * from the request onto the form. It also requires a host name for resellers, blanks settings that
 * do not apply to the chosen role, and rejects a customization zip over the size limit. After an
 * Error status, the reported exception class name chooses the message shown on the form. After
 * success, the uploaded zip is saved and unpacked under the new login name.
 */
package com.ixdaria.obs.www.system.systemUser;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.EmptyAdminHostException;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SysUserFailureException;
import com.ixdaria.cbs.ZipFileTooLargeException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSysUser extends StrutsAction
{

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {

        HttpSession session = request.getSession();

        if (session.getAttribute("system") == null)
        {
            return this.getActionForward(mapping, "system-logon", request, response);
        }

        AddSysUserForm sysForm = (AddSysUserForm) form;
        LoginContext context = (LoginContext) session.getAttribute("system");

        String modifyBy = "";
        String name = "";

        // modifyBy stays empty for the configured system user with a matching encoded password,
        // and for a login whose resolved name is "admin"; for instance a login "r1" that is
        // neither gets "r1" recorded in error logs.
        if (!(context.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) &&
            StringUtil.encodePassword(context.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
            && !"admin".equals(context.resolveLoginName()))
        {
            modifyBy = context.getUserName();
        }
        try
        {
            // The form keeps the request so getDisplayRole can look up localized role labels.
            sysForm.setRequest(request);
            String mode = request.getParameter("mode");
            // An absent or empty mode parameter leaves the form's current mode in place.
            if (mode != null && !"".equals(mode))
            {
                sysForm.setMode(mode);
            }
            if("true".equals(request.getParameter("reloadParent")))
            {
                sysForm.setReloadParent("true");
            }
            String groupLoginName = context.resolveLoginName();
            String hostName = ((AddSysUserForm) form).getHostName();
            if ("reseller".equals(sysForm.getRole()))
            {
                // This exception falls to the generic catch below, which logs it and returns
                // "failure" without calling the endpoint.
                if (hostName == null || "".equals(hostName))
                {
                    throw new EmptyAdminHostException();
                }
            }
            // Non-reseller roles have all reseller settings blanked; resellers keep SMTP and
            // customization settings only when the matching checkbox is on.
            if (!"reseller".equals(sysForm.getRole()))
            {
                EditNewSysUser.emptyResellerSettings(sysForm);
            }
            else
            {
                if (!sysForm.getEnableSmtpSetting())
                {
                    EditNewSysUser.emptySmtpSettings(sysForm);
                }
                if (!sysForm.getEnableInterfaceCustomization())
                {
                    EditNewSysUser.emptyInterfaceCustomizationSettings(sysForm);
                }
            }            
            // Uploaded customization zip is limited to 50 MB
            if (sysForm.getEnableInterfaceCustomization() &&
                sysForm.getZipFile() != null &&
                sysForm.getZipFile().getFileSize() > 52428800L)
            {
                // Caught by its own handler below, so an oversized zip never reaches the endpoint
                // and is not written to the system log.
                throw new ZipFileTooLargeException(sysForm.getLoginName());
            }
            
            JSONObject json = Util.getJSONReqParam(sysForm, context, null, request);
            Util.setPrivileges(json, session);

            JSONObject jsonResult = Util.getJSONResponse(ContextListener.getServletContext(),
                                                         request,
                                                         response,
                                                         json,
                                                         "/api/json/AddSysUser.do");

            // Stays empty when the response has no ExptType, and then the error branch still
            // returns "failure".
            String excepType = "";

            if (jsonResult.getString("Status").equals("Error"))
            {
                try
                {
                    // A missing ExptType throws JSONException, which is ignored so excepType stays
                    // empty.
                    excepType = jsonResult.getString("ExptType");
                }
                catch (JSONException ex)
                {}

                if (excepType.length() > 0)
                {
                    // The endpoint reports the exception by class name, so the check compares
                    // against the fully qualified name.
                    if (EmptyAdminHostException.class.getName().equals(excepType))
                    {
                        String errMsg = "";
                        // Callers whose resolved login name is "admin" get a different message
                        // text from all other callers.
                        if ("admin".equals(groupLoginName))
                        {
                            errMsg = Resource.getMessage(request, "jsp.system.user.addUser.jsp.EmptyAdminHostSysAdminMsg");
                        }
                        else
                        {
                            errMsg = Resource.getMessage(request, "jsp.system.user.addUser.jsp.EmptyAdminHost");
                        }
                        ServerContext.getSystemLog().logError(new Exception(errMsg), "", modifyBy, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
                        sysForm.setError(errMsg);
                        return this.getActionForward(mapping, "failure", request, response);
                    }
                    else if (SysUserFailureException.class.getName().equals(excepType))
                    {
                        // The password field is blanked before the form is shown again, and the
                        // DuplicateLoginName message includes the submitted login name.
                        sysForm.setPassword("");
                        sysForm.setError(Resource.getMessage(request, "jsp.system.user.addUser.jsp.DuplicateLoginName", sysForm.getLoginName()));
                        return this.getActionForward(mapping, "failure", request, response);
                    }
                    else
                    {
                        return this.getActionForward(mapping, "failure", request, response);
                    }
                }
                return this.getActionForward(mapping, "failure", request, response);
            }
            else
            {
                // The zip is handled only after the endpoint accepted the user: it is saved first
                // and then unzipped, both under the login name.
                if(sysForm.getEnableInterfaceCustomization() && sysForm.getZipFile() != null)
                {
                    // save zip file
                    Util.saveCustomZipFile(sysForm.getZipFile(), (sysForm.getLoginName()));
                    // unzip the file
                    Util.unzipCustomZipFile(sysForm.getZipFile(), (sysForm.getLoginName()));
                }
            }
        }
        catch (ZipFileTooLargeException zex)
        {
            // The message gets the file name custom.zip and the 52428800-byte limit as formatted
            // by NumberUtil.formatSize.
            sysForm.setError(Resource.getMessage(request, "jsp.system.user.updateUser.jsp.ZipFileSizeOverLimit",
                             "custom.zip", NumberUtil.formatSize(52428800L)));
            return this.getActionForward(mapping, "failure", request, response);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any other failure, including the empty-host exception, is printed and logged with
            // source "AddSysUser" and the modifyBy name.
            ServerContext.getSystemLog().logErrorWithSource("AddSysUser", e, "" , modifyBy, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
            return this.getActionForward(mapping, "failure", request, response);
        }

        return this.getActionForward(mapping, "success", request, response);
    }
}
