package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.ICloudFileSystem;
import com.ixdaria.cbs.FileListIterator;
import com.ixdaria.cbs.UsageReport;

import java.io.File;

class OneDriveFileIteratorFactory extends UsageReport
{
	final OneDriveManager manager;

	/**
	 * The file system goes to UsageReport, while the manager is kept for createIterator().
	 */
	OneDriveFileIteratorFactory(OneDriveManager cloudManager, ICloudFileSystem iterator, Class iDriver, File keystoredir)
	{
		super(iterator, iDriver, keystoredir);
		this.manager = cloudManager;
	}

	// The iterator is always created on the OneDrive manager, not on the given file system.
	@Override
	protected FileListIterator createIterator(ICloudFileSystem iterator, String userHome, boolean addMapperForAES, boolean clear)
	{
		return new OneDriveGzipFileIterator(manager, userHome, addMapperForAES, clear);
	}
}
