/*
 * A list that switches between an empty-state panel at the top and an "Add" button panel at the
 * bottom, depending on whether the item model holds any items. Construction builds both panels,
 * installs a ListActionHandler bound to this list, and registers a model listener so every add,
 * remove or change re-runs styleViewport. Both add controls call the handler's addNew. Callers set
 * the title, localize the button text with initComponents, and can detach or reattach both panels
 * with setAddPanelsShown.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ListItem;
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
	protected JIxdariaButton addMouseButton;
	private JAddButton addButton;
	protected JPanel jAddNewButtonPanel;

	private JIxdariaTextLabel hintLabel, textLabel;
	protected JPanel jAddNewPanel;

	public JAddNewList() {
		showScrollPane();
	}

	/**
	 * The order matters: the panels must exist before showScrollablePanel toggles them, and the
	 * model listener is attached last so that the first model event finds every component built.
	 * Any exception is only printed, which can leave the list partly built.
	 */
	private void showScrollPane() {
		try {
			buildLayout2();
			showScrollablePanel();
			attachListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showScrollablePanel() {
		actionHandler = new ListActionHandler();
		actionHandler.setList(this);
		setScrollable(false);
		// The list starts in the empty state: the empty-state panel is shown and the bottom button
		// is hidden, just as styleViewport sets them for zero items.
		jAddNewPanel.setVisible(true);
		jAddNewButtonPanel.setVisible(false);
	}

	public void initComponents() {
		// Replaces the fixed "Add" text set in buildLayout2 with the localized message. Call it
		// after construction and again when the language changes.
		addMouseButton.setButtonText(Messages.INSTANCE.getMessage("ADD"));

	}

	private void attachListener() {
		itemModel.addListDataListener(buildLayout());
	}

	public ListDataListener buildLayout() {
		// Any change to the list contents toggles between the empty-state panel and the add button
		return new ListDataListener() {

			@Override
			public void intervalAdded(ListDataEvent e) {
				styleViewport();
			}

			@Override
			public void intervalRemoved(ListDataEvent e) {
				styleViewport();
			}

			@Override
			public void contentsChanged(ListDataEvent e) {
				styleViewport();
			}
		};
	}

	public void setLabelText(String labelText) {
		textLabel.setText(labelText);
	}

	protected void styleViewport() {
		// Example: 0 items shows the empty-state panel and hides the bottom button, and 3 items
		// does the reverse. Only visibility changes here; refresh also revalidates and repaints.
		final int itemCount = getItemCount();
		jAddNewPanel.setVisible(itemCount <= 0);
		jAddNewButtonPanel.setVisible(itemCount > 0);
	}

	protected void handleMouseExit(final MouseEvent event) {
		((ListActionHandler) actionHandler).addNew();
	}

	protected void onActionAdd(final ActionEvent event) {
		((ListActionHandler) actionHandler).addNew();
	}

	@Override
	public void setEnabled(final boolean aFlag) {
		// Both add controls follow the list's enabled state, so neither reacts while the list is
		// disabled.
		super.setEnabled(aFlag);
		addMouseButton.setEnabled(aFlag);
		addButton.setEnabled(aFlag);
	}

	/**
	 * Showing re-adds a panel only when it is not already a child of this list. Hiding removes
	 * both panels and leaves their visibility flags as styleViewport last set them.
	 */
	public void setAddPanelsShown(final boolean isVisible) {
		if (isVisible) {
			if (!equals(jAddNewPanel.getParent())) {
				add(jAddNewPanel, BorderLayout.NORTH);
			}
			if (!equals(jAddNewButtonPanel.getParent())) {
				add(jAddNewButtonPanel, BorderLayout.SOUTH);
			}
		} else {
			remove(jAddNewPanel);
			remove(jAddNewButtonPanel);
		}
	}

	private void buildLayout2() {
		jAddNewPanel = new JPanel();
		addButton = new JAddButton() {

			@Override
			protected void onAction(final ActionEvent actionEvent) {
				onActionAdd(actionEvent);
			}
		};
		textLabel = new JIxdariaTextLabel();
		hintLabel = new JIxdariaTextLabel();
		jAddNewButtonPanel = new JPanel();
		addMouseButton = new JIxdariaButton() {

			@Override
			protected void onMouseExited(final MouseEvent e) {
				handleMouseExit(e);
			}

		};

		{

			jAddNewPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
			jAddNewPanel.setOpaque(false);

			final GridBagLayout containerLayout = new GridBagLayout();
			// The middle column is a fixed 5-pixel gap between the add button and the labels. The
			// button spans all three rows, the title sits in row 0 and the hint in row 2.
			containerLayout.columnWidths = new int[] { 0, 5, 0 };
			containerLayout.rowHeights = new int[] { 0, 0, 0 };
			jAddNewPanel.setLayout(containerLayout);

			final GridBagConstraints gbcButton = new GridBagConstraints();
			gbcButton.gridx = 0;
			gbcButton.gridy = 0;
			gbcButton.gridheight = 3;
			jAddNewPanel.add(addButton, gbcButton);

			final GridBagConstraints gbcOwnershipLabel = new GridBagConstraints();
			gbcOwnershipLabel.gridx = 2;
			gbcOwnershipLabel.gridy = 0;
			gbcOwnershipLabel.anchor = GridBagConstraints.LINE_START;
			jAddNewPanel.add(textLabel, gbcOwnershipLabel);

			final GridBagConstraints gbcPasswordHintLabel = new GridBagConstraints();
			gbcPasswordHintLabel.gridx = 2;
			gbcPasswordHintLabel.gridy = 2;
			gbcPasswordHintLabel.anchor = GridBagConstraints.FIRST_LINE_START;
			// Because the hint takes all the extra space, the button and labels stay packed at the
			// top-left of the panel.
			gbcPasswordHintLabel.weightx = 1;
			gbcPasswordHintLabel.weighty = 1;
			jAddNewPanel.add(hintLabel, gbcPasswordHintLabel);

			add(jAddNewPanel, BorderLayout.NORTH);
		}

		{
			jAddNewButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
			jAddNewButtonPanel.setOpaque(false);
			jAddNewButtonPanel.setLayout(new BorderLayout());

			addMouseButton.setButtonText("Add");
			jAddNewButtonPanel.add(addMouseButton, BorderLayout.CENTER);
			add(jAddNewButtonPanel, BorderLayout.SOUTH);
		}
	}

	public void addItem(ListItem item) {
		actionHandler.addItem(item);
	}

	/** The empty-state title beside the add button (006 twin setTitle = this list's setLabelText). */
	public void setTitle(String title) {
		setLabelText(title);
	}

	/** Re-reads the localized add button text (006 twin updateLanguage = initComponents here). */
	public void updateAddButtonText() {
		initComponents();
	}

	/** Shows the empty-state panel or the add button for the current item count (006 twin updateVisibility). */
	public void refresh() {
		styleViewport();
		revalidate();
		repaint();
	}

	public void refreshList() {
		refresh();
	}

	public void clear() {
		clearItems();
	}

	/** The list's add/select listener (006 twin setController = setActionHandler). */
	public void setAddNewListener(ListEventListener listener) {
		setActionHandler(listener);
	}

	public void addListener(ListEventListener listener) {
		setActionHandler(listener);
	}
}
