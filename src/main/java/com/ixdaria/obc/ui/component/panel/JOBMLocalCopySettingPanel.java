/*
 * Builds a Swing panel for copying backups to a local disk: a master check box above a destination
 * path field, a retention-policy group and a skip-offsite option. reload() resets the check boxes,
 * applies editability, then copies the inherited profile's BackupOptions into the widgets through
 * paired load methods. saveSettings() reads the widgets into a new BackupOptions through the
 * matching save methods and hands it to the profile. Item listeners registered at construction
 * enable or disable the dependent widgets. Instances come from newInstance(), which also picks the
 * platform default copy path.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupOptions;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JBasicRetentionPolicyItem;
import com.ixdaria.obc.ui.component.JFilePathItem;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JOBMLocalCopySettingPanel extends JOBMSettingPanel
{
	private static final Icon offsiteTitleIcon = new ImageIcon(JOBMLocalCopySettingPanel.class.getResource("/images/subtitle_offsitebk.png"));
	private static final Icon retentionPolicyTitleIcon = new ImageIcon(JOBMLocalCopySettingPanel.class.getResource("/images/subtitle_retention.png"));
	private static final Icon copyToTitleIcon = new ImageIcon(JOBMLocalCopySettingPanel.class.getResource("/images/subtitle_copyto.png"));

	/**
	 * Unit codes DAYS and JOBS paired with localized labels; DAYS is also the fallback unit that
	 * loadRetentionUnit applies when there are no options.
	 */
	protected BackupSetComboItem[] retentionUnitOptions =  { new BackupSetComboItem("DAYS", Messages.messages.getMessage("DAY_S")),
															 new BackupSetComboItem("JOBS",Messages.messages.getMessage("JOB_S")) };

	/**
	 * Passed to the retention item in initRetentionUnits, with the day message first and the job
	 * message second, the same order as retentionUnitOptions.
	 */
	protected String[] invalidNumberMessages = {Messages.messages.getMessage("INVALID_DAY_NUMBER_RETENTION_POLICY"),
												Messages.messages.getMessage("INVALID_JOB_NUMBER_RETENTION_POLICY")};

	/**
	 * Static, so every instance shares it; it starts as the Windows path, initDefaultCopyPath may
	 * overwrite it, and loadCopyToPath uses it whenever no stored path exists.
	 */
	protected static String defaultCopyPath = "C:\\LocalBackup\\";

	BorderLayout thisBorderLayout = new BorderLayout();
	JIxdariaCheckBoxPanel jEnableLocalCopyCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("COPY_TO_LOCAL_HARD_DISK"));
	JPanel jL1Panel = new JPanel();
	BorderLayout jL1PanelBorderLayout = new BorderLayout();
	JDefaultTitledLineBorderPanel jCopyToPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("COPY_TO"),copyToTitleIcon, 4);
	BorderLayout jCopyToPanelBorderLayout = new BorderLayout();
	JFilePathItem jCopyToPathItem = new JFilePathItem(Messages.messages.getMessage("CHANGE_DESTINATION"));

	JDefaultTitledLineBorderPanel jRetentionPolicyPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("RETENTION_POLICY"),retentionPolicyTitleIcon, 4);
	BorderLayout jRetentionPolicyPanelBorderLayout = new BorderLayout();
	JPanel jRetentionPolicyCPanel = new JPanel();
	GridLayout jRetentionPolicyCPanelGridLayout = new GridLayout(0,1,0, 2);
	JIxdariaCheckBoxPanel jRetentionPolicyCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("REMOVE_DELETED_FILES_IN_RETENTION_AREA"));
	JBasicRetentionPolicyItem jRetentionPolicyItem = new JBasicRetentionPolicyItem();

	JDefaultTitledLineBorderPanel jOffsitePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("OFFSITE_BACKUP"),offsiteTitleIcon, 4);
	BorderLayout jOffsitePanelBorderLayout = new BorderLayout();
	JPanel jOffsiteCPanel = new JPanel();
	BorderLayout jOffsiteCPanelBorderLayout = new BorderLayout();
	JIxdariaCheckBoxPanel jSkipOffsiteBackupCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("SKIP_BACKUP_TO_OFFSITE_BACKUP_SERVER"));

	/**
	 * Private so that callers go through newInstance; if any init step throws, the trace is
	 * printed and the later steps are skipped, so the panel may lack its listeners.
	 */
	private JOBMLocalCopySettingPanel()
	{
    	super();
		try
        {
			initLayout();
			initRetentionUnits();
			initListeners();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
	}

	/**
	 * Nests the widgets as follows: the master check box goes north and jL1Panel goes center,
	 * holding copy-to north, retention center and offsite south. Both check boxes start checked.
	 */
	private void initLayout()
	{
		this.setLayout(thisBorderLayout);
		jL1Panel.setLayout(jL1PanelBorderLayout);
		jOffsitePanel.setLayout(jOffsitePanelBorderLayout);
		jCopyToPanel.setLayout(jCopyToPanelBorderLayout);
		jRetentionPolicyPanel.setLayout(jRetentionPolicyPanelBorderLayout);

		setOpaque(false);
		jL1Panel.setOpaque(false);
		jRetentionPolicyCPanel.setLayout(jRetentionPolicyCPanelGridLayout);
		jRetentionPolicyCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jRetentionPolicyCPanel.setOpaque(false);
		jOffsiteCPanel.setLayout(jOffsiteCPanelBorderLayout);
		jOffsiteCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jOffsiteCPanel.setOpaque(false);

		jRetentionPolicyItem.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, -4));
		jCopyToPathItem.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));

		jEnableLocalCopyCheckBox.setChecked(true);
		jRetentionPolicyCheckBox.setChecked(true);

		add(jEnableLocalCopyCheckBox, BorderLayout.NORTH);
		add(jL1Panel, BorderLayout.CENTER);

		jOffsitePanel.add(jOffsiteCPanel, BorderLayout.NORTH);

		jRetentionPolicyPanel.add(jRetentionPolicyCPanel, BorderLayout.NORTH);
		jRetentionPolicyCPanel.add(jRetentionPolicyCheckBox);
		jRetentionPolicyCPanel.add(jRetentionPolicyItem);

		jL1Panel.add(jCopyToPanel, BorderLayout.NORTH);
		jCopyToPanel.add(jCopyToPathItem, BorderLayout.NORTH);

		jOffsiteCPanel.add(jSkipOffsiteBackupCheckBox, BorderLayout.NORTH);


		jL1Panel.add(jOffsitePanel, BorderLayout.SOUTH);
		jL1Panel.add(jRetentionPolicyPanel, BorderLayout.CENTER);
	}

	private void initRetentionUnits()
	{
		jRetentionPolicyItem.setInvalidMessages(invalidNumberMessages);
	}

	private void initListeners()
	{
		jEnableLocalCopyCheckBox.addItemListener(new LocalCopyEnableListener(this));
		jRetentionPolicyCheckBox.addItemListener(new RetentionCheckListener(this));
	}

	/**
	 * The retention item is enabled only when local copy is on and its check box is checked. For
	 * example, enabled=true with the box unchecked leaves the item disabled, while the box itself
	 * still follows enabled.
	 */
	private void setLocalCopyEnabled(boolean enabled)
	{
		jCopyToPathItem.setEnabled(enabled);
		jRetentionPolicyCheckBox.setEnabled(enabled);
		// Retention policy
		if(enabled && jRetentionPolicyCheckBox.isChecked())
		{
			setRetentionPolicyEnabled(true);
		}
		else
		{

			setRetentionPolicyEnabled(false);
		}
		// Skip offsite backup option
		jSkipOffsiteBackupCheckBox.setEnabled(enabled);
	}

	private void setRetentionPolicyEnabled(boolean enabled)
	{
        jRetentionPolicyItem.setEnabled(enabled);
	}

	/**
	 * Windows keeps C:\LocalBackup\, NetWare gets SYS:\LocalBackup\, and any other platform gets
	 * /LocalBackup/. Because the field is static, the change reaches every instance.
	 */
	private void initDefaultCopyPath()
	{
		if (!AppConfig.isWindows)
		{
			if (AppConfig.isNetWare) {
				JOBMLocalCopySettingPanel.defaultCopyPath = "SYS:\\LocalBackup\\";
			} else {
				JOBMLocalCopySettingPanel.defaultCopyPath = "/LocalBackup/";
			}
		}
	}

	protected void saveCopyToPath(BackupOptions backupOptions)
	{
		if( backupOptions != null )
		{
			backupOptions.setCopyToPath(jCopyToPathItem.getPath());
		}
	}

	/**
	 * Null options, or a null or empty stored path, fall back to defaultCopyPath, so the field is
	 * never left blank.
	 */
	protected void loadCopyToPath(BackupOptions backupOptions)
	{
		String path = "";

		if( backupOptions != null )
		{
			path = backupOptions.getCopyToPath();
		}

		if( path == null || "".equals(path) )
		{
			path = defaultCopyPath;
		}

		jCopyToPathItem.setPath(path);
	}

	protected void saveSkipOffsiteBackup(BackupOptions backupOptions)
	{
		if (backupOptions != null)
		{
			backupOptions.setSkipOffsiteBackup(jSkipOffsiteBackupCheckBox.isChecked());
		}
	}

	/**
	 * Without options the box is unchecked, meaning offsite backup is not skipped.
	 */
	protected void loadSkipOffsiteBackup(BackupOptions backupOptions)
	{
		boolean skip = false;
		if( backupOptions != null )
		{
			skip = backupOptions.isSkipOffsiteBackup();
		}
		jSkipOffsiteBackupCheckBox.setChecked(skip);
	}

	/**
	 * The value comes in as an argument because reading it from the widget can throw, and
	 * saveSettings decides whether that failure matters; with null options nothing is stored,
	 * since each step checks for null.
	 */
	protected void saveRetentionPolicy(BackupOptions backupOptions, int retentionValue)
	{
		if ( backupOptions != null )
		{
			backupOptions.setRetentionPolicyEnabled(jRetentionPolicyCheckBox.isChecked());
		}

		saveRetentionValue(backupOptions, retentionValue);
		saveRetentionUnit(backupOptions);
	}

	/**
	 * With null options this yields an unchecked box, a period of 7 and unit DAYS.
	 */
	protected void loadRetentionPolicy(BackupOptions backupOptions)
	{
		boolean enabled = false;
		if ( backupOptions != null )
		{
			enabled = backupOptions.isRetentionPolicyEnabled();
		}

		jRetentionPolicyCheckBox.setChecked(enabled);
		loadRetentionValue(backupOptions);
		loadRetentionUnit(backupOptions);
	}

	/**
	 * Throws when the period text is not a valid number; saveSettings catches this.
	 */
	protected int getRetentionValue() throws Exception
	{
		return jRetentionPolicyItem.getPeriod();
	}

	protected void saveRetentionValue(BackupOptions backupOptions, int retentionValue)
	{
		if( backupOptions != null )
		{
			backupOptions.setRetentionValue(retentionValue);
		}
	}

	protected void loadRetentionValue(BackupOptions backupOptions)
	{
		int retentionValue = 7;

		if( backupOptions != null )
		{
			retentionValue = backupOptions.getRetentionValue();
		}

		jRetentionPolicyItem.setPeriod(retentionValue);
	}

	protected void saveRetentionUnit(BackupOptions backupOptions)
	{
		if( backupOptions != null )
		{
			backupOptions.setRetentionUnit(jRetentionPolicyItem.getUnit());
		}
	}

	protected void loadRetentionUnit(BackupOptions backupOptions)
	{
		String unit = "DAYS";

		if( backupOptions != null )
		{
			unit = backupOptions.getRetentionUnit();
		}

		jRetentionPolicyItem.setUnit(unit);
	}

	public static JOBMSettingPanel newInstance()
	{
		JOBMLocalCopySettingPanel panel = new JOBMLocalCopySettingPanel();
		// Runs after construction, so the platform default is set before any reload reads it
		// through loadCopyToPath.
		panel.initDefaultCopyPath();
		return panel;
	}

	/**
	 * Does nothing without a profile. An unreadable period is ignored, leaving 7, unless local
	 * copy and retention are both checked; in that case the exception propagates and the profile
	 * keeps its old options. For example, with local copy unchecked and "abc" typed, 7 is saved.
	 */
	public void saveSettings() throws Exception
	{
		int retentionValue = 7;

		if (profile == null)
		{
			return;
		}

		// get the input data; an invalid value only matters when the retention policy is in use
		try
		{
			retentionValue = this.getRetentionValue();
		}
		catch(Exception e)
		{
			if (jEnableLocalCopyCheckBox.isChecked() &&
				jRetentionPolicyCheckBox.isChecked())
			{
				throw e;
			}
		}

		// Built from scratch, so every stored field comes from the widgets rather than from the
		// profile's previous options.
		BackupOptions backupOptions = new BackupOptions(AppContext.getInstance());
		backupOptions.setEnabled(jEnableLocalCopyCheckBox.isChecked());

		this.saveCopyToPath(backupOptions);
		this.saveRetentionPolicy(backupOptions, retentionValue);
		this.saveSkipOffsiteBackup(backupOptions);

		// save backup options
		profile.setBackupOptions(backupOptions);
	}

	/**
	 * A read-only profile is never editable; otherwise, including with no profile, the answer
	 * depends on the permission check.
	 */
	protected boolean isEditable()
	{
		if ( ( profile != null ) &&
			 ( profile.isReadOnly() ) )
		{
			return false;
		}

		return DialogUtil.isAllowed("OBM-BSD-10013");
	}

	/**
	 * Both boxes are first forced to checked, so the later setChecked calls start from a known
	 * state whatever the previous profile left.
	 */
	protected void reload()
	{
		jEnableLocalCopyCheckBox.setChecked(true);
		jRetentionPolicyCheckBox.setChecked(true);

		// Set the instance editable or not according the profile
		this.updateEditable();

		BackupOptions backupOptions = null;
		boolean enabled = false;

		// With no profile, enabled stays false and the options stay null, so every load method
		// applies its defaults.
		if (profile != null)
		{
			backupOptions = profile.getBackupOptions();
			enabled = backupOptions.isEnabled();
		}

		jEnableLocalCopyCheckBox.setChecked(enabled);
		this.loadCopyToPath(backupOptions);
		this.loadRetentionPolicy(backupOptions);
		this.loadSkipOffsiteBackup(backupOptions);
	}

	// Called by the check box listeners.
	static void applyLocalCopyEnabled(JOBMLocalCopySettingPanel panel, boolean enabled)
	{
		// Gives code outside the class access to the private toggle; the panel is passed in
		// explicitly because the method is static.
		panel.setLocalCopyEnabled(enabled);
	}

	/**
	 * Toggles only the retention item and does not consult the master check box, unlike
	 * setLocalCopyEnabled.
	 */
	static void applyRetentionPolicyEnabled(JOBMLocalCopySettingPanel panel, boolean enabled)
	{
		panel.setRetentionPolicyEnabled(enabled);
	}

}
