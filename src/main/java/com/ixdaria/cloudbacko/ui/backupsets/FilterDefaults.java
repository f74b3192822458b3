package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * Defaults of the filter sets the restore source screens build.
 * <p>
 * DEFAULT is the debug-view flag a new Office 365 filter set takes (Office365FilterSet's debugView
 * argument: on, the raw entries would be listed as well). No screen turns it on: it stays off, as the
 * restore explorers' own queries pass false (JRestoreOffice365TreeItemPanel.createRestoreQuery).
 */
public final class FilterDefaults
{
	public static final boolean DEFAULT = false;

	private FilterDefaults()
	{
	}
}
