package com.ixdaria.cbs.system.advanced;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Form of the configuration recovery page (restoreSetting.jsp / restoreSettingTop.jsp; in no file,
 * written from those pages and from RecoverConfiguration, which reads it): the restore type
 * ("download" or "overwrite"), the archive date picked from archivalDates (shown in
 * displayDateFormat) and one flag per part of the configuration to recover. The right buttons are
 * set by the action.
 */
public class EditRestoreSettingBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditRestoreSettingBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private String restoreType = "download";
	private String recoveryDate = "";
	private String displayDateFormat = "";
	private List<SelectOption> archivalDates = new ArrayList<SelectOption>();
	private boolean restoreConf;
	private boolean restoreServerCfg;
	private boolean restoreObsCfg;
	private boolean restoreRpsCfg;
	private boolean restoreRdrCfg;
	private boolean restoreObsUsr;
	private boolean restorePolicy;
	private boolean restoreBranding;
	private boolean restoreCerts;

	public EditRestoreSettingBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, new ButtonInfo[0]);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public String getRestoreType() { return restoreType; }
	public void setRestoreType(String restoreType) { this.restoreType = restoreType; }

	public String getRecoveryDate() { return recoveryDate; }
	public void setRecoveryDate(String recoveryDate) { this.recoveryDate = recoveryDate; }

	public String getDisplayDateFormat() { return displayDateFormat; }
	public void setDisplayDateFormat(String displayDateFormat) { this.displayDateFormat = displayDateFormat; }

	public List<SelectOption> getArchivalDates() { return archivalDates; }
	public void setArchivalDates(List<SelectOption> archivalDates) { this.archivalDates = archivalDates; }

	public boolean getRestoreConf() { return restoreConf; }
	public void setRestoreConf(boolean restoreConf) { this.restoreConf = restoreConf; }

	public boolean getRestoreServerCfg() { return restoreServerCfg; }
	public void setRestoreServerCfg(boolean restoreServerCfg) { this.restoreServerCfg = restoreServerCfg; }

	public boolean getRestoreObsCfg() { return restoreObsCfg; }
	public void setRestoreObsCfg(boolean restoreObsCfg) { this.restoreObsCfg = restoreObsCfg; }

	public boolean getRestoreRpsCfg() { return restoreRpsCfg; }
	public void setRestoreRpsCfg(boolean restoreRpsCfg) { this.restoreRpsCfg = restoreRpsCfg; }

	public boolean getRestoreRdrCfg() { return restoreRdrCfg; }
	public void setRestoreRdrCfg(boolean restoreRdrCfg) { this.restoreRdrCfg = restoreRdrCfg; }

	public boolean getRestoreObsUsr() { return restoreObsUsr; }
	public void setRestoreObsUsr(boolean restoreObsUsr) { this.restoreObsUsr = restoreObsUsr; }

	public boolean getRestorePolicy() { return restorePolicy; }
	public void setRestorePolicy(boolean restorePolicy) { this.restorePolicy = restorePolicy; }

	public boolean getRestoreBranding() { return restoreBranding; }
	public void setRestoreBranding(boolean restoreBranding) { this.restoreBranding = restoreBranding; }

	public boolean getRestoreCerts() { return restoreCerts; }
	public void setRestoreCerts(boolean restoreCerts) { this.restoreCerts = restoreCerts; }
}
