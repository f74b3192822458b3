// Written from its caller (obs.api.json.system.branding.BuildInstaller$BuildCbsJob): the server (CBS) installer build,
// which names the version it builds and the release it is built from.
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;

import java.util.Locale;

public class CbsBuildJob extends BuildJob
{
	private final String releaseVersion;

	public CbsBuildJob(Locale locale, Admin loginAdmin, String loginUser, String siteName, Admin owner,
			EditClientBuildOptionsBean options, String version, String releaseVersion)
	{
		super(locale, loginAdmin, loginUser, siteName, owner, options, version);
		this.releaseVersion = releaseVersion;
	}

	/** The release the build is made from (the running server's). */
	public String getReleaseVersion()
	{
		return releaseVersion;
	}
}
