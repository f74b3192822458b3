// Written for this build: the error a destination's validateCloudAccessInfo(Locale) raises when its cloud access (OAuth
// authorization) is no longer valid; CbsConfig, cbs.system.config.Index and the 008 backup set panel catch it around
// calls that declare no checked exception, so it is unchecked.
package com.ixdaria.obx.cxp.cloud;

public class InvalidCloudAuthException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public InvalidCloudAuthException(String message)
	{
		super(message);
	}
}
