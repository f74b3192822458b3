// Stand-in for the Microsoft sign-in environment (in no file): the Microsoft cloud a connection signs in to, by its environment name. A sign-in service is not rebuilt, so it names no app registration. Members as GraphService calls them.
package com.ixdaria.afc.cloud.office365.exchange;

public class AppEnvironment
{
	public static AppEnvironment forName(String name)
	{
		return new AppEnvironment();
	}

	/** The Exchange application id of this environment: none in this build. */
	public String getExchangeAppId()
	{
		return null;
	}
}
