package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

/**
 * Key for the client's main panel background (written for this build in the form of the built section
 * keys; UpdateBranding fills it from the branding colour scheme). Its only state is the background
 * colour AbstractPanelKey holds; unset reads as "" as there.
 */
public class MainPanelKey
	extends AbstractPanelKey
{
	public MainPanelKey()
	{
		this("");
	}

	public MainPanelKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.MainPanelKey", hexColor);
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof MainPanelKey)) return false;
		return super.equals(obj);
	}

	public String toString()
	{
		return "MainPanelKey: Background Color = " + getBgColor();
	}

	public MainPanelKey clone()
	{
		return (MainPanelKey)clone(new MainPanelKey());
	}

	public MainPanelKey copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof MainPanelKey)) throw new IllegalArgumentException("[MainPanelKey.copy] Incompatible type, MainPanelKey object is required.");

		return (MainPanelKey)super.copy(key);
	}
}
