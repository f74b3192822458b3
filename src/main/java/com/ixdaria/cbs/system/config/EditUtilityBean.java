// Written for this build: the deprecated CBS utility settings (conf/cbs-util.json) that cbs.InitFile2 reads with
// Util.convertJSONToForm and copies into EditConfigBean; members taken from that caller, types from EditConfigBean's setters.
package com.ixdaria.cbs.system.config;

import com.ixdaria.cbs.system.advanced.debug.ListDebugsBean;

import java.util.ArrayList;
import java.util.List;

public class EditUtilityBean
{
	private boolean rebrand;
	private String softwareUpdateUsername = "";
	private String softwareUpdateHashedPwd = "";
	private boolean enableConfigRecovery;
	private String configRecoveryPath = "";
	private String configRecoveryMode = "";
	private List<String> archivalDates = new ArrayList<String>(0);
	private String recoveryDate = "";
	private boolean autoSaveUseProxy;
	private List<EditConfigBean.DebugBean> debugOptions = new ArrayList<EditConfigBean.DebugBean>(0);
	private ListDebugsBean debugTable;

	public boolean isRebrand() { return rebrand; }
	public void setRebrand(boolean rebrand) { this.rebrand = rebrand; }

	public String getSoftwareUpdateUsername() { return softwareUpdateUsername; }
	public void setSoftwareUpdateUsername(String softwareUpdateUsername) { this.softwareUpdateUsername = softwareUpdateUsername; }

	public String getSoftwareUpdateHashedPwd() { return softwareUpdateHashedPwd; }
	public void setSoftwareUpdateHashedPwd(String softwareUpdateHashedPwd) { this.softwareUpdateHashedPwd = softwareUpdateHashedPwd; }

	public boolean getEnableConfigRecovery() { return enableConfigRecovery; }
	public void setEnableConfigRecovery(boolean enableConfigRecovery) { this.enableConfigRecovery = enableConfigRecovery; }

	public String getConfigRecoveryPath() { return configRecoveryPath; }
	public void setConfigRecoveryPath(String configRecoveryPath) { this.configRecoveryPath = configRecoveryPath; }

	public String getConfigRecoveryMode() { return configRecoveryMode; }
	public void setConfigRecoveryMode(String configRecoveryMode) { this.configRecoveryMode = configRecoveryMode; }

	public List<String> getArchivalDates() { return archivalDates; }
	public void setArchivalDates(List<String> archivalDates) { this.archivalDates = archivalDates; }

	public String getRecoveryDate() { return recoveryDate; }
	public void setRecoveryDate(String recoveryDate) { this.recoveryDate = recoveryDate; }

	public boolean getAutoSaveUseProxy() { return autoSaveUseProxy; }
	public void setAutoSaveUseProxy(boolean autoSaveUseProxy) { this.autoSaveUseProxy = autoSaveUseProxy; }

	public List<EditConfigBean.DebugBean> getDebugOptionsCol() { return debugOptions; }
	public void setDebugOptions(List<EditConfigBean.DebugBean> debugOptions) { this.debugOptions = debugOptions; }

	public ListDebugsBean getDebugTable() { return debugTable; }
	public void setDebugTable(ListDebugsBean debugTable) { this.debugTable = debugTable; }
}
