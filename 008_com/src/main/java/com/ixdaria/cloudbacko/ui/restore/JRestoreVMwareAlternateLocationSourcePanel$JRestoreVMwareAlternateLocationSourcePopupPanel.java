/*
 * Popup wizard panel that shows a source panel's scrollable content. Construction calls the source
 * panel's createComponents, copies its section color and hides the help and delete links. On
 * submit, it reports that no destination is selected, or it saves the explorer's selection into
 * the shared selected location and then runs the base submit.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import javax.swing.JPanel;

public class JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel extends JWizardPopupBasePanel
{
	protected MessageDisplay mainController;
	final JRestoreVMwareAlternateLocationSourcePanel sourcePanel;

	public JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel(JRestoreVMwareAlternateLocationSourcePanel source, MessageDisplay mainController, JPanel contentPanel)
	{
		this.sourcePanel = source;
		super(mainController.getMainController());
		this.mainController = mainController;
		buildNavigationPanel();
		setContentPanel(contentPanel);
	}

	private void buildNavigationPanel()
	{
		try
		{
			sourcePanel.createComponents();
			buildUi();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildUi()
	{
		setSectionColor(sourcePanel.sectionColor);
		jHelpButton.setVisible(false);
		jDeleteItemTextLink.setVisible(false);

	}

	final void confirmSelection()
	{
		sourcePanel.explorer.saveSelection(sourcePanel.selectedLocation);
		super.submit();
	}

	@Override
	protected void submit()
	{
		// The boolean from the explorer's addListeners gates submission; on false the
		// NO_DESTINATION_SELECTED_MSG text is shown and nothing is saved.
		if (sourcePanel.explorer.addListeners())
		{
			// With a running panel, confirmation runs on a separate thread under its mask; without
			// one it runs directly on the calling thread.
			if (sourcePanel.runningPanel != null)
			{
				Thread t = new JRestoreVMwareAlternateLocationSourcePanel$JRestoreVMwareAlternateLocationSourcePopupPanel$1(this);
				t.start();
			}
			else
				confirmSelection();
		}
		else
		{
			mainController.showMessage(0, Messages.BUNDLE.getMessage("NO_DESTINATION_SELECTED_MSG"));
		}
	}

}
