/*
 * Package-private subclass of MfaUserApi that only passes its ApiContext to the superclass
 * constructor.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.ApiContext;
import com.ixdaria.cbs.MfaUserApi;

class MFAUtilsUserApi extends MfaUserApi
{
	MFAUtilsUserApi(ApiContext apiContext)
	{
		super(apiContext);
	}
}
