/*
 * FilePathValidator variant for S3 paths that reports no relative path and a null base path.
 */
package com.ixdaria.afc.cloud.s3aws4;

import com.ixdaria.afc.cloud.FilePathValidator;

class CClosure extends FilePathValidator
{
	CClosure(String sInvalidFileName)
	{
		super(sInvalidFileName);
	}

	@Override
	public boolean hasRelativePath()
	{
		return false ;
	}

	@Override
	public String getBasePath()
	{
		return null;
	}
}
