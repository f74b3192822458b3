/*
 * Builds the Exchange Online restore explorer on the generic file restorer. It swaps the folder
 * tree for an Exchange tree and installs a four-column table with the custom renderer. When the
 * current node changes, it relabels, hides or restores columns to suit the node's folder type.
 * tableColumns keeps the original TableColumn objects so columns hidden for one folder can be put
 * back for the next. validateOption adds a check for alternate-location, single-mailbox and
 * all-items restores on top of the inherited checks.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.cloudbacko.AlternateRestoreChecker;
import com.ixdaria.cloudbacko.AlternateRestoreException;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JOffice365ExchangeOnlineRestorer extends JFileRestorer implements Constant
{
	/**
	 * The array is static, and refreshColumnHeaders overwrites its entries with localized text, so
	 * every instance shares the replaced headers. The literals are only defaults until that first
	 * refresh.
	 */
	protected static String tableColumnNames[] = { "From/To", "Subject", "Date modified", "Size" };
	
	/**
	 * Holds the four columns captured right after the model is installed, so setCurrentNode can
	 * rebuild the full set after it has removed one.
	 */
	protected TableColumn tableColumns[] = new TableColumn[tableColumnNames.length];
	
	protected JOffice365ExchangeOnlineRestorer$Office365ExchangeOnlineRestorerTableCellRenderer tableCellRenderer = new JOffice365ExchangeOnlineRestorer$Office365ExchangeOnlineRestorerTableCellRenderer();
	
	public JOffice365ExchangeOnlineRestorer(MainController controller, RestoreOption option)
	{
		super(controller, option);
		// Runs after super so that jFolderPanel, folderTree and fileTable from the superclass
		// already exist when they are replaced.
		initialize();
	}
	
	/**
	 * Any exception is printed and swallowed, so a failure partway leaves the view partly set up,
	 * with no error reaching the constructor's caller.
	 */
	private void initialize()
	{
		try
		{
			// Remove default folder tree and add Office365 folder tree
			setupTreeAndTable();
			
			refreshLabels();
			
			selectTreeItem();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The inherited tree is removed before the Exchange tree is added to the panel's centre.
	 * Columns are captured only after the four-column model is installed, so tableColumns holds
	 * that model's columns.
	 */
	private void setupTreeAndTable()
	{
		jFolderPanel.remove(folderTree);
		
		folderTree = new JOffice365ExchangeOnlineTreeRestorer(owner, restoreOption);
		folderTree.setBorder(null);
		jFolderPanel.add(folderTree, BorderLayout.CENTER);
		
		fileTableModel = new ListTableModel(tableColumnNames);
		fileTable.setModel(fileTableModel);
		fileTable.setCellRenderer(tableCellRenderer);
		
		TableColumnModel colMod = fileTable.getColumnModel();
		for (int i = 0; i < tableColumnNames.length; i++)
		{
			tableColumns[i] = colMod.getColumn(i);
		}
	}
	
	@Override
	public void refreshLabels()
	{
		super.refreshLabels();
		setShowFilesText(Messages.bundle.getMessage("SHOW_MAILS"));
	}
	
	/**
	 * Runs only while all four columns are shown. After a folder view has hidden one, the count is
	 * 3 and nothing is relabelled. Column 0 is built from two messages joined by "/", and each
	 * header is also written back into the shared static array.
	 */
	@Override
	public void refreshColumnHeaders()
	{
		if (tableColumnNames != null && tableColumnNames.length > 0 && tableColumnNames.length == fileTable.getColumnModel().getColumnCount())
		{
			for (int i = 0; i < tableColumnNames.length; i++)
			{
				String header = null;
				if (i == 0)
				{
					header = Messages.bundle.getMessage("MAIL_FROM") + "/" + Messages.bundle.getMessage("MAIL_TO");
				}
				else if (i == 1)
				{
					header = getSubjectHeader();
				}
				else if (i == 2)
				{
					header = Messages.bundle.getMessage("DATE_MODIFIED");
				}
				else if (i == 3)
				{
					header = Messages.bundle.getMessage("SIZE");
				}
				else
				{
					break;
				}
				
				tableColumnNames[i] = header;
				TableColumn col = fileTable.getColumnModel().getColumn(i);
				col.setHeaderValue(tableColumnNames[i]);
			}

			fileTable.getTableHeader().repaint();
		}
	}
	
	/**
	 * Kept separate so a subclass can supply a different header for the second column.
	 */
	protected String getSubjectHeader()
	{
		return Messages.bundle.getMessage("SUBJECT");
	}
	
	/**
	 * Only attaches the inherited tree listener to the new Exchange tree; no item is selected
	 * here.
	 */
	private void selectTreeItem()
	{
		folderTree.addSelectionListener(treeListener);
	}

	/**
	 * Nodes that are not Exchange items keep only the inherited behaviour and leave the headers as
	 * they were.
	 */
	@Override
	protected void setCurrentNode(ExplorerItem node)
	{
		super.setCurrentNode(node);
		
		if (!(node instanceof ExchangeItemNode)) return;
		
		ExchangeItemNode exNode = (ExchangeItemNode) node;

		// Restore all columns in case some were removed before
		if (fileTable.getColumnModel().getColumnCount() != tableColumns.length)
		{
			// All four columns are removed and then re-added in captured order, so the table
			// returns to the original order and not just to the original count.
			for (int i = 0 ; i < tableColumns.length ; i++)
			{
				fileTable.removeColumn(tableColumns[i]);
			}
			
			for (int i = 0 ; i < tableColumns.length ; i++)
			{
				fileTable.addColumn(tableColumns[i]);
			}
		}
		
		String folderName = exNode.getFolderName();
		// Header indexes refer to the columns currently shown. For CONTACTS, NOTES and unmatched
		// folders the third column is removed, leaving three, with the size column moving to
		// position 2 under its existing header.
		if (ExchangeStandardFolder.CALENDAR.name().equals(folderName))
		{
			// Set new column names
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("START_TIME"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("END_TIME"));
		}
		else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName))
		{
			// Set new column names
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("NAME"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("EMAIL"));
			
			fileTable.removeColumn(tableColumns[2]);
		}
		else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName) || ExchangeStandardFolder.OUTBOX.name().equals(folderName) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_TO"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("SENT"));
		}
		else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName) || ExchangeStandardFolder.INBOX.name().equals(folderName) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("RECEIVED"));	
		}
		else if (ExchangeStandardFolder.NOTES.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("CREATED"));
			
			fileTable.removeColumn(tableColumns[2]);
			
		}
		else if (ExchangeStandardFolder.POST.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("POSTED"));	
		}
		else if (ExchangeStandardFolder.TASKS.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("START_DATE"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("DUE_DATE"));	
		}
		else
		{
			// Reuses entries 1 and 2 of the shared names, the subject and date-modified headers,
			// shifted one column left.
			fileTable.getColumnModel().getColumn(0).setHeaderValue(tableColumnNames[1]);
			fileTable.getColumnModel().getColumn(1).setHeaderValue(tableColumnNames[2]);
			fileTable.removeColumn(tableColumns[2]);
		}
		
		fileTable.getTableHeader().repaint();
	}
	
	@Override
	public void validateOption(RestoreOption restoreOpt) throws Exception // prepareRestore(RestoreOption) = the restorer validation hook validateOption
	{
		// The inherited validation runs first. The Exchange check applies only when the restore
		// goes to an alternate location, to a single mailbox or covers all items.
		super.validateOption(restoreOpt);
		
		if (!restoreOpt.isAlternateLocation() && !restoreOpt.isSingleMailbox() && !restoreOpt.isAllItems())
		{
			return;
		}
		
		CloudRestoreSet restoreSet = restoreOpt.getRestoreSet();
		try
		{
			AlternateRestoreChecker.validate(restoreSet);
		}
		catch (AlternateRestoreException e)
		{
			// The checker's exception is replaced by a RestoreException carrying a fixed localized
			// message, so the checker's own detail is not passed on.
			throw new RestoreException(Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION", Messages.bundle.getMessage("ALL_SELECTED_ITEMS_RESTORE_TO_A_SINGLE_MAILBOX_ACCOUNT_MSG")));
		}
	}
	
	/**
	 * Whether the selected sources all lie in one user mailbox: the location page then offers the
	 * single-mailbox restore (the 006 twin JMSExchangeMailRestorer rejects a single-mailbox restore
	 * of a JMSExchangeMailTreeRestorer.isMultiMailbox selection; 007 name hasConflictingMailbox).
	 */
	public boolean isMailboxSelected(CloudRestoreSet restoreSet)
	{
		// A null set or an empty selection gives false before the conflicting-mailbox check is
		// reached.
		return restoreSet != null && !restoreSet.getSelectedFiles().isEmpty()
			&& !JMSExchangeMailTreeRestorer.hasConflictingMailbox(restoreSet);
	}
	
	public boolean canRestoreToAlternate(CloudRestoreSet restoreSet) 
	{
		// Entirely delegated: the answer is whatever AlternateRestoreChecker decides for this
		// restore set.
		return AlternateRestoreChecker.canRestore(restoreSet);
	}
}
