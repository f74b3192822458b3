/*
 * Popup for a storage destination inside a pool; it reuses the destination item popup but hides
 * its delete link, printing and ignoring any failure.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.UiContext;

import javax.swing.JPanel;

public class JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel
	  extends JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel
{
	public JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel(//
		  JBSetDestinationGroupItemPanel dstItemPanel, UiContext uiContext, //
		  JPanel contentPanel)
	{
		super(dstItemPanel, uiContext, contentPanel);

		// update UI
		try
		{
			deleteLink.setVisible(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
