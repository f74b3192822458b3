/*
 * Shows Exchange mail items as rows of the explorer's file table, choosing each cell's text from a
 * folder-type code that the owning explorer sets before the table repaints.
 * getTableCellRendererComponent picks a value by column and folder type, then hands it to
 * renderItem for the first column or renderTextOnly for the others. Each text getter reads the row
 * node's user object and returns an empty string when it is not a mail node. The renderer reuses
 * one set of label and checkbox components for every cell.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.microsoft.MAPINodes$MAPIMailNode;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.ui.DateFormats;

import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class JMSExchangeMailExplorer$MSExchangeMailExplorerTableCellRenderer 
	extends JFileExplorer$FileExplorerTableCellRenderer
{
	/**
	 * Folder-type code shared by every cell; until setFolderType is called, 0 selects the fallback
	 * branches, giving from, subject, received time and size.
	 */
	private byte folderType = (byte) 0;
	private final JMSExchangeMailExplorer explorer;
	
	protected JMSExchangeMailExplorer$MSExchangeMailExplorerTableCellRenderer(JMSExchangeMailExplorer explorer) {
		super();
		this.explorer = explorer;
	}
	
	public Component getTableCellRendererComponent( JTable table,
	                                                Object value,
	                                                boolean isSelected,
	                                                boolean hasFocus,
	                                                int row,
	                                                int column
	                                              )
	{
		JComponent component = null;
		
		// Anything that is not an explorer node falls through to the blank label below, so the
		// text getters never see a null node.
		if ( value instanceof ExplorerNode)
		{
			ExplorerNode node = (ExplorerNode) value;
			Font font = (table == null) ? DateFormats.defaultFont : table.getFont();
			
			// The code groups match those in JMSExchangeMailExplorer.updateColumnHeaders: 52, 57
			// and 58 take the sent-items layout, 50 contacts, 49 calendar and 59 tasks.
			switch ( column)
			{
			case 0:
				if ( folderType == 50 || folderType == 49 || folderType == 59)
				{
					component = this.renderItem(node, font, hasFocus, getSubject2(node));
				}
				else if ( folderType == 52 || folderType == 57 || folderType == 58)
				{
					component = this.renderItem(node, font, hasFocus, getTo2(node));
				}
				else
				{
					component = this.renderItem(node, font, hasFocus, getFrom2(node));
				}
				break;
				
			// The second column is plain text: email for type 50, start time for 49, start date
			// for 59, and the subject otherwise.
			case 1:
				if ( folderType == 50 ) {
					component = renderTextOnly(node, font, getEmail2(node));
				
				} else if ( folderType == 49 ) {
					component = renderTextOnly(node, font, formatStartTime(node));
					
				} else if ( folderType == 59 ) {
					component = renderTextOnly(node, font, formatStartDate(node));
				
				} else {
					component = renderTextOnly(node, font, getSubject2(node));
				}
				break;
				
			// For type 50 the explorer removes the third of its four columns, so size moves into
			// this third position; this is why 50 renders size here.
			case 2:
				if ( folderType == 50 ) {
					component = this.renderSizeColumn(node, font);
				
				} else if ( folderType == 49 ) {
					component = renderTextOnly(node, font, formatEndTime(node));
				
				} else if ( folderType == 59 ) {
					component = renderTextOnly(node, font, formatDueDate(node));
					
				} else {
					if (folderType == 52 || folderType == 57 || folderType == 58)
					{
						// Sent-item folders show when the item was sent; all other folders show
						// when it was received.
						component = renderTextOnly(node, font, formatSendTime(node));
					}
					else
					{
						component = renderTextOnly(node, font, formatRecTime(node));
					}
				}
				break;
				
			// Size stays in the fourth position for every folder type that keeps all four columns.
			case 3:
				component = this.renderSizeColumn(node, font);
				break;
			}
		}
		
		// Blank fallback for non-node values and for column numbers the switch does not handle, so
		// the table never gets a null component.
		if ( component == null) {
			jTextOnlyLabel.setText("");
			jTextOnlyLabel.setToolTipText("");
			component = jTextOnlyLabel;
		}
		
		return component;
	}
	
	public void setFolderType(byte type) { folderType = type; } 
	
	/**
	 * Builds the first-column cell on this renderer itself: icon, optional check box and text,
	 * with a null node falling back to the default file icon and no check box.
	 */
	protected ExplorerTreeCellRenderer renderItem( ExplorerNode node,
	                                               Font font,
	                                               boolean isExpanded,
	                                               String text
	                                             )
	{
		Font _font = (font == null) ? DateFormats.defaultFont : font;
		String tipText = getToolTip(node);
		Icon icon = (node == null) ? defaultFileIcon : node.getIcon();
		boolean iconDisabled = isIconDimmed(node);
		boolean textDisabled = isTextDimmed(node);
		
		boolean showCheckBox = (node == null) ? false : node.isCheckable();
		boolean checkBoxEnabled = (node == null) ? false : node.isCheckBoxEnabled();
		int statusIndex = (node == null) ? 0 : node.getCheckStatus();
		
		// When a check box is hidden, a placeholder is shown in its place, so icons and text stay
		// aligned across rows with and without a check box.
		if ( showCheckBox) {
			dummyCheck.setVisible(false);
			jItemCheckBox.setVisible(true);
			jItemCheckBox.setCheckStatus(statusIndex);
			// The check box is enabled only when the node allows it and its text is not dimmed.
			jItemCheckBox.setEnabled(! textDisabled && checkBoxEnabled);
		} else {
			dummyCheck.setVisible(true);
			jItemCheckBox.setVisible(false);
		}
		
		jIconLabel.setIcon(icon);
		jIconLabel.setEnabled(! iconDisabled);
		// Optionally replace the default disabled look of the icon
		if(AppConfig.useCustomDisabledIcon && iconDisabled){
			jIconLabel.setDisabledIcon(new DisabledIcon(icon));
		}
		jTextLabel.setFont(_font);
		jTextLabel.setText(text);
		jTextLabel.setToolTipText(tipText);
		jTextLabel.setEnabled(! iconDisabled);
		
		expanded = isExpanded;
		return this;
		
	}
	
	/**
	 * The text-only label is shared by every non-first column and by the blank fallback, so each
	 * call resets font, alignment, text and tooltip.
	 */
	protected JLabel renderTextOnly(ExplorerNode node, Font font, String text) {
		Font _font = (font == null) ? DateFormats.defaultFont : font;
		jTextOnlyLabel.setFont(_font);
		jTextOnlyLabel.setHorizontalAlignment(SwingConstants.LEFT);
		jTextOnlyLabel.setText(text);
		
		String tipText = text;
		// An empty string becomes a null tooltip, which in Swing removes the tooltip instead of
		// showing an empty one.
		if ("".equals(tipText)) {
			tipText = null;
		}
		jTextOnlyLabel.setToolTipText(tipText);
		
		return jTextOnlyLabel;
	}
	
	/**
	 * Callers pass a non-null node; a user object that is not a mail node yields an empty string
	 * rather than an error.
	 */
	protected String getFrom2(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return mailNode.getFrom();
		}
		
		return "";
	}
	
	protected String getTo2(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return mailNode.getTo();
		}
		
		return "";
	}
	
	protected String getSubject2(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return mailNode.getSubject();
		}
		
		return "";
	}
	
	protected String getEmail2(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return mailNode.getEmail();
		}
		
		return "";
	}
	
	/**
	 * Patterns with h:mm a give an abbreviated weekday, an unpadded month/day/year, a 12-hour time
	 * and an AM/PM marker, always in the explorer's fixed English locale.
	 */
	protected String formatStartTime(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return DateUtil.format(new Date(mailNode.getStartDate()), "EEE M/d/yyyy h:mm a", JMSExchangeMailExplorer.locale);
		}
		
		return "";
	}
	
	protected String formatEndTime(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return DateUtil.format(new Date(mailNode.getEndDate()), "EEE M/d/yyyy h:mm a", JMSExchangeMailExplorer.locale);
		}
		
		return "";
	}
	
	/**
	 * Date-only pattern for task start and due dates, which leaves out the time of day.
	 */
	protected String formatStartDate(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return DateUtil.format(new Date(mailNode.getStartDate()), "EEE M/d/yyyy", JMSExchangeMailExplorer.locale);
		}
		
		return "";
	}
	
	protected String formatDueDate(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return DateUtil.format(new Date(mailNode.getDueDate()), "EEE M/d/yyyy", JMSExchangeMailExplorer.locale);
		}
		
		return "";
	}
	
	protected String formatSendTime(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return DateUtil.format(new Date(mailNode.getSendDate()), "EEE M/d/yyyy h:mm a", JMSExchangeMailExplorer.locale);
		}
		
		return "";
	}
	
	protected String formatRecTime(ExplorerNode node) {
		Object obj = node.getUserObject();
		if ( obj != null && (obj instanceof MAPINodes$MAPIMailNode)) {
			MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
			return DateUtil.format(new Date(mailNode.getRecDate()), "EEE M/d/yyyy h:mm a", JMSExchangeMailExplorer.locale);
		}
		
		return "";
	}
	
	/**
	 * Empty for null nodes, folders and non-mail objects; for mail items the size comes from
	 * SizeUtil.format with a second argument of 0.
	 */
	protected String getSizeText(ExplorerNode node) {
		String str = "";
		if ( node != null && ! node.isFolder()) {
			Object obj = node.getUserObject();
			if ( obj instanceof MAPINodes$MAPIMailNode) {
				MAPINodes$MAPIMailNode mailNode = (MAPINodes$MAPIMailNode) obj;
				str = SizeUtil.format(mailNode.getSize(), 0); 
			}
		}
		
		return str;
	}
	
} // End of class
