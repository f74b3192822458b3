/*
 * Settings page for the bandwidth control of the current backup set: an on/off switch, a share or
 * independent mode, and a list of individual controls. When the base class switches to a changed
 * set it calls reloadSettings, and loadSettings fills the switch, mode and list from that set's
 * BandwidthControlSettings. Choosing "add new" or a list entry opens a JBSetBandwidthItemPanel
 * dialog that is handed the shared selectionManager, whose itemAdded listener puts any new
 * BandwidthControl into both the list and the settings. List changes go straight into the settings
 * object, while the switch and mode are written only by saveSettings.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.BandwidthControlItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class JBSetBandwidthPanel extends JBSetBasicPanel implements HelpProvider {
	
	/**
	 * Shared by this panel and every item dialog opened from it; the listeners registered in
	 * addListeners are how the panel hears of added controls and of editing ending.
	 */
	BackupSetWrapper selectionManager = new BackupSetWrapper();


	MainController uiContext;

	private ButtonGroup bandwidthControlModeButtonGroup;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jBandwidthContentPanel;
	private JIxdariaRadioButton independentRadioButton;
	private JIxdariaTextLabel modeLabel;
	private JPanel jBandwidthControlModePanel;
	private JIxdariaRadioButton shareRadioButton;
	/**
	 * Holds one BandwidthControlItem per control; addControl and removeControl keep it in step
	 * with the settings' control list.
	 */
	JAddNewList bandwidthControlList;
	private JPanel jBandwidthListPanel;
	private JPanel jBandwidthOnOffPanel;
	private JPanel jBandwidthPanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaSwitch enableSwitch;
	private JIxdariaTextLabel existingListLabel;
	private JIxdariaTextLabel descriptionLabel;

	
	public JBSetBandwidthPanel(MainController uiContext) {
		this.uiContext = uiContext;
		this.initialise();
	}
	
	private void initialise() {
		// createComponents must run first because refreshTexts and addListeners both dereference
		// the fields it creates; any exception is printed and swallowed, which can leave the panel
		// partly built.
		try {
			createComponents();
			refreshTexts();
			addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every visible text from Messages.bundle, replacing the English defaults set in
	 * createComponents; the list's label text is set before initComponents is called on it.
	 */
	public void refreshTexts() {
		titleLabel.setText(Messages.bundle.getMessage("BANDWIDTH_CONTROL"));
		descriptionLabel.setText(Messages.bundle.getMessage("LIMIT_TRANSFER_RATE"));
		modeLabel.setText(Messages.bundle.getMessage("MODE"));
		independentRadioButton.setText(Messages.bundle.getMessage("INDEPENDENT"));
		shareRadioButton.setText(Messages.bundle.getMessage("SHARE"));
		existingListLabel.setText(Messages.bundle.getMessage("EXISTING_BANDWIDTH_CONTROLS"));
		bandwidthControlList.setLabelText(Messages.bundle.getMessage("ADD_NEW_BANDWIDTH_CONTROL"));
		bandwidthControlList.initComponents();
		enableSwitch.reloadText();
	}

	/**
	 * Add listener on bandwidth setting component (eg. bandwidth
	 * control list) that changes user selection and bandwidth setting entry.
	 */
	private void addListeners() {
		bandwidthControlList.addListener(new AddNewDestListListener() {
			@Override
			public void onAddNew() {
				// With no backup set there are no settings and no dialog opens; otherwise the
				// dialog is given the set's current control list and no existing control, so it
				// creates a new one.
				BandwidthControlSettings settings = getSettings(); 
				if (settings == null) return;
				(new JBSetBandwidthItemPanel(uiContext, currentBackupSet, selectionManager, settings.getBandwidthControlList())).showDialog();
			}

			@Override
			public void onItemSelected() {
				// Declared final because the anonymous dialog subclass below captures it for
				// onRemove.
				final BandwidthControlSettings settings = getSettings();
				if (settings == null) return;

				ListItem item = bandwidthControlList.getSelectedItem();
				// Also returns when nothing is selected, since a null item fails the instanceof
				// test.
				if (!(item instanceof BandwidthControlItem)) return;
				final BandwidthControlItem h = (BandwidthControlItem)item;

				// Opens the dialog on the chosen control; removing from it deletes the entry from
				// both the list and the settings through removeControl.
				new JBSetBandwidthItemPanel(uiContext, currentBackupSet, selectionManager, settings.getBandwidthControlList(), h.getControl()) {
					@Override
					public void onRemove() {
						removeControl(settings, h);
					}
				}.showDialog();
			}
		});
		selectionManager.reset();
		selectionManager.addListener(new ListListener() {
			@Override
			public void itemAdded(ListEvent e) {
				Object item = e.getItem();
				// Only BandwidthControl items are taken; if there is no backup set getSettings
				// returns null and addControl ignores the item.
				if (item instanceof BandwidthControl) {
					addControl(getSettings(), (BandwidthControl)item);
				}
			}

			@Override
			public void editingFinished() {
				// Deselects the entry the dialog was opened from once editing ends.
				bandwidthControlList.clearSelection();  
			}
		});
	}
	
	/**
	 * Null whenever no backup set is shown, so each caller checks for null before use.
	 */
	protected BandwidthControlSettings getSettings() {
		return currentBackupSet != null ? currentBackupSet.getBandwidthControlSettings() : null;
	}
	
	@Override
	public String getHelpPage() {
		return "BS_BandwidthControl.html";
	}
	
	protected void loadSettings(BandwidthControlSettings settings) {
		// Null settings leave the page as it was.
		if (settings == null) return;
	    
		// The switch is set before updateContentVisibility so the content panel matches it, and
		// the list is cleared before loading so a previously shown set's controls do not remain.
		enableSwitch.setOn(settings.isEnabled());
		updateContentVisibility();
		setBandwidthMode(settings.getMode());
		bandwidthControlList.clearItems();
		loadControls(settings.getBandwidthControlList());
	}

	/**
	 * Shows the bandwidth content panel only while the switch is on.
	 */
	final void updateContentVisibility() {
		// Called after each setOn in this class and on every click of the switch.
		jBandwidthContentPanel.setVisible(enableSwitch.isOn());
	}
	
	private String getBandwidthMode() {
		// A ButtonGroup keeps exactly one button selected, so any state other than share yields
		// "independent".
		return shareRadioButton.isSelected() ?
						"share" :
						"independent";
	}

	private void setBandwidthMode(String mode) {
		// Matches "share" exactly; null or any other value, for example "Share", selects
		// independent.
		if ("share".equals(mode)) {
			shareRadioButton.setSelected(true);
		} else {
			independentRadioButton.setSelected(true);
		}
	}
	
	protected void loadControls(List<BandwidthControl> controls) {
		// Adds nothing for a null or empty list; loadSettings has already cleared the list.
		if (controls == null || controls.isEmpty()) {
			return;
		}
		
		for (BandwidthControl control : controls) {
			bandwidthControlList.addItem(new BandwidthControlItem(control));
		}
	}
	
	protected void addControl(BandwidthControlSettings settings, BandwidthControl control) {
		// Updates view and model together; a null settings or control changes neither.
		if (settings == null || control == null) return;
		bandwidthControlList.addItem(new BandwidthControlItem(control));
		settings.addBandwidthControl(control);
	}

	protected void removeControl(BandwidthControlSettings settings, BandwidthControlItem item) {
		// Removes the entry from the list and its control from the settings; null input changes
		// neither.
		if (settings == null || item == null) return;

		bandwidthControlList.removeItem(item);
		settings.removeBandwidthControl(item.getControl());
	}
	
	@Override
	public boolean saveSettings() {
		BandwidthControlSettings settings = getSettings();
		// Returns false when there is no backup set to save into.
		if (currentBackupSet == null || settings == null) return false;
				
		// The controls themselves are not written here, because addControl and removeControl
		// already changed the settings' list.
		List<BandwidthControl> controls = settings.getBandwidthControlList();
		// bandwidth control cannot stay enabled without any control defined
		if (enableSwitch.isOn() && (controls == null || controls.isEmpty())) {
			// Example: the switch is on but zero controls exist, so the switch is turned off, the
			// content is hidden, and the settings are saved as disabled.
			enableSwitch.setOn(false);
			updateContentVisibility();
		}
		settings.setEnabled(enableSwitch.isOn());
		// The mode is always saved, even when control is disabled.
		settings.setMode(getBandwidthMode());

		return true;
	}
	
	@Override
	protected void reloadSettings() {
		// Without a backup set nothing is reloaded and the controls keep their current values.
		if (currentBackupSet == null) return;
		loadSettings(getSettings());
	}

	@Override protected String getPrivilegeId() { return PrivilegeConstant$Privilege.BandwidthControlSettings.getID(); }

	@Override
	protected void setControlsEnabled(boolean enabled) {
		// Only the interactive controls are toggled; the labels are left as they are.
		enableSwitch.setEnabled(enabled);
		independentRadioButton.setEnabled(enabled);
		shareRadioButton.setEnabled(enabled);
		bandwidthControlList.setEnabled(enabled);
	}
	
	@Override
	protected Key getKey() { return getSettings(); }


	/**
	 * Initialize class components
	 */
	private void createComponents() {
		// Builds the tree scrollPane, scrollablePanel, jBandwidthPanel; the title, description and
		// switch sit at its north, and the content panel with the mode buttons and control list
		// sits at its south.
		bandwidthControlModeButtonGroup = new ButtonGroup();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jBandwidthPanel = new JPanel();
		jBandwidthOnOffPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		descriptionLabel = new JIxdariaTextLabel();
		// Refreshes the content panel's visibility after the switch's own click handling has run.
		enableSwitch = new JIxdariaSwitch() {
			@Override
			protected void onMouseClicked(MouseEvent e) {
				super.onMouseClicked(e);
				updateContentVisibility();
			}
		}; 
		jBandwidthContentPanel = new JPanel();
		jBandwidthControlModePanel = new JPanel();
		modeLabel = new JIxdariaTextLabel();
		independentRadioButton = new JIxdariaRadioButton();
		shareRadioButton = new JIxdariaRadioButton();
		jBandwidthListPanel = new JPanel();
		existingListLabel = new JIxdariaTextLabel();
		bandwidthControlList = new JAddNewList();

		setOpaque(false);
		setLayout(new BorderLayout());

		// Horizontal scrolling is turned off, so the content must fit the width.
		scrollPane.setHorizontalScrollBarPolicy(
				com.ixdaria.afc.uicomponent.JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
		scrollablePanel.setLayout(new java.awt.BorderLayout());

		jBandwidthPanel.setOpaque(false);
		jBandwidthPanel.setLayout(new java.awt.BorderLayout());

		jBandwidthOnOffPanel.setOpaque(false);
		jBandwidthOnOffPanel.setLayout(new java.awt.BorderLayout());

		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("Bandwidth Control");
		jBandwidthOnOffPanel.add(titleLabel, java.awt.BorderLayout.NORTH);

		descriptionLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		descriptionLabel.setText("Limit the transfer rate when performing backup and restore tasks");
		jBandwidthOnOffPanel.add(descriptionLabel, java.awt.BorderLayout.CENTER);

		enableSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		enableSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		// Off with independent selected until loadSettings applies a backup set's values.
		enableSwitch.setOn(false);
		jBandwidthOnOffPanel.add(enableSwitch, java.awt.BorderLayout.SOUTH);

		jBandwidthPanel.add(jBandwidthOnOffPanel, java.awt.BorderLayout.NORTH);

		jBandwidthContentPanel.setOpaque(false);
		jBandwidthContentPanel.setLayout(new java.awt.BorderLayout());

		jBandwidthControlModePanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jBandwidthControlModePanel.setOpaque(false);
		jBandwidthControlModePanel.setLayout(new java.awt.BorderLayout(0, 3));

		modeLabel.setText("Mode");
		jBandwidthControlModePanel.add(modeLabel, java.awt.BorderLayout.NORTH);

		bandwidthControlModeButtonGroup.add(independentRadioButton);
		independentRadioButton.setSelected(true);
		independentRadioButton.setText("Independent");
		jBandwidthControlModePanel.add(independentRadioButton, java.awt.BorderLayout.CENTER);

		bandwidthControlModeButtonGroup.add(shareRadioButton);
		shareRadioButton.setText("Share");
		jBandwidthControlModePanel.add(shareRadioButton, java.awt.BorderLayout.SOUTH);

		jBandwidthContentPanel.add(jBandwidthControlModePanel, java.awt.BorderLayout.NORTH);

		jBandwidthListPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jBandwidthListPanel.setOpaque(false);
		jBandwidthListPanel.setLayout(new java.awt.BorderLayout());

		existingListLabel.setText("Existing bandwidth controls");
		jBandwidthListPanel.add(existingListLabel, java.awt.BorderLayout.NORTH);

		bandwidthControlList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		bandwidthControlList.setLabelText("Add new bandwidth control");
		jBandwidthListPanel.add(bandwidthControlList, java.awt.BorderLayout.CENTER);

		jBandwidthContentPanel.add(jBandwidthListPanel, java.awt.BorderLayout.CENTER);

		// This content panel is the part updateContentVisibility shows or hides.
		jBandwidthPanel.add(jBandwidthContentPanel, java.awt.BorderLayout.SOUTH);

		scrollablePanel.add(jBandwidthPanel, java.awt.BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}
}
