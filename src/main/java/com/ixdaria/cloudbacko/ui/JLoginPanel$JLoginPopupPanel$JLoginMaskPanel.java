package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel; // A$X: JMessagePanel declares the (inner) JMaskPanel

public class JLoginPanel$JLoginPopupPanel$JLoginMaskPanel extends JMessagePanel.JMaskPanel
{
	public JLoginPanel$JLoginPopupPanel$JLoginMaskPanel(JLoginPanel$JLoginPopupPanel parent)
	{
		parent.super(parent); // the inner JMaskPanel's outer instance is the popup it masks
	}
}
