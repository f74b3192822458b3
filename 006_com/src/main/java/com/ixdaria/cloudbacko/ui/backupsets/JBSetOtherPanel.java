/*
 * Builds and drives a backup set's "Others" settings page: the temporary directory, Oracle
 * archived-log deletion, VMware CBT auto-enable, the follow-link, shadow-copy and file-permission
 * switches, compression and encryption. The constructor creates the components, nests them,
 * installs the combo models, drops sections the platform cannot use, and then sets the localized
 * labels. loadSettings copies the inherited currentBackupSet into the controls and shows or hides
 * each section by backup set type. saveSettings writes back only the sections that are visible, so
 * loadSettings must have run for the same set first. updateAccessState and setControlsEnabled
 * apply privilege locks and a page-wide enable flag to those same controls.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetOtherPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Sixteen preset day counts for the archived-log retention combo, in ascending order. A stored
	 * value matches by number, so 60 selects index 13. A value that is not in this list is shown
	 * as a string instead of an option.
	 */
	private IntOption retentionDayOptions[] = null;
	/**
	 * The compression choices, built once per panel by createCompressOptions. The same array
	 * serves as the combo model and as the lookup table in loadSettings.
	 */
	private ComboItem compressOptions[] = null;

	/**
	 * The order of the init calls matters: layout needs the components to exist, and
	 * setupPostInitialization removes panels that layout has just added. initLabels runs last, so
	 * its localized text replaces the placeholder English set during layout.
	 */
	public JBSetOtherPanel(UiContext uiContext)
	{
		// The context is kept for later dialogs, the Windows user check in saveSettings, and the
		// temp directory panel created in initGUIComponents.
		parentContext = uiContext;
		retentionDayOptions = new IntOption[] {
				new IntOption(1),
				new IntOption(2),
				new IntOption(3),
				new IntOption(4),
				new IntOption(5),
				new IntOption(6),
				new IntOption(7),
				new IntOption(8),
				new IntOption(9),
				new IntOption(10),
				new IntOption(14),
				new IntOption(21),
				new IntOption(28),
				new IntOption(60),
				new IntOption(100),
				new IntOption(365)
		};

		// Built before initGUIComponents, because setupPostInitialization reads this array to
		// create the combo model.
		compressOptions = createCompressOptions();
		try
		{
			initGUIComponents();
			layoutGUIComponents();
			setupPostInitialization();
			initLabels();
		}
		catch (Exception e)
		{
			// A failure here is only printed, so construction still returns, possibly with a panel
			// that is only partly built.
			e.printStackTrace();
		}
	}

	/**
	 * Each call builds a new array, with display names read from the message bundle at call time.
	 * The stored values are an empty string for no compression, "GzipDefaultCompression" for
	 * normal and "GzipBestSpeedCompression" for fast. These values are what setCompressType
	 * receives and what loadSettings matches against.
	 */
	public static ComboItem[] createCompressOptions()
	{
		return new ComboItem[] {
				new ComboItem("", Messages.bundle.getMessage("COMPRESS_TYPE_NONE")),
				new ComboItem("GzipDefaultCompression", Messages.bundle.getMessage("COMPRESS_TYPE_NORMAL")),
				new ComboItem("GzipBestSpeedCompression", Messages.bundle.getMessage("COMPRESS_TYPE_FAST")), };
	}

	/**
	 * The name of the help page that belongs to this settings page.
	 */
	public final String getHelpFile()
	{
		return "BS_Others.html";
	}

	/**
	 * Returns false and leaves the set unchanged if there is no set or if the temp directory step
	 * is refused. Otherwise it writes each visible section and returns true.
	 */
	public final boolean saveSettings()
	{
		if (currentBackupSet == null)
		{
			return false;
		}

		int logRetentionDays = -1;

		// The retention days are read before anything is written. An invalid day count then throws
		// out of this method while the backup set is still unchanged.
		if (jOracleOptionPanel.isVisible() == true)
		{
			logRetentionDays = getLogRetentionDays();
		}

		String temp = tempDirPanel.getPath();

		boolean valid = false;

		// On Windows, a UNC temp path for an existing set (not a NewBackupSet) needs
		// BSetHandler.verifyWindowsUser to succeed. If the check fails, saving stops and nothing
		// is written.
		if (AppConfig.isWindows && !(currentBackupSet instanceof NewBackupSet) && BackupSet.isUNCPath(temp)
				&& !BSetHandler.verifyWindowsUser(parentContext, currentBackupSet))
		{
			valid = false;
		}
		else if ("ShadowProtect Bare Metal".equals(currentBackupSet.getType()) && currentBackupSet.isSelected(temp))
		{
			// For a ShadowProtect Bare Metal set whose temp path is among the set's selections,
			// the user must first confirm the CONFIRM_ENFORCE_FULL_BACKUP message. Cancelling
			// aborts the save.
			JBasicConfirmPanel bcfp = new JBasicConfirmPanel(parentContext);
			bcfp.setSectionColor(BACKUP_SETS_SECTION_COLOR);
			bcfp.showMessageDetailed(3, Messages.bundle.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"), true);

			if (!bcfp.isConfirmed())
			{
				valid = false;
			}
			else
			{
				valid = true;
				currentBackupSet.setWorkingDir(temp);
				currentBackupSet.setDeleteTempFile(tempDirPanel.isRemoveTempFiles());
			}
		}
		else
		{
			valid = true;
			currentBackupSet.setWorkingDir(temp);
			currentBackupSet.setDeleteTempFile(tempDirPanel.isRemoveTempFiles());
		}

		if (valid == false)
		{
			return false;
		}

		// The visibility checks below rely on flags that loadSettings set for the current set
		// type. A hidden section keeps whatever value the backup set already holds.
		if (jOracleOptionPanel.isVisible() == true)
		{
			if (currentBackupSet != null)
			{
				currentBackupSet.setLogRetentionDays(logRetentionDays);
			}
		}

		if (jVMwareOptionPanel.isVisible() == true)
		{
			currentBackupSet.setVMwareAutoEnableCBT(cbtAutoEnableSwitch.isSelected());
		}

		if (jFileOptionsPanel.isVisible() == true)
		{
			currentBackupSet.setFollowLink(followLinkSwitch.isSelected());
			// The shadow copy and permission switches are written only under the same platform and
			// config conditions that kept their panels in setupPostInitialization.
			if (AppConfig.isWindows)
			{
				currentBackupSet.setShadowCopyEnabled(shadowCopySwitch.isSelected());
			}
			if (!AppConfig.hideFilePermission)
			{
				currentBackupSet.setUploadPermission(filePermissionSwitch.isSelected());
			}
		}

		Object compressItem = compressTypeCombo.getSelectedItem();
		// The selected item is checked against ComboItem before its value is cast and stored.
		if (jCompressionPanel.isVisible() == true && compressItem instanceof ComboItem)
		{
			currentBackupSet.setCompressType(((ComboItem) compressItem).getValue());
		}

		return true;
	}

	/**
	 * Returns -1 when deletion is switched off. Otherwise it returns the chosen preset, or the
	 * selected item parsed as an integer: a string "30" gives 30. A negative number such as "-5",
	 * or text that does not parse such as "abc", raises an exception carrying the
	 * INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION message and the offending text.
	 */
	private int getLogRetentionDays()
	{
		try
		{
			if (deleteArchivedLogSwitch.isSelected() == false)
			{
				return -1;
			}

			Object selected = retentionDayCombo.getSelectedItem();
			if (selected instanceof IntOption)
			{
				return ((IntOption) selected).getValue();
			}

			try
			{
				int i = Integer.parseInt(selected.toString().trim());
				if (i < 0)
				{
					throw new Exception(Messages.bundle.getMessage("INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION") + " - \"" + selected.toString() + "\"");
				}
				return i;
			}
			catch (Exception ex)
			{
				// Both the explicit negative-value exception and a NumberFormatException land
				// here, so the message and the quoted input are the same either way.
				throw new Exception(Messages.bundle.getMessage("INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION") + " - \"" + selected.toString() + "\"");
			}
		}
		catch (Throwable t)
		{
			// sneakyThrow lets the checked exception leave this method and saveSettings without a
			// throws clause.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Does nothing without a current set. Every section's visibility is recomputed on each call,
	 * so switching to a set of another type re-shapes the page.
	 */
	protected final void loadSettings()
	{
		if (currentBackupSet == null)
		{
			return;
		}

		BackupSet backupSet = currentBackupSet;

		String temp = backupSet.getWorkingDir();
		String type = backupSet.getType();
		tempDirPanel.setPath(temp);
		boolean isSPBM = "ShadowProtect Bare Metal".equals(type);
		// For ShadowProtect Bare Metal sets the remove-temp-files option is hidden and its switch
		// is left as it was.
		tempDirPanel.setRemoveTempFilesVisible(!isSPBM);
		if (!isSPBM)
		{
			boolean deleteTempFile = backupSet.isDeleteTempFile();
			tempDirPanel.setRemoveTempFiles(deleteTempFile);
		}
		tempDirPanel.updateFreeSpace();

		// Archived Log Deletion
		boolean logRetention = (backupSet != null && "Oracle Database Server".equals(backupSet.getType()));
		jOracleOptionPanel.setVisible(logRetention);
		if (logRetention == true)
		{
			// 60 is the default shown when no value is stored. It is also the value shown when the
			// stored value is negative, which means deletion is off.
			int days = 60;
			if (backupSet != null)
			{
				days = backupSet.getLogRetentionDays();
			}

			// For example, -1 turns the switch off and preselects 60 days. A stored 30 turns the
			// switch on and, because 30 is not a preset, is put into the combo as the string "30".
			if (days < 0)
			{
				deleteArchivedLogSwitch.setSelected(false);
				days = 60;
			}
			else
			{
				deleteArchivedLogSwitch.setSelected(true);
			}

			// Runs after the switch is set, so the retention-day row is shown only when deletion
			// is on.
			updateRetentionPanelVisibility();

			int index = IntOption.indexOf(retentionDayOptions, days);
			if (index != -1)
			{
				retentionDayCombo.setSelectedIndex(index);
			}
			else
			{
				retentionDayCombo.setSelectedItem(Integer.toString(days));
			}
		}

		// CBT
		boolean cbt = false;
		// CBT options apply only to VMware Virtualization sets. The ordinal indexes IConstants.I,
		// and -1 skips that lookup, which keeps the section hidden.
		if (backupSet != null && "VMware Virtualization".equals(backupSet.getType()))
		{
			int vmwareTypeOrdinal = backupSet.getVMwareTypeOrdinal();
			if (vmwareTypeOrdinal != -1)
			{
				cbt = IConstants.I[vmwareTypeOrdinal];
			}
		}
		jVMwareOptionPanel.setVisible(cbt);
		if (cbt)
		{
			boolean autoEnableCBT = backupSet != null && backupSet.isVMwareAutoEnableCBT();
			cbtAutoEnableSwitch.setSelected(autoEnableCBT);
		}

		// follow link
		boolean follow = backupSet == null || "FILE".equals(backupSet.getType());
		jFileOptionsPanel.setVisible(follow);
		if (follow)
		{
			boolean followlink = backupSet != null && backupSet.isFollowLink();
			followLinkSwitch.setSelected(followlink);
			if (AppConfig.isWindows)
			{
				boolean shadowCopyEnabled = backupSet != null && backupSet.isShadowCopyEnabled();
				shadowCopySwitch.setSelected(shadowCopyEnabled);
			}
			if (!AppConfig.hideFilePermission)
			{
				boolean uploadPermission = backupSet != null && backupSet.isUploadPermission();
				filePermissionSwitch.setSelected(uploadPermission);
			}
		}

		// compression
		boolean compression = backupSet == null || !"ShadowProtect Bare Metal".equals(backupSet.getType()) || (backupSet.getShadowProtectEncryptionAlgorithm() == 0);
		jCompressionPanel.setVisible(compression);
		if (compression)
		{
			String compressType = null;
			if (backupSet != null)
			{
				compressType = backupSet.getCompressType();
			}
			else
			{
				compressType = "GzipDefaultCompression";
			}

			// A stored value that matches none of the three options falls back to the normal gzip
			// entry.
			int index = ComboItem.indexOf(compressOptions, compressType);
			if (index == -1)
			{
				index = ComboItem.indexOf(compressOptions, "GzipDefaultCompression");
			}
			compressTypeCombo.setSelectedIndex(index);
		}

		// The encryption sub-panel loads its own fields from the same set.
		encryptionPanel.setBackupSet(backupSet);
	}

	protected final String getPrivilegeId()
	{
		return null;
	}

	protected final Key getKey()
	{
		return null;
	}

	/**
	 * Applies privilege rules section by section, using each setting's stored value object from
	 * the backup set. Does nothing without a current set.
	 */
	protected final void updateAccessState()
	{
		if (currentBackupSet == null)
		{
			return;
		}

		PrivilegeChecker.applyPrivilege(jTempDirPanel, PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID(), currentBackupSet);
		PrivilegeChecker.applySettingPrivilege(jFollowLinkPanel, PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID(), currentBackupSet, currentBackupSet.getFollowLinkValue());
		PrivilegeChecker.applySettingPrivilege(jShadowCopyPanel, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID(), currentBackupSet, currentBackupSet.getShadowCopyEnabledValue());
		PrivilegeChecker.applySettingPrivilege(jFilePermissionPanel, PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID(), currentBackupSet, currentBackupSet.getUploadPermissionValue());
		PrivilegeChecker.applySettingPrivilege(jOracleOptionPanel, PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID(), currentBackupSet, currentBackupSet.getLogRetentionDaysValue());

		AbstractApplicationSettings gs = currentBackupSet.getApplicationSettings();
		// Only VMware application settings carry a CBT value. For any other type, null is passed
		// to isSettingLocked.
		VMwareSettings vs = (gs instanceof VMwareSettings ? (VMwareSettings) gs : null);
		boolean cbtLocked = PrivilegeChecker.isSettingLocked(vs != null ? vs.getAutoEnableCBTValue() : null);
		PrivilegeChecker.applyFlagPrivilege(jVMwareOptionPanel, PrivilegeConstant$Privilege.OthersSettingsChangedBlockTracking.getID(), currentBackupSet, cbtLocked);
		PrivilegeChecker.applySettingPrivilege(jCompressionPanel, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID(), currentBackupSet, currentBackupSet.getCompressTypeValue());
		// Encryption is checked by privilege ID alone, without the backup set.
		PrivilegeChecker.applyComponentPrivilege(encryptionPanel, PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
	}

	/**
	 * Sets every input control, including those in sections that are currently hidden or removed,
	 * so a later change in visibility shows them in the matching state.
	 */
	protected final void setControlsEnabled(boolean enabled)
	{
		tempDirPanel.setEnabled(enabled);
		deleteArchivedLogSwitch.setEnabled(enabled);
		retentionDayCombo.setEnabled(enabled);
		cbtAutoEnableSwitch.setEnabled(enabled);
		followLinkSwitch.setEnabled(enabled);
		shadowCopySwitch.setEnabled(enabled);
		filePermissionSwitch.setEnabled(enabled);
		compressTypeCombo.setEnabled(enabled);
		encryptionPanel.setEnabled(enabled);
	}

	/**
	 * Shows the retention-day row only while the delete switch is on.
	 */
	private void updateRetentionPanelVisibility()
	{
		jDeleteRetentionDayConfigPanel.setVisible(deleteArchivedLogSwitch.isSelected());
	}

	// called from JBSetOtherPanelClosure
	static void refreshRetentionPanel(JBSetOtherPanel panel)
	{
		panel.updateRetentionPanelVisibility();
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	// UI Components
	private UiContext parentContext;
	private JIxdariaSwitch deleteArchivedLogSwitch;
	private JSubTitleLabel archivedLogTitle;
	private JIxdariaTextLabel filePermissionText;
	private JPanel jCompressionContentPanel;
	private JPanel jCompressionEncryptionPanel;
	private JPanel jCompressionPanel;
	private JSubTitleLabel compressionTitle;
	private JIxdariaComboBox compressTypeCombo;
	private JIxdariaTextLabel compressTypeLabel;
	private JPanel jDeleteArchivedLogCheckboxPanel;
	private JIxdariaComboBox retentionDayCombo;
	private JPanel jDeleteArchivedLogComboBoxPanel;
	private JIxdariaTextLabel daysLabel;
	private JIxdariaTextLabel deleteArchivedLogLabel;
	private JPanel jDeleteRetentionDayConfigPanel;
	private JIxdariaTextLabel retentionDayLabel;
	private JIxdariaTextLabel shadowCopyLabel;

	private JBSetEncryptionContentPanel encryptionPanel;
	private JPanel jFileOptionsPanel;
	private JPanel jFilePermissionContentPanel;
	private JPanel jFilePermissionPanel;
	private JSubTitleLabel filePermissionTitle;
	private JIxdariaSwitch filePermissionSwitch;

	private JPanel jFollowLinkContentPanel;
	private JIxdariaTextLabel followLinkLabel;
	private JPanel jFollowLinkPanel;

	private JSubTitleLabel followLinkTitle;
	private JIxdariaSwitch followLinkSwitch;
	private JPanel jOracleOptionPanel;
	private JPanel jOtherPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollContent;
	private JPanel jShadowCopyContentPanel;
	private JPanel jShadowCopyPanel;
	private JSubTitleLabel shadowCopyTitle;
	private JIxdariaSwitch shadowCopySwitch;
	private JBSetTempDirContentPanel tempDirPanel;
	private JPanel jTempDirOracleVMwarePanel;
	private JPanel jTempDirPanel;
	private JSubTitleLabel tempDirTitle;
	private JPanel jVMwareAutoEnableCBTContentPanel;
	private JIxdariaTextLabel cbtAutoEnableLabel;
	private JIxdariaSwitch cbtAutoEnableSwitch;
	private JSubTitleLabel cbtTitle;
	private JPanel jVMwareOptionPanel;

	/**
	 * Must run after layoutGUIComponents, because it removes panels from jFileOptionsPanel that
	 * layout added. On non-Windows platforms the shadow copy panel is removed, and when
	 * hideFilePermission is set the file permission panel is removed.
	 */
	private void setupPostInitialization()
	{
		// The models wrap the option arrays, so the combo indices line up with the indexOf lookups
		// in loadSettings.
		compressTypeCombo.setModel(new DefaultComboBoxModel<ComboItem>(compressOptions));
		retentionDayCombo.setModel(new DefaultComboBoxModel<IntOption>(retentionDayOptions));

		if (!AppConfig.isWindows)
		{
			jFileOptionsPanel.remove(jShadowCopyPanel);
		}
		if (AppConfig.hideFilePermission)
		{
			jFileOptionsPanel.remove(jFilePermissionPanel);
		}
	}

	/**
	 * Only creates the components; layoutGUIComponents and setupPostInitialization configure and
	 * attach them later.
	 */
	private void initGUIComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollContent = new JIxdariaScrollablePanel();
		jOtherPanel = new JPanel();
		jTempDirOracleVMwarePanel = new JPanel();
		jTempDirPanel = new JPanel();
		tempDirTitle = new JSubTitleLabel();
		tempDirPanel = new JBSetTempDirContentPanel(parentContext);
		jOracleOptionPanel = new JPanel();
		archivedLogTitle = new JSubTitleLabel();
		jDeleteArchivedLogCheckboxPanel = new JPanel();
		deleteArchivedLogLabel = new JIxdariaTextLabel();
		// The archived-log switch is this closure subclass rather than a plain JIxdariaSwitch, so it
		// can call refreshRetentionPanel.
		deleteArchivedLogSwitch = new JBSetOtherPanelClosure(this);
		jDeleteRetentionDayConfigPanel = new JPanel();
		retentionDayLabel = new JIxdariaTextLabel();
		jDeleteArchivedLogComboBoxPanel = new JPanel();
		daysLabel = new JIxdariaTextLabel();
		retentionDayCombo = new JIxdariaComboBox();
		jVMwareOptionPanel = new JPanel();
		cbtTitle = new JSubTitleLabel();
		jVMwareAutoEnableCBTContentPanel = new JPanel();
		cbtAutoEnableLabel = new JIxdariaTextLabel();
		cbtAutoEnableSwitch = new JIxdariaSwitch();
		jFileOptionsPanel = new JPanel();
		jFollowLinkPanel = new JPanel();
		followLinkTitle = new JSubTitleLabel();
		jFollowLinkContentPanel = new JPanel();
		followLinkLabel = new JIxdariaTextLabel();
		followLinkSwitch = new JIxdariaSwitch();
		jFilePermissionPanel = new JPanel();
		filePermissionTitle = new JSubTitleLabel();
		jFilePermissionContentPanel = new JPanel();
		filePermissionText = new JIxdariaTextLabel();
		filePermissionSwitch = new JIxdariaSwitch();
		jShadowCopyPanel = new JPanel();
		shadowCopyTitle = new JSubTitleLabel();
		jShadowCopyContentPanel = new JPanel();
		shadowCopyLabel = new JIxdariaTextLabel();
		shadowCopySwitch = new JIxdariaSwitch();
		jCompressionEncryptionPanel = new JPanel();
		jCompressionPanel = new JPanel();
		compressionTitle = new JSubTitleLabel();
		jCompressionContentPanel = new JPanel();
		compressTypeLabel = new JIxdariaTextLabel();
		compressTypeCombo = new JIxdariaComboBox();
		encryptionPanel = new JBSetEncryptionContentPanel();
	}

	/**
	 * The nesting is as follows. jOtherPanel holds the temp directory, Oracle and VMware stack at
	 * NORTH, the file options at CENTER, and compression plus encryption at SOUTH. The whole of
	 * jOtherPanel sits at the top of a vertically scrolling view.
	 */
	private void layoutGUIComponents()
	{
		GridBagConstraints gridBagConstraints;

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		// With horizontal scrolling disabled, the content is held to the viewport width.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollContent.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
		scrollContent.setLayout(new BorderLayout());

		jOtherPanel.setOpaque(false);
		jOtherPanel.setLayout(new BorderLayout());

		jTempDirOracleVMwarePanel.setOpaque(false);
		jTempDirOracleVMwarePanel.setLayout(new BorderLayout());

		jTempDirPanel.setOpaque(false);
		jTempDirPanel.setLayout(new BorderLayout(0, 14));

		tempDirTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		// This and the other literal texts here are placeholders; initLabels overwrites them with
		// bundle messages.
		tempDirTitle.setText("Temporary Directory");
		jTempDirPanel.add(tempDirTitle, BorderLayout.NORTH);
		jTempDirPanel.add(tempDirPanel, BorderLayout.CENTER);

		// Within this stack, the temp directory sits at NORTH, Oracle at CENTER and VMware at
		// SOUTH, so loadSettings can hide the Oracle and VMware parts independently.
		jTempDirOracleVMwarePanel.add(jTempDirPanel, BorderLayout.NORTH);

		jOracleOptionPanel.setOpaque(false);
		jOracleOptionPanel.setLayout(new BorderLayout());

		archivedLogTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		archivedLogTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		archivedLogTitle.setText("Archived Log Deletion");
		jOracleOptionPanel.add(archivedLogTitle, BorderLayout.NORTH);

		jDeleteArchivedLogCheckboxPanel.setOpaque(false);
		jDeleteArchivedLogCheckboxPanel.setLayout(new BorderLayout());

		deleteArchivedLogLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		deleteArchivedLogLabel.setText("Delete the archived logs after backup");
		jDeleteArchivedLogCheckboxPanel.add(deleteArchivedLogLabel, BorderLayout.NORTH);

		deleteArchivedLogSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		deleteArchivedLogSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jDeleteArchivedLogCheckboxPanel.add(deleteArchivedLogSwitch, BorderLayout.CENTER);

		// This row is the part that updateRetentionPanelVisibility shows or hides.
		jDeleteRetentionDayConfigPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jDeleteRetentionDayConfigPanel.setOpaque(false);
		jDeleteRetentionDayConfigPanel.setLayout(new BorderLayout(0, 4));

		retentionDayLabel.setText("Delete archived logs that are older than the following days");
		jDeleteRetentionDayConfigPanel.add(retentionDayLabel, BorderLayout.NORTH);

		jDeleteArchivedLogComboBoxPanel.setOpaque(false);
		jDeleteArchivedLogComboBoxPanel.setLayout(new GridBagLayout());

		daysLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		daysLabel.setText("days");
		// In the GridBag row, the combo is in column 0 and "days" is in column 1. Only the label
		// has weightx 1.0, so extra width goes to it and the combo keeps its preferred size at the
		// left.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDeleteArchivedLogComboBoxPanel.add(daysLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jDeleteArchivedLogComboBoxPanel.add(retentionDayCombo, gridBagConstraints);

		jDeleteRetentionDayConfigPanel.add(jDeleteArchivedLogComboBoxPanel, BorderLayout.CENTER);

		jDeleteArchivedLogCheckboxPanel.add(jDeleteRetentionDayConfigPanel, BorderLayout.SOUTH);

		jOracleOptionPanel.add(jDeleteArchivedLogCheckboxPanel, BorderLayout.CENTER);

		jTempDirOracleVMwarePanel.add(jOracleOptionPanel, BorderLayout.CENTER);

		jVMwareOptionPanel.setOpaque(false);
		jVMwareOptionPanel.setLayout(new BorderLayout(0, 14));

		cbtTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		cbtTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		cbtTitle.setText("Changed Block Tracking (CBT)");
		jVMwareOptionPanel.add(cbtTitle, BorderLayout.NORTH);

		jVMwareAutoEnableCBTContentPanel.setOpaque(false);
		jVMwareAutoEnableCBTContentPanel.setLayout(new BorderLayout());

		cbtAutoEnableLabel.setText("Auto enable Changed Block Tracking (CBT)");
		jVMwareAutoEnableCBTContentPanel.add(cbtAutoEnableLabel, BorderLayout.NORTH);

		cbtAutoEnableSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		cbtAutoEnableSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jVMwareAutoEnableCBTContentPanel.add(cbtAutoEnableSwitch, BorderLayout.CENTER);

		jVMwareOptionPanel.add(jVMwareAutoEnableCBTContentPanel, BorderLayout.CENTER);

		jTempDirOracleVMwarePanel.add(jVMwareOptionPanel, BorderLayout.SOUTH);

		jOtherPanel.add(jTempDirOracleVMwarePanel, BorderLayout.NORTH);

		jFileOptionsPanel.setOpaque(false);
		jFileOptionsPanel.setLayout(new BorderLayout());

		jFollowLinkPanel.setOpaque(false);
		jFollowLinkPanel.setLayout(new BorderLayout(0, 14));

		followLinkTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		followLinkTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		followLinkTitle.setText("Follow Link");
		jFollowLinkPanel.add(followLinkTitle, BorderLayout.NORTH);

		jFollowLinkContentPanel.setOpaque(false);
		jFollowLinkContentPanel.setLayout(new BorderLayout());

		followLinkLabel.setText("Follow link of the backup files");
		jFollowLinkContentPanel.add(followLinkLabel, BorderLayout.NORTH);

		followLinkSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		followLinkSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jFollowLinkContentPanel.add(followLinkSwitch, BorderLayout.CENTER);

		jFollowLinkPanel.add(jFollowLinkContentPanel, BorderLayout.CENTER);

		jFileOptionsPanel.add(jFollowLinkPanel, BorderLayout.NORTH);

		jFilePermissionPanel.setOpaque(false);
		jFilePermissionPanel.setLayout(new BorderLayout(0, 14));

		filePermissionTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		filePermissionTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		filePermissionTitle.setText("File Permissions");
		jFilePermissionPanel.add(filePermissionTitle, BorderLayout.NORTH);

		jFilePermissionContentPanel.setOpaque(false);
		jFilePermissionContentPanel.setLayout(new BorderLayout());

		filePermissionText.setText("Backup files' permissions");
		jFilePermissionContentPanel.add(filePermissionText, BorderLayout.NORTH);

		filePermissionSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		filePermissionSwitch.setForeground(BACKUP_SETS_SECTION_COLOR);
		jFilePermissionContentPanel.add(filePermissionSwitch, BorderLayout.CENTER);

		jFilePermissionPanel.add(jFilePermissionContentPanel, BorderLayout.CENTER);

		jFileOptionsPanel.add(jFilePermissionPanel, BorderLayout.SOUTH);

		jShadowCopyPanel.setOpaque(false);
		jShadowCopyPanel.setLayout(new BorderLayout());

		shadowCopyTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		shadowCopyTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		shadowCopyTitle.setText("Volume Shadow Copy");
		jShadowCopyPanel.add(shadowCopyTitle, BorderLayout.NORTH);

		jShadowCopyContentPanel.setOpaque(false);
		jShadowCopyContentPanel.setLayout(new BorderLayout());

		shadowCopyLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		shadowCopyLabel.setText("Enable Windows' Volume Shadow Copy for open file backup");
		jShadowCopyContentPanel.add(shadowCopyLabel, BorderLayout.NORTH);

		shadowCopySwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		shadowCopySwitch.setForeground(BACKUP_SETS_SECTION_COLOR);
		jShadowCopyContentPanel.add(shadowCopySwitch, BorderLayout.CENTER);

		jShadowCopyPanel.add(jShadowCopyContentPanel, BorderLayout.CENTER);

		jFileOptionsPanel.add(jShadowCopyPanel, BorderLayout.CENTER);

		jOtherPanel.add(jFileOptionsPanel, BorderLayout.CENTER);

		jCompressionEncryptionPanel.setOpaque(false);
		jCompressionEncryptionPanel.setLayout(new BorderLayout());

		jCompressionPanel.setOpaque(false);
		jCompressionPanel.setLayout(new BorderLayout(0, 14));

		compressionTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		compressionTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		compressionTitle.setText("Compressions");
		jCompressionPanel.add(compressionTitle, BorderLayout.NORTH);

		jCompressionContentPanel.setOpaque(false);
		GridBagLayout layout = new GridBagLayout();
		layout.columnWidths = new int[] { 0 };
		// Rows 0 and 2 hold the label and the combo. Row 1 is a fixed 4-pixel gap between them.
		layout.rowHeights = new int[] { 0, 4, 0 };
		jCompressionContentPanel.setLayout(layout);

		compressTypeLabel.setText("Select compression type");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCompressionContentPanel.add(compressTypeLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		jCompressionContentPanel.add(compressTypeCombo, gridBagConstraints);

		jCompressionPanel.add(jCompressionContentPanel, BorderLayout.CENTER);

		jCompressionEncryptionPanel.add(jCompressionPanel, BorderLayout.CENTER);

		encryptionPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jCompressionEncryptionPanel.add(encryptionPanel, BorderLayout.SOUTH);

		jOtherPanel.add(jCompressionEncryptionPanel, BorderLayout.SOUTH);

		scrollContent.add(jOtherPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollContent);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Runs last in the constructor and replaces the placeholder texts set during layout. The
	 * switches and sub-panels set their own labels through initLabels.
	 */
	private void initLabels()
	{
		tempDirTitle.setText(Messages.bundle.getMessage("TEMPORARY_DIRECTORY"));
		tempDirPanel.initLabels();

		// Archive Log Deletion
		archivedLogTitle.setText(Messages.bundle.getMessage("ARCHIVED_LOG_DELETION"));
		deleteArchivedLogLabel.setText(Messages.bundle.getMessage("DELETE_ARCHIVED_LOGS_AFTER_BACKUP"));
		deleteArchivedLogSwitch.initLabels();
		retentionDayLabel.setText(Messages.bundle.getMessage("DELETE_ARCHIVED_LOGS_OLDER_THAN_FOLLOWING_DAYS"));
		daysLabel.setText(Messages.bundle.getMessage("UNIT_DAYS"));

		// Changed Block Tracking (CBT)
		cbtTitle.setText(Messages.bundle.getMessage("VMWARE_CBT"));
		cbtAutoEnableLabel.setText(Messages.bundle.getMessage("VMWARE_AUTO_ENABLE_CBT"));
		cbtAutoEnableSwitch.initLabels();

		// Follow Link
		followLinkTitle.setText(Messages.bundle.getMessage("FOLLOW_LINK"));
		followLinkLabel.setText(Messages.bundle.getMessage("FOLLOW_LINK_OF_BACKUP_FILES"));
		followLinkSwitch.initLabels();

		// Volume Shadow Copy
		shadowCopyTitle.setText(Messages.bundle.getMessage("VOLUME_SHADOW_COPY"));
		shadowCopyLabel.setText(Messages.bundle.getMessage("ENABLE_WINDOWS_VSS_FOR_OPEN_FILE_BACKUP"));
		shadowCopySwitch.initLabels();

		// File Permissions
		filePermissionTitle.setText(Messages.bundle.getMessage("FILE_PERMISSIONS"));
		filePermissionText.setText(Messages.bundle.getMessage("BACKUP_FILES_PERMISSIONS"));
		filePermissionSwitch.initLabels();

		// Compression
		compressionTitle.setText(Messages.bundle.getMessage("COMPRESSIONS"));
		compressTypeLabel.setText(Messages.bundle.getMessage("SELECT_COMPRESSION_TYPE"));

		// Encryption
		encryptionPanel.initLabels();
	}

}
