/*
 * A restore file for Gmail messages that groups with another item either by the base rule or when
 * both are Gmail messages sharing a thread id; it always reports itself as serialized.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class GmailMessageRestoreFile extends CloudRestoreFile
{
	public GmailMessageRestoreFile(RestoreContext aRestoreOption, RestoreFile aSrcFile, GmailRestore aCloudRestore, File aFile, File aOriginalFile, String aOriginalGenFilePath, boolean aRecreateEmailSubject)
	{
		super(aRestoreOption, aSrcFile, aCloudRestore, aFile, aOriginalFile, aOriginalGenFilePath, aRecreateEmailSubject);
	}

	@Override
	public boolean isSameGroup(Interruptible aSameFileStartCriteria)
	{
		if (super.isSameGroup(aSameFileStartCriteria))
		{
			return true;
		}
		// Criteria of any other kind match only through the base rule.
		if (!(aSameFileStartCriteria instanceof GmailMessageRestoreFile))
		{
			return false;
		}
		// messages of the same thread belong together
		GmailMessageRestoreFile other = (GmailMessageRestoreFile)aSameFileStartCriteria;
		// Each restore file keeps its thread id in the mail class field, which is also where
		// GmailRestore reads it.
		return StringUtil.isEqual(mRestoreFile.getExMailClass(), other.mRestoreFile.getExMailClass());
	}

	@Override
	public boolean isSerialized()
	{
		return true;
	}
}
