package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;

import java.io.File;
import java.util.Comparator;

/**
 * Written for this build from its 006 twin JRestoreOracleDBFileLocationPanelClosure: orders the
 * database file location panel's path choosers by their trimmed path, and its file rows by their
 * full path (directory and file name, as the panel writes them back), ignoring case. Mixed or
 * unreadable elements compare as equal, so a stable sort keeps their order.
 */
final class AxClosure implements Comparator<Object>
{
	private final OracleDbFileLocationPanel panel;

	AxClosure(OracleDbFileLocationPanel panel)
	{
		this.panel = panel;
	}

	private static String rowPath(RestoreLocationRow row)
	{
		return new File(row.field.getPath().trim(), row.location.getFileName().trim()).getAbsolutePath();
	}

	@Override
	public int compare(Object obj1, Object obj2)
	{
		try
		{
			if (obj1 instanceof PathChooserPanel && obj2 instanceof PathChooserPanel)
			{
				return ((PathChooserPanel) obj1).getPath().trim().compareToIgnoreCase(((PathChooserPanel) obj2).getPath().trim());
			}
			if (obj1 instanceof RestoreLocationRow && obj2 instanceof RestoreLocationRow)
			{
				return rowPath((RestoreLocationRow) obj1).compareToIgnoreCase(rowPath((RestoreLocationRow) obj2));
			}
			return 0;
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
