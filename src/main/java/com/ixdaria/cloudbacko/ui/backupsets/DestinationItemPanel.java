package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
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

	/** Told of the destinations added, changed or removed through this panel (the list's controller). */
	protected FilterCallback filterCallback = null;

	/** The backup set whose destination the panel edits, and the editor that holds the set. */
	protected BackupSet backupSet = null;
	protected BackupSetProvider backupSetEditor = null;

	/** The id of the destination edited (null for a new destination). */
	protected String title = null;

	/** The destination edited: the set's destination of that id; null while a new one is made. */
	AbstractDestination destination = null;

	/** The last check of the destination found its authorisation outdated (signs in again). */
	protected boolean authFailed = false;

	public DestinationItemPanel(MainController controller, Color sectionColor)
	{
		this.controller = controller;
		this.sectionColor = sectionColor;
	}

	/** A panel that makes a new destination of the set; the list is told through the callback. */
	public DestinationItemPanel(MainController controller, Color sectionColor, FilterCallback filterCallback, BackupSet backupSet, BackupSetProvider backupSetEditor)
	{
		this(controller, sectionColor);
		this.filterCallback = filterCallback;
		this.backupSet = backupSet;
		this.backupSetEditor = backupSetEditor;
	}

	/** A panel that edits the destination of the given id of the set. */
	public DestinationItemPanel(MainController controller, Color sectionColor, FilterCallback filterCallback, BackupSet backupSet, BackupSetProvider backupSetEditor, String title)
	{
		this(controller, sectionColor, filterCallback, backupSet, backupSetEditor);
		this.title = title;
		DestinationSettings settings = backupSet != null ? backupSet.getDestinationSettings() : null;
		if (settings != null && title != null)
		{
			this.destination = settings.getDestination(title);
		}
	}

	public AbstractDestination getDestination()
	{
		return destination;
	}

	/** Show the panel over the main window (the panel layer, as the other set panels). */
	public void display()
	{
		if (controller != null)
		{
			controller.addToLayer(this, UiContext.PANEL_LAYER);
		}
	}

	/** The row of this destination was chosen; a list's panel overrides this with its action. */
	public void onSelect()
	{
		currentSelection = destination;
		refreshSelection();
	}

	/** Check the destination again; a list's panel overrides this with its test. */
	protected void onRefresh()
	{
		validateInput();
		refreshSection();
	}

	/** The panel makes a document copy destination (Google Workspace list); not by default. */
	protected boolean isDocCopy()
	{
		return false;
	}

	/** The panel's row is in the Google Workspace document copy list; not by default. */
	protected boolean isGwsDocCopy()
	{
		return isDocCopy();
	}

	/**
	 * The check found the destination's authorisation outdated: the panel records it, so the user
	 * signs in again, and observers learn of it through the "authFailed" property.
	 */
	public void onAuthFailed()
	{
		boolean old = authFailed;
		authFailed = true;
		firePropertyChange("authFailed", old, true);
	}

	public boolean isAuthFailed()
	{
		return authFailed;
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
