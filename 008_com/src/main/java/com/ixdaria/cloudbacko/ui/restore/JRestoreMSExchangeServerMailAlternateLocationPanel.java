/*
 * A Swing panel for choosing where Exchange mail goes when it is restored to an alternate
 * location: it shows the source's hosts read-only and offers the given locations in a combo box.
 * The constructor rejects missing inputs, then builds the components, applies localized labels and
 * fills the host rows and combo, in that order, because the later steps use fields the first
 * creates. applyLocation later writes the mail source and the chosen location into the restore
 * settings held by the shared RestoreOption.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ExchangeAlternateLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreMSExchangeServerMailAlternateLocationPanel extends JPanel implements RestorePanel
{
	private MessageDisplay parentPanel = null;
	/**
	 * Used when createComponents colors the title; setSectionColor replaces it only with a
	 * non-null color.
	 */
	private Color sectionColor = RESTORE_SECTION_COLOR;
	private RestoreOption restoreOption = null;
	private ExchangeServerMailSource mailSource = null;
	/**
	 * Taken once from the mail source in the constructor; populateHosts relies on it holding at
	 * least one entry.
	 */
	private List<String> serverList = null;
	private BackupSetTypeOption[] alternateLocations = null;
	
	private JPanel jAllHostContentPanel;
	private JIxdariaTextLabel hostLabel;
	private JPanel jAllHostPanel;
	private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	private JIxdariaTextField hostField;
	private JIxdariaComboBox locationCombo;
	private JIxdariaTextLabel userLabel;
	private JPanel jLocationPanel;

	/**
	 * Each check throws a RuntimeException before any component is created, so a failed panel
	 * never gets built. setSectionColor runs here before createComponents, so sectionTitleLabel is
	 * still null and only the color field is stored.
	 */
	public JRestoreMSExchangeServerMailAlternateLocationPanel(MessageDisplay parentPanel, Color sectionColor, RestoreOption restoreOption, ExchangeServerMailSource mailSource, BackupSetTypeOption[] alternateLocations)
	{
		super();
		this.parentPanel = parentPanel;
		this.setSectionColor(sectionColor);

		this.restoreOption = restoreOption;
		if (this.restoreOption == null)
		{
			throw new RuntimeException("[JRestoreMSExchangeServerMailAlternateLocationPanel] RestoreOption cannot be null.");
		}
		
		this.mailSource = mailSource;
		if (this.mailSource == null)
		{
			throw new RuntimeException("[JRestoreMSExchangeServerMailAlternateLocationPanel] Exchange destination cannot be null.");
		}
		
		this.serverList = mailSource.getServerList();
		if (this.serverList == null || this.serverList.size() <= 0)
		{
			throw new RuntimeException("[JRestoreMSExchangeServerMailAlternateLocationPanel] No host exists.");
		}
		
		this.alternateLocations = alternateLocations;
		if (this.alternateLocations == null || this.alternateLocations.length <= 0)
		{
			throw new RuntimeException("[JRestoreMSExchangeServerMailAlternateLocationPanel] No location could be found.");
		}
		
		initUi();
	}

	private void initUi()
	{
		// Any exception from building or filling the panel is printed and swallowed, so the
		// constructor still returns normally.
		try
		{
			createComponents();

			refreshLabels();
			
			populateHosts();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void refreshLabels()
	{
		// The LOCATION text is passed into the ALTERNATE_ITEM message. The result replaces the
		// fixed English placeholder set in createComponents, as do the host and user labels below.
		sectionTitleLabel.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("ALTERNATE_ITEM", com.ixdaria.obx.core.CoreMessages.Messages.getMessage("LOCATION")));

		final String hostStr = Messages.RESOURCE.getMessage("HOST");
		hostLabel.setText(hostStr);
		
		final String userStr = com.ixdaria.obx.core.CoreMessages.Messages.getMessage("USER");
		userLabel.setText(userStr);
	}
	
	private void populateHosts()
	{
		// Row 0 reuses the field built in createComponents. With three servers, the first goes
		// there, and the loop adds new fields at gridy 1 and 2.
		hostField.setText3(this.serverList.get(0));
		
		// The first host uses the pre-built field; each further host gets its own read-only field
		for (int i = 1; i < this.serverList.size(); i++) 
		{
			JIxdariaTextField allHostField = new JIxdariaTextField();
			allHostField.setText3(this.serverList.get(i));
			allHostField.setEditable2(false);
			// The 10-pixel top padding keeps each added host row apart from the one above; the row
			// 0 field has no such border.
			allHostField.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
				
			GridBagConstraints gbc_allHostField = new GridBagConstraints();
			gbc_allHostField.gridx = 0;
			gbc_allHostField.gridy = i;
			gbc_allHostField.fill = GridBagConstraints.HORIZONTAL;
			gbc_allHostField.anchor = GridBagConstraints.FIRST_LINE_START;
			gbc_allHostField.weightx = 1.0;
			gbc_allHostField.weighty = 1.0;
			jAllHostContentPanel.add(allHostField, gbc_allHostField);
		}

		// Wraps the validated array directly. A DefaultComboBoxModel built from a non-empty array
		// starts with its first entry selected.
		locationCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(this.alternateLocations));
	}
	
	/**
	 * Returns an empty string when the location panel is hidden. Otherwise the selected item must
	 * be a BackupSetTypeOption whose value is non-null, non-empty and not the
	 * NO_ALTERNATE_DEST_FOUND marker, or an Exception carrying the localized invalid-location
	 * message is thrown.
	 */
	protected String getSelectedLocation() throws Exception
	{
		String location = "";
		if(jLocationPanel.isVisible())
		{
			Object selectedItem = locationCombo.getSelectedItem();
			if (selectedItem != null && selectedItem instanceof BackupSetTypeOption)
			{
				location = ((BackupSetTypeOption)selectedItem).getValue();
			}
				
			if(location == null || "".equals(location)
			|| "NO_ALTERNATE_DEST_FOUND".equals(location))
			{
				throw new Exception(Messages.RESOURCE.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
			}
		}
		
		return location;
	}

	/**
	 * An existing ExchangeAlternateLocation is reused, so its other settings stay as they are; any
	 * other kind of file restore option is replaced. The mail source is set before the location is
	 * read, so if getSelectedLocation throws, the settings already hold the
	 * ExchangeAlternateLocation and its mail source.
	 */
	public void applyLocation() throws Exception
	{
		FileRestoreOption fileRestoreOption = this.restoreOption.getRestoreSettings().getFileRestoreOption();
		if (!(fileRestoreOption instanceof ExchangeAlternateLocation))
		{
			fileRestoreOption = new ExchangeAlternateLocation();
			this.restoreOption.getRestoreSettings().setFileRestoreOption(fileRestoreOption);
		}
		
		ExchangeAlternateLocation eaLoc = (ExchangeAlternateLocation)fileRestoreOption;
		eaLoc.setMailSource(this.mailSource);
		eaLoc.setAlternateDestination(this.getSelectedLocation());
	}
	
	/**
	 * A null color is ignored. The title is recolored only once it exists; before that,
	 * createComponents applies the stored color.
	 */
	public void setSectionColor(Color sectionColor)
	{
		if(sectionColor == null) return;
		
		this.sectionColor = sectionColor;
		
		if(this.sectionTitleLabel != null)
		{
			this.sectionTitleLabel.setForeground(sectionColor);
		}
	}
	
	/**
	 * Builds the tree: the title sits north and the scroll pane center. Inside the scroll pane,
	 * scrollablePanel centers fixedWidthPanel, which holds the host block on top and the
	 * user/location block below with a 15-pixel gap.
	 */
	private void createComponents()
	{
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jAllHostPanel = new JPanel();
		hostLabel = new JIxdariaTextLabel();
		jAllHostContentPanel = new JPanel();
		hostField = new JIxdariaTextField();
		jLocationPanel = new JPanel();
		userLabel = new JIxdariaTextLabel();
		locationCombo = new JIxdariaComboBox();

		setOpaque(false);
		setLayout(new BorderLayout());

		sectionTitleLabel.setForeground(sectionColor);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Alternate Location");
		add(sectionTitleLabel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		// With no horizontal scroll bar, content wider than the view is not scrollable sideways.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setLayout(new BorderLayout(0, 15));

		jAllHostPanel.setOpaque(false);
		jAllHostPanel.setLayout(new BorderLayout(0, 4));

		hostLabel.setText("Host");
		jAllHostPanel.add(hostLabel, BorderLayout.NORTH);

		jAllHostContentPanel.setOpaque(false);
		// A GridBagLayout here lets populateHosts stack further host fields one per gridy row
		// under hostField.
		jAllHostContentPanel.setLayout(new GridBagLayout());

		hostField.setEditable2(false);
			
		GridBagConstraints gbc_allHostField = new GridBagConstraints();
		gbc_allHostField.gridx = 0;
		gbc_allHostField.gridy = 0;
		gbc_allHostField.fill = GridBagConstraints.HORIZONTAL;
		gbc_allHostField.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_allHostField.weightx = 1.0;
		gbc_allHostField.weighty = 1.0;
		jAllHostContentPanel.add(hostField, gbc_allHostField);

		jAllHostPanel.add(jAllHostContentPanel, BorderLayout.CENTER);

		fixedWidthPanel.add(jAllHostPanel, BorderLayout.NORTH);
		
		// Start of User/Location panel
		{
			jLocationPanel.setOpaque(false);
			GridBagLayout jSelectAllPanelLayout = new GridBagLayout();
			jSelectAllPanelLayout.columnWidths = new int[]{0};
			// Row 1 is an empty 4-pixel spacer between the label in row 0 and the combo in row 2.
			jSelectAllPanelLayout.rowHeights = new int []{0, 4, 0};
			jLocationPanel.setLayout(jSelectAllPanelLayout);

			userLabel.setText("User");
			GridBagConstraints gbc_jUserLabel = new GridBagConstraints();
			gbc_jUserLabel.gridx = 0;
			gbc_jUserLabel.gridy = 0;
			gbc_jUserLabel.fill = GridBagConstraints.HORIZONTAL;
			gbc_jUserLabel.anchor = GridBagConstraints.FIRST_LINE_START;
			jLocationPanel.add(userLabel, gbc_jUserLabel);
				
			GridBagConstraints gbc_jLocationCombo = new GridBagConstraints();
			gbc_jLocationCombo.gridx = 0;
			gbc_jLocationCombo.gridy = 2;
			gbc_jLocationCombo.anchor = GridBagConstraints.FIRST_LINE_START;
			gbc_jLocationCombo.weightx = 1.0;
			// Without a fill, the combo keeps its preferred width and is pinned to the left by
			// FIRST_LINE_START.
			jLocationPanel.add(locationCombo, gbc_jLocationCombo);

			fixedWidthPanel.add(jLocationPanel, BorderLayout.CENTER);
		}
		
		GridBagConstraints gbc_fixedWidthPanel = new GridBagConstraints();
		// Vertical fill only: fixedWidthPanel stretches to the available height, but its width is
		// not stretched by this layout.
		gbc_fixedWidthPanel.fill = GridBagConstraints.VERTICAL;
		gbc_fixedWidthPanel.weightx = 1.0;
		gbc_fixedWidthPanel.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gbc_fixedWidthPanel);

		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}
}
