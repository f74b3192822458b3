// Written for this build: the kinds of e-mail server an SMTP setting can be (callers compare a setting's stored type with
// these names): CUSTOMIZE (a server set up by hand), MS365 and GMAIL (OAuth 2 mail servers). Names taken from the callers.
package com.ixdaria.cbs.system.config.email;

public enum EditEmailServerSettingBean$MailServerType
{
	CUSTOMIZE,
	MS365,
	GMAIL
}
