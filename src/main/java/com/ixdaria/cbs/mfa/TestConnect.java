/*
 * Checks whether mobile authentication is reachable, using the MFA settings of the configuration
 * form being edited. A session with neither an admin ("system") nor a user ("user") is sent to
 * logon. On success the action returns null, which under Struts means no forward is followed. An
 * SSLException returns an error forward showing its message in a justified span. Any other
 * exception shows the localized invalid-public-hostname text followed by its message.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import javax.net.ssl.SSLException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestConnect extends StrutsAction implements IConstant
{
    @Override
    public ActionForward execute(ActionMapping map, ActionForm form, HttpServletRequest req,
                                 HttpServletResponse res)
    {
        try
        {
            HttpSession session = req.getSession();
            LoginUser sysUser = (LoginUser)session.getAttribute("system");
            User user = (User)session.getAttribute("user");
            if (sysUser == null && user == null)
            {
                return getActionForward(map, "system-logon", req, res);
            }
            testConnect(req, (IndexBean)form);
            // A null forward tells Struts that this action needs no further forwarding.
            return null;
        }
        catch (SSLException e)
        {
            // This catch must stay ahead of the general Exception catch, so SSL failures keep
            // their own message format.
            CbsConfig.migrateS3Locations().logSystemError("", e, Type.SystemConfigError);
            return ErrorForwards.createErrorForward(String.format(
                                                                                     "<span style=\"display: block; text-align: justify;\">%s</span>",
                                                                                     e.getMessage()));
        }
        catch (Exception e)
        {
            CbsConfig.migrateS3Locations().logSystemError("", e, Type.SystemConfigError);
            return ErrorForwards.createErrorForward(WebResources.getRequestMessage(req,
                                                                                        "jsp.cbs.system.config.mfa.InvalidPublicHostname") +
                                                                                        "\n" + e.getMessage());
        }
    }

    private void testConnect(HttpServletRequest req, IndexBean indexBean) throws Exception
    {
        // The result of the call is discarded, so only a thrown exception reaches execute.
        MFAUtils.isMobileAuthAvailable(req, indexBean.getEditConfigBean()
                                                     .getMfa());
    }
}
