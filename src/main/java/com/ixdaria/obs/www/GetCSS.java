/*
 * Sends the stylesheet for the requested host name and locale. useDefaultCss looks for an account
 * on that host that has interface customization enabled and a stylesheet of its own, and execute
 * streams that account's file or else the default one as a download. Errors are printed and the
 * action returns null with no forward.
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetCSS extends StrutsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            Locale locale = Resource.getLocale(request);

            String serverName = request.getServerName();
            // An empty string means no matching account was found, so the default stylesheet stays
            // in use.
            String sysUserName = useDefaultCss(serverName, locale);

            File stylesheet = Util.getDefaultCssFile(locale); // stylesheet to be used

            if (!"".equals(sysUserName))
            {
                stylesheet = Util.getCustomCssFile(sysUserName, locale);
            }

            response.setContentType("text/css");
            // The file length is cast to int, so the declared length is only correct for files
            // under 2 GB.
            response.setContentLength((int)stylesheet.length());
            response.setHeader("Content-Disposition", "attachment; filename=\"" + stylesheet.getName() + "\"");

            OutputStream out = null;
            try
            {
                out = new BufferedSocketOutput(response.getOutputStream());

                Util.downloadFile(stylesheet, out);
            } // try
            finally
            {
                if (out != null)
                {
                    out.close();
                }
            }
        } // try
        catch (Exception e)
        {
            // After a failure no status is set here, so the client gets whatever was already
            // written to the response, or an empty reply.
            e.printStackTrace();
            ActionErrors errors = new ActionErrors();
            errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
        }
        return null;
    } // execute

    private String useDefaultCss(final String serverName, final Locale locale)
    {
        try
        {
            // The first account for this host, in the order getUsersByHost returns them, that has
            // customization enabled and a stylesheet for this locale is chosen.
            Vector v = ServerConfig.loadUsersXml().getUsersByHost(serverName);

            UserAccount userAccount = null;
            for (Iterator<UserAccount> iterator = v.iterator(); iterator.hasNext();)
            {
                userAccount = iterator.next();
                if (userAccount.getInterfaceCustomization().getEnabled() && Util.hasCssFile(userAccount.getName(), locale))
                {
                    return userAccount.getName();
                }
            }
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
            ActionMessages m = new ActionMessages();
            m.add("org.apache.struts.action.ERROR", new ActionMessage(npe.getMessage()));
            return "";
        } // catch
        return "";
    } // useDefaultCSS
} // GetCSS
