/*
 * Adapts the file restorer for VMware sources. The constructor stores restoreSource before
 * configureComponents, which builds the replacement JVMwareTreeRestorer from it. It also
 * reattaches the tree listener, installs the VMware renderer, disables as-of-time and hides
 * all-time.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSourceView;
import com.ixdaria.obc.RestoreSource;

public class JVMwareRestorer extends JFileRestorer
	implements BackupSourceView
{
	protected RestoreSource restoreSource = null;

	public JVMwareRestorer( RestoreSource restoreSource )
	{
		super();
		this.restoreSource = restoreSource;
		configureComponents();
	}

	private void configureComponents()
	{
		jFolderPanel.remove( jFolderTreeExplorer );
		jFolderTreeExplorer = new JVMwareTreeRestorer( restoreSource );
		jFolderTreeExplorer.setBorder( null );
		jFolderPanel.add( jFolderTreeExplorer, java.awt.BorderLayout.CENTER );
		jFileTable.setCellRenderer( new JVMwareRestorer$VMwareRestorerTableCellRenderer() );

		jFolderTreeExplorer.addTreeExplorerListener( treeListener );

		jAsOfTimeRadioButton.setOptionEnabled( false );
		jAllTimeRadioButton.setVisible( false );
	}
}
