package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.function.Predicate;

/**
 * Filter for Google Chat attachment files.
 */
public class ChatAttachmentFilter
		implements Predicate
{
	private static final ChatAttachmentFilter instance = new ChatAttachmentFilter();

	public static ChatAttachmentFilter getInstance()
	{
		return instance;
	}

	/**
	 * Checks if the given file is a Google Chat attachment.
	 *
	 * @param file the file to check
	 * @return true if the file is a Google Chat attachment
	 */
	public boolean isChatAttachment(BackupFile file)
	{
		if (file == null)
		{
			return false;
		}

		String sExtType = file.getExtType();
		return "CHAT_DRIVE_ATTACHMENT".equals(sExtType)
				|| "CHAT_SHARED_FILE".equals(sExtType);
	}

	@Override
	public boolean test(Object o)
	{
		// Non-BackupFile arguments throw ClassCastException; null returns false.
		BackupFile bf = (BackupFile) o;
		return isChatAttachment(bf);
	}
}
