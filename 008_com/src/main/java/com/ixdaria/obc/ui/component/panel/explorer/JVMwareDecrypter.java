/*
 * Adapts the file decrypter for VMware sources. It replaces the inherited folder tree with a
 * JVMwareTreeDecrypter built from restoreSource and reattaches the tree listener. It also installs
 * the VMware cell renderer, disables the as-of-time option and hides the all-time option.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.RestoreSource;

public class JVMwareDecrypter extends JFileDecrypter
{
	protected RestoreSource restoreSource = null;

	public JVMwareDecrypter( boolean cloudMode, RestoreSource restoreSource )
	{
		super( cloudMode );
		this.restoreSource = restoreSource;
		initComponents();
	}

	private void initComponents()
	{
		jFolderPanel.remove( jFolderTreeExplorer );
		jFolderTreeExplorer = new JVMwareTreeDecrypter( restoreSource );
		jFolderTreeExplorer.setBorder( null );
		jFolderPanel.add( jFolderTreeExplorer, java.awt.BorderLayout.CENTER );
		jFileTable.setCellRenderer( new JVMwareRestorer$VMwareRestorerTableCellRenderer() );

		jFolderTreeExplorer.addTreeExplorerListener( treeListener );

		jAsOfTimeRadioButton.setOptionEnabled( false );
		jAllTimeRadioButton.setVisible( false );
	}
}
