// Display options of the client UI: written for this build, in no copy (member from its caller,
// backup.cmd.DestinationListItem: the destination detail text is shown in full unless the UI is in
// compact mode). No screen sets compact mode yet: the default keeps the full detail.
package com.ixdaria.cloudbacko.ui;

public final class UiOptions
{
	private static volatile boolean compactMode = false;

	private UiOptions()
	{
	}

	/** True when list items show the short form (no destination detail). */
	public static boolean isCompactMode()
	{
		return compactMode;
	}

	public static void setCompactMode(boolean compact)
	{
		compactMode = compact;
	}
}
