// Written for this build: named only by obs.core.lic.BSet (in no copy).
package com.ixdaria.obs.core.cxp;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.SystemDestination;

/**
 * Resolves a backup set's system destination to the concrete destination it stands for: the
 * server's destination config entry of the same ID, rebuilt with the user's statistics and quota
 * info (the built MobileUserConverter.convertSystemDestination does that work). Null when no
 * config entry matches; BSet drops such a destination.
 */
public class DestinationResolver
{
	private DestinationResolver()
	{
	}

	/**
	 * @param dest the system destination of a backup set
	 * @param policy the effective policy passed on to the conversion; null for none
	 * @param user the set's owner; the server's destination config decides the result, so it is
	 *            only the caller's context (BSet passes none)
	 */
	public static AbstractDestination resolve(SystemDestination dest, Policy policy, User user)
	{
		return MobileUserConverter.convertSystemDestination(dest, policy);
	}
}
