/*
 * Yes/No confirmation dialog built on ParentDialog. The inherited OK and Cancel buttons are
 * relabelled Yes and No, and onEnter and onEscape record the choice before the inherited handling
 * runs. Each display resets the choice to UNKNOWN, so getOption reports the answer to the latest
 * prompt only. showConfirm hides the extra component, while showMessage shows it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.BasicConfirmController;

public class ConfirmDialogPanel extends ParentDialog implements BasicConfirmController
{

	/**
	 * Stays UNKNOWN until Enter, Escape or one of the buttons answers the current prompt.
	 */
	protected BasicConfirmController.OPTION selectedOption = BasicConfirmController.OPTION.UNKNOWN;

	public ConfirmDialogPanel( MainController mainController )
	{
		super( mainController );
		init();
	}

	// Component initialization
	private void init()
	{
		try
		{
			initButtons();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initButtons()
	{
		jOKButton.setButtonText( Messages.MessageBundle.getMessage( "YES" ) );
		jCancelButton.setButtonText( Messages.MessageBundle.getMessage( "NO" ) );
		/*
		 * Make sure to put the jCancelButton in the last position
		 */
		jNavigationButtonPanel.add( jCancelButton );
	}

	@Override
	public void onEscape()
	{
		// The choice is stored before the inherited handling dismisses the dialog, so code
		// reacting to the dismissal already sees it.
		selectedOption = BasicConfirmController.OPTION.NO;
		super.onEscape();
	}

	@Override
	public void onEnter()
	{
		selectedOption = BasicConfirmController.OPTION.YES;
		super.onEnter();
	}

	public BasicConfirmController.OPTION getOption()
	{
		return selectedOption;
	}

	public boolean isYes()
	{
		return BasicConfirmController.OPTION.YES == getOption();
	}

	public void showConfirm( String message, boolean hideCancelButton )
	{
		extraComponent.setVisible( false );
		displayMessage( 1, message, hideCancelButton );
	}

	private void displayMessage( int type, String message, boolean hideCancelButton )
	{
		// The reset happens before the dialog is shown, so an earlier answer cannot be read as the
		// answer to this prompt.
		selectedOption = BasicConfirmController.OPTION.UNKNOWN;
		super.showMessage( type, message, hideCancelButton );
	}

	@Override
	public void showMessage( int type, String message, boolean hideCancelButton )
	{
		extraComponent.setVisible( true );
		displayMessage( type, message, hideCancelButton );
	}
}
