package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel$JMaskPanel;

public class JLoginPanel$JLoginPopupPanel$JLoginMaskPanel extends JMessagePanel$JMaskPanel
{
	public JLoginPanel$JLoginPopupPanel$JLoginMaskPanel(JLoginPanel$JLoginPopupPanel parent)
	{
		super(parent);
	}
}
