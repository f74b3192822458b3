package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.profile.EditPassword;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
// garbled exception names -> the obs.core.dbs password exceptions of the same role: expressionFactory (LDAP user may not
// change it) = ActiveDirectoryPasswordException, instanceManager (complexity) = PasswordComplexityException, PasswordHistoryException = PasswordReuseException
import com.ixdaria.obs.core.dbs.ActiveDirectoryPasswordException;
import com.ixdaria.obs.core.dbs.PasswordComplexityException;
import com.ixdaria.obs.core.dbs.PasswordReuseException;
import com.ixdaria.obx.cxp.cloud.HistoryBean;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;

import jakarta.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import java.util.Date;

/**
 * Password policy checks for changes, upkeep of password history and expiry status. Failures are
 * reported by throwing, with a localised message only when a request is given.
 */
public class PasswordPolicyChecker
{
    public static void cleanPasswordHistory()
    {
        // One flag covers all users, so the clean-up task is saved at most once per run.
        boolean isDirty = false;
        for (User user : ServerConfig.getCleanUpTask().getUsers())
        {
            PasswordHistory passwordHistory = user.getPasswordHistory();

            // set the password last modified time if empty
            if (passwordHistory.getPasswordLastModifiedTime() <= 0)
            {
                // A time of 0 or less counts as never set and becomes the current time.
                passwordHistory.setPasswordLastModifiedTime(System.currentTimeMillis());
                isDirty = true;
            }
            // set the password history if empty
            if (user.getSubKeys(PasswordHistory.class).isEmpty())
            {
                user.addSubKey(new PasswordHistory());
                isDirty = true;
            }

            // remove the history of the current password
            HistoryBean currentPasswordHistory = passwordHistory.getHistory(user.getPassword());
            // The current password is dropped from its own history, so only earlier passwords stay
            // there.
            if (currentPasswordHistory != null)
            {
                passwordHistory.removeSubKeys(currentPasswordHistory);
                isDirty = true;
            }
        }

        // save only if there are changes
        if (isDirty)
        {
            ServerConfig.getCleanUpTask().save();
        }
    } // cleanPasswordHistory()

    /**
     * Lets the checked exceptions of the helpers below escape without a throws clause.
     */
    @SneakyThrows
    public static void checkPasswordChange(String oldPassword, String newPassword, String confirmPassword, PasswordHistory passwordHistory, Policy policy, HttpServletRequest request, boolean isLdap)
    {
        if (policy == null) return;

        // No change is requested when the new password is empty and the old one is empty or equals
        // the confirm value. That case returns before the LDAP check.
        boolean isOldPasswordEmpty = CbsWebUtil.isEmpty(oldPassword);
        boolean isNewPasswordEmpty = CbsWebUtil.isEmpty(newPassword);
        // nothing to check if the old password is empty or equals the confirm password, and no new password is given
        if ((isOldPasswordEmpty || oldPassword.equals(confirmPassword)) && isNewPasswordEmpty)
        {
            // user not change password, just return
            return;
        }

        // check if LDAP user
        if (isLdap)
        {
            // This comes before the settings check, so LDAP users are refused even when password
            // settings are disabled.
            throw new ActiveDirectoryPasswordException(WebResources.getRequestMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotChangePwdLdapUser"));
        }

        // check password complexity if a new password is provided
        PasswordSettings passwordSettings = policy.getUserSettings().getPasswordSettings();
        if (passwordSettings == null || !passwordSettings.isEnable()) return;

        // check the old password if provided
        if (!isOldPasswordEmpty)
        {
            checkPasswordHistory(oldPassword, passwordSettings, passwordHistory, request);
        }

        // check the new password if provided
        if (!isNewPasswordEmpty)
        {
            checkPasswordComplexity(newPassword, passwordSettings, request);
        }
    } // checkPasswordChange()

    /**
     * Throws only when history enforcement is on and the password is found in the history. The
     * message carries that entry's last disabled time as "yyyy-MM-dd HH:mm".
     */
    private static void checkPasswordHistory(String oldPassword, PasswordSettings passwordSettings, PasswordHistory passwordHistory, HttpServletRequest request) throws PasswordReuseException
    {
        if (CbsWebUtil.isEmpty(oldPassword)) return;
        if (passwordSettings == null || !passwordSettings.isEnable()) return;
        if (!passwordSettings.isEnforcePasswordHistory()) return;
        if (passwordHistory == null) return;

        HistoryBean h = passwordHistory.getHistory(oldPassword);
        if (h == null) return;

        String lastDisableTime = DateUtil.format(new Date(h.getLastDisabledTime()), "yyyy-MM-dd HH:mm");
        throw new PasswordReuseException(request == null ? null: WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.error.PwdHistoryReq", lastDisableTime));
    }

    /**
     * Throws PasswordComplexityException listing the policy requirements when the password fails
     * PasswordSettings.isPasswordMatch. The message is null without a request.
     */
    private static void checkPasswordComplexity(String newPassword, PasswordSettings passwordSettings, HttpServletRequest request) throws PasswordComplexityException
    {
        // nothing to check for an empty password or disabled settings
        if (CbsWebUtil.isEmpty(newPassword)) return;
        if (passwordSettings == null || !passwordSettings.isEnable()) return;

        // no need to further check if matches
        if (PasswordSettings.isPasswordMatch(passwordSettings, newPassword)) return;

        // build the password complexity requirement text
        String requirementText = "";
        // Only enabled rules are listed, joined with ", ", e.g. "Numbers, Uppercase". A type other
        // than DEFAULT or CUSTOM leaves the list empty.
        if (passwordSettings.getType() == PasswordSettings.Type.DEFAULT)
        {
            // check the individual settings if it is default,
            // as some of the complexity requirements will be turned off
            if (passwordSettings.isNumber())
            {
                requirementText = appendRequirement(requirementText, WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Numbers"));
            }
            if (passwordSettings.isUppercase())
            {
                requirementText = appendRequirement(requirementText, WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Uppercase"));
            }
            if (passwordSettings.isLowercase())
            {
                requirementText = appendRequirement(requirementText, WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Lowercase"));
            }
            if (passwordSettings.isMinimumLengthEnabled())
            {
                requirementText = appendRequirement(requirementText, WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.error.PwdComplexityReq.MinimumLength", Integer.toString(passwordSettings.getMinimumLength())));
            }
            if (passwordSettings.isSpecialCharacters())
            {
                // The special characters are passed as a message argument, and the list includes
                // the backslash and the double quote.
                requirementText = appendRequirement(requirementText, WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.password.SpecChars", "?!~$%^&*-+=:;\\\"',.#()/<>@[]_`{|}"));
            }
        }
        else if (passwordSettings.getType() == PasswordSettings.Type.CUSTOM)
        {
            String regexDescription = passwordSettings.getRegexDescription();
            if (!CbsWebUtil.isEmpty(regexDescription))
            {
                // use the regex description if it exists
                requirementText += regexDescription;
            }
            else
            {
                // otherwise show the regular expression itself
                requirementText += WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.error.PwdComplexityReq.Regex") + passwordSettings.getRegex();
            }
        }

        // no message without a request
        String msg = request == null ? null: WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.error.PwdComplexityReq") + "\n" + WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.error.PwdComplexityReq.Requirement") + " " + requirementText;

        throw new PasswordComplexityException(msg);
    }

    /**
     * The separator goes only between items, e.g. "" with "A" gives "A", and "A" with "B" gives
     * "A, B".
     */
    private static String appendRequirement(String originalRequirementText, String additionalRequirementText)
    {
        return originalRequirementText + ("".equals(originalRequirementText) ? "": ", ") + additionalRequirementText;
    }

    /**
     * Get the current password status of the admin.
     *
     * @param admin - current logged-in admin
     * @param passwordSettings - password settings of the current admin
     * @param serverCurrentTime - current server time
     * @return ordinal of {@link com.ixdaria.cbs.obs.access.user.profile.EditPassword.PasswordStatus}
     */
    public static int getAdminPasswordStatus(Admin admin, PasswordSettings passwordSettings, long serverCurrentTime)
    {
        // special case: the system admin still has the default system password
        if (admin != null && StringUtil.isEqual(admin.getDisplayName(), "system") && StringUtil.isEqual(admin.getPwd(), AccountManager.systemPwdHash))
        {
            // This is checked before expiry, so a system admin still on the default password is
            // reported as such even when the password has also expired.
            return EditPassword.PasswordStatus.DEFAULT_SYSTEM_PWD_UNCHANGED.ordinal();
        }

        // Admins are never treated as LDAP users here.
        return computePasswordStatus(false, passwordSettings, serverCurrentTime);
    }

    /**
     * Get the current password status of a user.
     *
     * @param isLDAPUser - is LDAP user
     * @param passwordSettings - password settings of the user
     * @param serverCurrentTime - current server time
     * @return ordinal of {@link com.ixdaria.cbs.obs.access.user.profile.EditPassword.PasswordStatus}
     */
    public static int getPasswordStatus(boolean isLDAPUser, PasswordSettings passwordSettings, long serverCurrentTime)
    {
        return computePasswordStatus(isLDAPUser, passwordSettings, serverCurrentTime);
    }

    /**
     * Compute the current password status of a user based on the given password settings.
     *
     * @param isLDAPUser - is LDAP user
     * @param passwordSettings - password settings of the user
     * @param serverCurrentTime - current server time
     * @return ordinal of {@link com.ixdaria.cbs.obs.access.user.profile.EditPassword.PasswordStatus}
     */
    private static int computePasswordStatus(boolean isLDAPUser, PasswordSettings passwordSettings, long serverCurrentTime)
    {
        // Expiry days are always computed with the LDAP flag false; whether the password has
        // expired is then decided by isPasswordExpired with the real flag.
        long expiryDays = PasswordSettings.getExpiryDays(false, passwordSettings, serverCurrentTime);

        // EXPIRED wins over the day count. Then 0 to 7 days left, inclusive, gives SOON_EXPIRE,
        // e.g. 7 days is SOON_EXPIRE and 8 is NOT_EXPIRED. Callers get ordinals, so reordering
        // PasswordStatus changes the returned values.
        if (PasswordSettings.isPasswordExpired(isLDAPUser, passwordSettings, serverCurrentTime))
        {
            return EditPassword.PasswordStatus.EXPIRED.ordinal();
        }
        else if (expiryDays >= 0 && expiryDays <= 7)
        {
            return EditPassword.PasswordStatus.SOON_EXPIRE.ordinal();
        }
        else
        {
            return EditPassword.PasswordStatus.NOT_EXPIRED.ordinal();
        }
    }

}
