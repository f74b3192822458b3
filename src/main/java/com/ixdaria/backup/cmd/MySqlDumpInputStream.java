package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.IoUtil;
import com.ixdaria.cloudbacko.core.backup.file.ProcessInputStream;

import java.io.IOException;

/**
 * Reads the output of mysqldump and, once the process has ended cleanly, checks that the dump is
 * complete: mysqldump ends a finished dump with a "Dump completed on yyyy-MM-dd hh:mm:ss" line, so
 * the last bytes must match {@link MySqlBackup#dateTimePattern} (as PostgresDumpInputStream checks
 * the PostgreSQL completion text).
 */
public class MySqlDumpInputStream extends ProcessInputStream
{
	public MySqlDumpInputStream(Process process, String processName, BackupSetEvent event)
	{
		super(process, processName, event);
	}

	/**
	 * The buffered stream holds the tail of the output here. A tail that does not match fails the
	 * dump, unless the validate-error debug option suppresses it (then it is only logged).
	 */
	@Override
	protected void onProcessCompleted(BackupSetEvent event) throws IOException
	{
		bufferedStream.rewind();
		byte[] b = new byte[256];
		int len = IoUtil.readFully(bufferedStream, b, 0, b.length);
		String lastMsg = new String(b, 0, Math.max(len, 0));
		if (!MySqlBackup.dateTimePattern.matcher(lastMsg).matches())
		{
			if (!MySqlBackup.suppressValidateErrors)
			{
				throw new IOException("Invalid data in dump file. Last " + len + " bytes:[" + lastMsg + "]");
			}
			else if (event != null)
			{
				event.fireLogHideInfoEvent("Validate failed for data of " + processName + ". This issue is suppressed by debug option. Last " + lastMsg.length() + " bytes:[" + lastMsg + "]");
			}
		}
		else if (event != null)
		{
			event.fireLogHideInfoEvent("Validate Successful for data of " + processName + ". Last " + lastMsg.length() + " bytes:[" + lastMsg + "]");
		}
	}
}
