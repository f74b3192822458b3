/*
 * Builds a backup set list that shows a large add icon, a title and a description while it is
 * empty, and an Add button below once it has items. Both buttons call the parent's
 * onIconButtonPressed and onAddButtonPressed. The parent's list data listener calls the
 * updateVisibility overridden here, so these panels switch whenever the model changes. Each row is
 * drawn by a renderer that refills one shared backup set item component, and setAttached lets a
 * caller take the two panels out of the layout and put them back.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetMainBSetListItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class JAddNewBSetList extends JAddNewList {
	protected JPanel jAddNewBSetPanel;
	protected JPanel jAddNewBSetButtonPanel;
	private JAddButton addIconButton;
	private JIxdariaButton addButton;
	private JIxdariaTextLabel titleLabel;
	private JIxdariaTextLabel descriptionLabel;
	
	public JAddNewBSetList() {
		super();
		try {	
			jAddNewBSetPanel = new JPanel();
			// The icon button reacts to action events and the text button below reacts to mouse
			// presses, but both lead to the same add handler.
			addIconButton = new JAddButton("LARGE_ICON") {
				protected final void onAction(ActionEvent evt) {
					onIconButtonPressed();
				}
			};
			titleLabel = new JIxdariaTextLabel();
			descriptionLabel = new JIxdariaTextLabel();
			
			jAddNewBSetButtonPanel = new JPanel();
			addButton = new JIxdariaButton() {
				protected final void onMousePressed(MouseEvent me) {
					onAddButtonPressed();
				}
			};
			
			jAddNewBSetPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
			jAddNewBSetPanel.setOpaque(false);
			GridBagLayout gridBagLayout1 = new GridBagLayout();
			// Column 0 holds the icon, column 1 is a 10-pixel gap and column 2 holds the labels;
			// the icon spans all three rows, with the title in row 0 and the description in row 2.
			gridBagLayout1.columnWidths = new int[]{0, 10, 0};
			gridBagLayout1.rowHeights = new int[]{0, 0, 0};
			jAddNewBSetPanel.setLayout(gridBagLayout1);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridheight = 3;
			jAddNewBSetPanel.add(addIconButton, gridBagConstraints1);
			titleLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			titleLabel.setFont(bSetListItemTitleFont);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			jAddNewBSetPanel.add(titleLabel, gridBagConstraints);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
			// Giving the description all the spare weight pushes the free space to the lower
			// right, so the icon, title and description stay packed at the top left.
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0D;
			jAddNewBSetPanel.add(descriptionLabel, gridBagConstraints3);
			this.add(jAddNewBSetPanel, BorderLayout.NORTH);

			jAddNewBSetButtonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
			jAddNewBSetButtonPanel.setOpaque(false);
			jAddNewBSetButtonPanel.setLayout(new BorderLayout());
			// Placeholder text until updateLanguage replaces it with the localized ADD message.
			addButton.setButtonText("Add");
			jAddNewBSetButtonPanel.add(addButton, BorderLayout.CENTER);
			this.add(jAddNewBSetButtonPanel, BorderLayout.SOUTH);
			
			jList.setCellRenderer(new JAddNewBSetList.AddNewBSetListCellRenderer());
			
			// Matches an empty list at construction; updateVisibility takes over from the first
			// model change.
			jAddNewBSetPanel.setVisible(true);
			jAddNewBSetButtonPanel.setVisible(false);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public final void updateLanguage() {
		addButton.setButtonText(Messages.instance.getMessage("ADD"));
	}
	
	public final void setTitle(String title) {
		titleLabel.setText(title);
	}
	
	/**
	 * Exactly one of the two panels is visible: the header while there are no items, and the
	 * button panel from the first item on.
	 */
	protected final void updateVisibility() {
		int index = this.getItemCount();
		jAddNewBSetPanel.setVisible(index <= 0);
		jAddNewBSetButtonPanel.setVisible(index > 0);
	}
	
	public void setEnabled(final boolean newValue) {
		// The parent toggles the buttons it created itself; this line adds the button this
		// subclass created.
		super.setEnabled(newValue);
		addButton.setEnabled(newValue);
	}
	
	public static class AddNewBSetListCellRenderer extends JDefaultList.DefaultListCellRenderer implements ListCellRenderer {
		private JBSetMainBSetListItem bSetItem;
		
		public AddNewBSetListCellRenderer() {
			super();
			// One item component is built here and refilled for every row, so it only ever holds
			// the most recently rendered value.
			bSetItem = new JBSetMainBSetListItem();
			jDummyPanel = new JPanel();
			
			this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			this.setLayout(new BorderLayout());
			this.setOpaque(false);
			this.add(bSetItem, BorderLayout.CENTER);
			
			jDummyPanel.setPreferredSize(new Dimension(0, 0));
		}
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean cellHasFocus) {
			this.selected = selected;
			this.enabled = list.isEnabled();
			
			// Values that are not backup set items get the zero-sized dummy panel, so they take no
			// room in the list.
			if (value instanceof BackupSetItem) {
				BackupSetItem bSetItem = (BackupSetItem) value;
				this.focused = bSetItem.isFocused();
				
				// Get the icon
				Icon icon = bSetItem.getIcon();
				String name = bSetItem.getName();
				String description = bSetItem.getDescription();
				
				this.bSetItem.setIcon(icon);
				this.bSetItem.setTextFont(UiTheme.bSetListItemTitleFont);
				this.bSetItem.setName(name);
				this.bSetItem.setDescriptionFont(UiTheme.listItemFont);
				this.bSetItem.setDescription(description);
				this.bSetItem.setEnabled(enabled);
				return this;
			}
			
			return jDummyPanel;
		}
	}

	public final void setAttached(boolean attached) {
		if (attached) {
			// The parent check stops a second attach from adding a panel that is already in place.
			if (!this.equals(jAddNewBSetPanel.getParent()))
				this.add(jAddNewBSetPanel, BorderLayout.NORTH);
			
			if (!this.equals(jAddNewBSetButtonPanel.getParent()))
				this.add(jAddNewBSetButtonPanel, BorderLayout.SOUTH);
		}
		else {
			this.remove(jAddNewBSetPanel);
			this.remove(jAddNewBSetButtonPanel);
		}
	}
}
