/*
 * Restorer panel for VM backups that, after the base panel is built, replaces its folder tree with
 * a JMSVMTreeRestorer wired to the same tree listener, disables as-of time and hides the all-time
 * option.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.BorderLayout;

public class JMSVMRestorer extends JFileRestorer
{
	public JMSVMRestorer ()
	{
		super ();
		configureComponents ();
	}
	
	private void configureComponents()
	{
		jFolderPanel.remove (jFolderTreeExplorer);
		
		// use different tree for Folder Explorer (VM)
		jFolderTreeExplorer = new JMSVMTreeRestorer();
		jFolderTreeExplorer.setBorder (null);
		jFolderPanel.add (jFolderTreeExplorer, BorderLayout.CENTER);
		jFolderTreeExplorer.addTreeListener(treeListener);
		jAsOfTimeRadioButton.setAsOfEnabled(false);
		jAllTimeRadioButton.setVisible(false);
	}
}
