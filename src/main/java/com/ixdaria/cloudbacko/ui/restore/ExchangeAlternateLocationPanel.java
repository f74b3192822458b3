/*
 * Builds the Swing panel where a user picks the alternate target of an Exchange mail restore. It
 * shows the mail source's hosts as read-only fields and offers the available users in a combo box.
 * The constructor checks its inputs first, throwing RuntimeException when the option or source is
 * null or when the host or location list is empty, then builds, labels and fills the components in
 * that order. applyToRestoreOption is called afterwards: it reads the selection through
 * getAlternateLocation and stores it, with the mail source, in an ExchangeMailboxLocation on the
 * restore option's location config.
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
import com.ixdaria.backup.cmd.ExchangeMailboxLocation; // ExchangeMailAlternateInfo = built ExchangeMailboxLocation (the Exchange mail alternate info: mail source + location path; the wizard reads it the same way)
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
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

public class ExchangeAlternateLocationPanel extends JPanel implements BackupSetAware {

	private HasMainController parentPanel = null;

	/**
	 * Starts as DEFAULT_SECTION_COLOR and is replaced only by a non-null color given to
	 * setTitleColor; buildComponents applies it to the title label.
	 */
	private Color titleColor = DEFAULT_SECTION_COLOR;

	/**
	 * The constructor rejects null, so applyToRestoreOption can reach the option without a check.
	 */
	private RestoreOption restoreOption = null;

	/**
	 * Supplies the host list at construction and is stored in the ExchangeMailboxLocation when the
	 * choice is applied.
	 */
	private ExchangeServerMailSource exchangeSource = null;

	/**
	 * Holds at least one host, because a null or empty list aborts the constructor.
	 */
	private List<String> serverList = null;

	/**
	 * Choices for the user combo; the value of the chosen OptionItem becomes the restore path.
	 */
	private OptionItem[] locations = null;

	/**
	 * Grid with one read-only host field per row, starting with serverField in row 0.
	 */
	private JPanel serverListPanel;
	private TextLabel hostLabel;
	private JPanel hostPanel;
	private TitleLabel titleLabel;
	private ContentPanel contentPanel;
	private ScrollPane scrollPane;
	private FixedWidthPanel mainPanel;
	private FileNameField serverField;
	private ComboField userCombo;
	private TextLabel userLabel;
	/**
	 * Wraps the user label and combo; its visibility decides whether getAlternateLocation reads
	 * the combo at all.
	 */
	private JPanel userPanel;

	public ExchangeAlternateLocationPanel(HasMainController parentPanel, Color titleColor, RestoreOption restoreOption, ExchangeServerMailSource exchange_dest, OptionItem[] locations) {

		// Init parameters
		this.parentPanel = parentPanel;
		// Runs before buildComponents, so here it only stores the color because the title label
		// does not exist yet.
		setTitleColor(titleColor);
		this.restoreOption = restoreOption;
		if (this.restoreOption == null) {
			throw new RuntimeException("[JRestoreMSExchangeServerMailAlternateLocationPanel] RestoreOption cannot be null.");
		}
		this.exchangeSource = exchange_dest;
		if (this.exchangeSource == null) {
			throw new RuntimeException("[JRestoreMSExchangeServerMailAlternateLocationPanel] Exchange destination cannot be null.");
		}

		// Load server list
		this.serverList = this.exchangeSource.getServerList();
		// populateServers reads entry 0 without its own check, so this guard keeps that read in
		// range.
		if (this.serverList == null || this.serverList.size() <= 0) {
			throw new RuntimeException("[JRestoreMSExchangeServerMailAlternateLocationPanel] No host exists.");
		}

		// Load location list (available user list)
		this.locations = locations;
		// The combo model is built directly from this array, so it must hold at least one choice.
		if (this.locations == null || this.locations.length <= 0) {
			throw new RuntimeException("[JRestoreMSExchangeServerMailAlternateLocationPanel] No location could be found.");
		}

		// Build layout
		initLayout();
	}

	/**
	 * The order matters because labels and host rows need the components from buildComponents. An
	 * exception is printed and swallowed, so the constructor still returns even if the panel was
	 * only partly built.
	 */
	private void initLayout() {
		// Build components
		try {
			buildComponents();

			// Localize labels on the components
			updateLabels();

			// Populate servers and users to GUI components
			populateServers();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Public so the text can be localized again later. It overwrites the English placeholders from
	 * buildComponents, and the title is the ALTERNATE_ITEM message with the LOCATION message as
	 * its argument.
	 */
	public void updateLabels() {
		// Update Title
		this.titleLabel.setText(ObxResources.resources.getMessage("ALTERNATE_ITEM", ObxResources.resources.getMessage("LOCATION")));

		// Update "Host:" label
		String hostStr = Messages.MessageBundle.getMessage("HOST");
		this.hostLabel.setText(hostStr);

		// Update "User:" label
		this.userLabel.setText(ObxResources.resources.getMessage("USER"));
	}

	/**
	 * With three hosts, the first goes into serverField at row 0 and the other two get new fields
	 * at gridy 1 and 2.
	 */
	private void populateServers() {
		this.serverField.setFileName(this.serverList.get(0)); // Set the first entry
		for (int nextRow = 1; nextRow < this.serverList.size(); ++nextRow) { // Add more rows if needed

			FileNameField tempServerField = new FileNameField();
			tempServerField.setFileName(this.serverList.get(nextRow));
			tempServerField.setEditable(false);
			// The empty top border gives each added row a 10-pixel gap; row 0 has none.
			tempServerField.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

			// Layout the component
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = nextRow;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0D;
			this.serverListPanel.add(tempServerField, gridBagConstraints3);
		}

		// DefaultComboBoxModel selects the first item of a non-empty array, so the first location
		// starts out chosen.
		this.userCombo.setModel(new DefaultComboBoxModel<OptionItem>(this.locations));
	}

	/**
	 * Returns "" when userPanel is hidden. Otherwise it returns the selected OptionItem's value,
	 * and throws an exception with the localized INVALID_ALTERNATE_LOCATION_MSG text if that value
	 * is null, empty or the NO_ALTERNATE_DEST_FOUND marker.
	 */
	protected String getAlternateLocation() throws Exception {
		String alternateLocation = "";

		// Take the selected user as the destination
		if (this.userPanel.isVisible()) {
			Object selectedUser = this.userCombo.getSelectedItem();
			if (selectedUser != null && selectedUser instanceof OptionItem) {
				alternateLocation = ((OptionItem)selectedUser).getValue();
			}

			if (alternateLocation == null || "".equals(alternateLocation) || "NO_ALTERNATE_DEST_FOUND".equals(alternateLocation)) {
				throw new Exception(Messages.MessageBundle.getMessage("INVALID_ALTERNATE_LOCATION_MSG"));
			}
		}

		return alternateLocation;
	}

	/**
	 * Reuses the config's alternate info when it already is an ExchangeMailboxLocation. Any other
	 * type, or null, is replaced by a new one, which is stored back in the config before it is
	 * filled.
	 */
	public void applyToRestoreOption() throws Exception {

		AlternateInfo alternateInfo = this.restoreOption.getLocationConfig().getAlternateInfo();
		if (!(alternateInfo instanceof ExchangeMailboxLocation)) {
			alternateInfo = new ExchangeMailboxLocation();

			this.restoreOption.getLocationConfig().setAlternateInfo(alternateInfo);
		}

		ExchangeMailboxLocation info = (ExchangeMailboxLocation)alternateInfo;

		info.setMailSource(this.exchangeSource); // setExchangeSource = setMailSource
		// The mail source is set before getAlternateLocation runs, so a rejected selection throws
		// with the source already updated and the path unchanged.
		info.setPath(this.getAlternateLocation()); // setLocation = setPath (the location shown for the account)
	}

	/**
	 * A null color is ignored and the previous one kept; once the title label exists, the new
	 * color is applied at once.
	 */
	public void setTitleColor(Color titleColor) {
		if (titleColor == null) {
			return;
		}
		this.titleColor = titleColor;
		if (this.titleLabel != null) {
			this.titleLabel.setForeground(titleColor);
		}
	}

	/**
	 * Nesting: the title sits at NORTH and the scroll pane at CENTER of this panel. The scroll
	 * pane shows contentPanel, which holds mainPanel, and mainPanel places hostPanel (label above
	 * the host grid) over userPanel with a 15-pixel gap.
	 */
	private void buildComponents() {
		this.titleLabel = new TitleLabel();
		this.scrollPane = new ScrollPane();
		this.contentPanel = new ContentPanel();
		this.mainPanel = new FixedWidthPanel();
		this.hostPanel = new JPanel();
		this.hostLabel = new TextLabel();
		this.serverListPanel = new JPanel();
		this.serverField = new FileNameField();
		this.userPanel = new JPanel();
		this.userLabel = new TextLabel();
		this.userCombo = new ComboField();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		// Title
		this.titleLabel.setForeground(this.titleColor);
		this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// English placeholder that updateLabels replaces with the localized title.
		this.titleLabel.setText("Alternate Location");
		this.add(this.titleLabel, BorderLayout.NORTH);

		// ScrollPane
		this.scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		// Only vertical scrolling is offered; content wider than the viewport cannot be scrolled
		// sideways.
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// ContentPanel
		this.contentPanel.setLayout(new GridBagLayout());

		// MainPanel
		this.mainPanel.setLayout(new BorderLayout(0, 15));

		// ServerPanel
		this.hostPanel.setOpaque(false);
		this.hostPanel.setLayout(new BorderLayout(0, 4));
		// ServerPanel - HostLabel
		this.hostLabel.setText("Host");
		this.hostPanel.add(this.hostLabel, BorderLayout.NORTH);
		// ServerPanel - Host Panel
		this.serverListPanel.setOpaque(false);
		this.serverListPanel.setLayout(new GridBagLayout());
		// Set ServerPanel - Host Panel - serverField
		this.serverField.setEditable(false);
		// Row 0 of the host grid; populateServers adds later rows with the same settings at higher
		// gridy values.
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints3.weightx = 1.0D;
		gridBagConstraints3.weighty = 1.0D;
		this.serverListPanel.add(this.serverField, gridBagConstraints3);
		this.hostPanel.add(this.serverListPanel, BorderLayout.CENTER);
		this.mainPanel.add(this.hostPanel, BorderLayout.NORTH);

		// UserPanel - userPanel, lays out userLabel & userCombo
		this.userPanel.setOpaque(false);
		GridBagLayout userPanelGridBagLayout = new GridBagLayout();
		userPanelGridBagLayout.columnWidths = new int[] { 0 };
		// Row 1 is a 4-pixel spacer between the label in row 0 and the combo in row 2.
		userPanelGridBagLayout.rowHeights = new int[] { 0, 4, 0 };
		this.userPanel.setLayout(userPanelGridBagLayout);
		// UserPanel - userPanel - userLabel
		this.userLabel.setText("User");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		this.userPanel.add(this.userLabel, gridBagConstraints);
		// UserPanel - userPanel - userCombo
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		this.userPanel.add(this.userCombo, gridBagConstraints);
		this.mainPanel.add(this.userPanel, BorderLayout.CENTER);

		// Add MainPanel into ContentPanel
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		// Fill VERTICAL with the default CENTER anchor stretches mainPanel in height but keeps its
		// own width, centered horizontally.
		gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
		this.contentPanel.add(this.mainPanel, gridBagConstraints2);

		// Add ContentPanel into ScrollPane
		this.scrollPane.setViewportView(this.contentPanel);

		// Add ScrollPane into the main panel
		this.add(this.scrollPane, BorderLayout.CENTER);
	}

}
