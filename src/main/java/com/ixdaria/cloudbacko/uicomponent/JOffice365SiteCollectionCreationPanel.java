/*
 * A message panel that asks whether to restore, delete or cancel, and stores the answer in option
 * for buildNavigationPanel to return. The constructor replaces the inherited navigation buttons
 * with Restore, Delete and the reused Cancel button, sets their texts, then applies the section
 * color. Each of the three actions sets option first and then ends in the parent's cancel, so the
 * caller reads the choice afterwards.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.Office365SiteCollectionCreationConfirmController;

import java.awt.Color;
import java.awt.event.MouseEvent;

public class JOffice365SiteCollectionCreationPanel extends JMessagePanel implements Office365SiteCollectionCreationConfirmController
{
	/**
	 * Stays UNKNOWN until an action runs, and nothing here resets it, so a reused panel reports
	 * its last choice.
	 */
	protected OPTION option = OPTION.UNKNOWN;

	protected JIxdariaBorderButton restoreButton;
	protected JIxdariaBorderButton deleteButton;

	public JOffice365SiteCollectionCreationPanel(MainController mainController, Color selectionColor)
	{
		super(mainController);

		initialize();
		// Called after initialize because the buttons are colored only once both exist.
		setSectionColor(selectionColor);
	}

	private void initialize()
	{
		try
		{
			initButtons();
			init();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initButtons()
	{
		restoreButton = new JIxdariaBorderButton()
		{

			@Override
			protected void onButtonClicked(MouseEvent e)
			{
				// The restore button calls addListeners, which records RESTORE.
				addListeners();
			}
		};

		deleteButton = new JIxdariaBorderButton()
		{
			@Override
			protected void onButtonClicked(MouseEvent e)
			{
				selectDelete();
			}
		};

		// remove generic buttons
		jNavigationButtonPanel.removeAll();

		// add specific buttons
		jNavigationButtonPanel.add(restoreButton);
		jNavigationButtonPanel.add(deleteButton);

		// reuse jCancelButton
		jNavigationButtonPanel.add(jCancelButton);
	}

	public void init()
	{
		jCancelButton.setButtonText(Messages.messageBundle.getMessage("CANCEL"));
		restoreButton.setButtonText(Messages.messageBundle.getMessage("RESTORE"));
		deleteButton.setButtonText(Messages.messageBundle.getMessage("DELETE"));
	}

	/*************************************************************************************************
	 * - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - *
	 * - - - - - - - - - - - - - - - - - - Implements Methods - - - - - - - - - - - - - - - - - - - *
	 * - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - *
	 ************************************************************************************************/

	@Override
	public OPTION buildNavigationPanel()
	{
		return option;
	}

	public void addListeners()
	{
		option = OPTION.RESTORE;
		// Calls the parent's cancel directly, because this class's cancel would overwrite option
		// with CANCEL.
		super.cancel();
	}

	public void selectDelete()
	{
		option = OPTION.DELETE;
		super.cancel();
	}

	@Override
	public void cancel()
	{
		option = OPTION.CANCEL;
		super.cancel();
	}

	@Override
	public void setSectionColor(Color sectionColor)
	{
		// A null color is ignored and the previous color stays.
		if (sectionColor == null)
		{
			return;
		}

		super.setSectionColor(sectionColor);

		if (restoreButton != null && deleteButton != null)
		{
			restoreButton.setColor(sectionColor);
			deleteButton.setColor(sectionColor);
		}
	}

	public void setVisible(boolean visible)
	{
		// Both buttons are reset on every show or hide, so their state from the last use does not
		// carry over.
		restoreButton.resetState();
		deleteButton.resetState();
		super.setVisible(visible);
	}

	@Override
	public void showWarning(String warning)
	{
		super.showMessage(3, warning, true);
	}
}
