/*
 * Popup for a destination inside a pool: it behaves like the parent popup but hides the delete
 * link, and any build failure is printed rather than thrown.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import javax.swing.JPanel;

public class JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel extends JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel
{
	final JBSetDestinationGroupItemPanel owner;
	
	public JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel(JBSetDestinationGroupItemPanel d, MainController m, JPanel c)
	{
		super(d, m, c);
		
		owner = d;

		initPopupPanel();
	}

	private void initPopupPanel()
	{
		try
		{
			buildUi();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildUi()
	{
		jDeleteItemTextLink.setVisible(false);
	}	
}
