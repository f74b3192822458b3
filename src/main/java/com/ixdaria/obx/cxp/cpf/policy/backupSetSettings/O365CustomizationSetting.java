/*
 * Holds one region's Office 365 customization as a key with five values: enable flag, region,
 * client ID, redirect URI and grant-app-permission redirect URI. Each value has a public setter
 * that saves and a private one that doesn't, which the constructor uses. Getters fall back to a
 * default when a value is absent or of the wrong type. The region doubles as the ID, which is how
 * the parent settings key finds its global and china entries.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Office 365 customization of one region: enable flag, client ID and redirect URIs.
 */
public class O365CustomizationSetting extends Key implements IConstant
{
	/**
	 * Default for the client ID and both URIs when they are unset or of the wrong type, so those
	 * getters can return null.
	 */
	private static final String unsetValue = null;
	
	public O365CustomizationSetting()
	{
		this("global");
	}
	
	public O365CustomizationSetting(String region)
	{
		// A region-only setting starts disabled with empty strings, not null, for the client ID
		// and both URIs.
		this(false, region, "", "", "");
	}
	
	public O365CustomizationSetting(boolean enable, String region, String clientID, String redirectURI, String redirectGrantAppPermissionURI)
	{
		super(O365CustomizationSetting.class.getName(), false, true);
		
		// The private setters fill in values with save false, unlike the public setters, which
		// pass true.
		setEnable(enable, false);
		setRegion(region, false);
		setClientID(clientID, false);
		setRedirectURI(redirectURI, false);
		setRedirectGrantAppPermissionURI(redirectGrantAppPermissionURI, false);
	}
	
	public boolean isEnable()
	{
		try {
			// A missing or wrongly typed "enable" value reads as false.
			return getBooleanValue("enable", false);
		} catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}
	
	private void setEnable(boolean enable, boolean save)
	{
		updateValue("enable", enable, save);
	}
	
	public String getRegion()
	{
		try {
			// Falls back to "global" when no region is stored, so getID then also reports
			// "global".
			return getStringValue("region", "global");
		} catch (SettingException$InvalidValueTypeExpt expt) {
			return "global";
		}
	}
	
	public void setRegion(String region)
	{
		setRegion(region, true);
	}
	
	private void setRegion(String region, boolean save)
	{
		updateValue("region", region, save);
	}
	
	public String getClientID()
	{
		try {
			return getStringValue("client-id", unsetValue);
		} catch (SettingException$InvalidValueTypeExpt expt) {
			return unsetValue;
		}
	}
	
	public void setClientID(String clientID)
	{
		setClientID(clientID, true);
	}
	
	private void setClientID(String clientID, boolean save)
	{
		updateValue("client-id", clientID, save);
	}
	
	public String getRedirectGrantAppPermissionURI()
	{
		try {
			return getStringValue(
				"redirect-grant-app-permission-uri",
				unsetValue);
		} catch (SettingException$InvalidValueTypeExpt expt) {
			return unsetValue;
		}
	}
	
	public void setRedirectGrantAppPermissionURI(String redirectGrantAppPermissionURI)
	{
		setRedirectGrantAppPermissionURI(redirectGrantAppPermissionURI, true);
	}
	
	private void setRedirectGrantAppPermissionURI(String redirectGrantAppPermissionURI, boolean save)
	{
		updateValue(
			"redirect-grant-app-permission-uri",
			redirectGrantAppPermissionURI,
			save);
	}
	
	public String getRedirectURI()
	{
		try {
			return getStringValue("redirect-uri", unsetValue);
		} catch (SettingException$InvalidValueTypeExpt expt) {
			return unsetValue;
		}
	}
	
	public void setRedirectURI(String redirectURI)
	{
		setRedirectURI(redirectURI, true);
	}
	
	private void setRedirectURI(String redirectURI, boolean save)
	{
		updateValue("redirect-uri", redirectURI, save);
	}
	
	private int getCustomizableValueIndex()
	{
		return 0;
	}

	@JsonIgnore
	public String getID()
	{
		// The ID is derived from the region, so calling setRegion changes the ID this key reports.
		return getRegion();
	}

	public String toString()
	{
		return "O365 Customization Setting:" + 
				" Enable = " + isEnable() +
				", Region = " + getRegion() +
				", Client ID = " + getClientID() +
				", Redirect URI = " + getRedirectURI() +
				", Redirect Grant App Permission URI = " + getRedirectGrantAppPermissionURI();
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof O365CustomizationSetting)) {
			return false;
		}
		
		O365CustomizationSetting target = (O365CustomizationSetting) o;
		
		// All five values are compared in turn; the string values may be null from the getters, so
		// they go through StringUtil.isEqual.
		if (isEnable() != target.isEnable()) {
			return false;
		} else if (!StringUtil.isEqual(getRegion(), target.getRegion())) {
			return false;
		} else if (!StringUtil.isEqual(getClientID(), target.getClientID())) {
			return false;
		} else if (!StringUtil.isEqual(getRedirectURI(), target.getRedirectURI())) {
			return false;
		} else if (!StringUtil.isEqual(getRedirectGrantAppPermissionURI(), target.getRedirectGrantAppPermissionURI())) {
			return false;
		}
		
		return true;
	}
	
	public O365CustomizationSetting clone()
	{
		// Clones into a default instance, which starts with region "global", disabled and with
		// empty strings.
		return (O365CustomizationSetting) clone(new O365CustomizationSetting());
	}
	
	public O365CustomizationSetting copy(IKey targetNode)
	{
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof O365CustomizationSetting)) {
			throw new IllegalArgumentException("[O365CustomizationSetting.copy] Incompatible type, O365CustomizationSetting object is required.");
		}
		
		return (O365CustomizationSetting) super.copy(targetNode);
	}
	
}
