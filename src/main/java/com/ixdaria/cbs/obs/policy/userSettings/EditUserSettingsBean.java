package com.ixdaria.cbs.obs.policy.userSettings;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The policy's "User Settings" form (EditPolicyBean.getUserSettings): one form bean per section,
 * filled by ShowAccess.editUserSettings from the policy's UserSettings (quota, invalid login,
 * password, email report, maximum backup sets, encryption key, host limit, advertisement, Run
 * Direct limit).
 */
public class EditUserSettingsBean extends ActionForm {

	private EditUserSettingsBean$QuotaBean quota;
	private EditUserSettingsBean$InvalidLoginBean invalidLogin;
	private EditUserSettingsBean$PasswordBean password;
	private EditUserSettingsBean$EmailRptBean emailRpt;
	private EditUserSettingsBean$MaxBSetBean maxBSet;
	private EditUserSettingsBean$EncryptionKeyBean encryptionKey;
	private EditUserSettingsBean$HostLimitBean hostLimit;
	private EditUserSettingsBean$AdvertisementBean advertisement;
	private EditUserSettingsBean$RunDirectLimitBean runDirectLimit;

	public EditUserSettingsBean() {
		this(new EditUserSettingsBean$QuotaBean(), new EditUserSettingsBean$InvalidLoginBean(), new EditUserSettingsBean$PasswordBean(),
				new EditUserSettingsBean$EmailRptBean(), new EditUserSettingsBean$MaxBSetBean(), new EditUserSettingsBean$EncryptionKeyBean(),
				new EditUserSettingsBean$HostLimitBean(), new EditUserSettingsBean$AdvertisementBean(), new EditUserSettingsBean$RunDirectLimitBean());
	}

	public EditUserSettingsBean(EditUserSettingsBean$QuotaBean quota, EditUserSettingsBean$InvalidLoginBean invalidLogin,
			EditUserSettingsBean$PasswordBean password, EditUserSettingsBean$EmailRptBean emailRpt, EditUserSettingsBean$MaxBSetBean maxBSet,
			EditUserSettingsBean$EncryptionKeyBean encryptionKey, EditUserSettingsBean$HostLimitBean hostLimit,
			EditUserSettingsBean$AdvertisementBean advertisement, EditUserSettingsBean$RunDirectLimitBean runDirectLimit) {
		this.quota = quota;
		this.invalidLogin = invalidLogin;
		this.password = password;
		this.emailRpt = emailRpt;
		this.maxBSet = maxBSet;
		this.encryptionKey = encryptionKey;
		this.hostLimit = hostLimit;
		this.advertisement = advertisement;
		this.runDirectLimit = runDirectLimit;
	}

	public EditUserSettingsBean$QuotaBean getQuota() { return quota; }
	public void setQuota(EditUserSettingsBean$QuotaBean quota) { this.quota = quota; }
	public EditUserSettingsBean$InvalidLoginBean getInvalidLogin() { return invalidLogin; }
	public void setInvalidLogin(EditUserSettingsBean$InvalidLoginBean invalidLogin) { this.invalidLogin = invalidLogin; }
	public EditUserSettingsBean$PasswordBean getPassword() { return password; }
	public void setPassword(EditUserSettingsBean$PasswordBean password) { this.password = password; }
	public EditUserSettingsBean$EmailRptBean getEmailRpt() { return emailRpt; }
	public void setEmailRpt(EditUserSettingsBean$EmailRptBean emailRpt) { this.emailRpt = emailRpt; }
	public EditUserSettingsBean$MaxBSetBean getMaxBSet() { return maxBSet; }
	public void setMaxBSet(EditUserSettingsBean$MaxBSetBean maxBSet) { this.maxBSet = maxBSet; }
	public EditUserSettingsBean$EncryptionKeyBean getEncryptionKey() { return encryptionKey; }
	public void setEncryptionKey(EditUserSettingsBean$EncryptionKeyBean encryptionKey) { this.encryptionKey = encryptionKey; }
	public EditUserSettingsBean$HostLimitBean getHostLimit() { return hostLimit; }
	public void setHostLimit(EditUserSettingsBean$HostLimitBean hostLimit) { this.hostLimit = hostLimit; }
	public EditUserSettingsBean$AdvertisementBean getAdvertisement() { return advertisement; }
	public void setAdvertisement(EditUserSettingsBean$AdvertisementBean advertisement) { this.advertisement = advertisement; }
	public EditUserSettingsBean$RunDirectLimitBean getRunDirectLimit() { return runDirectLimit; }
	public void setRunDirectLimit(EditUserSettingsBean$RunDirectLimitBean runDirectLimit) { this.runDirectLimit = runDirectLimit; }

	/** Resets the sections that have a form reset of their own. */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		if (emailRpt != null) emailRpt.reset(mapping, request);
		if (advertisement != null) advertisement.reset(mapping, request);
	}

	/**
	 * The sections with a clone of their own are copied; quota, invalid login and password have
	 * none and are shared with the copy.
	 */
	@Override
	public EditUserSettingsBean clone() {
		return new EditUserSettingsBean(quota, invalidLogin, password,
				emailRpt != null ? emailRpt.clone() : null,
				maxBSet != null ? maxBSet.clone() : null,
				encryptionKey != null ? encryptionKey.clone() : null,
				hostLimit != null ? hostLimit.clone() : null,
				advertisement != null ? advertisement.clone() : null,
				runDirectLimit != null ? runDirectLimit.clone() : null);
	}
}
