/*
 * Runs the mobile-app second login step: execute prepares the verification page, and the Next
 * trigger checks a submitted device ID or passcode. execute loads the pending account from the
 * session and stores it on the AppAuthenticationBean. It derives TOTP and recovery flags from the
 * account's devices and contact e-mails, lets the isManual parameter override TOTP, and sets an
 * absolute expiry time. When a device matches, doVerifySuccessAction promotes the account to a
 * logged-in session key, records the authorized device and saves the profile. It then applies the
 * restricted-IP and password-expiry checks. The session lookup, bean creation, button setup and
 * post-setup hook are protected and can be overridden.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ApiContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.InvalidCodeException;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.MobileOtpVerifier;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VerifyDevice extends EditTabs<VerifyDevice> implements IConstant
{
    /**
     * Used for the inherited trigger dispatch and as the target of nextTrigger.
     */
    private static final VerifyDevice instance = new VerifyDevice();

    /**
     * One verifier shared by every request; it finds which of the account's devices the passcode
     * matches.
     */
    private static MobileOtpVerifier passcodeVerifier = new MobileOtpVerifier(new ApiContext());

    //Expiry time of the verification when all devices use TOTP
    private static long totpExpiryMillis = MFAUtils.toMillis(1800L);

    //Expiry time of the verification otherwise
    private static long defaultExpiryMillis = MFAUtils.toMillis(DebugFlags2.verifyExpiry);

    /**
     * Bound to the shared instance, so a Next click always runs triggerNext on it.
     */
    public static final ITrigger<VerifyDevice> nextTrigger = instance::triggerNext;

    /**
     * A non-empty device ID must equal the ID of one of the account's devices; otherwise a
     * non-empty passcode must match one of them; if both are empty the request fails. For example,
     * an ID of "" with passcode "123456" asks the verifier. Any throwable sets an error message
     * and forwards to "failure".
     */
    protected ActionForward triggerNext(StrutsAction action, ActionMapping map, ActionForm form, HttpServletRequest req, HttpServletResponse res)
    {
        AppAuthenticationBean appAuthenticationBean = (AppAuthenticationBean) form;
        VerifyDeviceBean verifyDeviceBean = appAuthenticationBean.getVerifyDeviceBean();
        Account account = appAuthenticationBean.getMfaUser();
        String username = account.getName();

        try
        {
            // The device ID takes priority: when both fields are filled, the passcode is never
            // checked.
            if (!"".equals(verifyDeviceBean.getDeviceID()))
            {
                // takes the device whose ID matches the given device ID
                MobileAuthenticationDevice matchedDevice = null;
                for (MobileAuthenticationDevice existingDevice : account.getMobileAuthenticationSettings().getDeviceList())
                {
                    // Null entries in the device list are skipped; the first match wins.
                    if (existingDevice != null && StringUtil.isEqual(verifyDeviceBean.getDeviceID(), existingDevice.getID()))
                    {
                        matchedDevice = existingDevice;
                        break;
                    }
                }
                if (matchedDevice == null)
                {
                    // The text of each InvalidCodeException is replaced in the catch by the
                    // localized invalid-input message.
                    throw new InvalidCodeException("Unknown device");
                }
                appAuthenticationBean.setMobileAuthenticationDevice(matchedDevice);
            }
            else if (!"".equals(verifyDeviceBean.getPasscode()))
            {
                // verify passcode and find matching device.
                MobileAuthenticationDevice device = passcodeVerifier.findMatchingDevice(account.getMobileAuthenticationSettings().getDeviceList(), verifyDeviceBean.getPasscode());
                if (device == null)
                {
                    throw new InvalidCodeException("Invalid passcode");
                }
                appAuthenticationBean.setMobileAuthenticationDevice(device);
            }
            else
            {
                throw new InvalidCodeException("Empty passcode");
            }

            ActionForward success_af = doVerifySuccessAction(appAuthenticationBean, account, map, req, res);
            if (success_af != null)
            {
                return success_af;
            }
        }
        catch (Throwable t)
        {
            // An InvalidCodeException shows MOBILE_FEATURE_INVALID_INPUT_FOR, formatted with the
            // MOBILE_AUTH_ONE_TIME_PASSWORD text; any other error shows its own message.
            appAuthenticationBean.setErrorMessage(t instanceof InvalidCodeException ? MessageHelper.getFormattedMessage("MOBILE_FEATURE_INVALID_INPUT_FOR", WebResources.getRequestLocale(req), true, new Object[] {MessageHelper.getMessage("MOBILE_AUTH_ONE_TIME_PASSWORD", WebResources.getRequestLocale(req), false, false, null)}) : t.getMessage());
            t.printStackTrace();
            // Logged as UserAuthFailed; the long login name is added only for User accounts.
            ServerConfig.getSystemLogger().logError("[VerifyDevice] User = " + (username != null ? username : "null") + appAuthenticationBean.toString(), t, ((account instanceof User) ? ((User)account).getLongLoginName() : ""), "", Type.UserAuthFailed);
            return getActionForward(map, "failure", req, res);
        }
        // Reached when doVerifySuccessAction returns null, that is, when password expiry gives no
        // forward.
        return getActionForward(appAuthenticationBean, action, map, req, res);
    }

    /**
     * The order matters: the session switch, device record, unlock and profile write all happen
     * before the restricted-IP check. A restricted address therefore fails the request after the
     * account is already in the session. The result comes from checkPasswordExpiry.
     */
    protected ActionForward doVerifySuccessAction(AppAuthenticationBean appAuthenticationBean, Account account, ActionMapping map, HttpServletRequest req, HttpServletResponse res)
    {
        HttpSession session = req.getSession();
        // Both pending keys are removed, so a later execute finds no account and goes to logon.
        if (account instanceof User)
        {
            session.setAttribute("user", account);
            session.removeAttribute("system");
            session.removeAttribute("userToVerify");
            session.removeAttribute("systemToVerify");
        }
        else if (account instanceof Admin)
        {
            session.setAttribute("system", account);
            session.removeAttribute("user");
            session.removeAttribute("userToVerify");
            session.removeAttribute("systemToVerify");
        }

        final MobileAuthenticationDevice mobileAuthenticationDevice = appAuthenticationBean.getMobileAuthenticationDevice();
        VerifyDeviceBean verifyDeviceBean = appAuthenticationBean.getVerifyDeviceBean();

        // With no matched device, the record is named as an impersonation device carrying the
        // bean's device ID, or an empty ID when it is null.
        PasscodeManager.addAuthorizedDevice(account, CbsWebUtil.getBrowserInfo(req),
                                           Util.getRemoteAddr(req, true), Util.getRequestHost(req),
                                           null,
                                           mobileAuthenticationDevice != null ? mobileAuthenticationDevice.getDeviceName() : "Impersonation Device (" + (verifyDeviceBean.getDeviceID() != null ? verifyDeviceBean.getDeviceID() : "") + ")",
                                           System.currentTimeMillis());

        if (account instanceof User)
        {
            ((User)account).unlockByStatus("ENABLE");
        }

        if (account != null)
        {
            account.writeProfileFile();
        }

        String restrictedIPErrorMsg = VerifyPasscode.checkRestrictedIP(req);
        // An empty message means the address passed; any other text is shown, logged as
        // SystemAuthFailed and forwarded to "failure".
        if (!"".equals(restrictedIPErrorMsg))
        {
            appAuthenticationBean.setErrorMessage(restrictedIPErrorMsg);
            CbsConfig.migrateS3Locations().logSystemMessage(restrictedIPErrorMsg, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemAuthFailed);
            return getActionForward(map, "failure", req, res);
        }
        return VerifyPasscode.checkPasswordExpiry(map, req, res, account);
    }

    /**
     * A password forward from Logon takes priority; without one, admins go to Logon's success
     * mapping and every other account goes to "index".
     */
    public ActionForward getActionForward(AppAuthenticationBean appAuthenticationBean, StrutsAction action, ActionMapping mapping, HttpServletRequest req, HttpServletResponse res)
    {
        Account account = appAuthenticationBean.getMfaUser();
        ActionForward forwardInfo = null;
        if (account instanceof Admin)
        {
            forwardInfo = Logon.getSysUserPasswordActionForward((Admin)account, req, res, mapping);
        }
        else if (account instanceof User)
        {
            forwardInfo = Logon.getUserPasswordActionForward((User)account, req, res, mapping);
        }
        return forwardInfo != null ? forwardInfo : getActionForward(mapping, (account instanceof Admin) ? Logon.getSysUserSuccessForwardMapping(req) : "index", req, res);
    }

    /**
     * Hook called at the end of a successful execute; empty here.
     */
    protected void updateAuthenticationBean(AppAuthenticationBean appAuthenticationBean, HttpServletRequest req)
    {

    }
    /**
     * Prefers "userToVerify" and falls back to "systemToVerify"; returns null when both are
     * absent.
     */
    protected Account getMfaUserFromSession(AppAuthenticationBean appAuthenticationBean, HttpSession session)
    {
        User user = (User) session.getAttribute("userToVerify");
        Account account = user != null ? user : (Admin) session.getAttribute("systemToVerify");
        return account;
    }

    /**
     * Created on first use and then kept on the form.
     */
    protected VerifyDeviceBean getVerifyDeviceBean(AppAuthenticationBean appAuthenticationBean)
    {
        VerifyDeviceBean verifyDeviceBean = appAuthenticationBean.getVerifyDeviceBean();
        if (verifyDeviceBean == null)
        {
            verifyDeviceBean = new VerifyDeviceBean();
            appAuthenticationBean.setVerifyDeviceBean(verifyDeviceBean);
        }
        return verifyDeviceBean;
    }

    public ActionForward execute(ActionMapping map, ActionForm form, HttpServletRequest req, HttpServletResponse res)
    {
        HttpSession session = req.getSession();

        AppAuthenticationBean appAuthenticationBean = (AppAuthenticationBean) form;

        final VerifyDeviceBean bean = getVerifyDeviceBean(appAuthenticationBean);
        try
        {
            Account account = getMfaUserFromSession(appAuthenticationBean, session);

            // Without a pending account, the page goes to logon before any flag or expiry is set.
            if (account == null)
            {
                return getActionForward(map, "system-logon", req, res);
            }
            appAuthenticationBean.setMfaUser(account);
            setRightButtons(appAuthenticationBean);

            // check totp and recoverable status.
            checkDeviceList(bean, account);

            // the request may override the totp mode.
            String isManual = req.getParameter("isManual");
            // A value of "1" forces TOTP on, any other present value such as "0" forces it off,
            // and an absent parameter keeps checkDeviceList's result.
            if (isManual != null)
            {
                bean.setTotp("1".equals(isManual));
            }

            // totp and non-totp verification use different expiry times.
            if (bean.isTotp())
            {
                // The expiry is absolute time, meaning now plus the TOTP or default span chosen by
                // the final TOTP flag.
                bean.setExpireTime(System.currentTimeMillis() + totpExpiryMillis);
            }
            else
            {
                bean.setExpireTime(System.currentTimeMillis() + defaultExpiryMillis);
            }

            // Dispatch runs after the setup, so a trigger sees the account, flags and fresh
            // expiry.
            ActionForward forward = getActionForward(instance, appAuthenticationBean, map, req, res);
            if (isForward(forward))
            {
                return forward;
            }

            updateAuthenticationBean(appAuthenticationBean,req);
        }
        catch (Throwable t)
        {
            // Any failure is logged as GUIConfigError and forwards to "failure".
            t.printStackTrace();
            ServerConfig.getSystemLogger().logException(t, "", "", Type.GUIConfigError);
            return getActionForward(map, "failure", req, res);
        }
        return getActionForward(map, "success", req, res);
    }

    protected void setRightButtons(AppAuthenticationBean appAuthenticationBean)
    {
        appAuthenticationBean.setRightButtons(VerifyDeviceBean.RIGHT_BUTTONS);
    }

    /**
     * Sets the totp and recoverable flags of the bean from the account's devices and contact e-mails.
     * @param bean the bean to update
     * @param account the account being verified
     */
    private static void checkDeviceList(VerifyDeviceBean bean, Account account)
    {
        // A null account or device list returns early and leaves the bean's flags unchanged.
        if (account == null)
        {
            return;
        }
        // get device list
        List<MobileAuthenticationDevice> devicelist = account.getMobileAuthenticationSettings().getDeviceList();
        if (devicelist == null)
        {
            return;
        }
        // TOTP stays true only if every device is TOTP, so an empty list yields true. For example,
        // two devices with one non-TOTP give false.
        boolean totp = true;
        boolean useRecoveryKey = false;
        try
        {
            List<com.ixdaria.afc.mail.MailAddress> contactEmails = account.getContactEmails(); // Account gives the contacts as MailAddress (only emptiness is tested)
            // Recovery needs both recovery support and at least one contact e-mail.
            useRecoveryKey = AppAuthenticationBean.isSupportRecovery() && contactEmails != null && !contactEmails.isEmpty();
            for(MobileAuthenticationDevice device : devicelist)
            {
                if (!device.isTotp())
                {
                    totp = false;
                }
            }
        }
        catch (Throwable t) {}
        // After a swallowed error, the flags keep the values reached so far and are still written.
        bean.setTotp(totp);
        bean.setRecoverable(useRecoveryKey);
    }
}
