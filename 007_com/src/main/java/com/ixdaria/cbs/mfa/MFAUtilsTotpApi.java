/*
 * Package-private subclass of TotpUserApi that only passes its ApiContext to the superclass
 * constructor.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.ApiContext;
import com.ixdaria.cbs.TotpUserApi;

class MFAUtilsTotpApi extends TotpUserApi
{
	MFAUtilsTotpApi(ApiContext apiContext)
	{
		super(apiContext);
	}
}
