/*
 * Validates a policy form submitted through Struts, then adds it to the policy list held in the
 * session's ShowAccessBean or merges it into the matching entry there, writes the result and
 * forwards back to the page the user came from. Each check signals failure by throwing an
 * Exception that carries a localized message. execute catches it, logs it and returns an error
 * forward, so the first failing check stops all later steps and nothing is written. Before
 * writing, the restore-drill choices in the destination tables are copied into the destination
 * beans. Which page is returned to depends on session flags set by the dashboard.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceAuth;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListCustomDestinationsBean;
import com.ixdaria.cbs.obs.policy.userSettings.DestinationView; // CustomDestinationColumn -> DestinationView: id = backupSetDestinationIdColumn, restore drill = restoreDrillCheckboxColumn
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$CloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;

/**
 * Trigger to validate, add and write user policy
 */
class EditPolicyTrigger implements ITrigger<EditPolicy> {

    /**
     * Validates the submitted policy, adds or updates it and forwards to the parent page
     *
     * @param action the StrutsAction Object
     * @param mapping the ActionMapping Object
     * @param form the ActionForm ajxBean
     * @param request the HttpServletRequest Object
     * @param response the HttpServletResponse response Object
     *
     * @return the forward to the parent page, an error forward, or null
     */
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // getSession() returns the current session or creates one, so the attribute lookups below
        // run against a session even on a first request.
        final HttpSession session = request.getSession();
        // Struts passes the bound form; every later step reads and mutates this same bean.
        EditPolicyBean pForm = (EditPolicyBean)form;

        // Retrieve ShowAccessBean from session
        ShowAccessBean sab = (ShowAccessBean)session.getAttribute("ShowAccessBean");
        // The logged-in admin is read from the session under the "system" key and is used only for
        // the read-only check below.
        Admin admin = (Admin)session.getAttribute("system");

        // Returns no forward at all when the form, its general, user or destination sections, the
        // ShowAccessBean or its policy list is missing. In that case nothing is validated or
        // written.
        if (pForm == null || pForm.getGeneral() == null || pForm.getUserSettings() == null || pForm.getBsetSettings().getDestOpt() == null || sab == null || sab.getEditPolicyBeanList() == null) {
            return null;
        }

        // A read-only admin also gets a null forward, so the submitted policy is neither stored
        // nor written.
        if (admin.isReadOnly()) {
            return null;
        }

        // From here on, any check that throws skips every later step, including the add or merge
        // and the write, and falls through to the catch block.
        try {
            // Look up the existing policy with the same ID
            EditPolicyBean chepBean = sab.getEditPolicyBean(pForm.getGeneral().getId());
            // The name check runs for both new and existing policies. It compares the form against
            // every stored policy, so it must run before addNewPolicy puts the new one into that
            // list.
            checkDuplicatedName(pForm, sab.getEditPolicyBeanList(), request);

            // These three checks compare against or need an existing stored policy, so they run
            // only when editing. A brand-new policy skips the destination-emptiness and cloud
            // backup source checks.
            if (chepBean != null) {
                checkDisabledDestOpt(chepBean.getBsetSettings().getDestOpt(), pForm.getBsetSettings().getDestOpt(), pForm.getGeneral().getId(), request, pForm);
                checkDestinations(pForm.getBsetSettings().getDestOpt(), request);
                checkCloudBackupSource(pForm.getBsetSettings().getCloudBackupSource(), request);
            }

            // The checks below run for new and edited policies alike, and each one throws on the
            // first problem it finds.
            checkDefaultDestination(pForm, request);
            checkDefaultEncryption(pForm, request);
            checkMobileDestination(pForm.getMobileSettings().getDestOpt(), request);
            checkGwsCustomizationSettings(pForm.getBsetSettings().getGwsCustomizationSettings(), request);
            // Both syncs copy table checkbox state into the destination beans. They must run
            // before the add or merge and the write, or the stored policy would keep the old
            // restore-drill flags.
            syncSystemDestRestoreDrill(pForm.getBsetSettings().getDestOpt());
            syncCustomDestRestoreDrill(pForm.getBsetSettings().getDestOpt());

            // The quota section is passed through EditPolicy.updateQuota before the policy is
            // stored; an exception from it is handled like any failed check.
            EditPolicy.updateQuota(pForm.getUserSettings().getQuota(), true, request);

            EditGeneralBean egb = pForm.getGeneral();

            // Look up the existing policy with the same ID
            chepBean = sab.getEditPolicyBean(egb.getId());

            // Add a new policy, or copy the changes into the existing one
            if (chepBean == null) {
                // No stored policy has this ID, so the form is treated as a new policy and
                // addNewPolicy appends it to the session list.
                addNewPolicy(pForm, request, sab);
            } else {
                pForm.clone(chepBean);
            }

            // Write the added or updated policy
            EditPolicy.writeAddUpdatePolicy(pForm, egb, sab, request);
        } catch (Exception e) {
            // Validation failures and unexpected errors are both logged as GUI configuration
            // errors, with the exception message as the log text.
            ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            // The same message is shown to the user through the error forward.
            return ErrorForwards.errorForward(e.getMessage());
        }

        // Return to the system page when opened from the dashboard
        if ("Y".equals(request.getSession().getAttribute("fromDashboard"))) {
            // The flag is cleared so that a later save made without the dashboard goes back to the
            // access page instead.
            session.removeAttribute("fromDashboard");

            // When the ShowAccessBean was only placed in the session for this dashboard visit, it
            // is removed so it does not linger.
            if ("Y".equals(session.getAttribute("tempShowAccessBean"))) {
                session.removeAttribute("ShowAccessBean");
            }

            // Dashboard visits return to the system page, with the ajaxOK marker added by
            // executeNAddHeader.
            return EditPolicy.executeNAddHeader(request, response, "/cbs/system/ShowSystem.do", "ajaxOK");
        }

        // Otherwise the forward goes to the access page's parent action URL.
        return EditPolicy.executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
    }

    /**
     * Checks the cloud backup selection empty
     *
     * @param ccbsb The {@code EditBSetSettingsBean$CloudBackupSourceBean} Object
     * @param request The {@code HttpServletRequest} Object
     *
     * @throws Exception if enabled without any cloud backup source
     */
    private void checkCloudBackupSource(EditBSetSettingsBean$CloudBackupSourceBean ccbsb, HttpServletRequest request) throws Exception {
        // Passes when the feature is off or at least one source is listed. For example, enabled
        // with an empty list throws, while disabled with an empty list passes.
        if (!ccbsb.isEnable() || !ccbsb.getListCloudBackupSources().isEmpty()) {
            return;
        }

        throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.bsetSettings.cldBkpSrc.error.EmptyCldBkpSrc"));
    }

    /**
     * Checks the mobile destination empty
     *
     * @param destOpt destOpt
     * @param request the HttpServletRequest Object
     *
     * @throws Exception if enabled without any destination
     */
    private void checkMobileDestination(EditBSetSettingsBean$DestOptBean destOpt, HttpServletRequest request) throws Exception {
        // A disabled mobile destination option needs no destinations.
        if (!destOpt.isEnable()) {
            return;
        }

        List sysDestBeanList = destOpt.getSystemDestinationList();
        List customDestBeanList = destOpt.getEditCustomDestinationList();

        // One destination of either kind is enough. For example, zero system and one custom
        // destination passes, and zero of both throws.
        if (sysDestBeanList.size() == 0 && customDestBeanList.size() == 0) {
            throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.error.EmptyMobileDest"));
        }
    }

    /**
     * Validates the credentials of each Gws Customization bean
     *
     * @param beans the Gws customization settings
     * @param request the HttpServletRequest Object
     * @throws Exception if any enabled customization has invalid credentials
     */
    private void checkGwsCustomizationSettings(EditBSetSettingsBean.GwsCustomizationSettingsBean beans, HttpServletRequest request) throws Exception {
        // Every customization bean is checked in list order, and the first one with invalid
        // credentials aborts the whole save.
        for (EditBSetSettingsBean.GWSCustomizationBean bean : beans.getCustomizationSettingsBeans()) {
            validateGwsCredentials(bean, request);
        }

    }

    /**
     * Null or disabled customizations are skipped. Proxy settings are read for each enabled bean,
     * and an empty ProxyInfo is used when the proxy is disabled.
     */
    private void validateGwsCredentials(EditBSetSettingsBean.GWSCustomizationBean bean, HttpServletRequest request) throws Exception {
        if (bean == null || !bean.isEnable()) {
            return;
        }

        // The proxy choice and settings are fetched again for each enabled bean, so each
        // validation uses the DestinationManager's current settings.
        boolean isUseProxy = DestinationManager.getInstance().isUseProxy();
        ProxySettings proxySettings = DestinationManager.getInstance().getProxySettings(isUseProxy);

        // When the proxy is enabled, its host, port, username, password and type are copied into
        // the connection info used for the credential check.
        ProxyInfo proxyConnection = proxySettings.isEnabled() ?
                new ProxyInfo(proxySettings.getHost(), proxySettings.getPort(), proxySettings.getUsername(), proxySettings.getPassword(), proxySettings.getType()) :
                new ProxyInfo("");

        // The client ID, secret and redirect URI are checked together over that connection. A
        // false result throws the invalid-credentials message.
        if (!GoogleWorkspaceAuth.isValidCredentials(proxyConnection, bean.getClientID(), bean.getClientSecret(), bean.getRedirectURI())) {
            throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.addNewPolicy.GWS.error.InvalidCredentials"));
        }
    }

    /**
     * Checks the duplicated policy name
     *
     * @param pForm the EditPolicyBean Object
     * @param editPolicyBeanList the policyList in session
     * @param request the HttpServletRequest Object
     *
     * @throws Exception if another policy has the same name
     */
    private void checkDuplicatedName(EditPolicyBean pForm, ArrayList<EditPolicyBean> editPolicyBeanList, HttpServletRequest request) throws Exception {
        // Missing inputs skip the check silently instead of failing the save.
        if (pForm == null || editPolicyBeanList == null || request == null) {
            return;
        }

        // A conflict needs a different ID and an exactly equal name (String.equals, so case
        // matters). Editing policy ID 1 named "Std" and keeping the name passes, because its own
        // stored entry has the same ID; naming it "Std" while ID 2 already uses "Std" throws.
        for (EditPolicyBean epb : editPolicyBeanList) {
            // pForm.getGeneral() is assumed non-null here, which execute has already ensured.
            if (!pForm.getGeneral().getId().equals(epb.getGeneral().getId()) && pForm.getGeneral().getName().equals(epb.getGeneral().getName())) {
                throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.addNewPolicy.error.DuplicatedName"));
            }
        }
    }

    /**
     * @param oDestOpt the original EditBSetSettingsBean$DestOptBean Object
     * @param pDestOpt the EditBSetSettingsBean$DestOptBean Object
     * @param policyID the policy ID
     * @param request the HttpServletRequest Object
     * @param epb the submitted EditPolicyBean Object
     */
    private void checkDisabledDestOpt(EditBSetSettingsBean$DestOptBean oDestOpt, EditBSetSettingsBean$DestOptBean pDestOpt, String policyID, HttpServletRequest request, EditPolicyBean epb) {
        // Acts only when the stored policy had the destination option enabled and the submitted
        // form turns it off. Enabled to enabled, disabled to either, or disabled to disabled all
        // return at once.
        if (!oDestOpt.isEnable() || pDestOpt.isEnable()) {
            return;
        }

        // The rows of the system destination table in the submitted form are checked against the
        // system and policy rules below.
        List okT = pDestOpt.getListSystemDestinations().getRows();

        // All three EditPolicy helpers are called with true and the policy ID or form. The first
        // two share the row list, and the third checks the custom destination rows.
        EditPolicy.checkSysDest(okT, true, policyID, request, "jsp.obs.policy.userSettings.destOpt.error.DisableDestOpt");
        EditPolicy.checkSysDest4Policy(okT, true, epb, request);
        EditPolicy.checkStdDest(pDestOpt.getListCustomDestinations().getRows(), true, policyID, request);
    }

    /**
     * Check destinations are not empty
     *
     * @param pDestOpt the EditBSetSettingsBean$DestOptBean Object
     * @param request the HttpServletRequest Object
     *
     * @throws Exception if the destinations are invalid
     */
    private void checkDestinations(EditBSetSettingsBean$DestOptBean pDestOpt, HttpServletRequest request) throws Exception {
        // A null or disabled destination option needs no destination at all.
        if (pDestOpt == null || !pDestOpt.isEnable()) {
            return;
        }

        if (request == null) {
            return;
        }

        // Destinations should not be empty
        checkBackupDestinationsNotEmpty(pDestOpt.getListSystemDestinations().getRows(), pDestOpt.getListCustomDestinations().getRows(), request);
        // Standard Destinations should not all be Pooled Type
        checkStandardDestinationsExceptPool(pDestOpt.getListCustomDestinations().getRows(), request);
    }

    /**
     * Null row lists skip the check. Otherwise both lists empty throws, and one row in either list
     * passes.
     */
    private void checkBackupDestinationsNotEmpty(List<ListTableRow> systemDestinations, List<ListTableRow> standardDestinations, HttpServletRequest request) throws Exception {
        if (systemDestinations == null || standardDestinations == null) {
            return;
        }

        if (systemDestinations.isEmpty() && standardDestinations.isEmpty()) {
            throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.userSettings.destOpt.error.EmptyBkpDestOpt"));
        }
    }

    /**
     * Throws only when at least one standard row is pooled and every row is pooled. For example,
     * [Pooled, Pooled] throws, [Pooled, other] passes, and an empty list passes because
     * findPooledRow returns null.
     */
    private void checkStandardDestinationsExceptPool(List<ListTableRow> standardDestinations, HttpServletRequest request) throws Exception {
        if (request == null) {
            return;
        }

        if (standardDestinations == null) {
            return;
        }

        if (findPooledRow(standardDestinations) == null) {
            // No Pool declared, skip checking
            return;
        }

        // A single non-pooled row is enough to pass.
        for (ListTableRow standardDestination : standardDestinations) {
            if (!isPooledRow(standardDestination)) {
                return;
            }
        }

        throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.userSettings.destOpt.error.NoStandardDestExceptPool"));
    }

    /**
     * Check default destinations exist
     *
     * @param pForm the EditPolicyBean Object
     * @param request the HttpServletRequest Object
     * @throws Exception if a required default destination is missing
     */
    private void checkDefaultDestination(EditPolicyBean pForm, HttpServletRequest request) throws Exception {
        // Despite its name, hasDefault ends up true when a required default destination is
        // missing, and that is what triggers the exception.
        boolean hasDefault = false;
        // Only the NewBackupSetDestination privilege matters here. The condition reads as applied
        // and (not viewable, or edit shown but not editable), since && binds tighter than ||,
        // meaning the user cannot choose a destination.
        for (EditGuiSettingsBean$PrivilegeBean privilege : pForm.getGuiSettings().getPrivilegeList()) {
            // User cannot set the destination, so a default is required
            if (privilege.getPrivilegeId().equals(PrivilegeConstant$Privilege.NewBackupSetDestination.getID()) &&
                privilege.isApply() &&
                (!privilege.isView() || privilege.isShowEdit() && !privilege.isEdit())) {
                boolean hasDefaultTemp = false;
                // If default destinations are switched off, hasDefaultTemp stays false and the
                // save fails whenever the privilege above locks the user out.
                if (pForm.getDefaultValues().getDestination().isEnable()) {
                    boolean hasFileDest = false;
                    boolean hasMsExServerDest = false;
                    boolean hasMssqlDest = false;
                    boolean hasMysqlDest = false;
                    boolean hasMariaDBDest = false;
                    boolean hasLinuxBareMetelDest = false;
                    boolean hasOracleDest = false;
                    boolean hasPostgresqlDest = false;
                    boolean hasProxmoxVE = false;
                    boolean hasTiberoDest = false;
                    boolean hasDominoDest = false;
                    boolean hasNotesDest = false;
                    boolean hasMsSysDest = false;
                    boolean hasMsSysStateDest = false;
                    boolean hasVmwareDest = false;
                    boolean hasMsHyperVDest = false;
                    boolean hasMsExMailDest = false;
                    boolean hasShadowProtectDest = false;
                    boolean hasCloudFileDest = false;
                    boolean hasOffice365ExchangeOnlineDest = false;
                    boolean hasGoogleWorkspaceDest = false;
                    // Each flag is ORed across beans, so a module counts as covered if any single
                    // default destination bean enables it.
                    for (EditDestinationsBean edb : pForm.getDefaultValues().getEditDestinationsBeanList()) {
                        // Check default destination
                        if (edb.getSystemDestinationList().size() <= 0) {
                            continue;
                        }

                        AppliedModulesBean amb = edb.getAppliedModules();
                        hasFileDest |= amb.getFile().isEnable();
                        hasMsExServerDest |= amb.getMsExServer().isEnable();
                        hasMssqlDest |= amb.getMssql().isEnable();
                        hasMysqlDest |= amb.getMysql().isEnable();
                        hasMariaDBDest |= amb.getMariaDB().isEnable();
                        hasLinuxBareMetelDest |= amb.getLinuxBareMetal().isEnable();
                        hasOracleDest |= amb.getOracle().isEnable();
                        hasPostgresqlDest |= amb.getPostgresql().isEnable();
                        hasProxmoxVE |= amb.getProxmoxVE().isEnable();
                        hasTiberoDest |= amb.getTibero().isEnable();
                        hasDominoDest |= amb.getDomino().isEnable();
                        hasNotesDest |= amb.getNotes().isEnable();
                        hasMsSysDest |= amb.getMsSysBkp().isEnable();
                        hasMsSysStateDest |= amb.getMsSysStateBkp().isEnable();
                        hasVmwareDest |= amb.getVmware().isEnable();
                        hasMsHyperVDest |= amb.getMsHyperV().isEnable();
                        hasMsExMailDest |= amb.getMsExMail().isEnable();
                        hasShadowProtectDest |= amb.getShadowProtect().isEnable();
                        hasCloudFileDest |= amb.getCloudFile().isEnable();
                        hasOffice365ExchangeOnlineDest |= amb.getOffice365ExchangeOnline().isEnable();
                        hasGoogleWorkspaceDest |= amb.getGoogleWorkspace().isEnable();
                    }

                    // Every module must be covered. For example, if the beans enable every module
                    // except Google Workspace, hasDefaultTemp is false and the save is rejected.
                    hasDefaultTemp = hasFileDest && hasMsExServerDest && hasMssqlDest && hasMysqlDest &&
                                     hasMariaDBDest && hasLinuxBareMetelDest && hasOracleDest && hasPostgresqlDest && hasProxmoxVE &&
                                     hasTiberoDest && hasDominoDest && hasNotesDest && hasMsSysDest &&
                                     hasMsSysStateDest && hasVmwareDest && hasMsHyperVDest && hasMsExMailDest &&
                                     hasShadowProtectDest && hasCloudFileDest && hasOffice365ExchangeOnlineDest && hasGoogleWorkspaceDest;
                }

                // Missing coverage is recorded as a failure. The break then ends the loop after
                // the first matching privilege.
                hasDefault |= !hasDefaultTemp;
                break;
            }
        }

        // Nothing is thrown when no privilege locks the destination, or when defaults cover every
        // module.
        if (hasDefault) {
            throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.defaultValues.destination.error.NoDefaultDestination"));
        }
    }

    /**
     * Follows the same locking rule as the destination check, but any one of the three encryption
     * privileges is enough to require a default.
     */
    private void checkDefaultEncryption(EditPolicyBean pForm, HttpServletRequest request) throws Exception {
        boolean hasDefault = false;

        for (EditGuiSettingsBean$PrivilegeBean privilege : pForm.getGuiSettings().getPrivilegeList()) {
            if ((privilege.getPrivilegeId().equals(PrivilegeConstant$Privilege.NewBackupSetEncryptionPage.getID()) ||
                 privilege.getPrivilegeId().equals(PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getID()) ||
                 privilege.getPrivilegeId().equals(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getID())) &&
                 privilege.isApply() &&
                 (!privilege.isView() || privilege.isShowEdit() && !privilege.isEdit())
            ) {
                // User cannot set the encryption, so a default is required
                hasDefault = true;
                // One locked privilege suffices, so the loop stops there.
                break;
            }
        }

        // Throws only when encryption is locked for the user and the defaults do not enable
        // encryption for every module.
        if (hasDefault && !isEncryptionFullyEnabled(pForm)) {
            throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.defaultValues.encryption.error.NoDefaultEncryption"));
        }
    }

    private boolean isEncryptionFullyEnabled(EditPolicyBean pForm) {
        // The overall encryption default switch must be on before any per-module coverage is
        // considered.
        boolean isEncryptionEnabledApplyToAll = pForm.getDefaultValues().getOthers().getEncryption().isEnable();

        if (!isEncryptionEnabledApplyToAll) {
            return false;
        }

        boolean hasFileDest = false;
        boolean hasMsExServerDest = false;
        boolean hasMssqlDest = false;
        boolean hasMysqlDest = false;
        boolean hasMariaDBDest = false;
        boolean hasLinuxBareMetelDest = false;
        boolean hasOracleDest = false;
        boolean hasPostgresqlDest = false;
        boolean hasProxmoxVE = false;
        boolean hasTiberoDest = false;
        boolean hasDominoDest = false;
        boolean hasNotesDest = false;
        boolean hasMsSysDest = false;
        boolean hasMsSysStateDest = false;
        boolean hasVmwareDest = false;
        boolean hasMsHyperVDest = false;
        boolean hasMsExMailDest = false;
        boolean hasShadowProtectDest = false;
        boolean hasCloudFileDest = false;
        boolean hasOffice365ExchangeOnlineDest = false;
        boolean hasGoogleWorkspaceDest = false;

        // Unlike the destination check, every encryption bean counts here, with no filter on the
        // beans.
        for (EditOthersBean eob : pForm.getDefaultValues().getOthers().getEditEncryptionBeanList()) {
            AppliedModulesBean amb = eob.getEncryption().getAppliedModules();

            hasFileDest |= amb.getFile().isEnable();
            hasMsExServerDest |= amb.getMsExServer().isEnable();
            hasMssqlDest |= amb.getMssql().isEnable();
            hasMysqlDest |= amb.getMysql().isEnable();
            hasMariaDBDest |= amb.getMariaDB().isEnable();
            hasLinuxBareMetelDest |= amb.getLinuxBareMetal().isEnable();
            hasOracleDest |= amb.getOracle().isEnable();
            hasPostgresqlDest |= amb.getPostgresql().isEnable();
            hasProxmoxVE |= amb.getProxmoxVE().isEnable();
            hasTiberoDest |= amb.getTibero().isEnable();
            hasDominoDest |= amb.getDomino().isEnable();
            hasNotesDest |= amb.getNotes().isEnable();
            hasMsSysDest |= amb.getMsSysBkp().isEnable();
            hasMsSysStateDest |= amb.getMsSysStateBkp().isEnable();
            hasVmwareDest |= amb.getVmware().isEnable();
            hasMsHyperVDest |= amb.getMsHyperV().isEnable();
            hasMsExMailDest |= amb.getMsExMail().isEnable();
            hasShadowProtectDest |= amb.getShadowProtect().isEnable();
            hasCloudFileDest |= amb.getCloudFile().isEnable();
            hasOffice365ExchangeOnlineDest |= amb.getOffice365ExchangeOnline().isEnable();
            hasGoogleWorkspaceDest |= amb.getGoogleWorkspace().isEnable();
        }

        // True only when each module is enabled by at least one encryption bean; a single
        // uncovered module makes it false.
        return hasFileDest && hasMsExServerDest && hasMssqlDest && hasMysqlDest && hasMariaDBDest && hasLinuxBareMetelDest && hasOracleDest && hasPostgresqlDest &&
                hasProxmoxVE && hasTiberoDest && hasDominoDest && hasNotesDest && hasMsSysDest &&
                hasMsSysStateDest && hasVmwareDest && hasMsHyperVDest && hasMsExMailDest && hasShadowProtectDest &&
                hasCloudFileDest && hasOffice365ExchangeOnlineDest && hasGoogleWorkspaceDest;
    }

    /**
     * Returns the first pooled row, or null for a null list or one with no pooled row;
     * checkStandardDestinationsExceptPool uses null to mean no pool is declared.
     */
    private ListTableRow findPooledRow(List<ListTableRow> rows) {
        if (rows == null) {
            return null;
        }
        for (ListTableRow row : rows) {
            if (isPooledRow(row)) {
                return row;
            }
        }
        return null;
    }

    /**
     * A null row is treated as not pooled.
     */
    private boolean isPooledRow(ListTableRow row) {
        if (row == null) {
            return false;
        }

        for (ListTableColumn col : row.getCols()) {
            // Only the destination ID column is examined, matched by its column spec ID.
            if (DestinationView.backupSetDestinationIdColumn.getID() != col.getColumn().getColumnSpec().getID()) {
                continue;
            }

            // Located Destination Column
            if (com.ixdaria.afc.cloud.IConstant$Cloud.Pooled.name().equals(col.getData().toString())) {
                // The row is pooled when that column's text equals the name of the Pooled cloud
                // constant.
                return true;
            }
        }

        return false;
    }

    /**
     * Copies each system table row's allow-restore-drill checkbox into the SystemDestinationBean
     * with the same ID. Unlike the custom sync, this runs whether or not the destination option is
     * enabled.
     */
    private void syncSystemDestRestoreDrill(EditBSetSettingsBean$DestOptBean pDestOpt) {
        if (pDestOpt == null || pDestOpt.getListSystemDestinations() == null || pDestOpt.getListSystemDestinations().getRows() == null) {
            return;
        }

        ListDestinationsBean listSysDest = pDestOpt.getListSystemDestinations();
        List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestList = pDestOpt.getSystemDestinationList();

        // Rows without columns are skipped. The ID and flag are reset for each row, so values
        // never carry over between rows.
        for (ListTableRow row : listSysDest.getRows()) {
            if (row.getCols() == null) {
                continue;
            }

            String destId = "";
            boolean allowRestoreDrill = false;

            for (ListTableColumn col : row.getCols()) {
                if (col.getColumn().getColumnSpec().getID() == DestinationListViews.idColumn.getID()) {
                    destId = col.getData().toString();
                    continue;
                }

                if (col.getColumn().getColumnSpec().getID() == DestinationListViews.allowRestoreDrillColumn.getID()) {
                    // Boolean.parseBoolean returns true only for "true", ignoring case, so any
                    // other text clears the flag.
                    allowRestoreDrill = Boolean.parseBoolean(col.getData().toString());
                }
            }

            // Only the first bean with a matching ID is updated, and a row with no matching bean
            // changes nothing.
            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean destBean : sysDestList) {
                if (!destBean.getDestinationId().equals(destId)) {
                    continue;
                }

                destBean.setRestoreDrillEnabled(allowRestoreDrill);
                break;
            }
        }
    }

    private void syncCustomDestRestoreDrill(EditBSetSettingsBean$DestOptBean pDestOpt) {
        // Runs only when the option is enabled and the application name is not customized.
        if (pDestOpt == null || !pDestOpt.isEnable() || pDestOpt.isCustomizeApplicationName()) {
            return;
        }

        // The application name is cleared in that case before the restore-drill flags are copied.
        pDestOpt.setApplicationName("");
        ListCustomDestinationsBean listStdDest = pDestOpt.getListCustomDestinations();
        List<EditCustomDestinationBean> stdDestList = pDestOpt.getEditCustomDestinationList();

        for (ListTableRow row : listStdDest.getRows()) {
            if (row.getCols() == null) {
                continue;
            }

            String destId = "";
            boolean allowRestoreDrill = false;

            for (ListTableColumn col : row.getCols()) {
                // Custom rows are read through DestinationView's ID and restore-drill checkbox
                // columns, not the system table's DestinationListViews columns.
                if (col.getColumn().getColumnSpec().getID() == DestinationView.backupSetDestinationIdColumn.getID()) {
                    destId = col.getData().toString();
                    continue;
                }

                if (col.getColumn().getColumnSpec().getID() == DestinationView.restoreDrillCheckboxColumn.getID()) {
                    allowRestoreDrill = Boolean.parseBoolean(col.getData().toString());
                }
            }

            // Beans are matched by getDestination() against the row's ID, and the first match is
            // updated.
            for (EditCustomDestinationBean destBean : stdDestList) {
                if (!destBean.getDestination().equals(destId)) {
                    continue;
                }

                destBean.setRestoreDrillEnabled(allowRestoreDrill);

                break;
            }
        }
    }

    private void addNewPolicy(EditPolicyBean pForm, HttpServletRequest request, ShowAccessBean sab) {
        // Missing inputs make this return quietly. The caller then still writes the policy, which
        // is not in the list.
        if (pForm == null || pForm.getGeneral() == null || request == null || sab == null || sab.getEditPolicyBeanList() == null) {
            return;
        }

        // A new policy always starts with quota compression switched on.
        pForm.getUserSettings().getQuota().setCompress(true);

        EditGeneralBean editGeneralBean = pForm.getGeneral();
        // The display type is derived from the policy's type through ShowAccess.
        editGeneralBean.setDisplayType(ShowAccess.getDisplayType(editGeneralBean.getType(), request));
        // GuiSettings starts from every privilege defined for the user type and is then adjusted
        // by ShowAccess.editGuiSettings in "add" mode. The list receives pForm.clone() rather than
        // the form itself.
        ArrayList privilegeArrayList = new ArrayList<>(PrivilegeConstant.getPrivilegeMap(User.Type.getType(editGeneralBean.getType())).values()); // the built map of every privilege of that user type
        GuiSettings guiSettings = new GuiSettings(privilegeArrayList);
        ShowAccess.editGuiSettings(guiSettings, editGeneralBean.getType(), "add", request, pForm);

        // Add to the Policy list
        sab.getEditPolicyBeanList().add(pForm.clone());
    }
}
