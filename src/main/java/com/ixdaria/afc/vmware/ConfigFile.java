// Written for this build: the loaded .vmx/.vmsd of GuestVM (loadConfig/loadLocalConfig make it from the encoding and the key/value lines read; its callers read getProperties).
package com.ixdaria.afc.vmware;

import java.util.Map;

/**
 * A VMware configuration file as GuestVM reads it: the encoding it was read with and its entries
 * (key -> value, in file order).
 */
public class ConfigFile
{
	private final String encoding;

	private final Map<String, String> properties;

	public ConfigFile(String encoding, Map<String, String> properties)
	{
		this.encoding = encoding;
		this.properties = properties;
	}

	public String getEncoding()
	{
		return encoding;
	}

	public Map<String, String> getProperties()
	{
		return properties;
	}
}
