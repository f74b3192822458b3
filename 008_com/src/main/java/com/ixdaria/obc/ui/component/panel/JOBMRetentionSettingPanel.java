/*
 * A settings panel that edits a backup set's recycle-bin retention, either in simple mode (a count
 * plus a DAYS/JOBS unit) or in advanced mode (a list of retention items with add, remove and
 * properties buttons). Construction runs buildLayout, initData and addListeners in that order.
 * reload then copies the inherited profile into retentionContainer through populateFields. All
 * edits go to that copy's RecycleBinSetting, and only saveSettings copies the setting back to
 * profile after validation. The policy dialog reports back through a single static
 * RetentionEventSource shared by every instance.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaList;
import com.ixdaria.afc.ui.JIxdariaNumericalComboBox;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.RecycleBinSetting;
import com.ixdaria.obc.RetentionEventSource;
import com.ixdaria.obc.RetentionItem;
import com.ixdaria.obc.RetentionPolicy;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;
import com.ixdaria.obc.ui.window.JOBMRetentionDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JOBMRetentionSettingPanel extends JOBMSettingPanel
{
	/**
	 * Index 0 must stay DAYS and index 1 JOBS, because populateFields picks the unit by index
	 * rather than by key.
	 */
	BackupSetComboItem[] retentionUnits = { new BackupSetComboItem("DAYS", Messages.messages.getMessage("RETENTION_DAY_S")), new BackupSetComboItem("JOBS", Messages.messages.getMessage("RETENTION_JOB_S")) };

	/**
	 * Resolved once at class initialisation through loadClass, so a failed lookup surfaces as
	 * NoClassDefFoundError; the leading slash makes each image path absolute from the classpath
	 * root.
	 */
	protected static final Icon addButtonIcon      = new ImageIcon(loadClass("com.ixdaria.obc.ui.component.panel.JOBMRetentionSettingPanel").getResource("/images/ico-b_add.png"));
	protected static final Icon removeButtonIcon   = new ImageIcon(loadClass("com.ixdaria.obc.ui.component.panel.JOBMRetentionSettingPanel").getResource("/images/ico-b_remove.png"));
	protected static final Icon propertiesButtonIcon = new ImageIcon(loadClass("com.ixdaria.obc.ui.component.panel.JOBMRetentionSettingPanel").getResource("/images/ico-b_properties.png"));

	DefaultListModel     retentionPolicyListModel  = new DefaultListModel();
	/**
	 * Static, so all panels share one source; addListeners clears it before registering, leaving
	 * only the most recently constructed panel listening.
	 */
	static RetentionEventSource retentionEvent     = new RetentionEventSource();

	/**
	 * Starts as a standalone policy and is replaced in populateFields by the first policy of the
	 * copied setting, which is the one the advanced list edits.
	 */
	RetentionPolicy      retentionPolicy           = new RetentionPolicy();
	/**
	 * Stays null until populateFields runs with a non-null profile; applyUnitSelection and
	 * saveSettings do nothing while it is null.
	 */
	protected BackupSet  retentionContainer        = null;

	BorderLayout thisBorderLayout                 = new BorderLayout(0, 2);
	JPanel jAdvRetentionPanel                     = new JPanel();
	JPanel jRetentionTypePanel                    = new JPanel();

	JPanel jSimpleRetentionPanel                  = new JPanel();
	JIxdariaRadioButtonPanel jSimpleRetentionRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("KEEP_DELETED_FILES_FOR"));
	JIxdariaComboBox jSimpleRetentionUnitComboBox   = new JIxdariaComboBox();
	/**
	 * The anonymous override pins the width to 60 only when the inherited preferredHeight is zero
	 * or more; a negative value keeps the default size untouched.
	 */
	JIxdariaNumericalComboBox jSimpleRetentionNumComboBox   = new JIxdariaNumericalComboBox()
	{
		protected int preferredWidth = 60;

		public Dimension getPreferredSize()
		{
			Dimension size    = super.getPreferredSize();
			if (preferredHeight < 0)
			{
				return size;
			}

			size.height       = preferredHeight;
			size.width        = preferredWidth;

			return size;
		}
	};

	JIxdariaRadioButtonPanel jAdvancedRetentionRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("ADVANCED"));
	BorderLayout jAdvRetentionPanelBorderLayout   = new BorderLayout(0, 2);
	JIxdariaScrollPane jAdvRetentionListScrollPane  = new JIxdariaScrollPane();
	JIxdariaList jAdvRetentionList                  = new JIxdariaList();

	JPanel jAdvRetentionSettingPanel              = new JPanel();
	GridLayout jAdvRetentionSettingPanelGridLayout= new GridLayout(0, 1, 0, 4);
	JIxdariaCheckBoxPanel jAdvRetentionRemoveOverlapCheckBox  = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("REMOVE_RETENTION_FILES_FOR_OVERLAP_POLICY"));

	JPanel jAdvRetentionCtrlPanel                 = new JPanel();
	FlowLayout jAdvRetentionCtrlPanelFlowLayout   = new FlowLayout(FlowLayout.RIGHT, 4, 0);
	ButtonGroup retentionTypeButtonGroup          = new ButtonGroup();

	JTextIconButton jAdvRetentionAddButton        = new JTextIconButton(Messages.messages.getMessage("ADD"), addButtonIcon)
	{
		public void handleMouse(MouseEvent e)
		{
			// Passes null rather than a list item, which is what separates Add from Properties
			// when the same dialog opens.
			openPolicyDialog(JOBMRetentionSettingPanel.this, null);
		}
	};

	JTextIconButton jAdvRetentionRemoveButton     = new JTextIconButton(Messages.messages.getMessage("REMOVE"),
		removeButtonIcon)
	{
		public void handleMouse(MouseEvent e)
		{
			removePolicy();
		}
	};

	JTextIconButton jAdvRetentionPropertiesButton = new JTextIconButton(Messages.messages.getMessage("PROPERTIES"),
		propertiesButtonIcon)
	{
		public void handleMouse(MouseEvent e)
		{
			// With no selection, or a selection that is not a RetentionListItem, the click is
			// ignored.
			Object value= jAdvRetentionList.getSelectedValue();
			if (!(value instanceof RetentionListItem))
			{
				return;
			}

			RetentionItem policy = ((RetentionListItem) value).getRetentionItem();
			openPolicyDialog(JOBMRetentionSettingPanel.this, policy);
		}
	};

	BorderLayout simpleRetentionBorderLayout      = new BorderLayout();
	JPanel jSimpleRetentionNumPanel               = new JPanel();
	BorderLayout simpleRetentionNumBorderLayout   = new BorderLayout();
	GridBagLayout retentionTypeGridBagLayout      = new GridBagLayout();

	/**
	 * Listeners are attached after initData, so the default selections made there ("7", the unit
	 * model) reach no listener; any exception is printed and swallowed, which can leave the panel
	 * partly built.
	 */
	public JOBMRetentionSettingPanel()
	{
		super();
		try
		{
			buildLayout();
			initData();
			addListeners();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Build the components on the panel
	 *
	 * @return void
	 */
	private void buildLayout()
	{
		setLayout(thisBorderLayout);

		jRetentionTypePanel.setLayout(retentionTypeGridBagLayout);
		jRetentionTypePanel.setOpaque(false);

		jSimpleRetentionPanel.setLayout(simpleRetentionBorderLayout);
		jSimpleRetentionPanel.setOpaque(false);

		jAdvRetentionPanel.setLayout(jAdvRetentionPanelBorderLayout);
		// The 17-pixel left inset indents the advanced list under the Advanced radio button.
		jAdvRetentionPanel.setBorder(BorderFactory.createEmptyBorder(0,17,0,0));
		jAdvRetentionPanel.setOpaque(false);

		jAdvRetentionSettingPanel.setLayout(jAdvRetentionSettingPanelGridLayout);
		jAdvRetentionSettingPanel.setOpaque(false);

		jAdvRetentionCtrlPanel.setLayout(jAdvRetentionCtrlPanelFlowLayout);
		// Negative side insets cancel the FlowLayout's 4-pixel gaps at both ends, so the buttons
		// sit flush with the list edges.
		jAdvRetentionCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0,-4,0,-4));
		jAdvRetentionCtrlPanel.setOpaque(false);

		setOpaque(false);

		jSimpleRetentionNumComboBox.setEditable(true);

		jSimpleRetentionNumPanel.setLayout(simpleRetentionNumBorderLayout);
		simpleRetentionNumBorderLayout.setHgap(4);
		simpleRetentionBorderLayout.setHgap(4);
		jSimpleRetentionNumPanel.setOpaque(false);

		jAdvRetentionPanel.add(jAdvRetentionListScrollPane, BorderLayout.CENTER);
		jAdvRetentionListScrollPane.getViewport().add(jAdvRetentionList);
		jAdvRetentionPanel.add(jAdvRetentionSettingPanel, BorderLayout.SOUTH);
		jAdvRetentionSettingPanel.add(jAdvRetentionRemoveOverlapCheckBox);
		jAdvRetentionSettingPanel.add(jAdvRetentionCtrlPanel);

		jAdvRetentionCtrlPanel.add(jAdvRetentionAddButton);
		jAdvRetentionCtrlPanel.add(jAdvRetentionRemoveButton);
		jAdvRetentionCtrlPanel.add(jAdvRetentionPropertiesButton);

		// The group makes the Simple and Advanced choices mutually exclusive, so selecting one
		// clears the other.
		retentionTypeButtonGroup.add(jSimpleRetentionRadioButton.getRadioButton());
		retentionTypeButtonGroup.add(jAdvancedRetentionRadioButton.getRadioButton());

		add(jRetentionTypePanel, BorderLayout.NORTH);
		add(jAdvRetentionPanel, BorderLayout.CENTER);

		jSimpleRetentionNumPanel.add(jSimpleRetentionRadioButton, BorderLayout.CENTER);
		jSimpleRetentionNumPanel.add(jSimpleRetentionNumComboBox, BorderLayout.EAST);

		jSimpleRetentionPanel.add(jSimpleRetentionUnitComboBox, BorderLayout.EAST);
		jSimpleRetentionPanel.add(jSimpleRetentionNumPanel, BorderLayout.CENTER);

		// The simple row takes all spare weight at row 0, and the Advanced button sits below it at
		// row 1 with a 2-pixel top gap.
		jRetentionTypePanel.add(jSimpleRetentionPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jRetentionTypePanel.add(jAdvancedRetentionRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
	}

	/**
	 * Initialize the data of the retention panel
	 *
	 * @return void
	 */
	private void initData()
	{
		// Simple mode is the default, so setRetentionEnabled gets false: the count and unit combos
		// follow isEditable, while the advanced list and checkbox start disabled.
		jSimpleRetentionRadioButton.setSelected(true);
		setRetentionEnabled(jAdvancedRetentionRadioButton.isSelected());

		// Preset counts only; the combo was made editable in buildLayout, so other values can be
		// typed.
		jSimpleRetentionNumComboBox.addItem("1");
		jSimpleRetentionNumComboBox.addItem("2");
		jSimpleRetentionNumComboBox.addItem("3");
		jSimpleRetentionNumComboBox.addItem("4");
		jSimpleRetentionNumComboBox.addItem("5");
		jSimpleRetentionNumComboBox.addItem("6");
		jSimpleRetentionNumComboBox.addItem("7");
		jSimpleRetentionNumComboBox.addItem("8");
		jSimpleRetentionNumComboBox.addItem("9");
		jSimpleRetentionNumComboBox.addItem("10");
		jSimpleRetentionNumComboBox.addItem("14");
		jSimpleRetentionNumComboBox.addItem("21");
		jSimpleRetentionNumComboBox.addItem("28");
		jSimpleRetentionNumComboBox.addItem("100");
		jSimpleRetentionNumComboBox.addItem("365");

		jSimpleRetentionNumComboBox.setSelectedItem("7");
		jSimpleRetentionUnitComboBox.setModel(new DefaultComboBoxModel(retentionUnits));

		jAdvRetentionList.setModel(retentionPolicyListModel);
	}

	/**
	 * Add listeners to the retention panel
	 *
	 * @return void
	 */
	private void addListeners()
	{
		jSimpleRetentionRadioButton.addSelectionListener(new SimpleRetentionListener(this));
		jAdvancedRetentionRadioButton.addSelectionListener(new AdvancedRetentionListener(this));

		jSimpleRetentionNumComboBox.addItemListener(new NumComboListener(this));
		jSimpleRetentionUnitComboBox.addItemListener(new UnitComboListener(this));

		// Clearing first keeps the shared static source from piling up listeners that point at
		// older panels.
		retentionEvent.removeAllListeners();
		retentionEvent.addListener(new RetentionEventListener(this));
	}

	/**
	 * Apply the change in the unit combo box to the retention object
	 *
	 * @return void
	 */
	protected void applyUnitSelection()
	{
		// Writes the selected key ("DAYS" or "JOBS") into the copied setting's type; profile
		// itself changes only in saveSettings.
		Object obj = jSimpleRetentionUnitComboBox.getSelectedItem();
		if (retentionContainer != null && obj instanceof BackupSetComboItem)
		{
			retentionContainer.getRetentionSetting().setType(((BackupSetComboItem)obj).getKey());
		}
	}

	/**
	 * Populate the UI components of the retention panel based on current profile
	 *
	 * @return void
	 */
	protected void populateFields()
	{
		// Works on a clone so that edits stay off profile until saveSettings; a null profile
		// leaves retentionContainer null and the fields as they were.
		retentionContainer = (profile != null ? (BackupSet)profile.clone() : null);
		if (retentionContainer == null)
		{
			return;
		}

		RecycleBinSetting recycleBinSetting = retentionContainer.getRetentionSetting();
		// A missing setting falls back to 7 days with empty lists, matching the combo defaults set
		// in initData, and this fallback is stored on retentionContainer, so saveSettings copies
		// back the edited setting.
		if (recycleBinSetting == null)
		{
			// A missing setting falls back to 7 days with empty lists, matching the combo defaults
			// set in initData, and this fallback is stored on retentionContainer, so
			// saveSettings copies back the edited setting.
			recycleBinSetting = new RecycleBinSetting("DAYS", 7, new ArrayList(), new ArrayList());
			retentionContainer.setRetentionSetting(recycleBinSetting);
		}

		// The count is selected as text, e.g. a value of 30 selects "30".
		jSimpleRetentionNumComboBox.setSelectedItem(Integer.toString(recycleBinSetting.getRetentionValue()));

		String retentionType = recycleBinSetting.getType();
		// CUSTOMIZE selects advanced mode and leaves the unit combo as it was; DAYS selects index
		// 0, and any other type, JOBS included, selects index 1.
		if ("CUSTOMIZE".equals(retentionType))
		{
			jAdvancedRetentionRadioButton.setSelected(true);
		}
		else
		{
			jSimpleRetentionRadioButton.setSelected(true);
			jSimpleRetentionUnitComboBox.setSelectedIndex("DAYS".equals(retentionType) ? 0 : 1);
		}

		// Retentions
		ArrayList retentions = recycleBinSetting.getPolicies();
		if (retentions == null)
		{
			retentions = new ArrayList();
			recycleBinSetting.setPolicies(retentions);
		}

		if (retentions.size() > 0)
		{
			retentionPolicy = (RetentionPolicy)retentions.get(0);
		}
		else
		{
			retentionPolicy = new RetentionPolicy();
			retentions.add(retentionPolicy);
		}

		// Advanced retentions
		ArrayList rentionItems = retentionPolicy.getItems();
		if (rentionItems == null)
		{
			rentionItems = new ArrayList();
			retentionPolicy.setItems(rentionItems);
		}

		jAdvRetentionRemoveOverlapCheckBox.setChecked(retentionPolicy.isRemoveOverlap());

		// Cleared before refilling so a reload does not duplicate entries; entries that are not
		// RetentionItem are skipped, which is why removePolicy removes by object rather than by
		// index.
		retentionPolicyListModel.clear();
		for (int i = 0; i < rentionItems.size(); i++)
		{
			Object obj = rentionItems.get(i);
			if (obj instanceof RetentionItem)
			{
				retentionPolicyListModel.addElement(new RetentionListItem(this, (RetentionItem) obj));
			}
		}

		if (retentionPolicyListModel.size() > 0)
		{
			jAdvRetentionList.setSelectedIndex(0);
		}

		// Called here because the list size may have changed while the radio selection stayed the
		// same.
		updateButtonStates();
	}

	/**
	 * Checking to see if the retention settings are editable by the current login user
	 *
	 * @return true if the retention settings are editable
	 */
	protected boolean isEditable()
	{
		// A read-only profile blocks editing whatever the user's permissions are; otherwise the
		// named permission decides.
		if (profile != null && profile.isReadOnly())
		{
			return false;
		}

		return DialogUtil.hasPermission("OBM-BSD-10009");
	}

	/**
	 * Set the retention UI components to enable the selection of the simple/advanced retention type
	 *
	 * @param checked : indicate the state of advanced retention checkbox
	 * @return void
	 */
	protected void setRetentionEnabled(boolean checked)
	{
		// checked means advanced mode: the simple combos need simple mode and editability, while
		// the overlap checkbox follows the mode for enabling but editability for toggling.
		boolean isEditable = isEditable();
		jSimpleRetentionNumComboBox.setEnabled(!checked && isEditable);
		jSimpleRetentionUnitComboBox.setEnabled(!checked && isEditable);

		jAdvRetentionList.setEnabled(checked); // enabled even when it is not editable
		jAdvRetentionRemoveOverlapCheckBox.setEnabled(checked);
		jAdvRetentionRemoveOverlapCheckBox.setCheckEnabled(isEditable);
		updateButtonStates();
	}

	/**
	 * Update the retention UI components state based on the advanced retention check box and the retention list
	 *
	 * @return void
	 */
	protected void updateButtonStates()
	{
		// Add needs advanced mode and editability, Remove also needs a non-empty list, and
		// Properties needs only advanced mode and a non-empty list so read-only users can still
		// view items; e.g. advanced, read-only, 2 items gives Add off, Remove off, Properties on.
		boolean advRetentionSelected = jAdvancedRetentionRadioButton.isSelected();
		boolean isEditable           = isEditable();

		// add button
		jAdvRetentionAddButton.setEnabled(advRetentionSelected && isEditable);

		boolean isRetetntionListNotEmpty = advRetentionSelected & retentionPolicyListModel.getSize() > 0;
		jAdvRetentionRemoveButton.setEnabled(isRetetntionListNotEmpty && isEditable);
		jAdvRetentionPropertiesButton.setEnabled(isRetetntionListNotEmpty);
	}

	/**
	 * Add a retention policy item to the retention item list
	 *
	 * @param newRetentionItem : retention item to be added
	 * @return void
	 */
	protected void addPolicy(RetentionItem newRetentionItem)
	{
		// Appends to both the policy's item list and the list model so the two stay in step, then
		// selects the new entry.
		if (newRetentionItem == null)
		{
			return;
		}

		retentionPolicy.getItems().add(newRetentionItem);
		RetentionListItem listItem = new RetentionListItem(this, newRetentionItem);
		retentionPolicyListModel.addElement(listItem);

		jAdvRetentionList.setSelectedIndex(retentionPolicyListModel.indexOf(listItem));
		updateButtonStates();
	}

	/**
	 * Remove a retention policy item from the retention list
	 *
	 * @return void
	 */
	protected void removePolicy()
	{
		// Nothing is selected when the index is -1, so there is nothing to remove.
		int selectedIndex = jAdvRetentionList.getSelectedIndex();
		if (selectedIndex == -1)
		{
			return;
		}

		Object obj = retentionPolicyListModel.get(selectedIndex);
		if (!(obj instanceof RetentionListItem))
		{
			return;
		}

		RetentionItem removingItem = ((RetentionListItem) obj).getRetentionItem();

		String tittle = Messages.messages.getMessage("CONFIRM_RETENTION_POLICY_DELETION");
		String message = Messages.messages.getMessage("ARE_YOU_SURE_YOU_WANT_TO_REMOVE", removingItem.getName());

		// The confirmation needs a Dialog or Frame owner; only a return of 2 lets removal go on,
		// and if the top-level ancestor is neither, no confirmation appears and the removal
		// happens.
		Container topParent = getTopLevelAncestor();
		if (topParent instanceof Dialog)
		{
			if (JBasicConfirmDialog.confirm((Dialog)topParent, tittle, message) != 2)
			{
				return;
			}
		}
		else if (topParent instanceof Frame)
		{
			if (JBasicConfirmDialog.confirm((Frame)topParent, tittle, message) != 2)
			{
				return;
			}
		}

		// Removes the item from the model by identity and the row by index, since skipped entries
		// mean the two indexes may differ.
		retentionPolicy.getItems().remove(removingItem);
		retentionPolicyListModel.remove(selectedIndex);

		int newSize = retentionPolicyListModel.getSize();
		if (newSize < 1)
		{
			updateButtonStates();
			return;
		}

		// Keeps the selection on the same row, or the last row when the removed one was last; e.g.
		// removing index 2 of 3 leaves 2 rows and selects index 1, while removing index 0 selects
		// the next item at index 0.
		if (selectedIndex > newSize - 1)
		{
			selectedIndex = newSize - 1;
		}
		jAdvRetentionList.setSelectedIndex(selectedIndex);
		updateButtonStates();
	}

	/**
	 * Refresh the retention list
	 *
	 * @return void
	 */
	protected void refreshList()
	{
		// updateUI reinstalls the list's look-and-feel delegate, which forces the rows to be laid
		// out and painted again after an item changes.
		jAdvRetentionList.updateUI();
	}

	public static JOBMSettingPanel createPanel()
	{
		return new JOBMRetentionSettingPanel();
	}

	/**
	 * Only the overlap flag is read from the widgets here; the rest comes from the setting already
	 * held in retentionContainer.
	 */
	public void saveSettings() throws Exception
	{
		if (profile == null || retentionContainer == null)
		{
			return;
		}

		if (retentionPolicy != null)
		{
			retentionPolicy.setRemoveOverlap(jAdvRetentionRemoveOverlapCheckBox.isChecked());
		}

		// Advanced mode is rejected when delta is enabled or when no items exist; throwing before
		// the copy-back below leaves profile's setting unchanged.
		if (jAdvancedRetentionRadioButton.isSelected())
		{
			ArrayList rentionItems = (retentionPolicy != null ? retentionPolicy.getItems() : null);
			if (profile.isDeltaEnabled())
			{
				throw new Exception(Messages.messages.getMessage("DELTA_CANT_USED_WITH_ADV_RETENTION_MSG"));
			}
			else if (rentionItems == null || rentionItems.size() <= 0)
			{
				throw new Exception(Messages.messages.getMessage("NO_ADVANCED_RETENTION_POLICY_MSG"));
			}
		}

		// Update retention
		profile.setRetentionSetting(retentionContainer.getRetentionSetting());
	}

	/**
	 * Editability is refreshed before populating, so the enable states applied afterwards reflect
	 * the current profile.
	 */
	protected void reload()
	{
		if (profile == null)
		{
			return;
		}

		updateEditable();
		populateFields();
		setRetentionEnabled(jAdvancedRetentionRadioButton.isSelected());
	}

	/**
	 * The dialog receives the shared event source and the live item list of the edited policy;
	 * without a Dialog or Frame ancestor no dialog opens.
	 */
	private void showRetentionDialog(RetentionItem policy)
	{
		Container topParent = getTopLevelAncestor();
		if (topParent instanceof Dialog)
		{
			(new JOBMRetentionDialog((Dialog)topParent, policy, retentionEvent, profile, retentionPolicy.getItems())).setVisible(true);
		}
		else if (topParent instanceof Frame)
		{
			(new JOBMRetentionDialog((Frame)topParent, policy, retentionEvent, profile, retentionPolicy.getItems())).setVisible(true);
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, keeping the
	 * original as the cause, so it can be used in static field initialisers.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Static bridge through which the anonymous Add and Properties buttons reach the private
	 * showRetentionDialog of the given panel.
	 */
	static void openPolicyDialog(JOBMRetentionSettingPanel arg0, RetentionItem arg1)
	{
		arg0.showRetentionDialog(arg1);
		return;
	}
}
