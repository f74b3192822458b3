/*
 * Lets a config report whether its settings are complete enough to be used.
 */
package com.ixdaria.sharepoint;

public interface Checkable
{
	boolean isUsable();
}
