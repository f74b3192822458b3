/*
 * Swing panel for the "other" settings of a backup set: continuous backup, retention policy,
 * temporary directory, volume shadow copy, OpenDirect and compression, with nested encryption,
 * recycle bin and restore drill panels. The constructor builds the component tree, fills the combo
 * models, applies platform and edition rules, and then localizes the texts. loadSettings copies a
 * BackupSet into the controls and decides which sections are visible. saveSettings writes the
 * controls back into currentBackupSet in a fixed order and stops when a step returns false or
 * throws. Several save steps act only on visible sections, so what loading hid is also what saving
 * skips.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.obc.BlockSizeOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.BackupSetDescriptions;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetLiteOtherPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Continuous backup intervals in minutes, labelled in minutes or hours (60 as "1 hour"), as the
	 * 006/007 twins' backupIntervalOptions. 30 must stay: it is the fallback selection.
	 */
	protected ComboItem[] backupIntervalOptions = {
		new ComboItem(1, Messages.messages.getMessage("V0_MINUTE", "1")),
		new ComboItem(2, Messages.messages.getMessage("V0_MINUTES", "2")),
		new ComboItem(3, Messages.messages.getMessage("V0_MINUTES", "3")),
		new ComboItem(4, Messages.messages.getMessage("V0_MINUTES", "4")),
		new ComboItem(5, Messages.messages.getMessage("V0_MINUTES", "5")),
		new ComboItem(6, Messages.messages.getMessage("V0_MINUTES", "6")),
		new ComboItem(10, Messages.messages.getMessage("V0_MINUTES", "10")),
		new ComboItem(12, Messages.messages.getMessage("V0_MINUTES", "12")),
		new ComboItem(15, Messages.messages.getMessage("V0_MINUTES", "15")),
		new ComboItem(20, Messages.messages.getMessage("V0_MINUTES", "20")),
		new ComboItem(30, Messages.messages.getMessage("V0_MINUTES", "30")),
		new ComboItem(60, Messages.messages.getMessage("V0_HOUR", "1")),
		new ComboItem(120, Messages.messages.getMessage("V0_HOURS", "2")),
		new ComboItem(180, Messages.messages.getMessage("V0_HOURS", "3")),
		new ComboItem(240, Messages.messages.getMessage("V0_HOURS", "4")),
		new ComboItem(360, Messages.messages.getMessage("V0_HOURS", "6")),
		new ComboItem(480, Messages.messages.getMessage("V0_HOURS", "8")),
		new ComboItem(720, Messages.messages.getMessage("V0_HOURS", "12"))
	};

	/**
	 * Limits are in bytes, each being the labelled megabyte count times 1024 * 1024, so "25" holds
	 * 26214400. The last entry stores -1 under the unlimited label. getMaxFileSize and
	 * loadMaxFileSize use the same 1048576 factor for values typed into the editable combo, which
	 * keeps the two directions consistent.
	 */
	protected BlockSizeOption[] fileSizeLimits = new BlockSizeOption[] {new BlockSizeOption(25  * 1024 * 1024, "25"),
                                                            new BlockSizeOption(50  * 1024 * 1024, "50"),
                                                            new BlockSizeOption(100 * 1024 * 1024, "100"),
                                                            new BlockSizeOption(500 * 1024 * 1024, "500"),
                                                            new BlockSizeOption(1000* 1024 * 1024, "1000"),
                                                            new BlockSizeOption(-1, Messages.messages.getMessage("UNLIMITED")) };

	/**
	 * Built once when the field is initialized, so its labels are fixed at construction;
	 * refreshTexts does not rebuild this model or the other combo models.
	 */
	protected BackupSetTypeOption[] compressTypes = createCompressTypes();

  /**
   * Passed to the temp dir and recycle bin panels, to the full-backup confirmation dialog and to
   * the Windows user authentication check.
   */
  protected MainController owner;

  /**
   * Both not-supported panels are created only on Windows in the free edition and stay null
   * otherwise, which is why refreshTexts checks them for null.
   */
  protected JNotSupportedByFreeEditionMsgPanel continuousBackupNotSupportedPanel;
  protected JNotSupportedByFreeEditionMsgPanel shadowCopyNotSupportedPanel;

  private JIxdariaTextLabel continuousBackupDescLabel;
  private JPanel jCompressionContentPanel;
  private JPanel jCompressionPanel;
  private JSubTitleLabel compressionTitleLabel;
  private JIxdariaComboBox compressionComboBox;
  private JIxdariaTextLabel compressionTypeLabel;
  private JPanel jContinuousBackupContentPanel;
  private JPanel jContinuousBackupOnOffPanel;
  private JPanel jContinuousBackupPanel;
  private JPanel jContinuousBackupSettingsPanel;
  private JSubTitleLabel continuousBackupTitleLabel;
  private JIxdariaSwitch continuousBackupSwitch;
  private JIxdariaTextLabel openDirectDescLabel;
  private JIxdariaTextLabel enableRetentionLabel;
  private JIxdariaTextLabel shadowCopyDescLabel;
  private JBSetEncryptionContentPanel encryptionPanel;
  private JPanel jEncryptionRecycleBinPanel;
  private JPanel jEncryptionVSSOptionPanel;
  private JIxdariaTextParagraph retentionDescParagraph;
  private JIxdariaComboBox maxFileSizeComboBox;
  private JIxdariaTextLabel maxFileSizeLabel;
  private JPanel jMaxFileSizeLimitPanel;
  private JIxdariaTextLabel maxFileSizeUnitLabel;
  private JPanel jOpenDirectContentPanel;
  private JPanel jOpenDirectPanel;
  private JSubTitleLabel openDirectTitleLabel;
  private JIxdariaSwitch openDirectSwitch;
  private JPanel jOtherPanel;
  private JIxdariaScrollPane scrollPane;
  private JIxdariaScrollablePanel scrollablePanel;
  private JBSetRecycleBinPanel recycleBinPanel;
  private JPanel jRegularTimeIntervalPanel;
  private JBSetRestoreDrillPanel restoreDrillPanel;
  private JPanel jRetentionContentPanel;
  private JPanel jRetentionPolicyEnableButtonPanel;
  private JPanel jRetentionPolicyPanel;
  private JBSetRetentionPolicyPeriodPanel retentionPeriodPanel;
  private JSubTitleLabel retentionTitleLabel;
  /**
   * Its on or off state controls both the visibility of the retention content
   * (updateRetentionVisibility) and whether saveRetentionSettings writes a period and unit.
   */
  protected JIxdariaSwitch retentionSwitch;
  private JPanel jShadowCopyContentPanel;
  private JPanel jShadowCopyPanel;
  private JSubTitleLabel shadowCopyTitleLabel;
  private JIxdariaSwitch shadowCopySwitch;
  private JBSetTempDirContentPanel tempDirContentPanel;
  private JPanel jTempDirPanel;
  private JSubTitleLabel tempDirTitleLabel;
  private JIxdariaComboBox backupIntervalComboBox;
  private JIxdariaTextLabel backupIntervalLabel;
  private JPanel jTopPanel;

	/**
	 * init needs owner because buildLayout passes it on to the nested panels, so the assignment
	 * has to come first.
	 */
	public JBSetLiteOtherPanel(MainController owner)
	{
		this.owner = owner;
		init();
	}

	/**
	 * buildLayout must run first because initState and refreshTexts use the components it creates.
	 * If any step throws, the stack trace is printed, the remaining steps are skipped and the
	 * constructor still returns normally.
	 */
	private void init()
	{
		try
    {
      buildLayout();
      initState();
      refreshTexts();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
	}

	/**
	 * Setting the models here, after buildLayout, means the combos hold the option objects
	 * themselves. The getters and loaders depend on this: they test the selection with instanceof
	 * and look up positions in these same arrays.
	 */
	private void initState()
  {
    backupIntervalComboBox.setModel(new DefaultComboBoxModel(backupIntervalOptions));
    maxFileSizeComboBox.setModel(new DefaultComboBoxModel(fileSizeLimits));
    compressionComboBox.setModel(new DefaultComboBoxModel(compressTypes));

    // When SystemInfo.IS_WINDOWS is false, the continuous backup and shadow copy panels are removed from
    // the layout for good. The free edition keeps both panels but swaps their contents for a
    // not-supported message, and stores that message panel so refreshTexts can relocalize it. The
    // not-supported fields stay null in every other case.
    if (!SystemInfo.IS_WINDOWS)
    {
      jTopPanel.remove(jContinuousBackupPanel);
      jOtherPanel.remove(jShadowCopyPanel);
    }
    else if (AppFlags.freeEdition)
    {
      jContinuousBackupPanel.remove(jContinuousBackupContentPanel);
      continuousBackupNotSupportedPanel = new JNotSupportedByFreeEditionMsgPanel();
      jContinuousBackupPanel.add(continuousBackupNotSupportedPanel.getContentPanel(), BorderLayout.CENTER);

      jShadowCopyPanel.remove(jShadowCopyContentPanel);
      shadowCopyNotSupportedPanel = new JNotSupportedByFreeEditionMsgPanel();
      jShadowCopyPanel.add(shadowCopyNotSupportedPanel.getContentPanel(), BorderLayout.CENTER);
    }

    // Lite currently does not support OpenDirect
    openDirectSwitch.setEnabled(false);
  }

	/**
	 * Replaces every caption with text from the current message bundle, overwriting the English
	 * placeholders set in buildLayout. The OpenDirect title and description come from
	 * currentBackupSet, so reloadSettings calls this before loading a set. The nested panels
	 * relocalize themselves through their own methods.
	 */
	public void refreshTexts()
	{
		// continuous backup panel
    continuousBackupTitleLabel.setText(Messages.messages.getMessage("CONTINUOUS_BACKUP"));
    continuousBackupDescLabel.setText(Messages.messages.getMessage("BACKUP_WHENEVER_CHANGE_MADE"));
    continuousBackupSwitch.reloadText();
    backupIntervalLabel.setText(Messages.messages.getMessage("DEFINE_HOW_OFTEN_BACKUP_RUN"));
    maxFileSizeLabel.setText(Messages.messages.getMessage("ONLY_APPLY_TO_FILES_SMALLER_THAN"));
    maxFileSizeUnitLabel.setText(Messages.messages.getMessage("UNIT_MEGABYTE_SHORT_FORM"));
    if (continuousBackupNotSupportedPanel != null)
    {
      continuousBackupNotSupportedPanel.updateText();
    }

    // retention policy panel
    retentionTitleLabel.setText(Messages.messages.getMessage("RETENTION_POLICY"));
    enableRetentionLabel.setText(Messages.messages.getMessage("ENABLE_RETENTION_POLICY"));
    retentionSwitch.reloadText();
    retentionDescParagraph.setText(Messages.messages.getMessage("HOW_TO_RETAIN_FILES_IN_BACKUP_SET"));
    retentionPeriodPanel.localizeUnits();

    // temp dir panel
    tempDirTitleLabel.setText(Messages.messages.getMessage("TEMPORARY_DIRECTORY"));
    tempDirContentPanel.updateTexts();

    // shadow copy panel
    shadowCopyTitleLabel.setText(Messages.messages.getMessage("VOLUME_SHADOW_COPY"));
    shadowCopyDescLabel.setText(Messages.messages.getMessage("ENABLE_WINDOWS_VSS_FOR_OPEN_FILE_BACKUP"));
    shadowCopySwitch.reloadText();
    if (shadowCopyNotSupportedPanel != null)
    {
      shadowCopyNotSupportedPanel.updateText();
    }

    // open direct panel
    openDirectTitleLabel.setText(BackupSetDescriptions.getOpenDirectTitle(currentBackupSet));
    openDirectDescLabel.setText(BackupSetDescriptions.getOpenDirectDescription(currentBackupSet));
    openDirectSwitch.reloadText();

    // compression Options panel
    compressionTitleLabel.setText(Messages.messages.getMessage("COMPRESSIONS"));
    compressionTypeLabel.setText(Messages.messages.getMessage("SELECT_COMPRESSION_TYPE"));

    encryptionPanel.refreshTexts();
    recycleBinPanel.updateTexts();
    restoreDrillPanel.refreshTexts();
	}

	/**
	 * Public and static, so other code can build the same option list. Each option pairs the
	 * compression type string stored in the backup set with its label. loadCompressType and
	 * saveCompressType map between the two through BackupSetTypeOption.indexOf and getValue.
	 */
	public static BackupSetTypeOption[] createCompressTypes()
  {
    return new BackupSetTypeOption[]
    {
      new BackupSetTypeOption("", Messages.messages.getMessage("COMPRESS_TYPE_NONE")),
      new BackupSetTypeOption("GzipDefaultCompression", Messages.messages.getMessage("COMPRESS_TYPE_NORMAL")),
      new BackupSetTypeOption("GzipBestSpeedCompression", Messages.messages.getMessage("COMPRESS_TYPE_FAST")),
      new BackupSetTypeOption("SnappyDefaultCompression", CoreMessages.messages.getMessage("COMPRESS_TYPE_OPTIMAL_FOR_LOCAL"))
    };
  }

	@Override
	public String getHelpPage()
	{
		// Returns a fixed page name that does not depend on the loaded set.
		return "BS_Others_Lite.html";
	}

	/**
	 * When the selection is not a ComboItem, for example when nothing is selected, the interval
	 * falls back to 30 minutes, the same value loadBackupInterval uses for unknown intervals.
	 */
	protected int getBackupInterval()
	{	
		Object comboItem = backupIntervalComboBox.getSelectedItem();
    if (comboItem instanceof ComboItem)
    {
      return ((ComboItem)comboItem).getValue();
    }
    else
    {
      return 30; // default
    }
	}

	/**
	 * Reads the editor rather than the selection because the combo is editable (see buildLayout).
	 * A list entry returns its stored byte value, including -1 for unlimited. Typed text is parsed
	 * as megabytes: "200" gives 209715200. Text that is not a number, or that gives zero or less,
	 * such as "0" or "-1", throws an exception with the localized INVALID_FILE_SIZE message naming
	 * the text. So unlimited can be chosen only from the list.
	 */
	protected long getMaxFileSize() throws Exception
	{
		Object comboItem = maxFileSizeComboBox.getEditor().getItem();
    if (comboItem instanceof BlockSizeOption)
    {
      return ((BlockSizeOption)comboItem).getValue();
    }
    else
    {
      String filesize = comboItem.toString().trim();
      long len = -1;
      try
      {
        len = Long.parseLong(filesize) * 1024 * 1024;
      }
      catch (Exception e)
      {
        throw new Exception(Messages.messages.getMessage("INVALID_FILE_SIZE", new Object[] { Messages.messages.getMessage("APPLY_TO_FILES"), filesize }));
      }
      if (len <= 0)
      {
        throw new Exception(Messages.messages.getMessage("INVALID_FILE_SIZE", new Object[] { Messages.messages.getMessage("APPLY_TO_FILES"), filesize }));
      }
      return len;
    }
	}

	/**
	 * Creates and attaches a settings object only when the set has none: FileCDPSettings for
	 * "FILE" sets and DatabaseCDPSettings for every other type. Later calls then return the same
	 * object. A set that already carries settings keeps them whatever their class, so callers
	 * still test with instanceof.
	 */
	private AbstractCDPSettings getOrCreateCdpSettings(BackupSet backupSet)
  {
    AbstractCDPSettings settings = backupSet.getCdpSettings();
    if (settings == null)
    {
      if("FILE".equals(backupSet.getType()))
      {
        settings = new FileCDPSettings();
      }
      else
      {
        settings = new DatabaseCDPSettings();
      }
      
      backupSet.setCdpSettings(settings);
    }
    
    return settings;
  }

	/**
	 * Steps run in a fixed order: continuous backup, retention, temp dir, shadow copy,
	 * compression, recycle bin, restore drill. A false return from the temp dir or recycle bin
	 * step ends the save at once. Validation exceptions from getMaxFileSize, the retention unit or
	 * the temp dir check propagate to the caller, and changes made by earlier steps stay on
	 * currentBackupSet.
	 */
	@Override
	public boolean saveSettings() throws Exception
	{
		if (currentBackupSet == null)
     return false;

    saveCdpSettings();
    saveRetentionSettings();
    // The temp dir panel is visible only for sets that run on the client, as set in loadSettings,
    // so other sets keep their working directory as it is.
    if (jTempDirPanel.isVisible())
    {
      if(!saveTempDirSettings())
      {
    	  return false;
      }
    }
    saveShadowCopySettings();
    saveCompressType();
    if(!saveRecycleBinSettings())
    {
    	return false;
    }
    saveRestoreDrillSettings();
    
    return true;
	}

	/**
	 * Both checks mirror loading: off Windows the panel has been removed, and on Windows
	 * updatePanelVisibility shows it only for "FILE" sets or when no set is given.
	 */
	private void saveCdpSettings() throws Exception
	{
		if (SystemInfo.IS_WINDOWS)
		{
			if (jContinuousBackupPanel.isVisible())
			{
				// Writes the interval and, for file settings only, the size limit into the set's
				// CDP settings. The on or off state is stored on the set itself through
				// setRunCdpOnThisComputer. getMaxFileSize can throw after the interval has already
				// been written.
				AbstractCDPSettings cdpSettings = getOrCreateCdpSettings(currentBackupSet);
			  cdpSettings.setBackupInterval(getBackupInterval());

			  if (cdpSettings instanceof FileCDPSettings)
			  {
			    ((FileCDPSettings)cdpSettings).setMaxFileSize(getMaxFileSize());
			  }
			  
			  boolean enableCDP = continuousBackupSwitch.isOn();
			  currentBackupSet.setRunCdpOnThisComputer(enableCDP);    
			}
		}
	}
	
	/**
	 * With the switch off, only the enabled flag is cleared; the stored type, period and unit stay
	 * as they were, so turning the policy back on later shows the old values. With the switch on,
	 * the type becomes "SIMPLE". An empty unit from the period panel throws, after the type and
	 * period have already been written.
	 */
	private void saveRetentionSettings() throws Exception
  {
    RetentionPolicySettings retention = getOrCreateRetentionSettings(currentBackupSet);
    boolean isEnabled = retentionSwitch.isOn();
        
    if (isEnabled)
    {
      retention.setType("SIMPLE");
      retention.setPeriod(retentionPeriodPanel.getPeriod());

      String unit = retentionPeriodPanel.getUnit();
      if ("".equals(unit))
      {
        throw new Exception(Messages.messages.getMessage("INVALID_RETENTION_POLICY_UNIT"));
      }
      retention.setUnit(unit);
    }
        
    retention.setEnabled(isEnabled);
  }

	/**
	 * Returns false, and so aborts the whole save, in two cases: when Windows user authentication
	 * fails for a UNC working directory on an existing, non-free-edition set with SystemInfo.IS_WINDOWS
	 * true, or when the user declines the full-backup confirmation. That confirmation appears only
	 * for a "ShadowProtect Bare Metal" set whose working directory is itself selected as a backup
	 * source.
	 */
	protected boolean saveTempDirSettings() throws Exception
	{
		String workingDir = tempDirContentPanel.getPath();
		
		// The conditions are checked in order and stop at the first false one, so the
		// authentication prompt appears only for an existing set in a non-free edition on Windows
		// whose working directory is a UNC path.
		if(!BSetHandler.isNewBackupSet(currentBackupSet)
				&& !AppFlags.freeEdition
				&& SystemInfo.IS_WINDOWS
				&& BackupSet.isUNCPath(workingDir)
				&& !BSetHandler.verifyWindowsUserAuthentication(owner, currentBackupSet))
		{
			return false;
		}
		
	    if("ShadowProtect Bare Metal".equals(currentBackupSet.getType()) && currentBackupSet.isSelected(new Filterable$BasicDirectory(workingDir)))
	    {
	    	JBasicConfirmPanel confirm = new JBasicConfirmPanel(owner);
	    	confirm.setSectionColor(BACKUP_SETS_SECTION_COLOR);
	    	confirm.showMessage(3, Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"), true);
	    	if(!confirm.isYes())
	    	{
	    		return false;
	    	}
	    }
		// Validation runs only after both checks have passed and before anything is written. If it
		// throws, the set keeps its previous working directory.
		BackupSetHandler.validateTempDir(workingDir, Messages.messages.getLocale());
		currentBackupSet.setWorkingDir(workingDir);
		// For "ShadowProtect Bare Metal" sets the remove-temp option is hidden (see
		// loadTempDirSettings), so its flag on the set is left unchanged.
		if (!"ShadowProtect Bare Metal".equals(currentBackupSet.getType()))
		{
			currentBackupSet.setDeleteTempFile(tempDirContentPanel.isRemoveTempFiles());
		}
		return true;
	}

	/**
	 * Uses the same two guards as loadShadowCopySettings, so the flag is saved only when it could
	 * have been shown and loaded.
	 */
	protected void saveShadowCopySettings()
  {
    if(SystemInfo.IS_WINDOWS && jShadowCopyPanel.isVisible())
    {
      currentBackupSet.setShadowCopyEnabled(shadowCopySwitch.isOn());
    }
  }
	
	/**
	 * When the selection is not one of the compressTypes options, for example null, the set keeps
	 * its stored compression type.
	 */
	protected void saveCompressType()
  {
    // save compress type
    Object comboItem = compressionComboBox.getSelectedItem();
    if (comboItem instanceof BackupSetTypeOption)
    {  
      currentBackupSet.setCompressType(((BackupSetTypeOption)comboItem).getValue());
    }
  }
	
	protected boolean saveRecycleBinSettings() throws Exception
  {
    return recycleBinPanel.applySettings(currentBackupSet);
  }
	
	/**
	 * Like loading, saving is skipped while the restore drill panel is hidden, so a hidden panel
	 * never overwrites the set's restore drill settings.
	 */
	protected void saveRestoreDrillSettings()
	{
	  if(!restoreDrillPanel.isVisible())
	  {
	    return;
	  }
	  
	  restoreDrillPanel.saveSettings(currentBackupSet);
	}

	/**
	 * updatePanelVisibility must run first because loadShadowCopySettings and
	 * saveShadowCopySettings check jShadowCopyPanel.isVisible(). The temp dir visibility set here
	 * also decides whether saveSettings writes the working directory. OpenDirect is loaded before
	 * compression because turning on OpenDirect disables the compression combo.
	 */
	protected void loadSettings(BackupSet backupSet)
	{
	    updatePanelVisibility(backupSet);
	    loadCdpSettings(backupSet);
	    loadRetentionSettings(backupSet);

	    boolean isRunOnClient = backupSet.isRunOnClient();

	    jTempDirPanel.setVisible(isRunOnClient);
	    if (isRunOnClient)
	    {
	      loadTempDirSettings(backupSet);
	    }

	    loadShadowCopySettings(backupSet);
	    // The OpenDirect section is always hidden in this panel, but its switch is still loaded so
	    // that setControlsEnabled and loadOpenDirectSettings can apply its state to the
	    // compression combo.
	    jOpenDirectPanel.setVisible(false);
	    loadOpenDirectSettings(backupSet);

	    loadCompressType(backupSet);

	    loadEncryptionSettings(backupSet);
	    loadRecycleBinSettings(backupSet);
	    loadRestoreDrillSettings(backupSet);
	}
	
	/**
	 * Does nothing until a set has been assigned. Texts are refreshed first because the OpenDirect
	 * captions are derived from currentBackupSet.
	 */
	@Override
  protected void reloadSettings()
  {
    if (currentBackupSet == null)
    {
      return;
    }
    
    refreshTexts();
    loadSettings(currentBackupSet);
  }
	
	@Override
  protected String getPrivilegeId()
  {
    return null;
  }
  
  @Override
  protected Key getKey()
  {
    return null;
  }
  
  /**
   * Each section gets the privilege ID for that section together with the set's current value for
   * it. The continuous backup result is kept because the MB unit label is a separate component,
   * and its enabled state is set from that result only when the privilege check is active.
   */
  @Override
  protected void applyPermissions()
  {
    if (currentBackupSet == null)
    {
      return;
    }
    
    String continuousBackupID = PrivilegeConstant$Privilege.ContinuousBackupSettings.getID();
    boolean enabled = PrivilegeChecker.applyPrivilege(jContinuousBackupPanel, continuousBackupID, currentBackupSet, currentBackupSet.getCdpSettings());
    PrivilegeChecker.applyPrivilege(jRetentionPolicyPanel, PrivilegeConstant$Privilege.RetentionPolicySettings.getID(), currentBackupSet, currentBackupSet.getRetentionPolicySettings());
    PrivilegeChecker.applyPrivilege(jTempDirPanel, PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID(), currentBackupSet);
    PrivilegeChecker.applyPrivilege(jShadowCopyPanel, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID(), currentBackupSet, currentBackupSet.getShadowCopyEnabledValue());
    // Set types that show OpenDirect as granular restore are checked against the granular restore
    // privilege; all other types use the OpenDirect privilege.
    String OpenDirectPrivilegeId = BackupSet.isOpenDirectNameAsGranularRestore(currentBackupSet.getType()) ? PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID() : PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID();
    PrivilegeChecker.applyPrivilege(jOpenDirectPanel, OpenDirectPrivilegeId, currentBackupSet, currentBackupSet.getOpenDirectEnabledValue());
    PrivilegeChecker.applyPrivilege(jCompressionPanel, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID(), currentBackupSet, currentBackupSet.getCompressTypeValue());
    PrivilegeChecker.applyPrivilege(encryptionPanel, PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
    PrivilegeChecker.applyPrivilege(recycleBinPanel, PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getID(), currentBackupSet, currentBackupSet.getRecycleBinSettings());
    // The restore drill privilege is applied only when AppContext reports OBC; otherwise the
    // restore drill panel is left as it is.
    if (AppContext.getInstance().isOBC())
    {
      PrivilegeChecker.applyPrivilege(restoreDrillPanel, PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID(), currentBackupSet, currentBackupSet.getRestoreDrillSettings());
    }
    
    if (PrivilegeChecker.isPrivilegeEnabled(continuousBackupID))
    {
      maxFileSizeUnitLabel.setEnabled(enabled);
    }
  }
	
	/**
	 * openDirectSwitch stays disabled whatever the argument, in line with initState. The
	 * compression combo also stays disabled while OpenDirect is on, even when enabled is true,
	 * which matches loadOpenDirectSettings.
	 */
	@Override
  protected void setControlsEnabled(boolean enabled)
  {
    continuousBackupSwitch.setEnabled(enabled);
    maxFileSizeComboBox.setEnabled(enabled);
    shadowCopySwitch.setEnabled(enabled);
    backupIntervalComboBox.setEnabled(enabled);
    tempDirContentPanel.setEnabled(enabled);
    retentionPeriodPanel.setEnabled(enabled);
    openDirectSwitch.setEnabled(false);
    if (openDirectSwitch.isOn())
    {
      compressionComboBox.setEnabled(false);
    }
    else
    {
      compressionComboBox.setEnabled(enabled); 
    }
    
    encryptionPanel.setEnabled(enabled);
    recycleBinPanel.setEnabled(enabled);
    restoreDrillPanel.setEnabled(enabled);
  }
	
	/**
	 * Loads nothing off Windows or for sets that are not "FILE". For a "FILE" set without CDP
	 * settings, getOrCreateCdpSettings attaches new FileCDPSettings to the set, so merely loading
	 * it can add settings. Settings of another class hide the size limit row through the null
	 * branch.
	 */
	private void loadCdpSettings(BackupSet backupSet)
  {
    if(!SystemInfo.IS_WINDOWS)
    {
      return;
    }

    if("FILE".equals(backupSet.getType()))
    {
      continuousBackupSwitch.setOn(backupSet.isRunCdpOnThisComputer());
      
      // Backup Interval
      AbstractCDPSettings cdpSettings = getOrCreateCdpSettings(backupSet);
      loadBackupInterval(cdpSettings);
      if(cdpSettings instanceof FileCDPSettings)
      {
        loadMaxFileSize((FileCDPSettings)cdpSettings);
      }
      else
      {
        loadMaxFileSize((FileCDPSettings)null);
      }
      
      // Called after the switch has been set, so the interval and size rows follow the loaded on
      // or off state.
      updateContinuousBackupVisibility();
    }
  }
	
	/**
	 * An interval not in the list falls back to 30 minutes. For example, a stored 45 is not found,
	 * and 30 is found at index 10, so that entry is selected.
	 */
	protected void loadBackupInterval(AbstractCDPSettings cdpSettings)
  {
    int idx = ComboItem.indexOf(backupIntervalOptions, cdpSettings.getBackupInterval());
    if (idx == -1)
    {
      idx = ComboItem.indexOf(backupIntervalOptions, 30); // default
    }
    backupIntervalComboBox.setSelectedIndex(idx);
  }
  
  /**
   * A stored byte value that matches a list entry selects it; 52428800 selects "50". Any other
   * value is divided by 1048576 and shown as editable text, so 209715200 becomes "200", and
   * getMaxFileSize later parses that text back. The integer division drops fractions, so 1572864
   * bytes shows as "1". A null argument hides the whole limit row.
   */
  protected void loadMaxFileSize(FileCDPSettings fileCDPSettings)
  {
    if(fileCDPSettings != null)
    {
      int idx = BlockSizeOption.indexOf(fileSizeLimits, fileCDPSettings.getMaxFileSize());
      if(idx != -1)
      {
        maxFileSizeComboBox.setSelectedIndex(idx);
      }
      else
      {
        long size = fileCDPSettings.getMaxFileSize()/1048576;
        maxFileSizeComboBox.setSelectedItem(Long.toString(size));
      }
      jMaxFileSizeLimitPanel.setVisible(true);
    }
    else
    {
      jMaxFileSizeLimitPanel.setVisible(false);
    }
  }
  
  /**
   * Creates retention settings on the set when it has none. The content visibility is updated
   * right after the switch so the period panel shows only while the policy is on. Period and unit
   * are loaded in either case, so they are ready when the user turns the policy on.
   */
  private void loadRetentionSettings(BackupSet backupSet)
  {
    RetentionPolicySettings retention = getOrCreateRetentionSettings(backupSet);
    // load is enabled
    boolean isEnabled = retention.isEnabled();
    retentionSwitch.setOn(isEnabled);

    updateRetentionVisibility();

    // load period and unit
    int period = retention.getPeriod();
    String unit = retention.getUnit();
    retentionPeriodPanel.setPeriod(period);
    retentionPeriodPanel.setUnit(unit);
  }
  
  private RetentionPolicySettings getOrCreateRetentionSettings(BackupSet backupSet)
  {
    RetentionPolicySettings retention = backupSet.getRetentionPolicySettings();
    if (retention == null)
    {
      retention = new RetentionPolicySettings();
      backupSet.setRetentionPolicySettings(retention);
    }
    
    return retention;
  }
  
  /**
   * The remove-temp option is shown and loaded only for sets that are not "ShadowProtect Bare
   * Metal", the same rule saveTempDirSettings uses. Free space is refreshed after the path is set
   * so that it reflects the loaded directory.
   */
  private void loadTempDirSettings(BackupSet backupSet)
  {
    String workingDir = backupSet.getWorkingDir();
    tempDirContentPanel.setPath(workingDir);

    boolean removeTempVisible = !"ShadowProtect Bare Metal".equals(backupSet.getType());

    tempDirContentPanel.setRemoveTempVisible(removeTempVisible);
    if (removeTempVisible)
    {
      boolean removeTempFiles = backupSet.isDeleteTempFile();
      tempDirContentPanel.setRemoveTempFiles(removeTempFiles);
    }
    tempDirContentPanel.updateFreeSpace();
  }
  
  /**
   * With no set the switch is turned off.
   */
  protected void loadShadowCopySettings(BackupSet backupSet)
  {
    if (SystemInfo.IS_WINDOWS && jShadowCopyPanel.isVisible())
    {
      boolean enable = (backupSet != null ? backupSet.isShadowCopyEnabled() : false);
      shadowCopySwitch.setOn(enable);   
    }
  }
  
  /**
   * Only disables the compression combo when OpenDirect is on and never enables it again.
   * Re-enabling happens through setControlsEnabled.
   */
  protected void loadOpenDirectSettings(BackupSet backupSet)
  {
    if(backupSet == null)
    {
      return;
    }
    
    boolean enable = backupSet.isOpenDirectEnabled();
    openDirectSwitch.setOn(enable);

    if (enable)
    {
      compressionComboBox.setEnabled(false);
    }
  }
  
  /**
   * A null set, or a stored type that matches no option, selects the "GzipDefaultCompression"
   * option.
   */
  protected void loadCompressType(BackupSet backupSet)
  {
    String compressType = (backupSet != null ? backupSet.getCompressType() : "GzipDefaultCompression");
    int idx = BackupSetTypeOption.indexOf(compressTypes, compressType);
    if (idx == -1)
    {
      idx = BackupSetTypeOption.indexOf(compressTypes, "GzipDefaultCompression");
    }
    compressionComboBox.setSelectedIndex(idx);
  }
  
  /**
   * Each of the nested panels loads its own settings from the set.
   */
  private void loadEncryptionSettings(BackupSet backupSet)
  {
    encryptionPanel.loadEncryptionSettings(backupSet);
  }
  
  private void loadRecycleBinSettings(BackupSet backupSet)
  {
    recycleBinPanel.loadSettings(backupSet);
  }
  
  private void loadRestoreDrillSettings(BackupSet backupSet)
  {
    if(!restoreDrillPanel.isVisible())
    {
      return;
    }
    
    restoreDrillPanel.loadSettings(backupSet);
  }
  
	/**
	 * When SystemInfo.IS_WINDOWS is false, the panels were already removed in initState. Otherwise shadow
	 * copy and continuous backup show only for "FILE" sets, or when no set is given.
	 */
	private void updatePanelVisibility(BackupSet backupSet)
  {
    if(!SystemInfo.IS_WINDOWS)
    {
      return;
    }

    jShadowCopyPanel.setVisible(backupSet == null || "FILE".equals(backupSet.getType()));
    jContinuousBackupPanel.setVisible(backupSet == null || "FILE".equals(backupSet.getType()));  
  }

	/**
	 * Package-private and final, so code in this package can call it after the switch changes to
	 * show or hide the interval and size rows.
	 */
	final void updateContinuousBackupVisibility()
	{
		boolean enable = continuousBackupSwitch.isOn();
		jContinuousBackupSettingsPanel.setVisible(enable);
	}

	/**
	 * Package-private and final like updateContinuousBackupVisibility; it ties the period panel's
	 * visibility to the retention switch.
	 */
	final void updateRetentionVisibility()
	{
		jRetentionContentPanel.setVisible(retentionSwitch.isOn());
	}

	@SuppressWarnings("serial")
  private void buildLayout() {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jOtherPanel = new JPanel();
		jTopPanel = new JPanel();
		jContinuousBackupPanel = new JPanel();
		continuousBackupTitleLabel = new JSubTitleLabel();
		jContinuousBackupContentPanel = new JPanel();
		jContinuousBackupOnOffPanel = new JPanel();
		continuousBackupDescLabel = new JIxdariaTextLabel();
		// The continuous backup and retention switches are subclasses constructed with this panel;
		// the shadow copy and OpenDirect switches are plain JIxdariaSwitch instances.
		continuousBackupSwitch = new JBSetLiteOtherPanelClosure(this);
		jContinuousBackupSettingsPanel = new JPanel();
		jRegularTimeIntervalPanel = new JPanel();
		backupIntervalLabel = new JIxdariaTextLabel();
		backupIntervalComboBox = new JIxdariaComboBox();
		jMaxFileSizeLimitPanel = new JPanel();
		maxFileSizeLabel = new JIxdariaTextLabel();
		maxFileSizeComboBox = new JIxdariaComboBox();
		maxFileSizeUnitLabel = new JIxdariaTextLabel();
		jRetentionPolicyPanel = new JPanel();
		retentionTitleLabel = new JSubTitleLabel();
		jRetentionPolicyEnableButtonPanel = new JPanel();
		enableRetentionLabel = new JIxdariaTextLabel();
		retentionSwitch = new JBSetLiteOtherPanelClosure2(this);
		jRetentionContentPanel = new JPanel();
		retentionDescParagraph = new JIxdariaTextParagraph();
		retentionPeriodPanel = new JBSetRetentionPolicyPeriodPanel();
		jTempDirPanel = new JPanel();
		tempDirTitleLabel = new JSubTitleLabel();
		tempDirContentPanel = new JBSetTempDirContentPanel(owner);
		jShadowCopyPanel = new JPanel();
		shadowCopyTitleLabel = new JSubTitleLabel();
		jShadowCopyContentPanel = new JPanel();
		shadowCopyDescLabel = new JIxdariaTextLabel();
		shadowCopySwitch = new JIxdariaSwitch();
		jEncryptionVSSOptionPanel = new JPanel();
		jOpenDirectPanel = new JPanel();
		openDirectTitleLabel = new JSubTitleLabel();
		jOpenDirectContentPanel = new JPanel();
		openDirectDescLabel = new JIxdariaTextLabel();
		openDirectSwitch = new JIxdariaSwitch();
		jCompressionPanel = new JPanel();
		compressionTitleLabel = new JSubTitleLabel();
		jCompressionContentPanel = new JPanel();
		compressionTypeLabel = new JIxdariaTextLabel();
		compressionComboBox = new JIxdariaComboBox();
		jEncryptionRecycleBinPanel = new JPanel();
		encryptionPanel = new JBSetEncryptionContentPanel();
		recycleBinPanel = new JBSetRecycleBinPanel(owner);
		restoreDrillPanel = new JBSetRestoreDrillPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		// With horizontal scrolling off, the content has to fit the viewport width and only
		// scrolls vertically.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
		scrollablePanel.setLayout(new BorderLayout());

		jOtherPanel.setOpaque(false);
		jOtherPanel.setLayout(new BorderLayout());

		jTopPanel.setOpaque(false);
		jTopPanel.setLayout(new BorderLayout());

		jContinuousBackupPanel.setOpaque(false);
		jContinuousBackupPanel.setLayout(new BorderLayout());

		continuousBackupTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
		continuousBackupTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		continuousBackupTitleLabel.setText("Continuous Backup");
		jContinuousBackupPanel.add(continuousBackupTitleLabel, BorderLayout.NORTH);

		jContinuousBackupContentPanel.setOpaque(false);
		jContinuousBackupContentPanel.setLayout(new BorderLayout());

		jContinuousBackupOnOffPanel.setOpaque(false);
		jContinuousBackupOnOffPanel.setLayout(new BorderLayout());

		continuousBackupDescLabel.setText("Backup whenever a change is made");
		jContinuousBackupOnOffPanel.add(continuousBackupDescLabel, BorderLayout.NORTH);

		continuousBackupSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		continuousBackupSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jContinuousBackupOnOffPanel.add(continuousBackupSwitch, BorderLayout.CENTER);

		jContinuousBackupContentPanel.add(jContinuousBackupOnOffPanel, BorderLayout.CENTER);

		jContinuousBackupSettingsPanel.setOpaque(false);
		jContinuousBackupSettingsPanel.setLayout(new BorderLayout());

		jRegularTimeIntervalPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jRegularTimeIntervalPanel.setOpaque(false);

		// Columns 0 and 2 hold components and column 1 is a 5 pixel gap; row 1 is a 4 pixel gap
		// between the label and the combo. The label spans all three columns.
		GridBagLayout jRegularTimeIntervalPanelLayout = new GridBagLayout();
		jRegularTimeIntervalPanelLayout.columnWidths = new int[] {0, 5, 0};
		jRegularTimeIntervalPanelLayout.rowHeights = new int[] {0, 4, 0};
		jRegularTimeIntervalPanel.setLayout(jRegularTimeIntervalPanelLayout);

		backupIntervalLabel.setText("Define how often backup run");
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridwidth = 3;
		gridBagConstraints4.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints4.weightx = 1.0;
		jRegularTimeIntervalPanel.add(backupIntervalLabel, gridBagConstraints4);

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints3.weightx = 1.0;
		jRegularTimeIntervalPanel.add(backupIntervalComboBox, gridBagConstraints3);

		jContinuousBackupSettingsPanel.add(jRegularTimeIntervalPanel, BorderLayout.NORTH);

		jMaxFileSizeLimitPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jMaxFileSizeLimitPanel.setOpaque(false);

		GridBagLayout jMaxFileSizeLimitPanelLayout = new GridBagLayout();
		// The extra spacer columns put the editable combo in column 0 and the MB unit label in
		// column 2, with the caption on row 0 spanning all five columns.
		jMaxFileSizeLimitPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
		jMaxFileSizeLimitPanelLayout.rowHeights = new int[] {0, 4, 0};
		jMaxFileSizeLimitPanel.setLayout(jMaxFileSizeLimitPanelLayout);

		maxFileSizeLabel.setText("Only apply to files smaller than");
		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 0;
		gridBagConstraints23.gridwidth = 5;
		gridBagConstraints23.fill = GridBagConstraints.BOTH;
		gridBagConstraints23.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints23.weightx = 1.0;
		gridBagConstraints23.weighty = 1.0;
		jMaxFileSizeLimitPanel.add(maxFileSizeLabel, gridBagConstraints23);

		// Editable so the user can type a megabyte count that is not in fileSizeLimits.
		// getMaxFileSize reads the editor for this reason, and loadMaxFileSize puts unmatched
		// stored values back as text.
		maxFileSizeComboBox.setEditable(true);
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.gridy = 2;
		gridBagConstraints21.fill = GridBagConstraints.BOTH;
		gridBagConstraints21.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints21.weighty = 1.0;
		jMaxFileSizeLimitPanel.add(maxFileSizeComboBox, gridBagConstraints21);

		maxFileSizeUnitLabel.setText("MB");
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 2;
		gridBagConstraints22.gridy = 2;
		gridBagConstraints22.fill = GridBagConstraints.BOTH;
		gridBagConstraints22.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints22.weightx = 1.0;
		gridBagConstraints22.weighty = 1.0;
		jMaxFileSizeLimitPanel.add(maxFileSizeUnitLabel, gridBagConstraints22);

		jContinuousBackupSettingsPanel.add(jMaxFileSizeLimitPanel, BorderLayout.CENTER);

		jContinuousBackupContentPanel.add(jContinuousBackupSettingsPanel, BorderLayout.SOUTH);

		jContinuousBackupPanel.add(jContinuousBackupContentPanel, BorderLayout.CENTER);

		jTopPanel.add(jContinuousBackupPanel, BorderLayout.NORTH);

		jRetentionPolicyPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jRetentionPolicyPanel.setOpaque(false);
		jRetentionPolicyPanel.setLayout(new BorderLayout());

		retentionTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		retentionTitleLabel.setText("Retention Policy");
		jRetentionPolicyPanel.add(retentionTitleLabel, BorderLayout.NORTH);

		jRetentionPolicyEnableButtonPanel.setOpaque(false);
		jRetentionPolicyEnableButtonPanel.setLayout(new BorderLayout());

		enableRetentionLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		enableRetentionLabel.setText("Enable Retention Policy");
		enableRetentionLabel.setToolTipText("");
		jRetentionPolicyEnableButtonPanel.add(enableRetentionLabel, BorderLayout.PAGE_START);
		enableRetentionLabel.getAccessibleContext().setAccessibleName("Enable Retention Policy");

		retentionSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 5, 0));
		retentionSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		// Starts off; loadRetentionSettings sets the real state when a set is loaded.
		retentionSwitch.setOn(false);
		jRetentionPolicyEnableButtonPanel.add(retentionSwitch, BorderLayout.CENTER);

		jRetentionPolicyPanel.add(jRetentionPolicyEnableButtonPanel, BorderLayout.CENTER);

		jRetentionContentPanel.setOpaque(false);
		jRetentionContentPanel.setLayout(new BorderLayout());

		retentionDescParagraph.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		retentionDescParagraph.setText("How to retain the files in the backup set, which have been deleted in the backup source");
		jRetentionContentPanel.add(retentionDescParagraph, BorderLayout.CENTER);

		retentionPeriodPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jRetentionContentPanel.add(retentionPeriodPanel, BorderLayout.SOUTH);

		jRetentionPolicyPanel.add(jRetentionContentPanel, BorderLayout.SOUTH);

		jTopPanel.add(jRetentionPolicyPanel, BorderLayout.CENTER);

		jTempDirPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jTempDirPanel.setOpaque(false);
		jTempDirPanel.setLayout(new BorderLayout(0, 14));

		tempDirTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		tempDirTitleLabel.setText("Temporary Directory");
		jTempDirPanel.add(tempDirTitleLabel, BorderLayout.NORTH);
		jTempDirPanel.add(tempDirContentPanel, BorderLayout.CENTER);

		jTopPanel.add(jTempDirPanel, BorderLayout.SOUTH);

		jOtherPanel.add(jTopPanel, BorderLayout.NORTH);

		jShadowCopyPanel.setOpaque(false);
		jShadowCopyPanel.setLayout(new BorderLayout());

		shadowCopyTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		shadowCopyTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		shadowCopyTitleLabel.setText("Volume Shadow Copy");
		jShadowCopyPanel.add(shadowCopyTitleLabel, BorderLayout.NORTH);

		jShadowCopyContentPanel.setOpaque(false);
		jShadowCopyContentPanel.setLayout(new BorderLayout());

		shadowCopyDescLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		shadowCopyDescLabel.setText("Enable Windows' Volume Shadow Copy for open file backup");
		jShadowCopyContentPanel.add(shadowCopyDescLabel, BorderLayout.NORTH);

		shadowCopySwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		shadowCopySwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jShadowCopyContentPanel.add(shadowCopySwitch, BorderLayout.CENTER);

		jShadowCopyPanel.add(jShadowCopyContentPanel, BorderLayout.CENTER);

		jOtherPanel.add(jShadowCopyPanel, BorderLayout.CENTER);

		jEncryptionVSSOptionPanel.setOpaque(false);
		jEncryptionVSSOptionPanel.setLayout(new BorderLayout());

		jOpenDirectPanel.setOpaque(false);
		jOpenDirectPanel.setLayout(new BorderLayout());

		openDirectTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		openDirectTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		openDirectTitleLabel.setText("OpenDirect");
		jOpenDirectPanel.add(openDirectTitleLabel, BorderLayout.NORTH);

		jOpenDirectContentPanel.setOpaque(false);
		jOpenDirectContentPanel.setLayout(new BorderLayout());

		openDirectDescLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		openDirectDescLabel.setText("Allow to open backup data without restoring");
		jOpenDirectContentPanel.add(openDirectDescLabel, BorderLayout.NORTH);

		openDirectSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		openDirectSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jOpenDirectContentPanel.add(openDirectSwitch, BorderLayout.CENTER);

		jOpenDirectPanel.add(jOpenDirectContentPanel, BorderLayout.CENTER);

		// The OpenDirect section is built like the others even though loadSettings always hides it
		// and its switch is never enabled.
		jEncryptionVSSOptionPanel.add(jOpenDirectPanel, BorderLayout.NORTH);

		jCompressionPanel.setOpaque(false);
		jCompressionPanel.setLayout(new BorderLayout(0, 14));

		compressionTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		compressionTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		compressionTitleLabel.setText("Compressions");
		jCompressionPanel.add(compressionTitleLabel, BorderLayout.NORTH);

		jCompressionContentPanel.setOpaque(false);

		GridBagLayout jCompressionContentPanelLayout = new GridBagLayout();
		jCompressionContentPanelLayout.columnWidths = new int[] {0};
		jCompressionContentPanelLayout.rowHeights = new int[] {0, 4, 0};
		jCompressionContentPanel.setLayout(jCompressionContentPanelLayout);

		compressionTypeLabel.setText("Select compression type");
		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.gridx = 0;
		gridBagConstraints19.gridy = 0;
		gridBagConstraints19.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints19.weightx = 1.0;
		jCompressionContentPanel.add(compressionTypeLabel, gridBagConstraints19);

		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 2;
		gridBagConstraints20.anchor = GridBagConstraints.FIRST_LINE_START;
		jCompressionContentPanel.add(compressionComboBox, gridBagConstraints20);

		jCompressionPanel.add(jCompressionContentPanel, BorderLayout.CENTER);

		jEncryptionVSSOptionPanel.add(jCompressionPanel, BorderLayout.CENTER);

		jEncryptionRecycleBinPanel.setOpaque(false);
		jEncryptionRecycleBinPanel.setLayout(new BorderLayout());

		encryptionPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jEncryptionRecycleBinPanel.add(encryptionPanel, BorderLayout.NORTH);

		recycleBinPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jEncryptionRecycleBinPanel.add(recycleBinPanel, BorderLayout.CENTER);

		restoreDrillPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		// The restore drill panel sits last; its visibility decides whether it is loaded and
		// saved.
		jEncryptionRecycleBinPanel.add(restoreDrillPanel, BorderLayout.PAGE_END);

		jEncryptionVSSOptionPanel.add(jEncryptionRecycleBinPanel, BorderLayout.SOUTH);

		jOtherPanel.add(jEncryptionVSSOptionPanel, BorderLayout.SOUTH);

		scrollablePanel.add(jOtherPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

}
