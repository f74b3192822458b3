/*
 * Answers a JSON request that checks a time-based passcode and always replies with a "Verified"
 * flag of 1 or 0. Requests with no parameters, no passcode, or a "Timestamp" more than ten minutes
 * from server time get 0 before any verification runs. With a "Key", the passcode goes to the
 * shared verifier's verifyCode. With a "User", it is matched against that account's devices, and
 * the matching device ID is returned. For a non-admin account whose own devices fail, the devices
 * of qualifying admins with device impersonation enabled are tried next. Any exception on these
 * paths is logged and reported as 0.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ApiContext;
import com.ixdaria.cbs.MobileOtpVerifier;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import org.json.JSONObject;

public class VerifyTotpPasscode extends JSONApi implements IConstant
{
    /**
     * Static, so every request shares this one verifier and its context.
     */
    private static MobileOtpVerifier passcodeVerifier = new MobileOtpVerifier(new ApiContext());
    
    public VerifyTotpPasscode()
    {
    }

    @Override
    protected JSONObject doAction(CommonParams params) 
    {
        JSONObject out = new JSONObject();
        
        JSONObject paramsObj = params.getParamJSONObject();

        // With no parameter object there is nothing to verify, so the reply is 0 and nothing is
        // logged.
        if (paramsObj == null)
        {
            out.put("Verified", 0);
            
            return out;
        }
        
        String sCBSID = paramsObj.optString("Key", null);
        String sLoginName = paramsObj.optString("User", null);
        String sPasscode = paramsObj.optString("Passcode", null);
        // "Key" and "User" may both be absent at this point; only a missing passcode is rejected
        // early.
        if (sPasscode == null)
        {
            out.put("Verified", 0);
            
            return out;
        }
        long lTimeStamp = paramsObj.optLong("Timestamp", -1);
        long lCurrTime = System.currentTimeMillis();
        // The window is ten minutes either way: 10 * 60 * 1000 = 600000 ms. A timestamp 700000 ms
        // behind or ahead of server time is rejected; one 599999 ms off passes.
        if (lTimeStamp > -1) {
            // check if the timestamp is more than 10 minutes off
            long lTimeDiff = lCurrTime > lTimeStamp ? lCurrTime - lTimeStamp : lTimeStamp - lCurrTime;
            if (lTimeDiff > 10 * 60 * 1000) {
                out.put("Verified", 0);
            
                return out;
            }
            
        } else {
            // if no timestamp is provided, set timestamp to current time
            lTimeStamp = lCurrTime;
        }
        
        try
        {
            // "Key" takes precedence over "User". Success on this branch means only that
            // verifyCode returned without throwing, because its return value is not read.
            if (sCBSID != null) {
                passcodeVerifier.verifyCode(sCBSID, sPasscode);
            } else if (sLoginName != null) {
                Account account = MFAUtils.getAccountFromToken(sLoginName);

                MobileAuthenticationDevice matchDevice = null;
                try {
                    // Matching uses lTimeStamp, which is the caller's time when one was supplied,
                    // so a passcode is judged at the moment the client reports.
                    matchDevice = passcodeVerifier.findMatchingDeviceAt(account.getMobileAuthenticationSettings().getDeviceList(), sPasscode, lTimeStamp);
                } catch(Exception ex) {
                    // if account is Admin, continue to throw exception
                    if (account instanceof Admin) {
                        throw ex;
                    }
                    
                    // otherwise try matching with the devices of admins that have Device Impersonation enabled
                    Admin admin = AccountManager.getAdminByName(account.getEffectiveOwner());
                    // The owner may not resolve to an admin; the name and ID then stay null, and
                    // only the Admin$Type.ADMIN test below can still select admins.
                    String sAdminGroupName = admin != null ? admin.getName() : null;
                    String sAdminGroupID = admin != null ? admin.getID() : null;

                    Admin[] admins = AccountManager.getAdmins();
                    for (Admin currAdmin : admins) {
                        // An admin qualifies if it is of type ADMIN, or is the account's owning
                        // admin by name, or is owned by that admin's ID.
                        if (currAdmin.getType() == Admin$Type.ADMIN || StringUtil.isEqual(sAdminGroupName, currAdmin.getName()) || StringUtil.isEqual(sAdminGroupID, currAdmin.getOwner())) {
                            if (currAdmin.isDeviceImpersonation() && currAdmin.getMobileAuthenticationSettings().isEnable()) {
                                try {
                                    // Each call that returns without throwing overwrites
                                    // matchDevice, so the last qualifying admin in getAdmins order
                                    // whose devices match decides the result.
                                    matchDevice = passcodeVerifier.findMatchingDeviceAt(currAdmin.getMobileAuthenticationSettings().getDeviceList(), sPasscode, lTimeStamp);
                                } catch (Exception ex1) {
                                    // ignore exception in attempt with other admins
                                }                                                                        
                            }
                        }
                    }
                    
                    // If no admin device matched either, the original exception from the account's
                    // own devices is rethrown and logged, not the admin ones.
                    if (matchDevice == null) {
                        throw ex;
                    }
                }
                
                // Only the "User" path adds "DeviceID"; the "Key" path replies with "Verified"
                // alone.
                out.put("DeviceID", matchDevice.getID());
            } else {
                // Neither identifier was sent; this is caught below, logged, and answered with 0.
                throw new Exception("Key or User must be present!");
            }

            //Result: Passcode verification success.
            out.put("Verified", 1);
        }
        catch(Exception ex)
        {
            //
            // Add systemlog
            //
            ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);            
            
            //Result: Passcode verification fail.
            out.put("Verified", 0);
        }

        return out;
    }

    @Override
    protected boolean isAllowObc()
    {
        return true;
    }

    @Override
    protected String getActionName()
    {
        // This name identifies the action to the JSONApi base class.
        return "VerifyTotpPasscode";
    }
}
