/*
 * Shows the children of one folder node in a paged, single-selection table with name, logical-path
 * and size columns, with combo boxes below it for items per page and page number. reloadPages
 * reads the first page and rebuilds the page list. loadPage reads whichever page the page combo
 * has selected. In both, every fetched folder node is rebound to rootFolder through forBackupSet.
 * A click in the check-box area of the name column toggles that node's selection.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JIxdariaTable;
import com.ixdaria.afc.ui.table.ElementTableModel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.ui.ErrorDialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class JVMListExplorer extends JPanel
{
	/**
	 * One lock object shared by every instance of this class, handed out by getLock to other
	 * classes in this package.
	 */
	private static Object lock = new Object();
	
	/**
	 * Localized headers whose order must match the renderer's column cases 0, 1 and 2: name,
	 * logical path and size.
	 */
	protected static String[] columnNames = {
		com.ixdaria.obc.ui.Messages.messages.getMessage( "NAME" ),
		com.ixdaria.obc.ui.Messages.messages.getMessage( "LOGICAL_PATH" ),
		com.ixdaria.obc.ui.Messages.messages.getMessage( "SIZE" )
	};

	/**
	 * Choices for the items-per-page combo; configureTable selects index 0, so a new explorer
	 * shows 50 rows per page, and getPageSize also falls back to this first entry.
	 */
	protected IntOption pageSizes[] = {
		new IntOption( 50 ),	// show 50 items / an explorer page
		new IntOption( 100 ),	// show 100 items / an explorer page
		new IntOption( 200 ),	// show 200 items / an explorer page
		new IntOption( 500 ),	// show 500 items / an explorer page
		new IntOption( 1000 ),	// show 1000 items / an explorer page
	};

	protected Color explorerBorderColor = ColorUtil.fromHex( "B1B1B1" );

	/**
	 * Cleared while reloadPages rebuilds the page combo, and set again before the table receives
	 * the new rows.
	 */
	protected boolean ready = true;

	// the current node to explorer from
	protected ExplorerNode node = null;
	/**
	 * Backup set that each listed folder node is rebound to; reloadPages and loadPage read it, so
	 * it must be set before setNode.
	 */
	BackupSet rootFolder = null;
	
	BorderLayout thisBorderLayout = new BorderLayout(0, 4);

	JIxdariaScrollPane jFileTableScrollPane = new JIxdariaScrollPane ();
	JIxdariaTable jFileTable = new JIxdariaTable ();
	ElementTableModel fileTableModel = new ElementTableModel ( columnNames );
	protected Color borderColor = ColorUtil.fromHex( "CECECE" );
	ColorBorder fileTableBorder = new ColorBorder( borderColor, 1 );

	JPanel jPageCtrlPanel = new JPanel();
	BorderLayout jPageCtrlBorderLayout = new BorderLayout(8, 0);

	JPanel jExplorerCtrlPanel = new JPanel();
	BorderLayout jExplorerCtrlBorderLayout = new BorderLayout(8, 0);

	JPanel jItemNumCtrlPanel = new JPanel();
	BoxLayout jItemNumCtrlBoxLayout = new BoxLayout(jItemNumCtrlPanel, BoxLayout.X_AXIS);

	JIxdariaLabel jItemNumLabel = new JIxdariaLabel( new StringBuffer ().append( com.ixdaria.obc.ui.Messages.messages.getMessage( "ITEMS_PER_PAGE" ) ).append( " :" ).toString () );
	JIxdariaComboBox jItemNumComboBox = new JIxdariaComboBox ();

	JPanel jPageNumCtrlPanel = new JPanel();
	BoxLayout jPageNumCtrlBoxLayout = new BoxLayout(jPageNumCtrlPanel, BoxLayout.X_AXIS);

	JIxdariaLabel jPageNumLabel = new JIxdariaLabel( new StringBuffer ().append( com.ixdaria.obc.ui.Messages.messages.getMessage( "PAGE" ) ).append( " :" ).toString () );
	JIxdariaComboBox jPageNumComboBox = new JIxdariaComboBox ();

	/**
	 * Constructor ..
	 * 
	 * @param root
	 * @param folderNode
	 */
	public JVMListExplorer( BackupSet root, FolderNode folderNode	)
	{
		super();

		// Failures during UI setup are only printed; construction continues and the root and node
		// are still set.
		try
		{
			buildLayout();
			configureTable();
			registerListeners();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
		
		// Order matters: setRootFolder must run first, because setNode reloads the pages at once
		// and rebinds each fetched folder to rootFolder.
		setRootFolder( root );
		setNode( folderNode );
	}

	/**
	 * Build user interface layout
	 */
	private void buildLayout()
	{
		// Set Layout Manager
		setLayout(thisBorderLayout);
		jPageCtrlPanel.setLayout(jPageCtrlBorderLayout);
		jExplorerCtrlPanel.setLayout(jExplorerCtrlBorderLayout);
		jItemNumCtrlPanel.setLayout(jItemNumCtrlBoxLayout);
		jPageNumCtrlPanel.setLayout(jPageNumCtrlBoxLayout);
		
		// Add empty border
		jItemNumLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 8));
		jPageNumLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 8));
		
		// Set transparent
		jPageCtrlPanel.setOpaque(false);
		jExplorerCtrlPanel.setOpaque(false);
		jItemNumCtrlPanel.setOpaque(false);
		jPageNumCtrlPanel.setOpaque(false);
		jFileTableScrollPane.getViewport().setBackground(java.awt.Color.white);
		jFileTableScrollPane.setBorder(fileTableBorder);
		setOpaque(false);
		jFileTable.setFont(new java.awt.Font("Dialog", 0, 12));
		jFileTable.setModel(fileTableModel);
		jFileTable.setRowHeight(17);
		jFileTable.setShowHorizontalLines(false);
		
		// Add explorer control panel
		add(jExplorerCtrlPanel, java.awt.BorderLayout.SOUTH);
		// The page controls sit at the east of the bottom panel: page size on the left, and page
		// number, added below, on the right.
		jExplorerCtrlPanel.add(jPageCtrlPanel, java.awt.BorderLayout.EAST);
		
		// Add item number panel
		jPageCtrlPanel.add(jItemNumCtrlPanel, java.awt.BorderLayout.WEST);
		jItemNumCtrlPanel.add(jItemNumLabel);
		jItemNumCtrlPanel.add(jItemNumComboBox);
		
		// Add file table
		add(jFileTableScrollPane, java.awt.BorderLayout.CENTER);
		jPageNumCtrlPanel.add(jPageNumLabel);
		jPageNumCtrlPanel.add(jPageNumComboBox);
		
		// Add page number panel
		jPageCtrlPanel.add(jPageNumCtrlPanel, java.awt.BorderLayout.EAST);
		
		jFileTableScrollPane.getViewport().add(jFileTable);
	}
	
	/**
	 * Initial setup of table
	 */
	private void configureTable()
	{
		// Setup items per page combo box
		jItemNumComboBox.setModel( new DefaultComboBoxModel ( pageSizes ) );
		// The default size of 50 is chosen here, before registerListeners adds the item listener,
		// so this selection triggers no reload.
		jItemNumComboBox.setSelectedIndex( 0 );
		
		jFileTableScrollPane.getViewport().setBackground( Color.white );
		
		// Setup column width
		jFileTable.getColumnModel().getColumn( 0 ).setPreferredWidth( 160 );
		// Preferred widths of 160, 350 and 50 give the logical-path column most of the space.
		jFileTable.getColumnModel().getColumn( 1 ).setPreferredWidth( 350 );
		jFileTable.getColumnModel().getColumn( 2 ).setPreferredWidth( 50 );
		jFileTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// The renderer keeps this explorer so that, for a folder whose status is pending, it can
		// start a CellStatusThread while drawing the size column.
		jFileTable.setCellRenderer( new JVMListExplorer$VMwareExplorerTableCellRenderer( this ) );
		
		borderColor = ColorUtil.fromHex( "CECECE" );
		fileTableBorder.setColor( borderColor );
	}
	
	/**
	 * Register listener to user interface
	 */
	private void registerListeners()
	{
		jFileTable.addMouseListener( new TableMouseListener ( this ) );
		jItemNumComboBox.addItemListener( new ItemNumListener ( this ) );
		jPageNumComboBox.addItemListener( new PageNumListener ( this ) );
	}
	
	/**
	 * A new page size rebuilds the whole page list and shows the first page again.
	 */
	protected void onItemNumChanged( ItemEvent evt )
	{
		reloadPages();
	}

	/**
	 * Switching pages re-reads only the rows for the chosen page, without rebuilding the page
	 * list.
	 */
	protected void onPageNumChanged( ItemEvent e )
	{
		loadPage();
	}

	protected void setNode( ExplorerNode node )
	{
		this.node = node;
		reloadPages();
	}

	/**
	 * refresh JTable
	 */
	protected void refreshTable()
	{
		fileTableModel.fireTableDataChanged();
	}

	/**
	 * Returns the selected size, or 50, the first option, when the combo holds no IntOption.
	 */
	protected int getPageSize()
	{
		Object obj = jItemNumComboBox.getSelectedItem();

		if( obj instanceof IntOption )
		{
			return ( ( IntOption ) obj ).getValue();
		}
		else
		{
			return pageSizes[ 0 ].getValue();
		}
	}

	/**
	 * Returns -1 when no IntOption is selected, for example when the combo is empty.
	 */
	protected int getPageNumber()
	{
		Object obj = jPageNumComboBox.getSelectedItem();
		if ( !( obj instanceof IntOption ) )
		{
			return -1;
		}

		return ( ( IntOption ) obj ).getValue();
	}

	/**
	 * Fetches the first page from offset 0 and takes the fetch's return value as the total child
	 * count. Only a FolderNode is queried, so a null node or any other node type yields an empty
	 * table and a page combo with a single "-" entry whose value is -1.
	 */
	protected void reloadPages()
	{
		ready = false;
		int pageSize = this.getPageSize();

		Vector nodes = new Vector ();
		int total = 0;
		if( node != null && node instanceof FolderNode )
		{
			FolderNode node2 = (FolderNode) node;
			total = node2.fetchChildren( nodes, 0, pageSize );
		}
		// replace each folder node with its counterpart for the root folder
		for( int i = 0, size = nodes.size(); i < size; i++ )
		{
			Object obj = nodes.elementAt( i );
			if( obj instanceof FolderNode )
			{
				FolderNode node2 = (FolderNode) obj;
				node2 = node2.forBackupSet( rootFolder );
				nodes.setElementAt( node2, i );
			}
		}

		jPageNumComboBox.removeAllItems();
		if( total > 0 )
		{
			// Ceiling division: a total of 250 with a page size of 100 gives 2, the remainder of
			// 50 raises it to 3, and the entries read "1 / 3", "2 / 3" and "3 / 3".
			int pageNums = total / pageSize;
			if( total % pageSize > 0 )
			{
				pageNums++;
			}

			StringBuffer msgBuf =
				new StringBuffer().append( Integer.toString( pageNums ) );
			String page = msgBuf.toString();

			for( int i = 1; i <= pageNums; i++ )
			{
				msgBuf = new StringBuffer();
				msgBuf.append( Integer.toString( i ) ).append( " / " ).append( page );
				jPageNumComboBox.addItem( new IntOption( i, msgBuf.toString() ) );
			}

		}
		else
		{
			jPageNumComboBox.addItem( new IntOption( -1, "-" ) );
		}

		ready = true;

		// The rows are replaced only after the page combo is rebuilt and ready is set again.
		fileTableModel.setElements( nodes );
	}

	/**
	 * Reads the rows for the selected page; with a page size of 100 and page 3, the fetch starts
	 * at offset 100 × (3 − 1) = 200. Unlike reloadPages, it asks any ExplorerNode, not just a
	 * FolderNode, and ignores the returned total.
	 */
	protected void loadPage()
	{
		if( this.node == null )
		{
			return;
		}

		int pageSize = this.getPageSize();
		int num = this.getPageNumber();
		int begin = pageSize * ( num - 1 );

		Vector nodes = new Vector();
		this.node.fetchChildren( nodes, begin, pageSize );
		// replace each folder node with its counterpart for the root folder
		for( int i = 0, size = nodes.size(); i < size; i++ )
		{
			Object obj = nodes.elementAt( i );
			if( obj instanceof FolderNode )
			{
				nodes.setElementAt( ( (FolderNode) obj ).forBackupSet( rootFolder ), i );
			}
		}
		fileTableModel.setElements( nodes );
	}

	public BackupSet getRootFolder()
	{
		return rootFolder;
	}

	public void setRootFolder( BackupSet backupSet )
	{
		this.rootFolder = backupSet;
	}

	static Object getLock(){
		return lock;
	} // getLock()

	/**
	 * Lets code outside this class reach the private click handler for a given explorer.
	 */
	static void forwardMouseEvent( JVMListExplorer component, MouseEvent evt ){
		component.handleTableClick( evt );
	} // forwardMouseEvent()

	/**
	 * Acts only on a click in column 0 whose row value is an ExplorerNode. Only clicks from x = 3
	 * to x = 12 pixels are treated as check-box clicks; any other click in the cell does nothing.
	 */
	private void handleTableClick( MouseEvent evt ){
		int col = jFileTable.getSelectedColumn();
		if( col != 0 ){
			return;
		} // end if

		int row = jFileTable.getSelectedRow();
		Object value = jFileTable.getModel().getValueAt( row, col );
		if( !( value instanceof ExplorerNode ) ){
			return;
		} // end if

		ExplorerNode selectedNode = ( ExplorerNode ) value;

		if( evt.getX() < 3 ){
			return;
		} // end if

		if( evt.getX() <= 12 ){
			if( ! selectedNode.isCheckBoxVisible() || ! selectedNode.isCheckBoxEnabled() ){
				return;
			} // end if

			String msg;
			// A locked selection is reported in an error dialog over the top-level window and left
			// unchanged.
			if( selectedNode.isSelectionLocked() ){
				Container parent = this.getTopLevelAncestor();
				msg = JTreeExplorer.cannotChangeSelectionMessage;
				ErrorDialogs.showError( parent, msg );
				return;
			} // end if

			// A failure while toggling is shown with the exception's message, and the table is
			// then not refreshed.
			try{
				selectedNode.toggleSelection();
			}
			catch( Exception evt2 ){
				Container parent = this.getTopLevelAncestor();
				msg = evt2.getMessage();
				ErrorDialogs.showError( parent, msg );
				return;
			} // end try-catch

			// Fires a data-changed event so the table repaints with the new check state.
			this.refreshTable();
			return;
		} // end if
	} // handleTableClick()

} // JVMListExplorer
