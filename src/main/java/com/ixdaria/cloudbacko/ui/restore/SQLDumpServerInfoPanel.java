/*
 * Builds the restore form that collects a database server's host type, region, host, port,
 * credentials and an optional path, then hands those values to a restore location. Construction
 * runs buildUi, layoutPathSelector, updateLabels and loadSavedHost in that order. The host-type
 * and region combo listeners then call back into updateHostTypeVisibility and updateRegionSuffix,
 * which show, hide and relabel rows. The host field and the suffix label share one row, and
 * getHostAddress joins them only while the suffix is visible. validateInput checks the fields,
 * feeds them through applySettings and probes for a restore executable; if none is found, it
 * reveals the path row.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.backup.file.NoSuitableExecutableException;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.SqlDumpPathChooser;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.CheckBox;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.PasswordField;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.backup.cmd.AbstractDatabaseRename;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr; // AbstractSQLDumpBackupMgr.HostType = its nested enum HostType
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.RestoreFileInfo2;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Subclasses supply the path chooser through createPathSelector and a fresh restore location
 * through createRestoreLocation; the widget tree and all the behaviour are defined here.
 */
public abstract class SQLDumpServerInfoPanel extends JPanel implements BackupSetAware
{
	protected RestoreOption restoreOption = null;

	private SqlDumpPathChooser pathSelector;

	private OptionItem[] regions = null;
	private OptionItem[] hostTypeOptions = null;
	/**
	 * Set when validateInput finds no suitable restore executable and never cleared in this class,
	 * so from then on updateLayout keeps the path row visible for every host type.
	 */
	private boolean backupFileError = false;

	/**
	 * Widest preferred size seen so far among the form's labels; it only grows, so the label
	 * column never narrows after a relabel.
	 */
	private Dimension maxPreferredSize = null;

	private ContentPanel gridPanel;

	private ScrollPane scrollPane;

	private JPanel checksumPanel;

	private FixedWidthPanel contentPanel;

	private JPanel formPanel;

	private ComboField hostTypeCombo;

	private TextLabel hostTypeLabel;

	private TitleLabel titleLabel;

	private TextLabel usernameLabel;

	private FileNameField usernameField;

	private CheckBox checksumCheckBox;

	private TextLabel portLabel;

	private FileNameField portField;

	private TextLabel hostLabel;

	private FileNameField hostField;

	private TextLabel pathLabel;

	private TextLabel regionLabel;

	private ComboField regionCombo;

	private TextLabel urlSuffixLabel;

	private JPanel hostPanel;

	private TextLabel passwordLabel;

	private PasswordField passwordField;

	public SQLDumpServerInfoPanel(RestoreOption pRestoreOption)
	{
		restoreOption = pRestoreOption;

		// A null option, or a location config that is not an AbstractDatabaseRename, throws
		// RuntimeException before any widget is built.
		if (pRestoreOption == null)
		{
			throw new RuntimeException("[JRestoreSQLDumpServerInfoPanel] RestoreOption cannot be null.");
		}

		if (!(pRestoreOption.getLocationConfig() instanceof AbstractDatabaseRename))
		{
			throw new RuntimeException("[JRestoreSQLDumpServerInfoPanel] RestoreLocation must be RestoreLocation.SQLDump.");
		}

		init();
	}

	/**
	 * Order matters. buildUi creates the fields the later steps touch, and layoutPathSelector
	 * creates pathSelector, which updateLabels reads. The combo models must also exist before
	 * loadSavedHost picks indexes. Any exception is printed and swallowed, so construction still
	 * completes.
	 */
	private void init()
	{
		try
		{
			buildUi();
			layoutPathSelector();
			updateLabels();
			loadSavedHost();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Places the subclass's chooser in row 12 beside pathLabel, spanning two columns, before the
	 * combos are filled, because a host-type selection event leads to updateHostTypeVisibility,
	 * which reads pathSelector.
	 */
	private void layoutPathSelector()
	{
		pathSelector  = createPathSelector();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx       = 2;
		gridBagConstraints1.gridy       = 12;
		gridBagConstraints1.gridwidth   = 2;
		gridBagConstraints1.fill        = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor      = GridBagConstraints.LINE_START;
		gridBagConstraints1.weightx     = 1.0;
		formPanel.add(pathSelector, gridBagConstraints1);

		initHostTypeOptions();
		initRegions();
	}

	/**
	 * Replaces the placeholder texts from buildUi with resource messages; the path label's message
	 * takes the chooser's initialize() result as its argument.
	 */
	public void updateLabels()
	{
		titleLabel.setText(Messages.bundle.getMessage("SERVER_INFO"));
		hostTypeLabel.setText(ObxResources.resources.getMessage("HOST_TYPE"));
		hostLabel.setText    (ObxResources.resources.getMessage("HOST"));
		portLabel.setText    (ObxResources.resources.getMessage("PORT"));
		usernameLabel.setText(ObxResources.resources.getMessage("LOGIN_ID"));
		passwordLabel.setText(ObxResources.resources.getMessage("PASSWORD"));
		pathLabel.setText    (ObxResources.resources.getMessage("PATH_TO_FILE", pathSelector.initialize()));
		checksumCheckBox.setText(Messages.bundle.getMessage("RESTORE_VERIFY_DELTA_FILE_CHECKSUM"));
	}

	/**
	 * Picks the SQL part of the saved source settings; a null argument yields null, and
	 * loadSavedHost then leaves the form at its defaults.
	 */
	protected RestoreFileInfo2 getRestoreFileInfo(RestoreSourceSettings pSrcSetting)
	{
		if (pSrcSetting == null)
		{
			return null;
		}

		return pSrcSetting.getSqlSettings();
	}

	protected abstract SqlDumpPathChooser createPathSelector();

	protected abstract AbstractDatabaseRename createRestoreLocation();

	/**
	 * Restores a previous entry from the restore set's source settings and does nothing when there
	 * is none. Host, region and fixed suffix come from resolveSavedHost as a map keyed "host",
	 * "region" and "fixed-url-suffix", and each is applied only when present.
	 */
	private void loadSavedHost()
	{
		String backupSetType = restoreOption.getBackupSet().getType();
		RestoreFileInfo2 sqlInfo = getRestoreFileInfo(restoreOption.getRestoreSet().getSourceSettings());
		if (sqlInfo != null)
		{
			// Copies four values of the saved info into the port, username, password and path
			// controls.
			portField    .setFieldText(sqlInfo.getFileType());
			usernameField.setFieldText(sqlInfo.getFileVersion());
			passwordField.setPasswordText(sqlInfo.getHostName());
			pathSelector .setPath(sqlInfo.getDomain());

			String fileName   = sqlInfo.getFileName();
			String sourcePath = sqlInfo.getSourcePath();
			Map savedHostInfo = AbstractSQLDumpBackupMgr.HostType.resolveSavedHost(backupSetType, sourcePath, fileName);
			String host = (String) savedHostInfo.get("host");
			if (host != null)
			{
				hostField.setFieldText(host);
			}
			String region = (String) savedHostInfo.get("region");
			if (region != null)
			{
				// Selecting the region rebuilds the suffix label through updateRegionSuffix; a
				// saved fixed suffix below then overwrites that text.
				regionCombo.setSelectedIndex(OptionItem.indexOf(regions, region));
				updateRegionSuffix();
			}
			String urlSuffix = (String) savedHostInfo.get("fixed-url-suffix");
			if (urlSuffix != null)
			{
				// Example: region "r1" with saved suffix ".x.com" gives the label ".r1.x.com";
				// with an empty region the suffix is used as is.
				if (region != null && !"".equals(region))
				{
					urlSuffix = "." + region + urlSuffix;
				}
				urlSuffixLabel.setText(urlSuffix);
			}

			// The saved source path is matched against the host-type keys.
			// updateHostTypeVisibility then reshows the rows for that type and, for cloud types
			// with a non-empty fixed suffix, rewrites the suffix text again.
			int hostTypeIndex = OptionItem.indexOf(hostTypeOptions, sourcePath);
			hostTypeCombo.setSelectedIndex(hostTypeIndex);
			updateHostTypeVisibility();
		}
	}

	/**
	 * Maps the selected item's key to a HostType; with no OptionItem selected, the key passed is
	 * empty. The visibility and layout methods treat a null result as SELF_HOSTED.
	 */
	public AbstractSQLDumpBackupMgr.HostType getHostType()
	{
		Object selectedHostType = hostTypeCombo.getSelectedItem();
		String hostTypeId = selectedHostType instanceof OptionItem ? ((OptionItem) selectedHostType).getKey() : "";
		return AbstractSQLDumpBackupMgr.HostType.getInstance(hostTypeId);
	}

	/**
	 * Hides every type-specific row first, then shows only what the current type needs: the region
	 * row plus the suffix for AMAZON, the suffix alone for AZURE, and the path row for
	 * SELF_HOSTED.
	 */
	private void updateHostTypeVisibility()
	{
		String backupSetType = restoreOption.getBackupSet().getType();
		regionLabel      .setVisible(false);
		regionCombo      .setVisible(false);
		urlSuffixLabel   .setVisible(false);
		pathLabel        .setVisible(false);
		pathSelector     .setVisible(false);

		AbstractSQLDumpBackupMgr.HostType hostType = getHostType();
		if (hostType == null)
		{
			hostType = AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED;
		}

		if (AbstractSQLDumpBackupMgr.HostType.AMAZON == hostType)
		{
			regionLabel.setVisible(true);
			regionCombo.setVisible(true);

			Object selectedRegion = regionCombo.getSelectedItem();
			String region = selectedRegion instanceof OptionItem ? ((OptionItem) selectedRegion).getKey() : "";

			urlSuffixLabel.setVisible(true);
			// The region goes in front of the fixed suffix, e.g. region "r1" with ".x.com" shows
			// ".r1.x.com"; an empty fixed suffix leaves the label's old text.
			String fixedUrlSuffix = hostType.getFixedUrlSuffix(backupSetType);
			if (fixedUrlSuffix != null && !"".equals(fixedUrlSuffix))
			{
				fixedUrlSuffix = "." + region + fixedUrlSuffix;
				urlSuffixLabel.setText(fixedUrlSuffix);
			}
		}
		else if (AbstractSQLDumpBackupMgr.HostType.AZURE == hostType)
		{
			urlSuffixLabel.setVisible(true);
			String fixedUrlSuffix = hostType.getFixedUrlSuffix(backupSetType);
			if (fixedUrlSuffix != null && !"".equals(fixedUrlSuffix))
			{
				urlSuffixLabel.setText(fixedUrlSuffix);
			}
		}
		else if (AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED == hostType)
		{
			pathLabel   .setVisible(true);
			pathSelector.setVisible(true);
		}

		// updateLayout may show the path row again after it was hidden above.
		updateLayout();

		// Refresh Host Field Size
		hostField.setFieldWidth(urlSuffixLabel.isVisible() ? 300 : 400);
		// The host field narrows from 400 to 300 while the suffix label shares its row, and
		// invalidate marks it for the next layout pass.
		hostField.invalidate();
	}

	/**
	 * Relabels the path row and, for SELF_HOSTED, marks it optional by wrapping the text with the
	 * optional tag through BS_GENERAL_MSG. The row is shown whenever a path has been entered or
	 * validateInput has failed to find an executable.
	 */
	private void updateLayout()
	{
		AbstractSQLDumpBackupMgr.HostType hostType = getHostType();
		if (hostType == null)
		{
			hostType = AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED;
		}

		String path = pathSelector.getPath();
		boolean hasPath = path != null && !path.isEmpty();

		String pathText = Messages.bundle.getMessage("PATH_TO_FILE", pathSelector.initialize());
		if (AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED == hostType)
		{
			pathText = ObxResources.resources.getMessage("BS_GENERAL_MSG", "(" + ObxResources.resources.getMessage("OPTIONAL_TAG"  ) + ")", pathText);
		}
		pathLabel.setText(pathText);
		if (backupFileError || hasPath)
		{
			pathLabel   .setVisible(true);
			pathSelector.setVisible(true);
		}

		// update label width
		applyMaxPreferredSize(pathLabel);
		applyMaxPreferredSize(hostTypeLabel);
		applyMaxPreferredSize(regionLabel);
		applyMaxPreferredSize(hostLabel);
		applyMaxPreferredSize(portLabel);
		applyMaxPreferredSize(usernameLabel);
		applyMaxPreferredSize(passwordLabel);

		// Column 0 takes the width of its widest component, so forcing the first label to the
		// widest label's size sets the label column's width. Hidden labels still count, so the
		// width holds steady as rows appear and disappear.
		hostTypeLabel.setPreferredSize(maxPreferredSize);
		hostTypeLabel.setMinimumSize(maxPreferredSize);
	}

	/**
	 * Replaces the stored size only when this label is strictly wider; on a tie the earlier size
	 * stays.
	 */
	private void applyMaxPreferredSize(Component pLabel)
	{
		Dimension preferredSize = pLabel.getPreferredSize();
		if (maxPreferredSize == null || preferredSize.getWidth() > maxPreferredSize.getWidth())
		{
			maxPreferredSize = preferredSize;
		}
	}

	/**
	 * Builds the suffix from AMAZON's fixed suffix whatever type is selected, prefixing "." and
	 * the region key when a region is chosen. Both controls are shown again at the end, so after
	 * this call the suffix label is visible even if it was hidden before.
	 */
	private void updateRegionSuffix()
	{
		Object selectedRegion = regionCombo.getSelectedItem();
		String region = selectedRegion instanceof OptionItem ? ((OptionItem) selectedRegion).getKey() : "";

		hostField     .setVisible(false);
		urlSuffixLabel.setVisible(false);

		String fixedUrlSuffix = AbstractSQLDumpBackupMgr.HostType.AMAZON.getFixedUrlSuffix(restoreOption.getBackupSet().getType());
		if (region != null && !"".equals(region))
		{
			fixedUrlSuffix = "." + region + fixedUrlSuffix;
		}
		urlSuffixLabel.setText(fixedUrlSuffix);

		hostField     .setVisible(true);
		urlSuffixLabel.setVisible(true);
	}

	/**
	 * Joins the trimmed host text and the trimmed suffix, e.g. "db1" and ".r1.x.com" give
	 * "db1.r1.x.com"; once updateHostTypeVisibility has hidden the suffix for SELF_HOSTED, only
	 * "db1" is returned.
	 */
	public String getHostAddress()
	{
		return hostField.getFieldText().trim() + (urlSuffixLabel.isVisible() ? urlSuffixLabel.getText().trim() : "");
	}

	/**
	 * Each getter trims its control's text, so whitespace-only input counts as blank in
	 * validateInput.
	 */
	public String getPort()
	{
		return portField.getFieldText().trim();
	}

	public String getUsername()
	{
		return usernameField.getFieldText().trim();
	}

	public String getPassword()
	{
		return passwordField.getPasswordText().trim();
	}

	public String getPath()
	{
		return pathSelector.getPath().trim();
	}

	/**
	 * Checks host, port, username and password in that order and throws on the first blank one. It
	 * then builds a new restore location from the current fields and asks a backup manager for the
	 * restore executable of its schema. If none is found, it sets backupFileError and relays out
	 * the form so the path row appears, then rethrows.
	 */
	public void validateInput() throws Exception
	{
		if (getHostAddress().isEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
		}
		if (getPort().isEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
		}
		if (getUsername().isEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("USERNAME")));
		}
		if (getPassword().isEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("PASSWORD_CANNOT_BE_LEFT_BLANK"));
		}

		AbstractDatabaseRename restoreLocation = createRestoreLocation();
		applySettings(restoreLocation);

		String backupTempDir = restoreOption.restoreSet.getCacheDir().getAbsolutePath();
		SqlDumpBackupMgr backupMgr = null;
		try
		{
			// The manager works in the restore set's cache directory, and the finally block closes
			// it whether the probe succeeds or throws.
			backupMgr = restoreLocation.createBackup(restoreOption.restoreSet, backupTempDir, null);
			backupMgr.getRestoreExecutable(restoreLocation.getSchemaName());
		}
		catch (NoSuitableExecutableException nseEx)
		{
			backupFileError = true;
			updateLayout();
			throw nseEx;
		}
		finally
		{
			if (backupMgr != null)
			{
				backupMgr.close();
			}
		}
	}

	public void applySettings(AbstractDatabaseRename pSettings)
	{
		// Passes the type name, the joined host address, port, credentials and path, with null as
		// the last argument.
		pSettings.setConnectionInfo(getHostType().name(), getHostAddress(), getPort(), getUsername(), getPassword(), getPath(), null);
	}

	public ProfileOptions getRestoreProfile()
	{
		// The checksum box, which starts checked, is the only user choice passed on; the other
		// three flags are fixed.
		boolean verifyBlockChecksum = checksumCheckBox.isSelected();
		return RestoreSelectLocationPanel.buildRestoreOptions(restoreOption.getBackupSet(), false, true, false, verifyBlockChecksum);
	}

	public void setTitleColor(Color pColor)
	{
		// A null colour is ignored and the title keeps its current colour.
		if (pColor == null)
		{
			return;
		}
		titleLabel.setForeground(pColor);
	}

	private void initHostTypeOptions()
	{
		BackupSet bkpSet = this.restoreOption.getBackupSet();
		// Host-type options depend on the backup set's locale and type; the first one stays
		// selected until loadSavedHost picks another.
		hostTypeOptions = AbstractSQLDumpBackupMgr.HostType.getHostTypeOption(bkpSet.getProjectInfo().getLocale(), bkpSet.getType());
		hostTypeCombo.setModel(new DefaultComboBoxModel<OptionItem>(hostTypeOptions));
		hostTypeCombo.setSelectedIndex(0);
	}

	private void initRegions()
	{
		// Region choices come from the locale's location list, with the first entry selected;
		// their keys are what the suffix builders put after the dot.
		this.regions = DestinationHandler.getLocationOptions(restoreOption.getBackupSet().getProjectInfo().getLocale());
		regionCombo.setModel(new DefaultComboBoxModel<OptionItem>(regions));
		regionCombo.setSelectedIndex(0);
	}

	/**
	 * Creates and wires every widget except pathSelector, which the subclass supplies later. Texts
	 * set here are placeholders that updateLabels replaces.
	 */
	private void buildUi()
	{
		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		gridPanel = new ContentPanel();
		contentPanel = new FixedWidthPanel();
		formPanel = new JPanel();
		hostTypeLabel = new TextLabel();
		hostTypeCombo = new ComboField();
		regionLabel = new TextLabel();
		regionCombo = new ComboField();
		hostLabel = new TextLabel();
		hostPanel = new JPanel();
		hostField = new FileNameField(true);
		urlSuffixLabel = new TextLabel();
		portLabel = new TextLabel();
		portField = new FileNameField(true);
		usernameLabel = new TextLabel();
		usernameField = new FileNameField(true);
		passwordLabel = new TextLabel();
		passwordField = new PasswordField(true);
		pathLabel = new TextLabel();
		checksumPanel = new JPanel();
		checksumCheckBox = new CheckBox();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(TITLE_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Server Info");
		add(titleLabel, BorderLayout.NORTH);

		// Leaves a 49-pixel top gap below the title; horizontal scrolling is off, so the form has
		// to fit the available width.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		gridPanel.setLayout(new GridBagLayout());

		contentPanel.setLayout(new BorderLayout(0, 10));

		formPanel.setOpaque(false);

		GridBagLayout formPanelLayout = new GridBagLayout();
		// Column 0 holds the labels and column 2 the fields, with a 5-pixel spacer column between
		// them. Even rows 0 to 12 hold host type, region, host, port, username, password and path;
		// odd rows are 5-pixel gaps.
		formPanelLayout.columnWidths = new int[]{0, 5, 0};
		formPanelLayout.rowHeights = new int[]{0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
		formPanel.setLayout(formPanelLayout);

		hostTypeLabel.setText("Host type");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints2.weighty = 1.0;
		formPanel.add(hostTypeLabel, gridBagConstraints2);

		hostTypeCombo.addItemListener(new HostTypeChangeListener(this));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 2;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints3.weightx = 1.0;
		formPanel.add(hostTypeCombo, gridBagConstraints3);

		regionLabel.setText("Region");
		GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
		gridBagConstraints32.gridx       = 0;
		gridBagConstraints32.gridy       = 2;
		gridBagConstraints32.fill        = GridBagConstraints.VERTICAL;
		gridBagConstraints32.anchor      = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints32.weighty     = 1.0;
		formPanel.add(regionLabel, gridBagConstraints32);

		// RegionChangeListener forwards each item event to onRegionChanged.
		regionCombo.addItemListener(new RegionChangeListener(this));
		GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
		gridBagConstraints33.gridx       = 2;
		gridBagConstraints33.gridy       = 2;
		gridBagConstraints33.fill        = GridBagConstraints.HORIZONTAL;
		gridBagConstraints33.anchor      = GridBagConstraints.LINE_START;
		gridBagConstraints33.weightx     = 1.0;
		formPanel.add(regionCombo, gridBagConstraints33);

		hostLabel.setText("Host");
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 4;
		gridBagConstraints4.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints4.anchor = GridBagConstraints.FIRST_LINE_START;
		formPanel.add(hostLabel, gridBagConstraints4);

		hostPanel.setOpaque(false);
		// The host field and the suffix share a BorderLayout with a 2-pixel gap, so the suffix
		// sits at the line end of the typed host.
		hostPanel.setLayout(new BorderLayout(2, 0));

		hostField.setFieldWidth(350);
		hostPanel.add(hostField, BorderLayout.CENTER);

		urlSuffixLabel.setText(".com");
		urlSuffixLabel.setToolTipText("");
		hostPanel.add(urlSuffixLabel, BorderLayout.LINE_END);

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.gridy = 4;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.anchor = GridBagConstraints.LINE_START;
		formPanel.add(hostPanel, gridBagConstraints5);

		portLabel.setText("Port");
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 6;
		gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints6.anchor = GridBagConstraints.FIRST_LINE_START;
		formPanel.add(portLabel, gridBagConstraints6);

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 6;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints7.weightx = 1.0;
		formPanel.add(portField, gridBagConstraints7);

		usernameLabel.setText("Username");
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 8;
		gridBagConstraints10.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints10.anchor = GridBagConstraints.FIRST_LINE_START;
		formPanel.add(usernameLabel, gridBagConstraints10);

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 2;
		gridBagConstraints11.gridy = 8;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints11.weightx = 1.0;
		formPanel.add(usernameField, gridBagConstraints11);

		passwordLabel.setText("Password");
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 10;
		gridBagConstraints8.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints8.anchor = GridBagConstraints.FIRST_LINE_START;
		formPanel.add(passwordLabel, gridBagConstraints8);

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 2;
		gridBagConstraints9.gridy = 10;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints9.weightx = 1.0;
		formPanel.add(passwordField, gridBagConstraints9);

		pathLabel.setText("Path to abcccccccccc");
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx       = 0;
		gridBagConstraints12.gridy       = 12;
		gridBagConstraints12.fill        = GridBagConstraints.VERTICAL;
		gridBagConstraints12.anchor      = GridBagConstraints.FIRST_LINE_START;
		formPanel.add(pathLabel, gridBagConstraints12);

		contentPanel.add(formPanel, BorderLayout.CENTER);

		checksumPanel.setOpaque(false);
		checksumPanel.setLayout(new BorderLayout(0, 3));

		// Checksum verification is on by default; only getRestoreProfile reads its state.
		checksumCheckBox.setSelected(true);
		checksumCheckBox.setText("Verify checksum of in-file delta files during restore");
		checksumPanel.add(checksumCheckBox, BorderLayout.SOUTH);

		contentPanel.add(checksumPanel, BorderLayout.SOUTH);

		// The content panel sits alone in a GridBag cell with weights of 1 and vertical fill, so
		// it stays centred horizontally at its preferred width.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridPanel.add(contentPanel, gridBagConstraints);

		scrollPane.setViewportView(gridPanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Both handlers ignore the event and recompute from the current selection; a combo change
	 * fires both a deselect and a select event, so each handler runs twice with the same outcome.
	 */
	final void onHostTypeChanged(ItemEvent e)
	{
		updateHostTypeVisibility();
	}

	final void onRegionChanged(ItemEvent e)
	{
		updateRegionSuffix();
	}
}
