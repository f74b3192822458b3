/*
 * Package-private subclass whose constructor only passes the context to MfaPushHandler.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.MfaContext;
import com.ixdaria.cbs.MfaPushHandler;

class MFAUtilsPushHandler extends MfaPushHandler
{
	MFAUtilsPushHandler(MfaContext context)
	{
		super(context);
	}
}
