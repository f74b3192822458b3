/*
 * Scans process output for MAC addresses and adds each one it finds to the shared list of its
 * ArpMacAddressList owner. Each whitespace-separated token made of six hex groups joined by ':' or
 * '-' is split and padded to two digits per group. The owner's separator is set to the separator
 * of the latest match. When the owner is not skipping the filter, the listener raises filterNeeded
 * once it sees an address outside the excluded prefixes. Error output is printed, and exit events
 * are ignored.
 */
package com.ixdaria.afc.util;

import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.ProcessEventAdapter;

import java.util.StringTokenizer;

class ArpIfconfigListener
	extends ProcessEventAdapter
{
	final ArpMacAddressList owner;

	ArpIfconfigListener(ArpMacAddressList _owner)
	{
		owner = _owner;
	}

	@Override
	public void onOutput(CorruptedIndexEvent event)
	{
		StringTokenizer st = new StringTokenizer(event.toString());
		while (st.hasMoreTokens())
		{
			// Get Token
			String output = st.nextToken();

			// Does it contain MAC address?
			if (output.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") ||
				output.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))
			{
				String[] macaddr;

				// Get MAC address
				if (output.indexOf(":", 0) > 0)
				{
					macaddr = StringUtil.split(output, ":");
					owner.separator = ":";
				}
				else
				{
					macaddr = StringUtil.split(output, "-");
					owner.separator = "-";
				}

				if (macaddr != null && macaddr.length == 6)
				{
					// Pads one-digit groups, e.g. "0:1b:2c:d:e:f" becomes "00:1b:2c:0d:0e:0f"; the
					// regex above guarantees one or two digits per group.
					String addr = (macaddr[0].length() == 2 ? macaddr[0] : "0" + macaddr[0]) + owner.separator +
								  (macaddr[1].length() == 2 ? macaddr[1] : "0" + macaddr[1]) + owner.separator +
								  (macaddr[2].length() == 2 ? macaddr[2] : "0" + macaddr[2]) + owner.separator +
								  (macaddr[3].length() == 2 ? macaddr[3] : "0" + macaddr[3]) + owner.separator +
								  (macaddr[4].length() == 2 ? macaddr[4] : "0" + macaddr[4]) + owner.separator +
								  (macaddr[5].length() == 2 ? macaddr[5] : "0" + macaddr[5]);
					if (!owner.skipFilter)
					{
						// Becomes true when addr begins with any excluded prefix.
						boolean added = false;
						for (int i=0; i<MacAddressHelper.excludedPrefixes.length; i++)
						{
							String prefix = MacAddressHelper.excludedPrefixes[i];
							prefix = prefix.toLowerCase();
							// Prefixes are held in '-' form, so for ':' addresses each '-' is
							// swapped for ':', and both sides are lower-cased before comparing.
							if (!owner.separator.equals("-"))
							{
								prefix = prefix.replace('-', owner.separator.charAt(0));
							}
							if (addr.toLowerCase().startsWith(prefix))
							{
								added = true;
							}
						}
						if (!added)
						{
							owner.filterNeeded = true;
						}
					}
					// The address is kept either way; excluded entries are removed later by the
					// owner, and only when filterNeeded was raised.
					owner.addresses.add(addr);
				}
			}
		}
	}

	@Override
	public void onError(CorruptedIndexEvent event)
	{
		System.out.println(event.toString());
	}

	@Override
	public void onExit(CorruptedIndexEvent event)
	{
	}

}
