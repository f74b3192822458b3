/*
 * Builds the B+ tree key for a backed-up file as one string made of a directory flag, the full
 * path and an inverted backup job number, and can rebuild its fields from such a string. A key
 * made from a BackupFile sets its fields first and then calls buildKey. Keys built from a string
 * or read from storage instead go through parseKey. Directories that are not
 * file-system-object-to-dir entries take Long.MAX_VALUE as their job, so their key suffix is "0".
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.PlatformFileUtil;

public class BackupFileSearcher$SearchFileKey extends IBptree$SimpleKey
{
	private String fileName;
	private long backupByJob;
	private boolean isDir = false;
	private boolean isFileSystemObjectToDir = false;
	private String fullPath;

	public BackupFileSearcher$SearchFileKey()
	{
	}

	public BackupFileSearcher$SearchFileKey( BackupFileSearcher$SearchFileKey key )
	{
		super(key);
		fileName = key.fileName;
		backupByJob = key.backupByJob;
		isDir = key.isDir;
		isFileSystemObjectToDir = key.isFileSystemObjectToDir;
		fullPath = key.fullPath;
	}

	public BackupFileSearcher$SearchFileKey( BackupFile backupFile, String backupSetType )
	{
		this.fullPath = backupFile.getFullPath();

		if ( backupFile.getName() == null || backupFile.getName().length() == 0 )
		{
			fileName = backupFile.getFullPath();
		}
		else
		{
			fileName = backupFile.getName();
			if ( backupFile.isDir() && "Microsoft Exchange Mail (MAPI)".equals(backupSetType) )
			{
				// For directories in a "Microsoft Exchange Mail (MAPI)" set, the value from
				// BackupFileSearcher.access$6200 replaces both the file name and the path used in
				// the key.
				fileName = BackupFileSearcher.access$6200(backupFile);
				fullPath = BackupFileSearcher.access$6200(backupFile);
			}
		}
		this.backupByJob = backupFile.getLongBackupJob();
		this.isDir = backupFile.isDir();
		this.isFileSystemObjectToDir = backupFile.isFileSystemObjectToDir();

		// Directories get the maximum job value
		if (this.isDir && !this.isFileSystemObjectToDir)
		{
			this.backupByJob = Long.MAX_VALUE;
		}

		setKey(buildKey());
	}


	public BackupFileSearcher$SearchFileKey( String searchKeyName )
	{
		super(searchKeyName);
		parseKey(searchKeyName);
	}

	public String getFileName()
	{
		return fileName;
	}

	public long getBackupByJob()
	{
		return backupByJob;
	}

	public boolean getIsDir()
	{
		return isDir;
	}

	public boolean getIsFileSystemObjectToDir()
	{
		return isFileSystemObjectToDir;
	}

	public String getFullPath()
	{
		return fullPath;
	}

	@Override
	public int parseBytes( byte[] ab, int iOffset, int iLength )
	{
		int result = super.parseBytes(ab, iOffset, iLength);
		// After the base class reads the raw key string, parseKey refills the derived fields so
		// the getters match what was stored.
		parseKey(super.getKey());
		return result;
	}

	@Override
	public int compareTo( Object obj )
	{
		BackupFileSearcher$SearchFileKey that = (BackupFileSearcher$SearchFileKey)obj;

		// Identical key strings compare equal. Otherwise the full paths decide, and for the same
		// path the larger backupByJob sorts first: jobs 9 and 4 on one path give -1 for the job-9
		// key.
		int nResult = this.getKey().compareTo(that.getKey());
		if ( nResult == 0 )
		{
			return nResult ;
		}
		nResult = this.fullPath.compareTo( that.getFullPath() );
		if ( nResult != 0 )
		{
			return nResult ;
		}
		if ( that.getBackupByJob() > this.backupByJob )
		{
			return 1;
		}
		else if ( that.getBackupByJob() == this.backupByJob )
		{
			return 0;
		}
		else
		{
			return -1;
		}

	}

	@Override
	public BackupFileSearcher$SearchFileKey clone()
	{
		return copy();
	}

	@Override
	public BackupFileSearcher$SearchFileKey copy()
	{
		return new BackupFileSearcher$SearchFileKey(this);
	}

	// Key format: <"0" for directory, "1" otherwise>+<full path>+<Long.MAX_VALUE - backupByJob>
	private String buildKey()
	{
		String str = isDir ? "0" : "1";
		str += '+';
		str += fullPath;
		str += '+';
		// Example: a file "/a/b.txt" with job 5 gives "1+/a/b.txt+9223372036854775802". The "0"
		// prefix makes directory keys sort before file keys.
		str += new Long(Long.MAX_VALUE-backupByJob).toString();
		return str;
	}

	private void parseKey( String key )
	{
		int posA = key.indexOf('+');
		int posB = key.lastIndexOf('+');
		// The first and last '+' are used as delimiters, so a path that itself contains '+' is
		// still recovered whole.
		isDir = key.substring(0, posA).equals("0");
		fullPath = key.substring(posA+1, posB);
		// fileName is set to the parent path of fullPath, not to the value the BackupFile-based
		// constructor stores.
		fileName = PlatformFileUtil.getParentPath(fullPath);
		backupByJob = Long.MAX_VALUE-Long.parseLong(key.substring(posB+1));
	}    
}
