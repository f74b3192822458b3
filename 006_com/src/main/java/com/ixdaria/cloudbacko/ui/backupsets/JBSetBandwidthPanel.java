/*
 * Panel for viewing and editing the bandwidth control settings of the current backup set: an
 * on/off switch, a share or independent mode choice, and a list of bandwidth controls. When the
 * base class assigns a different backup set it calls loadSettings, which copies the settings into
 * the widgets; validateSettings writes the switch and mode back. Adding or editing opens a
 * JBSetBandwidthItemPanel that shares backupHelper. Any BandwidthControl reported through that
 * helper is added to both the list and the settings object at once, not at validation time.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.AbstractEventListener;
import com.ixdaria.cloudbacko.ActionEventArgs;
import com.ixdaria.cloudbacko.BandwidthControlItem;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.UIMessages;
import com.ixdaria.cloudbacko.ui.UIContext;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class JBSetBandwidthPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Shared with every item panel opened from this panel; the listener registered in
	 * initComponents turns its events into list and settings additions.
	 */
	private BandwidthListener backupHelper = new BandwidthListener();

	private UIContext uiContext;

	private javax.swing.ButtonGroup bandwidthControlModeButtonGroup;

	private JAddNewList bandwidthList;

	private javax.swing.JPanel jBandwidthContentPanel;

	private javax.swing.JPanel jBandwidthControlModePanel;

	private javax.swing.JPanel jBandwidthListPanel;

	private javax.swing.JPanel jBandwidthOnOffPanel;

	private javax.swing.JPanel jBandwidthPanel;

	private JSubTitleLabel titleLabel;

	private JIxdariaTextLabel descriptionLabel;

	private JIxdariaSwitch enableSwitch;

	private JIxdariaRadioButton independentModeButton;

	private JIxdariaRadioButton shareModeButton;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollContentPanel;

	private JIxdariaTextLabel listLabel;

	private JIxdariaTextLabel modeLabel;

	/** Creates new form JBSetBandwidthPanel */
	public JBSetBandwidthPanel(UIContext uiContext)
	{
		// Kept only so the list controller can pass it to each item panel it creates.
		this.uiContext = uiContext;

		// A failure while building components is printed and swallowed, so the panel can be left
		// partly built with some fields still null.
		try
		{
			initComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Builds the components, sets their texts and registers the listeners. */
	private void initComponents()
	{
		bandwidthControlModeButtonGroup = new javax.swing.ButtonGroup();
		scrollPane = new JIxdariaScrollPane();
		scrollContentPanel = new JIxdariaScrollablePanel();
		jBandwidthPanel = new javax.swing.JPanel();
		jBandwidthOnOffPanel = new javax.swing.JPanel();
		titleLabel = new JSubTitleLabel();
		descriptionLabel = new JIxdariaTextLabel();
		// The override calls the base click handling first, so updateContentVisibility reads the
		// switch state after the toggle.
		enableSwitch = new JIxdariaSwitch()
		{
			protected final void onMouseClicked(MouseEvent event)
			{
				super.onMouseClicked(event);
				updateContentVisibility();
			}
		};
		jBandwidthContentPanel = new javax.swing.JPanel();
		jBandwidthControlModePanel = new javax.swing.JPanel();
		modeLabel = new JIxdariaTextLabel();
		independentModeButton = new JIxdariaRadioButton();
		shareModeButton = new JIxdariaRadioButton();
		jBandwidthListPanel = new javax.swing.JPanel();
		listLabel = new JIxdariaTextLabel();
		bandwidthList = new JAddNewList();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 50, 40, 50));
		scrollContentPanel.setLayout(new java.awt.BorderLayout());

		jBandwidthPanel.setOpaque(false);
		jBandwidthPanel.setLayout(new java.awt.BorderLayout());

		jBandwidthOnOffPanel.setOpaque(false);
		jBandwidthOnOffPanel.setLayout(new java.awt.BorderLayout());

		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("Bandwidth Control");
		jBandwidthOnOffPanel.add(titleLabel, java.awt.BorderLayout.NORTH);

		descriptionLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		descriptionLabel.setText("Limit the transfer rate when performing backup and restore tasks");
		jBandwidthOnOffPanel.add(descriptionLabel, java.awt.BorderLayout.CENTER);

		enableSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		enableSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		// The content panel is matched to the switch only by loadSettings, validateSettings or a
		// click, not here.
		enableSwitch.setSelected(false);
		jBandwidthOnOffPanel.add(enableSwitch, java.awt.BorderLayout.SOUTH);

		jBandwidthPanel.add(jBandwidthOnOffPanel, java.awt.BorderLayout.NORTH);

		jBandwidthContentPanel.setOpaque(false);
		jBandwidthContentPanel.setLayout(new java.awt.BorderLayout());

		jBandwidthControlModePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jBandwidthControlModePanel.setOpaque(false);
		jBandwidthControlModePanel.setLayout(new java.awt.BorderLayout(0, 3));

		modeLabel.setText("Mode");
		jBandwidthControlModePanel.add(modeLabel, java.awt.BorderLayout.NORTH);

		// Both radio buttons share one group, so selecting one deselects the other; independent is
		// the default and also what loadSettings picks for any mode other than "share".
		bandwidthControlModeButtonGroup.add(independentModeButton);
		independentModeButton.setSelected(true);
		independentModeButton.setText("Independent");
		jBandwidthControlModePanel.add(independentModeButton, java.awt.BorderLayout.CENTER);

		bandwidthControlModeButtonGroup.add(shareModeButton);
		shareModeButton.setText("Share");
		jBandwidthControlModePanel.add(shareModeButton, java.awt.BorderLayout.SOUTH);

		jBandwidthContentPanel.add(jBandwidthControlModePanel, java.awt.BorderLayout.NORTH);

		jBandwidthListPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jBandwidthListPanel.setOpaque(false);
		jBandwidthListPanel.setLayout(new java.awt.BorderLayout());

		listLabel.setText("Existing bandwidth controls");
		jBandwidthListPanel.add(listLabel, java.awt.BorderLayout.NORTH);

		bandwidthList.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		bandwidthList.setTitle("Add new bandwidth control");
		jBandwidthListPanel.add(bandwidthList, java.awt.BorderLayout.CENTER);

		jBandwidthContentPanel.add(jBandwidthListPanel, java.awt.BorderLayout.CENTER);

		jBandwidthPanel.add(jBandwidthContentPanel, java.awt.BorderLayout.SOUTH);

		scrollContentPanel.add(jBandwidthPanel, java.awt.BorderLayout.NORTH);

		scrollPane.setViewportView(scrollContentPanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);

		// These bundle messages replace the literal texts set above; the add button text and
		// switch text are refreshed after the titles change.
		titleLabel.setText(UIMessages.bundle.getMessage("BANDWIDTH_CONTROL"));
		descriptionLabel.setText(UIMessages.bundle.getMessage("LIMIT_TRANSFER_RATE"));
		modeLabel.setText(UIMessages.bundle.getMessage("MODE"));
		independentModeButton.setText(UIMessages.bundle.getMessage("INDEPENDENT"));
		shareModeButton.setText(UIMessages.bundle.getMessage("SHARE"));
		listLabel.setText(UIMessages.bundle.getMessage("EXISTING_BANDWIDTH_CONTROLS"));
		bandwidthList.setTitle(UIMessages.bundle.getMessage("ADD_NEW_BANDWIDTH_CONTROL"));
		bandwidthList.updateAddButtonText();
		enableSwitch.reloadText();

		bandwidthList.setController(new ActionAdapter()
		{
			@Override
			public final void onAdd()
			{
				// With no backup set assigned nothing opens.
				BandwidthControlSettings settings = getBandwidthControlSettings();
				if (settings == null)
				{
					return;
				}

				// The new control is not added here; it arrives later through backupHelper's
				// listener.
				JBSetBandwidthItemPanel BandwidthItemPanel = new JBSetBandwidthItemPanel(uiContext, currentBackupSet, backupHelper, settings.getBandwidthControlList());

				BandwidthItemPanel.display();
			}

			@Override
			public final void onEdit()
			{
				BandwidthControlSettings settings = getBandwidthControlSettings();
				if (settings == null)
				{
					return;
				}

				// Only a selected BandwidthControlItem can be edited; an empty selection or any
				// other item type does nothing.
				ListItem listItem = bandwidthList.getSelectedItem();
				if (!(listItem instanceof BandwidthControlItem))
				{
					return;
				}

				final BandwidthControlItem item = (BandwidthControlItem) listItem;
				// The edit panel starts from the existing control, and its hook override removes
				// the edited item from both the list and the settings.
				JBSetBandwidthItemPanel BandwidthItemPanel = new JBSetBandwidthItemPanel(uiContext, currentBackupSet, backupHelper, settings.getBandwidthControlList(), item.getBandwidthControl())
				{
					public final void hook()
					{
						removeBandwidthControl(settings, item);
					}
				};
				BandwidthItemPanel.display();

			}
		});

		// Clearing before registering leaves this panel's listener as the only one on the helper.
		backupHelper.clearListeners();
		backupHelper.addListener(new AbstractEventListener()
		{
			@Override
			public final void onEvent(ActionEventArgs eventArgs)
			{
				// Only BandwidthControl values are added; other event values are ignored, and
				// addBandwidthControl also ignores them when no backup set is assigned.
				Object resource = eventArgs.getValue();

				if (resource instanceof BandwidthControl)
				{
					final BandwidthControl b = (BandwidthControl) resource;
					addBandwidthControl(getBandwidthControlSettings(), b);
				}
			}

			@Override
			public final void onClose()
			{
				// Clearing the selection on close means the next edit needs a fresh pick.
				bandwidthList.clearSelection();
			}
		});
	}

	/**
	 * Returns null when no backup set is assigned; every caller here checks for that and stops.
	 */
	protected final BandwidthControlSettings getBandwidthControlSettings()
	{
		if (currentBackupSet != null)
		{
			return currentBackupSet.getBandwidthControlSettings();
		}

		return null;
	}

	/**
	 * Help page shown for this panel through HelpProvider.
	 */
	public final String getHelpFile()
	{
		return "BS_BandwidthControl.html";
	}

	/**
	 * The mode and list section is shown only while the switch is on.
	 */
	private void updateContentVisibility()
	{
		jBandwidthContentPanel.setVisible(enableSwitch.isSelected());
	}

	/**
	 * The list row and the settings entry are added together so the list mirrors the settings; a
	 * null argument changes neither.
	 */
	protected final void addBandwidthControl(BandwidthControlSettings settings, BandwidthControl b)
	{
		if (settings == null || b == null)
		{
			return;
		}

		bandwidthList.addItem(new BandwidthControlItem(b));

		settings.addBandwidthControl(b);
	}

	/**
	 * Removes the row and its control together, keeping list and settings in step.
	 */
	protected final void removeBandwidthControl(BandwidthControlSettings settings, BandwidthControlItem item)
	{
		if (settings == null || item == null)
		{
			return;
		}

		bandwidthList.removeItem(item);

		settings.removeBandwidthControl(item.getBandwidthControl());
	}

	/**
	 * Returns false when no backup set is assigned. If the switch is on but there are no controls,
	 * it is turned off first, e.g. switch on with an empty list stores enabled=false and hides the
	 * content panel. The mode is stored as "share" or "independent" from the selected button.
	 */
	public final boolean validateSettings()
	{
		BandwidthControlSettings settings = getBandwidthControlSettings();
		if (currentBackupSet == null || settings == null)
		{
			return false;
		}

		ArrayList<BandwidthControl> list = settings.getBandwidthControlList();
		if (enableSwitch.isSelected() && (list == null || list.isEmpty()))
		{
			enableSwitch.setSelected(false);
			updateContentVisibility();
		}

		settings.setEnabled(enableSwitch.isSelected());
		settings.setMode(shareModeButton.isSelected() ? "share" : "independent");

		return true;
	}

	/**
	 * Called by the base class when a different backup set is assigned; it copies the stored
	 * settings into the switch, mode buttons and list.
	 */
	protected final void loadSettings()
	{
		// nothing to load before a backup set is assigned
		if (currentBackupSet == null)
		{
			return;
		}

		BandwidthControlSettings settings = getBandwidthControlSettings();
		if (settings == null)
		{
			return;
		}

		enableSwitch.setSelected(settings.isEnabled());
		updateContentVisibility();

		String mode = settings.getMode();
		if ("share".equals(mode))
		{
			shareModeButton.setSelected(true);
		}
		else // independent mode
		{
			independentModeButton.setSelected(true);
		}

		// Cleared before refilling so rows from a previously loaded backup set do not remain; an
		// empty or null control list leaves it empty.
		bandwidthList.clear();

		ArrayList<BandwidthControl> list = settings.getBandwidthControlList();
		if (list == null || list.isEmpty())
		{
			return;
		}

		for (BandwidthControl b : list)
		{
			bandwidthList.addItem(new BandwidthControlItem(b));
		}
	}

	/**
	 * Privilege checked by the base class to decide whether this panel is accessible and whether
	 * it is read-only.
	 */
	protected final String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.BandwidthControlSettings.getID();
	}

	/**
	 * Called from the base class setEnabled so the switch, both mode buttons and the list follow
	 * the panel's enabled state.
	 */
	protected final void setControlsEnabled(boolean enabled)
	{
		enableSwitch.setEnabled(enabled);
		independentModeButton.setEnabled(enabled);
		shareModeButton.setEnabled(enabled);
		bandwidthList.setEnabled(enabled);
	}

	/**
	 * The settings object serves as the key for the base class restriction check; it is null when
	 * no backup set is assigned.
	 */
	protected final Key getKey()
	{
		return getBandwidthControlSettings();
	}
}
