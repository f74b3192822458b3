/*
 * Calls CreateBackupSetPanel.createBackupSet on its own thread with the panel's input disabled;
 * the finally block turns input back on whatever happens. An LmAuthLevel mismatch opens
 * LmAuthLevelDialog instead of an error. Any other failure is shown as a message, with full
 * exception detail when the message is empty or creationMode is 1, plus a help hint for server
 * connection errors.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.LmAuthLevelDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.backup.file.ServerConnectionException;

class BackupSetCreationThread extends Thread
{
	final CreateBackupSetPanel outer;

	BackupSetCreationThread(CreateBackupSetPanel panel)
	{
		super();
		outer = panel;
	}

	@Override
	public void run()
	{
		outer.setInputEnabled(false);
		try {
			outer.createBackupSet();
		}
		// prompt user to configure LmAuthLevel
		catch (com.ixdaria.afc.microsoft.exchange.mapi.MSExMessageExpt.LmAuthLevelNotCompatibleException e)
		{
			LmAuthLevelDialog.show(outer.mainController, outer.getSectionColor());
			return;
		}
		catch (Throwable e)
		{
			String message = e.getMessage();
			if (message == null || "".equals(message) || outer.creationMode == 1)
			{
				message = DebugLog.getExceptionDetail(e);
			}
			if (e instanceof ServerConnectionException)
			{
				message += "\n" + Messages.bundle.getMessage("CANNOT_CONNECT_HITS", Messages.bundle.getMessage("HELP"));
			}
			outer.showMessage(0, message);
			if (DebugLog.debugEnabled)
			{
				e.printStackTrace();
			}
			return;
		}
		finally
		{
			outer.setInputEnabled(true);
		}
	}
}
