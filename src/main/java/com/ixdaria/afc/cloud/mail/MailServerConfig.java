/*
 * Settings for one OAuth mail provider: type picks the helper subclass in SmtpOAuth2Helper.create,
 * and the other fields feed that helper's URLs and token requests.
 */
package com.ixdaria.afc.cloud.mail;

public class MailServerConfig
{
	public final SmtpOAuth2Helper$MailServerType type;
	
	public final String clientId, clientSecret, redirectUri, authorityUrl, resourceHost;
	
	public MailServerConfig(SmtpOAuth2Helper$MailServerType type, String clientId, String clientSecret, String redirectUri, String authorityUrl)
	{
		// resourceHost defaults to empty; MS365OAuth2Helper puts it into its scopes,
		// GmailOAuth2Helper does not read it.
		this(type, clientId, clientSecret, redirectUri, authorityUrl, "");
	}

	public MailServerConfig(SmtpOAuth2Helper$MailServerType type, String clientId, String clientSecret, String redirectUri, String authorityUrl, String resourceHost)
	{
		this.type = type;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.redirectUri = redirectUri;
		this.authorityUrl = authorityUrl;
		this.resourceHost = resourceHost;
		
	}
}
