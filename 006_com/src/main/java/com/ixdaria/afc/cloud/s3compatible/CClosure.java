/*
 * Path validator that, for any path it is given, reports no relative path and a null base path.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.FilePathValidator;

class CClosure extends FilePathValidator
{
	CClosure(String sPath)
	{
		super(sPath);
	}

	@Override
	public boolean hasRelativePath()
	{
		return false;
	}

	@Override
	public String getBasePath()
	{
		return null;
	}
}
