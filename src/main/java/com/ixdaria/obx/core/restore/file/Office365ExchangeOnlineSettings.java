/*
 * Office 365 settings typed for an Exchange Online restore; the class adds no fields or behaviour
 * to Office365Settings.
 */
package com.ixdaria.obx.core.restore.file;

@SuppressWarnings("serial")
public class Office365ExchangeOnlineSettings extends Office365Settings
{
	public Office365ExchangeOnlineSettings()
	{

	}
}
