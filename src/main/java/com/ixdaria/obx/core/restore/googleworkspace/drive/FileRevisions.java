/*
 * Pairs the JSON backup file and the content backup file of one Drive revision under a name.
 * addFile keeps the last file seen of each of those two types and ignores any other type.
 * lastModifiedComparator orders groups by the content file's modified time.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;

import java.util.Comparator;

public class FileRevisions implements NonRetryableErrors
{

	private final String name;
	private BackupFile revisionJson;
	private BackupFile revisionContent;

	/**
	 * Compares by the last modified time of the revision content.
	 */
	public static final Comparator<FileRevisions> lastModifiedComparator = ( o1, o2 ) -> {
		BackupFile revisionContent1 = o1.getRevisionContent();
		BackupFile revisionContent2 = o2.getRevisionContent();

		if ( revisionContent1 == null && revisionContent2 == null )
		{
			return 0;
		}
		// A group without content sorts before every group with content, and two groups without
		// content compare equal.
		if ( revisionContent1 == null )
		{
			return -1;
		}
		if ( revisionContent2 == null )
		{
			return 1;
		}
		// Example: content times 1000 and 2000 give a negative result, so the older revision sorts
		// first.
		return Long.compare( revisionContent1.getLongLastModified(), revisionContent2.getLongLastModified() );
	};

	public FileRevisions( String name )
	{
		this.name = name;
	}

	public void addFile( BackupFile bf )
	{
		String extType = bf.getExtType();
		if ( "DRIVE_REVISION_JSON".equals( extType ) )
		{
			this.revisionJson = bf;
		}
		else if ( "DRIVE_REVISION_CONTENT".equals( extType ) )
		{
			this.revisionContent = bf;
		}
	}

	public String getName()
	{
		return name;
	}

	public BackupFile getRevisionJson()
	{
		return revisionJson;
	}

	public BackupFile getRevisionContent()
	{
		return revisionContent;
	}
}
