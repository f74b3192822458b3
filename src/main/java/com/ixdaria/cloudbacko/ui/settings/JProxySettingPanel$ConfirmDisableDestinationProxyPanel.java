/*
 * Confirmation panel shown when the proxy switch goes off while some backup destination still uses
 * the proxy. It takes the switch's color and offers a disable-all button and a cancel button.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JProxySettingPanel$ConfirmDisableDestinationProxyPanel
                          extends
                          JBasicConfirmPanel
{
	final JProxySettingPanel owner;

	public JProxySettingPanel$ConfirmDisableDestinationProxyPanel(JProxySettingPanel jproxysettingpanel, MainController mainpanel)
	{
		super(mainpanel);
		owner = jproxysettingpanel;
		setSectionColor(jproxysettingpanel.proxySwitch.getColor());
		setOKButtonText(Messages.resources.getMessage("DISABLE_ALL"));
		setCancelButtonText(Messages.resources.getMessage("CANCEL"));
	}

	@Override
	public void cancel()
	{
		// Cancelling undoes the switch-off: the switch is turned back on before the base cancel
		// runs.
		owner.proxySwitch.setOn(true);
		// Re-shows the settings fields that onSwitchToggled hid when the switch went off.
		owner.setSettingsVisible(owner.proxySwitch.isOn());

		super.cancel();
	}

}
