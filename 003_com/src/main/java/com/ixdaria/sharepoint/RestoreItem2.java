package com.ixdaria.sharepoint;

public class RestoreItem2 extends RestoreItemBase
{
	/**
	 * The RestoreFileSet passed in. It is handed to restoreNonIfd and restoreAsStream.
	 */
	protected final RestoreFileSet restoreTask;

	/**
	 * Constructs a new instance of RestoreItem2 with the given fileSet.
	 * 
	 * @param fileSet The fileSet to restore.
	 */
	protected RestoreItem2(ParticipantNode fileSet, RestoreFileSet restoreFileSet)
	{
		super(fileSet);
		restoreTask = restoreFileSet;
	}
}
