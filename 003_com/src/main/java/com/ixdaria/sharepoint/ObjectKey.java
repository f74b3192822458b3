/*
 * Pairs a path with the cloud key that S3CompatibleManager.toCloudKey derives from it; two keys
 * are equal when their paths match.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class ObjectKey extends ApplicationType
{
	public ObjectKey(String sPath)
	{
		super(sPath, S3CompatibleManager.toCloudKey(sPath));
	}

	public String getCloudPath()
	{
		return (getCloudKey());
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ObjectKey)) return false;
		
		return (StringUtil.isEqual(getPath(), ((ObjectKey)o).getPath()));
	}
}
