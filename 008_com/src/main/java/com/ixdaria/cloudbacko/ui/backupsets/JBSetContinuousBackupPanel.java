/*
 * Builds and runs the Swing page where a backup set's continuous-backup settings are viewed and
 * edited. The constructor calls createComponents, then setupModels, setTexts and addListeners, in
 * that order. Settings come in through reloadSettings and updateSettings, which copy the current
 * backup set's CDP settings into the controls and show the file-only controls just for
 * FileCDPSettings. They go back out through saveSettings, which may first check Windows
 * authentication. Adding or removing a filter changes the list widget and the FileCDPSettings
 * object together, so the two stay in step between loads.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.LongComboItem;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.FilterItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupTypePanel;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Settings page for one backup set, held in the inherited currentBackupSet. Every read and write
 * of settings goes through getCdpSettings, so each operation sees a null set or null settings as
 * "nothing to show or save".
 */
public class JBSetContinuousBackupPanel extends JBSetBasicPanel implements HelpProvider {
	/**
	 * Owning controller. It is passed to the running panel, the backup type panel and the Windows
	 * authentication dialog.
	 */
	MainController parent;
	/**
	 * Created in the constructor, but initialize and addListener are only called later, in
	 * addListeners.
	 */
	BackupSetWrapper helper;

	// sizes in bytes; -1 means no limit
	protected LongComboItem sizeOptions[] = new LongComboItem[] {
		new LongComboItem(25 * 1024L * 1024L, "25"),
		new LongComboItem(50 * 1024L * 1024L, "50"),
		new LongComboItem(100 * 1024L * 1024L, "100"),
		new LongComboItem(500 * 1024L * 1024L, "500"),
		new LongComboItem(1000 * 1024L * 1024L, "1000"),
		new LongComboItem(-1L, Messages.bundle.getMessage("UNLIMITED"))
	};

	/**
	 * Field initializers such as sizeOptions run before this body, so setupModels can already use
	 * the size list when init builds the models.
	 */
	public JBSetContinuousBackupPanel(MainController parent) {
		helper = new BackupSetWrapper();
		this.parent = parent;
		// Must be set before any save, because saveSettings shows and hides its mask during the
		// authentication check.
		runningPanel = new JRunningPanel(parent);

		// Any exception inside init is caught and printed there, so construction never fails; a
		// panel that failed to build can be only partly set up.
		init();
	}

	/**
	 * The order matters: every later step uses components that createComponents builds. If
	 * createComponents throws, the remaining steps are skipped and the stack trace is printed
	 * instead.
	 */
	private void init() {
		try {
			createComponents();
			setupModels();
			setTexts();
			addListeners();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The interval choices come from MonthOptions.OPTIONS; the size choices are the byte-valued
	 * sizeOptions.
	 */
	private void setupModels() {
		intervalCombo.setModel(new DefaultComboBoxModel(MonthOptions.OPTIONS));
		maxFileSizeCombo.setModel(new DefaultComboBoxModel(sizeOptions));

		// The resource-monitoring and update-frequency panels are built but then taken out of the
		// layout here, so they never show. Their controls still exist and are still toggled by
		// setControlsEnabled.
		jExcludeFilterCdpConfigPanel.remove(jResourceMonitoringPanel);
		jIntervalsPanel.remove(jHowOftenUpdatePanel);
	}

	/**
	 * Replaces the English placeholder texts set in createComponents with bundle messages.
	 */
	public void setTexts() {
		continuousBackupTitle.setText(Messages.bundle.getMessage("CONTINUOUS_BACKUP"));
		backupWheneverLabel.setText(Messages.bundle.getMessage("BACKUP_WHENEVER_CHANGE_MADE"));
		skipSystemFilesCheckBox.setText(Messages.bundle.getMessage("SKIP_BACKUP_SYSTEM_FILES"));
		howOftenRunLabel.setText(Messages.bundle.getMessage("DEFINE_HOW_OFTEN_BACKUP_RUN"));
		howOftenUpdatedLabel.setText(Messages.bundle.getMessage("DEFINE_HOW_OFTEN_UPDATED_FILE_BACKED_UP"));
		maxFileSizeLabel.setText(Messages.bundle.getMessage("ONLY_APPLY_TO_FILES_SMALLER_THAN"));
		mbLabel.setText(Messages.bundle.getMessage("UNIT_MEGABYTE_SHORT_FORM"));
		excludeFilterTitle.setText(Messages.bundle.getMessage("EXCLUDE_FILTER"));
		existingFiltersLabel.setText(Messages.bundle.getMessage("EXISTING_EXCLUDE_FILTERS"));
		filterList.setLabelText(Messages.bundle.getMessage("ADD_NEW_EXCLUDE_FILTER"));
		resourceMonitoringTitle.setText(Messages.bundle.getMessage("RESOURCE_MONITORING"));
		resourceConditionLabel.setText(Messages.bundle.getMessage("PERFORM_CONTINUOUS_BACKUP"));
		cpuCheckBox.setText(Messages.bundle.getMessage("CPU_USAGE_IS_LOWER_THAN"));
		networkCheckBox.setText(Messages.bundle.getMessage("NETWORK_TRAFFIC_IS_LOWER_THAN"));
		megabitLabel.setText(Messages.bundle.getMessage("MEGABIT_PER_SEC"));
		idleCheckBox.setText(Messages.bundle.getMessage("COMPUTER_HAS_BEEN_IDLED_FOR"));
		minutesLabel.setText(Messages.bundle.getMessage("UNIT_MINUTE"));

		// Runs after setLabelText, so the filter list builds its parts with the localized label
		// already in place.
		filterList.initComponents();
		onOffSwitch.reloadText();
	}

	/**
	 * Filter add and remove requests from the list widget reach this panel through the closure
	 * made here.
	 */
	private void addListeners() {
		filterList.setActionHandler(new JBSetContinuousBackupPanelClosure(this));

		// helper is initialized before its listener is attached.
		helper.initialize();
		helper.addListener(new JBSetContinuousBackupPanelClosure2(this));
	}

	/**
	 * Builds a closure task bound to this panel and starts it at once; a new task object is made
	 * on every call.
	 */
	final void startBackgroundTask() {
		new JBSetContinuousBackupPanelClosure3(this).start();
	}

	/**
	 * The whole settings block is shown only while the switch is on. updateSettings calls this
	 * after loading values, and it is presumably also called when the switch is toggled.
	 */
	final void updateSettingsVisibility() {
		jContinuousBackupSettingsPanel.setVisible(onOffSwitch.isOn());
	}
	
	/**
	 * Fills only the list widget, not the settings object. loadFilters uses it with filters that
	 * already come from the settings. A null or empty list adds nothing.
	 */
	protected void addFilters(java.util.List<FileCDPFilter> filters) {
		if(filters == null || filters.isEmpty()) {
			return;
		}
		for (FileCDPFilter filter : filters) {
			filterList.addItem(new FilterItem(filter));
		}
	}

	/**
	 * Keeps the widget and the settings in step by adding the filter to both. It does nothing for
	 * a null filter, when there is no backup set, or when the settings are not file-based, such as
	 * DatabaseCDPSettings.
	 */
	protected void addFilter2(FileCDPFilter filter) {
		AbstractCDPSettings cdpSettings = getCdpSettings();
		if (filter == null || !(cdpSettings instanceof FileCDPSettings)) {
			return;
		}
		filterList.addItem(new FilterItem(filter));
		((FileCDPSettings)cdpSettings).addFilter(filter);
	}

	/**
	 * The reverse of addFilter2. The item's value is cast to FileCDPFilter before it is removed
	 * from the settings, so items added here must wrap a FileCDPFilter.
	 */
	protected void removeFilter2(FilterItem filterItm) {
		AbstractCDPSettings cdpSettings = getCdpSettings();
		if (filterItm == null || !(cdpSettings instanceof FileCDPSettings)) {
			return;
		}
		filterList.removeItem(filterItm);
		((FileCDPSettings)cdpSettings).removeFilter((FileCDPFilter)filterItm.getValue());
	}

	/**
	 * Name of the help page shown for this settings page.
	 */
	@Override
	public String getHelpPage() {
		return "BS_CDP.html";
	}

	/**
	 * Returns the int value of the selected ComboItem. It falls back to 30 when nothing is
	 * selected or the item is not a ComboItem; loadInterval uses the same default.
	 */
	protected int getBackupInterval() {
		Object itm = intervalCombo.getSelectedItem();
		if(itm instanceof ComboItem) {
			int mthImp = ((ComboItem)itm).getValue();
			return mthImp;
		}
		return 30;
	}

	/**
	 * The combo is editable, so this reads the editor item rather than the selection. An untouched
	 * preset is still a LongComboItem and returns its bytes, with -1 meaning unlimited. Typed text
	 * is read as megabytes: "200" gives 200 * 1024 * 1024 = 209,715,200 bytes.
	 */
	protected long getMaxFileSize() throws Exception {
		Object itm = maxFileSizeCombo.getEditor().getItem();
		if (itm instanceof LongComboItem) {
			return ((LongComboItem)itm).getValue();
		} else {
			String sFileSize = itm.toString().trim();
			long lFileSize;

			// Text that is not a number, such as "abc" or "1.5", is rethrown with the localized
			// INVALID_FILE_SIZE message, which quotes the offending text.
			try {
				// typed value is in megabytes
				lFileSize = Long.parseLong(sFileSize) * 1024L * 1024L;
			} catch (Exception e) {
				throw new Exception(Messages.bundle.getMessage("INVALID_FILE_SIZE", Messages.bundle.getMessage("APPLY_TO_FILES"), sFileSize));
			}
			// Zero or negative typed values are rejected, so -1 (unlimited) can only come from
			// choosing the preset.
			if (lFileSize <= 0) {
				throw new Exception(Messages.bundle.getMessage("INVALID_FILE_SIZE", Messages.bundle.getMessage("APPLY_TO_FILES"), sFileSize));
			}
			return lFileSize;
		}
	}

	/**
	 * Returns false and writes nothing when there is no backup set or no CDP settings. It also
	 * returns false when the authentication check fails and the user does not resolve it in the
	 * dialog. Otherwise it writes the control values into the settings object and returns true.
	 */
	@Override
	public boolean saveSettings() throws Exception {
		AbstractCDPSettings cdpSettings = getCdpSettings();

		if(this.currentBackupSet == null || cdpSettings == null) {
			return false;
		}

		// The check runs only when all four hold: the set runs on this client, it is not a new
		// set, the switch is on, and Windows authentication is compulsory. Turning continuous
		// backup off never triggers it.
		if (this.currentBackupSet.isRunOnClient()
		&& !BSetHandler.isNewBackupSet(this.currentBackupSet)
		&& this.onOffSwitch.isOn()
		&& this.currentBackupSet.isWinAuthenCompulsory()) {
			// Check if there is a valid Windows user authentication
			// before turning on continuous backup
			try {
				runningPanel.showMask(Messages.bundle.getMessage("CHECKING_WINDOWS_USER_AUTH"));
				try {
					AuthUrlDialog.authenticate(
						this.currentBackupSet.getLanDomain(),
						this.currentBackupSet.getLanUsername(),
						this.currentBackupSet.getLanPassword());
				} finally {
					// The finally block removes the mask even when authenticate throws, so the
					// page is not left covered while the dialog opens.
					runningPanel.hideMask();
				}
			} catch (Exception e) {
				// Any exception from the check opens the authentication panel. If it reports
				// failure, the save stops before anything is written.
				if (!JBSetWindowsUserAuthenticationPanel.showDialog(this.parent, this.currentBackupSet)) {
					return false;
				}
			}
		}

		// The interval is written first. If getMaxFileSize then throws on bad input, the new
		// interval is already in the settings object but the run flag is not.
		cdpSettings.setBackupInterval(getBackupInterval());
		// File settings take the size limit and the system-file flag; database settings take only
		// the backup type from the type panel.
		if (cdpSettings instanceof FileCDPSettings) {
			((FileCDPSettings)cdpSettings).setMaxFileSize(getMaxFileSize());
			((FileCDPSettings)cdpSettings).setExcludeSystemFiles(skipSystemFilesCheckBox.isSelected());
		}else if(cdpSettings instanceof DatabaseCDPSettings) {
			((DatabaseCDPSettings)cdpSettings).setBackupType(backupTypePanel.getBackupType());
		}
		currentBackupSet.setRunCdpOnThisComputer(onOffSwitch.isOn());

		return true;
	}

	/**
	 * Returns null when no backup set is loaded; the callers check for that null.
	 */
	protected AbstractCDPSettings getCdpSettings() {
		return this.currentBackupSet != null ? this.currentBackupSet.getCdpSettings() : null;
	}

	/**
	 * Returns a new list holding the settings' filter references. It is empty when there is no set
	 * or the settings are not file-based, and never null.
	 */
	final java.util.ArrayList<FileCDPFilter> getFilterList2() {
		java.util.ArrayList<FileCDPFilter> filterList = new java.util.ArrayList();
		AbstractCDPSettings cdpSettings = getCdpSettings();

		if (cdpSettings instanceof FileCDPSettings) {
			for (FileCDPFilter filter : ((FileCDPSettings)cdpSettings).getFilterList()) {
				filterList.add(filter);
			}
		}
		return filterList;
	}

	/**
	 * The switch is set before the null check, so a null settings object still updates it. The
	 * early return then skips the loaders and updateSettingsVisibility.
	 */
	protected void updateSettings(AbstractCDPSettings cdpSettings, boolean isRunCDPOnThisComputer) {
		this.onOffSwitch.setOn(isRunCDPOnThisComputer);

		if (cdpSettings == null) {
			return;
		}

		loadInterval(cdpSettings);
		// The loaders take null to mean "not applicable". File settings reset the backup type
		// panel to its default; database settings hide the size, system-file and filter controls.
		if (cdpSettings instanceof FileCDPSettings) {
			loadBackupType((DatabaseCDPSettings)null);
			loadMaxFileSize((FileCDPSettings)cdpSettings);
			loadSystemFileOption((FileCDPSettings)cdpSettings);
			loadFilters((FileCDPSettings)cdpSettings);
		}else if(cdpSettings instanceof DatabaseCDPSettings) {
			loadBackupType((DatabaseCDPSettings)cdpSettings);
			loadMaxFileSize((FileCDPSettings)null);
			loadSystemFileOption((FileCDPSettings)null);
			loadFilters((FileCDPSettings)null);
		}

		// Runs last, so the visibility follows the switch value set at the top of this method.
		updateSettingsVisibility();
	}
	
	/**
	 * With database settings, the type panel is preset to the stored backup type; otherwise it
	 * only gets the backup set.
	 */
	protected void loadBackupType(DatabaseCDPSettings dbCDPSetting) {
		if(dbCDPSetting != null) {
			String backupType = dbCDPSetting.getBackupType();
			backupTypePanel.setBackupSet(currentBackupSet, backupType);
		}else {
			backupTypePanel.setBackupSet(currentBackupSet);
		}
	}

	/**
	 * Does nothing until a backup set is loaded. Otherwise it reloads every control from the set's
	 * stored CDP settings and run flag.
	 */
	@Override
	protected void reloadSettings() {
		if(this.currentBackupSet == null) {
			return;
		}

		this.updateSettings(getCdpSettings(), this.currentBackupSet.isRunCdpOnThisComputer());
	}

	/**
	 * Privilege that controls this page's permissions in the base class.
	 */
	@Override
	protected String getPrivilegeId() {
		return PrivilegeConstant$Privilege.ContinuousBackupSettings.getID();
	}

	/**
	 * The three unit labels are not in setControlsEnabled, so their enabled state follows
	 * isPartiallyRestricted here instead.
	 */
	@Override
	protected void applyPermissions() {
		super.applyPermissions();

		boolean fieldEnabled = isPartiallyRestricted();
		mbLabel.setEnabled(fieldEnabled);
		megabitLabel.setEnabled(fieldEnabled);
		minutesLabel.setEnabled(fieldEnabled);
	}

	/**
	 * Also covers controls on the two panels that setupModels detached, so their enabled state is
	 * still kept current.
	 */
	@Override
	protected void setControlsEnabled(boolean enable) {
		onOffSwitch.setEnabled(enable);
		skipSystemFilesCheckBox.setEnabled(enable);
		filterList.setEnabled(enable);
		maxFileSizeCombo.setEnabled(enable);
		howOftenUpdateCombo.setEnabled(enable);
		intervalCombo.setEnabled(enable);
		idleCheckBox.setEnabled(enable);
		idleComboBox.setEnabled(enable);
		cpuCheckBox.setEnabled(enable);
		cpuComboBox.setEnabled(enable);
		networkCheckBox.setEnabled(enable);
		networkComboBox.setEnabled(enable);
		backupTypePanel.setEnabled(enable);
	}

	/**
	 * An interval that is not among the options selects the 30 entry instead. If 30 is missing as
	 * well, the index stays -1, which clears the selection, and getBackupInterval then returns 30.
	 */
	protected void loadInterval(AbstractCDPSettings cdpSettings) {
		int index = ComboItem.indexOf(MonthOptions.OPTIONS, cdpSettings.getBackupInterval());
		if (index == -1) {
			index = ComboItem.indexOf(MonthOptions.OPTIONS, 30);
		}
		intervalCombo.setSelectedIndex(index);
	}

	/**
	 * The checkbox is hidden for non-file settings. Its last selected state stays as it was, but
	 * saveSettings only reads it for FileCDPSettings.
	 */
	protected void loadSystemFileOption(FileCDPSettings cdpSettings) {
		if (cdpSettings != null) {
			skipSystemFilesCheckBox.setSelected(cdpSettings.isExcludeSystemFiles());
			skipSystemFilesCheckBox.setVisible(true);
		} else {
			skipSystemFilesCheckBox.setVisible(false);
		}
	}

	/**
	 * A stored byte count matching a preset selects that preset. Any other count is shown as whole
	 * megabytes typed into the editable combo. For example, 209,715,200 bytes shows "200", and
	 * 1,500,000 bytes truncates to "1", which saves back as 1,048,576.
	 */
	protected void loadMaxFileSize(FileCDPSettings cdpSettings) {
		if (cdpSettings != null) {
			int index = LongComboItem.indexOf(sizeOptions, cdpSettings.getMaxFileSize());
			if (index != -1) {
				maxFileSizeCombo.setSelectedIndex(index);
			} else {
				long mbSize = cdpSettings.getMaxFileSize() / 1048576L;
				maxFileSizeCombo.setSelectedItem("" + mbSize);
			}
			jMaxFileSizeLimitPanel.setVisible(true);
		} else {
			jMaxFileSizeLimitPanel.setVisible(false);
		}
	}

	/**
	 * The list is cleared before refilling, so loading the same settings again does not duplicate
	 * entries; the list is then hidden for non-file settings.
	 */
	protected void loadFilters(FileCDPSettings cdpSettings) {
		if (cdpSettings != null) {
			filterList.clearItems();
			addFilters(cdpSettings.getFilterList());
			jExcludeFilterPanel.setVisible(true);
		} else {
			jExcludeFilterPanel.setVisible(false);
		}
	}
	
	/**
	 * Builds the nested panels top-down: scroll pane, padded scrollable panel, title, switch row,
	 * then a settings block holding the backup type panel, system-file checkbox, interval/size
	 * grid, exclude filters and resource monitoring. The English texts set here are placeholders
	 * that setTexts replaces.
	 */
	private void createComponents() {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jContinuousBackupPanel = new JPanel();
		continuousBackupTitle = new JSubTitleLabel();
		jContinuousBackupContentPanel = new JPanel();
		jContinuousBackupOnOffPanel = new JPanel();
		backupWheneverLabel = new JIxdariaTextLabel();
		// The switch is a closure subclass bound to this panel, so its behaviour comes from that
		// class rather than from a listener added here.
		onOffSwitch = new JBSetContinuousBackupPanelClosure4(this);
		jContinuousBackupSettingsPanel = new JPanel();
		backupTypePanel = new JBackupTypePanel(this.parent);
		jContinuousBackupSettingsCPanel = new JPanel();
		skipSystemFilesCheckBox = new JIxdariaCheckBox();
		jIntervalsPanel = new JPanel();
		jRegularTimeIntervalPanel = new JPanel();
		howOftenRunLabel = new JIxdariaTextLabel();
		intervalCombo = new JIxdariaComboBox();
		jHowOftenUpdatePanel = new JPanel();
		howOftenUpdateCombo = new JIxdariaComboBox();
		howOftenUpdatedLabel = new JIxdariaTextLabel();
		jMaxFileSizeLimitPanel = new JPanel();
		maxFileSizeLabel = new JIxdariaTextLabel();
		maxFileSizeCombo = new JIxdariaComboBox();
		mbLabel = new JIxdariaTextLabel();
		// Stretches horizontally up to 32767 pixels, taking the spare width in the size row's last
		// column.
		filler3 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		jExcludeFilterCdpConfigPanel = new JPanel();
		jExcludeFilterPanel = new JPanel();
		excludeFilterTitle = new JSubTitleLabel();
		jExcludeFilterListPanel = new JPanel();
		existingFiltersLabel = new JIxdariaTextLabel();
		filterList = new JAddNewList();
		jResourceMonitoringPanel = new JPanel();
		resourceMonitoringTitle = new JSubTitleLabel();
		jResourceMonitoringConfigPanel = new JPanel();
		resourceConditionLabel = new JIxdariaTextLabel();
		jPerformContinuousBackupPanel = new JPanel();
		jCpuUsagePanel = new JPanel();
		cpuCheckBox = new JIxdariaCheckBox();
		cpuComboBox = new JIxdariaComboBox();
		jNetworkTraficPanel = new JPanel();
		networkCheckBox = new JIxdariaCheckBox();
		networkComboBox = new JIxdariaComboBox();
		megabitLabel = new JIxdariaTextLabel();
		jComputerIdledPanel = new JPanel();
		idleCheckBox = new JIxdariaCheckBox();
		minutesLabel = new JIxdariaTextLabel();
		idleComboBox = new JIxdariaComboBox();
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		// Content wraps to the viewport width instead of scrolling sideways.
		this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
		this.scrollablePanel.setLayout(new BorderLayout());

		this.jContinuousBackupPanel.setOpaque(false);
		this.jContinuousBackupPanel.setLayout(new BorderLayout());

		this.continuousBackupTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		this.continuousBackupTitle.setText("Continuous Backup");
		this.jContinuousBackupPanel.add(this.continuousBackupTitle, BorderLayout.NORTH);

		this.jContinuousBackupContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jContinuousBackupContentPanel.setOpaque(false);
		this.jContinuousBackupContentPanel.setLayout(new BorderLayout());

		this.jContinuousBackupOnOffPanel.setOpaque(false);
		this.jContinuousBackupOnOffPanel.setLayout(new BorderLayout(0, 3));

		this.backupWheneverLabel.setText("Backup whenever a change is made");
		this.jContinuousBackupOnOffPanel.add(this.backupWheneverLabel, BorderLayout.CENTER);

		this.onOffSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		this.jContinuousBackupOnOffPanel.add(this.onOffSwitch, BorderLayout.SOUTH);

		this.jContinuousBackupContentPanel.add(this.jContinuousBackupOnOffPanel, BorderLayout.NORTH);

		this.jContinuousBackupSettingsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 9, 0));
		this.jContinuousBackupSettingsPanel.setOpaque(false);
		this.jContinuousBackupSettingsPanel.setLayout(new BorderLayout());

		this.backupTypePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		this.backupTypePanel.setColor(BACKUP_SETS_SECTION_COLOR);
		this.jContinuousBackupSettingsPanel.add(this.backupTypePanel, BorderLayout.NORTH);

		this.jContinuousBackupSettingsCPanel.setOpaque(false);
		this.jContinuousBackupSettingsCPanel.setLayout(new BorderLayout());

		this.skipSystemFilesCheckBox.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		this.skipSystemFilesCheckBox.setText("Do not backup files defined as system files");
		this.jContinuousBackupSettingsCPanel.add(this.skipSystemFilesCheckBox, BorderLayout.NORTH);

		this.jIntervalsPanel.setOpaque(false);
		this.jIntervalsPanel.setLayout(new GridBagLayout());

		this.jRegularTimeIntervalPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		this.jRegularTimeIntervalPanel.setOpaque(false);
		GridBagLayout gbl_jRegularTimeIntervalPanel = new GridBagLayout();
		// Row 1 is a 4-pixel gap, which is why the label sits in row 0 and the combo in row 2.
		gbl_jRegularTimeIntervalPanel.columnWidths = new int[]{0, 0, 0};
		gbl_jRegularTimeIntervalPanel.rowHeights = new int[]{0, 4, 0};
		this.jRegularTimeIntervalPanel.setLayout(gbl_jRegularTimeIntervalPanel);

		this.howOftenRunLabel.setText("Define how often backup run");
		GridBagConstraints gbc_howOftenRunLabel = new GridBagConstraints();
		gbc_howOftenRunLabel.gridx = 0;
		gbc_howOftenRunLabel.gridy = 0;
		gbc_howOftenRunLabel.gridwidth = 3;
		gbc_howOftenRunLabel.anchor = GridBagConstraints.LINE_START;
		gbc_howOftenRunLabel.weightx = 1.0;
		this.jRegularTimeIntervalPanel.add(this.howOftenRunLabel, gbc_howOftenRunLabel);

		GridBagConstraints gbc_intervalCombo = new GridBagConstraints();
		gbc_intervalCombo.gridx = 0;
		gbc_intervalCombo.gridy = 2;
		gbc_intervalCombo.anchor = GridBagConstraints.LINE_START;
		gbc_intervalCombo.weightx = 1.0;
		this.jRegularTimeIntervalPanel.add(this.intervalCombo, gbc_intervalCombo);

		// The interval grid, update-frequency panel and size panel stack in rows 0, 1 and 2 of
		// jIntervalsPanel. Row 1 is removed later in setupModels.
		GridBagConstraints gbc_jRegularTimeIntervalPanel = new GridBagConstraints();
		gbc_jRegularTimeIntervalPanel.gridx = 0;
		gbc_jRegularTimeIntervalPanel.gridy = 0;
		gbc_jRegularTimeIntervalPanel.fill = GridBagConstraints.BOTH;
		gbc_jRegularTimeIntervalPanel.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_jRegularTimeIntervalPanel.weightx = 1.0;
		gbc_jRegularTimeIntervalPanel.weighty = 1.0;
		this.jIntervalsPanel.add(this.jRegularTimeIntervalPanel, gbc_jRegularTimeIntervalPanel);

		this.jHowOftenUpdatePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		this.jHowOftenUpdatePanel.setOpaque(false);
		GridBagLayout gbl_jHowOftenUpdatePanel = new GridBagLayout();
		gbl_jHowOftenUpdatePanel.columnWidths = new int[]{0, 0, 0};
		gbl_jHowOftenUpdatePanel.rowHeights = new int[]{0, 4, 0};
		this.jHowOftenUpdatePanel.setLayout(gbl_jHowOftenUpdatePanel);

		GridBagConstraints gbc_howOftenUpdateCombo = new GridBagConstraints();
		gbc_howOftenUpdateCombo.gridx = 0;
		gbc_howOftenUpdateCombo.gridy = 2;
		gbc_howOftenUpdateCombo.anchor = GridBagConstraints.LINE_START;
		gbc_howOftenUpdateCombo.weightx = 1.0;
		this.jHowOftenUpdatePanel.add(this.howOftenUpdateCombo, gbc_howOftenUpdateCombo);

		this.howOftenUpdatedLabel.setText("Define how often an updated file is backed up");
		GridBagConstraints gbc_howOftenUpdatedLabel = new GridBagConstraints();
		gbc_howOftenUpdatedLabel.gridx = 0;
		gbc_howOftenUpdatedLabel.gridy = 0;
		gbc_howOftenUpdatedLabel.gridwidth = 3;
		gbc_howOftenUpdatedLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_howOftenUpdatedLabel.anchor = GridBagConstraints.LINE_START;
		gbc_howOftenUpdatedLabel.weightx = 1.0;
		this.jHowOftenUpdatePanel.add(this.howOftenUpdatedLabel, gbc_howOftenUpdatedLabel);

		GridBagConstraints gbc_jHowOftenUpdatePanel = new GridBagConstraints();
		gbc_jHowOftenUpdatePanel.gridx = 0;
		gbc_jHowOftenUpdatePanel.gridy = 1;
		gbc_jHowOftenUpdatePanel.fill = GridBagConstraints.BOTH;
		gbc_jHowOftenUpdatePanel.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_jHowOftenUpdatePanel.weightx = 1.0;
		gbc_jHowOftenUpdatePanel.weighty = 1.0;
		this.jIntervalsPanel.add(this.jHowOftenUpdatePanel, gbc_jHowOftenUpdatePanel);

		this.jMaxFileSizeLimitPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		this.jMaxFileSizeLimitPanel.setOpaque(false);
		GridBagLayout gbl_jMaxFileSizeLimitPanel = new GridBagLayout();
		// Columns 1 and 3 are 5-pixel gaps: the combo goes in column 0, "MB" in column 2 and the
		// filler in column 4.
		gbl_jMaxFileSizeLimitPanel.columnWidths = new int[]{0, 5, 0, 5, 0};
		gbl_jMaxFileSizeLimitPanel.rowHeights = new int[]{0, 4, 0};
		this.jMaxFileSizeLimitPanel.setLayout(gbl_jMaxFileSizeLimitPanel);

		this.maxFileSizeLabel.setText("Only apply to files smaller than");
		GridBagConstraints gbc_maxFileSizeLabel = new GridBagConstraints();
		gbc_maxFileSizeLabel.gridx = 0;
		gbc_maxFileSizeLabel.gridy = 0;
		gbc_maxFileSizeLabel.gridwidth = 5;
		gbc_maxFileSizeLabel.fill = GridBagConstraints.BOTH;
		gbc_maxFileSizeLabel.anchor = GridBagConstraints.LINE_START;
		gbc_maxFileSizeLabel.weightx = 1.0;
		gbc_maxFileSizeLabel.weighty = 1.0;
		this.jMaxFileSizeLimitPanel.add(this.maxFileSizeLabel, gbc_maxFileSizeLabel);

		// Editable so a custom size in megabytes can be typed; this is why getMaxFileSize and
		// loadMaxFileSize deal with strings as well as LongComboItem.
		this.maxFileSizeCombo.setEditable(true);
		GridBagConstraints gbc_maxFileSizeCombo = new GridBagConstraints();
		gbc_maxFileSizeCombo.gridx = 0;
		gbc_maxFileSizeCombo.gridy = 2;
		gbc_maxFileSizeCombo.fill = GridBagConstraints.BOTH;
		gbc_maxFileSizeCombo.anchor = GridBagConstraints.LINE_START;
		gbc_maxFileSizeCombo.weighty = 1.0;
		this.jMaxFileSizeLimitPanel.add(this.maxFileSizeCombo, gbc_maxFileSizeCombo);

		this.mbLabel.setText("MB");
		GridBagConstraints gbc_mbLabel = new GridBagConstraints();
		gbc_mbLabel.gridx = 2;
		gbc_mbLabel.gridy = 2;
		gbc_mbLabel.fill = GridBagConstraints.BOTH;
		gbc_mbLabel.anchor = GridBagConstraints.LINE_START;
		gbc_mbLabel.weightx = 1.0;
		gbc_mbLabel.weighty = 1.0;
		this.jMaxFileSizeLimitPanel.add(this.mbLabel, gbc_mbLabel);

		GridBagConstraints gbc_filler3 = new GridBagConstraints();
		gbc_filler3.gridx = 4;
		gbc_filler3.gridy = 1;
		gbc_filler3.anchor = GridBagConstraints.FIRST_LINE_START;
		this.jMaxFileSizeLimitPanel.add(this.filler3, gbc_filler3);

		GridBagConstraints gbc_jMaxFileSizeLimitPanel = new GridBagConstraints();
		gbc_jMaxFileSizeLimitPanel.gridx = 0;
		gbc_jMaxFileSizeLimitPanel.gridy = 2;
		gbc_jMaxFileSizeLimitPanel.fill = GridBagConstraints.BOTH;
		gbc_jMaxFileSizeLimitPanel.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_jMaxFileSizeLimitPanel.weightx = 1.0;
		gbc_jMaxFileSizeLimitPanel.weighty = 1.0;
		this.jIntervalsPanel.add(this.jMaxFileSizeLimitPanel, gbc_jMaxFileSizeLimitPanel);
		this.jContinuousBackupSettingsCPanel.add(this.jIntervalsPanel, BorderLayout.CENTER);

		this.jExcludeFilterCdpConfigPanel.setOpaque(false);
		this.jExcludeFilterCdpConfigPanel.setLayout(new BorderLayout());

		this.jExcludeFilterPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.jExcludeFilterPanel.setOpaque(false);
		this.jExcludeFilterPanel.setLayout(new BorderLayout(0, 14));

		this.excludeFilterTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		this.excludeFilterTitle.setText("Exclude Filter");
		this.excludeFilterTitle.setToolTipText("");
		this.jExcludeFilterPanel.add(this.excludeFilterTitle, BorderLayout.NORTH);

		this.jExcludeFilterListPanel.setOpaque(false);
		this.jExcludeFilterListPanel.setLayout(new BorderLayout());

		this.existingFiltersLabel.setText("Defined Exclude Filters");
		this.jExcludeFilterListPanel.add(this.existingFiltersLabel, java.awt.BorderLayout.NORTH);

		this.filterList.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		this.filterList.setLabelText("Add new exclude filter");
		this.jExcludeFilterListPanel.add(this.filterList, BorderLayout.CENTER);

		this.jExcludeFilterPanel.add(this.jExcludeFilterListPanel, BorderLayout.CENTER);
		this.jExcludeFilterCdpConfigPanel.add(this.jExcludeFilterPanel, BorderLayout.NORTH);

		this.jResourceMonitoringPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.jResourceMonitoringPanel.setOpaque(false);
		this.jResourceMonitoringPanel.setLayout(new BorderLayout(0, 14));

		this.resourceMonitoringTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		this.resourceMonitoringTitle.setText("Resource Monitoring");
		this.resourceMonitoringTitle.setToolTipText("");
		this.jResourceMonitoringPanel.add(this.resourceMonitoringTitle, BorderLayout.NORTH);

		this.jResourceMonitoringConfigPanel.setOpaque(false);
		this.jResourceMonitoringConfigPanel.setLayout(new BorderLayout(0, 3));

		this.resourceConditionLabel.setText("Perform continuous backup when these conditions are ALL met");
		this.jResourceMonitoringConfigPanel.add(this.resourceConditionLabel, BorderLayout.NORTH);

		this.jPerformContinuousBackupPanel.setOpaque(false);
		GridBagLayout gbl_jPerformContinuousBackupPanel = new GridBagLayout();
		gbl_jPerformContinuousBackupPanel.columnWidths = new int[]{0};
		// Rows 1 and 3 are 5-pixel gaps between the CPU, network and idle rows at 0, 2 and 4.
		gbl_jPerformContinuousBackupPanel.rowHeights = new int[]{0, 5, 0, 5, 0};
		this.jPerformContinuousBackupPanel.setLayout(gbl_jPerformContinuousBackupPanel);

		this.jCpuUsagePanel.setOpaque(false);
		GridBagLayout gbl_jCpuUsagePanel = new GridBagLayout();
		gbl_jCpuUsagePanel.columnWidths = new int[]{0, 5, 0};
		gbl_jCpuUsagePanel.rowHeights = new int[]{0};
		this.jCpuUsagePanel.setLayout(gbl_jCpuUsagePanel);

		this.cpuCheckBox.setText("CPU useage is lower than");
		GridBagConstraints gbc_cpuCheckBox = new GridBagConstraints();
		gbc_cpuCheckBox.gridx = 0;
		gbc_cpuCheckBox.gridy = 0;
		gbc_cpuCheckBox.fill = GridBagConstraints.BOTH;
		gbc_cpuCheckBox.weightx = 1.0;
		gbc_cpuCheckBox.weighty = 1.0;
		this.jCpuUsagePanel.add(this.cpuCheckBox, gbc_cpuCheckBox);

		GridBagConstraints gbc_cpuComboBox = new GridBagConstraints();
		gbc_cpuComboBox.gridx = 2;
		gbc_cpuComboBox.gridy = 0;
		gbc_cpuComboBox.fill = GridBagConstraints.VERTICAL;
		gbc_cpuComboBox.anchor = GridBagConstraints.LINE_START;
		gbc_cpuComboBox.weightx = 1.0;
		gbc_cpuComboBox.weighty = 1.0;
		this.jCpuUsagePanel.add(this.cpuComboBox, gbc_cpuComboBox);

		GridBagConstraints gbc_jCpuUsagePanel = new GridBagConstraints();
		gbc_jCpuUsagePanel.gridx = 0;
		gbc_jCpuUsagePanel.gridy = 0;
		gbc_jCpuUsagePanel.fill = GridBagConstraints.VERTICAL;
		gbc_jCpuUsagePanel.anchor = GridBagConstraints.LINE_START;
		gbc_jCpuUsagePanel.weightx = 1.0;
		gbc_jCpuUsagePanel.weighty = 1.0;
		this.jPerformContinuousBackupPanel.add(this.jCpuUsagePanel, gbc_jCpuUsagePanel);

		this.jNetworkTraficPanel.setOpaque(false);
		GridBagLayout gbl_jNetworkTraficPanel = new GridBagLayout();
		gbl_jNetworkTraficPanel.columnWidths = new int[]{0, 5, 0, 5, 0};
		gbl_jNetworkTraficPanel.rowHeights = new int[]{0};
		this.jNetworkTraficPanel.setLayout(gbl_jNetworkTraficPanel);

		this.networkCheckBox.setText("Network traffic is lower than");
		GridBagConstraints gbc_networkCheckBox = new GridBagConstraints();
		gbc_networkCheckBox.gridx = 0;
		gbc_networkCheckBox.gridy = 0;
		gbc_networkCheckBox.fill = GridBagConstraints.BOTH;
		gbc_networkCheckBox.anchor = GridBagConstraints.LINE_START;
		gbc_networkCheckBox.weightx = 1.0;
		gbc_networkCheckBox.weighty = 1.0;
		this.jNetworkTraficPanel.add(this.networkCheckBox, gbc_networkCheckBox);

		GridBagConstraints gbc_networkComboBox = new GridBagConstraints();
		gbc_networkComboBox.gridx = 2;
		gbc_networkComboBox.gridy = 0;
		gbc_networkComboBox.fill = GridBagConstraints.VERTICAL;
		gbc_networkComboBox.anchor = GridBagConstraints.LINE_START;
		gbc_networkComboBox.weighty = 1.0;
		this.jNetworkTraficPanel.add(this.networkComboBox, gbc_networkComboBox);

		this.megabitLabel.setText("M-bit/sec");
		GridBagConstraints gbc_megabitLabel = new GridBagConstraints();
		gbc_megabitLabel.gridx = 4;
		gbc_megabitLabel.gridy = 0;
		gbc_megabitLabel.fill = GridBagConstraints.BOTH;
		gbc_megabitLabel.anchor = GridBagConstraints.LINE_START;
		gbc_megabitLabel.weightx = 1.0;
		gbc_megabitLabel.weighty = 1.0;
		this.jNetworkTraficPanel.add(this.megabitLabel, gbc_megabitLabel);

		GridBagConstraints gbc_jNetworkTraficPanel = new GridBagConstraints();
		gbc_jNetworkTraficPanel.gridx = 0;
		gbc_jNetworkTraficPanel.gridy = 2;
		gbc_jNetworkTraficPanel.fill = GridBagConstraints.VERTICAL;
		gbc_jNetworkTraficPanel.anchor = GridBagConstraints.LINE_START;
		gbc_jNetworkTraficPanel.weightx = 1.0;
		gbc_jNetworkTraficPanel.weighty = 1.0;
		this.jPerformContinuousBackupPanel.add(this.jNetworkTraficPanel, gbc_jNetworkTraficPanel);

		this.jComputerIdledPanel.setOpaque(false);
		GridBagLayout gbl_jComputerIdledPanel = new GridBagLayout();
		gbl_jComputerIdledPanel.columnWidths = new int[]{0, 5, 0, 5, 0};
		gbl_jComputerIdledPanel.rowHeights = new int[]{0};
		this.jComputerIdledPanel.setLayout(gbl_jComputerIdledPanel);

		this.idleCheckBox.setText("Computer has been idled for");
		GridBagConstraints gbc_idleCheckBox = new GridBagConstraints();
		gbc_idleCheckBox.gridx = 0;
		gbc_idleCheckBox.gridy = 0;
		gbc_idleCheckBox.fill = GridBagConstraints.VERTICAL;
		gbc_idleCheckBox.anchor = GridBagConstraints.LINE_START;
		gbc_idleCheckBox.weightx = 1.0;
		gbc_idleCheckBox.weighty = 1.0;
		this.jComputerIdledPanel.add(this.idleCheckBox, gbc_idleCheckBox);

		this.minutesLabel.setText("minutes");
		GridBagConstraints gbc_minutesLabel = new GridBagConstraints();
		gbc_minutesLabel.gridx = 4;
		gbc_minutesLabel.gridy = 0;
		gbc_minutesLabel.fill = GridBagConstraints.BOTH;
		gbc_minutesLabel.anchor = GridBagConstraints.LINE_START;
		gbc_minutesLabel.weightx = 1.0;
		gbc_minutesLabel.weighty = 1.0;
		this.jComputerIdledPanel.add(this.minutesLabel, gbc_minutesLabel);

		GridBagConstraints gbc_idleComboBox = new GridBagConstraints();
		gbc_idleComboBox.gridx = 2;
		gbc_idleComboBox.gridy = 0;
		gbc_idleComboBox.fill = GridBagConstraints.VERTICAL;
		gbc_idleComboBox.anchor = GridBagConstraints.LINE_START;
		gbc_idleComboBox.weighty = 1.0;
		this.jComputerIdledPanel.add(this.idleComboBox, gbc_idleComboBox);

		GridBagConstraints gbc_jComputerIdledPanel = new GridBagConstraints();
		gbc_jComputerIdledPanel.gridx = 0;
		gbc_jComputerIdledPanel.gridy = 4;
		gbc_jComputerIdledPanel.fill = GridBagConstraints.VERTICAL;
		gbc_jComputerIdledPanel.anchor = GridBagConstraints.LINE_START;
		gbc_jComputerIdledPanel.weightx = 1.0;
		gbc_jComputerIdledPanel.weighty = 1.0;
		this.jPerformContinuousBackupPanel.add(this.jComputerIdledPanel, gbc_jComputerIdledPanel);
		this.jResourceMonitoringConfigPanel.add(this.jPerformContinuousBackupPanel, BorderLayout.CENTER);

		this.jResourceMonitoringPanel.add(this.jResourceMonitoringConfigPanel, BorderLayout.CENTER);
		// Resource monitoring is placed in the centre of the filter container, which setupModels
		// later removes it from.
		this.jExcludeFilterCdpConfigPanel.add(this.jResourceMonitoringPanel, BorderLayout.CENTER);
		this.jContinuousBackupSettingsCPanel.add(this.jExcludeFilterCdpConfigPanel, BorderLayout.SOUTH);
		this.jContinuousBackupSettingsPanel.add(this.jContinuousBackupSettingsCPanel, BorderLayout.CENTER);
		this.jContinuousBackupContentPanel.add(this.jContinuousBackupSettingsPanel, BorderLayout.CENTER);
		this.jContinuousBackupPanel.add(this.jContinuousBackupContentPanel, BorderLayout.CENTER);
		// Placed NORTH so the content keeps its preferred height at the top instead of stretching
		// over the viewport.
		this.scrollablePanel.add(this.jContinuousBackupPanel, BorderLayout.NORTH);
		this.scrollPane.setViewportView(this.scrollablePanel);
		this.add(this.scrollPane, BorderLayout.CENTER);
	}
	/**
	 * Overlay used only during the authentication check in saveSettings; nothing in this panel
	 * adds it to the layout.
	 */
	private JRunningPanel runningPanel;
	private Box.Filler filler3;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextLabel backupWheneverLabel;
	private JIxdariaCheckBox skipSystemFilesCheckBox;
	private JBackupTypePanel backupTypePanel;
	private JIxdariaCheckBox idleCheckBox;
	private JIxdariaComboBox idleComboBox;
	private JPanel jComputerIdledPanel;
	private JPanel jContinuousBackupContentPanel;
	private JPanel jContinuousBackupOnOffPanel;
	private JPanel jContinuousBackupPanel;
	private JPanel jContinuousBackupSettingsCPanel;
	private JPanel jContinuousBackupSettingsPanel;
	private JSubTitleLabel continuousBackupTitle;
	/**
	 * Package-private, unlike most components, so it is reachable from outside this class within
	 * the package.
	 */
	JIxdariaSwitch onOffSwitch;
	private JIxdariaCheckBox cpuCheckBox;
	private JIxdariaComboBox cpuComboBox;
	private JPanel jCpuUsagePanel;
	private JIxdariaTextLabel existingFiltersLabel;
	private JPanel jExcludeFilterCdpConfigPanel;
	private JPanel jExcludeFilterListPanel;
	private JPanel jExcludeFilterPanel;
	private JSubTitleLabel excludeFilterTitle;
	/**
	 * Package-private, like onOffSwitch. It holds FilterItem entries that wrap FileCDPFilter
	 * values.
	 */
	JAddNewList filterList;
	private JPanel jHowOftenUpdatePanel;
	private JPanel jIntervalsPanel;
	private JIxdariaTextLabel megabitLabel;
	private JIxdariaComboBox maxFileSizeCombo;
	private JIxdariaTextLabel maxFileSizeLabel;
	private JPanel jMaxFileSizeLimitPanel;
	private JIxdariaTextLabel mbLabel;
	private JIxdariaComboBox howOftenUpdateCombo;
	private JIxdariaTextLabel howOftenUpdatedLabel;
	private JIxdariaTextLabel minutesLabel;
	private JIxdariaCheckBox networkCheckBox;
	private JIxdariaComboBox networkComboBox;
	private JPanel jNetworkTraficPanel;
	private JIxdariaTextLabel resourceConditionLabel;
	private JPanel jPerformContinuousBackupPanel;
	private JPanel jRegularTimeIntervalPanel;
	private JPanel jResourceMonitoringConfigPanel;
	private JPanel jResourceMonitoringPanel;
	private JSubTitleLabel resourceMonitoringTitle;
	private JIxdariaComboBox intervalCombo;
	private JIxdariaTextLabel howOftenRunLabel;

	/**
	 * Uses the CDP settings object itself as this page's key, so the key is null whenever no
	 * backup set is loaded.
	 */
	@Override
	protected Key getKey() {
		return getCdpSettings();
	}

}
