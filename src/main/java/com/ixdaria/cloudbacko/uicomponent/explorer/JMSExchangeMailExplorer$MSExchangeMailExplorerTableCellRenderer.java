/*
 * Renders the mail explorer's table rows, picking each column's text by a folder type code that
 * the owning JMSExchangeMailExplorer sets through setRenderType when a folder is selected. Column
 * 0 is drawn with the inherited checkbox, icon and name row. The other columns go through the
 * shared textLabel. All text comes from a MAPINodes$MAPIMailNode user object, with dates formatted
 * by the current DateTimeFormatProvider settings. Because one renderer instance is reused for
 * every cell, each call resets every label property it uses.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.microsoft.MAPINodes$MAPIMailNode;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.ThemeColors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class JMSExchangeMailExplorer$MSExchangeMailExplorerTableCellRenderer extends JFileExplorer$FileExplorerTableCellRenderer
{
	/**
	 * Folder type code; 0 until the explorer calls setRenderType. It is read on every paint and by
	 * the explorer's refreshColumnHeaders, so changing it changes both the cell text and the
	 * header titles.
	 */
	private byte renderType = 0;

	byte getRenderType()
	{
		return renderType;
	}
	final JMSExchangeMailExplorer explorer;

	protected JMSExchangeMailExplorer$MSExchangeMailExplorerTableCellRenderer(JMSExchangeMailExplorer listener)
	{
		super();
		explorer = listener;
	}

	/**
	 * Chooses text by column and renderType. For example, with type 52 column 0 shows the
	 * recipients, column 1 the subject and column 2 the send date. With the default 0 they show
	 * the sender, the subject and the received date. A non-ExplorerItem value or a column above 3
	 * falls through to a blank textLabel.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component result = null;

		if (value instanceof ExplorerItem)
		{
			ExplorerItem obj = (ExplorerItem) value;
			Font f = null;
			String text = "";
			if (table != null)
			{
				f = table.getFont();
			}
			else
			{
				f = ThemeColors.defaultFont;
			}

			switch (column)
			{
				case 0:
					// Unavailable entries show their display name whatever the renderType.
					if (obj.getUserObject() instanceof UnavailableItem) // NamedObject = UnavailableItem (the red-drawn entry with a display name)
					{
						text = ((UnavailableItem) obj.getUserObject()).getDisplayName();
					}
					else if (renderType == 50 || renderType == 49 || renderType == 59)
					{
						text = getSubject2(obj);
					}
					else if (renderType == 52 || renderType == 57 || renderType == 58)
					{
						text = getTo2(obj);
					}
					else
					{
						text = getFrom2(obj);
					}

					result = renderCell(obj, f, hasFocus, text);
					break;

				case 1:
					if (renderType == 50)
					{
						text = getEmail2(obj);
						result = renderLabel(obj, f, text);
					}
					else if (renderType == 49)
					{
						text = formatStartDate(obj);
						result = renderLabel(obj, f, text);
					}
					else if (renderType == 59)
					{
						text = formatTaskStart(obj);
						result = renderLabel(obj, f, text);
					}
					else
					{
						text = getSubject2(obj);
						result = renderLabel(obj, f, text);
					}

					break;

				case 2:
					if (renderType == 50)
					{
						result = renderLabel(obj, f, ""); // renderBlank = renderLabel with no text (a blank cell)
					}
					else if (renderType == 49)
					{
						text = formatEndDate(obj);
						result = renderLabel(obj, f, text);
					}
					else if (renderType == 59)
					{
						text = formatTaskDue(obj);
						result = renderLabel(obj, f, text);
					}
					else if (renderType == 52 || renderType == 57 || renderType == 58)
					{
						text = formatSendDate(obj);
						result = renderLabel(obj, f, text);
					}
					else
					{
						text = formatRecDate(obj);
						result = renderLabel(obj, f, text);
					}

					break;

				// Column 3 always renders blank here, whatever the type.
				case 3:
					result = renderLabel(obj, f, ""); // renderBlank = renderLabel with no text (a blank cell)
					break;

				default:
			}
		}

		// The label is cleared so text from the previous cell does not stay on this one.
		if (result == null)
		{
			textLabel.setText("");
			textLabel.setToolTipText("");
			result = textLabel;
		}

		return result;
	}

	public void setRenderType(byte type)
	{
		renderType = type;
	}

	/**
	 * Sets up the composite row component and returns the renderer itself. Every property is set
	 * on each call because the same component paints every row. A null value gets the default
	 * icon, no checkbox and no check state.
	 */
	protected ExplorerTreeCellRenderer renderCell(ExplorerItem value, Font font, boolean hasFocus, String val)
	{
		if (font == null)
			font = ThemeColors.defaultFont;

		String tooltip = getTooltipText(value);
		Icon icon = value != null ? value.getIcon() : defaultFileIcon;

		boolean isnameDisabled = isNameDisabled(value);
		boolean isCheckDisabled = isCheckDisabled(value);
		// Both flags come from isSelectable. So the checkbox shows only for selectable items, and
		// it is enabled only when isCheckDisabled is also false.
		boolean isCheckable = value != null ? value.isSelectable() : false;
		boolean isEnabled = value != null ? value.isSelectable() : false;

		int checked = 0;
		if (value != null)
			checked = value.getCheckState();

		if (isCheckable)
		{
			dummyCheck.setVisible(false);
			jItemCheckBox.setVisible(true);
			jItemCheckBox.setState(checked);
			jItemCheckBox.setEnabled((!isCheckDisabled && isEnabled));
		}
		else
		{
			// For items that can't be checked, dummyCheck is shown in place of the real checkbox.
			dummyCheck.setVisible(true);
			jItemCheckBox.setVisible(false);
		}

		iconLabel.setIcon(icon);
		iconLabel.setEnabled(!isnameDisabled);

		// On Mac an explicit DisabledIcon is built from the item's icon for the disabled state.
		if (SystemInfo.isMac && isnameDisabled)
		{
			iconLabel.setDisabledIcon(new DisabledIcon(icon));
		}

		nameLabel.setFont(font);
		nameLabel.setText(val);
		nameLabel.setToolTipText(tooltip);
		nameLabel.setEnabled(!isnameDisabled);

		focused = hasFocus;

		// Red marks unavailable items. Any other item is reset to black, so a reused component
		// does not stay red.
		nameLabel.setForeground((value != null && value.getUserObject() instanceof UnavailableItem) ? Color.RED : Color.BLACK);

		return this;
	}

	protected JLabel renderLabel(ExplorerItem value, Font font, String val)
	{
		if (font == null)
			font = ThemeColors.defaultFont;

		textLabel.setFont(font);
		textLabel.setHorizontalAlignment(SwingConstants.LEFT);
		textLabel.setText(val);
		// An empty string becomes null, so a blank cell gets no tooltip, since Swing drops the
		// tooltip for null text.
		if ("".equals(val))
			val = null;
		textLabel.setToolTipText(val);

		return textLabel;
	}

	/**
	 * Returns "" when the user object is not a mail node. explorerValue itself must not be null.
	 * The same pattern holds for the other getters below.
	 */
	protected String getFrom2(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
			result = ((MAPINodes$MAPIMailNode) obj).getFrom();

		return result;
	}

	protected String getTo2(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			result = ((MAPINodes$MAPIMailNode) obj).getTo();
		}

		return result;
	}

	protected String getSubject2(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			result = ((MAPINodes$MAPIMailNode) obj).getSubject();
		}

		return result;
	}

	protected String getEmail2(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			result = ((MAPINodes$MAPIMailNode) obj).getEmail();
		}

		return result;
	}

	/**
	 * The node's start value is passed to Date(long) as epoch milliseconds and formatted with the
	 * date-and-time pattern and locale.
	 */
	protected String formatStartDate(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			DateFormatSettings dfSettings = DateTimeFormatProvider.getDateTimeFormat();
			result = DateUtil.format(new Date((((MAPINodes$MAPIMailNode) obj).getStartDate())), dfSettings.getPattern(), dfSettings.getLocale());
		}

		return result;
	}

	protected String formatEndDate(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			DateFormatSettings dfSettings = DateTimeFormatProvider.getDateTimeFormat();
			result = DateUtil.format(new Date(((MAPINodes$MAPIMailNode) obj).getEndDate()), dfSettings.getPattern(), dfSettings.getLocale());
		}

		return result;
	}

	/**
	 * Uses getDateFormat rather than getDateTimeFormat, so task dates show without a time, unlike
	 * formatStartDate.
	 */
	protected String formatTaskStart(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			DateFormatSettings dfSettings = DateTimeFormatProvider.getDateFormat();
			result = DateUtil.format(new Date((((MAPINodes$MAPIMailNode) obj).getStartDate())), dfSettings.getPattern(), dfSettings.getLocale());
		}

		return result;
	}

	protected String formatTaskDue(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			DateFormatSettings dfSettings = DateTimeFormatProvider.getDateFormat();
			result = DateUtil.format(new Date((((MAPINodes$MAPIMailNode) obj).getDueDate())), dfSettings.getPattern(), dfSettings.getLocale());
		}

		return result;
	}

	protected String formatSendDate(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			DateFormatSettings dfSettings = DateTimeFormatProvider.getDateTimeFormat();
			result = DateUtil.format(new Date(((MAPINodes$MAPIMailNode) obj).getSendDate()), dfSettings.getPattern(), dfSettings.getLocale());
		}

		return result;
	}

	protected String formatRecDate(ExplorerItem explorerValue)
	{
		Object obj = explorerValue.getUserObject();
		String result = "";

		if (obj != null && obj instanceof MAPINodes$MAPIMailNode)
		{
			DateFormatSettings dfSettings = DateTimeFormatProvider.getDateTimeFormat();
			result = DateUtil.format(new Date(((MAPINodes$MAPIMailNode) obj).getRecDate()), dfSettings.getPattern(), dfSettings.getLocale());
		}

		return result;
	}

	/**
	 * Only non-expandable items get a size. The byte count goes through SizeUtil.format with 0 as
	 * its second argument, and "B" is appended.
	 */
	@Override
	protected String getSizeText(ExplorerItem explorerValue) // sizeText = the base's getSizeText
	{
		String result = "";
		if (explorerValue != null && !explorerValue.isExpandable())
		{
			Object obj = explorerValue.getUserObject();

			if (obj instanceof MAPINodes$MAPIMailNode)
				result = SizeUtil.format(((MAPINodes$MAPIMailNode) obj).getSize(), 0) + "B";

		}
		return result;
	}

}
