/*
 * Renders the VMware restore file table. Column 0 goes to renderNameColumn, and columns 1 and 2 go
 * to the inherited second- and third-column renderers. Non-node values and any other column get
 * the shared text-only label with null text and tooltip.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;

public class JVMwareRestorer$VMwareRestorerTableCellRenderer extends JFileRestorer$FileRestorerTableCellRenderer
{
	protected JVMwareRestorer$VMwareRestorerTableCellRenderer()
	{
	}

	public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JComponent component = null;

		if ( value instanceof ExplorerNode )
		{
			ExplorerNode cellNode = ( ExplorerNode )value;

			Font font = ( t == null ) ? DateFormats.defaultFont : t.getFont();

			switch ( column )
			{
				case 0:
					component = renderNameColumn( cellNode, font, false, hasFocus );
					break;

				case 1:
					component = renderSecondColumn( cellNode, font );
					break;

				case 2:
					component = renderThirdColumn( cellNode, font );
					break;
			}
		}

		if ( component == null )
		{
			jTextOnlyLabel.setText( null );
			jTextOnlyLabel.setToolTipText( null );
			component = jTextOnlyLabel;
		}

		return component;
	}

	/**
	 * Render name column with check box and icon
	 * @param node ExplorerNode
	 * @param font Font
	 * @return component
	 */
	protected ExplorerTreeCellRenderer renderNameColumn( ExplorerNode node, Font font, boolean isSelected, boolean isChecked )
	{
		// For a RestoreFile whose extended type is VMFILE_NODE, the tooltip becomes the trimmed
		// value from getMailId. A null or blank value keeps the tooltip the superclass set.
		ExplorerTreeCellRenderer c = super.renderNameColumn( node, font, isSelected, isChecked );
		Object userObj = node.getUserObject();
		if( userObj != null && userObj instanceof RestoreFile && "VMFILE_NODE".equals( ( (RestoreFile)userObj ).getExtType() ) )
		{
			String mailId = getMailId( (RestoreFile)userObj );
			if( mailId != null && ( ! "".equals( ( mailId = mailId.trim() ) ) ) )
			{
				c.setToolTipText( mailId );
			}
		}

		return c;
	}

	/**
	 * Returns null for a null file; subclasses can override this to change the source of the
	 * tooltip text.
	 */
	protected String getMailId( RestoreFile vmFile )
	{
		return vmFile != null ? vmFile.getExMailId() : null;
	}
} // JVMwareRestorer$VMwareRestorerTableCellRenderer
