/*
 * Extends the SOAP retry policy so that retries stop once the owner's logger reports itself
 * disabled. Each scheduled retry also logs a debug message with the delay and reason, and
 * keep-alive is switched off for some API versions.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.RetryPolicy2;

public class AbortableSoapRetryHandler extends SoapRetryHandler implements RetryPolicy2 {
	
	final VMHostVCenter owner;
	
	protected AbortableSoapRetryHandler( VMHostVCenter owner ) {
		super( owner );
		this.owner = owner;
	}
	
	public boolean isAborted() {
		return owner.logger.isDisabled();
	}
	
	@Override
	protected void logRetry( String hint, Throwable e, int bindRetryAfterSeconds ) {
		super.logRetry( hint, e, bindRetryAfterSeconds );
		String message = hint + " - Request will retry in "
				+ String.valueOf(bindRetryAfterSeconds) + " second(s). Reason = "
				+ MessageUtil.getErrorMessage(e, owner.isLogEnabled());
		owner.logger.printDebug( message );
	}
	
	@Override
	public long getRetryAfterMs( final Throwable e, final int attempts, final String hint ) {
		// A negative delay tells callers such as PutConnectionFactory to stop retrying and
		// rethrow.
		if ( isAborted() ) {
			return -1;
		}
		return super.getRetryAfterMs(e, attempts, hint );
	}

	@Override
	public boolean isKeepConnectionAlive() {
		// Returns false when apiVersion is set and VersionUtil.isCompatible accepts it against
		// "7.0.3"; otherwise the base setting applies.
		if ( ( owner.apiVersion != null && VersionUtil.isCompatible( owner.apiVersion, "7.0.3" ) ) ) {
			return false;
		}
		return super.isKeepConnectionAlive();
	}
	
}
