/*
 * A confirm dialog with a do-not-show-again check box on the leading side of its navigation panel.
 * Showing the dialog disables the given panel and dismissing it enables the panel again; both
 * steps skip a null panel. init reports whether the box is ticked, and false if the box was never
 * built.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;
import com.ixdaria.backup.cmd.CheckBox;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.obx.core.ObxResources;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class MobileReminderPanel extends ConfirmDialogPanel
{
	private JPanel panelToDisable;
	
	private JPanel reminderPanel;

	private CheckBox doNotShowCheckBox;

	public MobileReminderPanel(MainController mainController, JPanel panelToDisable) {
		super(mainController);
		
		initButtons();
		this.panelToDisable = panelToDisable;
	}

	private void initButtons()
	{
		reminderPanel = new JPanel();
		// The text is white while the box is enabled and the theme's disabled color otherwise.
		doNotShowCheckBox = new ReminderCheckBox(this);

		doNotShowCheckBox.setText(ObxResources.resources.getMessage("MOBILE_FEATURE_REMINDER_DO_NOT_SHOW_AGAIN"));
		doNotShowCheckBox.setFont(ThemeColors.defaultFont);
		reminderPanel.setLayout(new BorderLayout());
		reminderPanel.setOpaque(false);
		reminderPanel.add(doNotShowCheckBox, BorderLayout.WEST);

		// BEFORE_LINE_BEGINS is the leading edge, which is the left side in a left-to-right
		// locale.
		jNavigationPanel.add(reminderPanel, BorderLayout.BEFORE_LINE_BEGINS);
	}
	
	public boolean init()
	{
		return doNotShowCheckBox != null && doNotShowCheckBox.isSelected();
	}

	@Override
	public void showMessage(int type, String message, boolean enableCloseButton)
	{
		if(panelToDisable != null)
			panelToDisable.setEnabled(false);
		
		super.showMessage(type, message, enableCloseButton);
	}
	
	@Override
	protected void dismiss() 
	{
		super.dismiss();
		if(panelToDisable != null)
			panelToDisable.setEnabled(true);
	}
}
