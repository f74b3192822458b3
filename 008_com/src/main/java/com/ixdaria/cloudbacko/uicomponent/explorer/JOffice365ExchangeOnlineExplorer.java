/*
 * Shows Office 365 Exchange Online backup contents as a folder tree beside a four-column item
 * table. Selecting a tree node goes through explorerListener to onNodeSelected. That method loads
 * the folder, puts all four TableColumn objects back, then retitles the headers by folder type
 * and, for some types, hides the third column. The inner renderer fills each cell by testing the
 * same folder type against the view column index, so its branches must match the header layout
 * chosen in onNodeSelected. The static columnNames3 array holds the generic header texts and is
 * shared by every instance.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.ui.GrayedIcon;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.Office365Entry;
import com.renronor.exchange.EmailAddress;
import com.renronor.exchange.EmailMessage;
import com.renronor.exchange.ax;
import com.renronor.exchange.bY;
import com.renronor.exchange.ba;
import com.renronor.exchange.PostItem;
import com.renronor.exchange.CalendarItem;
import com.renronor.exchange.Contact;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JOffice365ExchangeOnlineExplorer extends JFileExplorer implements Constant {
	/**
	 * Default English header texts. refreshColumnHeaders overwrites the entries with localized
	 * texts, and because the array is static the change reaches every explorer instance. The
	 * default-folder branch of onNodeSelected reads entries 1 and 2 as header titles.
	 */
	protected static String[] columnNames3 = { "From", "Subject", "Date modified", "Size"};
	/**
	 * Holds the four TableColumn objects captured once at creation, so a column hidden for one
	 * folder can be added back for the next. onNodeSelected compares the visible column count with
	 * this array's length to detect that.
	 */
	protected TableColumn[] columns = new TableColumn[columnNames3.length];
	/**
	 * Stays false until the first folder is shown. After that, refreshColumnHeaders updates
	 * columnNames3 but leaves the folder-specific titles on screen.
	 */
	private boolean folderHeadersShown = false;
	
	/**
	 * Forwards tree events to this explorer: a selection goes to onNodeSelected and a refresh to
	 * refreshFileView. It is attached to folderTree in registerListeners.
	 */
	protected SelectionEvent explorerListener = new SelectionAdapter() {
		@Override
		public void onNodeSelected(ExplorerItem node) {
			JOffice365ExchangeOnlineExplorer.this.onNodeSelected(node);
		}

		@Override
		public void onRefresh() {
			JOffice365ExchangeOnlineExplorer.this.refreshFileView();
		}
	};

	public JOffice365ExchangeOnlineExplorer(MainController owner) {
		super(owner);
		initialize();
	}

	/**
	 * Any exception is printed and swallowed, so construction still completes, possibly without
	 * columns, labels or listeners.
	 */
	private void initialize() {
		try {
			createColumns();
			refreshLabels();
			registerListeners();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected JTreeExplorer createFolderExplorer() {
		return new JOffice365ExchangeOnlineTreeExplorer(owner);
	}
	
	@Override
	protected JFileExplorer$FileExplorerTableCellRenderer createCellRenderer() {
		return new Office365ExchangeOnlineExplorerTableCellRenderer(this);
	}
	
	private void createColumns() {
		fileTableModel = new ListTableModel(columnNames3);
		// The columns are read only after setModel, because JTable by default rebuilds its column
		// model from a new model. Entry i of columns then matches columnNames3[i].
		fileTable.setModel(fileTableModel);
		
		TableColumnModel columnModel = fileTable.getColumnModel();

		for (int i = 0; i < columnNames3.length; i++)
			columns[i] = columnModel.getColumn(i);
	}
	
	@Override
	public void refreshLabels() {
		super.refreshLabels();
		setShowFilesText(Messages.bundle.getMessage("SHOW_MAILS"));
	}

	@Override
	public void refreshColumnHeaders() {
		// Returns without changes while a folder with a hidden column is shown. For example, a
		// contacts view has 3 columns against 4 names, so neither columnNames3 nor any header is
		// updated until all four columns are back.
		if (columnNames3 == null || columnNames3.length <= 0 || columnNames3.length != fileTable.getColumnModel().getColumnCount()){
			return;
		}

		// Set the column headers on each column
		for (int i = 0; i < columnNames3.length; i++) {
			String str = null;

			if (i == 0) 		     str = Messages.bundle.getMessage("MAIL_FROM");
			else if (i == 1)      	 str = Messages.bundle.getMessage("SUBJECT");
			else if (i == 2) 		 str = Messages.bundle.getMessage("DATE_MODIFIED");
			else if (i == 3) 		 str = Messages.bundle.getMessage("SIZE");
			else break;
			
			// The localized text is always stored in the static array. It is pushed to the visible
			// header only before any folder has set its own titles.
			columnNames3[i] = str;
			if (!folderHeadersShown)
				fileTable.getColumnModel().getColumn(i).setHeaderValue(columnNames3[i]);
		}
		
		fileTable.getTableHeader().repaint();
	}
	
	private void registerListeners() {
		folderTree.addSelectionListener(explorerListener);
	}
	
	/**
	 * Acts only on ExchangeFolderNode items and only while showFilesCheckBox is selected. In any
	 * other case neither the base handling nor the header changes run.
	 */
	@Override
	protected void onNodeSelected(ExplorerItem node) {
		// Nothing to show unless the "Show Mails" checkbox is selected.
		if (!showFilesCheckBox.isSelected())
			return;
			
		if (!(node instanceof ExchangeFolderNode))
			return;
		
		// Get the ExchangeFolderNode
		ExchangeFolderNode folderNode = (ExchangeFolderNode) node;
		
		// Ensure that the items inside the node is loaded
		folderNode.ensureLoaded();
		
		// The folder's items are loaded before the base class handles the node.
		super.onNodeSelected(node);
		
		// Restore the columns if some have been removed for the previous folder.
		if (fileTable.getColumnModel().getColumnCount() != columns.length) {
			// Remove the existing columns and add them in exactly the same order again
			for (int i = 0; i < columns.length; i++)
				fileTable.removeColumn(columns[i]);
				
			// Removing all columns and appending them in array order rebuilds the order 0,1,2,3.
			// For example, after a contacts folder the view holds columns[0], columns[1],
			// columns[3] (count 3, not 4); these are cleared and all four are added back in
			// sequence.
			for (int i = 0; i < columns.length; i++)
				fileTable.addColumn(columns[i]);
		}
		
		// Change column headers according to the folder type
		String folderName = folderNode.getFolderType();
		
		// Each branch retitles view columns 0 to 2 only. The fourth column's header keeps whatever
		// value its TableColumn already had.
		if (ExchangeStandardFolder.CALENDAR.name().equals(folderName)) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("START_TIME"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("END_TIME"));
		}
		else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName)) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("NAME"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("EMAIL"));
			// Removing columns[2] moves the size column to view index 2. That is why the
			// renderer's case 2 for contacts calls configureSizeColumn. The view now has three
			// columns, so the next selection takes the restore path.
			fileTable.removeColumn(columns[2]);
		}
		else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName) || ExchangeStandardFolder.OUTBOX.name().equals(folderName) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_TO"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("SENT"));
		}
		else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName) || ExchangeStandardFolder.INBOX.name().equals(folderName) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("RECEIVED"));
		}
		else if (ExchangeStandardFolder.NOTES.name().equals(folderName)) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("CREATED"));
			// Notes also lose columns[2]. In the renderer, view column 2 for notes falls through
			// to the final else and shows the size.
			fileTable.removeColumn(columns[2]);
		}
		else if (ExchangeStandardFolder.POST.name().equals(folderName)) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("POSTED"));
		}
		else if (ExchangeStandardFolder.TASKS.name().equals(folderName)) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.bundle.getMessage("START_DATE"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.bundle.getMessage("DUE_DATE"));
		}
		else {
			// Unlisted folder types take their titles from columnNames3[1] and [2]: the localized
			// SUBJECT and DATE_MODIFIED texts once refreshColumnHeaders has run, the English
			// defaults before. The renderer's else branches match this with the subject,
			// formatDate and the size.
			fileTable.getColumnModel().getColumn(0).setHeaderValue(columnNames3[1]);
			fileTable.getColumnModel().getColumn(1).setHeaderValue(columnNames3[2]);
			fileTable.removeColumn(columns[2]);
		}
		
		// From here on, refreshColumnHeaders stops writing headers, so the folder-specific titles
		// set above are not replaced by the generic ones.
		folderHeadersShown = true;
		fileTable.getTableHeader().repaint();
	}

	/**
	 * Paints table cells for Exchange items. Column 0 reuses the tree-cell look with a checkbox
	 * and icon; the other columns use one shared label. Item values are read from the
	 * Office365Entry user object of each ExchangeFolderNode.
	 */
	protected class Office365ExchangeOnlineExplorerTableCellRenderer extends JFileExplorer$FileExplorerTableCellRenderer implements IOffice365Constants {
		private final JOffice365ExchangeOnlineExplorer explorer;
		
		protected Office365ExchangeOnlineExplorerTableCellRenderer(JOffice365ExchangeOnlineExplorer explorer){
			this.explorer = explorer;
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JComponent component = null;
		
			if (!(value instanceof ExchangeFolderNode))
				;
			else {
				ExchangeFolderNode folderNode = (ExchangeFolderNode) value;
				String folderName = folderNode.getFolderType();
				Font font = (table != null) ? table.getFont() : ThemeColors.defaultFont;
				String text;
				
				// column is the view index JTable passes in. After a column is removed, index 2
				// refers to the size column in contacts, notes and unlisted folders.
				switch (column) {
					case 0:
						// An ExchangeItemData user object takes precedence over the folder type.
						// Its own label is shown, and configureTreeCell paints it red.
						if (folderNode.getUserObject() instanceof ExchangeItemData) {
							ExchangeItemData tempItem = (ExchangeItemData)folderNode.getUserObject();
							
							text = tempItem.getLabel();
						}
						else if (ExchangeStandardFolder.CALENDAR.name().equals(folderName)) {
							text = getSubjectText(folderNode);
						}
						else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName)) {
							text = getSubjectText(folderNode);
						}
						else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName) || ExchangeStandardFolder.OUTBOX.name().equals(folderName) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)) {
							text = getRecipientText(folderNode);
						}
						else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName) || ExchangeStandardFolder.INBOX.name().equals(folderName) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName) || ExchangeStandardFolder.POST.name().equals(folderName)) {
							// POST folders share the sender text with the received-mail folders,
							// matching the MAIL_FROM header that onNodeSelected sets for them.
							text = getSenderText(folderNode);
						}
						else if (ExchangeStandardFolder.TASKS.name().equals(folderName)) {
							text = getSubjectText(folderNode);
						}
						else {
							text = getSubjectText(folderNode);
						}
						
						component = configureTreeCell(folderNode, font, hasFocus, text);
						break;
					case 1:
						if (ExchangeStandardFolder.CALENDAR.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getStartTime(folderNode));
						}
						else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getContactEmail(folderNode));
						}
						else if (ExchangeStandardFolder.TASKS.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getTaskStartDate(folderNode));
						}
						else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName) || ExchangeStandardFolder.OUTBOX.name().equals(folderName) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getSubjectText(folderNode));
						}
						else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName) || ExchangeStandardFolder.INBOX.name().equals(folderName) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getSubjectText(folderNode));
						}
						else if (ExchangeStandardFolder.NOTES.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getCreatedDate(folderNode));
						}
						else if (ExchangeStandardFolder.POST.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getSubjectText(folderNode));
						}
						else {
							// Unlisted folders show the last-modified date here, under the header
							// taken from columnNames3[2].
							component = configureLabel(folderNode, font, formatDate(folderNode));
						}
						break;			
					case 2:
						if (ExchangeStandardFolder.CALENDAR.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getEndTime(folderNode));
						}
						else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName)) {
							component = configureSizeColumn(folderNode, font);
						}
						else if (ExchangeStandardFolder.TASKS.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getTaskDueDate(folderNode));
						}
						else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName) || ExchangeStandardFolder.OUTBOX.name().equals(folderName) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getSentDate(folderNode));
						}
						else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName) || ExchangeStandardFolder.INBOX.name().equals(folderName) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getReceivedDate(folderNode));
						}
						else if (ExchangeStandardFolder.POST.name().equals(folderName)) {
							component = configureLabel(folderNode, font, getPostedDate(folderNode));
						}
						else {
							// Reached for notes and unlisted folders, whose columns[2] was
							// removed, so view index 2 is the size column.
							component = configureSizeColumn(folderNode, font);
						}
						break;
					// Index 3 exists only when no column was removed: calendar, tasks, sent-type,
					// received-type and post folders.
					case 3: component = configureSizeColumn(folderNode, font); break;
				}
			}
		
			// Values that are not ExchangeFolderNode, and unmatched indexes, get the shared
			// textLabel blanked. Otherwise text from the previously painted cell would show.
			if (component == null) {
				textLabel.setText("");
				textLabel.setToolTipText("");
				component = textLabel;
			}
		
			return component;
		}
		
		/**
		 * Builds the column-0 cell by setting this renderer's own checkbox, icon and name label,
		 * then returns the renderer itself. Every property is set on each call because one
		 * instance paints all rows. A null node gets the default file icon, no checkbox and check
		 * state 0.
		 */
		protected ExplorerTreeCellRenderer configureTreeCell(ExplorerItem node, Font font, boolean hasFocus, String text) {
			Font tempFont = font != null ? font : ThemeColors.defaultFont;
			String tooltip = getTooltipText(node);
			Icon icon = node != null ? node.getIcon() : defaultFileIcon;
			boolean isDisabled = isNameDisabled(node);
			boolean isCkDisabled = isCheckDisabled(node);
			boolean isCheckable = node != null ? node.isCheckable() : false;
			boolean isCheckEnabled = node != null ? node.isCheckEnabled() : false;
			int checkState = node != null ? node.getCheckState() : 0;
			
			// The checkbox is enabled only when isCheckDisabled is false and the node reports
			// isCheckEnabled. A non-checkable node shows dummyCheck in its place.
			if (isCheckable) {
				dummyCheck.setVisible(false);
				
				jItemCheckBox.setVisible(true);
				jItemCheckBox.setCheckState(checkState);
				jItemCheckBox.setEnabled(!isCkDisabled && isCheckEnabled);
			}
			else {
				dummyCheck.setVisible(true);
				
				jItemCheckBox.setVisible(false);
			}
		
			iconLabel.setIcon(icon);
			iconLabel.setEnabled(!isDisabled);
			
			// A grayed copy of the icon is installed as the disabled icon only when
			// SystemInfo.customDisabledIcon is set and the node is disabled.
			if (SystemInfo.customDisabledIcon) {
				if (isDisabled)
					iconLabel.setDisabledIcon(new GrayedIcon(icon));
			}
				
			nameLabel.setFont(tempFont);
			nameLabel.setText(text);
			nameLabel.setToolTipText(tooltip);
			nameLabel.setEnabled(!isDisabled);
			
			focused = hasFocus;
			Object userObject = node != null ? node.getUserObject() : null;
			
			// The text color is fixed per item type (red for ExchangeItemData, black otherwise)
			// and does not depend on the selection state.
			nameLabel.setForeground(userObject instanceof ExchangeItemData ? Color.RED : Color.BLACK);
			
			return this;
		}
		
		/**
		 * One textLabel serves every non-tree cell, so font, alignment, text and tooltip are reset
		 * on each call.
		 */
		protected JLabel configureLabel(ExplorerItem node, Font font, String text) {
			Font tempFont = font != null ? font : ThemeColors.defaultFont;
		
			textLabel.setFont(tempFont);
			textLabel.setHorizontalAlignment(JLabel.LEFT);
			textLabel.setText(text);
			
			// Blank text becomes a null tooltip, which in Swing turns the tooltip off instead of
			// showing an empty one.
			if ("".equals(text))
				text = null;
			
			textLabel.setToolTipText(text);
			
			return textLabel;
		}
		
		protected ax getExchangeItem(ExplorerItem node) {
			Object userObject = node.getUserObject();
			
			// Any user object other than an Office365Entry yields null. Every text and date getter
			// below then returns "".
			return userObject instanceof Office365Entry ? ((Office365Entry) userObject).getFileInfo().getItem() : null;
		}
		
		protected String getSenderText(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (obj instanceof EmailMessage || obj instanceof PostItem) {
				// An EmailMessage supplies its address through ay() and a PostItem through
				// getSender(). A missing address yields "".
				EmailAddress email = obj instanceof EmailMessage ? ((EmailMessage) obj).ay() : ((PostItem) obj).getSender();
				
				return email != null ? email.getAddress() : "";
			}
			
			return "";
		}
		
		protected String getRecipientText(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (obj instanceof EmailMessage) {
				EmailMessage email = (EmailMessage) obj;
				// Returns the result of aq() as is. Every non-EmailMessage item yields "".
				return email.aq();
			}
			else
				return "";
		}
		
		protected String getSubjectText(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			// Any non-null item, whatever its subtype, supplies its text through aN(). A null item
			// yields "".
			return obj != null ? obj.aN() : "";
		}
		
		protected String getContactEmail(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (obj instanceof Contact)
				return ((Contact) obj).getEmailAddress();
			
			return "";
		}
		
		protected String getStartTime(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (!(obj instanceof CalendarItem))
				return "";
			
			// Calendar, sent, received, created and posted dates use the general date settings.
			// The two task getters use getTaskFormatSettings, so task dates can follow a different
			// pattern.
			DateFormatSettings dateSettings = DateTimeFormatProvider.getDateFormatSettings();
			
			return DateUtil.format(((CalendarItem) obj).getStart(), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
		}
		
		protected String getEndTime(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (!(obj instanceof CalendarItem))
				return "";
			
			DateFormatSettings dateSettings = DateTimeFormatProvider.getDateFormatSettings();
			
			return DateUtil.format(((CalendarItem) obj).getEnd(), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
		}
		
		protected String getTaskStartDate(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (!(obj instanceof bY))
				return "";
			
			DateFormatSettings dateSettings = DateTimeFormatProvider.getTaskFormatSettings();
			
			// The start value comes from s() and the due value (below) from k(), both only for bY
			// items.
			return DateUtil.format(((bY) obj).s(), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
		}
		
		protected String getTaskDueDate(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (!(obj instanceof bY))
				return "";
			
			DateFormatSettings dateSettings = DateTimeFormatProvider.getTaskFormatSettings();
			
			return DateUtil.format(((bY) obj).k(), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
		}
		
		protected String getSentDate(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (!(obj instanceof EmailMessage))
				return "";
			
			DateFormatSettings dateSettings = DateTimeFormatProvider.getDateFormatSettings();
			
			// The sent value comes from ao() and the received value (below) from ag(). Both
			// require an EmailMessage.
			return DateUtil.format(((EmailMessage) obj).ao(), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
		}
		
		protected String getReceivedDate(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (!(obj instanceof EmailMessage))
				return "";
			
			DateFormatSettings dateSettings = DateTimeFormatProvider.getDateFormatSettings();
			
			return DateUtil.format(((EmailMessage) obj).ag(), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
		}
		
		protected String getCreatedDate(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (!(obj instanceof ba))
				return "";
			
			DateFormatSettings dateSettings = DateTimeFormatProvider.getDateFormatSettings();
			
			// Only ba items give a value, read from aW().
			return DateUtil.format(((ba) obj).aW(), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
		}
		
		protected String getPostedDate(ExplorerItem node) {
			ax obj = getExchangeItem(node);
			
			if (!(obj instanceof PostItem))
				return "";
			
			DateFormatSettings dateSettings = DateTimeFormatProvider.getDateFormatSettings();
			
			return DateUtil.format(((PostItem) obj).g(), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
		}
		
		@Override
		protected String formatSize(ExplorerItem node) {
			String size = "";
		
			// Null and expandable nodes get "", so only leaf items show a size. formatDate applies
			// the same rule.
			if (node == null || node.isExpandable())
				;
			else {
				Object userObject = node.getUserObject();
		
				if (userObject instanceof Office365Entry) {
					long length = ((Office365Entry) userObject).getFileInfo().getSize();
		
					// SizeFormatter's result gets a "B" suffix.
					size = SizeFormatter.format(length, 0) + "B";
				}
			}
		
			return size;
		}
		
		@Override
		protected String formatDate(ExplorerItem node) {
			String date = "";
			
			if (node == null || node.isExpandable())
				;
			else {
				Object userObject = node.getUserObject();
			
				if (userObject instanceof Office365Entry) {
					long lastModified = ((Office365Entry) userObject).getFileInfo().getLastModified();
					DateFormatSettings dateSettings = DateTimeFormatProvider.getDateFormatSettings();
					
					// The stored lastModified long is turned into a Date, which treats it as
					// milliseconds since the epoch, then formatted with the general date settings.
					date = DateUtil.format(new Date(lastModified), dateSettings.getDateFormat(), dateSettings.getTimeFormat());
				}
			}
			
			return date;
		}

	}
}
