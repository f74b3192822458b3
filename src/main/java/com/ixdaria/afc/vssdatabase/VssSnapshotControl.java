package com.ixdaria.afc.vssdatabase;

/**
 * One snapshot is held at a time: create, then release, before creating again.
 */
public interface VssSnapshotControl
{
	public void createSnapshot(IVSSBasic$BackupOption request, VSSDatabaseEvent vde)
	throws VSSDatabaseException;

	/**
	 * Release the current snapshot.
	 *
	 * @param succ TRUE, if back completed without error or false if cancelled or error.
	 */
	public void releaseSnapshot(boolean succ, VSSDatabaseEvent vde);

	/**
	 * Mark the current backup as a passive backup.
	 */
	public void setPassive(final boolean passive);

	/**
	 * Check if the current backup is a passive backup or not
	 *
	 * @return passive
	 */
	public boolean isPassive();
}
