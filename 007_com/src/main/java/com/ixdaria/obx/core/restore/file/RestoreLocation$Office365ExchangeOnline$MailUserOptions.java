/*
 * Carries one setting for Exchange Online mail restores, the output format, which starts as PST
 * and maps to the JSON key "format".
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonProperty;

/** 
 * <p>MailUserOption: restore options for Office365 Exchange Online mail, holding the output format</p>
 */
public class RestoreLocation$Office365ExchangeOnline$MailUserOptions extends BaseUserOptions
{
	@JsonProperty("format")
	private RestoreLocation$Office365ExchangeOnline$MailUserOptions$Format format = RestoreLocation$Office365ExchangeOnline$MailUserOptions$Format.PST;

	public void setFormat(RestoreLocation$Office365ExchangeOnline$MailUserOptions$Format format)
	{
		this.format = format;
	}

	public RestoreLocation$Office365ExchangeOnline$MailUserOptions$Format getFormat()
	{
		return this.format;
	}

	public String toString()
	{
		// Prints the enum constant's name, e.g. "format=PST" for a new instance.
		return "format=" + this.format.name();
	}
}
