package com.ixdaria.afc.vmware;

/**
 * Written for this build (no part holds it): a VMware tree entry that can be unavailable (the
 * explorer shows such an entry grey and italic, its reason as the tooltip).
 */
public interface AvailabilityEntry
{
	/** Whether the entry can be used (selected, backed up, restored). */
	boolean isAvailable();

	/** Why the entry cannot be used; only asked when isAvailable is false. */
	String getUnavailableReason();
}
