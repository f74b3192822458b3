/*
 * Tracks one file's restore status as independent flags plus paired file slots for a regular copy
 * and a version copy. The derived checks combine flags: pending needs exists without processed,
 * and conflict needs conflict and processed without exists. Each slot pair is set together and
 * read back with a boolean, where true selects the regular slot.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;

public class RestoreFileState
{

	private String name;

	/**
	 * Package-visible, like processed and skipped, so same-package code can change these flags
	 * without the setters.
	 */
	boolean exists = false;

	private boolean conflict = false;

	boolean processed = false;

	boolean skipped = false;

	// [0] -> Regular, [1] -> Version
	RestoreFile[] srcFiles = new RestoreFile[2];

	RestoreFile[] dstFiles = new RestoreFile[2];

	RestoreFile[] tmpFiles = new RestoreFile[2];

	/**
	 * The job argument is not stored or used.
	 */
	public RestoreFileState(CloudFileRestoreJob job, String name)
	{
		this.name = name;
	}

	public boolean isPending()
	{
		// For example, exists=true and processed=false is pending; once setProcessed(true) is
		// called it is no longer pending.
		return !processed && exists;
	}

	public boolean isConflict()
	{
		// All three must hold. With conflict=true and processed=true but exists=true, the result
		// is false.
		return conflict && processed && !exists;
	}

	public boolean isProcessed()
	{
		return processed;
	}

	public boolean isSkipped()
	{
		return skipped;
	}

	public void setExists(boolean exists)
	{
		this.exists = exists;
	}

	public void setProcessed(boolean processed)
	{
		this.processed = processed;
	}

	public void setSkipped(boolean skipped)
	{
		this.skipped = skipped;
	}

	public void setConflict(boolean conflict)
	{
		this.conflict = conflict;
	}

	public void setSrcFiles(RestoreFile srcRegFile, RestoreFile srcVerFile)
	{
		// Both slots are always overwritten together, and null is accepted for either.
		srcFiles[0] = srcRegFile;
		srcFiles[1] = srcVerFile;
	}

	public RestoreFile getSrcFile(boolean isRegular)
	{
		// true reads slot 0 (regular) and false reads slot 1 (version). The same rule applies to
		// the destination and temp getters.
		return isRegular ? srcFiles[0] : srcFiles[1];
	}

	public void setDstFiles(RestoreFile dstRegFile, RestoreFile dstVerFile)
	{
		dstFiles[0] = dstRegFile;
		dstFiles[1] = dstVerFile;
	}

	public RestoreFile getDstFile(boolean isRegular)
	{
		return isRegular ? dstFiles[0] : dstFiles[1];
	}

	public void setTmpFiles(RestoreFile tmpRegFile, RestoreFile tmpVerFile)
	{
		tmpFiles[0] = tmpRegFile;
		tmpFiles[1] = tmpVerFile;
	}

	public RestoreFile getTmpFile(boolean isRegular)
	{
		return isRegular ? tmpFiles[0] : tmpFiles[1];
	}

}
