/*
 * Package-private subclass of MfaDeviceApi that only passes its ApiContext to the superclass
 * constructor.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.ApiContext;
import com.ixdaria.cbs.MfaDeviceApi;

class MFAUtilsDeviceApi extends MfaDeviceApi
{
	MFAUtilsDeviceApi(ApiContext apiContext)
	{
		super(apiContext);
	}
}
