/*
 * Defers a user profile request to the session helper, returning its InputStream when run.
 */
package com.ixdaria.afc.cloud.obs;

import java.io.InputStream;

class GetUserProfileOperation extends CachedOperation
{
	final String accountId;
	final String userId;
	final String token;
	/**
	 * domain holds scope, locale holds profileDir and flag holds pll; execute passes them back in
	 * those positions.
	 */
	final String domain;
	final String locale;
	final boolean flag;
	final CachedObsStorageService outer;

	GetUserProfileOperation(CachedObsStorageService service, String cloudName,
		String accountId, String userId, String token,
		String domain, String locale,
		boolean flag)
	{
		super(cloudName);

		this.outer = service;
		this.accountId = accountId;
		this.userId = userId;
		this.token = token;
		this.domain = domain;
		this.locale = locale;
		this.flag = flag;
	}

	public InputStream execute()
	{
		return outer.sessionHelper.getUserProfile(accountId, userId, token, domain, locale, flag);
	}

	@Override
	public Object perform()
	{
		return execute();
	}
}
