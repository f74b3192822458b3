/*
 * Sends a test SNMP trap built from the configuration form and records the outcome in the system
 * log. The caller's identity is worked out from the session and passed to SnmpTester as the
 * sender. An empty result string from the tester is turned into an error forward through the same
 * path as any thrown exception.
 */
package com.ixdaria.cbs.system.config.snmp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SnmpTester;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.advanced.IndexBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestSnmp extends StrutsAction
{
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
    {
        HttpSession session = request.getSession();

        String from = "";
        try
        {
            SystemSession sysSession = (SystemSession) session.getAttribute("system");
            // The sender stays empty only when the session user is the configured system user and
            // the hashed session password matches the stored system password. Any other user is
            // passed on by name. A missing "system" session attribute raises an exception inside
            // the try and ends in the error forward.
            if (!(sysSession.getName().equals(ServerContext.getInstance().getSystemUser())
                    && StringUtil.hashPwd(sysSession.getPwd()).equals(ServerContext.getInstance().getSystemPwd())))
            {
                from = sysSession.getName();
            }
            // An empty result is treated as failure and goes through the catch below like any
            // other error, logged and shown with the localized invalid address and port message.
            if (testSnmp(((IndexBean)form).getEditConfigBean(), from).length() == 0)
            {
                throw new Exception(MessageLookup.getMessage(request,
                        "jsp.system.config.enableSnmp.InvalidAddressAndPortNumber"));
            }
        }
        catch (Exception ex)
        {
            DestinationManager.getInstance().logError("", ex, Type.SystemConfigError);
            return ErrorForwards.errorForward(ex.getMessage());
        }

        DestinationManager.getInstance().logInfo("[TestSnmp] Send SNMP message to SNMP trap addresses.",
                Type.SystemConfigInfo);

        // Returning null gives Struts no forward to follow after a successful send.
        return null;
    }

    private String testSnmp(EditConfigBean editConfigBean, String from)
    {
        // perform test sending logic and return result message
        return SnmpTester.sendTestTrap(from, editConfigBean);
    }
}
