/*
 * A path validator for a root path that reports no path prefix: usesPathPrefix returns false and
 * getPathPrefix returns null.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.FilePathValidator;

class CClosure extends FilePathValidator
{
	CClosure(String rootPath)
	{
		super(rootPath);
	}

	@Override
	public boolean usesPathPrefix() { return false; }

	@Override
	public String getPathPrefix() { return null; }
}
