// Written for this build: the v10 BaseBSetValidator is in no file (nor is 006's AbstractBSetValidator). Body from 003
// sharepoint.BSetValidator (the wrapper over sharepoint.FileBSetValidator), on the v10 ValidatorContext, with only the
// members the 007 openbfs validators call.
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.cbs.FileValidatorEvent;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LocalizedMessage;

import java.util.ArrayList;

/**
 * Wraps a ValidatorContext and forwards iteration, messages and error state to it. Subclasses
 * override checkErrors to check a path once the wrapped context has no more entries.
 */
public class BaseBSetValidator implements BackupFileValidator
{
	protected static final boolean debug = ValidatorContext.debugEnabled;
	protected ValidatorContext cursor = null;

	public BaseBSetValidator(ValidatorContext cursor)
	{
		this.cursor = cursor;
	}

	@Override
	public void remove()
	{
		cursor.remove();
	}

	@Override
	public void refresh()
	{
		cursor.refresh();
	}

	/** Validates another listing from here on (ValidatorContext.setSource). */
	public void setSource(java.util.Iterator<?> it)
	{
		cursor.setSource(it);
	}

	/** Validates the listing of one folder from here on; the folder is the path validated (ValidatorContext.setSource). */
	public void setSource(java.util.Iterator<?> it, String path)
	{
		cursor.setSource(it, path);
	}

	@Override
	public boolean hasNext()
	{
		// checkErrors runs every time this call finds the context exhausted, not just once, and
		// only when the validated path is non-empty. Overrides must therefore cope with being
		// called repeatedly.
		boolean hasNext = cursor.hasNext();
		if (!hasNext)
		{
			String path = getValidatePath();
			if (path != null && path.length() > 0)
				checkErrors();
			return false;
		}
		return true;
	}

	@Override
	public BackupFile next()
	{
		return cursor.nextBackupFile();
	}

	/**
	 * Sends the queued messages: with the set's two ids to a file validator event, otherwise as
	 * errors.
	 */
	public void flushMessages()
	{
		for (LocalizedMessage message : getMessages())
		{
			if (getListener() instanceof FileValidatorEvent)
				((FileValidatorEvent) getListener()).dispatchInfo(message, cursor.getSourceJob(), cursor.getSourcePath());
			else
				getListener().fireErrorEvent(message);
		}
	}

	/**
	 * Ends the check of a user's backup set, after flushMessages (the v7 BfsManager's
	 * backupHandler.writeLog(login, set) at the same step): when the check removed entries, one
	 * info event names the user and the set.
	 */
	public void finish(String loginName, String backupSetId)
	{
		if (isChanged() && getListener() != null)
			getListener().fireInfoEvent("[BaseBSetValidator.finish] User '" + loginName + "' backup set '" + backupSetId + "': invalid backup files were removed");
	}

	public void setFailed(boolean failed)
	{
		cursor.setDeleted(failed);
	}

	public GeneralEvent getListener()
	{
		return cursor.getReporter();
	}

	public String getValidatePath()
	{
		return cursor.getIteratorTag();
	}

	public ArrayList<BackupFile> getFiles()
	{
		return cursor.getPendingFiles();
	}

	/**
	 * False when the context was given no entries at all; the checks then report nothing.
	 */
	public boolean isEnabled()
	{
		return cursor.getHasMore();
	}

	public ArrayList<LocalizedMessage> getMessages()
	{
		return cursor.getMessages();
	}

	public void addMessage(LocalizedMessage message)
	{
		cursor.addMessage(message);
	}

	/**
	 * Whether the validation changed the set (the wrapped context deleted entries); the handler then marks the user
	 * updated (BackupFileSetHandler.markUserUpdated, as the v7 FileValidator.updateUserStorage on a modified set).
	 */
	public boolean isChanged()
	{
		return cursor.isDeleted();
	}

	/**
	 * Checks the versions of one path of a backup job (ValidatorContext.checkDeltaPath): false when any was removed or
	 * the full file is missing (BackupFileManager.verifyFileList).
	 */
	public boolean verify(String backupJob, String path, ArrayList<BackupFile> files) throws java.io.IOException
	{
		return cursor.checkDeltaPath(backupJob, path, files);
	}

	/**
	 * No-op hook, called from hasNext after the last entry.
	 */
	protected void checkErrors()
	{
	}

}
