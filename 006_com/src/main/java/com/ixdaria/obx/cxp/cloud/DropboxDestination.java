/*
 * Holds one Dropbox backup destination as a settings key, storing an app folder name and an access
 * token next to the user ID and display name set through the OAuth2 base class. Every public
 * constructor funnels into the protected one with this class's full name as the namespace, which
 * is the name validate insists on. getAccessInfo combines the stored values with a caller's
 * password and proxy settings into a DropboxAccessInfo, and setAccessInfo writes such an object
 * back into the settings. Cloning fills a blank instance from the no-argument constructor through
 * the base clone.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class DropboxDestination extends OAuth2CloudStorageDestination
{
	public DropboxDestination()
	{
		// A blank destination gets the current time in milliseconds, as text, for its ID and an
		// access info holding only nulls; clone() uses this constructor to make its target.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new DropboxAccessInfo(null, null, null, null), false);
	}

	public DropboxDestination(String destID, String name, String userID, String userDisplayName, DropboxAccessInfo dai, boolean isUseProxy)
	{
		this("com.ixdaria.obx.cxp.cloud.DropboxDestination", destID, name, userID, userDisplayName, dai, isUseProxy, new Statistics(), "");
	}

	public DropboxDestination(String destID, String name, String userID, String userDisplayName, DropboxAccessInfo dai, boolean isUseProxy, Statistics statistics, String appSecrect)
	{
		this("com.ixdaria.obx.cxp.cloud.DropboxDestination", destID, name, userID, userDisplayName, dai, isUseProxy, statistics, appSecrect);
	}

	/**
	 * Subclasses can pass their own namespace here, but validate below throws unless the key name
	 * is exactly this class's full name.
	 */
	protected DropboxDestination(String namespace, String destID, String name, String userID, String userDisplayName, DropboxAccessInfo dai, boolean isUseProxy, Statistics statistics, String appSecrect)
	{
		super(namespace, destID, name, dai, isUseProxy, statistics, appSecrect);
		setUserID(userID);
		setUserDisplayName(userDisplayName);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.Dropbox.name();
	}
	
	public String getAppFolderName()
	{
		try
		{
			// Returns null, not an empty string, when the stored value can't be read as a string,
			// so callers must cope with null.
			return getStringValue("app-folder-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setAppFolderName(String appFolderName)
	{
		updateValue("app-folder-name", appFolderName);
	}
	
	@Override
	protected String getTokenTag() 
	{
		return "access-token";
	}

	@Override
	public IAccessInfo getAccessInfo(String encryptPassword, ProxySettings proxySettings)
	{
		// The proxy is resolved from the given settings by getEffectiveProxyInfo; the new access
		// info gets the app folder name first and the token second.
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		return new DropboxAccessInfo(getAppFolderName(), getToken(), encryptPassword, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo appDet) 
	{
		// Anything that is not a DropboxAccessInfo, null included, is rejected before any stored
		// value changes.
		if (!(appDet instanceof DropboxAccessInfo))
			throw new IllegalArgumentException("[DropboxDestination.setAccessInfo] Incompatible type, IAccessInfo.Dropbox object is required.");

		DropboxAccessInfo dropbox = (DropboxAccessInfo)appDet;
		// The access info's app key becomes the stored app folder name, and its app secret becomes
		// the stored token.
		setAppFolderName(dropbox.getAppKey());
		setToken(dropbox.getAppSecret());
	}

    @Override
    public void validate() throws SettingException 
    {
    	if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.DropboxDestination"))
    		throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.DropboxDestination");
    }
    
	@Override
	public boolean equals(Object obj)
	{
		// Null or another destination type is unequal; past the base class checks, only the app
		// folder name is compared here.
		if (!(obj instanceof DropboxDestination))
			return false;
		
		if (!super.equals(obj))
			return false;
		
		DropboxDestination other = (DropboxDestination)obj;
		
		if (!StringUtil.areEqual(getAppFolderName(), other.getAppFolderName()))
			return false;
			
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Dropbox Destination: ID = ").append(getID());
		sb.append(", Name = ").append(getName());
		sb.append(", User ID = ").append(getUserID());
		sb.append(", User Display Name = ").append(getUserDisplayName());
		sb.append(", App Folder Name = ").append(getAppFolderName());
		sb.append(", Access Token = ").append(getToken());
		sb.append(", Is using proxy = ").append(isUsingProxy());
		sb.append(", Statistics = [").append(toString(getStatistics())).append("]");

		return sb.toString();
	}

	@Override
	public DropboxDestination clone()
	{
		return this.clone(new DropboxDestination());
	}

	@Override
	public DropboxDestination clone(AbstractDestination destination)
	{
		// A null target falls back to a fresh blank instance, and a target of another destination
		// type throws, so the copy never lands in a different class.
		if (destination == null)
			return this.clone();

		if (!(destination instanceof DropboxDestination))
			throw new IllegalArgumentException("[DropboxDestination.clone] Incompatible type, DropboxDestination object is required.");

		DropboxDestination cloned = (DropboxDestination)destination;
		super.clone(cloned);
		
		return cloned;
	}	
	
	@Override
	public boolean isCloud(IConstant$Cloud cloudType)
	{
		// Compares by enum constant name, so a null type gives false instead of a
		// NullPointerException.
		return cloudType == null ? false : IConstant$Cloud.Dropbox.name().equals(cloudType.name());
	}
}
