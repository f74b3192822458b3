// Written for this build from its caller (cbs.system.config.accounts.EditSysUser.listConnectors: the web server connector rows Index.getWebServerRows builds): the connector table's views by the name that caller uses, the built ServerSettingsColumns views system.config.Index sets on the same rows.
package com.ixdaria.cbs.system.config.system;

import java.util.List;

public class ServerSettingsViews
{
	/** The web server connector table's views. */
	public static final List<ServerSettingsColumns> serverSettingsView = ServerSettingsColumns.VIEWS;

	private ServerSettingsViews()
	{
	}
}
