/*
 * Runs the page that registers a mobile authenticator app for an account, either as a push device
 * or as a TOTP device. execute works out which account is being registered from the request path
 * and the session, gives the form's device a secret key if it has none, and fills the nested
 * MfaAppRegisterBean with display data, mode and deadline before forwarding to "success".
 * addDeviceTrigger then completes the registration and cancelSetupTrigger abandons it. A completed
 * device goes into whichever editing bean matches the edit type, or straight into the account's
 * profile during logon. State moves between requests in the AppAuthenticationBean form and in the
 * session attributes "user", "system", "userToVerify" and "systemToVerify".
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.cloud.obs.IConstant.AuthenticatorType;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.OtpAuthUtil;
import com.ixdaria.cbs.TotpUserResult;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.GeneralBean;
import com.ixdaria.cbs.system.config.destination.EditDestination;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MfaAppRegister extends EditTabs<MfaAppRegister> implements IConstant
{
    /**
     * Read once when the class loads; execute adds it to the current time to set the deadline for
     * push registration.
     */
    private static long registerTimeoutMillis = MFAUtils.toMillis(DebugFlags2.mfaRegisterTimeout);

    /**
     * Shared instance handed to getActionForward; inside execute a local variable named instance
     * shadows it, so it is written there as MfaAppRegister.instance.
     */
    private static final MfaAppRegister instance = new MfaAppRegister();

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // The form must be an AppAuthenticationBean; its nested register bean is created on first
        // use so later steps in this request see a non-null bean.
        AppAuthenticationBean appAuthenticationBean = (AppAuthenticationBean) form;
        MfaAppRegisterBean instance = appAuthenticationBean.getMfaAppRegisterBean();
        if (instance == null)
        {
            instance = new MfaAppRegisterBean();
            appAuthenticationBean.setMfaAppRegisterBean(instance);
        }
        HttpSession session = request.getSession();
        try
        {
            // When the base class already yields a forward, that result is returned unchanged and
            // the page setup below is skipped.
            ActionForward ret = getActionForward(MfaAppRegister.instance, appAuthenticationBean, mapping, request, response);
            if (isForward(ret))
            {
                return ret;
            }
            Account mfaUser = null;
            String requestURI = request.getRequestURI();
            // Opened from the destination page: the account is the admin stored under "system",
            // and ADD_PRE_DEST later makes updateAuthList fetch the bean through EditDestination
            // and makes cancel return to "editDestination".
            if (requestURI != null && requestURI.startsWith("/cbs/ImmutableDest/MfaAppRegister.do"))
            {
                mfaUser = (Admin) session.getAttribute("system");
                appAuthenticationBean.setMfaUser(mfaUser);
                appAuthenticationBean.setEditType(AppAuthenticationBean$EditType.SYSUSER);
                appAuthenticationBean.setAction(AppAuthenticationBean$ActionType.ADD_PRE_DEST);
            }
            else
            {
                // The last path segment tells which page opened the registration
                String[] pathSegments = CbsWebUtil.getPathSegments(request);
                // Falls back to an empty name when the path has no segments, so the request takes
                // the session-based branch; a path ending in ".../EditUser.do" gives
                // "EditUser.do".
                String name = pathSegments != null && pathSegments.length > 0 ? pathSegments[pathSegments.length - 1] : "";
                if ("EditUser.do".equals(name))
                {
                    appAuthenticationBean.setEditType(AppAuthenticationBean$EditType.USER);
                    EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
                    if (editUserBean != null)
                    {
                        // mfaUser stays null when no EditUserBean is in the session.
                        mfaUser = ServerConfig.getUserManager().findUser(editUserBean.getName());
                        appAuthenticationBean.setMfaUser(mfaUser);
                    }
                }
                else if ("EditSysUser.do".equals(name))
                {
                    appAuthenticationBean.setEditType(AppAuthenticationBean$EditType.SYSUSER);
                    EditSysUserBean editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
                    if (editSysUserBean != null)
                    {
                        GeneralBean generalBean = editSysUserBean.getGeneral();
                        if (generalBean != null)
                        {
                            // The admin is found by the display name held in the general settings
                            // of the session's EditSysUserBean.
                            mfaUser = AccountManager.getAdminByDisplayName(generalBean.getEditGeneralBean().getName());
                            appAuthenticationBean.setMfaUser(mfaUser);
                        }
                    }
                }
                else
                {
                    // The first non-null attribute wins, in this order: user awaiting
                    // verification, admin awaiting verification, logged-in user, logged-in admin.
                    mfaUser = (User) session.getAttribute("userToVerify");
                    if (mfaUser == null)
                    {
                        mfaUser = (Admin) session.getAttribute("systemToVerify");
                    }
                    if (mfaUser == null)
                    {
                        mfaUser = (User) session.getAttribute("user");
                    }
                    if (mfaUser == null)
                    {
                        mfaUser = (Admin) session.getAttribute("system");
                    }
                    // In LOGON mode the account found in the session replaces the stored one; in
                    // other modes an account already stored on the form takes precedence, so later
                    // requests keep the same account.
                    if (appAuthenticationBean.getEditType() == AppAuthenticationBean$EditType.LOGON && mfaUser != null)
                    {
                        appAuthenticationBean.setMfaUser(mfaUser);
                    }
                    else if (appAuthenticationBean.getMfaUser() != null)
                    {
                        mfaUser = appAuthenticationBean.getMfaUser();
                    }
                }
            }
            // The check comes after the account is resolved; a form that is not logged in goes to
            // "system-logon".
            if (!appAuthenticationBean.isLoggedIn())
            {
                return getActionForward(mapping, "system-logon", request, response);
            }
            MobileAuthenticationDevice device = appAuthenticationBean.getMobileAuthenticationDevice();
            // A key is created only while the device has none, so reloading the page keeps the
            // same key; it is derived from the client user id of the form's account.
            if (device.getSecretKey() == null || "".equals(device.getSecretKey()))
            {
                String ownTestToken;
                ownTestToken = OtpAuthUtil.generateToken(MFAUtils.generateClientUserId(appAuthenticationBean.getMfaUser()));
                device.setSecretKey(ownTestToken);
            }
            // setMobileAppInfo sets the mode from configuration; a non-empty isManual parameter
            // then overrides it, "1" meaning TOTP and any other value meaning push, while an
            // absent or empty parameter keeps the configured mode.
            setMobileAppInfo(instance, mfaUser, request);
            String str = request.getParameter("isManual");
            if (str != null && !"".equals(str))
            {
                instance.setTotp("1".equals(str));
            }
            // Only push registration gets a deadline: with 120000 ms configured and the current
            // time T, the timeout becomes T + 120000, which addDeviceTrigger checks first.
            if (!instance.isTotp())
            {
                instance.setTimeout(System.currentTimeMillis() + registerTimeoutMillis);
            }
            setRightButtons(appAuthenticationBean, mfaUser);
        }
        catch (Throwable ex)
        {
            // Any throwable, including an owner that cannot be resolved in setMobileAppInfo, is
            // logged as a GUI configuration error and forwards to "failure".
            ex.printStackTrace();
            ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
        return getActionForward(mapping, "success", request, response);
    }

    /**
     * Fills the app icon, app name, mode, device name and download link on the register bean;
     * mfaUser must be non-null, and an unresolvable effective owner raises an exception for
     * execute to catch.
     */
    private static void setMobileAppInfo(MfaAppRegisterBean bean, Account mfaUser, HttpServletRequest request) throws Exception
    {
        // valueOf throws IllegalArgumentException if the configured name matches no
        // AuthenticatorType constant.
        AuthenticatorType type = AuthenticatorType.valueOf(CbsConfig.getConfig().getMfa().getMobileAuthentication().getAuthenticatorType());
        String deviceName = bean.getDeviceName();
        Admin owner = AccountManager.getAdminByName(mfaUser.getEffectiveOwner());
        if (owner == null)
        {
            throw new Exception(String.format("Unable to get effective owner of mfaUser=\"%s\"", mfaUser.getName()));
        }
        String appIconDataUri = MFAUtils.getAppIconDataUri(owner);
        bean.setMobileAppIconSubstance(appIconDataUri);
        String appName = MFAUtils.getAppName(mfaUser, WebResources.getRequestLocale(request));
        bean.setMobileAppName(appName);
        // The mode is TOTP unless isIxdariaMobile accepts the configured type name.
        bean.setTotp(!AuthenticatorType.isIxdariaMobile(type.name()));
        // An empty device name defaults to the app name, while a name the user already typed is
        // kept; add and cancel reset it to "" so the next registration defaults again.
        bean.setDeviceName("".equals(deviceName) ? appName : deviceName);
        bean.setDownloadLink(MFAUtils.getAppDownloadUrl(request, mfaUser));
    }

    /**
     * Completes a registration; once the push deadline has passed it forwards to
     * "addDeviceSuccessful" without storing anything.
     */
    public static final ITrigger<MfaAppRegister> addDeviceTrigger = (action, mapping, form, request, response) -> {
        AppAuthenticationBean appAuthenticationBean = (AppAuthenticationBean) form;
        MfaAppRegisterBean mfaAppRegisterBean = appAuthenticationBean.getMfaAppRegisterBean();
        if (mfaAppRegisterBean.isTimeout())
        {
            return getActionForward(mapping, "addDeviceSuccessful", request, response);
        }
        // The device is taken through clone() and is only put back on the form at
        // setMobileAuthenticationDevice, after the checks below pass.
        MobileAuthenticationDevice device = appAuthenticationBean.getMobileAuthenticationDevice().clone();
        boolean isTotp = mfaAppRegisterBean.isTotp();
        // The TOTP path is used in TOTP mode, and also in push mode when a passcode was entered.
        if (isTotp || !mfaAppRegisterBean.getPasscode().isEmpty())
        {
            String codeString = mfaAppRegisterBean.getPasscode();
            if (codeString == null || "".equals(codeString))
            {
                // The error text is the "value cannot be empty" resource filled with the localized
                // one-time-password label.
                appAuthenticationBean.setErrorMessage(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty", ObxMessages.messageBundle.getMessage("MOBILE_AUTH_ONE_TIME_PASSWORD", WebResources.getRequestLocale(request))));
                return getActionForward(mapping, "failure", request, response);
            }
            try
            {
                String pnsHost = AppAuthenticationBean.getPnsHostAddress4CBS();
                // Registers the device's secret key with the PNS host; the customer and device ids
                // returned are kept on the register bean and copied onto the device below.
                TotpUserResult totpUserResult = MFAUtils.addTotpDevice(pnsHost, mfaAppRegisterBean.getUserID(), appAuthenticationBean.getUsername(), device.getSecretKey());
                mfaAppRegisterBean.setCustomerID(totpUserResult.getCustomerId());
                mfaAppRegisterBean.setDeviceID(totpUserResult.getDeviceId());
            }
            catch (Throwable ex)
            {
                // The message carries the exception class and text and is both logged and shown on
                // the page.
                String errorMsg = String.format("[AddDevice] Error = [%s] %s", ex.getClass(), ex.getMessage());
                ServerConfig.getSystemLogger().logMessage(errorMsg, "", "", SystemLog.Type.SystemError);
                appAuthenticationBean.setErrorMessage(errorMsg);
                return getActionForward(mapping, "failure", request, response);
            }
            device.setTotp(true);
        }
        else
        {
            // Push registration: the PNS server reports the outcome through the status ID
            if (mfaAppRegisterBean.getStatusID() == null || "".equals(mfaAppRegisterBean.getStatusID()) || 1 != Integer.parseInt(mfaAppRegisterBean.getStatusID()))
            {
                mfaAppRegisterBean.setFailed(true);
                ServerConfig.getSystemLogger().logMessage("[Mfa.AddDevice] Device registration rejected by PNS server", appAuthenticationBean.getUserID(), "", SystemLog.Type.SystemInfo);
                return getActionForward(mapping, "addDeviceSuccessful", request, response);
            }
            device.setTotp(false);
        }
        device.setUserID(mfaAppRegisterBean.getUserID());
        device.setDeviceID(mfaAppRegisterBean.getDeviceID());
        device.setCustomerId(mfaAppRegisterBean.getCustomerID());
        device.setDeviceName(mfaAppRegisterBean.getDeviceName());
        // One timestamp serves as both creation and last-access time.
        long now = System.currentTimeMillis();
        device.setLastAccessTime(now);
        device.setCreateTime(now);
        appAuthenticationBean.setMobileAuthenticationDevice(device);
        // Adding a device turns off the setup reminder on the account's settings.
        appAuthenticationBean.getMfaUser().getMobileAuthenticationSettings().setReminderEnable(false);
        try
        {
            // If storing the device fails, the trigger forwards to "failure", although the new
            // device has already been set on the form.
            updateAuthList(request, appAuthenticationBean, device);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
        // Cleared so the next setMobileAppInfo defaults the name to the app name again.
        mfaAppRegisterBean.setDeviceName("");
        return getActionForward(mapping, "addDeviceSuccessful", request, response);
    };

    /**
     * Routes the new device by edit type: USER goes to the profile settings of the session's
     * EditUserBean, SYSUSER to the EditSysUserBean from EditDestination or the session depending
     * on the action, and LOGON is saved straight to the account. A missing bean returns silently,
     * and other edit types do nothing.
     */
    public static void updateAuthList(HttpServletRequest request, AppAuthenticationBean appAuthenticationBean, MobileAuthenticationDevice mobileAuthenticationDevice)
    {
        HttpSession session = request.getSession();
        AppAuthenticationBean$EditType editType = appAuthenticationBean.getEditType();
        if (AppAuthenticationBean$EditType.USER.equals(editType))
        {
            EditUserBean editUserbean = (EditUserBean) session.getAttribute("EditUserBean");
            if (editUserbean == null)
            {
                return;
            }
            EditUserProfileBean userProfileBean = editUserbean.getUserProfile();
            if (userProfileBean == null)
            {
                return;
            }
            AuthenticationSettingsBean authenticationSettingsBean = userProfileBean.getAuthenticationSettingsBean();
            updateAuthList(authenticationSettingsBean, mobileAuthenticationDevice);
        }
        else if (AppAuthenticationBean$EditType.SYSUSER.equals(editType))
        {
            EditSysUserBean editSysUserBean;
            if (appAuthenticationBean.getAction() == AppAuthenticationBean$ActionType.ADD_PRE_DEST)
            {
                editSysUserBean = EditDestination.getEditSysUserBean(request);
            }
            else
            {
                editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
            }
            if (editSysUserBean == null)
            {
                return;
            }
            GeneralBean generalBean = editSysUserBean.getGeneral();
            if (generalBean == null)
            {
                return;
            }
            AuthenticationSettingsBean authenticationSettingsBean = generalBean.getAuthenticationSettingsBean();
            updateAuthList(authenticationSettingsBean, mobileAuthenticationDevice);
        }
        else if (AppAuthenticationBean$EditType.LOGON.equals(editType))
        {
            verifyAuthenticator(appAuthenticationBean, request);
        }
    }

    /**
     * Appends a clone of the device and marks the settings enabled and updated; null inputs do
     * nothing, and the same device added twice yields two entries.
     */
    public static void updateAuthList(AuthenticationSettingsBean authenticationSettingsBean, MobileAuthenticationDevice mobileAuthenticationDevice)
    {
        if (authenticationSettingsBean == null || mobileAuthenticationDevice == null)
        {
            return;
        }
        authenticationSettingsBean.getMobileAuthenticationDeviceList().add(mobileAuthenticationDevice.clone());
        authenticationSettingsBean.setEnabled(true);
        authenticationSettingsBean.setUpdate(true);
        return;
    }

    @SneakyThrows
    public static void verifyAuthenticator(AppAuthenticationBean appAuthenticationBean, HttpServletRequest request)
    {
        Account obsAccount;
        Account tmpAccount = appAuthenticationBean.getMfaUser();
        if (tmpAccount instanceof User)
        {
            User user = (User) tmpAccount;
            obsAccount = ServerConfig.getUserManager().getUser(user.getName(), user.getOwner());
        }
        else
        {
            obsAccount = AccountManager.getAdminByName(tmpAccount.getName());
            if (obsAccount == null)
            {
                throw new Exception("SYSTEM_USER_NOT_EXIST");
            }
        }
        // Called outside the try below, so any exception it raises propagates to the caller
        // instead of being printed and ignored.
        appAuthenticationBean.getMfaUser().checkUserStatus();
        MobileAuthenticationSettings mobileAuthenticationSettings = appAuthenticationBean.getMobileAuthenticationSettings();
        try
        {
            MobileAuthenticationDevice mobileAuthenticationDevice = appAuthenticationBean.getMobileAuthenticationDevice();
            List mobileAuthenticationDeviceList = mobileAuthenticationSettings.getDeviceList();
            mobileAuthenticationDeviceList.add(mobileAuthenticationDevice);
            mobileAuthenticationSettings.setDeviceList(mobileAuthenticationDeviceList);
            // The first device switches MFA on; when it is already on, the registration is
            // recorded as a login with browser, address, host, device name and access time, and
            // errors there are only printed.
            if (!mobileAuthenticationSettings.isEnable())
            {
                mobileAuthenticationSettings.setEnable(true);
            }
            else
            {
                try
                {
                    PasscodeManager.recordLogin(obsAccount, CbsWebUtil.getBrowserInfo(request), Util.getRemoteAddr(request), Util.getRequestHost(request), null, mobileAuthenticationDevice.getDeviceName(), mobileAuthenticationDevice.getLastAccessTime());
                    if (obsAccount instanceof User)
                    {
                        ((User) obsAccount).unlockByStatus("ENABLE");
                    }
                }
                catch (Exception gEx)
                {
                    gEx.printStackTrace();
                }
            }
            if (obsAccount instanceof User)
            {
                ((User) obsAccount).unlockByStatus("ENABLE");
            }
            // The form's settings, now holding the new device, replace those of the reloaded
            // account before it is written.
            obsAccount.setMobileAuthenticationSettings(mobileAuthenticationSettings);
            obsAccount.writeProfileFile();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if (obsAccount != null)
        {
            // Written again after the try so the profile is saved even when a step inside the
            // block threw and was only printed.
            obsAccount.writeProfileFile();
        }
    }

    /**
     * Abandons setup: resets the mode and device name, then returns to the page that started it by
     * edit type, with "failure" for any other type. In LOGON mode it may disable the reminder and
     * then continues the login.
     */
    public static final ITrigger<MfaAppRegister> cancelSetupTrigger = (action, mapping, form, request, response) -> {
        AppAuthenticationBean bean = (AppAuthenticationBean) form;
        MfaAppRegisterBean mfaAppRegisterBean = bean.getMfaAppRegisterBean();
        AppAuthenticationBean$EditType editType = bean.getEditType();
        mfaAppRegisterBean.setTotp(false);
        mfaAppRegisterBean.setDeviceName("");
        String forward = "failure";
        switch (editType)
        {
        case USER:
            forward = "editUser";
            break;
        case SYSUSER:
            if (bean.getAction() == AppAuthenticationBean$ActionType.ADD_PRE_DEST)
            {
                forward = "editDestination";
            }
            else
            {
                forward = "editSysUser";
            }
            break;
        case LOGON:
            // When "do not show reminder" was chosen, the reminder is switched off and saved; a
            // save error forwards to "failure" and the login does not continue.
            if (mfaAppRegisterBean.isNotShowReminder())
            {
                Account mfaUser = bean.getMfaUser();
                MobileAuthenticationSettings mobileAuthenticationSettings = mfaUser.getMobileAuthenticationSettings();
                mobileAuthenticationSettings.setReminderEnable(false);
                mfaUser.setMobileAuthenticationSettings(mobileAuthenticationSettings);
                try
                {
                    mfaUser.writeProfileFile();
                }
                catch (Throwable ex)
                {
                    ex.printStackTrace();
                    ServerConfig.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);
                    return getActionForward(mapping, "failure", request, response);
                }
            }
            return cancelSetupInLogin(bean.getMfaUser(), request, response, mapping);
        default:
            break;
        }
        return getActionForward(mapping, forward, request, response);
    };

    /**
     * Makes the account the logged-in session identity and removes the other three account
     * attributes, so only one remains. If Logon returns no password forward, users go to "index"
     * and admins to Logon's success mapping; anything that is neither User nor Admin, including
     * null, goes to "system-logon".
     */
    public static ActionForward cancelSetupInLogin(Account account, HttpServletRequest request, HttpServletResponse response, ActionMapping mapping)
    {
        ActionForward ret;
        HttpSession session = request.getSession();
        if (account instanceof User)
        {
            User tmpUser = (User) account;
            session.setAttribute("user", tmpUser);
            session.removeAttribute("system");
            session.removeAttribute("systemToVerify");
            session.removeAttribute("userToVerify");
            ret = Logon.getUserPasswordActionForward(tmpUser, request, response, mapping);
            if (ret == null)
            {
                ret = getActionForward(mapping, "index", request, response);
            }
        }
        else if (account instanceof Admin)
        {
            Admin tmpSystem = (Admin) account;
            session.setAttribute("system", tmpSystem);
            session.removeAttribute("user");
            session.removeAttribute("systemToVerify");
            session.removeAttribute("userToVerify");
            ret = Logon.getSysUserPasswordActionForward(tmpSystem, request, response, mapping);
            if (ret == null)
            {
                ret = getActionForward(mapping, Logon.getSysUserSuccessForwardMapping(request), request, response);
            }
        }
        else
        {
            ret = getActionForward(mapping, "system-logon", request, response);
        }
        return ret;
    }

    /**
     * During logon with mobile authentication already enabled, the button set without cancel is
     * shown; every other case gets the default set. mfaUser must be non-null.
     */
    private void setRightButtons(AppAuthenticationBean appAuthenticationBean, Account mfaUser)
    {
        MobileAuthenticationSettings mobileAuthenticationSettings = mfaUser.getMobileAuthenticationSettings();
        if (mobileAuthenticationSettings.isEnable() && appAuthenticationBean.getEditType() == AppAuthenticationBean$EditType.LOGON)
        {
            appAuthenticationBean.setRightButtons(MfaAppRegisterBean.RIGHT_BUTTONS_NO_CANCEL);
        }
        else
        {
            appAuthenticationBean.setRightButtons(MfaAppRegisterBean.RIGHT_BUTTONS);
        }
    }
}
