package com.ixdaria.sharepoint;

/**
 * An exception that gives its message with the cause's text joined on (getMessage) and without it
 * (getPlainMessage).
 */
public interface MessageProvider
{
	String getMessage();

	String getPlainMessage();
}
