/*
 * Builds and runs a Swing panel where the user picks backup options for one backup set: the backup
 * type, the in-file delta type, which destinations to use and whether the retention policy runs
 * afterwards. The constructor builds the widget tree, applies defaults, sets localized texts and
 * adds listeners, in that order. setBackupSet then fills the panel from a set: the type panel, the
 * delta radios (enabled only when the set's in-file delta is on) and one checked item per
 * destination. A shared listener keeps at least one destination checked by disabling the last one
 * left. Callers read the choices back through the getters.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.UiCallback;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.DestinationInfo;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.ui.UiMessages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconTwoRowTextItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JBackupOptionPanel extends JPanel implements UiCallback, UiTheme
{
	/**
	 * Starts false, so the advanced section is hidden. Both the section's visibility and the link
	 * text follow this flag.
	 */
	private boolean showAdvancedOptions = false;

	private UiContext optionsContext;
	/**
	 * The set last shown. It is kept only so that setBackupSet can skip a refresh when it is
	 * handed the same set again.
	 */
	private BackupSet backupSet;

	/**
	 * Holds the same items, in the same order, as jDestListPanel's children. setDestinations
	 * clears and rebuilds both together.
	 */
	private ArrayList<JBackupOptionDestListItem> destListItems = new ArrayList();

	/**
	 * Every destination item gets this listener in setDestinations. It is a field initializer, so
	 * it exists before the constructor body runs.
	 */
	private DestChangeListener destChangeListener = new ValueChangeAdapter()
	{
		@Override
		public void onValueChanged()
		{
			// Re-checks after each change to an item which single checked destination, if any,
			// must be locked.
			refreshDestItemStates();
		}
	};

	// Group the radio buttons.
	private ButtonGroup deltaTypeButtonGroup;
	private JPanel jAdvanceOptionPanel;
	private JIxdariaTextLink advancedOptionLink;
	private JIconTwoRowTextItem bSetItem;
	private JFixedWidthPanel bSetTitlePanel;
	JPanel jBSetPanel;
	private JPanel jBackupOptionPanel;
	private JSectionTitleLabel titleLabel;
	private JBackupTypePanel backupTypePanel;
	private JIxdariaScrollablePanel scrollablePanel;
	JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel contentWrapper;
	private JPanel jDestListPanel;
	private JIxdariaTextLabel destinationsLabel;
	private JPanel jDestinationPanel;
	private JIxdariaRadioButton differentialRadio;
	private JIxdariaRadioButton fullRadio;
	private JPanel jInFileDeltaTypeButtonPanel;
	private JIxdariaTextLabel inFileDeltaTypeLabel;
	private JPanel jInFileDeltaTypePanel;
	private JIxdariaRadioButton incrementalRadio;
	private JPanel jNContentPanel;
	private JIxdariaCheckBox retentionCheckBox;
	private JIxdariaTextLabel retentionPolicyLabel;
	private JPanel jRetentionPolicyPanel;

	public JBackupOptionPanel(UiContext ctx)
	{
		optionsContext = ctx;
		// Every field used below is created inside initUi, so nothing else may touch the widgets
		// before this call returns.
		initUi();
	}

	private void initUi()
	{
		try
		{
			// Build the UI components
			buildComponents();

			// buildComponents must run first, because these three steps dereference the fields it
			// creates.
			initDefaults();

			updateTexts();
			addListeners();
		}
		catch (Exception ex)
		{
			// A failure is printed and swallowed. The panel may then be left only partly built,
			// with null fields.
			ex.printStackTrace();
		}

	}

	/**
	 * Public so the localized texts can be applied again later. These replace the English
	 * placeholders set in buildComponents.
	 */
	public void updateTexts()
	{

		titleLabel.setText(UiMessages.bundle.getMessage("CHOOSE_YOUR_BACKUP_OPTIONS"));
		inFileDeltaTypeLabel.setText(UiMessages.bundle.getMessage("INFILE_DELTA_TYPE"));
		fullRadio.setText(UiMessages.bundle.getMessage("DELTATYPE_FULL"));
		differentialRadio.setText(UiMessages.bundle.getMessage("DELTATYPE_DIFFERENTIAL"));
		incrementalRadio.setText(UiMessages.bundle.getMessage("DELTATYPE_INCREMENTAL"));

		destinationsLabel.setText(UiMessages.bundle.getMessage("DESTINATIONS"));
		retentionPolicyLabel.setText(UiMessages.bundle.getMessage("RETENTION_POLICY"));
		retentionCheckBox.setText(UiMessages.bundle.getMessage("RUN_RETENTION_POLICY_AFTER_BACKUP"));

		// The link always offers the opposite of the current state: "hide" while the section is
		// shown.
		String advancedText = showAdvancedOptions ? UiMessages.bundle.getMessage("HIDE_ADVANCED_OPTION")
			: UiMessages.bundle.getMessage("SHOW_ADVANCED_OPTION");

		advancedOptionLink.setLinkText(advancedText);
	}

	private void initDefaults()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
		jAdvanceOptionPanel.setVisible(showAdvancedOptions);
		// Full is the default until a backup set says otherwise.
		fullRadio.setSelected(true);

		backupTypePanel.setSectionColor(BACKUP_SECTION_COLOR);
	}

	private void addListeners()
	{
		// Fires as the viewport moves or resizes, and repaints the backup type panel so it is
		// redrawn for the new visible area.
		scrollPane.getViewport().addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				if (backupTypePanel != null)
				{
					backupTypePanel.repaint();
				}
			}
		});

	}

	public void setBackupSet(BackupSet backupSet)
	{
		// A null set is ignored, and so is a set equal to the current one. Passing the same set
		// again therefore keeps the user's delta and destination choices.
		if (backupSet != null && (this.backupSet == null || !this.backupSet.equals(backupSet)))
		{
			this.backupSet = backupSet;

			bSetItem.setItemIcon(BackupSetIcons.getIcon(backupSet.getType(), 1));
			bSetItem.setName(backupSet.getName());

			refreshForSet(backupSet);
		}
	}

	private void refreshForSet(BackupSet bSet)
	{
		backupTypePanel.setBackupSet(bSet);
		// Both refreshes overwrite the user's earlier choices. All destinations come back checked.
		refreshDeltaType(bSet);
		refreshDestinations(bSet);
	}

	private void refreshDeltaType(BackupSet bSet)
	{
		boolean inFileDeltaEnabled = false;

		if (bSet != null && bSet.getInFileDeltaSettings().isEnabled())
		{
			inFileDeltaEnabled = true;
		}

		// Selecting Full first gives the fallback. If delta is off, or the type is neither "D" nor
		// "I" (for example "X" or null), Full stays selected.
		fullRadio.setSelected(true);

		if (inFileDeltaEnabled)
		{
			// The radios can be changed only when the set has in-file delta enabled. Otherwise
			// they are shown disabled with Full selected.
			setDeltaTypeEnabled(true);

			String deltaType = bSet.getDeltaType();

			if ("D".equals(deltaType))
			{
				differentialRadio.setSelected(true);
			}
			else if ("I".equals(deltaType))
			{
				incrementalRadio.setSelected(true);
			}
		}
		else
		{
			setDeltaTypeEnabled(false);
		}
	}

	private void setDeltaTypeEnabled(boolean enabled)
	{
		fullRadio.setEnabled(enabled);
		differentialRadio.setEnabled(enabled);
		incrementalRadio.setEnabled(enabled);
	}

	private void refreshDestinations(BackupSet bSet)
	{
		ArrayList<DestinationInfo> destinations = BSetHandler.getDestinations(bSet);
		setDestinations(destinations);
	}

	/**
	 * Rebuilds the whole destination list. Every item starts checked and wired to
	 * destChangeListener. If dests is null, the list is left empty and neither the state refresh
	 * nor the scroll pane refresh runs.
	 */
	private void setDestinations(ArrayList<DestinationInfo> dests)
	{
		jDestListPanel.removeAll();
		destListItems.clear();

		if (dests != null)
		{
			for (int i = 0; i < dests.size(); i++)
			{
				JBackupOptionDestListItem destItem = new JBackupOptionDestListItem(dests.get(i));
				destItem.setDestChangeListener(destChangeListener);

				// Items after the first get 5 pixels of space above them, so there is no gap over
				// the first row.
				if (i != 0)
				{
					destItem.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
				}

				destItem.setChecked(true);

				jDestListPanel.add(destItem);
				destListItems.add(destItem);
			}

			// Run once after all items are added. With a single destination, that item is disabled
			// straight away.
			refreshDestItemStates();

			scrollPane.refresh();
		}
	}

	/**
	 * Returns whatever the type panel reports, or an empty string if that panel was never built.
	 */
	public String getBackupType()
	{
		if (backupTypePanel != null)
		{
			return backupTypePanel.getBackupType();
		}

		return "";
	}

	public String getDeltaType()
	{
		// The radios' action commands are "F", "D" and "I". "F" is returned when the group has no
		// selection.
		String deltaType = "F";

		ButtonModel selBtn = deltaTypeButtonGroup.getSelection();

		if (selBtn != null)
		{
			deltaType = selBtn.getActionCommand();
		}

		return deltaType;
	}

	public boolean isRunRetentionPolicy()
	{
		return retentionCheckBox.isSelected();
	}

	/**
	 * Returns a new list of the checked items, in display order. Changing that list does not
	 * change the panel.
	 */
	public ArrayList<JBackupOptionDestListItem> getSelectedDestItems()
	{
		ArrayList<JBackupOptionDestListItem> selectedDestItems = new ArrayList();

		for (JBackupOptionDestListItem item : destListItems)
		{
			if (item.isChecked())
			{
				selectedDestItems.add(item);
			}
		}

		return selectedDestItems;
	}

	public ArrayList<DestinationInfo> getSelectedDestinations()
	{
		ArrayList<DestinationInfo> selectedDests = new ArrayList();

		for (JBackupOptionDestListItem item : getSelectedDestItems())
		{
			selectedDests.add(item.getDestination());
		}

		return selectedDests;
	}

	/**
	 * Keeps the user from unchecking every destination. With exactly one item checked, that item
	 * is disabled. With two or more checked, any disabled ones are enabled again. With none
	 * checked, nothing changes. For example, with three checked and the user unchecking two, the
	 * last one becomes disabled. Checking another then makes the count two, and both are enabled.
	 */
	final void refreshDestItemStates()
	{
		ArrayList<JBackupOptionDestListItem> selectedDestinations = getSelectedDestItems();

		if (selectedDestinations.size() == 1)
		{
			selectedDestinations.get(0).setEnabled(false);
		}
		else if (selectedDestinations.size() >= 1)
		{
			for (JBackupOptionDestListItem item : selectedDestinations)
			{
				if (!item.isEnabled())
				{
					item.setEnabled(true);
				}
			}
		}
	}

	private void toggleAdvancedOptions(MouseEvent evt)
	{
		// Flips the flag, then updates the link text and the section's visibility to match it.
		if (showAdvancedOptions)
		{
			showAdvancedOptions = false;

			advancedOptionLink.setLinkText(UiMessages.bundle.getMessage("SHOW_ADVANCED_OPTION"));
		}
		else
		{
			showAdvancedOptions = true;

			advancedOptionLink.setLinkText(UiMessages.bundle.getMessage("HIDE_ADVANCED_OPTION"));
		}

		jAdvanceOptionPanel.setVisible(showAdvancedOptions);
	}

	private void buildComponents()
	{

		deltaTypeButtonGroup = new ButtonGroup();
		titleLabel = new JSectionTitleLabel();
		jBackupOptionPanel = new JPanel();
		jBSetPanel = new JPanel();
		bSetTitlePanel = new JFixedWidthPanel();
		bSetItem = new JIconTwoRowTextItem();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		contentWrapper = new JFixedWidthPanel();
		jNContentPanel = new JPanel();
		// Takes the same context as this panel. It must be built before initDefaults sets its
		// section color.
		backupTypePanel = new JBackupTypePanel(optionsContext);
		jAdvanceOptionPanel = new JPanel();
		jInFileDeltaTypePanel = new JPanel();
		inFileDeltaTypeLabel = new JIxdariaTextLabel();
		jInFileDeltaTypeButtonPanel = new JPanel();
		fullRadio = new JIxdariaRadioButton();
		differentialRadio = new JIxdariaRadioButton();
		incrementalRadio = new JIxdariaRadioButton();
		jDestinationPanel = new JPanel();
		destinationsLabel = new JIxdariaTextLabel();
		jDestListPanel = new JPanel();
		jRetentionPolicyPanel = new JPanel();
		retentionPolicyLabel = new JIxdariaTextLabel();
		retentionCheckBox = new JIxdariaCheckBox();
		// A click on the link toggles the advanced section.
		advancedOptionLink = new JIxdariaTextLink()
		{
			@Override
			protected void onClick(MouseEvent me)
			{
				toggleAdvancedOptions(me);
			}
		};

		GridBagConstraints gridBagConstraints;

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(BACKUP_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Choose Your Backup Options");
		add(titleLabel, BorderLayout.NORTH);

		jBackupOptionPanel.setOpaque(false);
		jBackupOptionPanel.setLayout(new BorderLayout());

		jBSetPanel.setOpaque(false);
		jBSetPanel.setLayout(new GridBagLayout());

		// The 49-pixel top gap pushes the backup set's icon and name down below the title.
		bSetTitlePanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		bSetTitlePanel.setLayout(new BorderLayout());

		bSetItem.setTitleFont(bSetListItemTitleFont);
		bSetItem.setIconSize(48);
		bSetTitlePanel.add(bSetItem, BorderLayout.CENTER);

		// A single GridBag cell with default constraints keeps the backup set item centred at its
		// preferred size.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jBSetPanel.add(bSetTitlePanel, gridBagConstraints);

		jBackupOptionPanel.add(jBSetPanel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(31);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		scrollablePanel.setLayout(new GridBagLayout());

		contentWrapper.setLayout(new BorderLayout());

		jNContentPanel.setOpaque(false);
		jNContentPanel.setLayout(new BorderLayout());

		backupTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, -1, 0));

		jNContentPanel.add(backupTypePanel, BorderLayout.NORTH);

		jAdvanceOptionPanel.setOpaque(false);
		jAdvanceOptionPanel.setLayout(new BorderLayout());

		jInFileDeltaTypePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, -1, 0));
		jInFileDeltaTypePanel.setOpaque(false);
		jInFileDeltaTypePanel.setLayout(new BorderLayout(0, 3));

		inFileDeltaTypeLabel.setText("In-File Delta type");
		jInFileDeltaTypePanel.add(inFileDeltaTypeLabel, BorderLayout.NORTH);

		jInFileDeltaTypeButtonPanel.setOpaque(false);
		jInFileDeltaTypeButtonPanel.setLayout(new BorderLayout(0, 3));

		// Each radio's action command is what getDeltaType returns, and it must match the codes
		// compared in refreshDeltaType.
		deltaTypeButtonGroup.add(fullRadio);
		fullRadio.setText("Full");
		fullRadio.setActionCommand("F");
		jInFileDeltaTypeButtonPanel.add(fullRadio, BorderLayout.NORTH);

		deltaTypeButtonGroup.add(differentialRadio);
		differentialRadio.setText("Differential");
		differentialRadio.setActionCommand("D");
		jInFileDeltaTypeButtonPanel.add(differentialRadio, BorderLayout.CENTER);

		deltaTypeButtonGroup.add(incrementalRadio);
		incrementalRadio.setText("Incremental");
		incrementalRadio.setActionCommand("I");
		jInFileDeltaTypeButtonPanel.add(incrementalRadio, BorderLayout.SOUTH);

		jInFileDeltaTypePanel.add(jInFileDeltaTypeButtonPanel, BorderLayout.CENTER);

		jAdvanceOptionPanel.add(jInFileDeltaTypePanel, BorderLayout.NORTH);

		jDestinationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jDestinationPanel.setOpaque(false);
		jDestinationPanel.setLayout(new BorderLayout());

		destinationsLabel.setText("Destinations");
		jDestinationPanel.add(destinationsLabel, BorderLayout.NORTH);

		jDestListPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jDestListPanel.setOpaque(false);
		// A vertical BoxLayout stacks one destination item per row, in the order setDestinations
		// adds them.
		jDestListPanel.setLayout(new BoxLayout(jDestListPanel, BoxLayout.Y_AXIS));

		jDestinationPanel.add(jDestListPanel, BorderLayout.CENTER);

		jAdvanceOptionPanel.add(jDestinationPanel, BorderLayout.CENTER);

		jRetentionPolicyPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jRetentionPolicyPanel.setOpaque(false);
		jRetentionPolicyPanel.setLayout(new BorderLayout(0, 3));

		retentionPolicyLabel.setText("Retention Policy");
		jRetentionPolicyPanel.add(retentionPolicyLabel, BorderLayout.NORTH);

		retentionCheckBox.setText("Run Retention Policy after backup");
		jRetentionPolicyPanel.add(retentionCheckBox, BorderLayout.CENTER);

		jAdvanceOptionPanel.add(jRetentionPolicyPanel, BorderLayout.SOUTH);

		jNContentPanel.add(jAdvanceOptionPanel, BorderLayout.CENTER);

		advancedOptionLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		advancedOptionLink.setLinkText("Show advanced option");
		advancedOptionLink.setLinkColor(BACKUP_SECTION_COLOR);

		jNContentPanel.add(advancedOptionLink, BorderLayout.SOUTH);

		contentWrapper.add(jNContentPanel, BorderLayout.NORTH);

		// The content stretches vertically but keeps its own width, so it stays centred
		// horizontally in the scrollable area.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(contentWrapper, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		jBackupOptionPanel.add(scrollPane, BorderLayout.CENTER);

		add(jBackupOptionPanel, BorderLayout.CENTER);
	}
}
