package com.ixdaria.cbs.obs.policy.userSettings;

import org.apache.struts.action.ActionForm;

/**
 * Policy form: the Run Direct VM limit (RunDirectLimitSettings enable / max VM).
 */
public class EditUserSettingsBean$RunDirectLimitBean extends ActionForm {

	private boolean enable;
	private long maxVm;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public long getMaxVm() {
		return maxVm;
	}

	public void setMaxVm(long maxVm) {
		this.maxVm = maxVm;
	}

	@Override
	public EditUserSettingsBean$RunDirectLimitBean clone() {
		EditUserSettingsBean$RunDirectLimitBean bean = new EditUserSettingsBean$RunDirectLimitBean();
		bean.enable = enable;
		bean.maxVm = maxVm;
		return bean;
	}
}
