package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.SecuritySettings;

import java.util.List;

/**
 * An account that can log on with multi-factor authentication: a system user
 * (cbs.account.Admin) or a backup user (obs.core.cxp.User). The MFA pages, the password reset
 * and the report scheduler take either through this type.
 */
public interface Account extends com.ixdaria.cbs.account.AccountProfile
{
	String getID();

	String getName();

	String getPassword();

	void setPassword(String password);

	String getUUID();

	void setUUID(String uuid);

	boolean isEnabled();

	String getEffectiveOwner();

	String getCity();

	String getReportLanguage();

	String getReportDisplayName();

	List<MailAddress> getContactEmails();

	ProxySettings getProxySettings();

	PasswordHistory getPasswordHistory();

	SecuritySettings getSecuritySettings();

	ForgotPasswordSettings getForgotPasswordSettings();

	LdapSettings getLdapSettings();

	Policy getEffectivePolicy();

	MobileAuthenticationSettings getMobileAuthenticationSettings();

	void setMobileAuthenticationSettings(MobileAuthenticationSettings mobileAuthenticationSettings);

	PasscodeManager.Type getMfaUserType();

	int getPnsIconType();

	boolean isLockedByMFA();

	void setMfaLockedStatus();

	void addSuccessfulLoginInfo(SuccessfulLoginInfo info);

	void reenable();

	void checkUserStatus() throws Exception;

	void writeProfileFile();
}
