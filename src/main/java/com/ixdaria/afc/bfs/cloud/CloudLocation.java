/*
 * Ties a CloudStorage to a remote path and a local path. All three are set in the constructor and
 * only read afterwards.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.cloud.CloudStorage;

public class CloudLocation
{
	private CloudStorage cloud;
	private String remotePath;
	private String localPath;

	public CloudLocation(CloudStorage cloud, String remotePath, String localPath)
	{
		this.cloud = cloud;
		this.remotePath = remotePath;
		this.localPath = localPath;
	}
	
	public CloudStorage getCloud()
	{
		return cloud;
	}
	
	public String getRemotePath()
	{
		return remotePath;
	}
	
	public String getLocalPath()
	{
		return localPath;
	}
}
