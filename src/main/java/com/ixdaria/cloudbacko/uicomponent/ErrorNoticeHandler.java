package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.ui.RequestController;

import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * The restore's request dialog (ProfileOptions' RequestController slot, set by RestoreProgressPanel
 * beside the key-request and confirm panels): shows a message of the given type over the parent
 * window with one button per option and waits for the user's choice. Built as the 006 twin
 * JMultiConfirmPanel.showMessageWithOptions / getSelectedOption, on the request's LocationOption
 * options.
 */
public class ErrorNoticeHandler extends JMessagePanel implements RequestController
{
	private JIxdariaBorderButton[] buttons;
	private LocationOption[] options;
	private LocationOption selectedOption;

	public ErrorNoticeHandler(MainController parent, Color color)
	{
		super(parent);
		setSectionColor(color);
	}

	/**
	 * Blocks the calling thread until an option button is clicked (or the message is confirmed
	 * when no options are given), so it must not run on the event thread. The option at
	 * defaultIndex is the answer until one is clicked.
	 */
	@Override
	public void show(int type, String message, LocationOption[] options, int defaultIndex)
	{
		this.options = options;
		selectedOption = (options != null && defaultIndex >= 0 && defaultIndex < options.length) ? options[defaultIndex] : null;
		// One navigation button per option replaces the default buttons
		if (options != null && options.length > 0)
		{
			buttons = new JIxdariaBorderButton[options.length];
			jNavigationButtonPanel.removeAll();
			for (int i = 0; i < options.length; i++)
			{
				final LocationOption item = options[i];
				buttons[i] = new JIxdariaBorderButton()
				{
					@Override
					protected final void onMouseClicked(MouseEvent e)
					{
						ErrorNoticeHandler.this.selectOption(item);
					}
				};
				buttons[i].setLabelText(item.getDisplay());
				buttons[i].setColor(getSectionColor());
				jNavigationButtonPanel.add(buttons[i]);
			}
		}
		super.showMessageDetailed(type, message, true);
	}

	/**
	 * The choice is recorded only when options were given; the waiting thread is always released.
	 */
	public final void selectOption(LocationOption option)
	{
		if (options != null)
		{
			selectedOption = option;
		}
		super.notifyListener();
	}

	@Override
	public LocationOption getSelectedOption()
	{
		return selectedOption;
	}
}
