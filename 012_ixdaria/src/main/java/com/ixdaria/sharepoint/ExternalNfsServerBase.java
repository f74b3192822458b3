/*
 * Runs an external NFS helper script from the "nfs/bin" folder under an application home and
 * returns the script's output lines. Subclasses supply the Windows script name, the Unix script
 * name and a log tag. runScript checks three things in order: the NFS server manager must not be
 * in a mode other than MODE_NONE, the module folder must exist, and the script must exist. Each
 * failed check throws its own exception. Debug lines go to standard output.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.rundirect.nfs.NfsLibNative;
import com.ixdaria.afc.rundirect.nfs.NfsServerManager;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public abstract class ExternalNfsServerBase
{
	/**
	 * Read once when the class loads; any capitalisation of "true" turns debug logging on.
	 */
	static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.vmware.rundirect.ExternalNfsServerUtils.debug"));

	abstract protected String getWindowsScriptName();

	abstract protected String getUnixScriptName();

	abstract protected String getLogTag();

	protected void log(String msg)
	{
		System.out.println("[" + getLogTag() + "] " + msg);
	}

	protected Collection runScript(File appHome) throws InternalNfsInUseException, ModuleNotFoundException, ScriptNotFoundException, IOException, InterruptedException
	{
		File nfsHome = new File(appHome, "nfs");
		NfsServerManager serverManager = NfsServerManager.getInstance();
		// A null manager counts as not in use, so the script can still run when no manager
		// instance exists.
		if (serverManager != null && serverManager.getMode() != NfsLibNative.MODE_NONE)
		{
			throw new InternalNfsInUseException(this);
		}

		// Run Direct NFS module path
		File modHome = new File(nfsHome, "bin");
		if (debug)
		{
			log("NFS module path: " + modHome.getAbsolutePath());
		}

		if (!FileUtil.exists(modHome))
		{
			throw new ModuleNotFoundException(this);
		}

		File f = null;
		if (SystemInfo.IS_WINDOWS)
		{
			f = new File(modHome, getWindowsScriptName());
		}
		else
		{
			f = new File(modHome, getUnixScriptName());
		}
		if (debug)
		{
			log("NFS utility path: " + f.getAbsolutePath());
		}

		if (FileUtil.exists(f))
		{
			String name = null;
			if (SystemInfo.IS_WINDOWS)
			{
				name = getWindowsScriptName();
			}
			else
			{
				// On Unix the script runs through sh with a relative "./" path, which only
				// resolves because modHome is passed below as the working directory.
				name = "sh ./" + getUnixScriptName();
			}

			Collection result = CmdLineRunner.execute(name, null, modHome, true).getOutput();

			if (debug)
			{
				// Each output element is cast to String, so the runner's output collection must
				// hold strings.
				for (Iterator it = result.iterator(); it.hasNext();)
				{
					log("[Raw result] " + (String) it.next());
				}
			}

			return result;
		}

		throw new ScriptNotFoundException(this);
	}

}
