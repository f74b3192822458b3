package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.rundirect.nfs.NfsLibNative;
import com.ixdaria.afc.rundirect.nfs.NfsLibrary;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CommandExecutor;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

/**
 * Runs one script from baseDir/nfs/bin. Subclasses supply the script name for Windows and for
 * other systems, and the log tag.
 */
public
abstract
class ExternalNfsServerUtils
{
	/**
	 * Debug logging is on only when this system property equals "true", ignoring case.
	 */
	static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.vmware.rundirect.ExternalNfsServerUtils.debug"));

	/** This method returns the name of script to run on Windows. */
	protected
	abstract
	String getWindowsScript();

	/** This method returns the name of script to run on other systems. */
	protected
	abstract
	String getUnixScript();

	/** This method returns a string tag for logging prefix. */
	protected
	abstract
	String getLogTag();

	protected
	void log(String message)
	{
		System.out.println("[" + getLogTag() + "] " + message);
	}

	/** This method runs a script under utility folder; and returns the output lines. */
	protected
	Collection<String> runScript(File baseDir)
			throws
			NfsModuleNotFoundException,
			NfsInUseException,
			NfsScriptNotFoundException,
			InterruptedException,
			IOException,
			Throwable
	{
		// Retrieve the module home; and check whether the internal NFS server is in use or not.
		// If yes; then NfsInUseException will be thrown.
		File moduleHome = new File(baseDir, "nfs");
		// The internal server check comes first, so an in-use server is reported even when the
		// module is missing. When there is no library instance the check is skipped.
		NfsLibrary lib = NfsLibrary.getInstance();
		if (lib != null && lib.getStatus() != NfsLibNative.STATUS_IDLE)
		{
			throw new NfsInUseException(this);
		}

		// Retrieve the utility path; and check whether the external NFS server module is installed or not.
		// If no; then NfsModuleNotFoundException will be thrown.
		File utilityPath = new File(moduleHome, "bin");
		if (debug)
		{
			log("NFS module path: " + utilityPath.getAbsolutePath());
		}

		if (!FileUtil.exists(utilityPath))
		{
			throw new NfsModuleNotFoundException(this);
		}

		// Verify utility script exists or not
		File script;
		if (SystemInfo.IS_WINDOWS)
		{
			script = new File(utilityPath, getWindowsScript());
		}
		else
		{
			script = new File(utilityPath, getUnixScript());
		}
		if (debug)
		{
			log("NFS utility path: " + script.getAbsolutePath());
		}

		// If script not exists; then NfsScriptNotFoundException will be thrown.
		if (!FileUtil.exists(script))
		{
			throw new NfsScriptNotFoundException(this);
		}

		// Assemble command to execute
		String cmd;
		// Windows runs the script name directly. Other systems run it through sh as ./name, which
		// is relative to utilityPath; utilityPath is passed to the executor.
		if (SystemInfo.IS_WINDOWS)
		{
			cmd = getWindowsScript();
		}
		else
		{
			cmd = "sh ./" + getUnixScript();
		}

		// Run the script
		Collection<String> messages = CommandExecutor.execute(cmd, null, utilityPath, true).getCombineMessages();
		if (debug)
		{
			for (String line : messages)
			{
				log("[Raw result] " + line);
			}
		}

		return messages;
	}
}
