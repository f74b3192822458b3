/*
 * Mail decrypter panel that swaps the inherited folder tree for a mail tree and drives a
 * four-column table whose headers follow the selected node's item type. initComponents installs
 * the tree, the table model and the renderer, and saves the original TableColumn objects in
 * headerColumns. updateColumnHeaders uses those saved columns to restore the full set before
 * relabelling, so it must only run after initComponents.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.ui.table.HeaderTableModel;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JMSExchangeMailDecrypter extends JFileDecrypter 
{	
	
	protected static final Locale locale = Locale.ENGLISH;
	
	/**
	 * The first and third headers join two labels with a slash; these serve as the defaults when
	 * an item type has no specific labels.
	 */
	protected static String[] columnHeaders = 
	{		
		new StringBuffer().append(Messages.messages.getMessage("FROM")).append("/").append(Messages.messages.getMessage("TO")).toString(), 
		Messages.messages.getMessage("SUBJECT"), 
		new StringBuffer().append(Messages.messages.getMessage("RECEIVED")).append("/").append(Messages.messages.getMessage("SENT")).toString(),
		Messages.messages.getMessage("SIZE")
	};
	
	/**
	 * Saved once in model order, so that a column removed for one item type can be re-added later.
	 */
	private TableColumn[] headerColumns = new TableColumn[columnHeaders.length];
	
	protected JMSExchangeMailRestorer$MSExchangeMailRestorerTableCellRenderer tableCellRenderer = new JMSExchangeMailDecrypter$MSExchangeMailDecrypterTableCellRenderer(this);
	
	protected MAPIExMessageBackupManager backupManager = null;
	
	
	public JMSExchangeMailDecrypter(MAPIExMessageBackupManager backupManager, boolean isCloudMode)
	{
		super(isCloudMode);
		this.backupManager = backupManager;
		initComponents();
	}
	
	
	protected void initComponents() 
	{			
		// The old tree is removed and the new one takes the same BorderLayout center slot, so the
		// listener has to be attached to the new instance below.
		jFolderPanel.remove(jFolderTreeExplorer);
		jFolderTreeExplorer = new JMSExchangeMailTreeDecrypter();
		jFolderTreeExplorer.setBorder(null);
		jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);
		
		fileTableModel = new HeaderTableModel(columnHeaders);
		jFileTable.setModel(fileTableModel);
		jFileTable.setCellRenderer(tableCellRenderer);
		
		TableColumnModel model = jFileTable.getColumnModel();

		// Captures the columns created for the new model, indexed like columnHeaders.
		for(int i = 0; i < columnHeaders.length; i++) 
		{				
			headerColumns[i]= model.getColumn(i);
		}	
		
		// add node selection listener
		jFolderTreeExplorer.addTreeExplorerListener(treeListener);
	}
	
	/**
	 * Updates the headers of the column based on the given ExplorerNode
	 */
	protected void updateColumnHeaders(ExplorerNode node) 
	{
		// Only MailMessageNode selections change labels here; any other node keeps whatever the
		// superclass set.
		super.updateColumnHeaders(node);
		
		if (!(node instanceof MailMessageNode))
			return;

		MailMessageNode mailNode = (MailMessageNode) node;
		
		// A count mismatch means a column was removed earlier: type 50 drops the third, so the
		// count is 3 against 4. All saved columns are then removed and re-added to restore the
		// original order.
		if(jFileTable.getColumnModel().getColumnCount() != headerColumns.length) 
		{
			for(int i = 0; i < headerColumns.length; i++) 
			{				
				jFileTable.removeColumn(headerColumns[i]);
			}
			
			for(int i = 0; i < headerColumns.length; i++) 
			{				
				jFileTable.addColumn(headerColumns[i]);				
			}		
		}
		
		tableCellRenderer.setItemType(mailNode.itemType);
		
		if(mailNode.itemType == 52 
			|| mailNode.itemType == 57 
			|| mailNode.itemType == 58) 
		{			
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("TO"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("SENT"));
		}
		else if(mailNode.itemType == 53 
			|| mailNode.itemType == 51 
			|| mailNode.itemType == 55) 
		{			
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("FROM"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("RECEIVED"));
		}
		else if(mailNode.itemType == 54 
			|| mailNode.itemType == 56) 
		{
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("FROM"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("POSTED"));	
		}
		else if (mailNode.itemType == 50) 
		{
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("NAME"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("EMAIL"));
			// Only two labels apply here, so the third column is hidden and the size column moves
			// up next to them; the next call with a different type restores it.
			jFileTable.removeColumn(headerColumns[2]);
		}
		else if (mailNode.itemType == 49) 
		{
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_TIME"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("END_TIME"));
		}
		else if (mailNode.itemType == 59) 
		{
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_DATE"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("DUE_DATE"));
		}
		else 
		{				
			// Unlisted types fall back to the combined default labels.
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(columnHeaders[0]);
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(columnHeaders[1]);
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(columnHeaders[2]);
		}
		// Header values were changed in place, so the header is repainted to show them.
		jFileTable.getTableHeader().repaint();
	}	
}
