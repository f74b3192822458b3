/*
 * Puts a table of Exchange mail items next to a tree of mail folders, swapping in a mail folder
 * tree and a mail-aware cell renderer for the base file explorer's tree and renderer. When a
 * folder is selected, updateColumnHeaders retitles or removes table columns according to the
 * folder's type code and passes that code to the renderer so the cell contents match the headers.
 * The four TableColumn objects are saved at construction so that columns removed for one folder
 * can be put back in their original order for the next.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Locale;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.ixdaria.afc.ui.table.FileTableModel;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

public class JMSExchangeMailExplorer 
	extends JFileExplorer 
{
	/**
	 * Fixed English locale for the renderer's date patterns, so weekday names and AM/PM markers do
	 * not depend on the JVM's default locale.
	 */
	protected static final Locale locale = Locale.ENGLISH;
	
    /**
     * Default headers, looked up once when the class loads; the fallback branch of
     * updateColumnHeaders reuses them, and their count fixes the number of columns.
     */
    protected static String[] columnHeaders = {
        Messages.messages.getMessage("FROM"), 
        Messages.messages.getMessage("SUBJECT"), 
        Messages.messages.getMessage("RECEIVED"), 
        Messages.messages.getMessage("SIZE")
    };
    
    /**
     * Column objects saved right after the model is set, so a removed column can be added back
     * later.
     */
    protected TableColumn[] columns;
    protected JMSExchangeMailExplorer$MSExchangeMailExplorerTableCellRenderer tableCellRenderer;
    
    public JMSExchangeMailExplorer(Container owner) {
        columns = new TableColumn[columnHeaders.length];
        tableCellRenderer = new JMSExchangeMailExplorer$MSExchangeMailExplorerTableCellRenderer(this);
        
        // If building the mail tree fails, the error is shown and the panel is emptied and made
        // transparent; the table model, renderer and listener below are then not set up.
        try {
            jFolderPanel.remove(jFolderTreeExplorer);
            jFolderTreeExplorer = new JMSExchangeMailTreeExplorer(owner);
            ((JMSExchangeMailTreeExplorer) jFolderTreeExplorer).setShowAllFolders(true);
            
            jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);
        } catch (Exception e) {
            ErrorDialogs.showError(owner, e.getMessage());
            this.removeAll();
            this.setOpaque(false); 
            return;
        }
        
        // The model is built from the headers before columns are read, because the table creates
        // its columns from the model; reading earlier would find none to save.
        fileTableModel = new FileTableModel(columnHeaders);
        jFileTable.setModel(fileTableModel);
        jFileTable.setTableCellRenderer(tableCellRenderer);
        TableColumnModel cm = jFileTable.getColumnModel();
        for ( int i = 0; i < columnHeaders.length; i++) {
            columns[i] = cm.getColumn(i);
        }
        
        jFolderTreeExplorer.addTreeExplorerListener(new TreeSelectionHandler(this));
    }
    
    /**
     * Update the formmating for File Table view column according to the folder type selected. 
     */
    protected void updateColumnHeaders(ExplorerNode node) {
        super.updateColumnHeaders(node);
        
        if ( ! (node instanceof MailFolderNode)) {
            // non-exchange folder
            return;
        }
        
        MailFolderNode folder = (MailFolderNode) node;
        
        // A count other than four means a previous contacts folder removed a column, so every
        // saved column is removed and then all four are re-added, bringing back the original from,
        // subject, time, size order.
        if ( jFileTable.getColumnModel().getColumnCount() != columns.length) {
            // Remove all columns first. 
            for ( int i = 0; i < columns.length; i++) {
                jFileTable.removeColumn(columns[i]);
            }
            // Add the four columns 
            for ( int i = 0; i < columns.length; i++) {
                jFileTable.addColumn(columns[i]);
            }
        }
        
        // The renderer's code is set before the headers change, so the next repaint draws cells
        // that match the new titles.
        tableCellRenderer.setFolderType(folder.folderType);
        
        if ( folder.folderType == 52 || folder.folderType == 57 || folder.folderType == 58) {
            // A folder with Sent Items 
            jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("TO"));
            jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
            jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("SENT"));
            
        } else if ( folder.folderType == 53 || folder.folderType == 51 || folder.folderType == 55) {
            // A folder with Received Items 
            jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("FROM"));
            jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
            jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("RECEIVED"));
        
        } else if ( folder.folderType == 54 || folder.folderType == 56) {
            // A folder with Posted Items 
            jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("FROM"));
            jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
            jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("POSTED"));
            
        } else if ( folder.folderType == 50) {
            // A folder containing Contacts 
            jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("NAME"));
            jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("EMAIL"));
            // Contacts show name, email and size; this removes the third column, leaving three,
            // and the renderer expects size in the third position for this code.
            jFileTable.removeColumn(columns[2]);
            
        } else if ( folder.folderType == 49) {
            // A folder containing Calendar items
            jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
            jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_TIME"));
            jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("END_TIME"));
            
        } else if ( folder.folderType == 59) {
            // A folder containing task items
            jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
            jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_DATE"));
            jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("DUE_DATE"));
            
        } else {
            // Any other folders use the default column headers
            jFileTable.getColumnModel().getColumn(0).setHeaderValue(columnHeaders[0]);
            jFileTable.getColumnModel().getColumn(1).setHeaderValue(columnHeaders[1]);
            jFileTable.getColumnModel().getColumn(2).setHeaderValue(columnHeaders[2]);
        }
        
        // Changing header values does not repaint the header, so this is needed for the new titles
        // to appear at once.
        jFileTable.getTableHeader().repaint();
    }
    
} // End of class
