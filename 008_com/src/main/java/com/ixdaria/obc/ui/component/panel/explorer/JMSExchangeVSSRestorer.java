package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.BorderLayout;

public class JMSExchangeVSSRestorer extends JFileRestorer
{

	/**
	Constructor 
	*/
	public JMSExchangeVSSRestorer()
	{
		super();
		configureComponents();
	}

	/**
	Sets the layout of the GUI
	*/
	private void configureComponents()
	{
		// The stock folder tree is swapped for the Exchange VSS tree, so the tree listener must be
		// added again to the new instance, and point-in-time choices are reduced.
		jFolderPanel.remove(jFolderTreeExplorer);

		// use different tree for Folder Explorer (MS Exchange VSS)
		jFolderTreeExplorer = new JMSExchangeVSSTreeRestorer();
		jFolderTreeExplorer.setBorder(null);
		jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);
		jFolderTreeExplorer.addTreeListener(treeListener);
		jAsOfTimeRadioButton.setAsOfEnabled(false);
		jAllTimeRadioButton.setVisible(false);
	}

	public void setIncludeAll(boolean includeAll)
	{
		super.setIncludeAll(includeAll);
	}
}
