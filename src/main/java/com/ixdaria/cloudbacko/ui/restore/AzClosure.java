package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;

import java.util.Comparator;

/**
 * Written for this build from its 006 twin (JRestoreOracleRecoveryLocationPanel's comparator):
 * orders the recovery location panel's archive log destination fields by their trimmed path,
 * ignoring case; other or unreadable elements compare as equal.
 */
final class AzClosure implements Comparator<Object>
{
	private final OracleRecoveryLocationPanel panel;

	AzClosure(OracleRecoveryLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public int compare(Object obj1, Object obj2)
	{
		try
		{
			if (!(obj1 instanceof PathChooserPanel) || !(obj2 instanceof PathChooserPanel))
			{
				return 0;
			}
			return ((PathChooserPanel) obj1).getPath().trim().compareToIgnoreCase(((PathChooserPanel) obj2).getPath().trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
