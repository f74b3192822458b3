/*
 * Streams a custom.zip file to the browser as an attachment after checking the logged-in system
 * user's privileges. Without a LoginName parameter the file comes from the download home. With
 * one, it comes from that user's home, and the caller must be allowed to manage that user. The
 * file is written only when the file cache reports its path as cached. Exceptions are printed and
 * saved as Struts errors, and the action always returns null.
 */
package com.ixdaria.obs.www.system.systemUser;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DownloadFile extends StrutsAction
{

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {

        try
        {
            FileCache cache = ServerContext.getFileCache();
            String loginName = request.getParameter("LoginName");
            LoginContext ac = (LoginContext) request.getSession().getAttribute("system");
            // Privileges are checked against the system user record found by the session login's
            // user name.
            User sysUser = ServerContext.getSystemUserManager().findUser(ac.getUserName());
            
            // Without a login name, listing privileges or the my-profile privilege allow the download;
            // with one, the user must be manageable and pass the profile or listing checks
            if (loginName == null || "".equals(loginName))
            {
                // Access is denied only when a listing privilege is missing and my-profile read is
                // missing too; for example, holding OBS-LSU-10001 alone plus OBS-MP-10001 still
                // allows the download.
                if ((!Util.canAccess(request, sysUser, "OBS-LSU-10001", "read") ||
                    !Util.canAccess(request, sysUser, "OBS-LSU-10002", "read")) &&
                    !Util.canAccess(request, sysUser, "OBS-MP-10001", "read"))
                {
                    return this.getActionForward(mapping, "systemCannotAccess", request, response);
                }
            }
            else
            {
                if (!Util.canAccessSystemUser(ac, loginName, false) ||
                        !Util.canAccess(request, sysUser, "OBS-MM-10005", "read"))
                {
                    return this.getActionForward(mapping, "systemCannotAccess", request, response);
                }
                // For one's own profile both read and write on OBS-MP-10004 are required; for
                // another user both listing privileges are required.
                if (ac.getUserName().equals(loginName))
                {
                    if (!Util.canAccess(request, sysUser, "OBS-MP-10001", "read") ||
                            !Util.canAccess(request, sysUser, "OBS-MP-10004", "write") ||
                            !Util.canAccess(request, sysUser, "OBS-MP-10004", "read"))
                    {
                        return this.getActionForward(mapping, "systemCannotAccess", request, response);
                    }
                }
                else
                {
                    if (!Util.canAccess(request, sysUser, "OBS-LSU-10001", "read") ||
                            !Util.canAccess(request, sysUser, "OBS-LSU-10002", "read"))
                    {
                        return this.getActionForward(mapping, "systemCannotAccess", request, response);
                    }
                }
            }

            // This is the default path; it is replaced below by the named user's home when
            // LoginName is given.
            java.io.File file = new java.io.File(Util.getDownloadHome(), "custom.zip");

            if (loginName != null && !"".equals(loginName))
            {
                file = new java.io.File(Util.getSystemUserHome(loginName), "custom.zip");
            }

            // When the path is not cached nothing is written and the response is left empty.
            if (cache.isCached(file.getAbsolutePath()))
            {
                response.setContentType("application/octet-stream");
                // The file length is cast to int for the Content-Length header.
                response.setContentLength((int) file.length());
                response.setHeader("Content-Disposition", "attachment; filename=\"custom.zip\"");
                OutputStream out = null;
                try
                {
                    // The stream is closed in the finally block even when downloadFile throws.
                    out = new FlushOnCloseOutputStream(response.getOutputStream());
                    Util.downloadFile(file, out);
                }
                finally
                {
                    if (out != null)
                    {
                        out.close();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ActionMessages errors = new ActionMessages();
            // The exception message is used as the message key under the Struts global error key.
            errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
            saveErrors(request, errors);
        }
        // Returning null tells Struts the response was handled here, so no forward follows.
        return null;
    }
}
