package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

/**
 * Key for the client's login panel background (written for this build in the form of the built section
 * keys; UpdateBranding fills it from the branding colour scheme). Its only state is the background
 * colour AbstractPanelKey holds; unset reads as "" as there.
 */
public class LoginPanelKey
	extends AbstractPanelKey
{
	public LoginPanelKey()
	{
		this("");
	}

	public LoginPanelKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.LoginPanelKey", hexColor);
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof LoginPanelKey)) return false;
		return super.equals(obj);
	}

	public String toString()
	{
		return "LoginPanelKey: Background Color = " + getBgColor();
	}

	public LoginPanelKey clone()
	{
		return (LoginPanelKey)clone(new LoginPanelKey());
	}

	public LoginPanelKey copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof LoginPanelKey)) throw new IllegalArgumentException("[LoginPanelKey.copy] Incompatible type, LoginPanelKey object is required.");

		return (LoginPanelKey)super.copy(key);
	}
}
