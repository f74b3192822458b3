package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The wizard's driver confirmation (verifyDrivers): the message lists the drivers that need an
 * action, and the line under it names the action(s) they need ("Install / Update", the
 * verifiers' getStatus values joined by the wizard). Yes runs the installers, No aborts the
 * restore. (The 006 copy of this name is the v7 wizard's run-direct confirmation.)
 */
final class JRestoreWizardPanelClosure10 extends ConfirmDialogPanel
{
	private final JRestoreWizardPanel owner;

	private final JLabel actionLabel;

	JRestoreWizardPanelClosure10(JRestoreWizardPanel panel, MainController mainController, String requiredActions)
	{
		super(mainController);
		owner = panel;
		actionLabel = new JLabel(requiredActions == null ? "" : requiredActions);
		actionLabel.setOpaque(false);
		extraComponent.add(actionLabel, BorderLayout.CENTER);
	}

	JRestoreWizardPanel getOwner()
	{
		return owner;
	}
}
