/*
 * Struts form holding an account SID, an auth token and a nested sender. clone(target) copies the
 * two strings and a cloned sender into the target. toString() prints the token only after passing
 * it through StringUtil.hashPwd.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.util.StringUtil;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$MFA$TwilioSettings extends ActionForm {

    private String accountSid;
    private String authToken;
    private EditConfigBean$MFA$Sender sender;

    /**
     * Defaults are two empty strings and a new sender, so the sender starts non-null.
     */
    public EditConfigBean$MFA$TwilioSettings() {
        this("", "", new EditConfigBean$MFA$Sender());
    }

    public EditConfigBean$MFA$TwilioSettings(String accountSid, String authToken, EditConfigBean$MFA$Sender sender) {
        this.accountSid = accountSid;
        this.authToken = authToken;
        this.sender = sender;
    }

    public String getAccountSid() {
        return accountSid;
    }

    public void setAccountSid(String accountSid) {
        this.accountSid = accountSid;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public EditConfigBean$MFA$Sender getSender() {
        return sender;
    }

    public void setSender(EditConfigBean$MFA$Sender sender) {
        this.sender = sender;
    }

    @Override
    public EditConfigBean$MFA$TwilioSettings clone() {
        return clone(new EditConfigBean$MFA$TwilioSettings());
    }

    /**
     * Strings are shared, which is harmless because they are immutable; the sender is copied
     * through its own clone(), or replaced by a new default sender when null.
     */
    public EditConfigBean$MFA$TwilioSettings clone(EditConfigBean$MFA$TwilioSettings targetSettings) {
        targetSettings.setAccountSid(getAccountSid());
        targetSettings.setAuthToken(getAuthToken());
        targetSettings.setSender(getSender() == null ? new EditConfigBean$MFA$Sender() : getSender().clone());
        return targetSettings;
    }

    /**
     * The account SID is printed as is, while the token goes through StringUtil.hashPwd first.
     */
    public String toString() {
        return "{"
            + "AccountSid=" + getAccountSid() + ", "
            + "AuthToken=" + StringUtil.hashPwd(getAuthToken()) + ", "
            + "Sender=" + getSender().toString()
            + "}";
    }
}
