/*
 * A progress mask that disables the given base panel while shown and enables it again after
 * hiding. The base panel is disabled before the mask appears and enabled only after it is gone. A
 * null base panel just shows the mask.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;

import javax.swing.JPanel;

public class JYearlySubscriptionBuyPanel$JRunningPanel extends JRunningPanel {

	private JPanel basePanel;

	public JYearlySubscriptionBuyPanel$JRunningPanel(MainController mainController, JPanel basePanel) {
		super(mainController);
		this.basePanel = basePanel;
	}

	@Override
	public void showMask(String msg) {
		if (basePanel != null) {
			basePanel.setEnabled(false);
		}
		super.showMask(msg);
	}

	@Override
	public void hideMask() {
		super.hideMask();
		if (basePanel != null) {
			basePanel.setEnabled(true);
		}
	}
}
