/*
 * Builds a settings page that stacks an offline-backup section, a logout-reminder section and a
 * backup-type chooser, and keeps the chooser enabled only while offline backup or the reminder is
 * switched on. The two upper child panels report changes to listener objects that call back into
 * the static updateBackupTypeState helper, which re-evaluates the chooser. reload pushes the
 * inherited profile into the children and then refreshes the chooser state. saveSettings writes
 * the children back and may ask the user to confirm before the save is accepted.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel with the offline backup, logout backup reminder and backup type settings.
 */
public class JOBMExtraBackupSettingPanel extends JOBMSettingPanel
{
  /**
   * Title icons are loaded once, when the class is initialised, from classpath resources and
   * shared by every instance.
   */
  private static final Icon backupTypeTitleIcon = new ImageIcon(JOBMExtraBackupSettingPanel.class.getResource("/images/subtitle_bktype.png"));
  
  private static final Icon offlineTitleIcon = new ImageIcon(JOBMExtraBackupSettingPanel.class.getResource("/images/subtitle_offline.png"));
  
  private static final Icon reminderTitleIcon = new ImageIcon(JOBMExtraBackupSettingPanel.class.getResource("/images/subtitle_reminder.png"));
  
  /**
   * Leaves a 2-pixel vertical gap between the north, center and south sections.
   */
  BorderLayout thisBorderLayout = new BorderLayout(0, 2);

  JDefaultTitledLineBorderPanel jOfflinePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("OFFLINE_BACKUP"),
                                                                                  offlineTitleIcon,
                                                                                  4);

  BorderLayout jOfflinePanelBorderLayout = new BorderLayout();

  JOffLineBackupPanel jOffLineBackupPanel = new JOffLineBackupPanel();

  /**
   * Plain wrapper around the reminder section; its visibility decides whether reminder settings
   * are loaded and saved.
   */
  JPanel jReminderBdPanel = new JPanel();

  BorderLayout jReminderBdPanelBorderLayout = new BorderLayout();

  JDefaultTitledLineBorderPanel jReminderPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("LOGOUT_BACKUP_REMINDER"),
                                                                                   reminderTitleIcon,
                                                                                   4);

  BorderLayout jReminderPanelBorderLayout = new BorderLayout();

  JLogoutReminderPanel jBackupReminderPanel = new JLogoutReminderPanel();

  JBackupTypePanel jBackupTypePanel = new JBackupTypePanel(4);
  
  /**
   * Class constructor
   */
  private JOBMExtraBackupSettingPanel()
  {
    // Layout or listener setup failures are printed and swallowed, so create still returns a
    // panel, possibly half-built.
    try
    {
      buildLayout();
      // Listeners are attached after buildLayout, so the child panels are already placed in the
      // hierarchy.
      addListeners();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Build the layout of the panel
   */
  private void buildLayout()
  {
    this.setLayout(thisBorderLayout);

    // The negative top inset pulls the content 4 pixels upward.
    this.setBorder(BorderFactory.createEmptyBorder(-4, 0, 0, 0));
    jReminderBdPanel.setLayout(jReminderBdPanelBorderLayout);

    jOfflinePanel.setLayout(jOfflinePanelBorderLayout);
    jReminderPanel.setLayout(jReminderPanelBorderLayout);
    this.setOpaque(false);
    jReminderBdPanel.setOpaque(false);
    jBackupReminderPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
    jOffLineBackupPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));

    this.add(jOfflinePanel, BorderLayout.NORTH);
    jOfflinePanel.add(jOffLineBackupPanel, BorderLayout.NORTH);

    jReminderBdPanel.add(jReminderPanel, BorderLayout.NORTH);
    jReminderPanel.add(jBackupReminderPanel, BorderLayout.NORTH);
    // The sections end up north (offline), center (reminder wrapper) and south (backup type),
    // whatever order the add calls run in.
    add(jBackupTypePanel, BorderLayout.SOUTH);
    this.add(jReminderBdPanel, BorderLayout.CENTER);
  }

  /**
   * Add listeners for changes in the settings of the screen
   */
  private void addListeners()
  {
    // Sets the chooser's initial enabled state before any change events can arrive.
    updateBackupTypeState();
    
    jOffLineBackupPanel.addChangeListener(new JOBMExtraBackupSettingPanelOfflineListener(this));
    
    jBackupReminderPanel.addChangeListener(new JOBMExtraBackupSettingPanelReminderListener(this));
  }

  @Override
  protected boolean isEditable()
  {
    // A locked profile makes the page read-only regardless of the feature check; with no profile
    // the feature check alone decides.
    if (profile != null && profile.isLocked())
    {
      return false;
    }
    else
    {
      return DialogUtil.isFeatureEditable("OBM-BSD-10012");
    }
  }

  @Override
  protected void updateEditable()
  {
    super.updateEditable();
    // Each section gets its own feature check on top of the page-level one applied by the
    // superclass.
    DialogUtil.applyFeatureEditable(jOfflinePanel, "OBM-BSDEBT-10001");
    DialogUtil.applyFeatureEditable(jReminderBdPanel, "OBM-BSDEBT-10002");
  }

  /**
   * Enable the backup type panel only when offline backup or the reminder is enabled
   */
  private void updateBackupTypeState()
  {
    // Example: offline off and reminder on gives true, so the chooser is enabled; both off
    // disables it.
    final boolean hasReminder = jOffLineBackupPanel.isOfflineBackupEnabled() || jBackupReminderPanel.isReminderEnabled();
    final boolean editable = profile == null || !profile.isLocked();
    jBackupTypePanel.setEnabled(hasReminder);
    // Only a chooser that is enabled for a locked profile is also made non-editable; a disabled
    // chooser skips this step.
    if (hasReminder && !editable)
    {
      DialogUtil.setComponentEditable(jBackupTypePanel, editable);
    }
  }
  
  /**
   * Create an instance of this panel
   * 
   * @return JOBMExtraBackupSettingPanel The created panel
   */
  public static JOBMSettingPanel create()
  {
    return new JOBMExtraBackupSettingPanel();
  }

  /**
   * Save the settings on the screen
   * 
   * @throws Exception if the user does not confirm the enforced full backup
   */
  public void saveSettings() throws Exception
  {
  	// With no profile loaded there is nothing to write to, so saving does nothing.
  	if (profile == null)
  	{
  		return;
  	}

		jOffLineBackupPanel.save();

		// A hidden reminder section is neither saved here nor loaded in reload.
		if (jReminderBdPanel.isVisible())
		{
			jBackupReminderPanel.saveIfBackupSet();
		}
		
		String s = jBackupTypePanel.getBackupType();
		// The type is stored on the profile before the confirmation below, so a declined
		// confirmation still leaves it set.
		profile.setBackupType(s);
		
		// Confirmation is asked only when the set has this specific type, runs in full backup
		// mode, the chosen type is not DATABASE, and offline backup or the reminder is on.
		if ("ShadowProtect Bare Metal".equals(profile.getBackupSetType())
				&& profile.isFullBackupMode(profile.getBackupMode())
				&& !s.equals("DATABASE")
				&& (profile.isOfflineBackupEnabled() || profile.isReminderEnabled()))
		{
			Container cpnt = getTopLevelAncestor();
			// The confirmation needs a Dialog or Frame owner; any other ancestor, including none,
			// skips it and the save completes.
			if (cpnt instanceof Dialog)
			{
				int nRet = JBasicConfirmDialog.confirm((Dialog) cpnt, Messages.messages.getMessage("CONFIRM_FULL_BACKUP_TITLE"),
						Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"));
				// Any result other than 2 rejects the save by throwing, which the caller sees as a
				// failed save.
				if (nRet != 2)
				{
					throw new Exception();
				}
			}
			else if (cpnt instanceof Frame)
			{
				int nRet = JBasicConfirmDialog.confirm((Frame) cpnt, Messages.messages.getMessage("CONFIRM_FULL_BACKUP_TITLE"),
						Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"));
				if (nRet != 2)
				{
					throw new Exception();
				}
			}
		}
  }

  /**
   * Reloading of the screen
   */
  protected void reload()
  {
    // Editability is refreshed before the child panels are loaded.
    updateEditable();
    jOffLineBackupPanel.setSettings(profile);
    
    if (jReminderBdPanel.isVisible())
    {
      jBackupReminderPanel.setSettings(profile);
    }
        
    // Defaults used when no profile is loaded: FILE type with empty hostname and OS version.
    String backupSetType = "FILE";
    String backupSetHostname = "";
    String backupSetOSVersion = "";
    if (profile != null)
    {
      backupSetType = profile.getBackupSetType();
      backupSetHostname = profile.getHostname();
      backupSetOSVersion = profile.getOSVersion();
    }
    jBackupTypePanel.showBackupType(backupSetType, backupSetHostname, backupSetOSVersion);
    // Runs last so it sees the enabled flags just loaded into the child panels.
    updateBackupTypeState();
  }

  /**
   * Used by the change listeners of the offline backup and reminder panels
   */
  static void updateBackupTypeState(JOBMExtraBackupSettingPanel panel)
  {
    // Package-level bridge so the separate listener classes can trigger the private refresh.
    panel.updateBackupTypeState();
  }
}
