/*
 * Wraps one page request of the Directory user list as a retryable task. The retry handler invokes
 * call, which asks the service for the page chosen by the stored customer id and page token.
 */
package com.ixdaria.cloud;

import com.google.api.services.directory.model.Users;

import java.io.IOException;

class GwsListUsersTask extends RateLimitRetryHandler
{
	final String customerId;
	final String pageToken;
	final GwsService service;

	GwsListUsersTask(GwsService service, String customerId, String pageToken)
	{
		this.service = service;
		this.customerId = customerId;
		this.pageToken = pageToken;
	}

	public Users fetchUsers() throws IOException
	{
		return service.fetchUsers(customerId, pageToken);
	}

	@Override
	public Object call() throws IOException
	{
		return fetchUsers();
	}
}
