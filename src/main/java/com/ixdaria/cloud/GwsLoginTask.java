/*
 * Wraps a Directory lookup of one user by email as a retryable task; call delegates to the
 * service's fetchUser and returns the User record.
 */
package com.ixdaria.cloud;

import com.google.api.services.directory.model.User;

import java.io.IOException;

class GwsLoginTask extends RateLimitRetryHandler
{
	final String email;
	final GwsService service;

	GwsLoginTask(GwsService service, String email)
	{
		this.service = service;
		this.email = email;
	}

	public User fetchUser() throws IOException
	{
		return service.fetchUser(email);
	}

	@Override
	public Object call() throws IOException
	{
		return fetchUser();
	}
}
