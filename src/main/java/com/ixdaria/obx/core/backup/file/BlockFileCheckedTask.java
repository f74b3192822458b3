/*
 * Holds a checked block file's name, size and CRC, and turns them into the localized
 * BLOCK_FILE_CHECKED_OK message in the owning generator's locale.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.ObxResources;

class BlockFileCheckedTask extends ErrorInfo
{
	private String fileName;
	private long fileSize;
	private long fileCrc;

	final RequestGenerator owner;

	BlockFileCheckedTask(RequestGenerator oWrapper, String sFileName,
							long nFileSize, long nFileCrc)
		{
		super(oWrapper);
		owner = oWrapper;
		fileName = sFileName;
		fileSize = nFileSize;
		fileCrc = nFileCrc;
	}

	@Override
	protected String getDescription()
		{
		// The CRC is cast to int first, so only its low 32 bits are shown, as unsigned hex:
		// 0x1000000FF prints as ff.
		return ObxResources.resources.getMessage(
			"BLOCK_FILE_CHECKED_OK", owner.backupContext.getLocale(),
			new Object[] {fileName + " (crc=" + Integer.toHexString((int)fileCrc) +
				")", Long.valueOf(fileSize)});
	}
} // end BlockFileCheckedTask class
