/*
 * Shows a Swing panel where the user picks an alternate restore location for an Exchange Online
 * destination, then writes that choice into the restore option. The constructor checks its inputs
 * and builds the components. It then sets localized labels and fills the read-only account field
 * and the location combo box. When apply is called it reads the restore location from the shared
 * RestoreOption. If an alternate is used, it attaches an ExchangeOnlineRestoreOption carrying the
 * destination and the selected location value; otherwise it clears the file restore option.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.RestoreLocation2;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.restore.file.ExchangeOnlineRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreOffice365ExchangeOnlineAlternateLocationPanel extends JPanel implements RestorePanel
{
	private MessageDisplay messageDisplay = null;
	private Color sectionColor = RESTORE_SECTION_COLOR;
	private RestoreOption restoreOption = null;
	private Office365ExchangeOnlineDestination destination = null;
	private BackupSetTypeOption[] locations = null;
	
	/**
	 * Throws RuntimeException for a null option, a null destination, or a null or empty locations
	 * array, before any component exists. A null sectionColor keeps the default
	 * RESTORE_SECTION_COLOR.
	 */
	public JRestoreOffice365ExchangeOnlineAlternateLocationPanel(MessageDisplay messageDisplay, Color sectionColor, RestoreOption option, Office365ExchangeOnlineDestination destination, BackupSetTypeOption[] locations)
	{
		this.messageDisplay = messageDisplay;
		// Runs before createComponents, so titleLabel is still null here and only the field is
		// stored; createComponents applies the colour later.
		this.setSectionColor(sectionColor);
		this.restoreOption = option;
		if (this.restoreOption == null)
		{
			throw new RuntimeException("[JRestoreOffice365ExchangeOnlineAlternateLocationPanel] RestoreOption cannot be null.");
		}
		this.destination = destination;
		if(this.destination == null) { throw new RuntimeException("[JRestoreOffice365ExchangeOnlineAlternateLocationPanel] Office 365 destination cannot be null."); }
		
		this.locations = locations;
		if(this.locations == null || this.locations.length <= 0) { throw new RuntimeException("[JRestoreOffice365ExchangeOnlineAlternateLocationPanel] No location could be found."); }

		initialize();
	}

	/**
	 * The order is required because updateLabels and populateFields use fields that
	 * createComponents creates. Exceptions are printed and swallowed, so a failure can leave the
	 * panel partly built.
	 */
	private void initialize()
	{
		try
		{
			createComponents();

			// Update Labels
			updateLabels();
			
			// Populate Fields
			populateFields();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void updateLabels()
	{
		// Replaces the English texts set in createComponents with localized ones; the title is the
		// ALTERNATE_ITEM message filled with the LOCATION message.
		titleLabel.setText(CoreMessages.Messages.getMessage("ALTERNATE_ITEM", CoreMessages.Messages.getMessage("LOCATION")));
		accountLabel.setText(CoreMessages.Messages.getMessage("OFFICE365_ACCOUNT"));
		userLabel.setText(CoreMessages.Messages.getMessage("USER"));
	}
	
	private void populateFields()
	{
		this.accountField.setText(destination.getUserName());
		// DefaultComboBoxModel built from a non-empty array selects its first element, so the
		// combo box starts with locations[0] selected.
		locationComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(this.locations));
	}

	/**
	 * Returns "" without any check while locationPanel is hidden. When it is visible, a null
	 * selection, an item that is not a BackupSetTypeOption, or an empty value ends in an exception
	 * with the localized invalid-location message.
	 */
	protected String getAlternateLocation() throws Exception
	{
		String location = "";
		if (locationPanel.isVisible())
		{
			Object selectedObject = locationComboBox.getSelectedItem();
			if (selectedObject != null && selectedObject instanceof BackupSetTypeOption)
			{
				BackupSetTypeOption selectedOption = (BackupSetTypeOption)selectedObject;
				location = selectedOption.getValue();
			}
			
			// Also rejects the NO_ALTERNATE_DEST_FOUND value, so that entry can sit in the list
			// but cannot be chosen.
			if (location == null || "".equals(location) || "NO_ALTERNATE_DEST_FOUND".equals(location))
			{
				throw new Exception(Messages.instance.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
			}
		}
		return location;
	}

	/**
	 * Exceptions from getAlternateLocation propagate to the caller. By the time one is thrown, the
	 * destination has already been set on the option.
	 */
	public void apply() throws Exception
	{
		RestoreLocation2 restoreLocation = restoreOption.getRestoreLocation();
		if (restoreLocation.usesAlternate())
		{
			FileRestoreOption fileRestoreOption = restoreLocation.getFileRestoreOption();
			// An existing ExchangeOnlineRestoreOption is reused, so its other settings survive.
			// Any other FileRestoreOption, or null, is replaced by a new instance.
			if (!(fileRestoreOption instanceof ExchangeOnlineRestoreOption))
			{
				fileRestoreOption = new ExchangeOnlineRestoreOption();
				restoreLocation.setFileRestoreOption(fileRestoreOption);
			}
			
			ExchangeOnlineRestoreOption o365RestoreOption = (ExchangeOnlineRestoreOption)fileRestoreOption;
			o365RestoreOption.setDestination(destination);
			o365RestoreOption.setLocation(this.getAlternateLocation());
		}
		else
		{
			// A restore that uses no alternate carries no file restore option at all.
			restoreLocation.setFileRestoreOption((FileRestoreOption)null);
		}
	}
	
	public void setSectionColor(Color sectionColor)
	{
		if (sectionColor == null)
			return;

		this.sectionColor = sectionColor;

		// titleLabel is null when this runs from the constructor, before createComponents.
		if (titleLabel != null)
			titleLabel.setForeground(sectionColor);
	}

	private JSectionTitleLabel titleLabel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	private JPanel locationPanel;
	private JIxdariaComboBox locationComboBox;
	private JIxdariaTextLabel userLabel;
	private JPanel usernamePanel;
	private JIxdariaTextLabel accountLabel;
	private JIxdariaTextField accountField;
	/**
	 * Puts the title at the top and a scroll pane in the centre. The scroll pane holds a
	 * GridBagLayout panel that centres a fixed-width panel, with the account section in its centre
	 * and the location section at its bottom, 15 pixels apart.
	 */
	private void createComponents()
	{
		this.titleLabel = new JSectionTitleLabel();
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
		this.usernamePanel = new JPanel();
		this.accountLabel = new JIxdariaTextLabel();
		this.accountField = new JIxdariaTextField();
		this.locationPanel = new JPanel();
		this.userLabel = new JIxdariaTextLabel();
		this.locationComboBox = new JIxdariaComboBox();
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		titleLabel.setForeground(sectionColor);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Location");
		add(titleLabel, BorderLayout.NORTH);
		
		// The 49-pixel empty top border pushes the form down below the title.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		scrollablePanel.setLayout(new GridBagLayout());
		
		fixedWidthPanel.setLayout(new BorderLayout(0, 15));
		
		usernamePanel.setOpaque(false);
		usernamePanel.setLayout(new BorderLayout(0, 4));

		accountLabel.setText("Office 365 account");
		usernamePanel.add(accountLabel, BorderLayout.NORTH);
		// Display only; its text comes from destination.getUserName in populateFields.
		accountField.setEditable(false);
		usernamePanel.add(accountField, BorderLayout.CENTER);
		fixedWidthPanel.add(usernamePanel, BorderLayout.CENTER);
		
		locationPanel.setOpaque(false);
		GridBagLayout locationPanelLayout = new GridBagLayout();
		locationPanelLayout.columnWidths = new int[] {0};
		// Row 1 is an empty 4-pixel spacer between the label in row 0 and the combo box in row 2.
		locationPanelLayout.rowHeights = new int[] {0,4,0};
		locationPanel.setLayout(locationPanelLayout);

		userLabel.setText("User");
		GridBagConstraints gbc_userLabel = new GridBagConstraints();
		gbc_userLabel.gridx = 0;
		gbc_userLabel.gridy = 0;
		gbc_userLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_userLabel.anchor = GridBagConstraints.FIRST_LINE_START;
		locationPanel.add(userLabel, gbc_userLabel);

		GridBagConstraints gbc_locationComboBox = new GridBagConstraints();
		gbc_locationComboBox.gridx = 0;
		gbc_locationComboBox.gridy = 2;
		gbc_locationComboBox.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_locationComboBox.weightx = 1;
		locationPanel.add(locationComboBox, gbc_locationComboBox);
		fixedWidthPanel.add(locationPanel, BorderLayout.SOUTH);

		GridBagConstraints gbc_fixedWidth = new GridBagConstraints();
		// Vertical fill with both weights at 1 lets the fixed-width panel grow in height while
		// keeping its own width. The default CENTER anchor centres it horizontally.
		gbc_fixedWidth.fill = GridBagConstraints.VERTICAL;
		gbc_fixedWidth.weightx = 1;
		gbc_fixedWidth.weighty = 1;
		scrollablePanel.add(fixedWidthPanel, gbc_fixedWidth);
		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}
}
