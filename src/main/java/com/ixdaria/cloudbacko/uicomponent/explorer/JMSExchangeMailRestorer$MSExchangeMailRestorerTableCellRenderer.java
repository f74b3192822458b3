/*
 * Renders the cells of the mail-restore file table. For each column it picks a field from the
 * RestoreFile held as the row item's user object, and the choice depends on the itemType last
 * passed to setItemType. Column 0 goes through configureCell, which returns this renderer with its
 * checkbox, icon and name label filled in. Other text columns go through setLabelText, which
 * reuses the one shared textLabel, and size cells go to configureSizeColumn. Every call reads
 * itemType, so the restorer must set it before a folder's rows are painted.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;

import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class JMSExchangeMailRestorer$MSExchangeMailRestorerTableCellRenderer
		extends JFileRestorer.FileRestorerTableCellRenderer {
	/**
	 * Folder kind code pushed in by the restorer. It stays 0 until set, and 0 falls into the
	 * default branches: sender, subject, received date with time, then size.
	 */
	private byte itemType = 0;

	protected JMSExchangeMailRestorer$MSExchangeMailRestorerTableCellRenderer() {
	}

	/**
	 * A value that is not an ExplorerItem, or a column index above 3, leaves c null and is drawn
	 * as an empty textLabel. Example: with itemType 58, column 0 shows the recipient, column 1 the
	 * subject and column 2 the sent date with time.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Component c = null;

		if (value instanceof ExplorerItem) {
			Object uo;
			String text;
			ExplorerItem en = (ExplorerItem) value;
			Font fl = (table == null ? ThemeColors.defaultFont : table.getFont());

			// 50: contacts, 49: calendar, 59: tasks, 57: outbox, 52: drafts, 58: sent items
			switch (column) {
			case 0:
				if (itemType == 50 || itemType == 49 || itemType == 59) {
					c = configureCell(en, fl, hasFocus, getSubject(en));
				} else if (itemType == 57 || itemType == 52 || itemType == 58) {
					text = "";
					if ((uo = en.getUserObject()) != null && uo instanceof RestoreFile) {
						text = ((RestoreFile) uo).getExMailTo();
					}
					c = configureCell(en, fl, hasFocus, text);
				} else {
					text = "";
					if ((uo = en.getUserObject()) != null && uo instanceof RestoreFile) {
						text = ((RestoreFile) uo).getExMailFrom();
					}
					c = configureCell(en, fl, hasFocus, text);
				}
				break;
			// Contacts show the sender field here, which the restorer heads EMAIL. Calendar shows
			// the received date with time, and tasks show the received date without time.
			case 1:
				text = "";
				if (itemType == 50) {
					if ((uo = en.getUserObject()) != null && uo instanceof RestoreFile) {
						text = ((RestoreFile) uo).getExMailFrom();
					}
					c = setLabelText(fl, text);
				} else if (itemType == 49) {
					c = setLabelText(fl, formatReceivedDate(en, "EEE M/d/yyyy h:mm a"));
				} else if (itemType == 59) {
					c = setLabelText(fl, formatReceivedDate(en, "EEE M/d/yyyy"));
				} else {
					c = setLabelText(fl, getSubject(en));
				}
				break;
			case 2:
				// The restorer removes its third column for contacts, so the view's column 2 is
				// where the size appears for that kind.
				if (itemType == 50) {
					c = this.configureSizeColumn(en, fl); // createLabel = the 008 base's size-column label (uses getSizeText below)
				} else if (itemType == 49) {
					c = setLabelText(fl, formatSentDate(en, "EEE M/d/yyyy h:mm a"));
				} else if (itemType == 59) {
					c = setLabelText(fl, formatSentDate(en, "EEE M/d/yyyy"));
				} else if (itemType == 57 || itemType == 52 || itemType == 58) {
					c = setLabelText(fl, formatSentDate(en, "EEE M/d/yyyy h:mm a"));
				} else
					c = setLabelText(fl, formatReceivedDate(en, "EEE M/d/yyyy h:mm a"));
				break;
			case 3:
				c = this.configureSizeColumn(en, fl);
				break;
			}
		}

		// textLabel is shared by every row, so its text and tooltip are cleared here; otherwise
		// the previous row's text would be painted.
		if (c == null) {
			textLabel.setText("");
			textLabel.setToolTipText("");
			c = textLabel;
		}

		return c;
	}

	public final void setItemType(byte itemType) {
		this.itemType = itemType;
	}

	/**
	 * Returns the renderer itself rather than a label. The checkbox appears only for selectable
	 * items and is enabled unless isCheckDisabled says otherwise; when it is hidden, dummyCheck is
	 * shown in its place. The hasFocus flag is stored in focused.
	 */
	private ExplorerTreeCellRenderer configureCell(ExplorerItem value, Font fl, boolean hasFocus, String text) {
		Font font = (fl == null ? ThemeColors.defaultFont : fl);
		String tooltip = getTooltipText(value); // getLabel = the 008 base's tooltip text (name -> target)
		Icon icon = value == null ? defaultFileIcon : value.getIcon();
		boolean disabled = isNameDisabled(value); // isItemDisabled/isItemHidden = the 008 base's isNameDisabled/isCheckDisabled
		boolean hidden = isCheckDisabled(value);
		boolean isCheckBoxVisible = value != null && value.isSelectable();
		int checkState = (value == null ? 0 : value.getCheckState());

		if (isCheckBoxVisible) {
			dummyCheck.setVisible(false);
			jItemCheckBox.setVisible(true);
			jItemCheckBox.setState(checkState);
			jItemCheckBox.setEnabled(!hidden);
		} else {
			dummyCheck.setVisible(true);
			jItemCheckBox.setVisible(false);
		}

		iconLabel.setIcon(icon);
		iconLabel.setEnabled(!disabled);
		if (SystemInfo.needsDisabledIcon && disabled) { // AppConfig.useDisabledIcon = SystemInfo.needsDisabledIcon (as the other explorer renderers)
			iconLabel.setDisabledIcon(new DisabledIcon(icon));
		}
		nameLabel.setFont(font);
		nameLabel.setText(text);
		nameLabel.setToolTipText(tooltip);
		nameLabel.setEnabled(!disabled);

		focused = hasFocus;

		return this;
	}

	/**
	 * The tooltip mirrors the text, but empty or null text gives a null tooltip, which turns the
	 * tip off in Swing instead of showing an empty one.
	 */
	private JLabel setLabelText(Font fl, String text) {
		Font font = (fl == null ? ThemeColors.defaultFont : fl);

		textLabel.setFont(font);
		textLabel.setHorizontalAlignment(SwingConstants.LEFT);
		textLabel.setText(text);
		String s = "";
		if (!s.equals(text)) {
			s = text;
		} else {
			s = null;
		}
		textLabel.setToolTipText(s);

		return textLabel;
	}

	/**
	 * Returns "" when the row carries no RestoreFile.
	 */
	private static String getSubject(ExplorerItem en) {
		String text = "";

		Object o;
		if ((o = en.getUserObject()) != null && o instanceof RestoreFile) {
			text = ((RestoreFile) o).getExMailSubject();
		}

		return text;
	}

	/**
	 * The date is epoch milliseconds as a decimal string. Null, non-numeric text or any formatting
	 * error yields "", for example "abc" gives "". The English locale keeps day names such as
	 * "EEE" in English whatever the system locale is.
	 */
	private static String formatDate(String date, String pattern) {

		try {
			long time = Long.parseLong(date);
			return DateUtil.format(new Date(time), pattern, JMSExchangeMailRestorer.englishLocale);

		} catch (Throwable e) {
		}
		return "";
	}

	/**
	 * Returns "" if the row has no RestoreFile; otherwise the sent-date string is formatted
	 * through formatDate.
	 */
	private String formatSentDate(ExplorerItem en, String pattern) {
		String text = "";

		Object o;
		if ((o = en.getUserObject()) != null && o instanceof RestoreFile) {
			String sent = ((RestoreFile) o).getExMailSentDate();
			text = formatDate(sent, pattern);
		}

		return text;
	}

	/**
	 * Same as formatSentDate, but reads the received-date field.
	 */
	private String formatReceivedDate(ExplorerItem en, String pattern) {
		String text = "";

		Object o;
		if ((o = en.getUserObject()) != null && o instanceof RestoreFile) {
			String received = ((RestoreFile) o).getExMailRecievedDate();
			text = formatDate(received, pattern);
		}

		return text;
	}

	/**
	 * Only ExchangeMailFileNode rows have a size text; any other item gives "".
	 */
	protected final String getSizeText(ExplorerItem en) {
		String text = "";

		if (en instanceof ExchangeMailFileNode) {
			text = ((ExchangeMailFileNode) en).getFormattedSize();
		}

		return text;
	}
}
