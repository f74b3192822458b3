package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * The panel that edits one storage destination of a backup set, shown in the section of the
 * backup set. Its fields report edits through the listeners of this package
 * ({@link ModifiedActionListener}, {@link ChangeDocumentListener}, {@link ItemChangeListener}, ...):
 * an edit made once the panel is {@link #initialized} marks it modified, while the values the
 * panel puts in its own fields while loading do not count.
 * <p>
 * Written from its callers: these are the members they use. The panels of the destination types
 * extend it.
 */
public class DestinationItemPanel extends JPanel
{
	/** The main window the panel shows its popups in. */
	protected MainController controller;

	/** Colour of the section the panel is shown in. */
	protected Color sectionColor;

	/** Set once the panel has loaded its values; events before that are not edits. */
	protected volatile boolean initialized = false;

	/** The user changed a value since the panel was loaded. */
	protected boolean modified = false;

	/** A field still holds the default value the panel put in it (not one typed by the user). */
	protected boolean defaultValueSet = false;

	/** The items chosen in the panel's list, and the one chosen before and the one chosen now. */
	protected final List<Object> selectedItems = new ArrayList<Object>();
	protected Object lastSelection = null;
	protected Object currentSelection = null;

	/** Details of the chosen item, with their caption; shown while an item is chosen. */
	protected JPanel detailsPanel = new JPanel();
	protected JIxdariaTextLabel detailsLabel = new JIxdariaTextLabel();

	/** Opens and closes the settings section of the destination. */
	protected JToggleButton sectionToggle = new JToggleButton();

	public DestinationItemPanel(MainController controller, Color sectionColor)
	{
		this.controller = controller;
		this.sectionColor = sectionColor;
	}

	/**
	 * The user changed a value: the panel is modified and its input is checked again. Observers
	 * learn of it through the "modified" property.
	 */
	protected void markModified()
	{
		boolean old = modified;
		modified = true;
		validateInput();
		firePropertyChange("modified", old, true);
	}

	public boolean isModified()
	{
		return modified;
	}

	/**
	 * Check the values entered. Nothing to check here; a destination type's panel checks its own
	 * fields.
	 *
	 * @return true when the values can be saved
	 */
	protected boolean validateInput()
	{
		return true;
	}

	/**
	 * Show the details of the item chosen now, or hide them when none is chosen.
	 */
	protected void refreshSelection()
	{
		boolean chosen = currentSelection != null;
		detailsPanel.setVisible(chosen);
		detailsLabel.setVisible(chosen);
		revalidate();
		repaint();
	}

	/**
	 * Lay out the settings section again after it was opened or its content changed.
	 */
	protected void refreshSection()
	{
		revalidate();
		repaint();
	}

	/**
	 * The action of the panel (the test of the destination), run by {@link RunThread} off the
	 * event thread: the input is checked. A destination type's panel does its own test.
	 */
	protected void performAction()
	{
		validateInput();
	}

	/** The first button of the panel: its action runs on a thread of its own. */
	protected void handleInitialClick()
	{
		new RunThread(this).start();
	}

	/** The second button of the panel; the panels that have one override this. */
	protected void handleSecondaryClick()
	{
	}

	/** The third button of the panel; the panels that have one override this. */
	protected void handleTertiaryClick()
	{
	}
}
