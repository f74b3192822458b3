package com.ixdaria.cbs.rdr.config.system;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

/**
 * Form of the redirector's backup server page (editBackupServerTop.jsp; in no file, written from
 * that page and the 009 EditBackupServer action): one backup server row as
 * EditServerConfigBean$BackupServerBean holds it - id (0 for a new row), system login, host name,
 * the HTTPS and HTTP ports with their on/off flags, and whether the server is used. The right
 * buttons are set by the action.
 */
public class EditBackupServerBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditBackupServerBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private long id;
	private String loginName = "";
	private String password = "";
	private String hostname = "";
	private boolean sslEnabled;
	private long sslPort;
	private boolean httpEnabled;
	private long httpPort;
	private boolean enabled;

	public EditBackupServerBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, new ButtonInfo[0]);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getLoginName() { return loginName; }
	public void setLoginName(String loginName) { this.loginName = loginName; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getHostname() { return hostname; }
	public void setHostname(String hostname) { this.hostname = hostname; }
	public boolean isSslEnabled() { return sslEnabled; }
	public void setSslEnabled(boolean sslEnabled) { this.sslEnabled = sslEnabled; }
	public long getSslPort() { return sslPort; }
	public void setSslPort(long sslPort) { this.sslPort = sslPort; }
	public boolean isHttpEnabled() { return httpEnabled; }
	public void setHttpEnabled(boolean httpEnabled) { this.httpEnabled = httpEnabled; }
	public long getHttpPort() { return httpPort; }
	public void setHttpPort(long httpPort) { this.httpPort = httpPort; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
