/*
 * Defers a user policy request to the session helper, returning its InputStream when run.
 */
package com.ixdaria.afc.cloud.obs;

import java.io.InputStream;

class GetUserPolicyOperation extends CachedOperation
{
	/**
	 * accountId, userId and token hold accessToken, accessKey and token in that order and reach
	 * getUserPolicy unchanged.
	 */
	final String accountId;
	final String userId;
	final String token;
	final CachedObsStorageService outer;

	GetUserPolicyOperation(CachedObsStorageService service, String cloudName,
		String accountId, String userId, String token)
	{
		super(cloudName);

		this.outer = service;
		this.accountId = accountId;
		this.userId = userId;
		this.token = token;
	}

	public InputStream execute()
	{
		return outer.sessionHelper.getUserPolicy(accountId, userId, token);
	}

	@Override
	public Object perform()
	{
		return execute();
	}
}
