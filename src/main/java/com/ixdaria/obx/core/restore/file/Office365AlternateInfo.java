/*
 * Holds account details for an alternate Office365 restore target: user name, account and app
 * passwords, client ids, app client secret, refresh tokens, region, personal site URL, proxy flag
 * and a map of alternate locations. Every field is bound to a JSON key by its annotation, so
 * fields without a setter, such as the passwords and personalSiteUrl, are filled from JSON.
 * getLocation always throws, and toString masks token values.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Office365 AlternateInfo is the account and credential information used when restoring Office365 data to an
 * alternate location: user name, passwords, client ids and secret, refresh tokens, region, alternate locations
 * and proxy usage</p>
 */
public class Office365AlternateInfo extends AlternateInfo
{
	@JsonProperty("username")
	protected String username;
	
	@JsonProperty("accountPassword")	
	protected String accountPassword;

	@JsonProperty("appPassword")	
	protected String appPassword;
	
	@JsonProperty("clientId")
	protected String clientId;
	
	@JsonProperty("appClientId")
	protected String appClientId;

	@JsonProperty("appClientSecret")
	protected String appClientSecret;

	@JsonProperty("refreshToken")
	protected String refreshToken;

	@JsonProperty("modernRefreshToken")
	protected String modernRefreshToken;

	@JsonProperty("region")
	protected String region;
	
	/**
	 * Has no setter; it is filled through the map returned by getAltLocations or from JSON.
	 */
	@JsonProperty("altLocations")
	private Map<String, String> altLocations;
	
	@JsonProperty("personalSiteUrl")
	protected String personalSiteUrl = null;
	
	@JsonProperty("isProxyEnabled")
	protected boolean proxyEnabled;

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getAccountPassword()
	{
		return accountPassword;
	}
		
	public String getAppPassword()
	{
		return appPassword;
	}
	
	public String getClientId()
	{
		return this.clientId;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}
	
	public String getAppClientId()
	{
		return this.appClientId;
	}

	public void setAppClientId(String appClientId)
	{
		this.appClientId = appClientId;
	}	

	public String getAppClientSecret()
	{
		return this.appClientSecret;
	}

	public void setAppClientSecret(String appClientSecret)
	{
		this.appClientSecret = appClientSecret;
	}
	
	public String getRefreshToken()
	{
		return this.refreshToken;
	}
	
	public void setRefreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	public String getModernRefreshToken()
	{
		return this.modernRefreshToken;
	}
	
	public void setModernRefreshToken(String modernRefreshToken)
	{
		this.modernRefreshToken = modernRefreshToken;
	}
	
	public String getRegion()
	{
		return this.region;
	}
	
	public void setRegion(String region)
	{
		this.region = region;
	}

	@JsonIgnore
	public String getLocation()
	{
		throw new UnsupportedOperationException("[Office365.AlternateInfo.getLocation] Unsupported");
	}
	
	public Map<String, String> getAltLocations()
	{
		// Creates the map on first access and keeps it, so callers can put entries into the
		// returned map directly. toString reads the field, so it prints null if the map was never
		// set or fetched.
		if (this.altLocations == null)
			this.altLocations = new HashMap<String, String>();

		return this.altLocations;
	}
	
	public boolean isProxyEnabled()
	{
		return this.proxyEnabled;
	}
	public void setProxyEnabled(boolean proxyEnabled)
	{
		this.proxyEnabled = proxyEnabled;
	}
	
	public String toString()
	{
		// Refresh tokens appear as "***" when present and null otherwise; passwords and the app
		// client secret are not printed.
		return "sUsername=" + this.username +
				", sRegion=" + this.region +
				", sClientId=" + this.clientId +
				", sAppClientId=" + this.appClientId +				
				", sRefreshToken=" + (this.refreshToken == null ? null : "***") +
				", sModernRefreshToken=" + (this.modernRefreshToken == null ? null : "***") +
				", mAltLocations=" + this.altLocations +
				", bIsProxyEnabled=" + this.proxyEnabled;
	}
}
