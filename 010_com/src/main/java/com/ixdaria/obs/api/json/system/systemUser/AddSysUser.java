/*
 * Creates a system user from a JSON request. It checks the role against the Admin$Type constant
 * names and rejects a LoginName already in the shared admin list. Hostname, IP and Owner are kept
 * only for resellers and cleared for every other role; when an owner is named, the new user takes
 * the owner's hostname and connector. The Admin gets a generated id and is appended to
 * CbsContext's admin list. Branding is then set up through UpdateBranding, and after that
 * CbsContext.save persists the change and the creation is logged.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class AddSysUser extends JSONApi {

    /**
     * Request keys this action reports as required through getMandatoryParam; Hostname and IP are
     * checked only later, and only for resellers.
     */
    private static String[] mandatoryParams = { "LoginName", "Password", "Role" };

    /**
     * Mode set on the EditSysUserBean handed to UpdateBranding by inheritBrandingSettings.
     */
    public static final String ADD_BY_API = "addByAPI";

    @Override
    @SneakyThrows
    protected JSONObject doAction(JSONObject jsonRequest, String loginName, HttpServletRequest request) {
        String name = jsonRequest.optString("LoginName", null);
        String password = jsonRequest.optString("Password");
        // optString without a default yields an empty string for a missing key, so the check runs
        // on that value before it is hashed.
        validateMandatoryParameter("Password", password);
        String hashedPassword = StringUtil.hashPassword(password);
        String role = jsonRequest.optString("Role", null);

        // The role must equal a constant name exactly and case-sensitively; a missing role stays
        // null, matches nothing and is rejected.
        boolean isValidRole = false;
        for (Admin$Type type : Admin$Type.values()) {
            if (type.name().equals(role)) {
                isValidRole = true;
                break;
            }
        }
        if (!isValidRole)
            throw new Exception("Invalid role " + role);

        // Names must be unique across all system users, compared exactly.
        for (Admin cAdmin : CbsContext.getInstance().getAdminList()) {
            if (cAdmin.getName().equals(name)) {
                throw new Exception("Name is already used. Please use another name.");
            }
        }

        String hostname = FileUtil2.normalizeHostname(jsonRequest.optString("Hostname", null));
        String connector = jsonRequest.optString("IP", null);
        boolean isSendConsolidatedReport = false;
        try {
            isSendConsolidatedReport = Boolean.parseBoolean(jsonRequest.optString("IsSendConsolidatedReport", null));
        } catch (NumberFormatException e) {
            isSendConsolidatedReport = false;
        }
        String owner = jsonRequest.optString("Owner", "");

        // For non-reseller roles these are blanked, so validateResellerParams returns early and
        // the owner lookup below is skipped.
        if (!Admin$Type.RESELLER.name().equals(role)) {
            hostname = "";
            owner = "";
            connector = "";
        }
        // Defaults to true; an explicit value is accepted only for a reseller without an owner,
        // e.g. a reseller with Owner "r1" gets "Invalid parameter IsShowRebrandingPages for
        // RESELLER system user created by r1".
        boolean isShowRebrandingPages = true;
        if (jsonRequest.has("IsShowRebrandingPages")) {
            if (!Admin$Type.RESELLER.name().equals(role) || !"".equals(owner)) {
                throw new Exception("Invalid parameter IsShowRebrandingPages for " + role + " system user" + ("".equals(owner) ? "" : " created by " + owner));
            }
            isShowRebrandingPages = jsonRequest.optBoolean("IsShowRebrandingPages", true);
        }

        validateAPIOwnerField(owner);
        validateResellerParams(role, hostname, connector, owner);

        // With an owner, hostname and connector are overwritten with the owner's, after
        // validateResellerParams has compared them against the owner.
        Admin adminOwner = null;
        if (owner != null && !"".equals(owner)) {
            adminOwner = CbsContext.getInstance().getAdmin(owner);
            hostname = adminOwner.getHostname();
            connector = adminOwner.getConnector();
        }

        // The owner id is an empty string when there is no owner; the id from generateAdminId must
        // later parse as a long in inheritBrandingSettings.
        Admin admin = new Admin(CbsContext.getInstance().generateAdminId(), name, hashedPassword, role, adminOwner != null ? adminOwner.getId() : "", hostname, connector, (EditServerConfigForm) Util.copy(ServerContext.getServerConfigForm()), isSendConsolidatedReport, isShowRebrandingPages);
        CbsContext.getInstance().getAdminList().add(admin);

        // Branding receives the plain password, not the hash, because the general bean carries it
        // as password and retype.
        inheritBrandingSettings(admin, password);

        // Save follows both the list change and the branding update.
        CbsContext.save();

        ServerContext.getSystemLog().logInfo(loginName, "[Create System User] Created system user " + name);
        return null;
    }

    /**
     * The general bean mirrors the stored admin's role, id, owner, connector, hostname and name,
     * while the OBC and CBS branding beans are new, empty instances.
     */
    private void inheritBrandingSettings(Admin admin, String password) {
        if (admin == null)
            return;

        EditSysUserBean sysUserBean = new EditSysUserBean();
        sysUserBean.setMode(ADD_BY_API);

        EditGeneralBean employeeBean = new EditGeneralBean();
        employeeBean.setType(admin.getRole());
        // Long.parseLong throws NumberFormatException if the admin id is not numeric.
        employeeBean.setId(Long.parseLong(admin.getId()));
        employeeBean.setOwner(admin.getOwner());
        employeeBean.setConnector(admin.getConnector());
        employeeBean.setHostname(admin.getHostname());
        employeeBean.setName(admin.getName());
        employeeBean.setPassword(password);
        employeeBean.setRetypePassword(password);
        sysUserBean.setGeneral(employeeBean);

        EditBrandingOBCBean obcBean = new EditBrandingOBCBean();
        sysUserBean.setBrandingObc(obcBean);

        EditBrandingCBSBean cbsBean = new EditBrandingCBSBean();
        sysUserBean.setBrandingCbs(cbsBean);

        new UpdateBranding().updateBranding(sysUserBean);
    }

    @Override
    protected String getActionName() {
        return "AddSysUser";
    }

    @Override
    protected String[] getMandatoryParam() {
        return mandatoryParams;
    }

    /**
     * A reseller without owner must provide connector and hostname fields;
     * a reseller with owner must match the owner's hostname and connector.
     */
    private void validateResellerParams(String role, String hostname, String connector, String owner) {
        if (!Admin$Type.RESELLER.name().equals(role))
            return;

        // An owner-less reseller supplies its own hostname and IP, and the hostname must not
        // duplicate that of another owner-less reseller.
        if (owner == null || "".equals(owner)) {
            validateMandatoryParameter("Hostname", hostname);
            validateDupHostname4ResellerWithoutOwner(hostname);
            validateMandatoryParameter("IP", connector);
            validateConnectorValidityForReseller(connector);
        } else {
            Admin adminOwner = CbsContext.getInstance().getAdmin(owner);
            validateHostnameSameWithOwner(hostname, adminOwner);
            validateConnectorSameWithOwner(connector, adminOwner);
        }
    }
}
