/*
 * Forwards resource-manager messages to the main command's logger at debug level, tagged with its
 * hash code, or drops them when it has no logger.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;

public class CmdLogger {
	AbstractBreakDownableMainCmd<?, ?> mainCmd;

	CmdLogger(AbstractBreakDownableMainCmd<?, ?> mainCmd) {
		this.mainCmd = mainCmd;
	}

	final void logToMainCmd(String message) {
		if (mainCmd.getLogger() != null) {
			mainCmd.getLogger()
				.logDebug("[BRM-" + mainCmd.hashCode() + "] " + message);
		}
	}
}
