// Stand-in: the shared-mailbox check of the Microsoft sign-in, which this build does not rebuild (see README, stand-ins in the source tree).
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.microsoft.graph.resource.AssignedLicense;

import java.util.List;

/**
 * Tells whether a user's mailbox is a shared mailbox (one without a licence of its own). The
 * answer comes from the tenant's directory through Microsoft Graph, which the stand-in sign-in
 * never reaches: every mailbox answers not shared.
 */
public class ExchangeUserFilter
{
	public static boolean isShared(String userName, List<AssignedLicense> licenses, ProxyConfig proxy)
	{
		return false;
	}
}
