/*
 * Package-private subclass whose constructor only passes the context to MfaSmsHandler.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.MfaContext;
import com.ixdaria.cbs.MfaSmsHandler;

class MFAUtilsSmsHandler extends MfaSmsHandler
{
	MFAUtilsSmsHandler(MfaContext context)
	{
		super(context);
	}
}
