/*
 * Holds a backup file reference with a contains-V2-chunks flag and an IOException for a caller to
 * read back. The constructor sets only the file, and there are no setters, so the flag stays false
 * and the exception stays null.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;

/**
 * This class is used to pass checkIfdV3ContainsV2Chunks as result.
 *
 */
public class CheckIFDv3Result
	{
	private boolean containsV2Chunks = false;
	private Object backupFile = null;
	private IOException exception = null;

	public CheckIFDv3Result( Object backupFile )
		{
		this.backupFile = backupFile;
		}

	public boolean isContainsV2Chunks()
		{
		return containsV2Chunks;
		}

	public IOException getException()
		{
		return exception;
		}

	@Override
	public String toString()
		{
		return "[CheckIFDv3ContainsV2ChunksContainer] oBackupFile=" + backupFile;
		}

	}
