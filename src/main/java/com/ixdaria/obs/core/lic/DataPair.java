// Written for this build (in no file): one name/value entry of a licence usage record (the data list
// of obs.core.lic Record and its User, BSet and Dest rows); members from its callers (009 Record,
// 006 QuotaUsage2, LicenseXml, 007 LicenseInfoXmlWriter).
package com.ixdaria.obs.core.lic;

/**
 * A name and its value, both as given (null allowed); Record writes the values in list order and
 * looks rows up by the "name" entry.
 */
public class DataPair
{
	private final String key;

	private final String value;

	public DataPair(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}
}
