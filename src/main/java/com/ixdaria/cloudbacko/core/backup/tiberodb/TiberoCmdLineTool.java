/*
 * Runs an external command with the given environment and working folder and returns the int
 * result from ExternalCommandRunner. Job events are relayed to an optional listener for the length
 * of the run.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.backup.cmd.JobListenerAdapter;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;

import java.io.File;
import java.util.Arrays;

@SuppressWarnings("all")
public class TiberoCmdLineTool {
	public static int execute(String[] command, String[] environment, File workingDir,
			JobListenerAdapter listener) {
		// The command array is printed only in debug mode.
		if (TiberoConstants.DEBUG) {
			System.out.println("[TiberoCmdLineTool.execute] "
					+ Arrays.toString(command));
		}
		JobEventDispatcher dispatcher = new JobEventDispatcher();
		if (listener != null) {
			dispatcher.addListener(listener);
		}
		try {
			return ExternalCommandRunner.run(command, environment, workingDir, dispatcher);
		} finally {
			// The listener is removed in finally, so the dispatcher drops it even when the run
			// throws.
			if (listener != null) {
				dispatcher.removeListener(listener);
			}
		}
	}
}
