package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;

public class GwsSourceDialog
		extends ConfirmDialogPanel
{
	final GoogleWorkspaceSourcePanel owner;

	/**
	 * Constructor for Warning to show that users have to select some data types
	 *
	 * @param owner - Google Workspace Source Panel
	 * @param mainController - MainController
	 * @param cancelButton - true to hide the Cancel Button
	 */
	public GwsSourceDialog(GoogleWorkspaceSourcePanel owner, MainController mainController, boolean cancelButton)
	{
		super(mainController);
		this.owner = owner;
		this.initialize(cancelButton);
	}

	/**
	 * Initialize the dialog
	 * <p>
	 * This shows the OK Button and sets the visibility of the Cancel Button.
	 *
	 * @param cancelButton - true to hide the Cancel Button
	 */
	private void initialize(boolean cancelButton)
	{
		try
		{
			configureButtons(cancelButton);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * OK is always shown; Cancel is shown only when cancelButton is false.
	 */
	private void configureButtons(boolean cancelButton)
	{
		this.jOKButton.setVisible(true);
		this.jCancelButton.setVisible(!cancelButton ? true : false);
	}
}
