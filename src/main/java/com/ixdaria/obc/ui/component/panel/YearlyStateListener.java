// Written for this build: JAdvancedDeltaTypePanel's listener on its month items; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.DeltaItemListener;

/** A ticked month enables the day-of-month choice; it is disabled once no month is ticked. */
class YearlyStateListener implements DeltaItemListener
{
	private final JAdvancedDeltaTypePanel panel;

	YearlyStateListener(JAdvancedDeltaTypePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void deltaItemChanged(boolean checked)
	{
		JAdvancedDeltaTypePanel.setPanelMonthlyEnabled(panel, checked);
	}
}
