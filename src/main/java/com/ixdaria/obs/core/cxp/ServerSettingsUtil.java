// Written for this build: the server's own address as a client's server settings; members taken from its caller (ServerRunManager).
package com.ixdaria.obs.core.cxp;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.ServerSettings;

public class ServerSettingsUtil
{
	/**
	 * A new ServerSettings holding the host of the server's configuration (empty when the
	 * configuration is not loaded); a job run on the server connects back to it. SSL stays off,
	 * the ServerSettings default.
	 */
	public static ServerSettings getServerSettings()
	{
		EditServerConfigForm form = ServerConfig.getServerSettings();
		String host = form != null && form.getHost() != null ? form.getHost() : "";
		return new ServerSettings(host, false);
	}
}
