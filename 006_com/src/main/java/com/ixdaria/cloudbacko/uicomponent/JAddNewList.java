/*
 * Forms the base add-new list: while it holds no items it shows a header with a small add icon, a
 * title and a description, and once items exist it shows an Add button instead. A list data
 * listener on the model calls updateVisibility on every insert, removal or change, so the two
 * panels switch without the caller doing anything. Both buttons go through the same
 * AddNewController, whose onAdd runs whatever action adapter setController supplied.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class JAddNewList extends JDefaultList {
	protected JPanel jAddNewPanel;
	protected JPanel jAddNewButtonPanel;
	private JAddButton addIconButton;
	private JIxdariaButton addButton;
	private JIxdariaTextLabel titleLabel;
	private JIxdariaTextLabel descriptionLabel;
	
	public JAddNewList() {
		super();
		try {
			jAddNewPanel = new JPanel();
			addIconButton = new JAddButton() {
				protected final void onAction(ActionEvent evt) {
					onIconButtonPressed();
				}
			};
			titleLabel = new JIxdariaTextLabel();
			descriptionLabel = new JIxdariaTextLabel();
			
			jAddNewButtonPanel = new JPanel();
			addButton = new JIxdariaButton() {
				protected final void onMousePressed(MouseEvent me) {
					onAddButtonPressed();
				}
			};
			
			jAddNewPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
			jAddNewPanel.setOpaque(false);
			GridBagLayout gridBagLayout1 = new GridBagLayout();
			// Column 1 is a 5-pixel gap between the icon in column 0 and the labels in column 2;
			// the description in row 2 takes all spare weight so the content stays at the top
			// left.
			gridBagLayout1.columnWidths = new int[]{0, 5, 0};
			gridBagLayout1.rowHeights = new int[]{0, 0, 0};
			jAddNewPanel.setLayout(gridBagLayout1);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridheight = 3;
			jAddNewPanel.add(addIconButton, gridBagConstraints1);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			jAddNewPanel.add(titleLabel, gridBagConstraints);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0D;
			jAddNewPanel.add(descriptionLabel, gridBagConstraints3);
			this.add(jAddNewPanel, BorderLayout.NORTH);

			jAddNewButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
			jAddNewButtonPanel.setOpaque(false);
			jAddNewButtonPanel.setLayout(new BorderLayout());
			addButton.setButtonText("Add");
			jAddNewButtonPanel.add(addButton, BorderLayout.CENTER);
			this.add(jAddNewButtonPanel, BorderLayout.SOUTH);
			
			// The add handlers below cast controller to AddNewController, so this assignment must
			// stay in place for them to work.
			controller = new AddNewController();
			setScrollEnabled(false);
			
			jAddNewPanel.setVisible(true);
			jAddNewButtonPanel.setVisible(false);
			
			// Subclasses that override updateVisibility, such as the backup set list, are driven
			// by this same listener.
			listModel.addListDataListener(new ListDataListener() {
				public final void intervalAdded(ListDataEvent evt) {
					updateVisibility();
				}
				
				public final void intervalRemoved(ListDataEvent evt) {
					updateVisibility();
				}
				
				public final void contentsChanged(ListDataEvent evt) {
					updateVisibility();
				}
			});
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void updateLanguage() {
		addButton.setButtonText(Messages.instance.getMessage("ADD"));
	}
	
	public void setTitle(String title) {
		titleLabel.setText(title);
	}
	
	protected void updateVisibility() {
		// With zero items only the header shows; with one or more only the button panel shows.
		int index = this.getItemCount();
		jAddNewPanel.setVisible(index <= 0);
		jAddNewButtonPanel.setVisible(index > 0);
	}
	
	protected final void onAddButtonPressed() {
		((AddNewController) controller).onAdd();
	}
	
	protected final void onIconButtonPressed() {
		((AddNewController) controller).onAdd();
	}
	
	public void setEnabled(final boolean newValue) {
		super.setEnabled(newValue);
		addButton.setEnabled(newValue);
		addIconButton.setEnabled(newValue);
	}
	
	/**
	 * Hands the adapter to the existing controller instead of replacing it, which keeps the
	 * AddNewController type that the handlers rely on.
	 */
	public final void setController(ActionAdapter controller) {
		this.controller.setActionAdapter(controller);
	}
}
