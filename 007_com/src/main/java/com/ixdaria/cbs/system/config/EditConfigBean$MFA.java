/*
 * Groups SMS verification and mobile authentication settings into one Struts form. The no-argument
 * constructor fills both parts with fresh defaults, and clone() copies each part through that
 * part's own clone. isEnable() reports whether either part is switched on. reset() passes the
 * Struts reset down to each part, so nested fields are cleared before the request fills the form.
 */
package com.ixdaria.cbs.system.config;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditConfigBean$MFA extends ActionForm {
    private EditConfigBean$MFA$SmsVerification       smsVerification;
    private EditConfigBean$MFA$MobileAuthentication  mobileAuthentication;

    @Override
    public EditConfigBean$MFA clone() {
        // Starts from a new default instance; clone(target) then replaces its default parts with
        // copies of this bean's parts.
        EditConfigBean$MFA mfa = new EditConfigBean$MFA();
        return (EditConfigBean$MFA) clone(mfa);
    }

    /**
     * Overwrites both parts of the given target and returns that same object; a null part here
     * becomes a fresh default part in the target rather than null.
     */
    public EditConfigBean$MFA clone(EditConfigBean$MFA targetMfa) {
        targetMfa.setSmsVerification(getSmsVerification() != null ? getSmsVerification().clone() : new EditConfigBean$MFA$SmsVerification());
        targetMfa.setMobileAuthentication(getMobileAuthentication() != null ? getMobileAuthentication().clone() : new EditConfigBean$MFA$MobileAuthentication());
        return targetMfa;
    }

    public EditConfigBean$MFA() {
        this(new EditConfigBean$MFA$SmsVerification(), new EditConfigBean$MFA$MobileAuthentication());
    }

    public EditConfigBean$MFA(EditConfigBean$MFA$SmsVerification smsVerification, EditConfigBean$MFA$MobileAuthentication mobileAuthentication) {
        this.smsVerification = smsVerification;
        this.mobileAuthentication = mobileAuthentication;
    }

    /**
     * True when at least one part is enabled, but false whenever either part is null, even if the
     * other part is enabled; with SMS on and mobile off, for example, it returns true.
     */
    public boolean isEnable () {
        EditConfigBean$MFA$SmsVerification smsVerification = getSmsVerification();
        EditConfigBean$MFA$MobileAuthentication mobileAuthentication = getMobileAuthentication();
        if (smsVerification != null && mobileAuthentication != null) {
            return getSmsVerification().isEnable() || getMobileAuthentication().isEnable();
        }
        return false;
    }

    public EditConfigBean$MFA$SmsVerification getSmsVerification() {
        return smsVerification;
    }

    public void setSmsVerification(EditConfigBean$MFA$SmsVerification smsVerification) {
        this.smsVerification = smsVerification;
    }

    public EditConfigBean$MFA$MobileAuthentication getMobileAuthentication() {
        return mobileAuthentication;
    }

    public void setMobileAuthentication(EditConfigBean$MFA$MobileAuthentication mobileAuthentication) {
        this.mobileAuthentication = mobileAuthentication;
    }

    public String toString() {
        return "{" +
                "SmsVerification=" + getSmsVerification().toString() + ", " +
                "MobileAuthentication=" + getMobileAuthentication().toString() + ", " +
                "}";
    }

    /**
     * Forwards the reset to each non-null part after the base reset, so nested form fields get the
     * same clearing as this form; null parts are skipped.
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        if (smsVerification != null)
        {
            smsVerification.reset(actionMapping, httpServletRequest);
        }
        if (mobileAuthentication != null)
        {
            mobileAuthentication.reset(actionMapping, httpServletRequest);
        }
    }
}
