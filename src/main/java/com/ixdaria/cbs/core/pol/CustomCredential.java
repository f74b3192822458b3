package com.ixdaria.cbs.core.pol;

/**
 * Holds one credential read from a system property. The no-argument form is disabled with an empty
 * value, and getValue() returns the value as given.
 */
public class CustomCredential
{
	private boolean enabled;

	private String value;

	public CustomCredential()
	{
		this(false, "");
	}

	public CustomCredential(boolean enabled, String value)
	{
		this.enabled = enabled;
		this.value = value;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public String getValue()
	{
		return value;
	}

	/**
	 * Resolves the custom credential for the given version
	 * @param version - The version of API client
	 * @return The custom credential value if the version is null or "2"; otherwise, an empty string
	 */
	public String resolve(String version)
	{
		if (version == null)
		{
			return value;
		}
		// Other versions get empty credentials
		return "2".equals(version) ? value : "";
	}
}
