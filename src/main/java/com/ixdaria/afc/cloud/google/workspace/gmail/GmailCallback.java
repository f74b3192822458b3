/*
 * Gmail-specific callback base: an HTTP 400 whose JSON error carries the failedPrecondition reason
 * becomes a retry decision with an extended message, and every other exception goes to
 * GoogleCallback's translation. It also holds one shared no-op callback.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;

public abstract class GmailCallback<V> extends GoogleCallback<V>
{
	public static final GmailCallback<Void> NULL_CALLBACK = new NullCallback();
	
	@Override
	protected Exception translateException( Exception pException)
	{
		if ( pException instanceof HttpResponseException)
		{
			HttpResponseException lException = ( HttpResponseException) pException;
			int lStatusCode = lException.getStatusCode();
			// For a 400 the message reads like "<original> (HTTP code 400: Bad Request)", and the
			// JSON message is appended below when one is found.
			String lMessage = pException.getMessage() + " (HTTP code " + lStatusCode + ": " + lException.getStatusMessage() + ")";
			
			if ( lStatusCode == IConstant.GeneralHttpErrorStatus.BadRequest.getCode())
			{
				// A 400 without a failedPrecondition JSON error falls through to the base
				// translation.
				GoogleJsonResponseException lJsonException = findJsonErrorResponse( lException, ErrorReason.failedPrecondition);
				
				if ( lJsonException != null)
					return buildRetryDecision( lException, lMessage + " Json message: " + lJsonException.getMessage(), true);
			}
		}

		return super.translateException( pException);
	}
}
