/*
 * Provides the send step of a client build: sendBuildRequest passes the admin's name and password,
 * account names, description, zip path, timestamp, product and build key to the ClientBuildService
 * and returns its reply.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.cbs.ClientBuildService;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;

import java.util.Locale;

public class ClientBuildRequest extends ClientBuildTaskBase
{
	private final String buildKey;
	
	public ClientBuildRequest(Locale locale, Admin admin, String accountName, String description, Admin sysAdmin, EditClientBuildOptionsBean options, String hostname, String buildKey)
	{
		super(locale, admin, accountName, description, sysAdmin, options, hostname);
		this.buildKey = buildKey;
	}

	@Override
	protected String sendBuildRequest(ClientBuildService service, Admin admin, String accountName, String description, String zipPath, long timestamp, Product product)
	{
		// Both account names are sent: first the stored field this.accountName, then the
		// accountName parameter, followed by two fixed string values and the stored build key.
		return service.requestBuild(admin.getName(), admin.getPwd(), this.accountName, accountName, description, zipPath, timestamp, "10", "1.0.24", buildKey, product);
	}
}
