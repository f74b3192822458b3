package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

/**
 * What the OK button of a main-panel action message does (JMainPanel$JActionMessagePanel calls it
 * with itself; the 007 copy names the type MessagePanelAction).
 */
public interface MessageAction
{
	void onAction(JMessagePanel panel);
}
