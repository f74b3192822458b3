/*
 * Builds the restore panel for Exchange mail backups by putting a JMSExchangeMailTreeRestorer in
 * place of the inherited folder tree and giving the file table a four-column model with a custom
 * renderer. When a tree node is selected, onNodeSelected reads the MailRestoreNode's itemType. It
 * uses that value to rename the column headers, to drop or restore the date column, and to pass
 * the same type to the shared renderer. The renderer then chooses, per column, which RestoreFile
 * field to show, such as sender, recipient, subject, a formatted timestamp or the size. The header
 * setup and setItemType must both happen on selection, or the headers and cell contents will not
 * match.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.RestoreSource;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JMSExchangeMailRestorer extends JFileRestorer
{
	protected final static Locale locale = Locale.ENGLISH;
	/**
	 * Combined headers such as "From/To" that fit any folder; they fix the column count at four
	 * and are the fallback headers when the item type is not recognised.
	 */
	protected static String[] columnHeaders = {Messages.messages.getMessage("FROM") + "/" + Messages.messages.getMessage("TO"),
											   Messages.messages.getMessage("SUBJECT"),
											   Messages.messages.getMessage("RECEIVED") + "/" + Messages.messages.getMessage("SENT"),
											   Messages.messages.getMessage("SIZE")};

	/**
	 * Holds the four TableColumn objects captured at construction, so columns taken out of the
	 * view can later be put back in their original order.
	 */
	protected TableColumn[] columns = new TableColumn[columnHeaders.length];
	/**
	 * One renderer instance is shared by every cell, so its itemType decides the layout for the
	 * whole table at once.
	 */
	protected MSExchangeMailRestorerTableCellRenderer tableCellRenderer = new MSExchangeMailRestorerTableCellRenderer();

	protected MAPIExMessageBackupManager backupManager      = null;
	protected RestoreSource              restoreSource     = null;

	public JMSExchangeMailRestorer(MAPIExMessageBackupManager backupManager, RestoreSource restoreSource)
	{
		this.backupManager  = backupManager;
		this.restoreSource  = restoreSource;

		configureComponents();
	}

	private void configureComponents()
	{
		// Removes the inherited tree explorer and puts the mail tree restorer in the same CENTER
		// slot; the tree listener is attached further down, to the new tree only.
		jFolderPanel.remove(jFolderTreeExplorer);
		jFolderTreeExplorer = new JMSExchangeMailTreeRestorer(restoreSource);
		jFolderTreeExplorer.setBorder(null);
		jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);

		// Columns are read from the column model only after setModel, because the table builds its
		// columns from the new model's four headers.
		fileTableModel = new com.ixdaria.afc.ui.table.ExplorerTableModel(columnHeaders);
		jFileTable.setModel(fileTableModel);
		jFileTable.setCellRenderer(tableCellRenderer);


		TableColumnModel columnModel = jFileTable.getColumnModel();
		for (int i = 0; i < columnHeaders.length; i ++)
		{
			columns[i] = columnModel.getColumn(i);
		}

		jFolderTreeExplorer.addTreeExplorerListener(treeListener);
	}

	/**
	 * Lays out the table for the selected mail folder. Nodes that are not MailRestoreNode keep
	 * only the superclass handling.
	 */
	protected void onNodeSelected(ExplorerNode explorerNode)
	{
		super.onNodeSelected(explorerNode);

		if (!(explorerNode instanceof MailRestoreNode))
		{
			return;
		}

		MailRestoreNode mailNode = (MailRestoreNode)explorerNode;

		TableColumnModel columnModel = jFileTable.getColumnModel();
		// A count other than four means an earlier Contacts selection removed the date column.
		// Every captured column is removed and added again, so the date column returns and the
		// original order is restored before headers are renamed by index.
		if (columnModel.getColumnCount() != columns.length)
		{
			for (int i = 0; i < columns.length; i ++)
			{
				jFileTable.removeColumn(columns[i]);
			}
			for (int i = 0; i < columns.length; i ++)
			{
				jFileTable.addColumn(columns[i]);
			}
		}

		// The renderer gets the new type here, so the repaint below draws cells that match the
		// headers chosen next.
		tableCellRenderer.setItemType(mailNode.itemType);

		if(mailNode.itemType == 52 ||
		   mailNode.itemType == 57 ||
		   mailNode.itemType == 58)
		{
			//Drafts, Outbox, Sent Items: TO, SUBJECT, SENT, SIZE
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("TO"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("SENT"));
		}
		else if (mailNode.itemType == 53 ||
				 mailNode.itemType == 51 ||
				 mailNode.itemType == 55)
		{
			//Inbox, Deleted Items, Junk E-mail: FROM, SUBJECT, RECEIVED, SIZE
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("FROM"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("RECEIVED"));
		}
		else if (mailNode.itemType == 54 ||
				 mailNode.itemType == 56)
		{
			//Journal, Sticky Notes: FROM, SUBJECT, POSTED, SIZE
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("FROM"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("POSTED"));
		}
		else if (mailNode.itemType == 50)
		{
			// Contacts: NAME, EMAIL, SIZE
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("NAME"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("EMAIL"));
			// After this removal the view has three columns, so view column 2 is the size column;
			// the renderer's case 2 for type 50 draws the size to match.
			jFileTable.removeColumn(columns[2]); //no date column for contacts
		}
		else if (mailNode.itemType == 49)
		{
			// Calendar: SUBJECT, START TIME, END TIME, SIZE
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_TIME"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("END_TIME"));
		}
		else if (mailNode.itemType == 59)
		{
			// Tasks: SUBJECT, START DATE, DUE DATE, SIZE
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_DATE"));
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("DUE_DATE"));
		}
		else
		{
			// Unknown types, including the default 0, fall back to the combined headers such as
			// "From/To".
			jFileTable.getColumnModel().getColumn(0).setHeaderValue(columnHeaders[0]);
			jFileTable.getColumnModel().getColumn(1).setHeaderValue(columnHeaders[1]);
			jFileTable.getColumnModel().getColumn(2).setHeaderValue(columnHeaders[2]);
		}
		// Repaints the header so the changed header values appear without waiting for another
		// repaint.
		jFileTable.getTableHeader().repaint();
	}

	/**
	 * Table renderer whose column contents depend on the folder item type set by onNodeSelected.
	 * Column 0 is drawn as a tree-style cell with icon and checkbox; the other columns are plain
	 * text or size cells.
	 */
	public static class MSExchangeMailRestorerTableCellRenderer extends FileRestorerTableCellRenderer
	{
		/**
		 * 0 matches no branch, so until setItemType is called column 0 shows the sender, column 1
		 * the subject and column 2 the received time.
		 */
		private byte itemType = 0;

		protected MSExchangeMailRestorerTableCellRenderer()
		{
			super();
		}

		/**
		 * The col argument is the view column index, which is why Contacts, with its date column
		 * removed, has its size handled under case 2. Values that are not ExplorerNode, and any
		 * column outside 0 to 3, drop through to the blank label.
		 */
		public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int col)
		{
			JComponent c = null;

			if (value instanceof ExplorerNode)
			{
				ExplorerNode node = (ExplorerNode)value;
				// Falls back to the default font when there is no table to take one from.
				Font font = jTable == null ? DateFormats.defaultFont : jTable.getFont();

				switch (col)
				{
					case 0:
						// Contacts, Calendar, Tasks
						if (itemType == 50 ||
							itemType == 49 ||
							itemType == 59)
						{
							c = renderTreeCell((ExplorerNode)value, font, hasFocus, getSubject(node));
						}
						// Drafts, Outbox, Sent Items
						else if (itemType == 52 ||
								 itemType == 57 ||
								 itemType == 58)
						{
							c = renderTreeCell((ExplorerNode)value, font, hasFocus, getToAddress(node));
						}
						else
						{
							c = renderTreeCell((ExplorerNode)value, font, hasFocus, getFromAddress(node));
						}
						break;
					case 1:
						// For calendar (49) and task (59) folders, column 1 shows the received
						// timestamp and column 2 the sent timestamp. Calendar shows date and time,
						// tasks show the date only.
						if (itemType == 50)
						{
							c = renderTextCell(node, font, getSender(node));
						}
						else if (itemType == 49)
						{
							c = renderTextCell(node, font, getReceivedDateTimeLabel(node));
						}
						else if (itemType == 59)
						{
							c = renderTextCell(node, font, getReceivedDate(node));
						}
						else
						{
							c = renderTextCell(node, font, getSubject(node));
						}

						break;
					case 2:
						if (itemType == 50)
						{
							c = renderSizeColumn(node, font);
						}
						else if (itemType == 49)
						{
							c = renderTextCell(node, font, getSentDateTimeLabel(node));
						}
						else if (itemType == 59)
						{
							c = renderTextCell(node, font, getSentDate(node));
						}
						else if (itemType == 52 ||
								 itemType == 57 ||
								 itemType == 58)
						{

							c = renderTextCell(node, font, formatSentDateTime(node));
						}
						else
						{
							c = renderTextCell(node, font, formatReceivedDateTime(node));
						}
						break;
					case 3:
						c = renderSizeColumn(node, font);
					break;
				}
			}

			// The text-only label is shared by all cells, so its text and tooltip are cleared here
			// to stop the previous cell's contents from showing.
			if (c == null)
			{
				jTextOnlyLabel.setText("");
				jTextOnlyLabel.setToolTipText("");
				c = jTextOnlyLabel;
			}

			return c;
		}

		public void setItemType(byte nType)
		{
			this.itemType = nType;
		}

		/**
		 * Fills the shared icon, checkbox and text parts, and returns the renderer itself as the
		 * cell component. The text comes from sTextReplacement, while the tooltip keeps the node's
		 * display name. The expanded argument is what getTableCellRendererComponent passes as
		 * hasFocus.
		 */
		protected ExplorerTreeCellRenderer renderTreeCell(ExplorerNode explorerNode, Font font, boolean expanded, String sTextReplacement)
		{
			Font f = (font == null ? DateFormats.defaultFont : font);
			String sTips = getDisplayName(explorerNode);
			Icon icon = explorerNode == null ? defaultFileIcon : explorerNode.getIcon();
			boolean bIconDimmed = isIconDimmed(explorerNode);
			boolean bTextDimmed = isTextDimmed(explorerNode);

			boolean bCheckable = explorerNode != null && explorerNode.isCheckable();
			int nCheckState = explorerNode == null ? 0 : explorerNode.getCheckState();

			// Checkable nodes show the real checkbox with the node's check state, enabled unless
			// the text is dimmed. Other nodes show dummyCheck in its place.
			if (bCheckable)
			{
				dummyCheck.setVisible(false);
				jItemCheckBox.setVisible(true);
				jItemCheckBox.setStatus(nCheckState);
				jItemCheckBox.setEnabled(!bTextDimmed);
			}
			else
			{
				dummyCheck.setVisible(true);
				jItemCheckBox.setVisible(false);
			}

			jIconLabel.setIcon(icon);
			jIconLabel.setEnabled(!bIconDimmed);

			// A dimmed copy of the icon is supplied only when the app config asks for disabled
			// icons to be shown.
			if (AppConfig.showDisabledIcon && bIconDimmed)
			{
				jIconLabel.setDisabledIcon(new com.ixdaria.afc.ui.DimmedIcon(icon));
			}

			jTextLabel.setFont(f);
			jTextLabel.setText(sTextReplacement);
			jTextLabel.setToolTipText(sTips);
			jTextLabel.setEnabled(!bIconDimmed);

			hasFocus = expanded;


			return this;
		}

		/**
		 * Reuses the single text-only label, left-aligned, for every text cell.
		 */
		protected JLabel renderTextCell(ExplorerNode node, Font font, String text)
		{
			Font f = (font == null ? DateFormats.defaultFont : font);

			jTextOnlyLabel.setFont(f);
			jTextOnlyLabel.setHorizontalAlignment(JLabel.LEFT);

			jTextOnlyLabel.setText(text);

			// An empty string becomes a null tooltip, so no blank tooltip appears for cells
			// without text.
			if ("".equals(text))
			{
				text = null;
			}
			jTextOnlyLabel.setToolTipText(text);

			return jTextOnlyLabel;
		}

		/**
		 * Each field getter needs a non-null node and returns "" unless the node's user object is
		 * a RestoreFile.
		 */
		protected String getFromAddress(ExplorerNode node)
		{
			String text = "";

			Object obj = node.getUserObject();

			if (obj != null && obj instanceof RestoreFile)
			{
				text = ((RestoreFile)obj).getExMailFrom();
			}

			return text;
		}

		protected String getToAddress(ExplorerNode node)
		{
			String text = "";

			Object obj = node.getUserObject();

			if (obj != null && obj instanceof RestoreFile)
			{
				text = ((RestoreFile)obj).getExMailTo();
			}

			return text;
		}

		protected String getSubject(ExplorerNode node)
		{
			String text = "";

			Object obj = node.getUserObject();

			if (obj != null && obj instanceof RestoreFile)
			{
				text = ((RestoreFile)obj).getExMailSubject();
			}

			return text;
		}

		/**
		 * Reads the same mail-from field as getFromAddress; it is used for column 1 of Contacts
		 * folders.
		 */
		protected String getSender(ExplorerNode node)
		{
			String text = "";

			Object obj = node.getUserObject();

			if (obj != null && obj instanceof RestoreFile)
			{
				text = ((RestoreFile)obj).getExMailFrom();
			}

			return text;
		}

		/**
		 * The timestamp is parsed as milliseconds since the epoch and formatted with the English
		 * locale. Any failure, including a null or non-numeric string, is swallowed and gives "".
		 */
		protected String formatTimestamp(String timestamp, String format)
		{
			String text = "";
			try
			{
				long time = Long.parseLong(timestamp);
				text = com.ixdaria.afc.util.DateUtil.format(new Date(time), format, locale);
			}
			catch (Throwable t)
			{

			}
			return text;
		}

		protected String getReceivedDateTimeLabel(ExplorerNode node)
		{
			return formatReceivedDateTime(node);
		}

		protected String getSentDateTimeLabel(ExplorerNode node)
		{
			return formatSentDateTime(node);
		}

		protected String getReceivedDate(ExplorerNode node)
		{
			// Date-only pattern: abbreviated weekday, then month/day/four-digit year.
			return formatReceivedDate(node, "EEE M/d/yyyy");
		}

		protected String getSentDate(ExplorerNode node)
		{
			return formatSentDate(node, "EEE M/d/yyyy");
		}

		protected String formatSentDateTime(ExplorerNode node)
		{
			// Same date pattern followed by a 12-hour time and an AM/PM marker.
			return formatSentDate(node, "EEE M/d/yyyy h:mm a");
		}
		protected String formatSentDate(ExplorerNode node, String format)
		{
			String text = "";

			Object obj = node.getUserObject();

			if (obj != null && obj instanceof RestoreFile)
			{
				text = formatTimestamp(((RestoreFile)obj).getExMailSentDate(), format);
			}

			return text;
		}

		protected String formatReceivedDateTime(ExplorerNode node)
		{
			return formatReceivedDate(node, "EEE M/d/yyyy h:mm a");
		}

		protected String formatReceivedDate(ExplorerNode node, String format)
		{
			String text = "";

			Object obj = node.getUserObject();

			if (obj != null && obj instanceof RestoreFile)
			{
				// Uses the RestoreFile received-date string; formatSentDate does the same with the
				// sent-date string.
				text = formatTimestamp(((RestoreFile)obj).getExMailRecievedDate(), format);
			}

			return text;
		}

		/**
		 * Only MailRestoreNode supplies size text; any other node gives "".
		 */
		protected String getSizeText(ExplorerNode node)
		{
			String text = "";
			if (node instanceof MailRestoreNode)
			{
				text = ((MailRestoreNode)node).getSizeText();
			}
			return text;
		}
	}
}
