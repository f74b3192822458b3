/*
 * Reports the RPS type on top of the common CloudConfigBase settings, which it passes through
 * unchanged, and carries a recursive flag.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.List;

public class RpsConfig extends CloudConfigBase
{
	private String folder;
	private List files;
	/**
	 * Starts false through default field initialisation; only setRecursive changes it.
	 */
	private boolean recursive;

	public RpsConfig(String endpoint, int port, String bucket, String accessKey, boolean secure, String basePath, String label, ProxyConfig credentials, List extraHeaders)
	{
		super(endpoint, port, bucket, accessKey, secure, basePath, label, credentials, extraHeaders);
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.RPS.name();
	}

	public String getFolder()
	{
		return folder;
	}

	public List getFiles()
	{
		return files;
	}

	public void setRecursive(boolean recursive)
	{
		this.recursive = recursive;
	}

	public boolean isRecursive()
	{
		return recursive;
	}
}
