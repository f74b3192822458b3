/*
 * Checked base exception for auto-update failures, with an optional message; the check, retry and
 * skip exceptions extend it.
 */
package com.ixdaria.sharepoint;

public class AutoUpdateException extends Exception
{
	/**
     * Creates a new <code>AutoUpdateException</code> instance.
     *
     */
    public AutoUpdateException() {
    	super();
    }

    public AutoUpdateException(String message) {
        super(message);
    }
}
