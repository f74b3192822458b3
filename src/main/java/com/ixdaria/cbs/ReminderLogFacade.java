/*
 * Static entry point that forwards reminder log touches to ReminderLogFile.
 */
package com.ixdaria.cbs;

import java.io.File;

public class ReminderLogFacade
{
	public static void touchLogFile(File homeDir, String day, String clientId, String bsId)
	{
		ReminderLogFile.touchLog(homeDir, day, clientId, bsId);
	}
}
