package com.ixdaria.cloudbacko.ui;

/**
 * A profile's login name split into the name and the logon domain the login screen shows in two
 * fields. JLoginPanel joins them as "name@domain" when the domain field is shown
 * (FeatureFlags.isDomainEnabled), so the split is made at the last '@' only then; with the domain
 * switch off the whole stored name is the login name (an e-mail style name stays whole).
 */
public class LoginNameData
{
	private final String loginName;
	private final String domain;

	public LoginNameData(String name)
	{
		String s = name == null ? "" : name;
		int at = FeatureFlags.isDomainEnabled() ? s.lastIndexOf('@') : -1;
		if (at > 0)
		{
			loginName = s.substring(0, at);
			domain = s.substring(at + 1);
		}
		else
		{
			loginName = s;
			domain = "";
		}
	}

	public String getLoginName()
	{
		return loginName;
	}

	public String getDomain()
	{
		return domain;
	}
}
