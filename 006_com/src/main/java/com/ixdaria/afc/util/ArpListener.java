/*
 * Picks from arp table output the MAC address listed after this node's own name. It depends on the
 * owner's nodeName having been filled first. Within one output event, a token equal to nodeName,
 * or equal to its part before a '.', starts a search. The next MAC-shaped token that is not under
 * an excluded prefix is padded and added to the owner's addresses, which ends the search. With an
 * empty nodeName every token is ignored. The search flag is local, so a name and its address must
 * arrive in the same event. The separator found here is not written back to the owner.
 */
package com.ixdaria.afc.util;

import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.ProcessEventAdapter;

import java.util.StringTokenizer;

class ArpListener
	extends ProcessEventAdapter
{
	final ArpMacAddressList owner;

	ArpListener(ArpMacAddressList _owner)
	{
		owner = _owner;
	}

	@Override
	public void onOutput(CorruptedIndexEvent event)
	{
		StringTokenizer st = new StringTokenizer(event.toString());
		// Reset on every call, so a search does not carry over to the next output event.
		boolean seekHostName = false;
		while (st.hasMoreTokens())
		{
			// Get Token
			String output = st.nextToken();

			// Does it contain HostName?
			if (!owner.nodeName.equals(""))
			{
				if (owner.nodeName.startsWith(output))
				{
					// The token is a leading piece of nodeName; with nodeName "alpha.lan", the
					// token "alp" is skipped (next char 'h'), while "alpha" (next char '.') and
					// "alpha.lan" itself start the search.
					if (owner.nodeName.length() > output.length() &&
						owner.nodeName.charAt(output.length()) != '.')
					{
						continue;
					}
					else
					{
						seekHostName = true;
					}
				}
				else if (!seekHostName)
				{
					// Outside a search, tokens are skipped until the host name appears.
					continue;
				}
				else if (output.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") ||
					output.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))
				{
					String[] macaddr = new String[0];
					String separator = "";

					// Get MAC address
					if (output.indexOf(":", 0) > 0)
					{
						macaddr = StringUtil.split(output, ":");
						separator = ":";
					}
					else
					{
						macaddr = StringUtil.split(output, "-");
						separator = "-";
					}

					if (macaddr != null && macaddr.length == 6)
					{
						String addr = (macaddr[0].length() == 2 ? macaddr[0] : "0" + macaddr[0]) + separator +
									  (macaddr[1].length() == 2 ? macaddr[1] : "0" + macaddr[1]) + separator +
									  (macaddr[2].length() == 2 ? macaddr[2] : "0" + macaddr[2]) + separator +
									  (macaddr[3].length() == 2 ? macaddr[3] : "0" + macaddr[3]) + separator +
									  (macaddr[4].length() == 2 ? macaddr[4] : "0" + macaddr[4]) + separator +
									  (macaddr[5].length() == 2 ? macaddr[5] : "0" + macaddr[5]);
						// Excluded addresses are dropped here regardless of the owner's
						// skipFilter, and the search then continues to the next MAC-shaped token.
						boolean selected = true;
						for (int i=0; i<MacAddressHelper.excludedPrefixes.length; i++)
						{
							String prefix = MacAddressHelper.excludedPrefixes[i];
							prefix = prefix.toLowerCase();
							if (!separator.equals("-"))
							{
								prefix = prefix.replace('-', separator.charAt(0));
							}
							if (addr.toLowerCase().startsWith(prefix))
							{
								selected = false;
							}
						}
						if (selected)
						{
							owner.addresses.add(addr);
							// Ends the search, so at most one address is taken per name
							// occurrence.
							seekHostName = false;
						}
					}
				}
			}
		}
	}
}
