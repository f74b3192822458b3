/*
 * Checked AutoUpdateException subtype with an optional message; catching it also catches
 * UpdateSkipException.
 */
package com.ixdaria.sharepoint;

public class UpdateRetryException extends AutoUpdateException
{
	public UpdateRetryException() {
    }

    public UpdateRetryException(String message) {
        super(message);
    }
}
