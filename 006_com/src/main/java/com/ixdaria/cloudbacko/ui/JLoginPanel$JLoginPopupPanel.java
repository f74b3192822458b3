/*
 * Wraps a JLoginPanel in a message panel shown over a mask. The constructor hides the navigation
 * buttons, puts the login panel in place of the content and recolours its labels. showMask asks
 * the controller to display the mask, and closePopup dismisses it once the password matches.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel$JMaskPanel;

import java.awt.GridBagConstraints;

public class JLoginPanel$JLoginPopupPanel extends JMessagePanel
{
	private final JLoginPanel loginPanel;

	public JLoginPanel$JLoginPopupPanel(
			JLoginPanel a_loginPanel,
			UiContext a_controller)
	{
		super(a_controller);
		this.loginPanel = a_loginPanel;
		
		try
		{
			setSectionColor(ThemeColors.getSectionColor());
	
			GridBagConstraints constraint = new GridBagConstraints();
			constraint.weightx = 1.0;
	
			jNavigationButtonPanel.setVisible(false);
	
			// Clearing the content first leaves the login panel as its only child.
			jContentPanel.removeAll();
			jContentPanel.add(loginPanel, constraint);
			
			loginPanel.promptLabel.setTextColor(messageTextColor);
			loginPanel.statusLabel.setTextColor(messageTextColor);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}

	/**
	 * Supplies the login-specific mask subclass in place of the default mask.
	 */
	protected final JMessagePanel$JMaskPanel createMaskPanel()
	{
		return new JLoginPanel$JLoginPopupPanel$JLoginMaskPanel(this);
	}

	public final void showMask()
	{
		if (mainController == null)
		{
			return;
		}
		
		mainController.showMaskPanel(jMaskPanel);
		jMaskPanel.revalidate();
	}

	public final void closePopup()
	{
		dismiss();
	}
}
