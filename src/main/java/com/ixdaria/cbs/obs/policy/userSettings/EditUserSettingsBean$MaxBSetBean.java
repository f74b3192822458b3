package com.ixdaria.cbs.obs.policy.userSettings;

import org.apache.struts.action.ActionForm;

/**
 * Policy form: the maximum number of backup sets per user (MaximumBackupSetsSettings enable / per-user limit).
 */
public class EditUserSettingsBean$MaxBSetBean extends ActionForm {

	private boolean enable;
	private long maxNo;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public long getMaxNo() {
		return maxNo;
	}

	public void setMaxNo(long maxNo) {
		this.maxNo = maxNo;
	}

	@Override
	public EditUserSettingsBean$MaxBSetBean clone() {
		EditUserSettingsBean$MaxBSetBean bean = new EditUserSettingsBean$MaxBSetBean();
		bean.enable = enable;
		bean.maxNo = maxNo;
		return bean;
	}
}
