/*
 * Collects MAC addresses by running ipconfig /all from C:\ and letting WindowsIpconfigListener add
 * each match to this object's list. The list is held per instance, so each new object runs the
 * command on its first call. Later calls on the same object return the cached entries without
 * running the command again.
 */
package com.ixdaria.afc.util;

import com.ixdaria.cbs.ProcessEventSource;
import com.ixdaria.cbs.ProcessExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class WindowsMacAddressList
	extends MacAddressHelper
{
	/**
	 * Per instance; it stays filled after the first successful load.
	 */
	public ArrayList addresses = new ArrayList();
	String separator = "";
	boolean filterNeeded = false, skipFilter = false;

	@Override
	public ArrayList getAddresses()
	{
		return loadAddresses(false);
	}

	public ArrayList loadAddresses(boolean _skipFilter)
	{
		if (addresses.isEmpty())
		{
			skipFilter = _skipFilter;
			WindowsIpconfigListener ipconfigL = new WindowsIpconfigListener(this);
			ProcessEventSource eventSource = new ProcessEventSource();
			eventSource.addListener(ipconfigL);
			try
			{
				Runtime runtime = Runtime.getRuntime();
				File workingDir = new File("C:\\");
				String[] command = new String[2];
				command[0] = "ipconfig";
				command[1] = "/all";
			    ProcessExecutor.execute(command, null, workingDir, eventSource);
				
			}
			catch (Exception e)
			{
				// The failure is printed, and whatever was parsed so far stays in the list.
				e.printStackTrace();
			}
			finally
			{
				eventSource.removeListener(ipconfigL);
			}

			// Removes addresses under an excluded prefix, comparing in lower case with the
			// prefix's '-' rewritten to the last separator seen.
			if (filterNeeded)
			{
				Iterator iter = addresses.iterator();
				while (iter.hasNext())
				{
					String str = (String) iter.next();
					for (int i=0; i<excludedPrefixes.length; i++)
					{
						String prefix = excludedPrefixes[i];
						prefix = prefix.toLowerCase();
						if (!separator.equals("-"))
						{
							prefix = prefix.replace('-', separator.charAt(0));
						}
						if (str.toLowerCase().startsWith(prefix))
						{
							iter.remove();
							break;
						}
					}
				}
			}
		}


		return addresses;
	}
}
