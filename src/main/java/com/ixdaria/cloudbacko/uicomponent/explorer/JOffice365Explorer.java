/*
 * Shows an Office 365 backup source as a folder tree beside a four-column item table whose headers
 * and cell contents change with the selected Exchange folder. The constructor runs openSearch. It
 * installs a ListTableModel built from the static headerNames, caches the four TableColumn
 * objects, refreshes labels and attaches the selection listener to folderTree. Selecting a folder
 * node calls setCurrentNode, which restores the cached columns, relabels them by folder name and
 * hides the third column for some folders. The inner renderer reads the same folder name for every
 * cell to choose which Exchange item field to format. headerNames is static, so header text
 * written by refreshColumnHeaders is shared by every instance.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.CloudNode; // Office365Item -> built CloudNode
import com.ixdaria.obx.core.backup.office365.Office365ItemHolder;
import com.ixdaria.obx.core.backup.office365.Office365Site;
import com.ixdaria.sharepoint.AppointmentItem; // the EWS library's items (obfuscated names in the shipped jar) -> their built stand-ins
import com.ixdaria.sharepoint.ContactItem;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.ItemReference;
import com.ixdaria.sharepoint.MailItem;
import com.ixdaria.sharepoint.PostItem;
import com.ixdaria.sharepoint.StickyNote;
import com.ixdaria.sharepoint.TaskItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Office 365 explorer, it's a data viewer which allows user to view the data of a backup
 * source
 *
 */
public class JOffice365Explorer extends JFileExplorer implements Constant
{
	/**
	 * Header names that is going to show on the File Explorer Table
	 */
	protected static String[] headerNames = new String[] {"From", "Name", "Date modified", "Size"};

	/**
	 * Array of TableColumns instance that denotes the file explorer panel's File Table columns
	 */
	protected TableColumn columns[] = new TableColumn[headerNames.length];

	/**
	 * Listeners used for receiving events
	 */
	protected SelectionListener listener = new SelectionEventAdapter()
	{
		// Tree selections go through setCurrentNode, so the table headers are relabelled for the
		// newly selected folder.
		@Override
		public void onSelect(ExplorerItem node)
		{
			JOffice365Explorer.this.setCurrentNode(node);
		}

		@Override
		public void onRefresh()
		{
			// A refresh request from the tree only redraws the file view and leaves the column
			// layout as it is.
			refreshFileView();
		}
	};

	/**
	 * Constructor
	 *
	 * @param pMainController
	 */
	public JOffice365Explorer(MainController pMainController)
	{
		// Delegates to the two-argument constructor with no tree explorer passed in.
		this(pMainController, null);
	}

	/**
	 * Constructor
	 *
	 * @param pMainController
	 * @param pExplorer
	 */
	public JOffice365Explorer(MainController pMainController, JOffice365TreeExplorer pExplorer)
	{
		super(pMainController, pExplorer);
		// openSearch uses the inherited fileTable, showFilesCheckBox and folderTree, so it runs
		// only after the superclass constructor has returned.
		openSearch();
	}

	// set up the table model, labels and the folder tree listener
	protected void openSearch() // overrides JFileExplorer.openSearch (the search link), now protected for the restorers
	{
		// Any setup exception is printed and swallowed, so the explorer is still constructed even
		// if its table or listener setup is incomplete. registerListeners runs before
		// createComponents so that the columns array is filled before the first selection reaches
		// setCurrentNode, which reads it.
		try
		{
			registerListeners();
			refreshLabels();
			createComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected JTreeExplorer createFolderExplorer()
	{
		// The folder pane is an Office 365 tree built with the same owner.
		return new JOffice365TreeExplorer(owner);
	}

	@Override
	protected JFileExplorer$FileExplorerTableCellRenderer createCellRenderer()
	{
		// Cells are drawn by the inner renderer, which picks item fields by folder type.
		return new Office365ExplorerTableCellRenderer();
	}

	/**
	 * Set the file table model and keep its columns
	 */
	private void registerListeners()
	{
		// Because headerNames is static, a new instance starts with whatever header text an
		// earlier refreshColumnHeaders call wrote into the array.
		fileTableModel = new ListTableModel(headerNames);
		fileTable.setModel(fileTableModel);

		// store current 4 columns
		TableColumnModel tcm = fileTable.getColumnModel();
		// The TableColumn objects are kept because removeColumn only takes a column out of the
		// view. setCurrentNode can later put these same objects back.
		for (int i = 0; i < headerNames.length; i++)
		{
			columns[i] = tcm.getColumn(i);
		}
	}

	@Override
	public void refreshLabels()
	{
		super.refreshLabels();

		// show files check box
		showFilesCheckBox.setText(Messages.messages.getMessage("SHOW_ITEMS"));
	}

	@Override
	public void refreshColumnHeaders()
	{
		// Headers are relabelled only while all four columns are visible. For example, after a
		// Contacts folder is selected only three columns remain, the count 3 does not equal 4, and
		// the method returns without changing anything.
		if (headerNames == null || headerNames.length == 0 || headerNames.length != fileTable.getColumnModel().getColumnCount())
		{
			return;
		}

		for (int i = 0; i < headerNames.length; i++)
		{
			// Indexes 0 to 3 map to the MAIL_FROM, NAME, DATE_MODIFIED and SIZE messages in header
			// order.
			if (i == 0)
			{
				headerNames[i] = Messages.messages.getMessage("MAIL_FROM");
			}
			else if (i == 1)
			{
				headerNames[i] = Messages.messages.getMessage("NAME");
			}
			else if (i == 2)
			{
				headerNames[i] = Messages.messages.getMessage("DATE_MODIFIED");
			}
			else if (i == 3)
			{
				headerNames[i] = Messages.messages.getMessage("SIZE");
			}
			else
				break;

			// Writes the translated text both into the shared static array and onto the visible
			// column header.
			fileTable.getColumnModel().getColumn(i).setHeaderValue(headerNames[i]);
		}
		fileTable.getTableHeader().repaint();
	}

	/**
	 * Listen to selections in the folder tree
	 */
	private void createComponents()
	{
		folderTree.addSelectionListener(listener);
	}

	@Override
	protected void setCurrentNode(ExplorerItem node)
	{
		// Non-folder nodes leave the current column layout and headers untouched.
		super.setCurrentNode(node);

		if (node instanceof Office365FolderNode == false)
			return;

		Office365FolderNode folderNode = (Office365FolderNode) node;

		// update columns.
		if (fileTable.getColumnModel().getColumnCount() != columns.length)
		{
			for (int i = 0; i < columns.length; i++)
			{
				fileTable.removeColumn(columns[i]);
			}
			for (int i = 0; i < columns.length; i++)
			{
				fileTable.addColumn(columns[i]);
			}
		}

		// Folder names are matched against the ExchangeStandardFolder constant names. Only headers
		// 0 to 2 are changed here, so column 3 keeps the header it already had.
		String folderName = folderNode.getFolderName();
		if (ExchangeStandardFolder.CALENDAR.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_TIME"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("END_TIME"));
		}
		else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("NAME"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("EMAIL"));
			// Hiding columns[2] puts columns[3] in view position 2. The renderer receives view
			// indexes, so its case 2 then draws the size column for Contacts.
			fileTable.removeColumn(columns[2]);// show three columns only
		}
		else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName)
				|| ExchangeStandardFolder.OUTBOX.name().equals(folderName)
				|| ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("MAIL_TO"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("SENT"));
		}
		else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
				|| ExchangeStandardFolder.INBOX.name().equals(folderName)
				|| ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("RECEIVED"));
		}
		else if (ExchangeStandardFolder.NOTES.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("CREATED"));
			// As with Contacts, view position 2 now holds the size column, which the renderer's
			// case 2 reaches through its fallback branch for Notes.
			fileTable.removeColumn(columns[2]);// show three columns only
		}
		else if (ExchangeStandardFolder.POST.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("POSTED"));
		}
		else if (ExchangeStandardFolder.TASKS.name().equals(folderName))
		{
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_DATE"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("DUE_DATE"));
		}
		else
		{
			// Any other folder shows the name, the date modified and, after hiding columns[2], the
			// size. These match the renderer's getDisplayName, getDateModifiedText and fallback
			// size branches.
			fileTable.getColumnModel().getColumn(0).setHeaderValue(headerNames[1]);// name
			fileTable.getColumnModel().getColumn(1).setHeaderValue(headerNames[2]);// date modified
			fileTable.removeColumn(columns[2]);// show three columns only
		}

		// The header is repainted so that the changed header values become visible at once.
		fileTable.getTableHeader().repaint();
	}

	public class Office365ExplorerTableCellRenderer extends JFileExplorer$FileExplorerTableCellRenderer implements
			IOffice365Constants
	{
		protected Office365ExplorerTableCellRenderer()
		{
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			JComponent comp = null;
			// Only Office365FolderNode values are drawn. Any other value falls through to the
			// blank label at the end.
			if (value instanceof Office365FolderNode)
			{
				Office365FolderNode node = (Office365FolderNode) value;

				// get folder name for distinguish different type of folder
				String folderName = node.getFolderName();

				// font
				Font font = table != null ? table.getFont() : ThemeColors.defaultFont;

				// column is the view index, so when columns[2] is hidden, index 2 refers to the
				// size column and case 3 is never reached.
				switch (column)
				{
				case 0: // name
				{
					String name = "";
					// An Office365Name user object shows its own name, which renderFileCell also
					// paints red. Other nodes take column 0 from the item by folder type.
					if (node.getUserObject() instanceof Office365Name)
					{
						Office365Name office365Name = (Office365Name)node.getUserObject();
						name = office365Name.getName();
					}
					else
					{
						if (ExchangeStandardFolder.CALENDAR.name().equals(folderName)
								|| ExchangeStandardFolder.CONTACTS.name().equals(folderName)
								|| ExchangeStandardFolder.TASKS.name().equals(folderName))
						{
							name = getDisplayName(node);
						}
						else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName)
								|| ExchangeStandardFolder.OUTBOX.name().equals(folderName)
								|| ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName))
						{
							// Drafts, Outbox and Sent Items show the recipients in the first
							// column, matching the MAIL_TO header.
							name = getRecipient(node);
						}
						else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
								|| ExchangeStandardFolder.INBOX.name().equals(folderName)
								|| ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)
								|| ExchangeStandardFolder.POST.name().equals(folderName))
						{
							// Post uses the sender here, but in column 1 it is grouped with the
							// mail folders and shows the subject.
							name = getSenderName(node);
						}
						else
						{
							name = getDisplayName(node);
						}
					}

					// render node
					comp = renderFileCell(node, font, hasFocus, name);
				}
				break;
				case 1: // date modified
				{
					if (ExchangeStandardFolder.CALENDAR.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getStartTime(node));
					}
					else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getContactEmail(node));
					}
					else if (ExchangeStandardFolder.TASKS.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getTaskStartDate(node));
					}
					else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName)
							|| ExchangeStandardFolder.OUTBOX.name().equals(folderName)
							|| ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)
							|| ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
							|| ExchangeStandardFolder.INBOX.name().equals(folderName)
							|| ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)
							|| ExchangeStandardFolder.POST.name().equals(folderName))
					{
						// The mail and post folders show the subject in column 1, matching their
						// SUBJECT header.
						comp = renderTextCell(node, font, getDisplayName(node));
					}
					else if (ExchangeStandardFolder.NOTES.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getCreatedDate(node));
					}
					else
						comp = renderTextCell(node, font, getDateModifiedText(node));
				}
				break;
				case 2: // size
				{
					if (ExchangeStandardFolder.CALENDAR.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getEndTime(node));
					}
					else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName))
					{
						// Contacts have columns[2] hidden, so view index 2 here is the size
						// column.
						comp = configureSizeColumn(node, font);
					}
					else if (ExchangeStandardFolder.TASKS.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getTaskDueDate(node));
					}
					else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName)
							|| ExchangeStandardFolder.OUTBOX.name().equals(folderName)
							|| ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getSentDate(node));
					}
					else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
							|| ExchangeStandardFolder.INBOX.name().equals(folderName)
							|| ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getReceivedDate(node));
					}
					else if (ExchangeStandardFolder.POST.name().equals(folderName))
					{
						comp = renderTextCell(node, font, getPostedDate(node));
					}
					else
					{
						// render node
						comp = configureSizeColumn(node, font);
					}
				}
				break;
				case 3: // size
				{
					// render node
					comp = configureSizeColumn(node, font);
				}
				break;
				}
			}

			// The renderer reuses one textLabel, so its text and tooltip are cleared here to keep
			// values from a previous cell out of an unrendered one.
			if (comp == null)
			{
				textLabel.setText("");
				textLabel.setToolTipText("");
				comp = textLabel;
			}
			return comp;
		}

		/**
		 * Returns the renderer itself after reconfiguring its shared check box, icon and name
		 * label for this node. A null node gets the default file icon and no check box.
		 */
		protected ExplorerTreeCellRenderer renderFileCell(ExplorerItem pNode, Font pFont, boolean pHasFocus, String pNodeName)
		{
			if (pFont == null) pFont = ThemeColors.defaultFont;
			String tipText = getTooltipText(pNode);
			Icon icon = pNode != null ? pNode.getIcon() : defaultFileIcon;
			boolean itemDisabled = isNameDisabled(pNode);
			boolean checkDisabled = isCheckDisabled(pNode);
			boolean checkable = pNode != null ? pNode.isSelectable() : false;
			boolean checkEnabled = pNode != null ? pNode.isVisible() : false;
			int checkState = pNode != null ? pNode.getCheckState() : 0;

			// check box
			if (checkable)
			{
				// Selectable nodes swap the placeholder for the real tri-state check box. The box
				// is enabled only when the node is visible and its check is not disabled.
				dummyCheck.setVisible(false);
				jItemCheckBox.setVisible(true);
				jItemCheckBox.setState(checkState);
				jItemCheckBox.setEnabled(!checkDisabled && checkEnabled);
			}
			else
			{
				dummyCheck.setVisible(true);
				jItemCheckBox.setVisible(false);
			}

			iconLabel.setIcon(icon);
			iconLabel.setEnabled(!itemDisabled);

			// platform dependent disabled icon
			if (SystemInfo.needsDisabledIcon && itemDisabled)
			{
				// The explicit greyed icon is set only on platforms flagged by
				// SystemInfo.needsDisabledIcon.
				iconLabel.setDisabledIcon(new DisabledIcon(icon));
			}

			//name
			nameLabel.setFont(pFont);
			nameLabel.setText(pNodeName);
			nameLabel.setToolTipText(tipText);
			nameLabel.setEnabled(!itemDisabled);
			focused = pHasFocus;
			// The foreground is set on every call because the label is reused across cells.
			// Otherwise red from an Office365Name row would carry over to the rows drawn after it.
			if (pNode != null && pNode.getUserObject() instanceof Office365Name)
			{
				nameLabel.setForeground(Color.RED);
			}
			else
			{
				nameLabel.setForeground(Color.BLACK);
			}

			return this;
		}

		protected JLabel renderTextCell(ExplorerItem pNode, Font pFont, String pText)
		{
			if (pFont == null) pFont = ThemeColors.defaultFont;

			// text
			textLabel.setFont(pFont);
			textLabel.setHorizontalAlignment(SwingConstants.LEFT);
			textLabel.setText(pText);
			// An empty string becomes a null tooltip, so a blank cell shows no empty tooltip box.
			if ("".equals(pText))
			{
				pText = null;
			}
			textLabel.setToolTipText(pText);
			return textLabel;
		}

		/**
		 * Returns null unless the node's user object is an Office365ItemHolder. pNode must not be
		 * null, because its user object is read without a check.
		 */
		protected ExchangeItem getExchangeItem(ExplorerItem pNode)
		{
			ExchangeItem item = null;
			Object userObject = pNode.getUserObject();
			if (userObject instanceof Office365ItemHolder)
			{
				Office365ItemHolder holder = (Office365ItemHolder) userObject;
				item = holder.getItemData().getItem();
			}

			return item;
		}

		/**
		 * Returns "" for anything other than a mail or post item, and also when the item has no
		 * sender.
		 */
		protected String getSenderName(ExplorerItem pNode)
		{
			String name = "";
			ExchangeItem item = getExchangeItem(pNode);
			ItemReference body = null;
			if (item instanceof MailItem)
			{
				body = ((MailItem) item).getSender();
			}
			else if (item instanceof PostItem)
			{
				body = ((PostItem) item).getSender();
			}
			else
			{
				return name;
			}

			if (body != null)
			{
				name = body.getName();
			}

			return name;
		}

		protected String getRecipient(ExplorerItem pNode)
		{
			String via = "";

			ExchangeItem item = getExchangeItem(pNode);
			if (item instanceof MailItem)
			{
				// Non-mail items, including a null item, give an empty recipient string.
				via = ((MailItem) item).getDisplayTo();
			}

			return via;
		}

		/**
		 * The subject is used for held Exchange items and the site name for Office365Site objects.
		 * Any other user object gives "".
		 */
		protected String getDisplayName(ExplorerItem pNode)
		{
			String displayName = "";
			Object userObject = pNode.getUserObject();
			if (userObject instanceof Office365ItemHolder)
			{
				ExchangeItem obj = getExchangeItem(pNode);
				displayName = obj != null ? obj.getSubject() : "";
			}
			else if(userObject instanceof Office365Site)
			{
				displayName = ((Office365Site) userObject).getName();
			}

			return displayName;
		}

		protected String getContactEmail(ExplorerItem pNode)
		{
			String email = "";

			// Only ContactItem yields an email address. Anything else gives an empty cell.
			ExchangeItem item = getExchangeItem(pNode);
			if (item instanceof ContactItem)
			{
				email = ((ContactItem) item).getEmailAddress();
			}

			return email;
		}

		protected String getStartTime(ExplorerItem pNode)
		{
			String date = "";

			ExchangeItem item = getExchangeItem(pNode);
			if (!(item instanceof AppointmentItem))
			{
				return date;
			}

			AppointmentItem appt = (AppointmentItem) item;
			// Appointment times use the default date and time settings. Task dates below use the
			// separate task settings.
			DateFormatSettings format = DateTimeFormatProvider.getDefaultSettings();
			
			date = DateUtil.format(appt.getStart(), format.getDateFormat(), format.getTimeZone());

			return date;
		}

		protected String getEndTime(ExplorerItem pNode)
		{
			String date = "";

			ExchangeItem item = getExchangeItem(pNode);
			if (!(item instanceof AppointmentItem))
			{
				return date;
			}

			AppointmentItem appt = (AppointmentItem) item;
			DateFormatSettings format = DateTimeFormatProvider.getDefaultSettings();
			
			date = DateUtil.format(appt.getEnd(), format.getDateFormat(), format.getTimeZone());

			return date;
		}

		protected String getTaskStartDate(ExplorerItem pNode)
		{
			String date = "";

			ExchangeItem item = getExchangeItem(pNode);
			if (!(item instanceof TaskItem))
			{
				return date;
			}

			TaskItem task = (TaskItem) item;

			// Task start and due dates are formatted with the task settings rather than the
			// default settings used by the other item dates.
			DateFormatSettings format = DateTimeFormatProvider.getTaskSettings();
			date = DateUtil.format(task.getStartDate(), format.getDateFormat(), format.getTimeZone());

			return date;
		}

		protected String getTaskDueDate(ExplorerItem pNode)
		{
			String date = "";

			ExchangeItem item = getExchangeItem(pNode);
			if (!(item instanceof TaskItem))
			{
				return date;
			}

			TaskItem task = (TaskItem) item;

			DateFormatSettings format = DateTimeFormatProvider.getTaskSettings();
			date = DateUtil.format(task.getDueDate(), format.getDateFormat(), format.getTimeZone());

			return date;
		}

		protected String getSentDate(ExplorerItem pNode)
		{
			String date = "";

			ExchangeItem item = getExchangeItem(pNode);
			if (!(item instanceof MailItem))
			{
				return date;
			}

			// Sent and received times both come from the same MailItem type; the folder decides
			// which of the two is shown.
			MailItem appt = ((MailItem) item);
			DateFormatSettings format = DateTimeFormatProvider.getDefaultSettings();
			
			date = DateUtil.format(appt.getSentTime(), format.getDateFormat(), format.getTimeZone());
			return date;
		}

		protected String getReceivedDate(ExplorerItem pNode)
		{
			String date = "";

			ExchangeItem item = getExchangeItem(pNode);
			if (!(item instanceof MailItem))
			{
				return date;
			}

			MailItem appt = ((MailItem) item);

			DateFormatSettings format = DateTimeFormatProvider.getDefaultSettings();

			date = DateUtil.format(appt.getReceivedTime(), format.getDateFormat(), format.getTimeZone());
			return date;
		}

		protected String getCreatedDate(ExplorerItem pNode)
		{
			String date = "";

			ExchangeItem item = getExchangeItem(pNode);
			// Only StickyNote items have a created date shown. Other items give "".
			if (!(item instanceof StickyNote))
			{
				return date;
			}

			StickyNote appt = ((StickyNote) item);

			DateFormatSettings format = DateTimeFormatProvider.getDefaultSettings();

			date = DateUtil.format(appt.getCreatedTime(), format.getDateFormat(), format.getTimeZone());
			return date;
		}

		protected String getPostedDate(ExplorerItem pNode)
		{
			String date = "";

			ExchangeItem item = getExchangeItem(pNode);
			if (!(item instanceof PostItem))
			{
				return date;
			}

			PostItem appt = ((PostItem) item);

			DateFormatSettings format = DateTimeFormatProvider.getDefaultSettings();

			date = DateUtil.format(appt.getPostedTime(), format.getDateFormat(), format.getTimeZone());
			return date;
		}

		@Override
		protected String getSizeText(ExplorerItem pNode)
		{
			String sizeText = "";

			// Expandable nodes and non-CloudNode objects get no size text, so folders show an
			// empty size cell. For leaf items, "B" is appended to the value formatted by SizeUtil.
			if (pNode != null && !pNode.isExpandable())
			{
				Object object = pNode.getUserObject();
				if (object instanceof CloudNode)
				{
					CloudNode item = (CloudNode) object;
					long size = item.getSize();
					sizeText = SizeUtil.format(size, 0) + "B";
				}
			}

			return sizeText;
		}

		@Override
		protected String getDateModifiedText(ExplorerItem pNode)
		{
			String dateText = "";

			if (pNode != null && !pNode.isExpandable())
			{
				Object object = pNode.getUserObject();
				if (object instanceof CloudNode)
				{
					CloudNode item = (CloudNode) object;
					// getLastModified is a long wrapped in a Date, and it is formatted with the
					// default settings like the other default dates.
					long lastModified = item.getLastModified();

					DateFormatSettings format = DateTimeFormatProvider.getDefaultSettings();
					dateText = DateUtil.format(new Date(lastModified), format.getDateFormat(), format.getTimeZone());
				}
			}

			return dateText;
		}
	}
}
