package com.ixdaria.cbs.system.config.snmp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.advanced.IndexBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that sends a test SNMP message to the configured trap addresses.
 */

public class TestSnmp extends StrutsAction {

    /**
     * Returns null on success, so Struts performs no forward. Every failure, including a missing
     * login, becomes an error forward carrying the exception message.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();
        String confirmPwd = "";

        try {
            // Get the login information of current user (username and password)
            LoginUser user = (LoginUser) session.getAttribute("system");

            // Check the user account whether it is default system account
            if (user.getName().equals(ServerConfig.getServerConfig().getSystemUser()) && StringUtil.hashPwd(user.getPwd()).equals(ServerConfig.getServerConfig().getSystemPwd())) {
                // The user account is the default system account
            } else {
                // The user account is not default system account
                // Obtain the username of the user
                confirmPwd = user.getName();
            }

            IndexBean frmResponseInfo = (IndexBean) form;

            // Send test SNMP message to SNMP trap addresses
            String strAddress = testSnmp(frmResponseInfo.getEditConfigBean(), confirmPwd);

            // Check addresses are valid or not, if not throw exception
            if (strAddress.length() == 0) {
                // An empty result is read as "no valid address and port". The localised message
                // becomes the error text.
                throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.enableSnmp.InvalidAddressAndPortNumber"));
            }

        } catch (Exception e) {
            // Logged with an empty message, so the exception carries all the detail.
            CbsConfig.getLogger().logError("", e, SystemLog.Type.SystemConfigError);
            return ErrorForwards.errorForward(e.getMessage());
        }

        CbsConfig.getLogger().logInfo("[TestSnmp] Send SNMP message to SNMP trap addresses.", SystemLog.Type.SystemConfigInfo);
        return null;
    }

    /**
     * Sends a test SNMP message using the given configuration.
     *
     * @param frmResponseInfo the SNMP configuration to test
     * @param confirmPwd the name of the non-default admin user, or empty for the default system account
     * @return the result of the test; empty when no valid address and port was found
     */
    private String testSnmp(EditConfigBean frmResponseInfo, String confirmPwd) {
        // confirmPwd holds a user name, not a password: it is empty for the default system
        // account.
        return SnmpAgent.sendTestTrap(confirmPwd, frmResponseInfo);
    }
}
