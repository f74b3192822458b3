package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.OneDriveBean;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings.Type;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the read-only listing of a user's effective policy settings. Each list method picks the
 * one effective setting of a given class among enabled policies. It tags that setting with its
 * owning policy and user group, then adds its display rows to the given bean.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    private void listPassword(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        // A null list, request or bean adds nothing and reports nothing; every list method below
        // guards the same way.
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            // A null result also fails this check, so a missing or unexpected setting adds no rows
            // at all, not an empty section.
            if (!(effective instanceof PasswordSettings))
            {
                return;
            }

            PasswordSettings settings = (PasswordSettings)effective;
            Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            String value = "";
            String detail = "";
            String label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.Password") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.PasswordAge");
            // -1 is the sentinel for a password that never expires. Any other value is shown as a
            // day count, e.g. 90 gives "90 " plus the localized word for days.
            if (-1 == settings.getPasswordAge())
            {
                value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.passwordAge.NeverExpire");
            }
            else
            {
                value = settings.getPasswordAge() + " " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.passwordAge.Days");
            }

            // The age row is stored before label and value are reused for the complexity row
            // below.
            this.addRow(label, value, userGroupName, policyName, rows);
            label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.Password") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.ComplexityRequirements");
            if (Type.DEFAULT == settings.getType())
            {
                label += " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Default");
                // Cleared because value still holds the password age text from the row above.
                value = "";
                if (settings.isNumber())
                {
                    value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Numbers");
                }

                if (settings.isUppercase())
                {
                    // A separator is added only once something is already listed. With numbers,
                    // lowercase and a minimum length of 8, the value reads "Numbers, Lowercase,
                    // MinLength: 8" in the localized words. If no flag is set, the value stays
                    // empty.
                    value = value + ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Uppercase");
                }

                if (settings.isLowercase())
                {
                    value = value + ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Lowercase");
                }

                if (settings.isMinimumLengthEnabled())
                {
                    value = value + ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.MinLength") + ": " + settings.getMinimumLength();
                }

                if (settings.isSpecialCharacters())
                {
                    value = value + ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.SpecChars");
                }
            }
            else if (Type.CUSTOM == settings.getType())
            {
                label += " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Custom");
                // A custom rule is shown as the raw regex, with none of the default flags.
                value = settings.getRegex();
            }

            // The complexity row is always added, even when the value is empty.
            this.addRow(label, value, userGroupName, policyName, rows);
            bean.addRows(rows);
        }
    }

    private void listMaxBSet(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof MaximumBackupSetsSettings))
            {
                return;
            }

            MaximumBackupSetsSettings settings = (MaximumBackupSetsSettings)effective;
            Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            // Only a single row is added: the per-user limit written as a decimal number.
            this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.MaxBSet"), Long.toString(settings.getMaximumBackupSetsPerUser()), userGroupName, policyName,
                        rows);
            bean.addRows(rows);
        }
    }

    private void listEmailRpt(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof EmailReportSettings))
            {
                return;
            }

            EmailReportSettings settings = (EmailReportSettings)effective;
            Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            String value = "";
            String label = "";
            // The individual report flag is shown with no extra detail, unlike the two reports
            // below.
            this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EmailRpt") + " > " +
                        MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.SendIndividualReport"), this.getValue(settings.isSendIndividualReport(), request),
                        userGroupName, policyName, rows);
            label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EmailRpt") + " > " +
                    MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.SendConsolidatedEmailReports");
            value = this.getValue(settings.isSendConsolidatedReport(), request);
            if (settings.isSendConsolidatedReport())
            {
                // Hour and minute are joined unpadded, so 9 and 5 show as "9:5" followed by the
                // localized unit text. The time is appended only when the consolidated report is
                // on.
                value = value + ", " + settings.getConsolidatedReportSendHour() + ":" + settings.getConsolidatedReportSendMin() + " " +
                        MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.HoursMins");
            }

            this.addRow(label, value, userGroupName, policyName, rows);
            label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EmailRpt") + " > " +
                    MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.SendInactiveBSetReport");
            value = this.getValue(settings.isSendInactiveBSetReport(), request);
            if (settings.isSendInactiveBSetReport())
            {
                // The inactivity day count is appended only when the report is on, e.g. 7 gives ",
                // 7 " plus the localized word for days.
                value = value + ", " + settings.getInactiveBSetReportSendDay() + " " + MessageBundle.getRequestMessage(request, "GLOBAL.DateTime.Days");
            }

            this.addRow(label, value, userGroupName, policyName, rows);
            ArrayList contactList = settings.getContactList();
            // A null or empty contact list adds no BCC rows. Otherwise each contact gets its own
            // row under the same label.
            if (contactList != null && !contactList.isEmpty())
            {
                label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EmailRpt") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.BccContact");

                for (Contact contact : settings.getContactList())
                {
                    this.addRow(label,
                                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.contact.Name") + "=" + contact.getName() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.contact.Email") + "=" + contact.getEmail() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.contact.EncryptEmail") + "=" + this.getValue(contact.isEncryptEmail(), request),
                                userGroupName, policyName, rows);
                }
            }

            bean.addRows(rows);
        }
    }

    /**
     * The caller passes the settings class name, but the result must still be an
     * EncryptionKeySettings or nothing is listed.
     */
    private void listEncKey(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean, String settingsClassName)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            // The same enabled-only criteria as the other lists, so a disabled policy never
            // supplies the effective value.
            Key effective = policyList.getEffective(settingsClassName, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof EncryptionKeySettings))
            {
                return;
            }

            EncryptionKeySettings settings = (EncryptionKeySettings)effective;
            Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EncryptionKey") + " > " +
                        MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.general.UploadEncryptionKey"),
                        this.getValue(settings.isUpload(), request), userGroupName, policyName, rows);
            bean.addRows(rows);
        }
    }

    private void listClientHostLimit(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof HostLimitSettings))
            {
                return;
            }

            HostLimitSettings settings = (HostLimitSettings)effective;
            Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            // One row holds the maximum host count, written as a decimal number.
            this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.HostLimit") + " > " +
                        MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.general.MaxHost"),
                        Long.toString(settings.getMaxHost()), userGroupName, policyName, rows);
            bean.addRows(rows);
        }
    }

    private void listAdvertisement(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof AdvertisementSettings))
            {
                return;
            }

            AdvertisementSettings settings = (AdvertisementSettings)effective;
            Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            String label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.Advertisement");
            ArrayList advertisementList = settings.getAdvertisementList();
            // A null or empty list still yields one row saying there is no advertisement, so the
            // section is never left blank once the setting exists.
            if (advertisementList != null && !advertisementList.isEmpty())
            {
                // One row per advertisement, all under the same label, in list order.
                for (Advertisement advertisement : (ArrayList<Advertisement>)advertisementList)
                {
                    this.addRow(label, MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Name") + "=" + advertisement.getName() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Time") + "=" + advertisement.getTime() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Type") + "=" + advertisement.getType() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.URL") + "=" + EditAdvertisementBean.getDisplayUrl(advertisement.getURL()) + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Language") + "=" + EditAdvertisementBean.getDisplayLanguage(request, advertisement.getLanguage()) + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Platform") + "=" + EditAdvertisementBean.getDisplayPlatform(request, advertisement.getPlatform()) + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.LastUploaded") + "=" + EditAdvertisementBean.getDisplayLastUploaded(advertisement.getLastUploaded()) + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Size") + "=" +
                                EditAdvertisementBean.getDisplaySize(advertisement.getSubstance().length), userGroupName, policyName, rows);
                }
            }
            else
            {
                this.addRow(label, MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.NoAdvertisement"), userGroupName, policyName, rows);
            }

            bean.addRows(rows);
        }
    }

    /**
     * The backup set section gets its own child bean instead of writing into the caller's lists.
     */
    private void listBackupSetSettings(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, EditEffectivePolicyBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ListPoliciesBean backupSetBean = new ListPoliciesBean();
            // The child bean is attached before it is filled. The parent therefore holds it even
            // if none of the three lists below adds a row.
            bean.setListBackupSetSettings(backupSetBean);
            // These calls run in a fixed order, and each one adds its rows to the child bean in
            // turn.
            this.listExcludeFile(policyList, userGroupList, request, backupSetBean);
            this.listBkpDest(policyList, userGroupList, request, backupSetBean, "com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings");
            this.listBkpSetType(policyList, userGroupList, request, backupSetBean);
        }
    }

    /**
     * The settings class name comes from the caller, but only a BackupDestinationSettings result
     * is listed.
     */
    private void listBkpDest(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean, String settingsClassName)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective(settingsClassName, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof BackupDestinationSettings))
            {
                return;
            }

            BackupDestinationSettings settings = (BackupDestinationSettings)effective;
            Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            String value = "";
            String standardLabel = "";
            // Predefined destinations are listed first, before the standard destination rows.
            if (!settings.getSystemDestIDList().isEmpty())
            {
                // Each system destination ID is shown by the first predefined destination with that ID
                for (String destId : settings.getSystemDestIDList())
                {
                    // The configured destinations are scanned once for each ID. An ID with no
                    // matching destination adds no row.
                    for (EditDestinationBean destinationBean : (ArrayList<EditDestinationBean>)CbsServer.getDestinationsBean().getDestinationsCol())
                    {
                        if (!destId.equals(destinationBean.getDestId()))
                        {
                            continue;
                        }

                        // The row shows the destination's name followed by its destination text in
                        // parentheses.
                        this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.DestOpt") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.PredefinedDest"),
                                    destinationBean.getName() + " " + "(" + destinationBean.getDestination() + ")", userGroupName, policyName, rows);
                        break;
                    }
                }
            }

            // Every application name and custom destination row below shares this one label.
            standardLabel = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.DestOpt") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.StandardDest");

            // Only the empty string suppresses the row. Any other value, whatever it is, gets an
            // application name row.
            if (!"".equals(settings.getApplicationName()))
            {
                this.addRow(standardLabel, MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ApplicationName") + "=" + settings.getApplicationName(),
                            userGroupName, policyName, rows);
            }

            // One row per custom destination, in list order, whether or not predefined
            // destinations were listed.
            for (AbstractCustomDestination destination : settings.getCustomDestinationList())
            {
                EditCustomDestinationBean customDestinationBean = ShowAccess.getEditCustomDestinationBean(request, destination);
                // Each row starts with the destination's localized type name. Credential fields
                // are appended only for the five types checked below, and only when that
                // destination is customized. Any other type shows the name alone.
                value = MessageBundle.getRequestMessage(request, customDestinationBean.getResKey());
                if (destination instanceof DropboxDestination)
                {
                    DropboxBean dropbox = customDestinationBean.getDropbox();
                    if (dropbox.isCustomize())
                    {
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ApplicationKey") + "=" + dropbox.getApplicationKey() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ApplicationSecret") + "=" + dropbox.getApplicationSecret();
                    }
                }
                else if (destination instanceof GoogleDriveDestination)
                {
                    GDriveBean googleDrive = customDestinationBean.getGd();
                    if (googleDrive.isCustomize())
                    {
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientID") + "=" + googleDrive.getClientID() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientSecret") + "=" + googleDrive.getClientSecret();
                    }
                }
                else if (destination instanceof AmazonCloudDriveDestination)
                {
                    AmazonCloudDriveBean amazonCloudDrive = customDestinationBean.getAmazonCloudDrive();
                    if (amazonCloudDrive.isCustomize())
                    {
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientID") + "=" + amazonCloudDrive.getClientID() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientSecret") + "=" + amazonCloudDrive.getClientSecret();
                    }
                }
                else if (destination instanceof OneDriveDestination)
                {
                    OneDriveBean oneDrive = customDestinationBean.getOneDrive();
                    if (oneDrive.isCustomize())
                    {
                        // The OneDrive row also carries the redirect URI after the client ID and
                        // secret.
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientID") + "=" + oneDrive.getClientID() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientSecret") + "=" + oneDrive.getClientSecret() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.RedirectURI") + "=" + oneDrive.getRedirectURI();
                    }
                }
                else if (destination instanceof OneDrive4BizDestination)
                {
                    OneDrive4BizBean oneDrive4Biz = customDestinationBean.getOneDrive4Biz();
                    if (oneDrive4Biz.isCustomize())
                    {
                        // The OneDrive for Business row lists the client ID and redirect URI but
                        // no secret.
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientID") + "=" + oneDrive4Biz.getClientID() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.RedirectURI") + "=" + oneDrive4Biz.getRedirectURI();
                    }
                }

                // A row is added for every custom destination, customized or not.
                this.addRow(standardLabel, value, userGroupName, policyName, rows);
            }

            bean.addRows(rows);
        }
    }
}
