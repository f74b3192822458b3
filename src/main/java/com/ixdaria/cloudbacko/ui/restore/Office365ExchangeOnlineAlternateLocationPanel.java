/*
 * Swing panel for choosing the Exchange Online user to restore into when the restore goes to an
 * alternate location. It shows the destination's account name as read-only text and offers the
 * given location options in a combo box. The constructor rejects a missing restore option, a
 * missing destination or an empty location list, then builds the components, applies localized
 * labels and fills the fields in that order. applyToOption copies the destination and the chosen
 * user's value into the restore option's Exchange Online settings, or clears the alternate
 * settings for an original-location restore.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.Office365ExchangeOnlineSettings; // Office365ExchangeOnlineSettings = the built Exchange Online alternate info (Office365Settings: setFromDestination/setLocation)
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Office365ExchangeOnlineAlternateLocationPanel
    extends JPanel
    implements BackupSetAware
{

	private HasMainController owner = null;

	/**
	 * Applied to the title label's text color; setColor replaces it only with a non-null value.
	 */
	private Color color = defaultColor;

	private RestoreOption restoreOption = null;

	private Office365ExchangeOnlineDestination destination = null;

	private OptionItem[] locations = null;

	private TitleLabel titleLabel;

	private ContentPanel scrollContent;

	private ScrollPane scrollPane;

	private FixedWidthPanel contentPanel;

	private ComboField userCombo;

	private TextLabel userLabel;

	private JPanel userPanel;

	private TextLabel accountLabel;

	private JPanel accountPanel;

	private FileNameField accountField;

	public Office365ExchangeOnlineAlternateLocationPanel(HasMainController owner, Color color, RestoreOption restoreOption, Office365ExchangeOnlineDestination destination, OptionItem[] locations)
	{
		super();

		this.owner = owner;
		// Runs before the components exist, so at this point only the field changes and the title
		// picks up the color later in buildComponents.
		this.setColor(color);

		this.restoreOption = restoreOption;

		if (restoreOption == null)
			throw new RuntimeException("[JRestoreOffice365ExchangeOnlineAlternateLocationPanel] RestoreOption cannot be null.");

		this.destination = destination;

		if (destination == null)
			throw new RuntimeException("[JRestoreOffice365ExchangeOnlineAlternateLocationPanel] Office 365 destination cannot be null.");

		this.locations = locations;

		if (locations == null || locations.length <= 0)
			throw new RuntimeException("[JRestoreOffice365ExchangeOnlineAlternateLocationPanel] No location could be found.");

		init();
	}

	private void init()
	{
		try
		{
			// Components must exist before updateLabels and populateLocations touch them; an
			// exception here is printed and swallowed, which can leave the panel partly built.
			buildComponents();

			// Replaces the English placeholder texts set in buildComponents with localized
			// messages.
			updateLabels();

			populateLocations();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void updateLabels()
	{
		// The title is the ALTERNATE_ITEM message formatted with the localized LOCATION word.
		titleLabel.setText(ObxResources.resources.getMessage("ALTERNATE_ITEM", ObxResources.resources.getMessage("LOCATION")));

		accountLabel.setText(ObxResources.resources.getMessage("OFFICE365_ACCOUNT"));
		userLabel.setText(ObxResources.resources.getMessage("USER"));
	}

	private void populateLocations()
	{
		// The account field is display-only because buildComponents disabled its input.
		accountField.setValue(destination.getUserName());

		// A DefaultComboBoxModel built from a non-empty array selects its first element, so the
		// combo starts with the first location chosen.
		userCombo.setModel(new DefaultComboBoxModel<>(locations));
	}

	protected String getAlternateLocation()
		throws Exception
	{

		String alternateLocation = "";

		// When the user panel is hidden, the method skips validation and returns the empty string.
		if (userPanel.isVisible())
		{
			Object comboItem = userCombo.getSelectedItem();
			// The instanceof test also rules out null, so a selection that is not an OptionItem
			// leaves the location empty, and the check below then rejects it.
			if (comboItem != null && comboItem instanceof OptionItem)
			{
				alternateLocation = ((OptionItem) comboItem).getValue();
			}

			// Null, empty and the NO_ALTERNATE_DEST_FOUND marker are all rejected with a localized
			// invalid-location message, which propagates through applyToOption.
			if (alternateLocation == null || "".equals(alternateLocation) || "NO_ALTERNATE_DEST_FOUND".equals(alternateLocation))
			{
				throw new Exception(Messages.resources.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
			}
		}

		return alternateLocation;
	}

	public void applyToOption()
		throws Exception
	{
		RestoreLocation locationConfig = restoreOption.getLocationConfig();

		if (locationConfig.isAlternate()) // isAlternateLocation -> RestoreLocation.isAlternate
		{
			AlternateInfo alternateInfo = locationConfig.getAlternateInfo();

			// An existing Exchange Online settings object is reused; anything else is replaced and
			// attached before it is filled.
			if (!(alternateInfo instanceof Office365ExchangeOnlineSettings))
			{
				alternateInfo = new Office365ExchangeOnlineSettings();
				locationConfig.setAlternateInfo(alternateInfo);
			}

			Office365ExchangeOnlineSettings exchangeSettings = (Office365ExchangeOnlineSettings) alternateInfo;

			// The destination is copied before the location is read, so if validation throws, the
			// settings are already attached and carry the destination but not the new location.
			exchangeSettings.setFromDestination(destination);

			exchangeSettings.setLocation(getAlternateLocation());
		}
		else
		{
			// Restoring to the original location removes any alternate settings chosen earlier.
			locationConfig.setAlternateInfo(null);
		}
	}

	public void setColor(Color color)
	{
		if (color == null)
			return;

		this.color = color;

		if (titleLabel != null)
			titleLabel.setForeground(color);
	}

	private void buildComponents()
	{

		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		scrollContent = new ContentPanel();
		contentPanel = new FixedWidthPanel();

		accountPanel = new JPanel();
		accountLabel = new TextLabel();
		accountField = new FileNameField();
		userPanel = new JPanel();
		userLabel = new TextLabel();
		userCombo = new ComboField();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		titleLabel.setForeground(color);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Location");
		add(titleLabel, BorderLayout.NORTH);

		// The 49-pixel top gap pushes the scrolling content below the title; horizontal scrolling
		// is turned off, so content width is set by the fixed-width panel.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollContent.setLayout(new GridBagLayout());

		// The 15-pixel vertical gap separates the account block (center) from the user block
		// (south).
		contentPanel.setLayout(new BorderLayout(0, 15));

		accountPanel.setOpaque(false);
		accountPanel.setLayout(new BorderLayout(0, 4));

		accountLabel.setText("Office 365 account");
		accountPanel.add(accountLabel, BorderLayout.NORTH);

		accountField.setInputEnabled(false);
		accountPanel.add(accountField, BorderLayout.CENTER);

		contentPanel.add(accountPanel, BorderLayout.CENTER);

		userPanel.setOpaque(false);
		GridBagLayout userPanellayout = new GridBagLayout();
		// One column and three rows: the label goes in row 0, a fixed 4-pixel spacer fills row 1,
		// and the combo box goes in row 2.
		userPanellayout.columnWidths = new int[] { 0 };
		userPanellayout.rowHeights = new int[] { 0, 4, 0 };
		userPanel.setLayout(userPanellayout);

		userLabel.setText("User");
		GridBagConstraints lbl_c = new GridBagConstraints();
		lbl_c.gridx = 0;
		lbl_c.gridy = 0;
		lbl_c.fill = GridBagConstraints.HORIZONTAL;
		lbl_c.anchor = GridBagConstraints.FIRST_LINE_START;
		userPanel.add(userLabel, lbl_c);

		GridBagConstraints btn_c = new GridBagConstraints();
		btn_c.gridx = 0;
		btn_c.gridy = 2;
		btn_c.anchor = GridBagConstraints.FIRST_LINE_START;
		btn_c.weightx = 1.0;
		userPanel.add(userCombo, btn_c);

		contentPanel.add(userPanel, BorderLayout.SOUTH);

		GridBagConstraints c = new GridBagConstraints();
		// Both weights take up the spare space, so the content panel is centered horizontally and
		// stretched vertically rather than widened.
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 1.0;
		c.weighty = 1.0;
		scrollContent.add(contentPanel, c);

		scrollPane.setViewportView(scrollContent);

		add(scrollPane, BorderLayout.CENTER);

	}

}
