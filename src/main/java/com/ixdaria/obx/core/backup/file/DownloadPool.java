// Written for this build (in no file): the download pool 007 RemoteBDB.init hands to download(pool) before it opens the index;
// only its constructor is used (the label of the downloads, e.g. the index of job 'Current').
package com.ixdaria.obx.core.backup.file;

public class DownloadPool
{
	private final String label;

	public DownloadPool(String label)
	{
		this.label = label;
	}

	@Override
	public String toString()
	{
		return label;
	}
}
