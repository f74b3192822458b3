package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Message panel that disables basePanel while a message is shown and enables it again on close. A
 * null basePanel is allowed.
 */
public class JMobileFeatureReminderPanel$JMobileFeatureMessagePanel extends JMessagePanel
{
	private JPanel basePanel;
	
	public JMobileFeatureReminderPanel$JMobileFeatureMessagePanel(MainController mainController, JPanel base, Color sectionColor)
	{
		super(mainController);
		basePanel = base;
		setSectionColor(sectionColor);
	}
	
	@Override
	public void showMessage(int messageType, String message)
	{
		if (basePanel != null)
		{
			basePanel.setEnabled(false);
		}
		super.showMessage(messageType, message);
	}
	
	@Override
	protected synchronized void closePanel()
	{
		super.closePanel();
		onDismiss();
	}

	/**
	 * The message was closed: the base panel is enabled again. Callers that follow the close up
	 * (the MFA login resets its verify panel) override it and call this first.
	 */
	public void onDismiss()
	{
		if (basePanel != null)
		{
			basePanel.setEnabled(true);
		}
	}
}
