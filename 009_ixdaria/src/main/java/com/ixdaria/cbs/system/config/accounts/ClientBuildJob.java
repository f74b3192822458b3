/*
 * Runs a client build by copying its inherited settings and its build key into a new
 * ClientBuildRequest and running that request within the same call.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;

import java.util.Locale;

class ClientBuildJob extends ClientBuildThreadBase
{
	private final String buildKey;
	
	public ClientBuildJob(Locale locale, Admin admin, String accountName, String description, Admin sysAdmin, EditClientBuildOptionsBean options, String hostname, String buildKey)
	{
		super(locale, admin, accountName, description, sysAdmin, options, hostname);
		this.buildKey = buildKey;
	}
	
	@Override
	public void run()
	{
		// Each call to run builds a fresh request from the inherited fields plus the build key and
		// runs it synchronously.
		ClientBuildRequest request = new ClientBuildRequest(locale, admin, accountName, description, sysAdmin, options, hostname, buildKey);
		request.run();
	}

}
