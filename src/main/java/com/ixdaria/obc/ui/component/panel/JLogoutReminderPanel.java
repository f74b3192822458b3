/*
 * Shows a checkbox that turns a backup set's logout reminder on or off, plus a note on supported
 * systems that is built but hidden. setBackupSet loads the set's flag into the checkbox, and
 * saveIfBackupSet writes the checkbox back, so changes reach the set only when that method is
 * called. Checkbox changes go to an EnableCheckBoxListener that is given this panel.
 * addSettingListener registers listeners on lrSettingEvent.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JLogoutReminderPanel extends JPanel
{
    protected BackupSet backupSet = null;
    protected LogoutReminderSettingEvent lrSettingEvent = new LogoutReminderSettingEvent();
    
    BorderLayout thisBorderLayout = new BorderLayout(0,2);
    JIxdariaCheckBoxPanel jEnableCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("ENABLE_LOGOUT_REMINDER"));
    JIxdariaLabel jSupportedOSLabel = new JIxdariaLabel("* " + Messages.messages.getMessage("LOGOUT_BACKUP_REMINDER_SUPPORTED_OS"));
    
    public JLogoutReminderPanel()
    {
        // Exceptions during setup are printed and swallowed, leaving a partly built panel instead
        // of failing construction.
        try { initLayout(); hideOsNote(); addListeners(); } catch (Exception e) { e.printStackTrace(); }
    }
    
    private void initLayout()
    {
        setLayout(thisBorderLayout);
        setOpaque(false);
        jSupportedOSLabel.setBorder(BorderFactory.createEmptyBorder(0, 16, 0, 0));
        add(jSupportedOSLabel, BorderLayout.CENTER);
        add(jEnableCheckBox, BorderLayout.NORTH);
    }
    
    private void hideOsNote()
    {
        jSupportedOSLabel.setVisible(false);
    }
    
    private void addListeners()
    {
        jEnableCheckBox.addItemListener(
                
            new EnableCheckBoxListener(this)
                
        );
    }
    
    protected boolean isReminderChecked()
    {
        return jEnableCheckBox.isChecked();
    }
    
    /**
     * Needs a non-null backup set; saveIfBackupSet is the entry point that checks for one.
     */
    protected void saveSetting()
    {
        backupSet.setLogoutReminderEnabled(isReminderChecked());
    }
    
    /**
     * Without a backup set, the box is unchecked.
     */
    protected void loadSetting()
    {
        boolean bSelected = 
            backupSet != null ?
                backupSet.isLogoutReminderEnabled() :
                false;
        jEnableCheckBox.setChecked(bSelected);                  
    }    
    
    public void saveIfBackupSet()
    {
        if (backupSet != null)
            saveSetting();
    }
    
    public void setBackupSet(BackupSet backupSet)
    {
        this.backupSet = backupSet;
        loadSetting();                    
    }
    
    /**
     * Public counterpart of isReminderChecked, reading the same checkbox state.
     */
    public boolean isReminderEnabled()
    {
        return jEnableCheckBox.isChecked();
    }
    
    public void addSettingListener(LogoutReminderSettingListener listener)
    {
        lrSettingEvent.addListener(listener);
    }    
    
    
}
