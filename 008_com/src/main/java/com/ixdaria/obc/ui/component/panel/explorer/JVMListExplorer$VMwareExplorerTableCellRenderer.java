package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.obc.NodeDisplayInfo;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This subclass is used for custom renderer for component contain in List.
 */
class JVMListExplorer$VMwareExplorerTableCellRenderer extends ExplorerTreeCellRenderer implements
		TableCellRenderer
{
	/**
	 * One label is shared by every non-name cell, so each render has to set all of its properties
	 * again.
	 */
	JIxdariaLabel jTextOnlyLabel = new JIxdariaLabel("[Filename]");

	private final JVMListExplorer explorer;
	
	/**
	 * Constructor
	 */
	public JVMListExplorer$VMwareExplorerTableCellRenderer( JVMListExplorer explorer )
	{
		super();
		this.explorer = explorer;
		// Reserves space for the check box in the name column, matching the 3 to 12 pixel click
		// area the panel tests.
		this.showCheckSpace = true;
	}
	
	public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JComponent component = null;
		
		if ( value instanceof ExplorerNode )
		{
			ExplorerNode cellNode = ( ExplorerNode )value;
			
			// Falls back to a default font when no table is given.
			Font font = ( t == null ) ? DateFormats.defaultFont : t.getFont();
			
			switch ( column )
			{
				case 0:
					component = configureCell( cellNode, font, false, hasFocus );
					break;
					
				case 1:
					component = renderLabel( cellNode, font, getLogicalPath(cellNode), JLabel.LEFT );
					break;
					
				case 2:
					// if the current cell is a directory node and need to handle Redundancy 
					// Status change, initialize a separate thread to process this
					if( value instanceof FolderNode 
						&& ( ( FolderNode ) value ).isStatusPending() ){
						// Each paint of a pending folder's size cell starts a new thread, so
						// repaints before the status settles can start several.
						CellStatusThread cellStatusTh = new CellStatusThread( 
							explorer, ( FolderNode ) value, row,
							column );
						cellStatusTh.start();
					}
					
					component = renderLabel( cellNode ,font, getSizeText(cellNode),  JLabel.RIGHT );
					break;
			}
		}

		// Unknown values and columns past 2 get a blank label and not null, since a renderer must
		// return a component.
		if ( component == null )
		{
			jTextOnlyLabel.setText( "" );
			jTextOnlyLabel.setToolTipText( "" );
			component = jTextOnlyLabel;
		}

		return component;
	}

	/**
	 * Gets the node text with its status appended.
	 * @param node
	 * @return displayed text
	 */
	protected String getNodeText( ExplorerNode node )
	{
		return JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer.appendStatus( node, super.getNodeText( node ) );
	}

	/**
	 * Derive node font from the base font.
	 * @param node
	 * @param baseFont
	 * @return node font
	 */
	protected Font getNodeFont( ExplorerNode node, Font baseFont )
	{
		return JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer.deriveNodeFont( node, super.getNodeFont( node, baseFont ) );
	}

	protected Color getNodeColor( ExplorerNode node )
	{
		Color disabledColor = JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer.getDisabledColor( node );
		return disabledColor != null ? disabledColor : super.getNodeColor( node );
	}

	/**
	 * Gets node icon for the specified node
	 *
	 * @param node
	 * @param expanded
	 * @return return the node icon
	 *
	 */
	protected Icon getNodeIcon( ExplorerNode node, boolean expanded )
	{
		Icon statusIcon = JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer.getStatusIcon( node );
		return statusIcon != null ? statusIcon : super.getNodeIcon( node, expanded );
	}

	/**
	 * Gets node tooltip message for the specified node.
	 * @param node the node
	 * @return node tooltip message
	 */
	protected String getToolTip( ExplorerNode node )
	{
		String text = JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer.getNodeName( node );
		return text != null && text.length() > 0 ? text : super.getToolTip( node );
	}
	
	/**
	 * Returns true if the specified node is special
	 * @param node the node
	 * @return true if the specified node is special
	 */
	protected boolean isSpecialNode( ExplorerNode node )
	{
		return JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer.isVmNode( node );
	}

	protected ExplorerTreeCellRenderer configureCell( ExplorerNode node, Font font, boolean selected, boolean hasFocus )
	{
		ExplorerTreeCellRenderer c = super.configureCell(node, font, selected, hasFocus);
		// use the node tooltip on the name cell
		c.setToolTipText( getToolTip( node ) );
		return c;
	}

	protected JLabel renderLabel( ExplorerNode node, Font font, String text, int alignment )
	{
		font = getNodeFont( node, font );
		Color color = getNodeColor( node );

		jTextOnlyLabel.setFont( font );
		jTextOnlyLabel.setForeground( color );
		jTextOnlyLabel.setHorizontalAlignment( alignment );
		jTextOnlyLabel.setText( text );
		// An empty text gives a null tooltip, so no empty tooltip pops up.
		jTextOnlyLabel.setToolTipText( text = ( "".equals( text ) ) ? null : text );

		return jTextOnlyLabel;
	}

	protected String getLogicalPath(ExplorerNode node)
	{
		Object obj = node.getUserObject();
		if ( obj != null && obj instanceof NodeDisplayInfo )
		{
			return ((NodeDisplayInfo) obj).getLogicalPath();
		}
		
		return "";
	}

	protected String getSizeText( ExplorerNode node )
	{
		if ( !( node instanceof FolderNode ) )
		{
			return "";
		}

		long size = ( ( FolderNode ) node ).getSize();
		
		// Zero or negative sizes show as blank, not as "0".
		if ( size <= 0 )
		{
			return "";
		}

		return SizeFormatter.format( size, 0 );
	}
} // JVMListExplorer$VMwareExplorerTableCellRenderer
