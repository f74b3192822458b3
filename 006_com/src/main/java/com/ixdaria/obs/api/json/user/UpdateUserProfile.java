/*
 * Applies a JSON update request to the current backup user. doUserAction first builds a snapshot
 * User, which is a clone of the current profile overlaid with the request values from one of three
 * request shapes. updateProfileBean then copies the snapshot onto the live user in a fixed order:
 * licence usage, password, add-on modules, client type, plain settings, contacts, suspend settings
 * and nested settings. After that it writes the user, runs a module usage check and logs the
 * changed fields. The public static module checks share one LicenseInfo and one
 * AddOnModulesQuotaAllow: each decides a module flag, returns or requests licence quota, and
 * records refusals, so that updateAddOnModules can throw a single AddOnModuleException built from
 * every requested and allowed flag.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.PasswordPolicyHelper;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obs.core.cxp.CloudToObsSettingsMerger;
import com.ixdaria.obs.core.cxp.ObsToCloudConverter;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.core.dbs.DeletedLdapUserException;
import com.ixdaria.obs.core.dbs.DisabledLdapUserException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.AddOnModuleException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm;
import com.ixdaria.obx.cxp.UserJSONParser;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON API action whose update runs from doUserAction against getUser(); the three overrides at
 * the end supply the action name, the client type and the obc flag to JSONUserApi.
 */
public class UpdateUserProfile
extends JSONUserApi
{

    /**
     * Builds the snapshot, hands it to updateProfileBean and writes an activity log line. Because
     * the snapshot starts as a full clone of the current user, any field a request branch does not
     * set keeps its current value. The result is null on every path, and exceptions other than the
     * two LDAP ones propagate to the caller, so a validation failure such as a blank password
     * reaches the caller as an exception.
     */
    @Override
    protected JSONObject doUserAction(JSONObject jsonReq, String changedBy, final HttpServletRequest request)
    {
        // Only the two LDAP exceptions are caught here; JSONException, BackupSetException and
        // AddOnModuleException raised further down pass straight through.
        try
        {

            // set request value to obsUser
            UserJSONParser parser = new UserJSONParser();

            // copy of the current profile that receives the requested values
            User snapshot = new User();
            // Copies the current user into the snapshot; the same x.clone(y) direction, source
            // into target, is used for the nested settings in updateProfileBean.
            getUser().clone(snapshot);

            // api request from obc module
            if (isFromObc())
            {
                // The current user is converted to its cloud form with an empty second argument,
                // and its JSON serves as the default set so that the request carries every field
                // before parseCloudUser reads it.
                com.ixdaria.obx.cxp.cloud.User cloudUser = ObsToCloudConverter.convertUser(getUser(), "");

                // fill in missing request values from the current profile
                Util.setDefaultJSONParam(jsonReq, parser.toCloudUserJSON(cloudUser, "", "", null, null));

                // mergeUser overlays the parsed cloud user on the snapshot, which still holds the
                // current profile from the clone above, so fields that mergeUser does not set keep
                // the cloned values.
                CloudToObsSettingsMerger.mergeUser(snapshot, (com.ixdaria.obx.cxp.cloud.User)parser.parseCloudUser(cloudUser, jsonReq));

            }
            else if (Util.isOBSRequest(jsonReq) && getReqObj() != null)
            {
                ((User)getReqObj()).clone(snapshot);

            }
            else
            {
                // normalize the enumerated values to upper case, drop unknown ones
                if (jsonReq.has("ClientType"))
                {
                    // Each enumerated key is rewritten to its upper-case form when it matches
                    // case-insensitively, so "obm" becomes "OBM". Any other value is removed, so
                    // the default filling below treats the key as missing and takes the current
                    // profile's value.
                    String clientType = jsonReq.getString("ClientType");
                    if ("OBM".equalsIgnoreCase(clientType))
                    {
                        clientType = "OBM";
                        jsonReq.put("ClientType", clientType);
                    }
                    else if ("ACB".equalsIgnoreCase(clientType))
                    {
                        clientType = "ACB";
                        jsonReq.put("ClientType", clientType);
                    }
                    else
                    {
                        jsonReq.remove("ClientType");
                    }
                }
                if (jsonReq.has("Type"))
                {
                    // Type accepts only PAID and TRIAL: for example "trial" becomes "TRIAL", while
                    // "free" is removed and later replaced by the current type.
                    String type = jsonReq.getString("Type");
                    if ("PAID".equalsIgnoreCase(type))
                    {
                        type = "PAID";
                        jsonReq.put("Type", type);
                    }
                    else if ("TRIAL".equalsIgnoreCase(type))
                    {
                        type = "TRIAL";
                        jsonReq.put("Type", type);
                    }
                    else
                    {
                        jsonReq.remove("Type");
                    }
                }
                if (jsonReq.has("Status"))
                {
                    // Only ENABLE and SUSPENDED pass here, so this branch cannot set LOCKED; a
                    // "locked" value is removed, and the default filling below puts the current
                    // status back.
                    String status = jsonReq.getString("Status");
                    if ("ENABLE".equalsIgnoreCase(status))
                    {
                        status = "ENABLE";
                        jsonReq.put("Status", status);
                    }
                    else if ("SUSPENDED".equalsIgnoreCase(status))
                    {
                        status = "SUSPENDED";
                        jsonReq.put("Status", status);
                    }
                    else
                    {
                        jsonReq.remove("Status");
                    }
                }

                // fill in missing request values from the current profile
                Util.setDefaultJSONParam(jsonReq, parser.toUserJSON(getUser(), "", "", null, null));

                ((com.ixdaria.obx.cxp.obs.User)parser.parseUser(getUser(), jsonReq)).clone(snapshot);

            }

            // The live user and the snapshot are passed separately: updateProfileBean reads old
            // values from the first and new values from the second. The boolean selects
            // snapshot-based or request-key-based handling of contacts and the suspend date, and
            // it decides whether LDAP and lock settings are copied.
            updateProfileBean(getUser(), jsonReq, getRemoteAddress(), Util.isOBSRequest(jsonReq), snapshot);


            // A null or empty changedBy attributes the entry to the user's owner with the "by
            // user" text; any other value is logged as the acting administrator.
            if (changedBy == null || changedBy.length() == 0)
            {
                ServerContext.getLogger().addActivityLog(getUser().getOwner(), "Updated backup user \"" + getUser().getName() + "\" by user");
            }
            else
            {
                ServerContext.getLogger().addActivityLog(changedBy, "Updated backup user \"" + getUser().getName() + "\" by administrator");
            }
        }
        catch (DeletedLdapUserException e)
        {
            // A deleted LDAP account stops the update where the exception was thrown, so the steps
            // after that point do not run and the method goes on to return null.
            JSONObject jsonRsp = new JSONObject();
            jsonRsp.put("LoginName", e.getLoginName());
        }
        catch (DisabledLdapUserException ex)
        {
            // A disabled LDAP account is handled the same way as a deleted one: the remaining
            // steps are skipped.
            JSONObject jsonRsp = new JSONObject();
            jsonRsp.put("LoginName", ex.getLoginName());
        }

        return null;
    }

    /**
     * Turns a non-empty AdGroup request string into group ids through
     * AdvertisementUtil.parseAdGroupList and the advertisement config, and replaces the user's ad
     * groups with them; an absent or empty value leaves the groups as they are.
     */
    private void handleAPIAdGroup(final JSONObject jsonReq)
    {
        String adGroup = getReqStr(jsonReq, "AdGroup", null);
        if (adGroup != null && !"".equals(adGroup))
        {
            ArrayList<Long> groups = new ArrayList<Long>();
            AdvertisementUtil.parseAdGroupList(adGroup, ServerContext.getAdvertisementConfig(), groups);
            getUser().setAdGroups(groups);
        }
    }

    /**
     * Copies the snapshot onto obsUser in a fixed order. Licence usage is adjusted while obsUser
     * still holds its old type, status and client type. Add-on modules are decided before the
     * client type changes, and the plain settings come after both checks, so a refused module or
     * client type throws before any plain setting is applied. The nested settings are cloned last,
     * then obsUser is written and the differences from the clone taken at the start are logged,
     * with access as the remote address.
     */
    private void updateProfileBean(User obsUser, JSONObject req, String access, boolean getObsRequest, User snapshot)
    {
        // Taken before any change so that compareProfile at the end can list what this request
        // altered.
        User oldObsUser = obsUser.clone();
        // li and lic are passed to the helpers below, so every quota request and usage return in
        // this update goes to the same licence state.
        LicenseInfo li = ServerContext.getLicenseInfo();
        Licence lic = li.getLicence();

        String newStatus = snapshot.getStatus();
        String newAccountType = snapshot.getType();
        String newClientType = snapshot.getClientType();
        long newMsExQuota = snapshot.getModuleSettings().getMSExMailboxQuota();
        // A negative requested mailbox quota is treated as zero (for example -1 becomes 0), so the
        // module checks never receive a negative quota.
        newMsExQuota = newMsExQuota < 0? 0 : newMsExQuota;

        // Adjust licence usage when the user is upgraded, re-enabled or moved from ACB to paid OBM
        if (("TRIAL".equals(obsUser.getType()) && "PAID".equals(newAccountType)) ||
            (("SUSPENDED".equals(obsUser.getStatus()) || "LOCKED".equals(obsUser.getStatus())) && "ENABLE".equals(newStatus)) ||
            ("ACB".equals(obsUser.getClientType()) && "OBM".equals(newClientType) && "PAID".equals(newAccountType))
           )
        {
            // Runs for three transitions, read from the still-unchanged obsUser: TRIAL to PAID,
            // SUSPENDED or LOCKED to ENABLE, and ACB to OBM when the new type is PAID. For
            // example, a TRIAL user requesting PAID with the status unchanged passes the first
            // test, while a PAID and ENABLE user keeping both values matches none, and adjustUsage
            // is skipped.
            lic.adjustUsage(newClientType, newAccountType, obsUser.getClientType(), obsUser.getType(), UsrModuleCheck.getModuleUsage(obsUser));
        }

        // The password is trimmed first, so "  abc " is checked and encrypted as "abc"; a blank
        // value throws JSONException, and nothing after this point runs.
        String clearPassword = snapshot.getPassword().trim();
        if (CbsFileUtil.isBlank(clearPassword))
        {
            throw new JSONException("Password cannot be empty");
        }
        String encryptedPassword = StringUtil.encrypt(clearPassword);
        // The stored value may match the request in encrypted or in clear form; only a value
        // matching neither is treated as a new password. Resending the stored password therefore
        // skips the policy check and leaves the password unchanged.
        if (!obsUser.getPassword().equals(encryptedPassword) &&
            !obsUser.getPassword().equals(clearPassword))
        {
            updatePassword(obsUser, clearPassword, encryptedPassword);
        }

        long msHyperVVMQuota = snapshot.getModuleSettings().getMSHyperVVMQuota();
        long vMwareVMQuota = snapshot.getModuleSettings().getVMwareVMQuota();
        long mobileQuota = snapshot.getModuleSettings().getMobileQuota();
        // The VM and mobile quotas are clamped at zero in the same way as the mailbox quota, e.g.
        // -5 becomes 0.
        msHyperVVMQuota = msHyperVVMQuota < 0? 0:msHyperVVMQuota;
        vMwareVMQuota = vMwareVMQuota < 0? 0:vMwareVMQuota;
        mobileQuota = mobileQuota < 0? 0:mobileQuota;

        // Only a system session updates add-on modules; in other sessions the current module
        // settings and quotas stay as they are, because nothing else in this method copies them.
        if (isSystemSession())
        {
            updateAddOnModules(snapshot, obsUser, newAccountType, newClientType, li, newMsExQuota, msHyperVVMQuota, vMwareVMQuota, mobileQuota);
        }

        // Maps the requested client type to "OBM" or "ACB" case-insensitively; null or any other
        // value falls back to "OBM", so "acb" gives "ACB" and "xyz" gives "OBM".
        String selectedClientType = "OBM";
        if ("OBM".equalsIgnoreCase(newClientType))
        {
            selectedClientType = "OBM";
        }
        else if ("ACB".equalsIgnoreCase(newClientType))
        {
            selectedClientType = "ACB";
        }

        // Refreshes licence usage after the module checks have requested or returned quota and
        // before updateClientType moves client licences.
        li.refreshUsage();

        // Receives the normalized type, so updateClientType compares it with the stored client
        // type ignoring case and can throw for a refused ACB switch before any setting below is
        // applied.
        updateClientType(snapshot, obsUser, newAccountType, selectedClientType, li, lic);

        // Set other settings
        obsUser.setLanguage(snapshot.getLanguage());
        obsUser.setTimezone(snapshot.getTimezone());
        obsUser.setAlias(snapshot.getAlias());
        obsUser.setNotes(snapshot.getNotes());
        obsUser.setHostname(snapshot.getHostname());

        // Quota, account type, status, bandwidth and ad group change only in a system session;
        // other sessions keep the current values.
        if (isSystemSession())
        {
            obsUser.setQuota(snapshot.getQuota());
            // The account type is copied only when the licence key reports account types as
            // changeable.
            if (ServerContext.getLicenseKeyInfo().getLicenceKey().isAccountTypeChangeable())
            {
                obsUser.setType(snapshot.getType());
            }
            // Status goes through updateUserStatus, so that leaving LOCKED uses unlockByStatus
            // instead of a plain set.
            updateUserStatus(obsUser, newStatus);
            obsUser.setBandwidth(snapshot.getBandwidth());
            obsUser.setAdGroup(snapshot.getAdGroup());
        }

        // Update contact email settings
        if (getObsRequest)
        {
            // For OBS requests the snapshot's contacts are merged with the current list; API
            // requests instead apply the AppendContact and ChangeContact keys through
            // handleAPIContacts.
            obsUser.setContactList(UserConverter.mergeContacts(snapshot.getContactList(), obsUser.getContactList()));
        }
        else
        {
            handleAPIContacts(req, snapshot);
        }

        // Update user suspend settings according to the account type
        updateUserSuspendSettings(req, obsUser, getObsRequest, snapshot);

        // Update destination quotas
        obsUser.setDestinationQuotaList(UserConverter.mergeDestinationQuotas(snapshot.getDestinationQuotaList(), obsUser.getDestinationQuotaList()));

        // Update proxy settings
        snapshot.getProxySettings().clone(obsUser.getProxySettings());

        // Update email report settings
        snapshot.getEmailReportSettings().clone(obsUser.getEmailReportSettings());

        // Update software update settings
        snapshot.getSoftwareUpdateSettings().clone(obsUser.getSoftwareUpdateSettings());

        // Update Windows event log settings
        snapshot.getWindowsEventLogSettings().clone(obsUser.getWindowsEventLogSettings());

        // Update LDAP and user lock settings
        if (getObsRequest)
        {
            // LDAP and user lock settings are copied only for OBS requests; an API request leaves
            // both as they were.
            snapshot.getLdapSettings().clone(obsUser.getLdapSettings());
            snapshot.getUserLockSettings().clone(obsUser.getUserLockSettings());
        }

        //Update daily job start times
        snapshot.getRoutineJobSettings().clone(obsUser.getRoutineJobSettings());

        // updatePassword ran earlier, so its policy list came from the user's group ids before
        // this clone replaced the group policy settings.
        snapshot.getGroupPolicySettings().clone(obsUser.getGroupPolicySettings());

        // Persists the user once, after every change above; an exception from any earlier step
        // leaves the method before this call.
        obsUser.write();

        // The module usage check runs only after the profile has been written.
        new UsrModuleCheck(false).execute();

        // Logging to DB
        ArrayList<String> output = new ArrayList<String>();

        // Compare profile for any update
        obsUser.compareProfile(oldObsUser, output);
        // compareProfile has filled output with the differences from the starting clone;
        // prepareSystemLog is called before these lines are logged with the remote address and
        // owner as an APIServiceInfo entry.
        ServerLogger logger = ServerContext.getLogger();
        ServerContext.prepareSystemLog();
        logger.addSystemLog("UpdateUserProfile", obsUser.getName(), access, output, obsUser.getOwner(), SystemLog.Type.APIServiceInfo);
    }

    /**
     * Validates and sets a changed password. The policy list is loaded for the user's group ids,
     * and checkPasswordPolicy receives the new value in encrypted and clear form, together with
     * the stored password and the password history. If it throws, setPassword is not reached and
     * the stored password stays.
     */
    private void updatePassword(User obsUser, String password,
                                String encryptedPassword)
    {
        ArrayList<Long> groupIdList = obsUser.getGroupPolicySettings().getUserGroupIDList();
        PolicyList polList = PolicyHelper.loadPolicyList(groupIdList, false);

        // Validate the new password against the password policies of the user's groups
        PasswordPolicyHelper.checkPasswordPolicy(
                encryptedPassword, password, obsUser.getPassword(), obsUser.getPasswordHistory(),
                polList, null);

        obsUser.setPassword(encryptedPassword);
    }

    @SneakyThrows
    private void updateClientType(User snapshot, User obsUser, String newAccountType,
                                  String newClientType, LicenseInfo li, Licence lic)
    {
        // Check for client type
        if (!newClientType.equalsIgnoreCase(obsUser.getClientType()))
        {
            // The server state is checked before any backup set check or licence change.
            ServerContext.checkServerState();
            // A switch to ACB requires the user's backup sets to fit the ACB limits; each check
            // below throws BackupSetException and leaves the client type unchanged.
            if (!"ACB".equals(obsUser.getClientType()) && "ACB".equalsIgnoreCase(newClientType))
            {
                ArrayList<BackupSet> backupSetList = obsUser.getBackupSetList();

                // User can not have more than one backup set
                if (backupSetList.size() > 1)
                    throw new BackupSetException("ACB user can't have more than one backup set");

                // Check the only backup set against the ACB restrictions
                if (backupSetList.size() > 0)
                {
                    // With zero backup sets these checks are skipped. With one set, the set is
                    // tested for type, schedules, retention, filters and CDP filters in that
                    // order, and the first failure throws.
                    BackupSet oBS = (BackupSet)backupSetList.get(0);

                    if (!"FILE".equals(oBS.getType()))
                        throw new BackupSetException("ACB user can only have file type backup set");

                    //Throw BackupSetException if there is any daily, monthly or custom schedule
                    ScheduleSettings oSS = oBS.getScheduleSettings();
                    if (oSS.getDailyScheduleList().size() > 0)
                        throw new BackupSetException("ACB user can't have daily schedule in backup set, " + oBS.getName());
                    if (oSS.getMonthlyScheduleList().size() > 0)
                        throw new BackupSetException("ACB user can't have monthly schedule in backup set, " + oBS.getName());
                    if (oSS.getCustomScheduleList().size() > 0)
                        throw new BackupSetException("ACB user can't have custom schedule in backup set, " + oBS.getName());

                    // Throws only when the type is not SIMPLE and the unit is not DAYS at the same
                    // time, so a SIMPLE policy with any unit passes, and so does any type with
                    // unit DAYS.
                    if (!"SIMPLE".equals(oBS.getRetentionPolicySettings().getType()) && !"DAYS".equals(oBS.getRetentionPolicySettings().getUnit()))
                        throw new BackupSetException("ACB user can only have retention policy in days");

                    ArrayList<Filter> filterList = oBS.getFilterSettings().getFilterList();
                    // Each filter must be an END_WITH include filter on files without the only
                    // option. The tests run in that order, so a filter that has another type and
                    // also applies to directories is reported for its type.
                    for (Filter filter : filterList)
                    {
                        if (!"END_WITH".equalsIgnoreCase(filter.getType()))
                            throw new BackupSetException("Filter of type [" + filter.getType() + "] found in backup set, " + oBS.getName());
                        else if (filter.isApplyToDir())
                            throw new BackupSetException("Filter applied to \"Dir\" found in backup set, " + oBS.getName());
                        else if (!filter.isInclude())
                            throw new BackupSetException("\"Exclude\" filter found in backup set, " + oBS.getName());
                        else if (filter.isOnly())
                            throw new BackupSetException("\"Exclude/Include all others\" filter found in backup set, " + oBS.getName());
                    }

                    List<Filter> cdpFilterList = oBS.getCdpSettingsV6().getFilterList();
                    for (Filter filter : cdpFilterList)
                    {
                        // A CDP filter counts only when its ID is above zero; entries with an ID
                        // of 0 or below are ignored.
                        if (Long.valueOf(filter.getID()) > 0L)
                        {
                            throw new BackupSetException("ACB user can't have CDP filter in backup set, " + oBS.getName());
                        }
                    }

                }

                // The licence must allow ACB. This test comes after the backup set checks, so a
                // backup set violation is reported first.
                if (!lic.isACBEnabled())
                {
                    throw new BackupSetException("Client type cannot be changed to ACB since ACB is disabled in the license key");
                }

                // When the licence user limit is -1, none of the quota moves below run.
                if (lic.getUserLimit() != -1)
                {
                    ModuleSettings ms = obsUser.getModuleSettings();

                    // Licence moves by old and new account type: TRIAL to PAID requests one ACB
                    // unit, and TRIAL to TRIAL changes nothing. PAID to PAID gives one OBM unit
                    // back through addUsage and requests one ACB unit, while PAID to TRIAL only
                    // gives the OBM unit back.
                    if ("TRIAL".equals(obsUser.getType()) && "PAID".equals(newAccountType))
                    {
                        // Request for 1 licence for PAID ACB if user change from TRIAL OBM to PAID ACB
                        li.requestQuota("ACB", 1, 0);
                    }
                    else if ("TRIAL".equals(obsUser.getType()) && "TRIAL".equals(newAccountType))
                    {
                        // If TRIAL OBM changes ClientType from OBM to ACB
                    }
                    else if ("PAID".equals(obsUser.getType()) && "PAID".equals(newAccountType))
                    {
                        // Request for 1 licence for PAID ACB and return OBM licence from PAID OBM
                        li.addUsage("OBM", 1);
                        // The OBM unit is given back before the ACB unit is requested.
                        li.requestQuota("ACB", 1, 0);
                    }
                    else if ("PAID".equals(obsUser.getType()) && "TRIAL".equals(newAccountType))
                    {
                        // Free the licence has been used for the PAID OBM
                        li.addUsage("OBM", 1);
                    }

                    // override the value anyway
                    obsUser.setClientType("ACB");
                }

            }
            else if (!"OBM".equals(obsUser.getClientType()) && "OBM".equalsIgnoreCase(newClientType))
            {
                // release the ACB licence when a paid user changes back to OBM
                if ("PAID".equals(newAccountType) && (li.getQuotaLimit() != -1))
                {
                    // Releasing ACB usage needs a PAID new type, a quota limit other than -1 and a
                    // user limit other than -1. With a PAID stored type, one ACB unit goes back
                    // through incrementUsage; with a TRIAL stored type nothing changes.
                    if (lic.getUserLimit() != -1)
                    {
                        if (("TRIAL".equals(obsUser.getType()) && "PAID".equals(newAccountType)) ||
                            ("TRIAL".equals(obsUser.getType()) && "TRIAL".equals(newAccountType)))
                        {
                            // No action required for a trial user
                        }
                        else if ("PAID".equals(obsUser.getType()) && "PAID".equals(newAccountType))
                        {
                            // Release the ACB quota
                            li.incrementUsage("ACB");
                        }
                        else if ("PAID".equals(obsUser.getType()) && "TRIAL".equals(newAccountType))
                        {
                            // Release the ACB quota
                            li.incrementUsage("ACB");
                        }
                    }
                }

                // override the value anyway
                obsUser.setClientType("OBM");
            }
        }
    }

    /**
     * Decides the live module settings in oldMs from the requested ones in newMs, using the
     * requested client and account type. An ACB client has several modules forced off. For OBM, a
     * trial account takes the request as it is and a paid account checks each module against the
     * licence. The quota arguments arrive already clamped to zero or more, and a null requested
     * module settings object returns at once, leaving every module as it is.
     */
    @SneakyThrows
    private void updateAddOnModules(User snapshot, User obsisonUser, String newAccountType, String newClientType, LicenseInfo li, long newMsExQuota, long msHyperVVMQuota, long vMwareVMQuota, long mobileQuota)
    {
        ModuleSettings oldMs = obsisonUser.getModuleSettings();
        ModuleSettings newMs = snapshot.getModuleSettings();

        if (newMs == null)
        {
            return;
        }
        if ("ACB".equalsIgnoreCase(newClientType))
        {
            oldMs.setMySQLBackupEnabled(false);
            oldMs.setMSExchangeBackupEnabled(false);
            oldMs.setOracleBackupEnabled(false);
            oldMs.setMSSQLBackupEnabled(false);
            oldMs.setLotusDominoBackupEnabled(false);
            oldMs.setLotusNotesBackupEnabled(false);
            oldMs.setMobileEnabled(false);

            // A trial ACB account copies the requested in-file delta, shadow copy and mobile flags
            // without a licence check, which restores the mobile flag that was just forced off.
            if ("TRIAL".equals(newAccountType))
            {
                oldMs.setInFileDeltaEnabled(newMs.isInFileDeltaEnabled());
                oldMs.setShadowCopyEnabled(newMs.isShadowCopyEnabled());
                oldMs.setMobileEnabled(newMs.isMobileEnabled());
            }
            else
            {
                // Paid ACB accounts run three checks that share allow. A check that refuses a
                // module records that in allow, and the decided values are written to oldMs before
                // the combined test below.
                AddOnModulesQuotaAllow allow = new AddOnModulesQuotaAllow();

                boolean infileDeltaEnabled = infileDeltaModuleCheck(oldMs, li, newMs, allow);
                oldMs.setInFileDeltaEnabled(infileDeltaEnabled);

                boolean shadowCopyEnabled = shadowCopyModuleCheck(oldMs, li, newMs, allow);
                oldMs.setShadowCopyEnabled(shadowCopyEnabled);

                // The mobile check uses the stored account type and the requested mobile quota,
                // and it compares against oldMs's mobile quota, which still holds its old value
                // here.
                boolean mobileEnabled = mobileModuleCheck(oldMs, obsisonUser.getType(), li, allow, mobileQuota);
                oldMs.setMobileEnabled(mobileEnabled);

                // Throws when any of the three requested modules was refused; a module that was
                // not requested never triggers it. The flags already written to oldMs stay in the
                // object, and the exception leaves updateProfileBean before the user is written.
                if ((newMs.isInFileDeltaEnabled() && !allow.getInFileDelta())
                    || (newMs.isShadowCopyEnabled() && !allow.getShadowCopy())
                    || (newMs.isMobileEnabled() && !allow.getMobile()))
                {
                    // buildMessage takes twelve requested-and-allowed pairs in the same positions
                    // as the full call further down; here only the in-file delta, shadow copy and
                    // mobile pairs carry real values, and the rest are false.
                    String msg = AddOnModuleException.
                            buildMessage(false, false,
                                    false, false,
                                    false, false,
                                    false, false,
                                    false, false,
                                    newMs.isInFileDeltaEnabled(), allow.getInFileDelta(),
                                    newMs.isShadowCopyEnabled(), allow.getShadowCopy(),
                                    false, false,
                                    false, false,
                                    false, false,
                                    false, false,
                                    newMs.isMobileEnabled(), allow.getMobile());
                    throw new AddOnModuleException(msg);
                }
            }

            // turn off the modules that are not available to ACB
            oldMs.setMSExchangeMailboxBackupEnabled(false);
            // Whatever the account type, an ACB client has these VM, mailbox and NAS modules
            // switched off.
            oldMs.setMSHyperVBackupEnabled(false);
            oldMs.setVMwareBackupEnabled(false);

            oldMs.setNasClientEnabled(false);
            newMsExQuota = 0;
            msHyperVVMQuota = 0;
            vMwareVMQuota = 0;
            mobileQuota = 0;
        }
        else // not ACB client type
        {
            // A missing requested quota type defaults to GUESTVM. It is set before the VM checks
            // further down, because those checks choose their licence key from oldMs's quota type.
            oldMs.setVMwareVMQuotaType(newMs.getVMwareVMQuotaType() == null ? "GUESTVM" : newMs.getVMwareVMQuotaType());
            oldMs.setMSHypervVMQuotaType(newMs.getMSHypervVMQuotaType() == null ? "GUESTVM" : newMs.getMSHypervVMQuotaType());

            // Trial OBM accounts take every requested flag without a licence check, and each
            // quota-based module is enabled exactly when its clamped quota is above zero. For
            // example, a mobile quota of 3 enables mobile with quota 3, while a quota of -2
            // becomes 0 and disables it.
            if ("TRIAL".equals(newAccountType))
            {
                oldMs.setMSExchangeBackupEnabled(newMs.isMSExchangeBackupEnabled());
                oldMs.setOracleBackupEnabled(newMs.isOracleBackupEnabled());
                oldMs.setMSSQLBackupEnabled(newMs.isMSSQLBackupEnabled());
                oldMs.setLotusDominoBackupEnabled(newMs.isLotusDominoBackupEnabled());
                oldMs.setLotusNotesBackupEnabled(newMs.isLotusNotesBackupEnabled());
                oldMs.setInFileDeltaEnabled(newMs.isInFileDeltaEnabled());
                oldMs.setShadowCopyEnabled(newMs.isShadowCopyEnabled());
                oldMs.setNasClientEnabled(newMs.isNasClientEnabled());

                oldMs.setMSExchangeMailboxBackupEnabled(newMsExQuota > 0);
                oldMs.setMSHyperVBackupEnabled(msHyperVVMQuota > 0);
                oldMs.setVMwareBackupEnabled(vMwareVMQuota > 0);
                oldMs.setMSExMailboxQuota(newMsExQuota);
                oldMs.setMSHyperVVMQuota(msHyperVVMQuota);
                oldMs.setVMwareVMQuota(vMwareVMQuota);
                oldMs.setMySQLBackupEnabled(newMs.isMySQLBackupEnabled());

                oldMs.setMSWindowsSystemStateBackupEnabled(newMs.isMSWindowsSystemStateBackupEnabled());
                oldMs.setMobileEnabled(mobileQuota > 0);
                oldMs.setMobileQuota(mobileQuota);
            }
            else // licensed modules are checked against the licence, if not trial
            {
                // Paid OBM accounts check each licensed module with one shared allow. The flag
                // checks run first, then the quota checks, which read oldMs's current quota before
                // it is replaced.
                AddOnModulesQuotaAllow allow = new AddOnModulesQuotaAllow();

                // This flag, like the system state flag set further down, is copied without a
                // licence check.
                oldMs.setMySQLBackupEnabled(newMs.isMySQLBackupEnabled());

                boolean msExchangeBackupEnabled = mSExchangeModuleCheck(oldMs, li, newMs, allow);
                oldMs.setMSExchangeBackupEnabled(msExchangeBackupEnabled);

                boolean oracleBackupEnabled = oracleModuleCheck(oldMs, li, newMs, allow);
                oldMs.setOracleBackupEnabled(oracleBackupEnabled);

                boolean msSqlBackupEnabled = msSqlModuleCheck(oldMs, li, newMs, allow);
                oldMs.setMSSQLBackupEnabled(msSqlBackupEnabled);

                boolean dominoBackupEnable = dominoModuleCheck(oldMs, li, newMs, allow);
                oldMs.setLotusDominoBackupEnabled(dominoBackupEnable);

                boolean notesBackupEnabled = notesModuleCheck(oldMs, li, newMs, allow);
                oldMs.setLotusNotesBackupEnabled(notesBackupEnabled);

                boolean infileDeltaEnabled = infileDeltaModuleCheck(oldMs, li, newMs, allow);
                oldMs.setInFileDeltaEnabled(infileDeltaEnabled);

                boolean shadowCopyEnabled = shadowCopyModuleCheck(oldMs, li, newMs, allow);
                oldMs.setShadowCopyEnabled(shadowCopyEnabled);

                boolean nasClientEnabled = nasClientModuleCheck(oldMs, li, newMs, allow);
                oldMs.setNasClientEnabled(nasClientEnabled);

                oldMs.setMSWindowsSystemStateBackupEnabled(newMs.isMSWindowsSystemStateBackupEnabled());

                // The mailbox quota and flag change only when the check accepts; on refusal oldMs
                // keeps its previous quota and flag, and allow records the refusal. An accepted
                // quota of 0 leaves the module disabled.
                boolean msExchangeMailModuleEnabled = mSExchangeMailModuleCheck(oldMs, obsisonUser.getType(), li, allow, newMsExQuota);
                if (msExchangeMailModuleEnabled)
                {
                    oldMs.setMSExMailboxQuota(newMsExQuota);
                    oldMs.setMSExchangeMailboxBackupEnabled(newMsExQuota > 0);
                }

                // The VM quota check picks the GUESTVM or SOCKET licence key from the quota type
                // set above; any other type is accepted without a request.
                boolean msVMModuleEnabled = msVMModuleCheck(oldMs, obsisonUser.getType(), li, allow, msHyperVVMQuota);
                if (msVMModuleEnabled)
                {
                    oldMs.setMSHyperVVMQuota(msHyperVVMQuota);
                    oldMs.setMSHyperVBackupEnabled(msHyperVVMQuota > 0);
                }
                // Same pattern for the second VM module: an accepted quota replaces the stored one
                // and enables the module only when it is above zero.
                boolean vmwareModuleEnabled = vmwareModuleCheck(oldMs, obsisonUser.getType(), li, allow, vMwareVMQuota);
                if (vmwareModuleEnabled)
                {
                    oldMs.setVMwareVMQuota(vMwareVMQuota);
                    oldMs.setVMwareBackupEnabled(vMwareVMQuota > 0);
                }

                // Same pattern for mobile: the quota is replaced only on acceptance, and mobile is
                // on only for a quota above zero.
                boolean mobileModuleEnabled = mobileModuleCheck(oldMs, obsisonUser.getType(), li, allow, mobileQuota);
                if (mobileModuleEnabled)
                {
                    oldMs.setMobileQuota(mobileQuota);
                    oldMs.setMobileEnabled(mobileQuota > 0);
                }

                // The msExchange flag and the four quota flags are tested on their own, and the
                // remaining flags only together with the request. In both cases a refusal recorded
                // in allow leads to AddOnModuleException, which is thrown after all the decided
                // flags have been written to oldMs.
                if (!allow.getMsExchange()
                    || !allow.getMsExchangeMailbox()
                    || (newMs.isOracleBackupEnabled() && !allow.getOracle())
                    || (newMs.isMSSQLBackupEnabled() && !allow.getMsSql())
                    || (newMs.isLotusDominoBackupEnabled() && !allow.getDomino())
                    || (newMs.isLotusNotesBackupEnabled() && !allow.getNotes())
                    || (newMs.isInFileDeltaEnabled() && !allow.getInFileDelta())
                    || (newMs.isShadowCopyEnabled() && !allow.getShadowCopy())
                    || (newMs.isNasClientEnabled() && !allow.getNasClient())
                    || !allow.getMsVm()
                    || !allow.getVMware()
                    || !allow.getMobile()
                   )
                {

                    // Each module appears as the requested value from newMs next to its allow
                    // value, in the fixed order that buildMessage expects.
                    String msg = AddOnModuleException.
                            buildMessage(newMs.isLotusDominoBackupEnabled(), allow.getDomino(),
                                    newMs.isLotusNotesBackupEnabled(), allow.getNotes(),
                                    newMs.isMSExchangeBackupEnabled(), allow.getMsExchange(),
                                    newMs.isMSSQLBackupEnabled(), allow.getMsSql(),
                                    newMs.isOracleBackupEnabled(), allow.getOracle(),
                                    newMs.isInFileDeltaEnabled(), allow.getInFileDelta(),
                                    newMs.isShadowCopyEnabled(), allow.getShadowCopy(),
                                    newMs.isMSExchangeMailboxBackupEnabled(), allow.getMsExchangeMailbox(),
                                    newMs.isNasClientEnabled(), allow.getNasClient(),
                                    newMs.isMSHyperVBackupEnabled(), allow.getMsVm(),
                                    newMs.isVMwareBackupEnabled(), allow.getVMware(),
                                    newMs.isMobileEnabled(), allow.getMobile());
                    throw new AddOnModuleException(msg);
                }
            }
        }

        // These three flags are copied from the request for every client and account type once the
        // branches above finish without throwing.
        oldMs.setCDPEnabled(newMs.isCDPEnabled());

        oldMs.setShadowProtectBackupEnabled(newMs.isShadowProtectBackupEnabled());
        oldMs.setMSWindowsSystemBackupEnabled(newMs.isMSWindowsSystemBackupEnabled());
    }

    /**
     * Decides suspend settings from obsUser's type, which by now holds the requested type if a
     * system session changed it. PAID copies the enabled flag and sets the date, and TRIAL clears
     * the flag and stores -1 as the date. Any other type leaves the settings untouched.
     */
    private void updateUserSuspendSettings(JSONObject reqObj, User obsUser, boolean getObsRequest, User snapshot)
    {
        // Update user suspend settings according to the account type
        UserSuspendSettings uss = obsUser.getUserSuspendSettings();
        if ("PAID".equals(obsUser.getType()))
        {
            uss.setEnabled(snapshot.getUserSuspendSettings().isEnabled());

            if (getObsRequest)
            {
                // The snapshot's date value is wrapped in a Date and compared with the current
                // time; a past value, such as one a day back, is replaced by the current moment.
                Date dateDisplayed = new Date(snapshot.getUserSuspendSettings().getDate());
                long today = System.currentTimeMillis();
                if (dateDisplayed == null)
                {
                    dateDisplayed = new Date(today);
                }
                if (dateDisplayed.getTime() < today)
                {
                    // a date in the past is moved to the current time
                    dateDisplayed = new Date(today);
                }
                uss.setDate(dateDisplayed.getTime());
            }
            else
            {
                // API requests take the date from the SuspendPaidUserDate key instead of the
                // snapshot.
                handleAPISuspendUserDate(reqObj, snapshot);
            }

        }
        else if ("TRIAL".equals(obsUser.getType()))
        {
            uss.setEnabled(false);
            uss.setDate(-1);
        }
    }

    /**
     * Sets ad groups from form beans. With AdGroup "ALL", the ids of the selected AdGroups beans
     * are collected, and an empty selection falls back to the single id 1; any other value clears
     * the groups and sets an empty ad group. Nothing changes when the licence key edition is 14,
     * and a missing AdGroup key makes getString throw JSONException.
     */
    private void updateAd(JSONObject reqObj, User obsUser)
    {
        if (ServerContext.getLicenseKeyInfo().getLicenceKey().getEdition() != 14)
        {
            String adGroup = reqObj.getString("AdGroup");
            if (adGroup.equals("ALL"))
            {
                Object[] adGroups = Util.getBeanArray(reqObj, EditAdvertisementForm.AdGroupBean.class, "AdGroups");
                ArrayList<Long> groupList = new ArrayList<Long>();
                for (int i = 0; i < adGroups.length; i++)
                {
                    EditAdvertisementForm.AdGroupBean bean = (EditAdvertisementForm.AdGroupBean)adGroups[i];
                    if (bean.getSelected())
                    {
                        groupList.add(new Long(bean.getId()));
                    }
                }
                if (groupList.size() == 0)
                {
                    groupList.add(new Long(1));
                }
                obsUser.setAdGroups(groupList);
            }
            else
            {
                obsUser.getAdGroups().clear();
                obsUser.setAdGroup("");
            }
        }
    }

    /**
     * Decides the shadow copy flag and moves one unit of "shadow-copy" usage; newMs is read as the
     * current setting and snapshot as the requested one. Not requested: returns false, giving one
     * unit back if it was on and licensed. Requested and already on: kept only while licensed.
     * Requested and off: one unit is requested, and the result is true if granted; a refusal or a
     * missing licence clears allow's shadow copy flag.
     */
    public static boolean shadowCopyModuleCheck(ModuleSettings newMs, LicenseInfo li, ModuleSettings snapshot, AddOnModulesQuotaAllow allow)
    {
        Licence lic = li.getLicence();

        boolean selectedShadowCopy = snapshot.isShadowCopyEnabled(); // new value
        boolean shadowCopyEnabled = newMs.isShadowCopyEnabled(); // current
        boolean shadowCopyLicensed = lic.isShadowCopyLicensed();

        // the module is not selected
        if (!selectedShadowCopy)
        {
            // turn off if shadow copy is disabled but was previously enabled
            if (shadowCopyEnabled)
            {
                // return usage to licence
                if (shadowCopyLicensed)
                {
                    li.incrementUsage("shadow-copy");
                }
            }

            return false;
        }
        else // the module is selected
        {
            if (shadowCopyEnabled)
            {
                // already enabled, kept only while licensed
                if (shadowCopyLicensed)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else // not enabled
            {
                if (shadowCopyLicensed) // request licence for the module
                {
                    boolean requested = li.requestQuota("shadow-copy", 1, 0) > 0;
                    if (requested)
                    {
                        return true;
                    }
                    else
                    {
                        allow.setShadowCopy(false);
                        return false;
                    }
                }
                else
                {
                    allow.setShadowCopy(false);
                    return false;
                }
            }
        }
    }

    /**
     * Same decision table as shadowCopyModuleCheck, with the "infile-delta" key. A module that is
     * already on but no longer licensed returns false without touching allow, so it is turned off
     * without causing an exception.
     */
    public static boolean infileDeltaModuleCheck(ModuleSettings newMs, LicenseInfo li, ModuleSettings snapshot, AddOnModulesQuotaAllow allow)
    {
        Licence lic = li.getLicence();

        boolean selectedInfileDelta = snapshot.isInFileDeltaEnabled(); // new value
        boolean infileDeltaEnabled = newMs.isInFileDeltaEnabled(); // current
        boolean infileDeltaLicenced = lic.isInFileDeltaLicensed();

        // the module is not selected
        if (!selectedInfileDelta)
        {
            // turn off if infile delta is disabled but was previously enabled
            if (infileDeltaEnabled)
            {
                // return usage to licence
                if (infileDeltaLicenced)
                {
                    li.incrementUsage("infile-delta");
                }
            }

            return false;
        }
        else // the module is selected
        {
            if (infileDeltaEnabled)
            {
                // already enabled, kept only while licensed
                if (infileDeltaLicenced)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else // not enabled
            {
                if (infileDeltaLicenced) // request licence for the module
                {
                    boolean requested = li.requestQuota("infile-delta", 1, 0) > 0;
                    if (requested)
                    {
                        return true;
                    }
                    else
                    {
                        allow.setInFileDelta(false);
                        return false;
                    }
                }
                else
                {
                    allow.setInFileDelta(false);
                    return false;
                }
            }
        }
    }

    /**
     * Same table with the "notes" key. For example, with the module off, requested and licensed, a
     * requestQuota result of 1 gives true, while 0 gives false and clears allow's notes flag.
     */
    public static boolean notesModuleCheck(ModuleSettings newMs, LicenseInfo li, ModuleSettings snapshot, AddOnModulesQuotaAllow allow)
    {
        Licence lic = li.getLicence();

        boolean selectedNotes = snapshot.isLotusNotesBackupEnabled(); // new value
        boolean notesEnabled = newMs.isLotusNotesBackupEnabled(); // current
        boolean notesLicensed = lic.isLotusNotesLicensed();

        // the module is not selected
        if (!selectedNotes)
        {
            // turn off if Lotus Notes is disabled but was previously enabled
            if (notesEnabled)
            {
                // return usage to licence
                if (notesLicensed)
                {
                    li.incrementUsage("notes");
                }
            }

            return false;
        }
        else // the module is selected
        {
            if (notesEnabled)
            {
                // already enabled, kept only while licensed
                if (notesLicensed)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else // not enabled
            {
                if (notesLicensed) // request licence for the module
                {
                    boolean requested = li.requestQuota("notes", 1, 0) > 0;
                    if (requested)
                    {
                        return true;
                    }
                    else
                    {
                        allow.setNotes(false);
                        return false;
                    }
                }
                else
                {
                    allow.setNotes(false);
                    return false;
                }
            }
        }
    }

    /**
     * Same table with the "domino" key. For example, with the module on, not requested and
     * licensed, one unit goes back through incrementUsage and the result is false; if it is
     * unlicensed, the result is also false but usage does not change.
     */
    public static boolean dominoModuleCheck(ModuleSettings newMs, LicenseInfo li, ModuleSettings snapshot, AddOnModulesQuotaAllow allow)
    {
        Licence lic = li.getLicence();

        boolean selectedDomino = snapshot.isLotusDominoBackupEnabled(); // new value
        boolean dominoEnabled = newMs.isLotusDominoBackupEnabled(); // current
        boolean dominoLicensed = lic.isLotusDominoLicensed();

        // the module is not selected
        if (!selectedDomino)
        {
            // turn off if Lotus Domino is disabled but was previously enabled
            if (dominoEnabled)
            {
                // return usage to licence
                if (dominoLicensed)
                {
                    li.incrementUsage("domino");
                }
            }

            return false;
        }
        else // the module is selected
        {
            if (dominoEnabled)
            {
                // already enabled, kept only while licensed
                if (dominoLicensed)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else // not enabled
            {
                if (dominoLicensed) // request licence for the module
                {
                    boolean requested = li.requestQuota("domino", 1, 0) > 0;
                    if (requested)
                    {
                        return true;
                    }
                    else
                    {
                        allow.setDomino(false);
                        return false;
                    }
                }
                else
                {
                    allow.setDomino(false);
                    return false;
                }
            }
        }
    }

    /**
     * Same table with the "sql" key, reading the MSSQL flags and licence. A module that is
     * requested and already on and licensed returns true without a quota request, so repeated
     * updates do not take further units.
     */
    public static boolean msSqlModuleCheck(ModuleSettings newMs, LicenseInfo li, ModuleSettings snapshot, AddOnModulesQuotaAllow allow)
    {
        Licence lic = li.getLicence();

        boolean selectedHSQL = snapshot.isMSSQLBackupEnabled(); // new value
        boolean hsqlEnabled = newMs.isMSSQLBackupEnabled(); // current
        boolean hsqlLicensed = lic.isMSSQLLicensed();

        // the module is not selected
        if (!selectedHSQL)
        {
            // turn off if MS SQL is disabled but was previously enabled
            if (hsqlEnabled)
            {
                if (hsqlLicensed)
                {
                    li.incrementUsage("sql");
                }
            }

            return false;
        }
        else // the module is selected
        {
            if (hsqlEnabled)
            {
                // already enabled, kept only while licensed
                if (hsqlLicensed)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else // not enabled
            {
                if (hsqlLicensed) // request licence for the module
                {
                    boolean requested = li.requestQuota("sql", 1, 0) > 0;
                    if (requested)
                    {
                        return true;
                    }
                    else
                    {
                        allow.setMsSql(false);
                        return false;
                    }
                }
                else
                {
                    allow.setMsSql(false);
                    return false;
                }
            }
        }
    }

    /**
     * Same table with the "oracle" key. A requested module that is off and unlicensed is refused
     * without any quota request, and allow's oracle flag is cleared.
     */
    public static boolean oracleModuleCheck(ModuleSettings newMs, LicenseInfo li, ModuleSettings snapshot, AddOnModulesQuotaAllow allow)
    {
        Licence lic = li.getLicence();

        boolean selectedOracle = snapshot.isOracleBackupEnabled(); // new value
        boolean oracleEnabled = newMs.isOracleBackupEnabled(); // current
        boolean oracleLicensed = lic.isOracleLicensed();

        // the module is not selected
        if (!selectedOracle)
        {
            // turn off if Oracle is disabled but was previously enabled
            if (oracleEnabled)
            {
                if (oracleLicensed)
                {
                    li.incrementUsage("oracle");
                }
            }

            return false;
        }
        else // the module is selected
        {
            if (oracleEnabled)
            {
                // already enabled, kept only while licensed
                if (oracleLicensed)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else // not enabled
            {
                if (oracleLicensed) // request licence for the module
                {
                    boolean requested = li.requestQuota("oracle", 1, 0) > 0;
                    if (requested)
                    {
                        return true;
                    }
                    else
                    {
                        allow.setOracle(false);
                        return false;
                    }
                }
                else
                {
                    allow.setOracle(false);
                    return false;
                }
            }
        }
    }

    /**
     * Same table with the "msexchange" key. allow's flag is cleared only on the
     * requested-but-not-granted paths, which is why updateAddOnModules can test it without the
     * requested value.
     */
    public static boolean mSExchangeModuleCheck(ModuleSettings newMs, LicenseInfo li, ModuleSettings snapshot, AddOnModulesQuotaAllow allow)
    {
        Licence lic = li.getLicence();

        boolean selectedMSEx = snapshot.isMSExchangeBackupEnabled(); // new value
        boolean msExEnabled = newMs.isMSExchangeBackupEnabled(); // current
        boolean msExLicensed = lic.isMSExchangeLicensed();

        // the module is not selected
        if (!selectedMSEx)
        {
            // turn off if msex is disabled but was previously enabled
            if (msExEnabled)
            {
                if (msExLicensed)
                {
                    li.incrementUsage("msexchange");
                }
            }

            return false;
        }
        else // the module is selected
        {
            if (msExEnabled)
            {
                // already enabled, kept only while licensed
                if (msExLicensed)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else // not enabled
            {
                if (msExLicensed) // request licence for the module
                {
                    boolean requested = li.requestQuota("msexchange", 1, 0) > 0;
                    if (requested)
                    {
                        return true;
                    }
                    else
                    {
                        allow.setMsExchange(false);
                        return false;
                    }
                }
                else
                {
                    allow.setMsExchange(false);
                    return false;
                }
            }
        }
    }

    /**
     * Same table with the "nas-client" key; turning the module off while it is licensed gives one
     * unit back.
     */
    public static boolean nasClientModuleCheck(ModuleSettings newMs, LicenseInfo li, ModuleSettings snapshot, AddOnModulesQuotaAllow allow)
    {
        Licence lic = li.getLicence();

        boolean selectedNasClient = snapshot.isNasClientEnabled(); // new value
        boolean nasClientEnabled = newMs.isNasClientEnabled(); // current
        boolean nasClientLicensed = lic.isNasClientLicensed();

        // the module is not selected
        if (!selectedNasClient)
        {
            // turn off if NAS client is disabled but was previously enabled
            if (nasClientEnabled)
            {
                if (nasClientLicensed)
                {
                    li.incrementUsage("nas-client");
                }
            }

            return false;
        }
        else // the module is selected
        {
            if (nasClientEnabled)
            {
                // already enabled, kept only while licensed
                if (nasClientLicensed)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else // not enabled
            {
                if (nasClientLicensed) // request licence for the module
                {
                    boolean requested = li.requestQuota("nas-client", 1, 0) > 0;
                    if (requested)
                    {
                        return true;
                    }
                    else
                    {
                        allow.setNasClient(false);
                        return false;
                    }
                }
                else
                {
                    allow.setNasClient(false);
                    return false;
                }
            }
        }
    }

    /**
     * Requests "exchange-mailbox" quota for newQuota, passing the current quota as the last
     * argument. The second parameter is compared with "TRIAL", and callers pass the stored account
     * type, so a trial user counts as holding 0. A positive result, or a new quota of 0, accepts
     * and sets allow true; otherwise allow is false. E.g. stored PAID with quota 10 and a new
     * quota of 12 calls requestQuota(key, 12, 10).
     */
    public static boolean mSExchangeMailModuleCheck(ModuleSettings oldMs, String modifiedByAdmin, LicenseInfo li, AddOnModulesQuotaAllow allow, long newQuota)
    {
        long msExchangeCurrentQuota;
        if ("TRIAL".equals(modifiedByAdmin))
        {
            msExchangeCurrentQuota = 0;
        }
        else
        {
            msExchangeCurrentQuota = oldMs.getMSExMailboxQuota();
        }
        boolean requested = li.requestQuota("exchange-mailbox", newQuota, msExchangeCurrentQuota) > 0;
        if (requested || newQuota == 0)
        {
            allow.setMsExchangeMailbox(true);
            return true;
        }
        else
        {
            allow.setMsExchangeMailbox(false);
            return false;
        }
    }

    /**
     * Chooses the licence key from the stored VM quota type: GUESTVM uses "ms-vm" and SOCKET uses
     * "ms-vm-socket", and both branches otherwise follow mSExchangeMailModuleCheck. Any other
     * type, null included, is accepted with allow set true and no request.
     */
    public static boolean msVMModuleCheck(ModuleSettings oldMs, String modifiedByAdmin, LicenseInfo li, AddOnModulesQuotaAllow allow, long newQuota)
    {
        if ("GUESTVM".equals(oldMs.getMSHypervVMQuotaType()))
        {
            long msVMCurrentQuota;
            if ("TRIAL".equals(modifiedByAdmin))
            {
                msVMCurrentQuota = 0;
            }
            else
            {
                msVMCurrentQuota = oldMs.getMSHyperVVMQuota();
            }
            boolean requested = li.requestQuota("ms-vm", newQuota, msVMCurrentQuota) > 0;
            if (requested || newQuota == 0)
            {
                allow.setMsVm(true);
                return true;
            }
            else
            {
                allow.setMsVm(false);
                return false;
            }
        }
        else if ("SOCKET".equals(oldMs.getMSHypervVMQuotaType()))
        {
            long msVMCurrentQuota;
            if ("TRIAL".equals(modifiedByAdmin))
            {
                msVMCurrentQuota = 0;
            }
            else
            {
                msVMCurrentQuota = oldMs.getMSHyperVVMQuota();
            }
            boolean requested = li.requestQuota("ms-vm-socket", newQuota, msVMCurrentQuota) > 0;
            if (requested || newQuota == 0)
            {
                allow.setMsVm(true);
                return true;
            }
            else
            {
                allow.setMsVm(false);
                return false;
            }
        }

        // other quota types are not checked
        allow.setMsVm(true);
        return true;
    }

    /**
     * Same structure as msVMModuleCheck, using "vmware" for GUESTVM and "vmware-socket" for
     * SOCKET; other quota types are accepted without a request.
     */
    public static boolean vmwareModuleCheck(ModuleSettings oldMs, String modifiedByAdmin, LicenseInfo li, AddOnModulesQuotaAllow allow, long newQuota)
    {
        if ("GUESTVM".equals(oldMs.getVMwareVMQuotaType()))
        {
            long vmwareCurrentQuota;
            if ("TRIAL".equals(modifiedByAdmin))
            {
                vmwareCurrentQuota = 0;
            }
            else
            {
                vmwareCurrentQuota = oldMs.getVMwareVMQuota();
            }
            boolean requested = li.requestQuota("vmware", newQuota, vmwareCurrentQuota) > 0;
            if (requested || newQuota == 0)
            {
                allow.setVMware(true);
                return true;
            }
            else
            {
                allow.setVMware(false);
                return false;
            }
        }
        else if ("SOCKET".equals(oldMs.getVMwareVMQuotaType()))
        {
            long vmwareCurrentQuota;
            if ("TRIAL".equals(modifiedByAdmin))
            {
                vmwareCurrentQuota = 0;
            }
            else
            {
                vmwareCurrentQuota = oldMs.getVMwareVMQuota();
            }
            boolean requested = li.requestQuota("vmware-socket", newQuota, vmwareCurrentQuota) > 0;
            if (requested || newQuota == 0)
            {
                allow.setVMware(true);
                return true;
            }
            else
            {
                allow.setVMware(false);
                return false;
            }
        }

        // other quota types are not checked
        allow.setVMware(true);
        return true;
    }

    /**
     * Single-key form with "mobile": a TRIAL type counts as holding 0, otherwise oldMs's mobile
     * quota is used. E.g. a stored TRIAL type with a new quota of 4 calls requestQuota("mobile",
     * 4, 0).
     */
    public static boolean mobileModuleCheck(ModuleSettings oldMs, String modifiedByAdmin, LicenseInfo li, AddOnModulesQuotaAllow allow, long newQuota)
    {
        boolean requested = li.requestQuota("mobile", newQuota, "TRIAL".equals(modifiedByAdmin) ? 0 : oldMs.getMobileQuota()) > 0;
        if (requested || newQuota == 0)
        {
            allow.setMobile(true);
            return true;
        }
        else
        {
            allow.setMobile(false);
            return false;
        }
    }

    /**
     * LOCKED moving to ENABLE or SUSPENDED goes through unlockByStatus; every other case,
     * including LOCKED to LOCKED, is a plain setStatus.
     */
    private void updateUserStatus(User oldUser, String newStatus)
    {
        if ("LOCKED".equals(oldUser.getStatus()) && ("ENABLE".equals(newStatus) || "SUSPENDED".equals(newStatus)))
        {
            oldUser.unlockByStatus(newStatus);
        }
        else
        {
            oldUser.setStatus(newStatus);
        }
    }

    /**
     * Reads the key as an array of objects with Name and Email and turns them into Contacts. A
     * missing key or a non-array value is caught and gives an empty list, while an entry without
     * Name or Email makes getString throw JSONException.
     */
    private ArrayList<Contact> getAPIContacts(final JSONObject jsonReq, final String key)
    {
        JSONArray contactArray = null;
        ArrayList<Contact> contactList = new ArrayList<Contact>();
        try
        {
            contactArray = jsonReq.getJSONArray(key);
        }
        catch (JSONException ignore)
        {
        }
        for (int i = 0; contactArray != null && i < contactArray.length(); i++)
        {
            JSONObject jsonContact = contactArray.getJSONObject(i);
            Contact contact = new Contact(jsonContact.getString("Name"), jsonContact.getString("Email"));

            contactList.add(contact);
        }

        return contactList;
    }

    /**
     * Applies the API contact keys to the current user; oldUser is the snapshot passed from
     * updateProfileBean. Sending both AppendContact and ChangeContact throws. Sending neither
     * merges the snapshot's contacts with the current list, as OBS requests do.
     */
    @SneakyThrows
    private void handleAPIContacts(final JSONObject jsonReq, User oldUser)
    {
        String appendContact = getReqStr(jsonReq, "AppendContact", null);
        String changeContact = getReqStr(jsonReq, "ChangeContact", null);

        // Check parameters correct
        if (appendContact != null && changeContact != null)
        {
            throw new BackupSetException("[UpdateUserProfile] The AppendContact and ChangeContact cannot be used at the same time.");
        }

        // Append contact
        if (appendContact != null)
        {
            // An AppendContact value of "Y", in any case, appends the Contact array; any other
            // value first clears the list, so "N" replaces all contacts. Duplicates are removed
            // after either.
            boolean isAppend = "Y".equalsIgnoreCase(appendContact) ? true : false;
            ArrayList<Contact> contactList = getUser().getContactList();
            if (!isAppend)
            {
                contactList.clear();
            }
            contactList.addAll(getAPIContacts(jsonReq, "Contact"));
            UserManager.removeDuplicateContacts(contactList);
            getUser().setContactList(contactList);
        }

        // Change contact
        if (changeContact != null)
        {
            // A ChangeContact value other than "Y" leaves the contact list untouched.
            boolean changeContacts = "Y".equalsIgnoreCase(changeContact) ? true : false;
            if (changeContacts)
            {
                ArrayList<Contact> contactList = getUser().getContactList();
                // Each current contact is compared with the OldContact entries by position, and a
                // match is replaced by the NewContact entry at the same index. Both arrays are
                // parsed again on each pass of the outer loop.
                for (int i = 0; i < contactList.size(); i++)
                {
                    Contact origContact = contactList.get(i);
                    String origName = origContact.getName();
                    ArrayList<Contact> oldContactList = getAPIContacts(jsonReq, "OldContact");
                    ArrayList<Contact> newContactList = getAPIContacts(jsonReq, "NewContact");
                    for (int j = 0; j < oldContactList.size(); j++)
                    {
                        Contact oldContact = oldContactList.get(j);
                        Contact newContact = newContactList.get(j);
                        // Matching is exact: the name and the email must both equal the
                        // OldContact's strings, case included.
                        if (origName.equals(oldContact.getName()) && origContact.getEmail().equals(oldContact.getEmail()))
                        {
                            contactList.set(i, newContact);
                        }
                    }
                }
                UserManager.removeDuplicateContacts(contactList);
                getUser().setContactList(contactList);
            }
        }

        // Keep original contact
        if (appendContact == null && changeContact == null)
        {
            getUser().setContactList(UserConverter.mergeContacts(oldUser.getContactList(), getUser().getContactList()));
        }
    }

    /**
     * Sets the suspend date from SuspendPaidUserDate in yyyy-MM-dd form after validateDate; a null
     * parse result or a past date becomes the current time. A value naming today parses to its
     * midnight, which is earlier than now, so it also becomes the current time. Without the key,
     * the date is copied from oldUser, which is the snapshot.
     */
    private void handleAPISuspendUserDate(final JSONObject jsonReq, User oldUser)
    {
        String suspendUserDate = getReqStr(jsonReq, "SuspendPaidUserDate", null);
        if (suspendUserDate != null)
        {
            validateDate(suspendUserDate);
            Date dateDisplayed = DateUtil.parseDate(suspendUserDate, "yyyy-MM-dd");
            long today = System.currentTimeMillis();
            if (dateDisplayed == null)
            {
                dateDisplayed = new Date(today);
            }
            if (dateDisplayed.getTime() < today)
            {
                // a date in the past is moved to the current time
                dateDisplayed = new Date(today);
            }
            long newSuspendDate = dateDisplayed.getTime();
            getUser().getUserSuspendSettings().setDate(newSuspendDate);
        }
        else
        {
            // Keep original suspend user date
            getUser().getUserSuspendSettings().setDate(oldUser.getUserSuspendSettings().getDate());
        }
    }

    @Override
    protected String getActionName()
    {
        // Matches the tag used for the system log entry written by updateProfileBean.
        return "UpdateUserProfile";
    }

    @Override
    protected String getClientType()
    {
        // Reports OBM as this action's client type to JSONUserApi.
        return "OBM";
    }

    @Override
    protected boolean isAllowObc()
    {
        // Returns true for isAllowObc; doUserAction handles requests for which isFromObc is true
        // in a branch of their own.
        return true;
    }

}
