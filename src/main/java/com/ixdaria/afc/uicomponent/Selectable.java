package com.ixdaria.afc.uicomponent;

/**
 * A control that can be kept from being enabled: while it is not allowed, setEnabled(true)
 * leaves it disabled.
 */
public interface Selectable
{
	void setAllowed(boolean allowed);
}
