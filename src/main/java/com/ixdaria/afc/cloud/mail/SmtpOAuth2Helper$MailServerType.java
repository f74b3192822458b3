// Written for this build: in no file (the v10 nested SmtpOAuth2Helper.MailServerType). The OAuth 2
// mail servers a MailServerConfig is for: the two constants SmtpOAuth2Helper.create switches on
// and 009 TestSmtpConn builds its app settings with (the same names as the built
// cbs...email.EditEmailServerSettingBean$MailServerType stores for these servers).
package com.ixdaria.afc.cloud.mail;

public enum SmtpOAuth2Helper$MailServerType
{
	MS365,
	GMAIL
}
