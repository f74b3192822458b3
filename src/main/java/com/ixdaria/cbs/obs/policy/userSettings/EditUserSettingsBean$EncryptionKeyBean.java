package com.ixdaria.cbs.obs.policy.userSettings;

import org.apache.struts.action.ActionForm;

/**
 * Policy form: the encryption key recovery settings (EncryptionKeySettings enable / upload).
 */
public class EditUserSettingsBean$EncryptionKeyBean extends ActionForm {

	private boolean enable;
	private boolean upload;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}

	@Override
	public EditUserSettingsBean$EncryptionKeyBean clone() {
		EditUserSettingsBean$EncryptionKeyBean bean = new EditUserSettingsBean$EncryptionKeyBean();
		bean.enable = enable;
		bean.upload = upload;
		return bean;
	}
}
