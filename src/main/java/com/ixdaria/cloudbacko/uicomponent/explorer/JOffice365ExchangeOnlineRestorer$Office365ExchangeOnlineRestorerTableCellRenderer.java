/*
 * Renders each cell of the Exchange restore file table, picking what to show from the column index
 * and the standard folder of the row's ExchangeItemNode: sender, recipients, subject, a date or
 * the size. Column 0 goes through configureItemCell, which sets up the check box, icon and name
 * label on the renderer itself and returns it, while other columns fill the shared textLabel
 * through configureTextCell. The field getters read the node's user object as a RestoreFile and
 * return an empty string when it is not one. Date getters parse a millisecond timestamp string and
 * format it with the date or date-time settings from DateTimeFormatProvider.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.obx.core.restore.office365.teams.TeamsRestoreHelper;

import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class JOffice365ExchangeOnlineRestorer$Office365ExchangeOnlineRestorerTableCellRenderer extends JFileRestorer.FileRestorerTableCellRenderer
{
	protected JOffice365ExchangeOnlineRestorer$Office365ExchangeOnlineRestorerTableCellRenderer()
	{
		
	}
	
	/**
	 * Every path either configures a component or falls through with comp still null. That happens
	 * for values that are not an ExchangeItemNode and for column indexes above 3. For example, an
	 * INBOX row shows the sender in column 0, the subject in column 1, the received date in column
	 * 2 and the size in column 3.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JComponent comp = null;
		
		if (value instanceof ExchangeItemNode) // the Exchange item node JOffice365ExchangeOnlineTreeRestorer builds (written for this build)
		{
			ExchangeItemNode node = (ExchangeItemNode) value;
			String folderName = node.getFolderName();
			// A null table falls back to the theme's default font, so the configure methods always
			// receive a font.
			Font cellFont = (table == null? ThemeColors.defaultFont : table.getFont());
			
			switch (column) 
			{
				// Folders matched by none of these names, NOTES among them, show the subject in
				// the item column.
				case 0:
					// Item column with check box and icon
					if (ExchangeStandardFolder.CALENDAR.name().equals(folderName))
					{
						comp = configureItemCell(node, cellFont, hasFocus, getMailSubject(node));
					}
					else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName))
					{
						comp = configureItemCell(node, cellFont, hasFocus, getMailSubject(node));
					}
					else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName) || ExchangeStandardFolder.OUTBOX.name().equals(folderName) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName))
					{
						comp = configureItemCell(node, cellFont, hasFocus, getMailTo(node));
					}
					else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName) || ExchangeStandardFolder.INBOX.name().equals(folderName) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName))
					{
						comp = configureItemCell(node, cellFont, hasFocus, getMailFrom(node));
					}
					else if (ExchangeStandardFolder.TASKS.name().equals(folderName))
					{
						comp = configureItemCell(node, cellFont, hasFocus, getMailSubject(node));
					}
					else if (ExchangeStandardFolder.POST.name().equals(folderName))
					{
						comp = configureItemCell(node, cellFont, hasFocus, getMailFrom(node));
					}
					else
					{
						comp = configureItemCell(node, cellFont, hasFocus, getMailSubject(node));
					}
					break;
				// CONTACTS rows show the item's from field here, because getSender reads the same
				// field as getMailFrom. Unmatched folders fall back to the inherited modified-date
				// text.
				case 1:
					if (ExchangeStandardFolder.CALENDAR.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getCalendarStartDate(node));
					}
					else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getSender(node));
					}
					else if (ExchangeStandardFolder.TASKS.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getTaskStartDate(node));						
					}
					else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName) || ExchangeStandardFolder.OUTBOX.name().equals(folderName) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName) || ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName) || ExchangeStandardFolder.INBOX.name().equals(folderName) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName) || ExchangeStandardFolder.POST.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getMailSubject(node));	
					}
					else if (ExchangeStandardFolder.NOTES.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getReceivedDate(node));					
					}
					else
					{
						comp = configureTextCell(node, cellFont, getDateModifiedText(node));					
					}
					break;
				// CONTACTS and unmatched folders, NOTES included, show the size in column 2 as
				// well as in column 3.
				case 2:
					if (ExchangeStandardFolder.CALENDAR.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getCalendarEndDate(node));					
					}
					else if (ExchangeStandardFolder.CONTACTS.name().equals(folderName))
					{
						comp = configureSizeColumn(node, cellFont);						
					}
					else if (ExchangeStandardFolder.TASKS.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getTaskDueDate(node));						
					}
					else if (ExchangeStandardFolder.DRAFTS.name().equals(folderName) || ExchangeStandardFolder.OUTBOX.name().equals(folderName) || ExchangeStandardFolder.SENT_ITEMS.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getSentDate(node));					
					}
					else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(folderName) || ExchangeStandardFolder.INBOX.name().equals(folderName) || ExchangeStandardFolder.JUNK_EMAIL.name().equals(folderName) || ExchangeStandardFolder.POST.name().equals(folderName))
					{
						comp = configureTextCell(node, cellFont, getReceivedDate(node));					
					}
					else
					{
						comp = configureSizeColumn(node, cellFont);	
					}
					break;
				case 3:
					// Office 365 size column
					comp = configureSizeColumn(node, cellFont);
					break;
				default:
					break;
			}
		}
		
		// The shared label is blanked before reuse, so text or a tooltip left from the last
		// rendered cell cannot leak into this one.
		if (comp == null)
		{
			textLabel.setText("");
			textLabel.setToolTipText("");
			comp = textLabel;
		}
		
		return comp;
	}
	
	/**
	 * Configures the renderer's own check box, icon and name label and returns this renderer, so
	 * one component is reused for every item cell. A null node gets the default file icon, is not
	 * checkable and has check state 0.
	 */
	protected ExplorerTreeCellRenderer configureItemCell(ExplorerItem node, Font font, boolean hasFocus, String text)
	{
		// Configure Font
		font = (font == null? ThemeColors.defaultFont : font);
		String tooltip = getTooltipText(node);
		
		// Configure Icon
		Icon icon = node == null? defaultFileIcon: node.getIcon();
		boolean isNameDisabled = isNameDisabled(node);
		boolean isCheckDisabled = isCheckDisabled(node);
		boolean isCheckable = node == null ? false : node.isSelectable();
		int checkState = node == null? 0 : node.getCheckState();
		
		// Only a checkable row shows the real check box; otherwise dummyCheck is shown in its
		// place.
		if (isCheckable)
		{
			dummyCheck.setVisible(false);
			jItemCheckBox.setVisible(true);
			jItemCheckBox.setState(checkState);
			jItemCheckBox.setEnabled(!isCheckDisabled);
		}
		else
		{
			dummyCheck.setVisible(true);
			jItemCheckBox.setVisible(false);
		}
		
		iconLabel.setIcon(icon);
		iconLabel.setEnabled(!isNameDisabled);
		
		// The icon is wrapped in a DisabledIcon only when the platform flag asks for one and the
		// name is disabled.
		if(SystemInfo.needsDisabledIcon && isNameDisabled) // needsCustomDisabledIcon = SystemInfo.needsDisabledIcon (as the other explorer renderers)
		{
			iconLabel.setDisabledIcon(new DisabledIcon(icon));
		}
		
		nameLabel.setFont(font);
		nameLabel.setText(text);
		nameLabel.setToolTipText(tooltip);
		nameLabel.setEnabled(!isNameDisabled);
		
		// The focus flag is stored on the renderer so its state matches the cell that was just
		// configured.
		this.focused = hasFocus;
		
		return this;
	}
	
	/**
	 * Reuses textLabel for every text column, left-aligned. An empty string becomes a null
	 * tooltip, so an empty cell shows no tooltip, while the label text itself stays empty.
	 */
	protected JLabel configureTextCell(ExplorerItem node, Font font, String text)
	{
		font = font == null? ThemeColors.defaultFont : font;
				
		textLabel.setFont(font);
		textLabel.setHorizontalAlignment(SwingConstants.LEFT);
		textLabel.setText(text);
		text = "".equals(text)? null : text;
		textLabel.setToolTipText(text);
		return textLabel;
	}
	
	/**
	 * The node must be non-null, since its user object is read at once. The result is the
	 * RestoreFile's from value as returned, or an empty string for any other user object.
	 */
	protected String getMailFrom(ExplorerItem node)
	{
		Object dataObj = node.getUserObject();
		String mailFrom = "";
		if (dataObj instanceof RestoreFile)
		{
			mailFrom = ((RestoreFile) dataObj).getExMailFrom();
		}

		return mailFrom;
	}

	protected String getMailTo(ExplorerItem node)
	{
		Object dataObj = node.getUserObject();
		String mailTo = "";
		if (dataObj instanceof RestoreFile)
		{
			mailTo = ((RestoreFile) dataObj).getExMailTo();
		}

		return mailTo;
	}

	protected String getMailSubject(ExplorerItem node)
	{
		Object dataObj = node.getUserObject();
		String mailSubject = "";
		if (dataObj instanceof RestoreFile)
		{
			mailSubject = ((RestoreFile) dataObj).getExMailSubject();
		}

		return mailSubject;
	}

	/**
	 * Returns the same from field as getMailFrom; it fills the second column of CONTACTS rows.
	 */
	protected String getSender(ExplorerItem node)
	{
		Object dataObj = node.getUserObject();
		String mailFrom = "";
		if (dataObj instanceof RestoreFile)
		{
			mailFrom = ((RestoreFile) dataObj).getExMailFrom();
		}

		return mailFrom;
	}

	/**
	 * Treats the string as epoch milliseconds. "0" gives an empty string, and so does any failure,
	 * because Throwable is caught: a null or non-numeric string such as "abc", or a null format. A
	 * valid value is formatted with both the date pattern and the time pattern of the given
	 * settings.
	 */
	protected String formatDateString(final String timestamp, final DateFormatSettings dateFormat)
	{
		try
		{
			long ts = Long.parseLong(timestamp);
			return (ts != 0L ? DateUtil.format(new Date(ts), dateFormat.getDatePattern(), dateFormat.getTimePattern()) : "");
		}
		catch (Throwable e)
		{
			return "";
		}

	}

	/**
	 * Calendar start and end reuse the received and sent timestamps with the date-time format.
	 */
	protected String getCalendarStartDate(ExplorerItem node)
	{
		return getReceivedDate(node);
	}

	protected String getCalendarEndDate(ExplorerItem node)
	{
		return getSentDate(node);
	}

	/**
	 * Task start and due dates reuse the received and sent timestamps but use the date-only
	 * format.
	 */
	protected String getTaskStartDate(ExplorerItem node)
	{
		return getReceivedDate(node, DateTimeFormatProvider.getDateFormat());
	}

	protected String getTaskDueDate(ExplorerItem node)
	{
		return getSentDate(node, DateTimeFormatProvider.getDateFormat());
	}

	/**
	 * Formats the sent timestamp with the date-time format; the two-argument form takes any
	 * settings.
	 */
	protected String getSentDate(ExplorerItem node)
	{
		return getSentDate(node, DateTimeFormatProvider.getDateTimeFormat());
	}

	protected String getSentDate(ExplorerItem node, DateFormatSettings dateFormat)
	{
		Object dataObj = node.getUserObject();
		String sentDate = "";
		if (dataObj instanceof RestoreFile)
		{
			String sentTime = ((RestoreFile) dataObj).getExMailSentDate();
			sentDate = formatDateString(sentTime, dateFormat);
		}

		return sentDate;
	}

	/**
	 * Formats the received timestamp with the date-time format; the two-argument form takes any
	 * settings.
	 */
	protected String getReceivedDate(ExplorerItem node)
	{
		return getReceivedDate(node, DateTimeFormatProvider.getDateTimeFormat());
	}

	protected String getReceivedDate(ExplorerItem node, DateFormatSettings dateFormat)
	{
		Object dataObj = node.getUserObject();
		String receivedDate = "";
		if (dataObj instanceof RestoreFile)
		{
			String receivedTime = ((RestoreFile) dataObj).getExMailReceivedDate();
			receivedDate = formatDateString(receivedTime, dateFormat);
		}

		return receivedDate;
	}
	
	/**
	 * Only an ExchangeItemNode has a display size; any other node gets an empty size cell.
	 */
	@Override
	protected String getSizeText(ExplorerItem node)
	{
		String sizeInfo = "";
		if (node instanceof ExchangeItemNode)
		{
			sizeInfo = ((ExchangeItemNode) node).getDisplaySize();
		}
		
		return sizeInfo;
	}

	/**
	 * Parses the received-date string as a long and passes it to SizeFormatter. Unlike
	 * formatDateString, nothing catches a null or non-numeric string, so the NumberFormatException
	 * reaches the caller.
	 */
	protected String getReceivedTime(ExplorerItem node)
	{
		Object dataObj = node.getUserObject();
		String receivedTime = "";
		if (dataObj instanceof RestoreFile)
		{
			receivedTime = SizeFormatter.format(Long.parseLong(((RestoreFile) dataObj).getExMailReceivedDate()));
		}

		return receivedTime;
	}
	
	/**
	 * Returns the text TeamsRestoreHelper derives from the RestoreFile, or empty for any other
	 * user object.
	 */
	protected String getTeamsValue(ExplorerItem node)
	{
		Object dataObj = node.getUserObject();
		if (dataObj instanceof RestoreFile)
		{
			RestoreFile restoreFile = (RestoreFile) dataObj;
			return TeamsRestoreHelper.getValueText(restoreFile);
		}

		return "";
	}

	/**
	 * Returns the RestoreFile's display name, or empty when the user object is not a RestoreFile.
	 */
	@Override
	protected String getDisplayText(ExplorerItem node)
	{
		Object dataObj = node.getUserObject();
		if (dataObj instanceof RestoreFile)
		{
			RestoreFile restoreFile = (RestoreFile) dataObj;
			return restoreFile.getDisplayName();
		}

		return "";
	}
	
	/**
	 * A date is produced only when the node is a TeamsItemNode and its user object is a
	 * RestoreFile; the timestamp then goes through formatDateString, so a bad value yields an
	 * empty string.
	 */
	protected String getTeamsDate(ExplorerItem node)
	{
		Object dataObj = node.getUserObject();
		if (dataObj instanceof RestoreFile)
		{
			DateFormatSettings dateFormat = DateTimeFormatProvider.getDateTimeFormat();
			if (node instanceof TeamsItemNode)
			{
				RestoreFile restoreFile = (RestoreFile) dataObj;
				return formatDateString(TeamsRestoreHelper.getTimestamp(restoreFile), dateFormat);
			}
		}

		return "";
	}

	/**
	 * Returns "-", not an empty string, when the user object is not a RestoreFile or the helper
	 * finds no date for this restore set.
	 */
	protected String getDateForSet(ExplorerItem node, CloudRestoreSet restoreSet)
	{
		Object dataObj = node.getUserObject();
		if (dataObj instanceof RestoreFile)
		{
			RestoreFile restoreFile = (RestoreFile) dataObj;
			Date date = TeamsRestoreHelper.getDate(restoreSet, restoreFile);
			if (date != null)
			{
				DateFormatSettings dateFormat = DateTimeFormatProvider.getDateTimeFormat();
				return DateUtil.format(date, dateFormat.getDatePattern(), dateFormat.getTimePattern());
			}
		}
		return "-";
	}
}
