package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.backup.cmd.JobListenerAdapter;
import com.ixdaria.backup.cmd.LogMessage2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public abstract class CommandExecutor
{
	private final ControlManagerBase logger;

	protected final boolean simulate;


	public CommandExecutor(ControlManagerBase logger, boolean simulate) {
		this.logger = logger;
		this.simulate = simulate;
	}


	/**
	 * The name of the the sub-class module
	 */
	protected abstract String getModuleName();


	/**
	 * Debug logging depends on the logger's isTimedOut check with flag 1024; the same test is used
	 * in DebianManager and DebianFileStructure.
	 */
	protected boolean isDebugEnabled() {
		return null != logger && logger.isTimedOut(1024L);
	}

	protected void log(String message) {
		if(null != logger) {
			logger.logLine(this, getModuleName(), 1, message);
		}
	}


	/**
	 *
	 * @param command
	 * 		the command line to execute
	 * @param output
	 * 		the instance to record execute result
	 * @param failOnError
	 * 		is treat execute failure as error
	 */
	public void executeCommand(String[] command, CommandOutput output, boolean failOnError) {
		this.executeCommand(command, null, output, failOnError);
	}

	/**
	 *
	 * @param command
	 * 		the command line to execute
	 * @param workDir
	 * 		the root for relative path in the command
	 * @param output
	 * 		the instance to record execute result
	 * @param failOnError
	 * 		is treat execute failure as error
	 */
	public void executeCommand(String[] command, File workDir, CommandOutput output, boolean failOnError) {
		try {
			if(null == output) {
				throw new RuntimeException("[" + getModuleName() + "] Fail to execute command. Output instance is NULL");
			}
			// A null command is treated as a successful no-op with return code 0.
			if(null == command) {
				output.setReturnCode(0);
				return;
			}

			// In simulation no process runs and the return code is always 0, so callers taking the
			// success path must not rely on real output.
			if(simulate) {
				log("Simulate Execute: " + Arrays.toString(command));
				output.setReturnCode(0);
				return;
			}

			if(isDebugEnabled()) {
				log("Execute: " + Arrays.toString(command));
			}

			// No environment variables are passed to the command
			List<String> env = null;
			JobEventDispatcher dispatcher = new JobEventDispatcher();
			JobListenerAdapter adapter = new JobListenerAdapter() {
				@Override
				public void onOutput(LogMessage2 m) {
					Object obj = m.getContent();
					String msg;
					if (obj instanceof String) {
						msg = (String)obj;
					} else {
						msg = obj.toString();
					}
					output.addOutput(msg);
				}

				@Override
				public void onError(LogMessage2 m) {
					Object obj = m.getContent();
					String msg;
					if (obj instanceof String) {
						msg = (String)obj;
					} else {
						msg = obj.toString();
					}
					output.addError(msg);
				}
			};
			dispatcher.addListener(adapter);

			try {
				int returnValue = ExternalCommandRunner.execute(
					command,
					(env != null && env.size() != 0)? env.toArray(new String[env.size()]): null,
					workDir,
					dispatcher);

				output.setReturnCode(returnValue);

			} finally {
				// The listener is removed even when execution throws, so a dispatcher never keeps
				// feeding this output.
				dispatcher.removeListener(adapter);
			}

			// Only non-zero codes fail, and only when failOnError is set; otherwise callers read
			// the return code themselves.
			if(failOnError && 0 != output.getReturnCode()) {
				throw new Exception("Fail to execute command '" + Arrays.toString(command) + "'. " + output.getErrorMessage());
			}

		} catch(Throwable ex) {
			// Checked exceptions escape unwrapped, so callers see the original type despite the
			// undeclared throws.
			throw sneakyThrow(ex);
		}
	}


	/**
	 * Split multi-line text to single line by using the line separator "\n"
	 */
	protected static String[] splitLines(String text) {
		return StringUtil.split(text, "\n");
	}


	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked at runtime, so the original throwable is thrown as is; the return
		// type only lets callers write "throw".
		throw (T) thrown;
	}

}
