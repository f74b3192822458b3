/*
 * Updates an existing system user's password, status and per-type flags, plus its subscription and
 * destination settings, from a JSON request. doAction loads the account, snapshots it before
 * editing, applies each supplied field and records the scalar edits as ChangeRecords. When
 * lv_dbRecordChanged is set by a password, consolidated-report, rebranding, free-trial or status
 * edit, it saves and logs the changes. Any exception is written to the system log as an API
 * service error and rethrown. checkConsolidatedReport decides which account types may carry
 * IsSendConsolidatedReport.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.DbsException.NewLineSeparator;
import com.ixdaria.obs.core.dbs.PasswordComplexityException;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.www.Util;

import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;
import com.ixdaria.cbs.account.Admin$Status;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.Admin$DestinationSettings;

public class UpdateSysUser extends JSONApi
{
    /**
     * Returned by getMandatoryParam. doAction also reads Password with getString, which throws
     * when the key is absent.
     */
    private final static String[] mandatoryParamNames = { "LoginName", "Password" };

    @Override
    @SneakyThrows
    protected JSONObject doAction(JSONApiCommon.CommonParams p_param)
    {
        JSONObject lv_jsonParams = p_param.getParamJSONObject();
        try
        {
            String               lv_loginNameJson   = lv_jsonParams.optString("LoginName", null);
            List<Admin>          lv_adminLs         = AccountManager.getAll();
            // findAdmin searches the freshly loaded list; a null result aborts with the requested
            // name in the message.
            Admin                lv_adminTmp        = AccountManager.findAdmin(lv_adminLs, lv_loginNameJson);

            //check whether admin exists or not
            if (lv_adminTmp == null)
            {
                throw new Exception(lv_loginNameJson + " does not exist.");
            }

            String  lv_pwdJson          = lv_jsonParams.getString("Password");
            boolean lv_pwdHashed        = lv_jsonParams.optBoolean("PasswordHashed", false);
            // With PasswordHashed false, the plain text is hashed with hashPwdSHA2 and also kept
            // for validation. With it true, the value is used as the hash and lv_pwdJson becomes
            // null, so validatePassword receives only the hash.
            String  lv_pwdHashValueJson = lv_pwdHashed ? lv_pwdJson : StringUtil.hashPwdSHA2(lv_pwdJson);
            if (lv_pwdHashed)
                lv_pwdJson = null;

            //make sure another admin exists when the account is not of admin type
            if (Admin$Type.ADMIN != lv_adminTmp.getType())
            {
                boolean lv_exists = false;
                for (Admin lv_admin : AccountManager.getAll())
                {
                    if (lv_admin.getName().equals(lv_loginNameJson))
                        continue;
                    if (Admin$Type.ADMIN.name().equals(lv_admin.getUsrRole()))
                    {
                        lv_exists = true;
                        break;
                    }
                }
                if (!lv_exists)
                {
                    throw new JSONException("At least one admin is required");
                }
            }

            // determine the accepted status values; "Locked" is only accepted when the account is already locked
            String[] lv_status = lv_adminTmp.getStatus() != null && lv_adminTmp.getStatus().equals(Admin$Status.LOCKED.name()) ? new String[]{ Admin$Status.ENABLED.name(), Admin$Status.SUSPENDED.name(), Admin$Status.LOCKED.name() } : new String[]{ Admin$Status.ENABLED.name(), Admin$Status.SUSPENDED.name() };
            // The allowed values come from the line above; a null result is treated later as
            // "status not supplied".
            String   lv_statusJson = this.getString(lv_jsonParams, "Status", true, null, lv_status);

            // The copy is taken before any setter runs. The flag and status comparisons, and the
            // old values in change records, therefore reflect the account as it was at the start
            // of the request.
            final Admin lv_adminOriginal     = (Admin) Util.copy(lv_adminTmp);

            boolean     lv_dbRecordChanged   = false;
            // This refers to the same object as lv_adminTmp, so setPwd below edits the stored
            // account directly.
            final Admin  lv_finalAdminTmp    = lv_adminTmp;
            String lv_oldPwdHashedEncryp = lv_adminTmp.getPwd();
            final LinkedList<ChangeRecord> listChanges   = new LinkedList<ChangeRecord>();

            // Equal hashes mean the password is unchanged, so history and complexity validation is
            // skipped along with the update.
            if (!StringUtil.isEqual(lv_pwdHashValueJson, lv_oldPwdHashedEncryp))
            {
                EditSysUser.validatePassword(DestinationManager.getConfig(), lv_adminTmp.getPasswordHistory(), lv_pwdJson, lv_pwdHashValueJson, lv_oldPwdHashedEncryp, p_param.getRequest());

                lv_dbRecordChanged = true;
                lv_finalAdminTmp.setPwd(lv_pwdHashValueJson);
                AdminLog.addMaskedStringChange(listChanges, "Password", lv_oldPwdHashedEncryp, lv_pwdHashValueJson, true);
            }

            // check whether IsSendConsolidatedReport is properly provided
            if (lv_jsonParams.has("IsSendConsolidatedReport"))
            {
                // Owner display name is "" for accounts with no owner; the check throws before the
                // flag is read when the account type may not carry it.
                checkConsolidatedReport(lv_jsonParams, lv_adminTmp.getType().name(), "".equals(lv_adminTmp.getOwner()) ? "" : AccountManager.getOwnerDisplayName(lv_adminTmp));
                boolean lv_isSendConsolidatedReport = lv_jsonParams.optBoolean("IsSendConsolidatedReport", false);
                if (lv_isSendConsolidatedReport != lv_adminOriginal.isSendConsolidatedReport())
                {
                    lv_dbRecordChanged = true;
                    lv_adminTmp.setSendConsolidatedReport(lv_isSendConsolidatedReport);
                    AdminLog.addBooleanChange(listChanges, "IsSendConsolidatedReport", lv_adminOriginal.isSendConsolidatedReport(), lv_isSendConsolidatedReport);
                }
            }

            if (lv_jsonParams.has("IsShowRebrandingPages"))
            {
                // IsShowRebrandingPages: only top level reseller is editable
                if (Admin$Type.RESELLER.name().equals(lv_adminTmp.getType().name()) && "".equals(lv_adminTmp.getOwner()))
                {
                    boolean lv_isShowRebrandingPages = lv_jsonParams.optBoolean("IsShowRebrandingPages", true);
                    if (lv_isShowRebrandingPages != lv_adminOriginal.isShowRebrandingPages())
                    {
                        lv_dbRecordChanged = true;
                        lv_adminTmp.setShowRebrandingPages(lv_isShowRebrandingPages);
                        AdminLog.addBooleanChange(listChanges, "IsShowRebrandingPages", lv_adminOriginal.isShowRebrandingPages(), lv_isShowRebrandingPages);
                    }
                }
                else
                {
                    throw new Exception("Invalid parameter IsShowRebrandingPages for " + lv_adminTmp.getType().name() + " system user" + ("".equals(lv_adminTmp.getOwner()) ? "" : " created by " + AccountManager.getOwnerDisplayName(lv_adminTmp)));
                }
            }

            // check whether IsFreeTrialOfferAllowed is properly provided
            if (lv_jsonParams.has("IsFreeTrialOfferAllowed"))
            {
                // IsFreeTrialOfferAllowed: only top level reseller is editable
                if (Admin$Type.RESELLER.name().equals(lv_adminTmp.getType().name()) && "".equals(lv_adminTmp.getOwner()))
                {
                    boolean lv_isFreeTrialOfferAllowed = lv_jsonParams.optBoolean("IsFreeTrialOfferAllowed", true);
                    if (lv_isFreeTrialOfferAllowed != lv_adminOriginal.isFreeTrialOfferAllowed())
                    {
                        // Turning the offer off first goes through checkTrialUserInUse; turning it
                        // on has no such check.
                        if (!lv_isFreeTrialOfferAllowed)
                        {
                            EditSysUser.checkTrialUserInUse(lv_adminTmp, p_param.getRequest(), NewLineSeparator.SPACE);
                        }
                        lv_dbRecordChanged = true;
                        lv_adminTmp.setFreeTrialOfferAllowed(lv_isFreeTrialOfferAllowed);
                        AdminLog.addBooleanChange(listChanges, "IsFreeTrialOfferAllowed", lv_adminOriginal.isFreeTrialOfferAllowed(), lv_isFreeTrialOfferAllowed);
                    }
                }
                else
                {
                    throw new Exception("Invalid parameter IsFreeTrialOfferAllowed for " + lv_adminTmp.getType().name() + " system user" + ("".equals(lv_adminTmp.getOwner()) ? "" : " created by " + AccountManager.getOwnerName(lv_adminTmp)));
                }
            }

            // The SubscriptionSettings key is considered only when subscriptions are enabled and
            // the account is a top-level reseller; otherwise it is ignored without an error.
            if (ServerConfig.isSubscriptionEnabled() && lv_adminTmp.isTopLevelResellerSysUser())
            {
                // Subscription Settings
                if (lv_jsonParams.has("SubscriptionSettings"))
                {
                    // A new bean is filled from the JSON object by convertJSONToForm before clone
                    // is called with the account's settings object.
                    Admin$SubscriptionSettings lv_ss = new Admin$SubscriptionSettings();
                    JSONObject lv_jsonSubSet = lv_jsonParams.getJSONObject("SubscriptionSettings");
                    Util.convertJSONToForm(lv_jsonSubSet, lv_ss);
                    lv_ss.clone(lv_adminTmp.getSubscriptionSettings());
                }
            }

            // Because of the null default, an absent DestinationSettings key, or one whose value
            // is not an object, skips this step.
            JSONObject lv_DestinationSettings = lv_jsonParams.optJSONObject("DestinationSettings", null);
            if (lv_DestinationSettings != null)
            {
                Admin$DestinationSettings lv_st = new Admin$DestinationSettings();
                Util.convertJSONToForm(lv_DestinationSettings, lv_st);
                lv_st.clone(lv_adminTmp.getDestinationSettings());
            }

            // A null status, meaning none was supplied, leaves the account's status untouched.
            if (lv_statusJson != null && !StringUtil.isEqual(lv_adminOriginal.getStatus(), lv_statusJson))
            {
                lv_dbRecordChanged = true;
                lv_adminTmp.setStatus(lv_statusJson);
                AdminLog.addStringChange(listChanges, "Status", lv_adminOriginal.getStatus(), lv_statusJson);
            }

            if (lv_dbRecordChanged)
            {
                // Saving and logging happen only after every field has passed its checks, so a
                // rejected parameter earlier leaves nothing saved.
                DestinationManager.save();
                logChanges(listChanges, p_param.getSystemLoginName(), lv_adminTmp);
            }
            return null;
        }
        catch (Exception ex)
        {
            // The error is logged under the caller's login name and rethrown unchanged;
            // SneakyThrows lets the checked exception pass through.
            ServerContext.getSystemLog().logError(ex, "", p_param.getSystemLoginName(), SystemLog.Type.APIServiceError);
            throw ex;
        }
    }

    /**
     * Returns quietly when the params are null or lack the key. ADMIN accounts are pointed to
     * UpdateServerConfig.do, and only a RESELLER with empty owner is accepted. For type "RESELLER"
     * with owner "R1", the message ends "created by R1".
     */
    @SneakyThrows
    static void checkConsolidatedReport(JSONObject p_jsonParams, String p_accountType, String p_ownerName)
    {
        if (p_jsonParams == null || !p_jsonParams.has("IsSendConsolidatedReport"))
        {
            return;
        }
        else if (Admin$Type.ADMIN.name().equals(p_accountType))
        {
            throw new Exception("Update consolidated report setting for 'Admin' system user through 'UpdateServerConfig.do'");
        }
        else if (Admin$Type.RESELLER.name().equals(p_accountType) && "".equals(p_ownerName))
        {
            // valid for top level reseller
        }
        else
        {
            throw new Exception("Invalid parameter IsSendConsolidatedReport for " + p_accountType + " system user" + ("".equals(p_ownerName) ? "" : " created by " + p_ownerName));
        }
    }

    /**
     * Writes one APIServiceInfo entry that joins all change records under a "User Profile"
     * heading; an empty list writes nothing.
     */
    private void logChanges(LinkedList<ChangeRecord> listChanges, String sessionID, Admin adminTmp)
    {
        String logPrefix = "[System User Profile] Updated system user \"" + adminTmp.getDisplayName() + "\". ";

        if (listChanges.size() > 0)
        {
            String logMessage = logPrefix + AdminLog.formatChanges("User Profile", listChanges);
            ServerContext.getSystemLog().log(logMessage, sessionID, "", SystemLog.Type.APIServiceInfo);
        }
    }

    @Override
    protected String getActionName()
    {
        // Fixed action identifier handed to the JSONApi base class.
        return "UpdateSysUser";
    }

    @Override
    protected String[] getMandatoryParam()
    {
        // Names the parameters that every request must carry.
        return mandatoryParamNames;
    }
}
