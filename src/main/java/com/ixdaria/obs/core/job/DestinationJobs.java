// Written for this build: named only by cbs.obs.access.ShowAccess (in no copy).
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The predefined destinations a routine job is working on right now: PredefinedDestinationCleanupJob
 * marks a destination while it removes the data of the deleted backup sets listed on it, and
 * ShowAccess.updateDelBSetList adds no entry to that list while the destination is busy.
 */
public class DestinationJobs
{
	private static final Set<String> busyDestinations = Collections.synchronizedSet(new HashSet<String>());

	private DestinationJobs()
	{
	}

	/** Whether a job is working on the destination (by its ID); false for null. */
	public static boolean isBusy(EditDestinationBean destination)
	{
		return destination != null && destination.getID() != null && busyDestinations.contains(destination.getID());
	}

	/** Marks the destination busy; true when it was not busy before. */
	static boolean begin(String destinationId)
	{
		return destinationId != null && busyDestinations.add(destinationId);
	}

	/** Ends the busy mark begin set. */
	static void end(String destinationId)
	{
		if (destinationId != null)
			busyDestinations.remove(destinationId);
	}
}
