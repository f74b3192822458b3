/*
 * Supplies directory listings for the cache layer by forwarding each createNode request to
 * FtpManager.listFiles, with its update and recursive flags both set to true.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

class FtpLister extends CloudCache
{
	final FtpManager ftp;

	FtpLister(FtpManager ftp, AbstractCachedCloudManager storage, Class type, boolean refresh)
	{
		super(storage, type, refresh);
		this.ftp = ftp;
	}

	/**
	 * The token fills the order slot of FtpManager.listFiles, but that method builds its listing
	 * from parent and the two include flags alone, so token, descending, prefix and filter do not
	 * change the result.
	 */
	protected ListConsumer listFiles(final String token, final String parent, final boolean includeFiles, final boolean includeFolders, final boolean descending, final String prefix, final FileListOption filter)
	{
		return ftp.listFiles(parent, includeFiles, includeFolders, true, true, token, descending, prefix, filter);
	}

	@Override
	protected FileAttributeIterator createNode(final String token, final String parent, final boolean includeFiles, final boolean includeFolders, final boolean descending, final String prefix, final FileListOption filter)
	{
		return listFiles(token, parent, includeFiles, includeFolders, descending, prefix, filter);
	}
}
