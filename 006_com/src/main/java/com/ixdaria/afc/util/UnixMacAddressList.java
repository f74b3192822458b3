/*
 * Collects MAC addresses by running ifconfig -a, while UnixIfconfigListener writes matches
 * straight into this object's list, separator and filterNeeded flag. The list is static and shared
 * by every instance. The command runs only while that list is empty, so later calls return the
 * cached entries and ignore their _skipFilter.
 */
package com.ixdaria.afc.util;

import com.ixdaria.cbs.ProcessEventSource;
import com.ixdaria.cbs.ProcessExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class UnixMacAddressList
	extends MacAddressHelper
{
	/**
	 * Static, so one load serves all instances for the life of the class.
	 */
	public static ArrayList addresses = new ArrayList();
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
			UnixIfconfigListener ifconfigL = new UnixIfconfigListener(this);
			ProcessEventSource eventSource = new ProcessEventSource();
			eventSource.addListener(ifconfigL);
			try
			{
				Runtime runtime = Runtime.getRuntime();
				File workingDir = new File("/");
				String cmd = "ifconfig";
				// Uses the first ifconfigPaths entry found on disk, else the bare name "ifconfig".
				for (int i = 0; i < ifconfigPaths.length; i++)
				{
					if (new File(ifconfigPaths[i]).exists())
					{
						cmd = ifconfigPaths[i];
						break;
					}
				}
				String[] command = new String[]{cmd, "-a"};

				ProcessExecutor.execute(command, null, workingDir, eventSource);

			}
			catch (Exception e)
			{
				// On failure the trace is printed and the list holds whatever was parsed so far.
				e.printStackTrace();
			}
			finally
			{
				eventSource.removeListener(ifconfigL);
			}
			
			// Runs only when some address outside the excluded prefixes was seen, so removing the
			// excluded ones leaves that address in place.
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
