// Written for this build (in no file; 009 RestoreDestination.getAlternateInfo builds it): the
// Microsoft 365 account and target of a restore to an alternate user location, on the built
// Office365AlternateInfo.
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedList;
import java.util.List;

/**
 * Alternate target: a user's mailbox / OneDrive (path "Office 365/Users/<user>" or the chosen location), restored with the account of the alternate
 * destination (user name, Graph and modern refresh tokens, region, the region app's client id,
 * proxy use). The setter names are the 009 caller's; they fill the built fields.
 */
public class Office365UserAlternateInfo extends Office365AlternateInfo
{
	@JsonProperty("path")
	private String path;

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	/** The target location: the path. */
	@Override
	@JsonIgnore
	public String getLocation()
	{
		return path;
	}

	/** The one target path (none when unset). */
	@Override
	public List<String> getPaths()
	{
		List<String> paths = new LinkedList<>();
		if (path != null && !path.isEmpty())
			paths.add(path);
		return paths;
	}

	/** The Graph refresh token is the built refresh token. */
	public void setGraphRefreshToken(String token)
	{
		setRefreshToken(token);
	}

	public void setProxy(boolean proxy)
	{
		setProxyEnabled(proxy);
	}

	/** The app id of the account's region is the client id the restore signs in with. */
	public void setRegionAppId(String appId)
	{
		setClientId(appId);
	}
}
