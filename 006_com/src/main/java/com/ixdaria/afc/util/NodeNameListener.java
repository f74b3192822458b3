/*
 * Copies the text printed by the node-name command into its ArpMacAddressList owner's nodeName,
 * which ArpListener then uses to find this host in the arp output.
 */
package com.ixdaria.afc.util;

import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.ProcessEventAdapter;

import java.util.StringTokenizer;

class NodeNameListener
	extends ProcessEventAdapter
{
	final ArpMacAddressList owner;

	NodeNameListener(ArpMacAddressList _owner)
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

			// Each token overwrites the previous one, so the last whitespace-separated token wins.
			owner.nodeName = new String(output);
		}
	}

}
