/*
 * Shows the restore-mode step of a restore flow, where the user picks normal restore or OpenDirect
 * and, for OpenDirect, sets automatic mounting of virtual disks and a read time limit. The
 * constructor stores the restore option, then builds the layout, applies the default state and
 * applies the texts, in that order, because the later steps assume every component from
 * buildLayout exists. Both radio buttons lead into checkOpenDirectEnabled, which may refuse
 * OpenDirect and then updates which sub-panels are visible. Callers read the choice back through
 * isOpenDirectMode, isAutoMountEnabled and getMaxReadTime.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ComboOption;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectDisplay;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JOpenDirectOptionPanel extends JPanel implements RestorePanel
{
	/**
	 * Read time limits in milliseconds: 15000 for the normal limit and 0 for no limit.
	 * applyDefaultState matches on these exact values to set localized display texts, so changing
	 * a value here also needs the matching branch there.
	 */
	protected ComboOption[] readTimeoutOptions = {new ComboOption(15000, "Normal"), new ComboOption(0, "Unlimited")};
	private MainController parentPanel;
	private RestoreOption restoreOption = null;
	/**
	 * Whether the advanced options content is showing. The link toggles it, and applyTexts reads
	 * it to choose the link wording.
	 */
	private boolean advanceOptionExpanded = false;
	private ButtonGroup OpenDirectOptionButtonGroup;
	private JPanel jAdvanceOptionContentPanel;
	private JIxdariaTextLink advanceOptionLink;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	private JIxdariaRadioButton restoreRadioButton;
	private JPanel jOpenDirectAdvanceOptionPanel;
	private JIxdariaCheckBox mountDisksCheckBox;
	private JPanel jOpenDirectDetailOptionPanel;
	private JIxdariaRadioButton openDirectRadioButton;
	private JPanel jOpenDirectOptionPanel;
	private JSectionTitleLabel titleLabel;
	private JIxdariaTextParagraph restoreModeLabel;
	private JIxdariaComboBox readTimeoutComboBox;
	private JPanel jReadTimeoutPanel;
	private JIxdariaTextParagraph readTimeoutLabel;

	/**
	 * Builds no components, so every UI field stays null and the panel stays empty.
	 */
	public JOpenDirectOptionPanel()
	{
	}

	/**
	 * Rejects a null restoreOption up front, because the default state, the detail-panel
	 * visibility check and the disabled-module message all read its backup set.
	 */
	public JOpenDirectOptionPanel(MainController parentPanel, RestoreOption restoreOption)
	{
		if (restoreOption == null)
			throw new RuntimeException("[JOpenDirectOptionPanel] restoreOption cannot be null.");

		this.parentPanel = parentPanel;
		this.restoreOption = restoreOption;

		init();
	}

	/**
	 * Order matters: buildLayout creates all components, applyDefaultState then replaces the
	 * placeholder combo model and sets visibility, and applyTexts overwrites the hard-coded
	 * English labels. Any failure is only printed, so a partly built panel can still be shown.
	 */
	private void init()
	{
		try
		{
			buildLayout();

			applyDefaultState();

			applyTexts();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	private void applyDefaultState()
	{
		restoreRadioButton.setSelected(true);
		jOpenDirectAdvanceOptionPanel.setVisible(false);
		jAdvanceOptionContentPanel.setVisible(advanceOptionExpanded);
		// Rewrites the display text of the shared option objects in place; an option with any
		// other value keeps its original text.
		for (ComboOption option : readTimeoutOptions)
		{
			if (15000 == option.getValue())
				option.setDisplayText(Messages.messages.getMessage("DEFAULT"));
			else if (0 == option.getValue())
				option.setDisplayText(Messages.messages.getMessage("UNLIMITED"));

		}
		// Replaces the String placeholder model from buildLayout. After this the selected item is
		// a ComboOption, which getMaxReadTime requires.
		readTimeoutComboBox.setModel(new DefaultComboBoxModel<ComboOption>(readTimeoutOptions));

		// Starts hidden because the restore button was just selected. The mount checkbox appears
		// only in OpenDirect mode and only for backup set types that
		// isOpenDirectNameAsGranularRestore accepts.
		jOpenDirectDetailOptionPanel.setVisible(openDirectRadioButton.isSelected() && BackupSet.isOpenDirectNameAsGranularRestore(restoreOption.getBackupSet().getType()));
		mountDisksCheckBox.setSelected(true);
	}

	/**
	 * Re-reads every visible label from the message bundles, so refresh can run it again later.
	 * The link text follows advanceOptionExpanded, using the same rule as toggleAdvanceOption.
	 */
	public void applyTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("PLEASE_CHOOSE_RESTORE_MODE"));
		restoreModeLabel.setText(Messages.messages.getMessage("RESTORE_MODE"));
		// The radio labels depend on the backup set; with a null restoreOption, null is passed to
		// OpenDirectDisplay.
		restoreRadioButton.setText(OpenDirectDisplay.getRestoreLabel((restoreOption != null) ? restoreOption.getBackupSet() : null));
		openDirectRadioButton.setText(OpenDirectDisplay.getOpenDirectLabel((restoreOption != null) ? restoreOption.getBackupSet() : null));
		readTimeoutLabel.setText(Messages.messages.getMessage("OPENDIRECT_READ_TIME_LIMIT"));
		String s = (advanceOptionExpanded) ? Messages.messages.getMessage("HIDE_ADVANCED_OPTION") : Messages.messages.getMessage("SHOW_ADVANCED_OPTION");
		advanceOptionLink.setLinkText(s);
		mountDisksCheckBox.setText(Messages.messages.getMessage("AUTO_MOUNT_VIRTUAL_DISK"));
	}

	@Override
	public void refresh()
	{
		applyTexts();
	}

	public boolean isOpenDirectMode()
	{
		return openDirectRadioButton.isSelected();
	}

	/**
	 * Returns the milliseconds of the selected option, for example 15000 for the default entry and
	 * 0 for unlimited. Throws if the combo still holds the placeholder strings, which is the case
	 * when init stopped before applyDefaultState.
	 */
	public int getMaxReadTime()
	{
		Object item = readTimeoutComboBox.getSelectedItem();
		if (!(item instanceof ComboOption))
			throw new RuntimeException("[JOpenDirectOptionPanel.getMaxReadTime] Invalid read timeout value.");
		return ((ComboOption)item).getValue();
	}

	@Override
	public void setTitleColor(Color foreground)
	{
		// A null color is ignored, so the title keeps its current foreground.
		if (foreground == null)
			return;
		titleLabel.setForeground(foreground);
	}

	final void onOpenDirectSelected(ActionEvent e)
	{
		checkOpenDirectEnabled();
	}

	/**
	 * Runs after either radio button fires. When OpenDirect is chosen but there is no profile, or
	 * the profile does not enable OpenDirect, the selection goes back to restore and a message
	 * naming the module is shown in the title color.
	 */
	private void checkOpenDirectEnabled()
	{
		try
		{
			if (openDirectRadioButton.isSelected())
			{
				UserProfile up = ProfileManager.getProfile();
				// Fall back to normal restore when the profile lacks the OpenDirect module
				if (up == null || (!up.isOpenDirectEnabled()))
				{
					restoreRadioButton.setSelected(true);
					JMainPanel.showColoredMessage(parentPanel, titleLabel.getForeground(), 0, ObcRes.messages.getMessage("BS_MODULE_NOT_ENABLED", OpenDirectDisplay.getModuleName(restoreOption.getBackupSet(), true)));
				}
			}
		}
		finally
		{
			// The finally block updates visibility even if the profile lookup or the message
			// throws. The sub-panels therefore always match the button that ends up selected,
			// including after the fallback to restore.
			jOpenDirectAdvanceOptionPanel.setVisible(openDirectRadioButton.isSelected());
			// Uses the same rule as applyDefaultState: OpenDirect selected and a backup set type
			// accepted by isOpenDirectNameAsGranularRestore.
			jOpenDirectDetailOptionPanel.setVisible(openDirectRadioButton.isSelected() && BackupSet.isOpenDirectNameAsGranularRestore(restoreOption.getBackupSet().getType()));
		}
	}

	public boolean isAutoMountEnabled()
	{
		return mountDisksCheckBox.isSelected();
	}

	private void toggleAdvanceOption(MouseEvent e)
	{
		// Only the content panel is shown or hidden; the link itself stays visible whenever the
		// advanced panel is.
		advanceOptionExpanded = !advanceOptionExpanded;
		jAdvanceOptionContentPanel.setVisible(advanceOptionExpanded);
		String s = (advanceOptionExpanded) ? Messages.messages.getMessage("HIDE_ADVANCED_OPTION") : Messages.messages.getMessage("SHOW_ADVANCED_OPTION");
		advanceOptionLink.setLinkText(s);
	}

	private void buildLayout()
	{
		// The ButtonGroup makes the two radio buttons mutually exclusive, so exactly one mode is
		// selected after setup.
		OpenDirectOptionButtonGroup = new ButtonGroup();
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jOpenDirectOptionPanel = new JPanel();
		restoreModeLabel = new JIxdariaTextParagraph();
		restoreRadioButton = new JIxdariaRadioButton();
		openDirectRadioButton = new JIxdariaRadioButton();
		jOpenDirectDetailOptionPanel = new JPanel();
		mountDisksCheckBox = new JIxdariaCheckBox();
		jOpenDirectAdvanceOptionPanel = new JPanel();
		jAdvanceOptionContentPanel = new JPanel();
		jReadTimeoutPanel = new JPanel();
		readTimeoutLabel = new JIxdariaTextParagraph();
		readTimeoutComboBox = new JIxdariaComboBox();
		advanceOptionLink = new JIxdariaTextLink()
		{

			@Override
			protected void onLinkClicked(MouseEvent e)
			{
				toggleAdvanceOption(e);
			}
		};

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		titleLabel.setForeground(RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Please choose a restore mode");
		this.add(titleLabel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(4 + 45, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4 + 11, 0));
		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setLayout(new BorderLayout());

		jOpenDirectOptionPanel.setOpaque(false);

		GridBagLayout jOpenDirectOptionPanelLayout = new GridBagLayout();
		jOpenDirectOptionPanelLayout.columnWidths = new int[] {0, 0, 0};
		// Rows 1 and 3 are 4-pixel spacers, so the label, the restore button and the OpenDirect
		// button sit in rows 0, 2 and 4.
		jOpenDirectOptionPanelLayout.rowHeights = new int[] {0, 4, 0, 4, 0};
		jOpenDirectOptionPanel.setLayout(jOpenDirectOptionPanelLayout);

		restoreModeLabel.setText("Restore mode");
		GridBagConstraints c0_0 = new GridBagConstraints();
		c0_0.gridx = 0;
		c0_0.gridy = 0;
		c0_0.fill = GridBagConstraints.BOTH;
		c0_0.anchor = GridBagConstraints.LINE_START;
		c0_0.weightx = 1D;
		jOpenDirectOptionPanel.add(restoreModeLabel, c0_0);

		OpenDirectOptionButtonGroup.add(restoreRadioButton);
		restoreRadioButton.setSelected(true);
		// The English texts set in this method are placeholders; applyTexts replaces them once
		// init runs.
		restoreRadioButton.setText("Restore");
		restoreRadioButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onRestoreSelected(e);
			}
		});

		GridBagConstraints c0_2 = new GridBagConstraints();
		c0_2.gridx = 0;
		c0_2.gridy = 2;
		c0_2.anchor = GridBagConstraints.LINE_START;
		jOpenDirectOptionPanel.add(restoreRadioButton, c0_2);

		OpenDirectOptionButtonGroup.add(openDirectRadioButton);
		openDirectRadioButton.setText("Run OpenDirect");
		openDirectRadioButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onOpenDirectSelected(e);
			}
		});

		GridBagConstraints c0_4 = new GridBagConstraints();
		c0_4.gridx = 0;
		c0_4.gridy = 4;
		c0_4.anchor = GridBagConstraints.LINE_START;
		jOpenDirectOptionPanel.add(openDirectRadioButton, c0_4);

		// fixedWidthPanel stacks the mode choices at the top, the mount option in the centre and
		// the advanced section at the bottom.
		fixedWidthPanel.add(jOpenDirectOptionPanel, BorderLayout.NORTH);

		jOpenDirectDetailOptionPanel.setBorder(BorderFactory.createEmptyBorder(4 + 11, 0, 0, 0));
		jOpenDirectDetailOptionPanel.setOpaque(false);
		jOpenDirectDetailOptionPanel.setLayout(new BorderLayout());

		mountDisksCheckBox.setText("Mount virtual disks automatically");
		jOpenDirectDetailOptionPanel.add(mountDisksCheckBox, BorderLayout.NORTH);

		fixedWidthPanel.add(jOpenDirectDetailOptionPanel, BorderLayout.CENTER);

		jOpenDirectAdvanceOptionPanel.setOpaque(false);
		jOpenDirectAdvanceOptionPanel.setLayout(new BorderLayout());

		jAdvanceOptionContentPanel.setBorder(BorderFactory.createEmptyBorder(4 + 11, 0, 0, 0));
		jAdvanceOptionContentPanel.setOpaque(false);

		GridBagLayout jAdvanceOptionContentPanelLayout = new GridBagLayout();
		jAdvanceOptionContentPanelLayout.columnWidths = new int[] {0};
		jAdvanceOptionContentPanelLayout.rowHeights = new int[] {0};
		jAdvanceOptionContentPanel.setLayout(jAdvanceOptionContentPanelLayout);

		jReadTimeoutPanel.setOpaque(false);
		GridBagLayout jReadTimeoutPanelLayout = new GridBagLayout();
		jReadTimeoutPanel.setLayout(jReadTimeoutPanelLayout);

		readTimeoutLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		readTimeoutLabel.setText("Read timeout");

		GridBagConstraints readTimeoutLabelConstraints = new GridBagConstraints();
		readTimeoutLabelConstraints.gridx = 0;
		readTimeoutLabelConstraints.gridy = 0;
		readTimeoutLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		readTimeoutLabelConstraints.anchor = GridBagConstraints.LINE_START;
		jReadTimeoutPanel.add(readTimeoutLabel, readTimeoutLabelConstraints);

		// Placeholder strings, which applyDefaultState replaces with the ComboOption array.
		readTimeoutComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"Normal", "Unlimit"}));

		GridBagConstraints readTimeoutComboBoxConstraints = new GridBagConstraints();
		readTimeoutComboBoxConstraints.gridx = 0;
		readTimeoutComboBoxConstraints.gridy = 1;
		readTimeoutComboBoxConstraints.anchor = GridBagConstraints.LINE_START;
		readTimeoutComboBoxConstraints.weightx = 1D;
		jReadTimeoutPanel.add(readTimeoutComboBox, readTimeoutComboBoxConstraints);

		GridBagConstraints readTimeoutPanelConstraints = new GridBagConstraints();
		readTimeoutPanelConstraints.gridx = 0;
		readTimeoutPanelConstraints.gridy = 0;
		readTimeoutPanelConstraints.fill = GridBagConstraints.BOTH;
		readTimeoutPanelConstraints.anchor = GridBagConstraints.LINE_START;
		readTimeoutPanelConstraints.weightx = 1D;
		jAdvanceOptionContentPanel.add(jReadTimeoutPanel, readTimeoutPanelConstraints);

		jOpenDirectAdvanceOptionPanel.add(jAdvanceOptionContentPanel, BorderLayout.CENTER);

		advanceOptionLink.setBorder(BorderFactory.createEmptyBorder(4 + 5, 0, 0, 0));
		advanceOptionLink.setLinkText("Show advanced option");
		advanceOptionLink.setLinkColor(RESTORE_SECTION_COLOR);
		// The link sits in SOUTH below the content panel, so the timeout controls appear above it
		// when expanded.
		jOpenDirectAdvanceOptionPanel.add(advanceOptionLink, BorderLayout.SOUTH);

		fixedWidthPanel.add(jOpenDirectAdvanceOptionPanel, BorderLayout.SOUTH);

		// With no gridx or gridy set, the cell uses the default relative position. weightx without
		// horizontal fill keeps the fixed-width panel centred across the scrollable panel, while
		// the vertical fill stretches it to full height.
		GridBagConstraints fixedWidthPanelConstraints = new GridBagConstraints();
		fixedWidthPanelConstraints.fill = GridBagConstraints.VERTICAL;
		fixedWidthPanelConstraints.weightx = 1D;
		fixedWidthPanelConstraints.weighty = 1D;
		scrollablePanel.add(fixedWidthPanel, fixedWidthPanelConstraints);

		scrollPane.setViewportView(scrollablePanel);
		this.add(scrollPane, BorderLayout.CENTER);

	}

	/**
	 * Choosing restore runs the same check. With OpenDirect unselected, it only hides the
	 * OpenDirect sub-panels.
	 */
	private void onRestoreSelected(ActionEvent e)
	{
		checkOpenDirectEnabled();
	}
}
