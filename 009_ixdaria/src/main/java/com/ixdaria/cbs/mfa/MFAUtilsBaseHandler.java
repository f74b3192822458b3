/*
 * Package-private subclass whose constructor only passes the context to MfaBaseHandler.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.MfaBaseHandler;
import com.ixdaria.cbs.MfaContext;

class MFAUtilsBaseHandler extends MfaBaseHandler
{
	MFAUtilsBaseHandler(MfaContext context)
	{
		super(context);
	}
}
