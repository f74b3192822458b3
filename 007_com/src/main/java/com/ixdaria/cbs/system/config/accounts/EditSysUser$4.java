/*
 * Runs the OK action of the system-user edit form. It validates the submitted EditSysUserBean,
 * then either merges it into the matching entry of the configuration's system-user collection or
 * adds it as a new entry, and returns the Struts forward. execute reads the configuration
 * IndexBean and the logged-in Admin from the session and runs its checks in a fixed order,
 * stopping at the first failure: images, display name, reseller hostname against the SSL
 * certificate, signing-certificate password, hidden destinations, then free-trial use. Failures
 * the user can correct return the "failure" forward with the message on the form; other exceptions
 * return "triggerCancel" with the message on the IndexBean. For an existing entry, the branding
 * custom files are then copied group by group through nested helpers that all end in
 * EditSysUser.setFormFile.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.net.HostnameUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$SslCertificate;
import com.ixdaria.cbs.system.config.EditConfigBean$WebServerBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean$CustomFileBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAcbCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAuthenticatorBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditDigitalSignatureBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObcCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObmCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditHelpSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditReportSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditUserInterfaceBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsException.NewLineSeparator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Date;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the OK trigger of the sys user edit form
 */
class EditSysUser$4 implements ITrigger<EditSysUser>
{
    /**
     * Validates the edited sys user and stores it in the configuration being edited
     */
    @Override
    public ActionForward execute(StrutsAction<?> aAction, ActionMapping aMapping, ActionForm aForm, HttpServletRequest aReq, HttpServletResponse aRes)
    {
        // The form cast and the two session reads run before the try below, so a failing cast here
        // is not handled by any of the catches in execute; the session attributes are not
        // null-checked before use.
        EditSysUserBean editForm = (EditSysUserBean)aForm;
        HttpSession ss = aReq.getSession();
        IndexBean indexBean = (IndexBean)ss.getAttribute("ShowConfigurationIndexBean");
        Admin admin = (Admin)ss.getAttribute("system");

        // Any check below that throws without its own handler ends in the outer catch. That catch
        // logs the error, puts the message on the IndexBean instead of the form, and returns
        // triggerCancel rather than failure.
        try
        {
            EditGeneralBean generalBean = editForm.getGeneral().getEditGeneralBean();

            // Check image error
            try
            {
                // The image check runs first. On failure the message is stored on the form with
                // resetErrorMessage false, and the failure path gets "?id=" plus the form id
                // appended; for id 12 the path becomes path + "?id=12", so the page reopens on the
                // same user.
                EditSysUser.checkImage(editForm, aReq);
            }
            catch(Exception e)
            {
                editForm.setResetErrorMessage(false);
                editForm.setErrorMessage(e.getMessage());
                ActionForward forward = EditSysUser.getActionForward(aMapping, "failure", aReq, aRes);
                forward.setPath(forward.getPath() + "?id=" + generalBean.getId());
                return forward;
            }
            // Checks stored accounts by display name. A stored admin with that name is a duplicate
            // only when its ID differs from the form id, so saving a user under its own name
            // passes. For example, form id 7 with stored ID "7" passes, while stored ID "9" throws
            // into the outer catch.
            Admin sysUserA = AccountManager.getAdminByDisplayName(editForm.getGeneral().getEditGeneralBean().getName());
            if(sysUserA != null && !StringUtil.isEqual(sysUserA.getID(), Long.toString(editForm.getGeneral().getEditGeneralBean().getId())))
            {
                throw new Exception(WebResources.getRequestMessage(aReq, "jsp.system.config.sysUser.error.DuplicatedName"));
            }
            // The hostname is passed through CbsWebUtil.stripAfterColon and lowercased before the
            // reseller check, so the certificate match in checkHostnameMatchesCertificate and the
            // value kept on the form both use this normalised text.
            generalBean.setHostname(CbsWebUtil.stripAfterColon(generalBean.getHostname()).toLowerCase());
            // Does nothing unless the type is RESELLER; a hostname that fits no name on the bound
            // certificate throws into the outer catch.
            checkResellerHostname(aReq, generalBean, indexBean);
            // check the certificate password
            checkCertificatePassword(editForm.getBrandingObc().getDigitalSignature(), aReq);

            try
            {
                // Uses the stored admin for this id, so a user that is not stored yet passes. A
                // conflict is logged and sent back to the form with the failure forward, unlike
                // the duplicate-name checks that go to triggerCancel.
                checkDestinationConflicts(editForm, aReq);
            }
            catch(Exception e)
            {
                String errMsg = e.getMessage();

                editForm.setResetErrorMessage(false);
                editForm.setErrorMessage(errMsg);

                // The log tag names the destination-conflict step so this failure can be told
                // apart from the other TRIGGER_OK errors.
                CbsConfig.getLogger().logError("[EditSysUser.TRIGGER_OK.execute.isDestSettingsConfl] ", e, SystemLog.Type.SystemConfigError);
                ActionForward forward = EditSysUser.getActionForward(aMapping, "failure", aReq, aRes);
                forward.setPath(forward.getPath() + "?id=" + generalBean.getId());
                return forward;
            }

            // Every other entry in the edited collection is checked for a clashing name before any
            // entry is updated.
            for(EditSysUserBean other : indexBean.getEditConfigBean().getSysUsersCol())
            {
                // Entries are matched by numeric id and names are compared with String.equals, so
                // names differing only in case count as distinct. A null name on another entry
                // throws NullPointerException, which lands in the outer catch.
                if(other.getGeneral().getEditGeneralBean().getId() != generalBean.getId()
                   && other.getGeneral().getEditGeneralBean().getName().equals(generalBean.getName()))
                {
                    throw new Exception(WebResources.getRequestMessage(aReq, "jsp.system.config.sysUser.error.DuplicatedName"));
                }
            }

            // Stays true unless the loop below meets an entry whose id equals the form id. True
            // means the user is added through addSysUser rather than merged into an existing
            // entry.
            boolean newTarget = true;

            // Read once from stored accounts and used only by the free-trial check. It is null for
            // a user that has not been stored yet, in which case that check is skipped.
            Admin targetAdmin = AccountManager.getAdminByID(Long.toString(generalBean.getId()));

            for(EditSysUserBean esu : indexBean.getEditConfigBean().getSysUsersCol())
            {
                // Entries with another id get only the name test. The first entry with the same id
                // is the one merged into, and the break at the end of the body stops the loop
                // there.
                if(esu.getGeneral().getEditGeneralBean().getId() != generalBean.getId())
                {
                    if(esu.getGeneral().getEditGeneralBean().getName().equals(generalBean.getName()))
                    {
                        throw new Exception(WebResources.getRequestMessage(aReq, "jsp.system.config.sysUser.error.DuplicatedName"));
                    }
                    continue;
                }
                newTarget = false;
                // Free trial offer is being switched off: make sure no trial user is in use
                if(!generalBean.isFreeTrialOfferAllowed())
                {
                    // The trial-in-use check runs only when the form turns the offer off for an
                    // admin whose stored settings still allow it. Keeping the offer on, or saving
                    // it off again, skips the check.
                    if(targetAdmin != null && targetAdmin.isFreeTrialOfferAllowed())
                    {
                        try
                        {
                            // NewLineSeparator.BR selects the line break used in the message. Any
                            // exception from the check is logged and becomes the form error with
                            // the failure forward and the ?id= suffix.
                            EditSysUser.checkTrialUserInUse(targetAdmin, aReq, NewLineSeparator.BR);
                        }
                        catch(Exception e)
                        {
                            CbsConfig.getLogger().logError("[EditSysUser.TRIGGER_OK.execute] ", e, SystemLog.Type.SystemConfigError);
                            editForm.setResetErrorMessage(false);
                            editForm.setErrorMessage(e.getMessage());
                            ActionForward forward = EditSysUser.getActionForward(aMapping, "failure", aReq, aRes);
                            forward.setPath(forward.getPath() + "?id=" + generalBean.getId());
                            return forward;
                        }
                    }
                }

                // When the form has no branding tabs, the entry's OBC and CBS branding beans are
                // saved here and set back after editForm.clone(esu). The entry therefore ends with
                // the same branding objects it held before the clone.
                EditBrandingOBCBean obcBranding = null;
                EditBrandingCBSBean cbsBranding = null;
                if(!editForm.isHasBrandingTabs())
                {
                    obcBranding = esu.getBrandingObc();
                    cbsBranding = esu.getBrandingCbs();
                }
                // The merge runs only after the free-trial check passed. A failed check returns
                // before this line and leaves the entry as it was.
                editForm.clone(esu);
                if(!editForm.isHasBrandingTabs())
                {
                    esu.setBrandingObc(obcBranding);
                    esu.setBrandingCbs(cbsBranding);
                }
                // Marks the existing entry as updated; for a new user, addSysUser sets the same
                // flag on the form before adding it.
                esu.setUpdate(true);

                // Copy the branding files only for an existing sys user
                copyBrandingSettings(aReq, editForm, esu);
                // The retype password is cleared only after clone and the branding copy, which
                // both ran while it was still set.
                generalBean.setRetypePassword("");
                break;
            }
            // Only a new user goes through checkPassword here; an existing user is merged without
            // that call.
            if(newTarget)
            {
                // Runs before the try below, so a failure here goes to the outer catch and
                // triggerCancel, not to the DbsException handler.
                EditSysUser.checkPassword(generalBean, aReq);
                // The admin is newly added
                try
                {
                    // Only DbsException is handled here, and its failure forward carries no ?id=
                    // suffix. Other exceptions from addSysUser reach the outer catch, for example
                    // a NumberFormatException from the grace-period flag.
                    addSysUser(editForm, indexBean, aReq, admin);
                }
                catch(DbsException e)
                {
                    CbsConfig.getLogger().logError("[EditSysUser.TRIGGER_OK.execute] ", e, SystemLog.Type.SystemConfigError);
                    editForm.setResetErrorMessage(false);
                    editForm.setErrorMessage(e.getMessage());
                    return EditSysUser.getActionForward(aMapping, "failure", aReq, aRes);
                }
            }
            // Switch off load values
            ((IndexBean)indexBean).setLoadValues(false);

            // Debug output only. When getListProperties() is null, the size part prints -1 instead
            // of calling getRows(), so the log line itself cannot throw on that null.
            if (DebugFlags.editSysUserDebug)
            {
                CbsConfig.getLogger().logInfo("[EditSysUser.TRIGGER_OK.execute] editForm.getBrandingObc().getListProperties() is null " + 
                                (editForm.getBrandingObc().getListProperties() == null ? "Y" : "N") + 
                                ", editForm.getBrandingObc().getListProperties().size = " + 
                                (editForm.getBrandingObc().getListProperties() == null? "-1" : editForm.getBrandingObc().getListProperties().getRows().size()),
                                SystemLog.Type.SystemConfigInfo);
            }
        }
        catch(Exception e)
        {
            // Catch-all for checks that throw directly. The message goes to the IndexBean rather
            // than the form, and the forward is triggerCancel.
            CbsConfig.getLogger().logError("[EditSysUser.TRIGGER_OK.execute] ", e, SystemLog.Type.SystemConfigError);
            indexBean.setResetErrorMessage(false);
            indexBean.setErrorMessage(e.getMessage());
            return EditSysUser.getActionForward(aMapping, "triggerCancel", aReq, aRes);
        }
        // Reached only when every check passed and the entry was either merged or added.
        return EditSysUser.getActionForward(aMapping, "triggerOK", aReq, aRes);
    }

    /**
     * Checks only a stored admin of type RESELLER whose owner is the empty string; any other
     * admin, or an id not stored yet, returns without checking. The form's backup-user destination
     * is tested by three Admin$DestinationSettings checks in order: against the admin itself, its
     * predefined destination list and its policy list. The first conflict throws with its own
     * message key.
     */
    private void checkDestinationConflicts(EditSysUserBean aForm, HttpServletRequest aReq) throws Exception
    {
        Admin eachTarget = AccountManager.getAdminByID(Long.toString(aForm.getGeneral().getEditGeneralBean().getId()));

        if (eachTarget != null && Admin$Type.RESELLER == eachTarget.getType())
        {
            // The owner must be exactly the empty string; a null owner does not match, and the
            // checks are skipped.
            if ("".equals(eachTarget.getOwner()))
            {
                // check destinations of this reseller - hide storage destination
                if (Admin$DestinationSettings.isConflWithBkpUserDest(eachTarget, aForm.getBackupUserSettings().getDestination()))
                {
                    throw new Exception(WebResources.getRequestMessage(aReq, "jsp.system.config.sysUser.error.HideDestConflictBkpUser"));
                }

                if (Admin$DestinationSettings.isConflWithPredefDest(eachTarget.getPredefDestList(), aForm.getBackupUserSettings().getDestination()))
                {
                    throw new Exception(WebResources.getRequestMessage(aReq, "jsp.system.config.sysUser.error.HideDestConflictPreDest"));
                }

                if (Admin$DestinationSettings.isConflWithPolicyDest(eachTarget.getPolicyList(), aForm.getBackupUserSettings().getDestination()))
                {
                    throw new Exception(WebResources.getRequestMessage(aReq, "jsp.system.config.sysUser.error.HideDestConflictPolicyGroup"));
                }
            }
        }
    }

    /**
     * Builds a new user from the form and appends editForm.clone() to the configuration's user
     * collection. The order matters: the display name is checked, then tabs and licence date are
     * set, then the typed password is validated, and only after that both password fields are
     * replaced with SHA-2 hashes.
     */
    private void addSysUser(EditSysUserBean editForm, IndexBean indexBean, HttpServletRequest aReq, Admin aAdmin) throws DbsException
    {
        // Looks only at stored accounts; name clashes with entries not yet stored were already
        // caught by the loops in execute.
        if (AccountManager.getAdminByDisplayName(editForm.getGeneral().getEditGeneralBean().getName()) != null)
        {
            throw new DbsException("Account name already in used");
        }

        // Create new sys user
        if (ServerConfig.updateInvalidBackupSetValues())
        {
            // When ServerConfig.updateInvalidBackupSetValues() is true, the tab set depends only
            // on whether the logged-in admin is a reseller user, and the licence expiry is set
            // ahead of the current time.
            editForm.getBackupUserSettings().setTabs(aAdmin.isResellerSysUser() ? EditBackupUserSettingsBean.TAB_LABELS_RESELLER_ON_IXDARIA :
                                                                                  EditBackupUserSettingsBean.TAB_LABELS_ON_IXDARIA);
            // The flag is parsed as an int and multiplied by 86,400,000 ms, so each unit adds one
            // day. A value of 30 gives now + 2,592,000,000 ms, thirty days ahead, formatted
            // dd-MM-yyyy. The long literal keeps the product in long arithmetic, and a non-numeric
            // flag throws NumberFormatException.
            int gp = Integer.parseInt(DebugFlags.cbkGoExpiryDateGracePeriodMinutes);
            editForm.getBackupUserSettings().getLicense().setExpireDate(DateUtil.format(new Date(System.currentTimeMillis() + (gp * 86400000L)), "dd-MM-yyyy"));
        }
        else
        {
            // The full TAB_LABELS are used only when the new user is a top-level reseller, judged
            // by its type and owner, and the logged-in admin is not a reseller user; every other
            // case gets TAB_LABELS_RESELLER. Admin$Type.valueOf throws IllegalArgumentException
            // for a type string that is not an enum name.
            editForm.getBackupUserSettings().setTabs(Admin.isTopLevelResellerSysUser(Admin$Type.valueOf(editForm.getGeneral().getEditGeneralBean().getType()), editForm.getGeneral().getEditGeneralBean().getOwner())
                                                      && !aAdmin.isResellerSysUser() ?
                                                     EditBackupUserSettingsBean.TAB_LABELS :
                                                     EditBackupUserSettingsBean.TAB_LABELS_RESELLER);
        }

        // Password rules come from the configuration being edited when the logged-in admin has the
        // admin role, and from CbsConfig.getCurrentConfig() otherwise. The password history is
        // passed along with the plain password.
        EditSysUser.validatePassword(aAdmin.isAdminRole() ? indexBean.getEditConfigBean() : CbsConfig.getCurrentConfig(), editForm.getGeneral().getEditGeneralBean().getPasswordHistory(), 
        		editForm.getGeneral().getEditGeneralBean().getPassword(), "", aReq);
        
        // Hashing has to stay after validatePassword, which must see the typed text. From here on,
        // the form holds hashes in both password fields.
        editForm.getGeneral().getEditGeneralBean().setPassword(StringUtil.hashPwdSHA2(editForm.getGeneral().getEditGeneralBean().getPassword()));
        editForm.getGeneral().getEditGeneralBean().setRetypePassword(StringUtil.hashPwdSHA2(editForm.getGeneral().getEditGeneralBean().getRetypePassword()));

        // The form is switched to edit mode, and its type list is rebuilt from whether the new
        // type is a reseller type and from the owner.
        editForm.setMode("edit");
        Admin$Type type = Admin$Type.valueOf(editForm.getGeneral().getEditGeneralBean().getType());
        boolean isResellerAdm = Admin.isResellerSysUser(type);
        editForm.getGeneral().getEditGeneralBean().setTypeList(Index.getTypeList(isResellerAdm,
                editForm.getGeneral().getEditGeneralBean().getOwner(), aReq));
        editForm.setUpdate(true);

        // Inheriting the branding settings from the parent
        EditSysUser.inheritBrandingSettings(aReq, editForm);

        // The value added is the result of editForm.clone(), taken after branding was inherited
        // and the update flag was set.
        indexBean.getEditConfigBean().getSysUsersCol().add(editForm.clone());
    }

    private void checkResellerHostname(HttpServletRequest aReq,
                                       EditGeneralBean aGeneralBean,
                                       IndexBean aIndexBean) throws Exception
    {
        // Compares the type string with the enum name, so only the exact text of RESELLER leads to
        // the certificate check.
        if (!Admin$Type.RESELLER.name().equals(aGeneralBean.getType()))
            return;

        checkHostnameMatchesCertificate(aReq, aGeneralBean, aIndexBean);
    }

    // For checkResellerHostName
    private void checkHostnameMatchesCertificate(HttpServletRequest aReq,
                                                 EditGeneralBean aGeneralBean,
                                                 IndexBean aIndexBean) throws Exception
    {
        // Only a user with an empty owner is checked. The chain connector, web server, certificate
        // id, certificate returns quietly at any missing link, so a connector without an SSL
        // certificate passes, and so does a certificate whose common name is "Not Secure".
        // Otherwise the hostname must match the common name or a subject alternative name through
        // HostnameUtil.matches, or the MismatchHostname error is thrown.
        if (aGeneralBean != null && "".equals(aGeneralBean.getOwner()))
        {
            String sysUsrConnector = aGeneralBean.getConnector();
            EditConfigBean editConfigBean = aIndexBean.getEditConfigBean();

            EditConfigBean$WebServerBean sysUsrWebServerBean = editConfigBean.getWebServerBean(sysUsrConnector);

            if (sysUsrWebServerBean == null)
                return;

            String certId = sysUsrWebServerBean.getSslCertificateId();

            // Both a null and an empty id mean no certificate is bound to the connector.
            if (certId == null || "".equals(certId))
                return;

            EditConfigBean$SslCertificate sslCert = editConfigBean.getSslCertificate(certId);

            if (sslCert == null)
                return;

            String cn = sslCert.getCommonName();
            if ("Not Secure".equals(cn))
                return;
            String hostname = aGeneralBean.getHostname();

            // The common name is tried first; the subject alternative names are read only when it
            // does not match.
            if (HostnameUtil.matches(cn, hostname))
                return;

            ArrayList<String> arrSAN = sslCert.getSubjectAlternativeNames();

            // A null or empty SAN list is rebuilt once from the stored certificate with
            // updateSubjectAlternativeNames and read again. It can still be null afterwards, hence
            // the null test before the loop.
            if (arrSAN == null || arrSAN.size() == 0)
            {
                // Force update of SubjectAlternativeNames
                sslCert.updateSubjectAlternativeNames(sslCert.getSslCert());
                arrSAN = sslCert.getSubjectAlternativeNames();
            }

            if (arrSAN != null)
            {
                for (String san : arrSAN)
                {
                    if (HostnameUtil.matches(san, hostname))
                        return;
                }
            }

            // Reached when no name on the certificate matches; for example, hostname
            // backup.example.com against a certificate for other.example.org that has no SANs.
            throw new Exception(WebResources.getRequestMessage(aReq, "jsp.system.config.sysUser.error.MismatchHostname"));
        }
    }

    private void checkCertificatePassword(EditDigitalSignatureBean aDigitalSignatureBean,
                                          HttpServletRequest aReq) throws Exception
    {
        // Throws when a signature bean is present, the password option is anything other than
        // "new", and the password is null or empty. With option "new" an empty password passes,
        // and a null bean or request skips the check.
        if (aDigitalSignatureBean != null && aReq != null &&
            !"new".equals(aDigitalSignatureBean.getPasswordOption()) &&
            (aDigitalSignatureBean.getPassword() == null || "".equals(aDigitalSignatureBean.getPassword())))
        {
            throw new Exception(WebResources.getRequestMessage(aReq, "jsp.system.config.sysUser.error.NoCertPwdDefinedBefore"));
        }
    }

    /**
     * Copies the branding custom files from the user edit input to the target form
     * @param aReq : HttpServletRequest object
     * @param aSrcForm : user edit input
     * @param aDestForm : target form
     */
    private void copyBrandingSettings(HttpServletRequest aReq, EditSysUserBean aSrcForm, EditSysUserBean aDestForm)
    {
        // Every level of the branding copy returns quietly when the request or either bean is
        // null, so a missing group is skipped without stopping the other groups. execute calls
        // this only for an existing entry, after the merge.
        if (aReq == null || aSrcForm == null || aDestForm == null)
            return;

        // copy CBS branding files
        copyCbsBranding(aReq, aSrcForm.getBrandingCbs(), aDestForm.getBrandingCbs());

        // copy OBC branding files
        copyObcBranding(aReq, aSrcForm.getBrandingObc(), aDestForm.getBrandingObc());
    }

    private void copyCbsBranding(HttpServletRequest aReq, EditBrandingCBSBean aSrcShow, EditBrandingCBSBean aDestShow)
    {
        // The four CBS groups are handled in turn: user interface, report templates, help settings
        // and server custom files.
        if (aReq == null || aSrcShow == null || aDestShow == null)
            return;

        // copy all the custom files in User Interface
        copyUserInterfaceFiles(aReq, aSrcShow.getUserInterface(), aDestShow.getUserInterface());

        // copy all the custom files in Report Settings
        copyReportTemplates(aReq, aSrcShow.getReportSettings(), aDestShow.getReportSettings());

        // copy all the custom files in Help Settings
        copyHelpSettings(aReq, aSrcShow.getHelpSettings(), aDestShow.getHelpSettings());

        // copy all the custom files in Server Custom Files
        copyServerCustomFiles(aReq, aSrcShow.getCustomFiles(), aDestShow.getCustomFiles());
    }

    private void copyUserInterfaceFiles(HttpServletRequest aReq, EditUserInterfaceBean aSrcUI, EditUserInterfaceBean aDestUI)
    {
        // Each call pairs a FileType with the same getter on the source and destination beans; the
        // FileType is handed to setFormFile together with both file beans.
        if (aReq == null || aSrcUI == null || aDestUI == null)
            return;

        // CBS settings - User interface
        copyCustomFile(FileType.CBS_UI_LOGO, aReq, aSrcUI.getUiLogo(),
                       aDestUI.getUiLogo());
        copyCustomFile(FileType.CBS_REPORT_LOGO, aReq, aSrcUI.getReportLogo(),
                       aDestUI.getReportLogo());
        copyCustomFile(FileType.CBS_CBS_LOGO, aReq, aSrcUI.getCbsLogo(),
                       aDestUI.getCbsLogo());
        copyCustomFile(FileType.CBS_OBM_LOGO, aReq, aSrcUI.getObmLogo(),
                       aDestUI.getObmLogo());
        copyCustomFile(FileType.CBS_ACB_LOGO, aReq, aSrcUI.getAcbLogo(),
                       aDestUI.getAcbLogo());
        copyCustomFile(FileType.CBS_CSS, aReq, aSrcUI.getCbsCss(),
                       aDestUI.getCbsCss());
    }

    /**
     * Called last from copyObcBranding; it covers the spreadsheet file and the mobile app icon of
     * the authenticator settings.
     */
    private void copyAuthenticatorFiles(HttpServletRequest aReq, EditAuthenticatorBean aSrcAuthenticator, EditAuthenticatorBean aDestAuthenticator)
    {
        if (aReq == null || aSrcAuthenticator == null || aDestAuthenticator == null)
            return;

        // authenticator settings
        copyCustomFile(FileType.AUTH_EXCEL, aReq, aSrcAuthenticator.getExcelFileBean(),
                       aDestAuthenticator.getExcelFileBean());
        copyCustomFile(FileType.OBC_MOBILE_APP_ICON_PNG, aReq, aSrcAuthenticator.getMobileAppIconPng(),
                       aDestAuthenticator.getMobileAppIconPng());
    }

    /**
     * Each HTML template slot in report settings is copied to the same slot on the destination,
     * with one FileType per template.
     */
    private void copyReportTemplates(HttpServletRequest aReq, EditReportSettingsBean aSrcReport, EditReportSettingsBean aDestReport)
    {
        if (aReq == null || aSrcReport == null || aDestReport == null)
            return;

        // all the html files under Report Settings
        copyCustomFile(FileType.AD_AUTHENTICATION_FAILURE_HTML, aReq, aSrcReport.getAdAuthFailureHtml(),
                       aDestReport.getAdAuthFailureHtml());
        copyCustomFile(FileType.BACKUP_QUOTA_ALERT_HTML, aReq, aSrcReport.getBackupQuotaAlertHtml(),
                       aDestReport.getBackupQuotaAlertHtml());
        copyCustomFile(FileType.BACKUP_QUOTA_REMINDER_HTML, aReq, aSrcReport.getBackupQuotaReminderHtml(),
                       aDestReport.getBackupQuotaReminderHtml());
        copyCustomFile(FileType.BACKUP_REPORT_HTML, aReq, aSrcReport.getBackupReportHtml(),
                       aDestReport.getBackupReportHtml());
        copyCustomFile(FileType.CONSOLIDATED_EMAIL_CONTENT_HTML, aReq, aSrcReport.getConEmailContentHtml(),
                       aDestReport.getConEmailContentHtml());
        copyCustomFile(FileType.CONSOLIDATED_REPORT_HTML, aReq, aSrcReport.getConReportHtml(),
                       aDestReport.getConReportHtml());
        copyCustomFile(FileType.CONSOLIDATED_REPORT_USER_HTML, aReq, aSrcReport.getConReportUserHtml(),
                       aDestReport.getConReportUserHtml());
        copyCustomFile(FileType.FORGOT_PASSWORD_EMAIL_HTML, aReq, aSrcReport.getForgotPwdEmailHtml(),
                       aDestReport.getForgotPwdEmailHtml());
        copyCustomFile(FileType.INACTIVE_BACKUP_SET_REMINDER_HTML, aReq, aSrcReport.getInactiveBSetReminderHtml(),
                       aDestReport.getInactiveBSetReminderHtml());
        copyCustomFile(FileType.LOW_DESTINATION_SPACE_REMINDER_HTML, aReq, aSrcReport.getLowDestSpaceReminderHtml(),
                       aDestReport.getLowDestSpaceReminderHtml());
        copyCustomFile(FileType.LOW_DISK_SPACE_ALERT_HTML, aReq, aSrcReport.getLowDiskSpaceAlertHtml(),
                       aDestReport.getLowDiskSpaceAlertHtml());
        copyCustomFile(FileType.MISSED_SCHEDULE_BACKUP_REMINDER_HTML, aReq, aSrcReport.getMissedSchBackupReminderHtml(),
                       aDestReport.getMissedSchBackupReminderHtml());
        copyCustomFile(FileType.RESTORE_REPORT_HTML, aReq, aSrcReport.getRestoreReportHtml(),
                       aDestReport.getRestoreReportHtml());
        copyCustomFile(FileType.TRIAL_USER_ALERT_HTML, aReq, aSrcReport.getTrialUserAlertHtml(),
                       aDestReport.getTrialUserAlertHtml());
        copyCustomFile(FileType.TRIAL_USER_REMINDER_HTML, aReq, aSrcReport.getTrialUserReminderHtml(),
                       aDestReport.getTrialUserReminderHtml());
        copyCustomFile(FileType.USER_SETTINGS_CHANGED_ALERT_HTML, aReq, aSrcReport.getUserSettingsChangedAlertHtml(),
                       aDestReport.getUserSettingsChangedAlertHtml());
        copyCustomFile(FileType.WELCOME_HTML, aReq, aSrcReport.getWelcomeHtml(),
                       aDestReport.getWelcomeHtml());
        copyCustomFile(FileType.PHONE_RECOVERY_EMAIL_HTML, aReq, aSrcReport.getPhoneRecoveryEmailHtml(),
        		aDestReport.getPhoneRecoveryEmailHtml());
    }

    private void copyHelpSettings(HttpServletRequest aReq, EditHelpSettingsBean aSrcHelp, EditHelpSettingsBean aDestHelp)
    {
        if (aReq == null || aSrcHelp == null || aDestHelp == null)
            return;
    }

    /**
     * Server custom files use some FileType values, such as ABOUT_BG_BMP and INSTALLER_ICO, that
     * the client groups use as well; each call still works only on its own pair of beans.
     */
    private void copyServerCustomFiles(HttpServletRequest aReq, EditCustomFilesBean aSrcCustom, EditCustomFilesBean aDestCustom)
    {
        if (aReq == null || aSrcCustom == null || aDestCustom == null)
            return;

        // CBS settings - Server custom files
        copyCustomFile(FileType.ABOUT_BG_BMP, aReq, aSrcCustom.getAboutBgBmp(),
                       aDestCustom.getAboutBgBmp());
        copyCustomFile(FileType.DESKTOP_ICO, aReq, aSrcCustom.getDesktopIco(),
                       aDestCustom.getDesktopIco());
        copyCustomFile(FileType.INSTALLER_ICO, aReq, aSrcCustom.getInstallerIco(),
                       aDestCustom.getInstallerIco());
        copyCustomFile(FileType.CBS_SPLASH_BMP, aReq, aSrcCustom.getCbsSplashBmp(),
                       aDestCustom.getCbsSplashBmp());
        copyCustomFile(FileType.RESTART_ICO, aReq, aSrcCustom.getRestartIco(),
                       aDestCustom.getRestartIco());
        copyCustomFile(FileType.SMALL_BMP, aReq, aSrcCustom.getSmallBmp(),
                       aDestCustom.getSmallBmp());
        copyCustomFile(FileType.START_ICO, aReq, aSrcCustom.getStartIco(),
                       aDestCustom.getStartIco());
        copyCustomFile(FileType.STOP_ICO, aReq, aSrcCustom.getStopIco(),
                       aDestCustom.getStopIco());
        copyCustomFile(FileType.UNINSTALL_ICO, aReq, aSrcCustom.getUninstallIco(),
                       aDestCustom.getUninstallIco());
        copyCustomFile(FileType.WEB_ADMIN_ICO, aReq, aSrcCustom.getWebAdminIco(),
                       aDestCustom.getWebAdminIco());
        copyCustomFile(FileType.FAVICON_ICO, aReq, aSrcCustom.getFaviconIco(),
                       aDestCustom.getFaviconIco());
        copyCustomFile(FileType.FOOTER_PNG, aReq, aSrcCustom.getFooterPng(),
                       aDestCustom.getFooterPng());
        copyCustomFile(FileType.HEADER_BG_PNG, aReq, aSrcCustom.getHeaderBgPng(),
                       aDestCustom.getHeaderBgPng());
        copyCustomFile(FileType.HEADER_LOGO_PNG, aReq, aSrcCustom.getHeaderLogoPng(),
                       aDestCustom.getHeaderLogoPng());
        copyCustomFile(FileType.UBS_LOGIN_BG_PNG, aReq, aSrcCustom.getLoginBgPng(),
                       aDestCustom.getLoginBgPng());
        copyCustomFile(FileType.UBS_LOGIN_LOGO_PNG, aReq, aSrcCustom.getLoginLogoPng(),
                       aDestCustom.getLoginLogoPng());
        copyCustomFile(FileType.SPLASH_320X200_BMP, aReq, aSrcCustom.getSplash320x200Bmp(),
                       aDestCustom.getSplash320x200Bmp());
        copyCustomFile(FileType.SPLASH_1024X768_BMP, aReq, aSrcCustom.getSplash1024x768Bmp(),
                       aDestCustom.getSplash1024x768Bmp());
    }

    /**
     * OBM and ACB files both go through copyAbstractCustomFiles, which tells them apart by
     * subclass. The OBC, digital signature and authenticator groups have their own helpers.
     */
    private void copyObcBranding(HttpServletRequest aReq, EditBrandingOBCBean aSrcShow, EditBrandingOBCBean aDestShow)
    {
        if (aReq == null || aSrcShow == null || aDestShow == null)
            return;

        // copy all the OBM custom files
        copyAbstractCustomFiles(aReq, aSrcShow.getObmCustomFiles(), aDestShow.getObmCustomFiles());

        // copy all the ACB custom files
        copyAbstractCustomFiles(aReq, aSrcShow.getAcbCustomFiles(), aDestShow.getAcbCustomFiles());

        // copy all the OBC custom files
        copyObcCustomFiles(aReq, aSrcShow.getObcCustomFiles(), aDestShow.getObcCustomFiles());

        // copy all the digital signature files
        copyDigitalSignatureFiles(aReq, aSrcShow.getDigitalSignature(), aDestShow.getDigitalSignature());

        // copy all the authenticator files
        copyAuthenticatorFiles(aReq, aSrcShow.getAuthenticator(), aDestShow.getAuthenticator());
    }

    /**
     * The source and destination must be the same subclass. The subclass-only files are chosen by
     * testing the source, and the destination is then cast to that type, which throws
     * ClassCastException otherwise. Files common to every subclass are copied for all of them.
     */
    private void copyAbstractCustomFiles(HttpServletRequest aReq, EditAbstractCustomFilesBean aSrcAbs, EditAbstractCustomFilesBean aDestAbs)
    {
        if (aReq == null || aSrcAbs == null || aDestAbs == null)
            return;

        // abstract custom files
        copyCustomFile(FileType.ABOUT_LOGO_PNG, aReq, aSrcAbs.getAboutLogoPng(),
                       aDestAbs.getAboutLogoPng());
        copyCustomFile(FileType.LOGIN_BG_PNG, aReq, aSrcAbs.getLoginBgPng(),
                       aDestAbs.getLoginBgPng());
        copyCustomFile(FileType.LOGIN_LOGO_PNG, aReq, aSrcAbs.getLoginLogoPng(),
                       aDestAbs.getLoginLogoPng());
        copyCustomFile(FileType.LOGO_PNG, aReq, aSrcAbs.getLogoPng(),
                       aDestAbs.getLogoPng());
        copyCustomFile(FileType.MAIN_LOGO_PNG, aReq, aSrcAbs.getMainLogoPng(),
                       aDestAbs.getMainLogoPng());
        copyCustomFile(FileType.SPLASH_PNG, aReq, aSrcAbs.getSplashPng(),
                       aDestAbs.getSplashPng());
        copyCustomFile(FileType.DSTN_CBS_24_PNG, aReq, aSrcAbs.getDstnCBS24Png(),
                       aDestAbs.getDstnCBS24Png());
        copyCustomFile(FileType.DSTN_CBS_32_PNG, aReq, aSrcAbs.getDstnCBS32Png(),
                       aDestAbs.getDstnCBS32Png());
        copyCustomFile(FileType.DSTN_CBS_48_PNG, aReq, aSrcAbs.getDstnCBS48Png(),
                       aDestAbs.getDstnCBS48Png());
        copyCustomFile(FileType.FS16_ROOT_CBS_PNG, aReq, aSrcAbs.getFs16RootCBSPng(),
                       aDestAbs.getFs16RootCBSPng());

        // ACB is tested before OBM for the Mac logo. A source of neither subclass copies no Mac
        // logo.
        if (aSrcAbs instanceof EditAcbCustomFilesBean)
        {
            copyCustomFile(FileType.MAC_ACB_LOGO_PNG, aReq, ((EditAcbCustomFilesBean)aSrcAbs).getMacLogoPng(),
                    ((EditAcbCustomFilesBean)aDestAbs).getMacLogoPng());
        }
        else if (aSrcAbs instanceof EditObmCustomFilesBean)
        {
            copyCustomFile(FileType.MAC_OBM_LOGO_PNG, aReq, ((EditObmCustomFilesBean)aSrcAbs).getMacLogoPng(),
                    ((EditObmCustomFilesBean)aDestAbs).getMacLogoPng());
        }

        copyCustomFile(FileType.DESKTOP_PNG, aReq, aSrcAbs.getDesktopPng(),
                       aDestAbs.getDesktopPng());
        // These calls use getters of the abstract bean, but they run only when the source is the
        // OBM subclass.
        if (aSrcAbs instanceof EditObmCustomFilesBean)
        {
            copyCustomFile(FileType.LOGO_16_PNG, aReq, aSrcAbs.getSynologyLogo16Png(),
                    aDestAbs.getSynologyLogo16Png());
            copyCustomFile(FileType.LOGO_32_PNG, aReq, aSrcAbs.getSynologyLogo32Png(),
                    aDestAbs.getSynologyLogo32Png());
            copyCustomFile(FileType.LOGO_72_PNG, aReq, aSrcAbs.getSynologyLogo72Png(),
                    aDestAbs.getSynologyLogo72Png());
            copyCustomFile(FileType.QNAP_LOGO_72_PNG, aReq, aSrcAbs.getQnapLogo72Png(),
                    aDestAbs.getQnapLogo72Png());
        }
        copyCustomFile(FileType.ICON_1_ICO, aReq, aSrcAbs.getIco1Ico(),
                       aDestAbs.getIco1Ico());
        copyCustomFile(FileType.ICON_2_ICO, aReq, aSrcAbs.getIco2Ico(),
                       aDestAbs.getIco2Ico());
        copyCustomFile(FileType.ICON_3_ICO, aReq, aSrcAbs.getIco3Ico(),
                       aDestAbs.getIco3Ico());
        copyCustomFile(FileType.ICON_4_ICO, aReq, aSrcAbs.getIco4Ico(),
                       aDestAbs.getIco4Ico());
        copyCustomFile(FileType.TOAST_ICO, aReq, aSrcAbs.getToastIco(),
                       aDestAbs.getToastIco());
        copyCustomFile(FileType.DESKTOP_ICNS, aReq, aSrcAbs.getDesktopIcns(),
                       aDestAbs.getDesktopIcns());
        copyCustomFile(FileType.GENERIC_JAVA_APP_ICNS, aReq, aSrcAbs.getGenericJavaAppIcns(),
                       aDestAbs.getGenericJavaAppIcns());
        copyCustomFile(FileType.INSTALLER_ICNS, aReq, aSrcAbs.getInstallerIcns(),
                       aDestAbs.getInstallerIcns());
        copyCustomFile(FileType.LOGO_ICNS, aReq, aSrcAbs.getLogoIcns(),
                       aDestAbs.getLogoIcns());
        copyCustomFile(FileType.UNINSTALL_ICNS, aReq, aSrcAbs.getUninstallIcns(),
                       aDestAbs.getUninstallIcns());

        // As with the Mac logo, OBM and ACB each copy their own logo icns file, and any other
        // subclass copies none.
        if (aSrcAbs instanceof EditObmCustomFilesBean)
        {
            copyCustomFile(FileType.OBM_LOGO_ICNS, aReq, ((EditObmCustomFilesBean)aSrcAbs).getObmLogoIcns(),
                    ((EditObmCustomFilesBean)aDestAbs).getObmLogoIcns());
        }
        else if (aSrcAbs instanceof EditAcbCustomFilesBean)
        {
            copyCustomFile(FileType.ACB_LOGO_ICNS, aReq, ((EditAcbCustomFilesBean)aSrcAbs).getAcbLogoIcns(),
                    ((EditAcbCustomFilesBean)aDestAbs).getAcbLogoIcns());
        }

        copyCustomFile(FileType.BACKGROUND_JPG, aReq, aSrcAbs.getBackgroundJpg(),
                       aDestAbs.getBackgroundJpg());
        // A second block of files copied for the OBM subclass only, covering the package icons in
        // PNG and GIF form.
        if (aSrcAbs instanceof EditObmCustomFilesBean)
        {
            copyCustomFile(FileType.PACKAGE_ICON_PNG, aReq, aSrcAbs.getSynologyPackageIconPng(),
                    aDestAbs.getSynologyPackageIconPng());
            copyCustomFile(FileType.PACKAGE_ICON_120_PNG, aReq, aSrcAbs.getSynologyPackageIcon120Png(),
                    aDestAbs.getSynologyPackageIcon120Png());
            copyCustomFile(FileType.PACKAGE_ICON_256_PNG, aReq, aSrcAbs.getSynologyPackageIcon256Png(),
                    aDestAbs.getSynologyPackageIcon256Png());
            copyCustomFile(FileType.QNAP_PACKAGE_ICON_64_GIF, aReq, aSrcAbs.getPackageIcon64Gif(),
                    aDestAbs.getPackageIcon64Gif());
            copyCustomFile(FileType.QNAP_PACKAGE_ICON_64_GRAY_GIF, aReq, aSrcAbs.getPackageIcon64GrayGif(),
                    aDestAbs.getPackageIcon64GrayGif());
            copyCustomFile(FileType.QNAP_PACKAGE_ICON_80_GIF, aReq, aSrcAbs.getPackageIcon80Gif(),
                    aDestAbs.getPackageIcon80Gif());
        }

        // Closing group of BMP and ICO files, copied for every subclass.
        copyCustomFile(FileType.ABOUT_BG_BMP, aReq, aSrcAbs.getAboutBgBmp(),
                       aDestAbs.getAboutBgBmp());
        copyCustomFile(FileType.DESKTOP_ICO, aReq, aSrcAbs.getDesktopIco(),
                       aDestAbs.getDesktopIco());
        copyCustomFile(FileType.INSTALLER_ICO, aReq, aSrcAbs.getInstallerIco(),
                       aDestAbs.getInstallerIco());
        copyCustomFile(FileType.SMALL_BMP, aReq, aSrcAbs.getSmallBmp(),
                       aDestAbs.getSmallBmp());
        copyCustomFile(FileType.UNINSTALL_ICO, aReq, aSrcAbs.getUninstallIco(),
                       aDestAbs.getUninstallIco());
    }

    /**
     * Five OBC files are copied: the ACB, OBC and OBM splash bitmaps, the background bitmap and
     * the installer icon.
     */
    private void copyObcCustomFiles(HttpServletRequest aReq, EditObcCustomFilesBean aSrcObc, EditObcCustomFilesBean aDestObc)
    {
        if (aReq == null || aSrcObc == null || aDestObc == null)
            return;

        // OBC custom files
        copyCustomFile(FileType.ACB_SPLASH_BMP, aReq, aSrcObc.getAcbSplashBmp(),
                       aDestObc.getAcbSplashBmp());
        copyCustomFile(FileType.INSTALLER_ICO, aReq, aSrcObc.getInstallerIco(),
                       aDestObc.getInstallerIco());
        copyCustomFile(FileType.OBC_BACKGROUND_BMP, aReq, aSrcObc.getObcBackgroundBmp(),
                       aDestObc.getObcBackgroundBmp());
        copyCustomFile(FileType.OBC_SPLASH_BMP, aReq, aSrcObc.getObcSplashBmp(),
                       aDestObc.getObcSplashBmp());
        copyCustomFile(FileType.OBM_SPLASH_BMP, aReq, aSrcObc.getObmSplashBmp(),
                       aDestObc.getObmSplashBmp());
    }

    /**
     * Copies the SPC, PVK and PFX signing files and the package CA certificate, certificate and
     * key. execute has already checked the certificate password option before this copy runs.
     */
    private void copyDigitalSignatureFiles(HttpServletRequest aReq, EditDigitalSignatureBean aSrcDig, EditDigitalSignatureBean aDestDig)
    {
        if (aReq == null || aSrcDig == null || aDestDig == null)
            return;

        // digital signature files
        copyCustomFile(FileType.MYCREDENTIALS_SPC, aReq, aSrcDig.getMyCredentialsSpc(),
                       aDestDig.getMyCredentialsSpc());
        copyCustomFile(FileType.MYPRIVATEKEY_PVK, aReq, aSrcDig.getMyPrivateKeyPvk(),
                       aDestDig.getMyPrivateKeyPvk());
        copyCustomFile(FileType.MYCERT_PFX, aReq, aSrcDig.getMyCertPfx(),
                       aDestDig.getMyCertPfx());
        copyCustomFile(FileType.QNAP_PACKAGE_CA_CERT, aReq, aSrcDig.getPackageCaCert(),
                aDestDig.getPackageCaCert());
        copyCustomFile(FileType.QNAP_PACKAGE_CERT, aReq, aSrcDig.getPackageCert(),
                aDestDig.getPackageCert());
        copyCustomFile(FileType.QNAP_PACKAGE_KEY, aReq, aSrcDig.getPackageKey(),
                aDestDig.getPackageKey());
    }

    /**
     * Copy the CustomFileBean to another CustomFileBean
     * @param aFileType file type of the file
     * @param aReq Request object
     * @param aSrcFile source CustomFileBean
     * @param aDestFile target CustomFileBean
     */
	private void copyCustomFile(FileType aFileType, HttpServletRequest aReq,
			EditAbstractCustomFilesBean$CustomFileBean aSrcFile, EditAbstractCustomFilesBean$CustomFileBean aDestFile)
    {
        // Every copy in this class ends here. How a file is moved, and what happens for a null
        // slot, is decided by EditSysUser.setFormFile.
        EditSysUser.setFormFile(aFileType, aReq, aSrcFile, aDestFile);
    }
}
