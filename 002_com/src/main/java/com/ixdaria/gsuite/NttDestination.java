/*
 * S3-API destination of NTT type that always reports path-style addressing and never
 * virtual-hosted addressing.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class NttDestination extends S3ApiDestination
{
	@Override
	public boolean isVirtualHosted()
	{
		return false;
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.NTT.name();
	}

	@Override
	public boolean isPathStyle()
	{
		return true;
	}
}
