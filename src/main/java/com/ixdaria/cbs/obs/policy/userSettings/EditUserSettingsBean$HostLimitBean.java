package com.ixdaria.cbs.obs.policy.userSettings;

import org.apache.struts.action.ActionForm;

/**
 * Policy form: the client host limit (HostLimitSettings enable / max host).
 */
public class EditUserSettingsBean$HostLimitBean extends ActionForm {

	private boolean enable;
	private long maxHost;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public long getMaxHost() {
		return maxHost;
	}

	public void setMaxHost(long maxHost) {
		this.maxHost = maxHost;
	}

	@Override
	public EditUserSettingsBean$HostLimitBean clone() {
		EditUserSettingsBean$HostLimitBean bean = new EditUserSettingsBean$HostLimitBean();
		bean.enable = enable;
		bean.maxHost = maxHost;
		return bean;
	}
}
