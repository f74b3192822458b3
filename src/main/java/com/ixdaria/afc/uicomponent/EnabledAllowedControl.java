package com.ixdaria.afc.uicomponent;

/**
 * A control whose enabling can be withheld: while setEnabledAllowed(false) holds, it stays
 * disabled whatever setEnabled asks.
 */
public interface EnabledAllowedControl
{
	void setEnabledAllowed(boolean enabledAllowed);
}
