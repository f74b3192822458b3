/*
 * Wraps a BackupFile and a File as one composite value. equals compares both fields and hashCode
 * hashes the same pair, which keeps the two consistent for hash-based collections.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;

import java.io.File;
import java.util.Objects;

public class BackupFileKey2
{
	private BackupFile bf;
	private File f;

	public BackupFile getBackupFile()
	{
		return bf;
	}

	public File getFile()
	{
		return f;
	}

	@Override
	public boolean equals(Object o)
	{
		BackupFileKey2 bfk = (BackupFileKey2)o;
		return (this.getBackupFile().equals(bfk.getBackupFile()) && this.getFile().equals(bfk.getFile()));
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getBackupFile(), getFile());
	}
}
