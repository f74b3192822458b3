/*
 * A Yes/No confirmation panel built on JMessagePanel. OK is relabeled YES and Cancel is relabeled
 * NO, and the user's answer is kept in option. submit records YES and cancel records NO before the
 * inherited close behavior runs. Both showConfirmMessage and the three-argument showMessage reset
 * option to UNKNOWN, so getOption and isYes reflect only a choice made after the latest message.
 * showConfirmMessage hides the message icon and uses message type 1, while showMessage shows the
 * icon again.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.BasicConfirmController;

public class JBasicConfirmPanel extends JMessagePanel implements BasicConfirmController
{
	protected BasicConfirmController.OPTION option = BasicConfirmController.OPTION.UNKNOWN;

	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JBasicConfirmPanel(com.ixdaria.cloudbacko.ui.UiContext uiContext)
	{
		this((MainController) uiContext);
	}

	public JBasicConfirmPanel(MainController mc)
	{
		super(mc);
		init();
	}

	private void init()
	{
		try
		{
			buildNavigationPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildNavigationPanel()
	{
		jOKButton.setButtonText(Messages.bundle.getMessage("YES"));
		jCancelButton.setButtonText(Messages.bundle.getMessage("NO"));
		// If jCancelButton is already in this row, Swing moves it to the end of the row rather
		// than adding it twice.
		jNavigationButtonPanel.add(jCancelButton);
	}

	@Override
	public void cancel()
	{
		option = BasicConfirmController.OPTION.NO;
		super.cancel();
	}

	@Override
	public void submit()
	{
		option = BasicConfirmController.OPTION.YES;
		super.submit();
	}

	public BasicConfirmController.OPTION getOption()
	{
		return option;
	}

	public boolean isYes()
	{
		return BasicConfirmController.OPTION.YES == getOption();
	}

	public void showConfirmMessage(String message, boolean clickToClose)
	{
		jMsgIconLabel.setVisible(false);
		showMessageWithOption(1, message, clickToClose);
	}

	private void showMessageWithOption(int messageType, String message, boolean clickToClose)
	{
		option = BasicConfirmController.OPTION.UNKNOWN;

		super.showMessage(messageType, message, clickToClose);
	}

	@Override
	public void showMessage(int messageType, String message, boolean clickToClose)
	{
		jMsgIconLabel.setVisible(true);
		showMessageWithOption(messageType, message, clickToClose);
	}
}
