/*
 * Mask panel for the login popup, built around that popup; setVisible only defers to the inherited
 * behaviour.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel$JMaskPanel;

public class JLoginPanel$JLoginPopupPanel$JLoginMaskPanel extends JMessagePanel$JMaskPanel
{
	public JLoginPanel$JLoginPopupPanel$JLoginMaskPanel(JLoginPanel$JLoginPopupPanel a_popupPanel)
	{
		super(a_popupPanel);
	}
	
	public void setVisible(boolean a_showing)
	{
		super.setVisible(a_showing);
	}

}
