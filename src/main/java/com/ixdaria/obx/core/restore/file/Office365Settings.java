/*
 * Alternate-destination settings for an Office 365 restore: user name, account and app passwords,
 * client IDs and app secret, two refresh tokens, region, location, an extra string and a proxy
 * flag. setFromDestination fills most of them from an Office365ExchangeOnlineDestination, while
 * location and extra change only through their own setters. The Exchange Online and SharePoint
 * subclasses add nothing, so they differ from this class only in type.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

@SuppressWarnings("serial")
public class Office365Settings extends AlternateInfo
{
	protected String userName;
	protected String accountPassword;
	protected String appPassword;
	protected String clientId;
	protected String appClientId;
	protected String appClientSecret;
	protected String refreshToken;
	protected String modernRefreshToken;
	protected String region;
	protected String location;
	/**
	 * Only setExtra changes this field, and neither toString nor setFromDestination reads it.
	 */
	protected String extra = null;
	protected boolean proxyEnabled;

	public Office365Settings()
	{

	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	
	public String getAccountPassword() {
		return accountPassword;
	}

	public void setAccountPassword(String accountPassword) {
		this.accountPassword = accountPassword;
	}

	public String getAppPassword()
	{
		return appPassword;
	}

	public void setAppPassword(String appPassword)
	{
		this.appPassword = appPassword;
	}

	public String getClientId()
	{
		return clientId;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}

	public String getAppClientId() {
		return appClientId;
	}

	public void setAppClientId(String appClientId) {
		this.appClientId = appClientId;
	}

	public String getAppClientSecret() {
		return appClientSecret;
	}

	public void setAppClientSecret(String appClientSecret) {
		this.appClientSecret = appClientSecret;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	public String getModernRefreshToken()
	{
		return modernRefreshToken;
	}

	public void setModernRefreshToken(String modernRefreshToken)
	{
		this.modernRefreshToken = modernRefreshToken;
	}
	
	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}
	
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public boolean isProxyEnabled()
	{
		return proxyEnabled;
	}

	public void setProxyEnabled(boolean proxyEnabled)
	{
		this.proxyEnabled = proxyEnabled;
	}

	/**
	 * Each field is overwritten. A null destination sets all nine strings to null and turns the
	 * proxy off, so a null call resets the credentials. Location and extra keep their values
	 * either way.
	 */
	public void setFromDestination(Office365ExchangeOnlineDestination destination) {
		setUserName(destination != null ? destination.getUserName() : null);
		setAccountPassword(destination != null ? destination.getAccountPassword() : null);
		setAppPassword(destination != null ? destination.getAppPassword() : null);
		setClientId(destination != null ? destination.getClientId() : null);
		setAppClientId(destination != null ? destination.getAppClientId() : null);
		setAppClientSecret(destination != null ? destination.getAppClientSecret() : null);
		setRefreshToken(destination != null ? destination.getRefreshToken() : null);
		setModernRefreshToken(destination != null ? destination.getModernRefreshToken() : null);
		setRegion(destination != null ? destination.getRegion() : null);
		setProxyEnabled(destination != null ? destination.isUsingProxy() : false);
	}

	@Override
	public String toString() {
		// Both refresh tokens are masked with StringUtil.maskLongKeyPartially, and the passwords,
		// the app client secret and extra are left out of the text entirely.
		return "sUsername=" + userName + ", sRegion=" + region + ", sClientId=" + clientId +
			   ", sAppClientId=" + appClientId + ", sRefreshToken=" + StringUtil.maskLongKeyPartially(refreshToken) +
			   ", sModernRefreshToken=" + StringUtil.maskLongKeyPartially(modernRefreshToken) + ", sLocation=" + location +
			   ", bIsProxyEnabled=" + proxyEnabled;
	}
}
