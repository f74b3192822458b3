/*
 * UpdateRetryException subtype with an optional message; a retry handler receives it unless this
 * type is caught first.
 */
package com.ixdaria.sharepoint;

public class UpdateSkipException extends UpdateRetryException
{
	public UpdateSkipException() {
    }

    public UpdateSkipException(String message) {
        super(message);
    }
}
