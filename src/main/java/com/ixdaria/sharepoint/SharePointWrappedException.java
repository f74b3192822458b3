/*
 * Carries a message and cause only; the title is null and both codes stay -1.
 */
package com.ixdaria.sharepoint;

public class SharePointWrappedException extends SharePointException
{
	public SharePointWrappedException(String message, Throwable t) {
		super(message, t);
	}
}
