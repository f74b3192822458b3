/*
 * Decrypter panel for VM backups that replaces the inherited folder tree with a
 * JMSVMTreeDecrypter, reattaches the tree listener, and disables the as-of time option.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.BorderLayout;

public class JMSVMDecrypter extends JFileDecrypter
{
	public JMSVMDecrypter(boolean cloudMode)
	{
		super(cloudMode);

		initComponents();
	}

	protected void initComponents()
	{
		jFolderPanel.remove(jFolderTreeExplorer);
		
		jFolderTreeExplorer = new JMSVMTreeDecrypter();
		jFolderTreeExplorer.setBorder(null);
		jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);
		jFolderTreeExplorer.addTreeListener(treeListener);
		jAsOfTimeRadioButton.setAsOfEnabled(false);
		jAllTimeRadioButton.setVisible(false);
	}
}
