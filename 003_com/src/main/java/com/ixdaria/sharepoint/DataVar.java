/*
 * Base for variable-size values; each one can hand back its DataReader.
 */
package com.ixdaria.sharepoint;

public abstract class DataVar
{
	public abstract DataReader getReader();
}
