package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;

import java.util.List;

/**
 * Look-and-feel key that holds one sub key per client panel (login, main), in the form of the built
 * SectionKey: each panel is found by its class among the sub keys (written for this build).
 */
public class PanelKey
	extends Key
{
	public PanelKey()
	{
		this(new LoginPanelKey(), new MainPanelKey());
	}

	/** A null argument leaves that panel unset; its getter then returns a new default key. */
	public PanelKey(LoginPanelKey login, MainPanelKey main)
	{
		super("com.ixdaria.obx.ui.lookandfeel.PanelKey");

		setLoginPanelKey(login);
		setMainPanelKey(main);
	}

	public LoginPanelKey getLoginPanelKey()
	{
		List list = getSubKeys(LoginPanelKey.class);
		return !list.isEmpty() ? (LoginPanelKey)list.get(0) : new LoginPanelKey();
	}

	public void setLoginPanelKey(LoginPanelKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public MainPanelKey getMainPanelKey()
	{
		List list = getSubKeys(MainPanelKey.class);
		return !list.isEmpty() ? (MainPanelKey)list.get(0) : new MainPanelKey();
	}

	public void setMainPanelKey(MainPanelKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public String toString()
	{
		return "Panel Key: Login Panel Key = [" + toString(getLoginPanelKey()) + "], Main Panel Key = [" + toString(getMainPanelKey()) + "]";
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof PanelKey)) return false;
		PanelKey keyObj = (PanelKey)obj;

		if(!Key.isEqual(getLoginPanelKey(), keyObj.getLoginPanelKey())) return false;
		if(!Key.isEqual(getMainPanelKey(), keyObj.getMainPanelKey())) return false;

		return true;
	}

	public PanelKey clone()
	{
		return (PanelKey)clone(new PanelKey());
	}

	public PanelKey copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof PanelKey)) throw new IllegalArgumentException("[PanelKey.copy] Incompatible type, PanelKey object is required.");

		return (PanelKey)super.copy(key);
	}
}
