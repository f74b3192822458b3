/*
 * Hands a NewBackupSet result to the creation panel and then tells it to proceed; a null event or
 * any other result type is ignored.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.ResultEvent;

class NewBackupSetCallback implements ResultEventListener
{
	final CreateBackupSetPanel outer;

	NewBackupSetCallback(CreateBackupSetPanel panel)
	{
		outer = panel;
	}

	@Override
	public void onResult(ResultEvent event)
	{
		Object obj = event != null ? event.getResult() : new Object();
		if (obj instanceof NewBackupSet)
		{
			outer.setNewBackupSet((NewBackupSet)obj);
			outer.proceed();
		}
	}
}
