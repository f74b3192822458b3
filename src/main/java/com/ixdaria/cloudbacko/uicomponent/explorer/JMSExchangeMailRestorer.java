/*
 * Restore view for mail backups built on the file restorer. The constructor replaces the inherited
 * folder tree with a JMSExchangeMailTreeRestorer, installs a four-column list model with the mail
 * cell renderer, and keeps each TableColumn so columns can be put back later. When a folder is
 * selected, setCurrentNode passes its itemType to the renderer and sets headers to match what the
 * renderer draws, dropping the third column for contacts. validateOption adds per-file mailbox
 * checks and a single-mailbox check after the inherited validation.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JMSExchangeMailRestorer extends JFileRestorer {
	/**
	 * Locale the cell renderer uses to format dates.
	 */
	protected final static Locale englishLocale = Locale.ENGLISH;

	/**
	 * This array is static, so header text that updateColumnHeaders writes into it is shared by
	 * every instance. setCurrentNode reads it back for folder kinds it does not name. Until that
	 * update runs, the English defaults shown here apply.
	 */
	private static String[] columnNames3 = { "From/To", "Subject", "Received/Sent", "Size" };

	/**
	 * Filled once in the constructor in model order. setCurrentNode re-adds columns from here
	 * after the contacts view has removed one.
	 */
	private TableColumn[] columns = new TableColumn[columnNames3.length];

	/**
	 * Single renderer whose itemType is updated on each folder selection.
	 */
	private JMSExchangeMailRestorer$MSExchangeMailRestorerTableCellRenderer tableCellRenderer = new JMSExchangeMailRestorer$MSExchangeMailRestorerTableCellRenderer();

	/**
	 * The model must be installed before the column model is read, because the four columns
	 * captured below come from it. The old tree is removed before its replacement goes into the
	 * same panel centre. The backupManager argument is not used. Any exception is printed and
	 * construction continues, leaving the view only partly set up.
	 */
	public JMSExchangeMailRestorer(MAPIExMessageBackupManager backupManager, UiContext uiContext,
			RestoreOption restoreOption) {
		super((com.ixdaria.cloudbacko.ui.MainController) uiContext, restoreOption);

		try {
			jFolderPanel.remove(folderTree);

			folderTree = new JMSExchangeMailTreeRestorer(this.owner, this.restoreOption);
			folderTree.setBorder(null);
			jFolderPanel.add(folderTree, BorderLayout.CENTER);

			fileTableModel = new ListTableModel(columnNames3);
			fileTable.setModel(fileTableModel);
			fileTable.setCellRenderer(tableCellRenderer);
			TableColumnModel tcm = fileTable.getColumnModel();
			for (int i = 0; i < columnNames3.length; i++)
				columns[i] = tcm.getColumn(i);

			refreshLabels();

			folderTree.addSelectionListener(treeListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reapplies the inherited labels, then titles the listing with the mail wording.
	 */
	public final void refreshLabels() {
		super.refreshLabels();

		setShowFilesText(Messages.bundle.getMessage("SHOW_MAILS")); // setSectionTitle = JFileExplorer.setShowFilesText (the 008 mail explorers label it so)
	}

	/**
	 * Does nothing unless the table shows exactly as many columns as there are names, so no
	 * relabelling happens while the three-column contacts view is active. Combined headers are
	 * built as, for example, the MAIL_FROM text, a slash, then the MAIL_TO text.
	 */
	public final void updateColumnHeaders() {
		if (columnNames3 == null || columnNames3.length <= 0
				|| columnNames3.length != fileTable.getColumnModel().getColumnCount())
			return;
		for (int i = 0; i < columnNames3.length; i++) {
			if (i == 0) {
				columnNames3[i] = new StringBuffer().append(Messages.bundle.getMessage("MAIL_FROM")).append("/")
						.append(Messages.bundle.getMessage("MAIL_TO")).toString();
			} else if (i == 1) {
				columnNames3[i] = Messages.bundle.getMessage("SUBJECT");
			} else if (i == 2) {
				columnNames3[i] = new StringBuffer().append(Messages.bundle.getMessage("RECEIVED")).append("/")
						.append(Messages.bundle.getMessage("SENT")).toString();
			} else if (i == 3) {
				columnNames3[i] = Messages.bundle.getMessage("SIZE");
			} else {
				break;
			}
			fileTable.getColumnModel().getColumn(i).setHeaderValue(columnNames3[i]);
		}
		fileTable.getTableHeader().repaint();
	}

	/**
	 * Nodes that are not mail folders leave the renderer and headers unchanged. Example: moving
	 * from contacts (3 columns) to inbox (53), the count 3 differs from 4, so all four columns are
	 * removed and re-added in their stored order. itemType becomes 53 and the headers read From,
	 * Subject and Received.
	 */
	protected final void setCurrentNode(ExplorerItem folder) {
		super.setCurrentNode(folder);

		if (!(folder instanceof ExchangeMailFileNode))
			return;

		ExchangeMailFileNode mailNode = (ExchangeMailFileNode) folder;

		TableColumnModel tcm = fileTable.getColumnModel();
		if (tcm.getColumnCount() != columns.length) {
			for (int i = 0; i < columns.length; i++) {
				fileTable.removeColumn(columns[i]);
			}
			for (int i = 0; i < columns.length; i++) {
				fileTable.addColumn(columns[i]);
			}
		}

		// Must happen on every folder change, because the renderer chooses each cell's contents
		// from this value alone.
		tableCellRenderer.setItemType(mailNode.itemType);

		// outbox, drafts, sent items
		if (mailNode.itemType == 57
				|| mailNode.itemType == 52
				|| mailNode.itemType == 58) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_TO"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("SENT"));
		// inbox, deleted items, junk e-mail
		} else if (mailNode.itemType == 53
				|| mailNode.itemType == 51
				|| mailNode.itemType == 55) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("RECEIVED"));
		// journal, sticky notes
		} else if (mailNode.itemType == 54
				|| mailNode.itemType == 56) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("POSTED"));
		// contacts
		} else if (mailNode.itemType == 50) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("NAME"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("EMAIL"));
			// After this the columns are Name, Email and the size column, matching the contacts
			// branches in the renderer.
			fileTable.removeColumn(columns[2]);
		// calendar
		} else if (mailNode.itemType == 49) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("START_TIME"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("END_TIME"));
		// tasks
		} else if (mailNode.itemType == 59) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("START_DATE"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("DUE_DATE"));
		} else {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(columnNames3[0]);
			fileTable.getColumnModel().getColumn(1).setHeaderValue(columnNames3[1]);
			fileTable.getColumnModel().getColumn(2).setHeaderValue(columnNames3[2]);
		}

		fileTable.getTableHeader().repaint();
	}

	/**
	 * After the inherited checks, an empty selection skips the mailbox rules. Each selected
	 * RestoreFile is checked with checkMailboxRestorable, which may throw. When restoring to a
	 * single mailbox, a selection that hasConflictingMailbox reports as conflicting fails with a
	 * localized RestoreException.
	 */
	public final void validateOption(RestoreOption restoreOption) throws Exception {
		super.validateOption(restoreOption);
		if (restoreOption.isEmptySelection()) {
			return;
		}
		CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
		Iterator files = restoreSet.getSelectedFiles().iterator();
		RestoreFile src;
		while (files.hasNext()) {
			src = (RestoreFile) files.next();
			JMSExchangeMailTreeRestorer.checkMailboxRestorable(restoreOption, src, false); // 006 checkMailboxOnly(.., false) -> picked 007 checkMailboxRestorable(.., false): the same mailbox-level-only check
		}
		if (restoreOption.isSingleMailbox() && JMSExchangeMailTreeRestorer.hasConflictingMailbox(restoreSet)) { // isMultiMailbox = picked 007 hasConflictingMailbox(set): the same mixed-mailbox check with no new file
			throw new RestoreException(Messages.bundle.getMessage("SELECT_ITEMS_UNDER_SINGLE_MAILBOX_MSG"));
		}
	}
}
