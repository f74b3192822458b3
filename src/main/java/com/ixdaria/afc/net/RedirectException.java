// Written for this build: a 302 answer with a Location header (HttpClient2 throws it, CbkGoService answers FOUND with its message); members taken from the callers.
package com.ixdaria.afc.net;

/**
 * The server answered with a redirect; the message is the Location it named.
 */
public class RedirectException extends NetworkException
{
	private static final long serialVersionUID = 1L;

	private final String location;

	public RedirectException(String location)
	{
		super(location);
		this.location = location;
	}

	/** The Location of the answer. */
	public String getLocation()
	{
		return location;
	}
}
