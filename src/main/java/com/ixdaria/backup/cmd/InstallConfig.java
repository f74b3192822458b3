// Written for this build (in no file): the installation part of the update agent's configuration
// (the <install> element of aua/config.xml) as the 008 UpdateManager uses it: the application home,
// the update folder where patches are downloaded and staged (the aua folder of the home unless the
// configuration names another), the application name and the update source.
package com.ixdaria.backup.cmd;

import com.ixdaria.core.ProjectInfo;

import java.io.File;

public class InstallConfig
{
	private File appHome;
	private File updateDir;
	private String appName = "";
	private String updateSource = null;

	public InstallConfig(File homeDir)
	{
		this.appHome = homeDir;
		this.updateDir = new File(homeDir, "aua");
	}

	/** Read the app-name, app-home, update-dir and update-source attributes that are given. */
	public void readXml(org.jdom.Element installElement)
	{
		String value = installElement.getAttributeValue("app-name");
		if (value != null)
			appName = value;
		value = installElement.getAttributeValue("app-home");
		if (value != null && !"".equals(value.trim()))
			appHome = new File(value.trim());
		value = installElement.getAttributeValue("update-dir");
		if (value != null && !"".equals(value.trim()))
			updateDir = new File(value.trim());
		value = installElement.getAttributeValue("update-source");
		if (value != null && !"".equals(value.trim()))
			updateSource = value.trim();
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public String getAppName()
	{
		return appName;
	}

	public File getAppHome()
	{
		return appHome;
	}

	public File getUpdateDir()
	{
		return updateDir;
	}

	/** Where updates come from: the configured source, else the update host setting (null when unset). */
	public String getUpdateSource()
	{
		return updateSource != null ? updateSource : ProjectInfo.getWebConstant().getUpdateHost();
	}
}
