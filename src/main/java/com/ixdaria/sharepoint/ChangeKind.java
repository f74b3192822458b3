package com.ixdaria.sharepoint;

/**
 * Enumerates all possible change types used for updating byte counters.
 *
 * @see ProgressTracker#updateFailedBytes(ChangeKind, long)
 * @see ProgressTracker#updateCompletedBytes(ChangeKind, long)
 * @see ProgressTracker#updateTransferredBytes(ChangeKind, long)
 * @see ProgressTracker#updatePendingBytes(ChangeKind, long)
 */
public enum ChangeKind
{
	/**
	 * The tracker subtracts for every value other than ADD.
	 */
	ADD, REMOVE
}
