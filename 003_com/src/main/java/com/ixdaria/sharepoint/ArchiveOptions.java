package com.ixdaria.sharepoint;

/**
 * Options of an archive restore.
 * <P class=warning>This class has abstract methods and cannot be instantiated.</P>
 */
public abstract class ArchiveOptions
{
	/**
	 * Returns the restore type of the archive.
	 * <p class=warning>This method must be defined by the subclass.</p>
	 * @return the restore type
	 */
	public abstract RestoreType getType();
}
