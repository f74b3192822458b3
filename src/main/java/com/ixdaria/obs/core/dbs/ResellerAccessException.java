// Written for this build: a reseller's request the redirector set-up does not allow; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * A reseller (or an administrator when a reseller exists) asked for what the redirector set-up does not allow. The source is the object that checked it.
 */
public class ResellerAccessException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final transient Object source;

	public ResellerAccessException(Object source)
	{
		super("[ResellerAccessException] Access denied to reseller");
		this.source = source;
	}

	public Object getSource()
	{
		return source;
	}
}
