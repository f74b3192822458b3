/*
 * Decrypter panel for Exchange VSS backups that swaps the inherited folder tree for a
 * JMSExchangeVSSTreeDecrypter, reattaches the tree listener, disables the as-of time option and
 * hides the all-time one.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.BorderLayout;

public class JMSExchangeVSSDecrypter extends JFileDecrypter
{
	public JMSExchangeVSSDecrypter(boolean clouldMode)
	{
		super(clouldMode);

		initComponents();
	}

	protected void initComponents()
	{
		jFolderPanel.remove(jFolderTreeExplorer);

		jFolderTreeExplorer = new JMSExchangeVSSTreeDecrypter();
		jFolderTreeExplorer.setBorder(null);
		jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);
		jFolderTreeExplorer.addTreeListener(treeListener);
		jAsOfTimeRadioButton.setAsOfEnabled(false);
		jAllTimeRadioButton.setVisible(false);
	}
}
