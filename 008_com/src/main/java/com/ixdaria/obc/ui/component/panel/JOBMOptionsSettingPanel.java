/*
 * Swing panel for editing a backup set's options: the temporary directory, following symbolic
 * links, volume shadow copy, archived log deletion, VMware CBT, and advanced options (compression,
 * transfer block size, file permissions). createPanel builds it through the private constructor
 * (layout, combo models, listener) and then takes visibility flags from the platform config.
 * reload reads the backup type from the inherited profile and calls updateEditable, which narrows
 * those flags through DialogUtil access codes. It then shows or hides each section by source type
 * and loads every control from the profile. saveSettings validates input first and then writes
 * each section back; several loaders and savers skip sections that are hidden, so visibility must
 * be settled before loading.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaNumericalComboBox;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.BlockSizeOption;
import com.ixdaria.obc.BackupSourceView;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.SystemStateUtil;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JFilePathItem;
import com.ixdaria.obc.ui.component.JWin2008PathItem;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JOBMOptionsSettingPanel extends JOBMSettingPanel
{
	/**
	 * Title icons are loaded once for the class from classpath resources and shared by every
	 * instance.
	 */
	private static final Icon tempDirTitleIcon = new ImageIcon(JOBMOptionsSettingPanel.class.getResource("/images/subtitle_tempfolder.png"));
	private static final Icon symLinkTitleIcon = new ImageIcon(JOBMOptionsSettingPanel.class.getResource("/images/subtitle_symlink.png"));
	private static final Icon vssTitleIcon = new ImageIcon(JOBMOptionsSettingPanel.class.getResource("/images/subtitle_vss.png"));
	private static final Icon recycleTitleIcon = new ImageIcon(JOBMOptionsSettingPanel.class.getResource("/images/subtitle_recyclebin.png"));
	private static final Icon advTitleIcon = new ImageIcon(JOBMOptionsSettingPanel.class.getResource("/images/subtitle_advsetting.png"));
	private static final Icon vmCbtTitleIcon = new ImageIcon(JOBMOptionsSettingPanel.class.getResource("/images/subtitle_vmware_vmSettings.png"));

	/**
	 * Block-size choices: the first argument is the size in bytes and the second is the label
	 * shown before the KB unit label. For example, 131072 bytes is shown as "128", which is also
	 * the fallback in loadBlockSize.
	 */
	protected BlockSizeOption blockSizes[] =
	{
		new BlockSizeOption(1024L, "1"), //$NON-NLS-1$
		new BlockSizeOption(2048L, "2"), //$NON-NLS-1$
		new BlockSizeOption(4096L, "4"), //$NON-NLS-1$
		new BlockSizeOption(8192L, "8"), //$NON-NLS-1$
		new BlockSizeOption(16384L, "16"), //$NON-NLS-1$
		new BlockSizeOption(32768L, "32"), //$NON-NLS-1$
		new BlockSizeOption(65536L, "64"), //$NON-NLS-1$
		new BlockSizeOption(131072L, "128"), //$NON-NLS-1$
		new BlockSizeOption(262144L, "256"), //$NON-NLS-1$
	};

	/**
	 * Preset day counts for the editable log-deletion combo. A stored value not in this list, such
	 * as 30, is placed into the combo as text by loadLogDeletionDays instead of being selected by
	 * index.
	 */
	protected IntOption logDeletionDays[] =
	{
		new IntOption(1), new IntOption(2), new IntOption(3), new IntOption(4), new IntOption(5), new IntOption(6), new IntOption(7), new IntOption(8), new IntOption(9), new IntOption(10), new IntOption(14), new IntOption(21), new IntOption(28), new IntOption(60), new IntOption(100), new IntOption(365)
	};

	/**
	 * Each item pairs the value stored in the profile with a localized label. saveCompressType
	 * stores the value of the selected pair, and loadCompressType falls back to the
	 * "GzipDefaultCompression" entry when the stored value matches none of them.
	 */
	protected BackupSetComboItem compressTypes[] = 
	{
		new BackupSetComboItem("", Messages.messages.getMessage("COMPRESS_TYPE_NONE")),  //$NON-NLS-1$ //$NON-NLS-2$
		new BackupSetComboItem("GzipDefaultCompression", Messages.messages.getMessage("COMPRESS_TYPE_NORMAL")), //$NON-NLS-1$ //$NON-NLS-2$
		new BackupSetComboItem("GzipBestSpeedCompression", Messages.messages.getMessage("COMPRESS_TYPE_FAST")) //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Visibility flags start true, and loadVisibilityFlags sets three of them from the platform.
	 * updateEditable only ever turns a flag from true to false, and a flag that is false hides its
	 * panel. reload checks these flags before showing a section, so a section hidden by platform
	 * or access rules is never shown again for a source type.
	 */
	protected boolean tempDirVisible = true;
	protected boolean symLinkVisible = true;
	protected boolean vssVisible = true;
	protected boolean oracleVisible = true;
	protected boolean backupPermissionsVisible = true;
	protected boolean vmwareVisible = true;

	JPanel jTypeRelatedPanel = new JPanel();
	BorderLayout thisBorderLayout = new BorderLayout();
	JDefaultTitledLineBorderPanel jTempDirPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("TEMPORARY_DIRECTORY"), tempDirTitleIcon, 4); //$NON-NLS-1$
	BorderLayout jTempDirPanelBorderLayout = new BorderLayout();
	JFilePathItem jTempDirPathItem = new JFilePathItem(Messages.messages.getMessage("CHANGE_TEMPORARY_DIRECTORY")); //$NON-NLS-1$
	/**
	 * Alternate path item used for Windows System Backup and for System State on Windows 2008 or
	 * later. loadTempDir keeps only one of the two path items visible, and getTempDirPath reads
	 * from that one.
	 */
	JWin2008PathItem jTempDir2008PathItem = new JWin2008PathItem(Messages.messages.getMessage("CHANGE_TEMPORARY_DIRECTORY"));
	BorderLayout jTypeRelatedPanelBorderLayout = new BorderLayout();
	JPanel jFileOptionsPanel = new JPanel();
	BorderLayout jFileOptionsPanelBorderLayout = new BorderLayout();
	JDefaultTitledLineBorderPanel jSymLinkPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("FSOTYPE_LINK"), symLinkTitleIcon, 4); //$NON-NLS-1$
	BorderLayout jSymLinkPanelBorderLayout = new BorderLayout();
	JPanel jSymLinkCPanel = new JPanel();
	BorderLayout jSymLinkCPanelBorderLayout = new BorderLayout();
	JIxdariaCheckBoxPanel jFollowSymLinkCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("FOLLOW_LINK")); //$NON-NLS-1$
	JDefaultTitledLineBorderPanel jVSSPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("VOLUME_SHADOW_COPY"), vssTitleIcon, 4); //$NON-NLS-1$
	BorderLayout jVSSPanelBorderLayout = new BorderLayout();
	JWinVSSPanel jVSSCPanel = new JWinVSSPanel();
	JDefaultTitledLineBorderPanel jOracleOptionsPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("ARCHIVED_LOG_DELETION"), recycleTitleIcon, 4); //$NON-NLS-1$
	BorderLayout jOracleOptionsPanelBorderLayout = new BorderLayout();
	JPanel jOracleOptionsCPanel = new JPanel();
	GridLayout jOracleOptionsCPanelGridLayout = new GridLayout(0, 1, 0, 2);
	JIxdariaCheckBoxPanel jDisableLogDeletionCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("DO_NOT_DEL_ARCHIVED_LOGS_AFTER_BACKUP")); //$NON-NLS-1$
	JPanel jLogDeletionDayPanel = new JPanel();
	FlowLayout jLogDeletionDayPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaLabel jLogDeletionDayLabel = new JIxdariaLabel(Messages.messages.getMessage("DELETE_ARCHIVED_LOGS_OLDER_THAN") + " :");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * Editable, so a day count outside the presets can be typed in; getLogDeletionDays parses the
	 * editor's content.
	 */
	JIxdariaNumericalComboBox jLogDeletionDayComboBox = new JIxdariaNumericalComboBox();
	JIxdariaLabel jDaysLabel = new JIxdariaLabel(Messages.messages.getMessage("DAY_S")); //$NON-NLS-1$
	JDefaultTitledLineBorderPanel jVMwareOptionsPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("VMWARE_CBT"), vmCbtTitleIcon, 4); //$NON-NLS-1$
	BorderLayout jVMwareOptionsPanelBorderLayout = new BorderLayout();
	JPanel jVMwareOptionsCPanel = new JPanel();
	BorderLayout jVMwareOptionsCPanelBorderLayout = new BorderLayout();
	JIxdariaCheckBoxPanel jVMwareAutoEnableCBTCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("VMWARE_AUTO_ENABLE_CBT")); //$NON-NLS-1$
	JDefaultTitledLineBorderPanel jAdvPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("ADVANCED_OPTIONS"), advTitleIcon, 4); //$NON-NLS-1$
	BorderLayout jAdvPanelBorderLayout = new BorderLayout();
	JPanel jAdvCPanel = new JPanel();
	BorderLayout jAdvCPanelBorderLayout = new BorderLayout(8, 2);
	JPanel jWAdvOptionsPanel = new JPanel();
	BorderLayout wAdvOptionsBorderLayout = new BorderLayout(0, 2);
	JPanel jCAdvOptionsPanel = new JPanel();
	BorderLayout cAdvOptionsBorderLayout = new BorderLayout(0, 2);
	JIxdariaLabel jCompressTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("COMPRESS_TYPE") + " :"); //$NON-NLS-1$ //$NON-NLS-2$
	JIxdariaComboBox jCompressTypeComboBox = new JIxdariaComboBox();
	JPanel jBlockSizePanel = new JPanel();
	FlowLayout jBlockSizePanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaLabel jBlockSizeLabel = new JIxdariaLabel(Messages.messages.getMessage("TRANSFER_BLOCK_SIZE") + " :"); //$NON-NLS-1$ //$NON-NLS-2$
	JIxdariaComboBox jBlockSizeComboBox = new JIxdariaComboBox();
	JIxdariaLabel jBlockSizeUnitLabel = new JIxdariaLabel(Messages.messages.getMessage("KBYTE_S")); //$NON-NLS-1$
	JIxdariaCheckBoxPanel jBackupPermissionsCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("BACKUP_FILE_PERMISSIONS")); //$NON-NLS-1$
	JPanel jTempDirCtPanel = new JPanel();
	BorderLayout tempDirCtBorderLayout = new BorderLayout();
	JPanel jRemoveTempFilesPanel = new JPanel();
	BorderLayout removeTempFilesBorderLayout = new BorderLayout();
	JIxdariaCheckBoxPanel jRemoveTempFilesCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("REMOVE_TEMPORARY_FILES_AFTER_BACKUP")); //$NON-NLS-1$

	/**
	 * Private, so instances come only from createPanel, which runs loadVisibilityFlags after
	 * construction. Setup exceptions are printed rather than thrown, so a partly built panel can
	 * still be returned.
	 */
	private JOBMOptionsSettingPanel()
	{
		try
		{
			initLayout();
			initModels();
			addListeners();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the component tree: the temporary-directory section on top, the type-related sections
	 * in the middle (file options holding symlink and VSS, then Oracle, then VMware), and the
	 * advanced options at the bottom.
	 */
	private void initLayout()
	{
		setLayout(thisBorderLayout);
		this.setBorder(BorderFactory.createEmptyBorder(-4, 0, 0, 0));
		jTypeRelatedPanel.setLayout(jTypeRelatedPanelBorderLayout);
		jVSSPanel.setLayout(jVSSPanelBorderLayout);
		jAdvPanel.setLayout(jAdvPanelBorderLayout);
		jTempDirPanel.setLayout(jTempDirPanelBorderLayout);
		jSymLinkPanel.setLayout(jSymLinkPanelBorderLayout);
		this.setOpaque(false);
		jTypeRelatedPanel.setOpaque(false);
		jAdvCPanel.setLayout(jAdvCPanelBorderLayout);
		jSymLinkCPanel.setLayout(jSymLinkCPanelBorderLayout);
		jSymLinkCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jSymLinkCPanel.setOpaque(false);
		jAdvCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jAdvCPanel.setOpaque(false);
		jBlockSizePanel.setLayout(jBlockSizePanelFlowLayout);
		jBlockSizePanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jBlockSizePanel.setOpaque(false);
		jWAdvOptionsPanel.setLayout(wAdvOptionsBorderLayout);
		jWAdvOptionsPanel.setOpaque(false);
		jCAdvOptionsPanel.setLayout(cAdvOptionsBorderLayout);
		jCAdvOptionsPanel.setOpaque(false);
		jFileOptionsPanel.setLayout(jFileOptionsPanelBorderLayout);
		jFileOptionsPanel.setOpaque(false);
		jVSSCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jVSSCPanel.setOpaque(false);
		jOracleOptionsPanel.setLayout(jOracleOptionsPanelBorderLayout);
		jOracleOptionsCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jOracleOptionsCPanel.setOpaque(false);
		jOracleOptionsCPanel.setLayout(jOracleOptionsCPanelGridLayout);
		jLogDeletionDayPanel.setLayout(jLogDeletionDayPanelFlowLayout);
		jLogDeletionDayLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
		jLogDeletionDayPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, -4));
		jLogDeletionDayPanel.setOpaque(false);
		// Lets the user type a day count; an invalid entry is only rejected at save time, by
		// getLogDeletionDays.
		jLogDeletionDayComboBox.setEditable(true);
		jVMwareOptionsPanel.setLayout(jVMwareOptionsPanelBorderLayout);
		jVMwareOptionsCPanel.setLayout(jVMwareOptionsCPanelBorderLayout);
		jVMwareOptionsCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jVMwareOptionsCPanel.setOpaque(false);
		jTempDirCtPanel.setLayout(tempDirCtBorderLayout);
		jTempDirCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jTempDirCtPanel.setOpaque(false);
		jRemoveTempFilesPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		jRemoveTempFilesPanel.setOpaque(false);
		jRemoveTempFilesPanel.setLayout(removeTempFilesBorderLayout);

		// Vertical gap between the stacked path items and the remove-temp-files row.
		tempDirCtBorderLayout.setVgap(2);

		jBlockSizePanel.add(jBlockSizeComboBox);
		jBlockSizePanel.add(jBlockSizeUnitLabel);

		jWAdvOptionsPanel.add(jCompressTypeLabel, BorderLayout.NORTH);
		jWAdvOptionsPanel.add(jBlockSizeLabel, BorderLayout.CENTER);
		jCAdvOptionsPanel.add(jCompressTypeComboBox, BorderLayout.NORTH);
		jCAdvOptionsPanel.add(jBlockSizePanel, BorderLayout.CENTER);
		jFileOptionsPanel.add(jSymLinkPanel, BorderLayout.NORTH);
		jSymLinkPanel.add(jSymLinkCPanel, BorderLayout.NORTH);
		jSymLinkCPanel.add(jFollowSymLinkCheckBox, BorderLayout.NORTH);
		jFileOptionsPanel.add(jVSSPanel, BorderLayout.CENTER);
		jVSSPanel.add(jVSSCPanel, BorderLayout.NORTH);
		jAdvCPanel.add(jWAdvOptionsPanel, BorderLayout.WEST);
		jAdvCPanel.add(jCAdvOptionsPanel, BorderLayout.CENTER);
		jAdvCPanel.add(jBackupPermissionsCheckBox, BorderLayout.SOUTH);
		this.add(jTempDirPanel, BorderLayout.NORTH);
		this.add(jAdvPanel, BorderLayout.SOUTH);
		this.add(jTypeRelatedPanel, BorderLayout.CENTER);
		jTypeRelatedPanel.add(jFileOptionsPanel, BorderLayout.NORTH);
		jTypeRelatedPanel.add(jOracleOptionsPanel, BorderLayout.CENTER);
		jOracleOptionsCPanel.add(jDisableLogDeletionCheckBox);
		jOracleOptionsCPanel.add(jLogDeletionDayPanel);
		jLogDeletionDayPanel.add(jLogDeletionDayLabel);
		jLogDeletionDayPanel.add(jLogDeletionDayComboBox);
		jLogDeletionDayPanel.add(jDaysLabel);
		jOracleOptionsPanel.add(jOracleOptionsCPanel, BorderLayout.NORTH);
		jTypeRelatedPanel.add(jVMwareOptionsPanel, BorderLayout.SOUTH);
		jVMwareOptionsCPanel.add(jVMwareAutoEnableCBTCheckBox, BorderLayout.NORTH);
		jVMwareOptionsPanel.add(jVMwareOptionsCPanel, BorderLayout.NORTH);
		jAdvPanel.add(jAdvCPanel, BorderLayout.NORTH);
		jTempDirPanel.add(jTempDirCtPanel, BorderLayout.NORTH);
		jTempDirCtPanel.add(jTempDirPathItem, BorderLayout.CENTER);
		// Both path items are added in different regions, and loadTempDir hides whichever one does
		// not apply to the source type.
		jTempDirCtPanel.add(jTempDir2008PathItem, BorderLayout.NORTH);
		jTempDirCtPanel.add(jRemoveTempFilesPanel, BorderLayout.SOUTH);
		jRemoveTempFilesPanel.add(jRemoveTempFilesCheckBox, BorderLayout.WEST);
	}

	/**
	 * The models wrap the option arrays in their order, so the indexes returned by the indexOf
	 * lookups in the load methods match the combo positions.
	 */
	private void initModels()
	{
		jCompressTypeComboBox.setModel(new DefaultComboBoxModel(compressTypes));
		jBlockSizeComboBox.setModel(new DefaultComboBoxModel(blockSizes));
		jLogDeletionDayComboBox.setModel(new DefaultComboBoxModel(logDeletionDays));
	}

	/**
	 * A read-only profile blocks editing whatever the access rules say; otherwise the access code
	 * decides. profile is an inherited field and may be null.
	 */
	protected boolean isEditable()
	{
		if (profile != null && profile.isReadOnly())
		{
			return false;
		}

		return DialogUtil.isEditable("OBM-BSD-10014");
	}

	/**
	 * Each section follows the same pattern. If its flag is still true, the flag is refreshed from
	 * the section's access code and DialogUtil.applyAccess is applied to the panel; otherwise the
	 * panel is hidden. Assigning the flag keeps a denied result for later reload calls.
	 */
	protected void updateEditable()
	{
		super.updateEditable();

		if (tempDirVisible)
		{
			tempDirVisible = DialogUtil.isVisible("OBM-BSDOT-10001");
			DialogUtil.applyAccess(jTempDirPanel, "OBM-BSDOT-10001");
		}
		else
		{
			jTempDirPanel.setVisible(false);
		}

		if (symLinkVisible)
		{
			symLinkVisible = DialogUtil.isVisible("OBM-BSDOT-10002");
			DialogUtil.applyAccess(jSymLinkPanel, "OBM-BSDOT-10002");
		}
		else
		{
			jSymLinkPanel.setVisible(false);
		}

		if (vssVisible)
		{
			vssVisible = DialogUtil.isVisible("OBM-BSDOT-10003");
			DialogUtil.applyAccess(jVSSPanel, "OBM-BSDOT-10003");
		}
		else
		{
			jVSSPanel.setVisible(false);
		}

		if (oracleVisible)
		{
			oracleVisible = DialogUtil.isVisible("OBM-BSDOT-10004");
			DialogUtil.applyAccess(jOracleOptionsPanel, "OBM-BSDOT-10004");
		}
		else
		{
			jOracleOptionsPanel.setVisible(false);
		}

		if (vmwareVisible)
		{
			vmwareVisible = DialogUtil.isVisible("OBM-BSDOT-10009");
			DialogUtil.applyAccess(jVMwareOptionsPanel, "OBM-BSDOT-10009");
		}
		else
		{
			jVMwareOptionsPanel.setVisible(false);
		}

		// Access for the advanced panel is applied every time. If that code is not visible,
		// backupPermissionsVisible is forced false, so reload never shows the permissions
		// checkbox, and the inner advanced controls are left as they are.
		DialogUtil.applyAccess(jAdvPanel, "OBM-BSDOT-10005");

		if (!DialogUtil.isVisible("OBM-BSDOT-10005"))
		{
			backupPermissionsVisible = false;
		}
		else
		{
			// Special Handling for jCompressTypeLabel and jCompressTypeComboBox
			AgentContext context = AppContext.getAgentContext();
			// Compression controls are governed by their own access code only when the agent
			// context reports at least version "6.8"; with no context, or an older version, they
			// are hidden.
			if (context != null && context.isVersionAtLeast("6.8"))
			{
				DialogUtil.applyAccess(jCompressTypeLabel, "OBM-BSDOT-10008");
				DialogUtil.applyAccess(jCompressTypeComboBox, "OBM-BSDOT-10008");
			}
			else
			{
				jCompressTypeLabel.setVisible(false);
				jCompressTypeComboBox.setVisible(false);
			}

			DialogUtil.applyAccess(jBlockSizeLabel, "OBM-BSDOT-10006");
			DialogUtil.applyAccess(jBlockSizePanel, "OBM-BSDOT-10006");
			// A false flag here (on Windows, per loadVisibilityFlags) hides the permissions
			// checkbox without consulting its access code.
			if (backupPermissionsVisible)
			{
				backupPermissionsVisible = DialogUtil.isVisible("OBM-BSDOT-10007");
				DialogUtil.applyAccess(jBackupPermissionsCheckBox, "OBM-BSDOT-10007");
			}
			else
			{
				jBackupPermissionsCheckBox.setVisible(false);
			}
		}
	}

	private void addListeners()
	{
		// Keeps the day-count controls disabled while the "do not delete archived logs" checkbox
		// is checked.
		jDisableLogDeletionCheckBox.addItemListener(new DisableLogDeletionListener(this));
	}

	/**
	 * The label, combo and unit label switch together; the checkbox that drives them stays
	 * enabled.
	 */
	private void setLogDeletionControlsEnabled(boolean flag)
	{
		jLogDeletionDayLabel.setEnabled(flag);
		jLogDeletionDayComboBox.setEnabled(flag);
		jDaysLabel.setEnabled(flag);
	}

	/**
	 * Symlink and permissions options are hidden on Windows, and VSS is shown only where the
	 * config reports support. The temp-dir, Oracle and VMware flags keep their true defaults.
	 */
	private void loadVisibilityFlags()
	{
		symLinkVisible = !AppConfig.isWindows;
		vssVisible = AppConfig.isVssSupported;
		backupPermissionsVisible = !AppConfig.isWindows;
	}

	/**
	 * Advanced options; saveSettings calls this as its last step.
	 */
	protected void saveSettings2()
	{
		saveCompressType();
		saveBlockSize();
		saveBackupPermissions();
	}

	/**
	 * Advanced options; reload calls this after all the section loaders.
	 */
	protected void loadSettings()
	{
		loadCompressType();
		loadBlockSize();
		loadBackupPermissions();
	}

	/**
	 * With no profile nothing is written.
	 */
	protected void saveBackupPermissions()
	{
		if (profile == null)
		{
			return;
		}

		profile.setBackupFilePermissions(jBackupPermissionsCheckBox.isChecked());
	}

	/**
	 * The checkbox defaults to checked when there is no profile.
	 */
	protected void loadBackupPermissions()
	{
		boolean flag = true;

		if (profile != null)
		{
			flag = profile.isBackupFilePermissions();
		}

		jBackupPermissionsCheckBox.setChecked(flag);
	}

	/*
	 * @return the selected log deletion days, or -1 if the delete log control has been disabled
	 */
	protected int getLogDeletionDays() throws Exception
	{
		// Returning -1 round-trips: loadLogDeletionDays treats any negative stored value as
		// "checked" and shows 60 in the combo.
		if (jDisableLogDeletionCheckBox.isChecked())
		{
			return -1;
		}

		// The editor's item is read, so typed text is seen as well as a preset selection; a preset
		// yields an IntOption directly.
		Object obj = jLogDeletionDayComboBox.getEditor().getItem();

		if (obj instanceof IntOption)
		{
			return ((IntOption)obj).getValue();
		} else
		{
			// Typed text is trimmed and parsed, so " 30 " gives 30 and "0" is accepted. "-5"
			// throws inside the try, and "abc" raises NumberFormatException; both are caught and
			// rethrown with the same localized message quoting the raw text.
			try
			{
				int i = Integer.parseInt(obj.toString().trim());
				if (i < 0)
				{
					throw new Exception(Messages.messages.getMessage("INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION") + " - \"" + obj.toString() + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
				return i;
			} catch (Exception ex)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION") + " - \"" + obj.toString() + "\"");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
	}

	/**
	 * Stores the value as given, including the -1 meaning deletion is disabled.
	 */
	protected void setLogDeletionDays(int i)
	{
		if (profile == null)
		{
			return;
		}

		profile.setArchivedLogDeletionDays(i);
	}

	/**
	 * Defaults to 60 with no profile. A negative stored value checks the disable box and still
	 * shows 60, so unchecking it later offers a sensible count.
	 */
	protected void loadLogDeletionDays()
	{
		int defValue = 60;

		if (profile != null)
		{
			defValue = profile.getArchivedLogDeletionDays();
		}

		if (defValue < 0)
		{
			jDisableLogDeletionCheckBox.setChecked(true);
			defValue = 60;
		} else
		{
			jDisableLogDeletionCheckBox.setChecked(false);
		}

		// A preset value, such as 14, is selected by index; any other value, such as 30, is set as
		// the combo's text.
		int idx = IntOption.indexOf(logDeletionDays, defValue);
		if (idx != -1)
		{
			jLogDeletionDayComboBox.setSelectedIndex(idx);
		} else
		{
			jLogDeletionDayComboBox.setSelectedItem(Integer.toString(defValue));
		}
	}

	/**
	 * Skipped while the VMware panel is hidden, so non-VMware sources, and VMware sources whose
	 * type lacks CBT support, keep the profile's existing value.
	 */
	protected void saveVmwareAutoEnableCbt()
	{
		if (profile == null || !jVMwareOptionsPanel.isVisible())
		{
			return;
		}

		profile.setVmwareAutoEnableCbt(jVMwareAutoEnableCBTCheckBox.isChecked());
	}

	/**
	 * A hidden panel leaves the checkbox as it was.
	 */
	protected void loadVmwareAutoEnableCbt()
	{
		boolean flag = false;

		if (!jVMwareOptionsPanel.isVisible())
		{
			return;
		}
		if (profile != null)
		{
			flag = profile.isVmwareAutoEnableCbt();
		}

		jVMwareAutoEnableCBTCheckBox.setChecked(flag);
	}

	/**
	 * Saved only while the symlink panel is visible, which requires a file source that is not
	 * hidden by platform or access rules.
	 */
	protected void saveFollowSymLink()
	{
		if (profile == null || !jSymLinkPanel.isVisible())
		{
			return;
		}

		profile.setFollowLink(jFollowSymLinkCheckBox.isChecked());
	}

	/**
	 * The profile stores this as a string: only "Y" checks the box, and any other value, including
	 * null, leaves it unchecked.
	 */
	protected void loadFollowSymLink()
	{
		boolean flag = false;

		if (!jSymLinkPanel.isVisible())
		{
			return;
		}
		if (profile != null)
		{
			flag = "Y".equals(profile.getFollowLink()); //$NON-NLS-1$
		}

		jFollowSymLinkCheckBox.setChecked(flag);
	}

	/**
	 * Returns the path from whichever path item loadTempDir made visible.
	 */
	protected String getTempDirPath()
	{
		String path = "";

		if (jTempDir2008PathItem.isVisible())
		{
			path = jTempDir2008PathItem.getPath();
		}
		else
		{
			path = jTempDirPathItem.getPath();
		}

		return path;
	}

	/**
	 * Validation happens before anything is stored. For Windows System Backup, a temporary
	 * directory inside the backup source is rejected with a message. For ShadowProtect, the user
	 * is asked to confirm an enforced full backup, and any answer other than 2 throws an exception
	 * with no message, aborting the save. If the top-level ancestor is neither a Dialog nor a
	 * Frame, no prompt appears and the save goes on.
	 */
	protected void saveTempDir() throws Exception
	{
		if (profile == null)
		{
			return;
		}

		String tempPath = getTempDirPath();
		String backupSrcType = profile.getBackupType();

		if ("Microsoft Windows System Backup".equals(backupSrcType))
		{
			if (profile.isInBackupSource(tempPath))
			{
				// Cannot include temporary directory in the backup source.
				throw new Exception(Messages.messages.getMessage("BU_SOURCE_CANNOT_INCLUDE_TEMP_DIR_MSG"));
			}
		}
		else if ("ShadowProtect Bare Metal".equals(backupSrcType))
		{
			if (profile.isInBackupSource(tempPath))
			{
				Container c = getTopLevelAncestor();

				if (c instanceof Dialog)
				{
					if (JBasicConfirmDialog.confirm((Dialog)c,
						Messages.messages.getMessage("CONFIRM_FULL_BACKUP_TITLE"),
						Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP")) != 2)
					{
						throw new Exception();
					}
				}
				else if (c instanceof Frame)
				{
					if (JBasicConfirmDialog.confirm((Frame)c,
						Messages.messages.getMessage("CONFIRM_FULL_BACKUP_TITLE"),
						Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP")) != 2)
					{
						throw new Exception();
					}
				}
			}
		}

		// Stored only after the checks above pass, so a rejected path leaves the profile's temp
		// directory unchanged.
		profile.setTempDir(tempPath);

		// ----- Save [jRemoveTempFilesCheckBox] ---- //
		if (jRemoveTempFilesPanel.isVisible())
		{
			profile.setRemoveTempFiles(jRemoveTempFilesCheckBox.isChecked());
		}
	}

	/**
	 * With no profile, the path is empty and the source type is treated as "FILE", which selects
	 * the regular path item.
	 */
	protected void loadTempDir()
	{
		String tempDirPath= "";

		if (profile != null)
		{
			tempDirPath = profile.getTempDir();
		}

		String srcType = "FILE";
		if (profile != null)
		{
			srcType = profile.getBackupType();
		}

		// The 2008-style item is used for Windows System Backup, and for System State only when
		// SystemStateUtil reports Windows 2008 or later.
		if ("Microsoft Windows System Backup".equals(srcType) || ("System State".equals(srcType) && SystemStateUtil.isWin2008OrLater()))
		{
			jTempDirPathItem.setVisible(false);
			jTempDir2008PathItem.setVisible(true);
			jTempDir2008PathItem.setPath(tempDirPath);
		}
		else
		{
			jTempDir2008PathItem.setVisible(false);
			jTempDirPathItem.setVisible(true);
			jTempDirPathItem.setPath(tempDirPath);
		}

		// ----- Load [jRemoveTempFilesCheckBox] ---- //
		if (jRemoveTempFilesPanel.isVisible())
		{
			jRemoveTempFilesCheckBox.setChecked(profile.isRemoveTempFiles());
		}
	}

	/**
	 * Only a BackupSetComboItem selection is written; anything else leaves the profile unchanged.
	 */
	protected void saveCompressType()
	{
		if (profile == null)
		{
			return;
		}

		Object obj = jCompressTypeComboBox.getSelectedItem();

		if (obj instanceof BackupSetComboItem)
		{
			profile.setCompressType(((BackupSetComboItem)obj).getValue());
		}
	}

	protected void loadCompressType()
	{
		String compressType = "GzipDefaultCompression";

		if (profile != null)
		{
			compressType = profile.getCompressType();
		}

		// An unknown stored value, such as a name not in compressTypes, falls back to the
		// "GzipDefaultCompression" entry, index 1.
		int index = BackupSetComboItem.indexOf(compressTypes, compressType);

		if (index == -1)
		{
			index = BackupSetComboItem.indexOf(compressTypes, "GzipDefaultCompression");
		}

		jCompressTypeComboBox.setSelectedIndex(index);
	}

	/**
	 * Stores the size in bytes, so the "64" entry saves 65536.
	 */
	protected void saveBlockSize()
	{
		if (profile == null)
		{
			return;
		}

		Object obj = jBlockSizeComboBox.getSelectedItem();

		if (obj instanceof BlockSizeOption)
		{
			profile.setBlockSize(((BlockSizeOption)obj).getSize());
		}
	}

	/**
	 * Defaults to 131072, the "128" entry at index 7. A stored size not in the list, such as 3000,
	 * falls back to that same entry.
	 */
	protected void loadBlockSize()
	{
		long blockSize = 131072L;

		if (profile != null)
		{
			blockSize = profile.getBlockSize();
		}

		if (blockSizes != null)
		{
			int index = BlockSizeOption.indexOf(blockSizes, blockSize);

			if (index == -1)
			{
				index = BlockSizeOption.indexOf(blockSizes, 131072L);
			}

			jBlockSizeComboBox.setSelectedIndex(index);
		}
	}

	/**
	 * Called from saveSettings between the symlink and log-deletion steps; the work is done by the
	 * VSS sub-panel's applySettings.
	 */
	protected void refreshVssSettings()
	{
		jVSSCPanel.applySettings();
	}

	/**
	 * Skipped while the VSS panel is hidden; otherwise the sub-panel loads from the profile, which
	 * is passed even when null.
	 */
	protected void loadVssSettings()
	{
		if (!jVSSPanel.isVisible())
		{
			return;
		}

		jVSSCPanel.loadFrom(profile);
	}

	/**
	 * The only way to obtain the panel. Platform visibility flags are set after construction and
	 * before any reload call.
	 */
	public static JOBMSettingPanel createPanel()
	{
		JOBMOptionsSettingPanel p = new JOBMOptionsSettingPanel();
		p.loadVisibilityFlags();
		return p;
	}

	/**
	 * ItemEvent.SELECTED means the disable box was just checked, so the day controls are disabled;
	 * deselecting enables them.
	 */
	private class DisableLogDeletionListener implements ItemListener
	{
		private JOBMOptionsSettingPanel p;

		DisableLogDeletionListener(JOBMOptionsSettingPanel p)
		{
			this.p = p;
		}

		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				p.setLogDeletionControlsEnabled(false);
			} else
			{
				p.setLogDeletionControlsEnabled(true);
			}
		}
	}

	/**
	 * Runs in a fixed order. The day count is parsed first and saveTempDir may reject or prompt,
	 * so bad input throws before any profile field is written. The remaining savers then run,
	 * including the advanced options in saveSettings2.
	 */
	public void saveSettings() throws Exception
	{
		if (profile == null)
		{
			return;
		}

		// Check for the validity of enabled values to be saved (Integer.parseInt may raise an exception if the value is wrong) or calling method will raise an exception.
		int days = getLogDeletionDays();

		// If all goes well, save all variables.
		saveTempDir();
		saveFollowSymLink();
		refreshVssSettings();
		setLogDeletionDays(days);
		saveVmwareAutoEnableCbt();
		saveSettings2();
	}

	/**
	 * Without a profile the source is treated as "FILE". Each type string maps to at most one
	 * section flag, and any other type leaves all five false, which hides the file, Oracle and
	 * VMware sections.
	 */
	protected void reload()
	{
		String backupSrcType = "FILE";

		if (profile != null)
		{
			backupSrcType = profile.getBackupType();
		}

		boolean fileSource = false;
		boolean orasource = false;
		boolean eximsource = false;
		boolean sbmsource = false;
		boolean vmwaresource = false;

		if ("FILE".equals(backupSrcType))
		{
			fileSource = true;
		}
		else if ("Oracle Database Server".equals(backupSrcType))
		{
			orasource = true;
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(backupSrcType) || "Microsoft Exchange Mail".equals(backupSrcType))
		{
			eximsource = true;
		}
		else if ("ShadowProtect Bare Metal".equals(backupSrcType))
		{
			sbmsource = true;
		}
		else if ("VMware Virtualization".equals(backupSrcType))
		{
			// Reached only with a non-null profile, since a null profile leaves the type "FILE". A
			// negative VM source type leaves CBT off; otherwise it indexes
			// BackupSourceView.cbtSupported.
			int selVmSrcType = profile.getVmSourceType();

			if (selVmSrcType >= 0)
			{
				vmwaresource = BackupSourceView.cbtSupported[selVmSrcType];
			}
		}

		// Runs before any setVisible below, so the flags already reflect platform and access rules
		// when the sections are shown by source type.
		updateEditable();

		if(tempDirVisible)
		{
			// For example, an Oracle source shows the remove-temp-files row, and a file source
			// hides it.
			jRemoveTempFilesPanel.setVisible(!fileSource && !eximsource && !sbmsource);
		}
		// The file-options container follows only the source type; symlink or VSS panels inside it
		// that updateEditable hid stay hidden.
		jFileOptionsPanel.setVisible(fileSource);

		if (this.oracleVisible)
		{
			jOracleOptionsPanel.setVisible(orasource);
		}

		if (backupPermissionsVisible)
		{
			jBackupPermissionsCheckBox.setVisible(fileSource);
		}

		if (this.vmwareVisible)
		{
			jVMwareOptionsPanel.setVisible(vmwaresource);
    	}

		// Loaders run after visibility is settled because several of them return early for hidden
		// panels.
		loadTempDir();
		loadFollowSymLink();
		loadVssSettings();
		loadLogDeletionDays();
		loadVmwareAutoEnableCbt();
		loadSettings();
	}
}
