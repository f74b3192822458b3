package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;

import javax.swing.JPanel;

/**
 * Disables the base panel while the mask is shown and enables it again when the mask is hidden.
 */
public class JMobileFeatureReminderPanel$JMobileFeatureRunningPanel extends JRunningPanel
{
	/**
	 * Panel that is disabled while the mask is shown; may be null, and then only the mask changes.
	 */
	private JPanel basePanel;

	public JMobileFeatureReminderPanel$JMobileFeatureRunningPanel(MainController controller, JPanel base)
	{
		super(controller);
		basePanel = base;
	}

	@Override
	public void showMask(String text)
	{
		if (basePanel != null)
		{
			// Disabled before the mask appears and enabled only after it is gone, so the base
			// cannot be used while the mask is visible.
			basePanel.setEnabled(false);
		}
		super.showMask(text);
	}

	@Override
	public void hideMask()
	{
		super.hideMask();
		if (basePanel != null)
		{
			basePanel.setEnabled(true);
		}
	}
}
