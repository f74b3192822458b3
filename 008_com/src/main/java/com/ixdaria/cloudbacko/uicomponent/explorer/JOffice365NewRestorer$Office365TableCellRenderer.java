/*
 * Renders the cells of the Office 365 restore explorer table, choosing for each column, and for
 * each mailbox folder or restorer type, which value and which component to show.
 * getTableCellRendererComponent sends ExplorerFileItem values through a fixed five-column layout
 * and every other value through getCellComponent. getCellComponent picks its layout first by the
 * item's folder name and then by the owning restorer's restorerType. The renderer hands back the
 * same few components for every cell: itself (checkbox, icon and name labels), textLabel and
 * iconLabel2. Each configure method therefore resets the properties it depends on before
 * returning. A column that matches no case falls back to an emptied textLabel.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.StringUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class JOffice365NewRestorer$Office365TableCellRenderer
		extends JOffice365ExchangeOnlineRestorer$Office365ExchangeOnlineRestorerTableCellRenderer {
	/**
	 * Label returned for the preview or download icon column; getIconCell reconfigures and returns
	 * it for every row that needs an icon.
	 */
	JIxdariaTextLabel iconLabel2 = new JIxdariaTextLabel();
	/**
	 * Owning restorer, read for restorerType and getRestoreSet when a column's content is chosen.
	 */
	final JOffice365NewRestorer restorer;

	protected JOffice365NewRestorer$Office365TableCellRenderer(JOffice365NewRestorer restorer) {
		this.restorer = restorer;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// File items always use the same layout: 0 checkbox, 1 icon and name, 2 date, 3 size, 4
		// action icon; any other column leaves cell null.
		if (value instanceof ExplorerFileItem) {
			// A null table has no font to copy, so the theme default is used instead.
			Font font = table == null ? ThemeColors.defaultFont : table.getFont();
			JComponent cell = null;
			switch (column) {
			case 0:
				cell = getCheckBoxCell((ExplorerItem) value);
				break;
			case 1:
				cell = configureRenderer((ExplorerItem) value, font, false, hasFocus);
				break;
			case 2:
				cell = configureDateColumn((ExplorerItem) value, font);
				break;
			case 3:
				cell = configureSizeColumn((ExplorerItem) value, font);
				break;
			case 4:
				cell = getIconCell((ExplorerItem) value);
			}

			// textLabel is shared with earlier rows, so its text and tooltip are cleared before it
			// is used as the empty fallback cell.
			if (cell == null) {
				this.textLabel.setText("");
				this.textLabel.setToolTipText("");

				cell = this.textLabel;
			}

			return cell;
		} else {
			return getCellComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	/**
	 * Folder-name checks run before restorer-type checks, so an item in a standard Exchange folder
	 * gets the mail layout whatever the restorer type is. A value that is not an ExplorerItem gets
	 * the empty textLabel.
	 */
	public Component getCellComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		JComponent cell = null;

		if (value instanceof ExplorerItem) {
			ExplorerItem item = (ExplorerItem) value;
			String folderName = item.getFolderName();
			Font font = table == null ? ThemeColors.defaultFont : table.getFont();

			switch (column) {
			case 0:
				cell = getCheckBoxCell((ExplorerItem) value);
				break;
			case 1:
				// Calendar, contacts, tasks and notes show the subject; outgoing folders show
				// recipients; incoming folders show the sender; Teams shows display text; OneDrive
				// shows the node label; anything else shows the subject.
				if (Constant.ExchangeStandardFolder.CALENDAR.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.CONTACTS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.TASKS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.NOTES.name().equals(folderName)) {
					cell = configureItemCell((ExplorerItem) value, font, hasFocus, this.getMailSubject(item));
				} else if (Constant.ExchangeStandardFolder.DRAFTS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.OUTBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)) {
					cell = configureItemCell((ExplorerItem) value, font, hasFocus, getMailTo(item));
				} else if (Constant.ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.INBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.POST.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.ARCHIVE_DELETED_ITEMS.name().equals(folderName)) {
					cell = configureItemCell((ExplorerItem) value, font, hasFocus, getMailFrom(item));
				} else if (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT
						|| restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL) {
					cell = configureItemCell((ExplorerItem) value, font, hasFocus, getDisplayText(item));
				} else if (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.ONEDRIVE) {
					cell = configureItemCell((ExplorerItem) value, font, hasFocus, getNodeLabel(item));
				} else {
					cell = configureItemCell((ExplorerItem) value, font, hasFocus, this.getMailSubject(item));
				}

				break;
			case 2:
				// For example, an INBOX item shows its sender in column 1 and its subject here,
				// while a CALENDAR item shows its start date here.
				if (Constant.ExchangeStandardFolder.CALENDAR.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getCalendarStartDate(item));
				} else if (Constant.ExchangeStandardFolder.CONTACTS.name().equals(folderName)) {
					cell = configureTextCell(item, font, this.getSender(item));
				} else if (Constant.ExchangeStandardFolder.TASKS.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getTaskStartDate(item));
				} else if (Constant.ExchangeStandardFolder.DRAFTS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.OUTBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.INBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.POST.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.ARCHIVE_DELETED_ITEMS.name().equals(folderName)) {
					cell = configureTextCell(item, font, this.getMailSubject(item));
				} else if (Constant.ExchangeStandardFolder.NOTES.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getReceivedTime(item));
				} else if (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT) {
					cell = setLabelText(item, font, this.getTeamsDate(item));
				} else if (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL) {
					// If getDateForSet throws, the error is printed and cell stays null, so the
					// row gets the empty fallback label instead of failing the paint.
					try {
						String dateForSet = this.getDateForSet(item, restorer.getRestoreSet());
						cell = setLabelText(item, font, dateForSet);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				} else {
					cell = setLabelText(item, font, this.getDateModifiedText(item));
				}
				break;
			case 3:

				// Column 3 holds the calendar end date, the task due date, the sent date for
				// outgoing mail and the received time for incoming mail.
				if (Constant.ExchangeStandardFolder.CALENDAR.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getCalendarEndDate(item));
				} else if (Constant.ExchangeStandardFolder.CONTACTS.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getDefaultText((ExplorerItem) item));
				} else if (Constant.ExchangeStandardFolder.TASKS.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getTaskDueDate(item));
				} else if (Constant.ExchangeStandardFolder.DRAFTS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.OUTBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getSentDate(item));
				} else if (Constant.ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.INBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.POST.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.ARCHIVE_DELETED_ITEMS.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getReceivedTime(item));
				} else if (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT
						|| restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL) {
					cell = setLabelText(item, font, this.getTeamsValue(item));
				} else {
					cell = setLabelText(item, font, this.getDefaultText((ExplorerItem) item));
				}
				break;
			case 4:
				// ARCHIVE_DELETED_ITEMS and the calendar, contacts and notes folders are not in
				// this list, so their items take the else branch and show the action icon in
				// column 4.
				if (Constant.ExchangeStandardFolder.DRAFTS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.OUTBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.INBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.POST.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.TASKS.name().equals(folderName)) {
					cell = setLabelText(item, font, this.getDefaultText((ExplorerItem) item));
				} else if (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT
						|| restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL) {
					cell = setLabelText(item, font, this.getTeamsInfo(item));
				} else {
					cell = getIconCell(item);
				}
				break;
			case 5:
				// This list matches the one for column 4, so the layouts that had text in column 4
				// put their action icon here, and the rest put the size here.
				if (Constant.ExchangeStandardFolder.DRAFTS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.OUTBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.INBOX.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.POST.name().equals(folderName)
						|| Constant.ExchangeStandardFolder.TASKS.name().equals(folderName)) {
					cell = getIconCell(item);
				} else if (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT
						|| restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL) {
					cell = getIconCell(item);
				} else {
					cell = configureSizeColumn(item, font);
				}
				break;
			// Only the mail, tasks and Teams layouts still have data at column 6, which is the
			// size.
			case 6:
				cell = configureSizeColumn(item, font);
				break;
			}
		}

		// Covers non-ExplorerItem values, columns beyond 6 and a Teams channel date that failed.
		if (cell == null) {
			this.textLabel.setText("");
			this.textLabel.setToolTipText("");

			cell = this.textLabel;
		}

		return cell;
	}

	/**
	 * Fills the name cell for file items. The check state and enabled flag are copied to
	 * jItemCheckBox, but it is hidden in both branches, and only dummyCheck's visibility depends
	 * on isCheckable.
	 */
	@Override
	protected ExplorerTreeCellRenderer configureRenderer(ExplorerItem node, Font font, boolean isSelected,
			boolean hasFocus) {
		font = font != null ? font : ThemeColors.defaultFont;
		String text = getNodeLabel(node);
		String tooltipText = getTooltipText(node);
		// A null node gets the default file icon and counts as not checkable, not check-enabled
		// and unchecked (state 0).
		Icon icon = node != null ? node.getIcon() : this.defaultFileIcon;
		boolean isDisabled = isNameDisabled(node);
		boolean isCheckboxDisabled = isCheckDisabled(node);
		boolean isCheckable = node == null ? false : node.isCheckable();
		boolean isCheckEnabled = node == null ? false : node.isCheckEnabled();
		int checkState = node == null ? 0 : node.getCheckState();

		if (isCheckable) {
			this.dummyCheck.setVisible(false);
			this.jItemCheckBox.setVisible(false);
			this.jItemCheckBox.setCheckState(checkState);
			this.jItemCheckBox.setEnabled(!isCheckboxDisabled && isCheckEnabled);
		} else {
			this.dummyCheck.setVisible(true);
			this.jItemCheckBox.setVisible(false);
		}

		this.iconLabel.setIcon(icon);
		this.iconLabel.setEnabled(!isDisabled);
		// A disabled icon is built only when the platform needs one and the node is disabled;
		// otherwise the label keeps whatever disabled icon it already had.
		if (SystemInfo.needsDisabledIcon) {
			if (isDisabled) {
				this.iconLabel.setDisabledIcon(new DisabledIcon(icon));
			}
		}
		this.nameLabel.setFont(font);
		this.nameLabel.setText(text);
		this.setToolTipText(tooltipText);
		this.nameLabel.setEnabled(!isDisabled);
		this.focused = hasFocus;
		// Items backed by a VirtualFile are drawn in red. Both branches set the color because the
		// label is reused for the next row.
		if (node != null && node.getUserObject() instanceof VirtualFile) {
			this.nameLabel.setForeground(Color.RED);
		} else {
			this.nameLabel.setForeground(Color.BLACK);
		}

		// getCheckBoxCell hides these labels on the same shared component, so they have to be
		// shown again here.
		this.iconLabel.setVisible(true);
		this.nameLabel.setVisible(true);

		return this;
	}

	/**
	 * Column 0 reuses the renderer panel but shows only the checkbox. The box is enabled only when
	 * the node is check-enabled and isCheckDisabled is false; non-checkable nodes show dummyCheck
	 * instead.
	 */
	protected ExplorerTreeCellRenderer getCheckBoxCell(ExplorerItem node) {
		boolean isCheckable = node == null ? false : node.isCheckable();
		int checkState = node == null ? 0 : node.getCheckState();
		boolean isDisabled = this.isCheckDisabled(node);
		boolean isCheckEnabled = node == null ? false : node.isCheckEnabled();
		if (isCheckable) {
			this.dummyCheck.setVisible(false);
			this.jItemCheckBox.setVisible(true);
			this.jItemCheckBox.setCheckState(checkState);
			this.jItemCheckBox.setEnabled(!isDisabled && isCheckEnabled);
		} else {
			this.dummyCheck.setVisible(true);
			this.jItemCheckBox.setVisible(false);
		}
		this.jItemCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		// Hidden here and made visible again by configureRenderer and configureItemCell.
		this.iconLabel.setVisible(false);
		this.nameLabel.setVisible(false);
		return this;
	}

	/**
	 * Works like configureRenderer, but the caller supplies the text. The tooltip goes on
	 * nameLabel rather than on the panel, the checkbox enable ignores isCheckEnabled, and the text
	 * color is not changed.
	 */
	@Override
	protected ExplorerTreeCellRenderer configureItemCell(ExplorerItem node, Font font, boolean focused,
			String text) {
		font = font == null ? ThemeColors.defaultFont : font;
		String tooltipText = getTooltipText(node);
		Icon icon = node == null ? this.defaultFileIcon : node.getIcon();
		boolean isDisabled = isNameDisabled(node);
		boolean isCheckboxDisab = isCheckDisabled(node);
		boolean isCheckable = node == null ? false : node.isCheckable();
		int checkState = node == null ? 0 : node.getCheckState();
		if (isCheckable) {
			this.dummyCheck.setVisible(false);
			this.jItemCheckBox.setVisible(false);
			this.jItemCheckBox.setCheckState(checkState);
			this.jItemCheckBox.setEnabled(!isCheckboxDisab);
		} else {
			this.dummyCheck.setVisible(true);
			this.jItemCheckBox.setVisible(false);
		}
		this.iconLabel.setIcon(icon);
		this.iconLabel.setEnabled(!isDisabled);
		if (SystemInfo.needsDisabledIcon) {
			if (isDisabled) {
				this.iconLabel.setDisabledIcon(new DisabledIcon(icon));
			}
		}
		this.nameLabel.setFont(font);
		this.nameLabel.setText(text);
		this.nameLabel.setToolTipText(tooltipText);
		this.nameLabel.setEnabled(!isDisabled);
		this.focused = focused;

		this.iconLabel.setVisible(true);
		this.nameLabel.setVisible(true);
		return this;
	}

	@Override
	protected JLabel configureTextCell(ExplorerItem node, Font font, String text) {
		// The 2-pixel left border is set after the super call so it replaces any border that call
		// set.
		super.configureTextCell(node, font, text);
		this.textLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		return this.textLabel;
	}

	/**
	 * Right-aligns text with a 2-pixel right inset. textLabel is also used by configureTextCell,
	 * so alignment and border are set on every call. Empty text gives a null tooltip, so no blank
	 * tooltip appears: "" gives no tooltip, while "2 KB" gives the tooltip "2 KB".
	 */
	protected JLabel setLabelText(ExplorerItem node, Font font, String text) {
		font = font == null ? ThemeColors.defaultFont : font;
		this.textLabel.setFont(font);
		this.textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.textLabel.setText(text);
		this.textLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
		if ("".equals(text)) {
			text = null;
		}
		String tooltipText = text;
		this.textLabel.setToolTipText(tooltipText);
		return this.textLabel;
	}

	/**
	 * OneDrive, Teams and items without an item id get the download icon; the other items get
	 * preview only when their folder or type matches, and otherwise get no icon.
	 */
	protected JLabel getIconCell(final ExplorerItem file) {

		String folderName = file.getFolderName();

		if (restorer.restorerType != JRestoreOffice365TreeItemPanel.Office365RestorerType.ONEDRIVE
				&& !StringUtil.isEmpty(file.getItemId())
				&& restorer.restorerType != JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHAT
				&& restorer.restorerType != JRestoreOffice365TreeItemPanel.Office365RestorerType.TEAMS_CHANNEL) {
			// Site restorers, file items, the listed mail folders and file, page or attachment
			// item types get the preview icon; calendar, contacts, tasks, notes and POST items of
			// other types get none.
			if (restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.PERSONAL_SITE
					|| restorer.restorerType == JRestoreOffice365TreeItemPanel.Office365RestorerType.GROUP_SITE
					|| file instanceof ExplorerFileItem
					|| Constant.ExchangeStandardFolder.DRAFTS.name().equals(folderName)
					|| Constant.ExchangeStandardFolder.OUTBOX.name().equals(folderName)
					|| Constant.ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName)
					|| Constant.ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName)
					|| Constant.ExchangeStandardFolder.INBOX.name().equals(folderName)
					|| Constant.ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName)
					|| Constant.ExchangeStandardFolder.ARCHIVE_DELETED_ITEMS.name().equals(folderName)
					|| Office365BackupMgr.isFileType(file.getItemType()) || Office365BackupMgr.isPageType(file.getItemType())
					|| Office365BackupMgr.isAttachmentType(file.getItemType())) {
				iconLabel2.setIcon(JOffice365NewRestorer.PREVIEW_ICON);
			} else {
				iconLabel2.setIcon(null);
			}
		} else {
			iconLabel2.setIcon(JOffice365NewRestorer.DOWNLOAD_ICON);
		}
		// The label is shared across rows, so enabled, border and visibility are reset on every
		// call.
		iconLabel2.setEnabled(true);
		iconLabel2.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
		iconLabel2.setVisible(true);
		return iconLabel2;
	}
}
