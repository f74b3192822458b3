/*
 * Confirmation panel for the mobile feature reminder that can add a "do not show again" check box
 * to its navigation bar. It disables a base panel while it is shown and re-enables it when it
 * closes. Callers read isYes(), and init() for the check box, once showMessage returns.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.ui.UiConstants; // UIConstants = built afc.ui.UiConstants (FONT_12)
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

public class JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel extends JBasicConfirmPanel
{
	private JPanel basePanel;
	private JPanel jNotShowAgainPanel;
	private JIxdariaCheckBox notShowAgainCheckBox;
	
	public JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel(MainController mainController, JPanel base)
	{
		this(mainController, base, false);
	}
	
	public JMobileFeatureReminderPanel$JMobileFeatureConfirmPanel(MainController mainController, JPanel base, boolean showNotAgain)
	{
		super(mainController);
		
		// Runs after super so that jNavigationPanel exists; when showNotAgain is false no check
		// box is made and init() stays false.
		initNotShowAgain(showNotAgain);
		
		basePanel = base;
	}
	
	private void initNotShowAgain(boolean showNotAgain)
	{
		if (!showNotAgain)
		{
			return;
		}
		
		jNotShowAgainPanel = new JPanel();
		notShowAgainCheckBox = new JIxdariaCheckBox()
		{
			// Keeps the label white while enabled and uses disabledTextColor otherwise.
			@Override
			public Color getForeground()
			{
				return isEnabled() ? Color.WHITE : disabledTextColor;
			}
		};
		notShowAgainCheckBox.setText(CoreMessages.Messages.getMessage("MOBILE_FEATURE_REMINDER_DO_NOT_SHOW_AGAIN"));
		notShowAgainCheckBox.setFont(UiConstants.FONT_12);
		jNotShowAgainPanel.setLayout(new BorderLayout());
		jNotShowAgainPanel.setOpaque(false);
		jNotShowAgainPanel.add(notShowAgainCheckBox, "West");
		// BorderLayout "Before" puts the check box panel at the line start of the navigation bar.
		jNavigationPanel.add(jNotShowAgainPanel, "Before");
	}
	
	// True when the "do not show again" box exists and is ticked
	public boolean init()
	{
		return (notShowAgainCheckBox != null) && (notShowAgainCheckBox.isSelected());
	}
	
	@Override
	public void showMessage(int messageType, String message, boolean canClose)
	{
		// A null base panel is allowed; then no panel is disabled or re-enabled.
		if (basePanel != null)
		{
			basePanel.setEnabled(false);
		}
		super.showMessage(messageType, message, canClose);
	}
	
	@Override
	protected void closePanel()
	{
		super.closePanel();
		if (basePanel != null)
		{
			basePanel.setEnabled(true);
		}
	}
}
