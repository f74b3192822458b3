package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox$IxdariaComboBoxRenderer;
import com.ixdaria.cloudbacko.BackupSetIcons; // BackupSetItem = built BackupSetIcons (the backup set ListItem with getIcon(size), as BackupSetListItem in RestoreBackupSetPanel)
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ListItem;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Combo box whose rows show a ListItem icon with its name and description.
 */
public class JIconComboBox extends JIxdariaComboBox
{
    public JIconComboBox()
    {
		super();
		setRenderer(new JIconComboBox.IxdariaComboBoxRenderer(this));
    }
    
	/**
	 * Custom cell renderer class for JIxdariaComboBox.
	 */
	public static class IxdariaComboBoxRenderer extends JIxdariaComboBox$IxdariaComboBoxRenderer implements ListCellRenderer
	{				
		public IxdariaComboBoxRenderer(JIconComboBox comboBox) {
			super(comboBox);
			// gap between icon and text
			setIconTextGap(5);
		}

		/**
		 * Return a component that has been configured to display the specified value.
		 * That component's paint method is then called to "render" the cell.
		 * 
		 * @param list The JList we're painting.
		 * @param value The value returned by list.getModel().getElementAt(index).
		 * @param index The cell's index.
		 * @param isSelected True if the specified cell was selected.
		 * @param hasFocus True if the specified cell has the focus.
		 * @return A component whose paint() method will render the specified value.
		 */
		public Component getListCellRendererComponent(JList list,
													  Object value,
													  int index,
													  boolean isSelected,
													  boolean hasFocus)
		{
			// The renderer is a single component reused for every row, so colours and font must be
			// reset on each call.
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setFont(list.getFont());
			
			// Values that are not ListItem are drawn as their text with no icon.
			if (value instanceof ListItem) {
				ListItem listItem = (ListItem) value;
				Icon icon = listItem.getIcon();
				String name = listItem.getName();
	        	String desc = listItem.getDescription();       	
	        	String descText = "";
	        	if (desc != null) {
	        		desc = desc.trim();
	        		if (!"".equals(desc)) {
	        			// A blank or whitespace-only description adds nothing; otherwise " (desc)"
	        			// is appended, e.g. "Local" with "D:" gives "Local (D:)".
	        			descText = new StringBuffer(" (").append(desc).append(")").toString();
	        		}
	        	}
	        	String text = new StringBuffer().append(name).append(descText).toString();
	        	// Destination and backup set items replace the default icon with a sized variant.
	        	if (listItem instanceof DestinationType) {
	        		icon = ((DestinationType) listItem).getIcon(24);
	        	}
	        	else if (listItem instanceof BackupSetIcons) {
	        		icon = ((BackupSetIcons) listItem).getIcon(0);
	        	}
	        	setIcon(icon);
	        	setText(text);
			}
			else {
				setIcon(null);
				setText(value == null ? "" : value.toString());
			}

			return this;
		}
	}
}
