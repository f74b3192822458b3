// Written for this build: the settings listener JAdvancedCDPDialog gives its JAdvancedCDPPanel; members taken from its caller.
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.component.panel.AdvancedCDPListener;

/** OK can be pressed unless backup control is switched on with none of its conditions chosen. */
class CdpSettingsListener implements AdvancedCDPListener
{
	private final JAdvancedCDPDialog dialog;

	CdpSettingsListener(JAdvancedCDPDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void settingsChanged(boolean enabled, boolean cpuThreshold, boolean networkThreshold, boolean noInput)
	{
		dialog.jOKButton.setEnabled(!enabled || cpuThreshold || networkThreshold || noInput);
	}
}
