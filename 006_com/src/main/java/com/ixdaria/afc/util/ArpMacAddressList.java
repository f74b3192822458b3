/*
 * Collects this machine's MAC addresses by running ifconfig -a. When that yields none, it reads
 * /etc/nodename and finds that name's entry in the arp -a output. The three listeners write
 * straight into this object's fields, so the order matters: NodeNameListener must fill nodeName
 * before ArpListener runs. Results go into a static list shared by every instance, and the
 * commands run only while that list is empty.
 */
package com.ixdaria.afc.util;

import com.ixdaria.cbs.ProcessEventSource;
import com.ixdaria.cbs.ProcessExecutor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

class ArpMacAddressList
	extends MacAddressHelper
{
	/**
	 * Set by NodeNameListener; ArpListener matches arp tokens against it.
	 */
	public String nodeName = new String("");
	/**
	 * Static: once filled, every instance returns it as it is, and the _skipFilter of later calls
	 * has no effect.
	 */
	public static ArrayList addresses = new ArrayList();
	String separator = "";
	/**
	 * ArpIfconfigListener raises filterNeeded on seeing an address outside the excluded prefixes;
	 * skipFilter stops it from doing so.
	 */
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
			ArpIfconfigListener ifconfigL = new ArpIfconfigListener(this);
			ArpListener arpL = new ArpListener(this);
			NodeNameListener nodenameL = new NodeNameListener(this);
			ProcessEventSource eventSource = new ProcessEventSource();
			eventSource.addListener(ifconfigL);
			try
			{
				Runtime runtime = Runtime.getRuntime();
				File workingDir = new File("/");
				String cmd = "ifconfig";
				// Takes the first entry of ifconfigPaths that exists on disk, else the bare name
				// "ifconfig".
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

				// Fall back to the ARP table entry of this node's own name
				if (addresses.isEmpty())
				{
					eventSource.removeAllListeners();
					eventSource.addListener(nodenameL);
					ProcessExecutor.execute("cat /etc/nodename", null, workingDir, eventSource);

					eventSource.removeAllListeners();
					eventSource.addListener(arpL);
					try
					{
						// Only an IOException from the plain command triggers the retry with the
						// full path.
						ProcessExecutor.execute("arp -a", null, workingDir, eventSource);
					}
					catch (IOException ioe3)
					{
						ProcessExecutor.execute("/usr/sbin/arp -a", null, workingDir, eventSource);
					}
				}
			}
			catch (Exception e)
			{
				// Any failure is printed, and the list keeps whatever was parsed before it.
				e.printStackTrace();
			}
			finally
			{
				eventSource.removeListener(ifconfigL);
			}

			// Removes each address that starts with an excluded prefix, with the prefix rewritten
			// to the last separator seen; e.g. after ':' addresses a prefix "aa-bb" is tested as
			// "aa:bb".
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
