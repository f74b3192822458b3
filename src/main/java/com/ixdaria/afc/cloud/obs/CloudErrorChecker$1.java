/*
 * Path validator that works without a path prefix: it reports that no prefix is used and returns
 * null for it.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.FilePathValidator;

class CloudErrorChecker$1 extends FilePathValidator
{
	CloudErrorChecker$1(final String name)
	{
		super(name);
	}

	@Override
	public boolean usesPathPrefix()
	{
		return false;
	}

	@Override
	public String getPathPrefix()
	{
		return null;
	}
}
