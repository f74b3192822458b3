/*
 * Builds the schedule page of a backup set. It has an on/off switch for running scheduled backups
 * on this computer and, shown only while the switch is on, a list of the set's schedules with add
 * and edit actions. addSchedule and removeSchedule keep the list and the ScheduleSettings of
 * currentBackupSet in step, and the numbered helper classes call them through the static accessors
 * at the end. reloadSettings fills the switch and list from the backup set, and a switch click
 * starts an ownership check on a background thread. validateSettings drops scheduling when no
 * schedule exists, checks the set's LAN user credentials and writes the run flag back.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ScheduleListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetSchedulePanel extends JBSetBasicPanel implements HelpProvider
{
    /**
     * Wrapper whose listeners receive schedules from the item popups. After construction it holds
     * exactly one listener, which inserts a received schedule into the list and settings.
     */
    private BackupSetWrapper bandwidthListener = new BackupSetWrapper();
    
    private UiContext uiContext = null;
    
    /**
     * Shows a mask with a message while the credential check in validateSettings runs.
     */
    private JRunningPanel runningPanel; 

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaTextLabel existingLabel;
    private JIxdariaTextLabel runOnOffLabel;

    private JPanel jScheduleContentPanel;
    private JAddNewList addNewList;
    private JPanel jScheduleOnOffPanel;
    private JPanel jSchedulePanel;
    private JSubTitleLabel titleLabel;
    private JIxdariaSwitch onOffSwitch;
    
    public JBSetSchedulePanel(UiContext uiContext, BackupSetProvider backupSetHandler)
    {
        this.uiContext = uiContext;
        runningPanel = new JRunningPanel(uiContext);
        
        try
        {
            scrollPane = new JIxdariaScrollPane();
            scrollablePanel = new JIxdariaScrollablePanel();
            jSchedulePanel = new JPanel();
            jScheduleOnOffPanel = new JPanel();
            titleLabel = new JSubTitleLabel();
            runOnOffLabel = new JIxdariaTextLabel();
            // This switch subclass starts the ownership-check thread on each click.
            onOffSwitch = new JBSetSchedulePanel$4(this);
            jScheduleContentPanel = new JPanel();
            existingLabel = new JIxdariaTextLabel();
            addNewList = new JAddNewList();

            setOpaque(false);
            setLayout(new BorderLayout());

            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
            scrollablePanel.setLayout(new BorderLayout());

            jSchedulePanel.setOpaque(false);
            jSchedulePanel.setLayout(new BorderLayout());

            jScheduleOnOffPanel.setOpaque(false);
            jScheduleOnOffPanel.setLayout(new BorderLayout());

            titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
            titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
            titleLabel.setText("Schedule");

            jScheduleOnOffPanel.add(titleLabel, BorderLayout.NORTH);

            runOnOffLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            runOnOffLabel.setText("Run scheduled backup for this backup set");

            jScheduleOnOffPanel.add(runOnOffLabel, BorderLayout.CENTER);

            onOffSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            onOffSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
            onOffSwitch.setSelected(false);

            jScheduleOnOffPanel.add(onOffSwitch, BorderLayout.SOUTH);

            jSchedulePanel.add(jScheduleOnOffPanel, BorderLayout.NORTH);

            jScheduleContentPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
            jScheduleContentPanel.setOpaque(false);
            jScheduleContentPanel.setLayout(new BorderLayout());

            existingLabel.setText("Existing schedules");
            jScheduleContentPanel.add(existingLabel, BorderLayout.NORTH);

            addNewList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            addNewList.setTitle("Add new schedule");
            jScheduleContentPanel.add(addNewList, BorderLayout.CENTER);

            jSchedulePanel.add(jScheduleContentPanel, BorderLayout.CENTER);

            scrollablePanel.add(jSchedulePanel, BorderLayout.NORTH);

            scrollPane.setViewportView(scrollablePanel);

            add(scrollPane, BorderLayout.CENTER);

            // The content panel starts hidden; updateScheduleVisibility shows it only while the
            // switch is on.
            jScheduleContentPanel.setVisible(false);
            
            // These bundle lookups overwrite the literal texts set above.
            titleLabel.setText(Messages.bundle.getMessage("SCHEDULE"));
            runOnOffLabel.setText(Messages.bundle.getMessage("RUN_SCHEDULED_BACKUP_FOR_THIS_BACKUP_SET"));
            existingLabel.setText(Messages.bundle.getMessage("EXISTING_SCHEDULES"));
            addNewList.setTitle(Messages.bundle.getMessage("ADD_NEW_SCHEDULE"));
            addNewList.updateAddButtonText();
            onOffSwitch.reloadText();

            // The add and edit actions open the schedule item popups.
            addNewList.setActionHandler(new JBSetSchedulePanel$1(this));
            
            // Clearing first leaves a single listener on the wrapper, so a received schedule is
            // inserted only once.
            bandwidthListener.clearListeners();
            bandwidthListener.addListener(new JBSetSchedulePanel$2(this));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Does nothing without a backup set or its schedule settings. Otherwise it ties both the
     * content panel's visibility and the set's run-on-this-computer flag to the switch, so the two
     * always change together.
     */
    private void updateScheduleVisibility()
    {
        ScheduleSettings settings = getScheduleSettings();
        
        if(currentBackupSet == null || settings == null)
        {
            return;
        }
        
        jScheduleContentPanel.setVisible(onOffSwitch.isSelected());

        currentBackupSet.setRunScheduleOnThisComputer(onOffSwitch.isSelected());
    }
    
    /**
     * Returns the help page for this panel.
     */
    public final String getHelpPage()
    {
        return "BS_Schedule.html";
    }

    /**
     * Returns null when no backup set is loaded, and callers check for that.
     */
    protected final ScheduleSettings getScheduleSettings()
    {
        if(currentBackupSet != null)
        {
            return currentBackupSet.getScheduleSettings();
        }
        
        return null;
    }
    
    private ArrayList<AbstractSchedule> getSchedules()
    {
        ScheduleSettings settings = getScheduleSettings();
        
        if(settings != null)
        {
            // Returns a copy of the list, so a popup changing the returned list does not alter the
            // settings' own list. With no settings, an empty list is returned.
            return new ArrayList<AbstractSchedule>(settings.getScheduleList());
        }
        
        return new ArrayList<AbstractSchedule>();
    }
    
    /**
     * Inserts the schedule at the same index in the visible list and in the settings, so their
     * orders stay matched. A null settings object or schedule adds nothing. An index of -1 comes
     * from getInsertIndex outside OBC mode, and addItemAt and addSchedule decide what it means.
     */
    protected final void addSchedule(ScheduleSettings settings, AbstractSchedule schedule, int index)
    {
        if(settings == null || schedule == null)
        {
            return;
        }
        
        addNewList.addItemAt(new ScheduleListItem(schedule, currentBackupSet), index); // addItem(item, index) = JDefaultList.addItemAt
        
        settings.addSchedule(index, schedule);
    }
    
    /**
     * Removes the entry from the visible list first, then removes its schedule from the settings.
     * Null arguments change nothing.
     */
    protected final void removeSchedule(ScheduleSettings settings, ScheduleListItem listItem)
    {
        if(settings == null || listItem == null)
        {
            return;
        }
        
        addNewList.removeItem(listItem);
        
        settings.removeSchedule(listItem.getSchedule());
    }

    /**
     * Fails if there is no backup set or no settings. Otherwise an empty schedule list turns the
     * switch off, and an existing set with scheduling on must pass the credential check or the
     * credentials dialog. Only after that are the run flag and default Windows authentication
     * written to the set.
     */
    public final boolean validateSettings()
    {
        ScheduleSettings settings =
            getScheduleSettings();
        
        if(currentBackupSet == null || settings == null)
        {
            return false;
        }

        // Scheduling is switched off when no schedule has been defined.
        if(onOffSwitch.isSelected())
        {
            ArrayList<AbstractSchedule> schedules =
                getSchedules();
            
            // Example: with the switch on and zero schedules, the switch goes off, the content is
            // hidden, the run flag becomes false, and the credential check below is skipped.
            if(schedules.isEmpty())
            {
                onOffSwitch.setSelected(false);
                
                updateScheduleVisibility();
            }
        }
        
        // A NewBackupSet skips the credential check even when scheduling is on.
        if(!(currentBackupSet instanceof NewBackupSet) && onOffSwitch.isSelected())
        {
            try
            {
                String displayMessage =
                    Messages.bundle.getMessage("CHECKING_WINDOWS_USER_AUTH");
                
                // The finally block removes the mask whether validateUser returns or throws.
                runningPanel.showMaskWith(displayMessage);
                
                try
                {
                    com.ixdaria.cloudbacko.ThemeColors.getCurrentUser().validateUser( // checkWindowsLogin = the native Windows logon check (WinFileUtil.validateUser: user, password, domain)
                                  currentBackupSet.getLanUsername(),
                                  currentBackupSet.getLanPassword(), currentBackupSet.getLanDomain());
                }
                finally
                {
                    runningPanel.removeMask();
                }
            }
            catch(Exception e)
            {
                // Any exception from the check, including one thrown while showing the mask, opens
                // the credentials dialog. If the dialog returns false, validation stops before the
                // run flag is written.
                if (!JBSetWindowsUserAuthenticationPanel.showDialog((com.ixdaria.cloudbacko.ui.MainController) uiContext, currentBackupSet)) // promptCredentials = its showDialog (every UiContext is a MainController)
                {
                    return false;
                }
            }
        }

        currentBackupSet.setRunScheduleOnThisComputer(onOffSwitch.isSelected());

        // Called on every successful validation, whether scheduling is on or off.
        BSetHandler.applyDefaultWindowsAuthentication(currentBackupSet); // applyDefaultWindowsAuth = the picked BSetHandler's name
        
        return true;
    }

    /**
     * Reports a change if the inherited check does, or if the saved copy's schedule settings
     * differ from those of backupSet. A null backupSet or backupSetCopy also counts as a change.
     */
    protected final boolean isBackupSetChanged(BackupSet backupSet) // v7 isDifferentSet = base isBackupSetChanged
    {
        if(!super.isBackupSetChanged(backupSet))
        {
            if(backupSet != null && backupSetCopy != null)
            {
                ScheduleSettings settings = backupSetCopy.getScheduleSettings();
                
                if(settings.equals(backupSet.getScheduleSettings()))
                {
                    return false;
                }
            }
        }
        
        return true;
    }

    /**
     * Hides titleLabel for a NewBackupSet. It then sets the switch from the stored run flag, makes
     * visibility follow the switch, and rebuilds the list from the settings in their stored order.
     */
    protected final void reloadSettings()
    {
        if(currentBackupSet == null)
        {
            return;
        }

        boolean isNewProfile = (currentBackupSet instanceof NewBackupSet);
        titleLabel.setVisible(!isNewProfile);
        
        ScheduleSettings settings = getScheduleSettings();
        
        // Without settings, the switch and the list keep whatever state they had.
        if(currentBackupSet == null || settings == null)
        {
            return;
        }
        
        onOffSwitch.setSelected(currentBackupSet.isRunScheduleOnThisComputer());

        updateScheduleVisibility();

        // The list is cleared before refilling so a reload does not duplicate entries; a null or
        // empty schedule list leaves it empty.
        addNewList.clearItems();

        java.util.List<AbstractSchedule> scheduleList = // ScheduleSettings.getScheduleList returns a List
            settings.getScheduleList();
        
        if(scheduleList == null || scheduleList.isEmpty())
        {
            return;
        }
        
        for(AbstractSchedule schedule : scheduleList)
        {
            addNewList.addItem(new ScheduleListItem(schedule, currentBackupSet));
        }
    }

    /**
     * This is the same privilege ID that applyPermissions checks.
     */
    protected final String getPrivilegeId()
    {
        return PrivilegeConstant$Privilege.BackupScheduleSettings.getID();
    }
    
    /**
     * The list is usable only when the user may change schedules (always true for a NewBackupSet),
     * the set is not restricted, and the policy value mode is not OVERRIDE. Example: an existing
     * set with the privilege but an OVERRIDE policy gets a locked list.
     */
    protected final void applyPermissions() // v7 updateAccessState = base applyPermissions
    {
        super.applyPermissions();
        
        AbstractValueSettings.ValueMode valueMode =
            getValueMode();
        
        boolean isOverriding =
            (valueMode != null && valueMode == AbstractValueSettings.ValueMode.OVERRIDE);
        
        boolean isAllowed = (currentBackupSet instanceof NewBackupSet) ||
            PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.BackupScheduleSettings.getID());
        
        PrivilegeChecker.setAccessible(
            addNewList,
            isAllowed && !PrivilegeChecker.isRestricted(currentBackupSet) && !isOverriding);
    }
    
    /**
     * In OBC mode, PrivilegeChecker chooses the position from the policy value mode; otherwise -1
     * is passed on to addSchedule.
     */
    protected final int getInsertIndex(ArrayList<? extends AbstractSchedule> list)
    {
        if(AppContext.getInstance().isOBC())
        {
            return PrivilegeChecker.getInsertIndex(list, getValueMode());
        }
        
        return -1;
    }
    
    // Reads the value mode of the schedule policy that applies to the current backup set.
    private AbstractValueSettings.ValueMode getValueMode()
    {
        if(currentBackupSet == null)
        {
            return null;
        }
        
        // The policy value is looked up by class name for the set's type and application version.
        // Any other kind of value, including null, yields no mode.
        Key key =
            PrivilegeChecker.getPolicyValue(
                "com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList",
                currentBackupSet.getType(),
                currentBackupSet.getApplicationVersion());
        
        if(!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings))
        {
            return null;
        }
            
        com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings scheduleSettings =
            (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings)key;

        return
            AbstractValueSettings.ValueMode.getValueMode(scheduleSettings.getAppliedValueSettings().getMode());
    }
    
    /**
     * The validation thread calls this around the ownership check, so the switch and the list
     * cannot be used while the check runs.
     */
    protected final void setControlsEnabled(boolean isEnabled)
    {
        onOffSwitch.setEnabled(isEnabled);
        addNewList.setEnabled(isEnabled);
    }
    
    /**
     * Rebuilds the page for a fixed-width layout. The scroll content is emptied and replaced by a
     * centered fixed-width panel holding jSchedulePanel. A copy of the title, with its text and
     * color, is added above the scroll pane.
     */
    protected final void buildLayout()
    {
        // Clears the side and bottom padding set in the constructor.
        scrollablePanel.setBorder(null);
        scrollablePanel.removeAll();
        scrollablePanel.setLayout(new GridBagLayout());
        
        JFixedWidthPanel fwPanel =
            new JFixedWidthPanel();                

        GridBagConstraints gridBagConstraints =
            new GridBagConstraints();
        
        // Fills vertically only, so the fixed-width panel keeps its own width while the weights
        // take up the spare space.
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        
        fwPanel.setLayout(new BorderLayout());
        fwPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
        
        fwPanel.add(jSchedulePanel,    BorderLayout.CENTER);
        
        scrollablePanel.add (fwPanel, gridBagConstraints);
        
        JSectionTitleLabel titleLabel;
        
        if(this.titleLabel != null)
        {
            titleLabel = new JSectionTitleLabel();
            titleLabel.setText(this.titleLabel.getText());
            titleLabel.setTextColor(this.titleLabel.getTextColor()); // 008 twin (JBSetWindowsUserAuthenticationPanel) copies the title colour this way
            
            titleLabel.setHorizontalAlignment(JLabel.CENTER);
            titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
     
            add(titleLabel, BorderLayout.NORTH);
        }
    }
    
    /**
     * The settings object serves as this panel's key; it is null when no backup set is loaded.
     */
    protected final Key getKey()
    {
        return getScheduleSettings();
    }

    /**
     * These static accessors give the numbered helper classes access to this panel's private
     * members.
     */
    static UiContext getUiContext(JBSetSchedulePanel panel)
    {
        return panel.uiContext;
    }

    static BackupSetWrapper getBandwidthListener(JBSetSchedulePanel panel)
    {
        return panel.bandwidthListener;
    }

    /**
     * Returns a fresh copy on each call; see getSchedules.
     */
    static ArrayList schedulesOf(JBSetSchedulePanel panel)
    {
        return panel.getSchedules();
    }

    static JAddNewList getAddNewList(JBSetSchedulePanel panel)
    {
        return panel.addNewList;
    }

    static JIxdariaSwitch getOnOffSwitch(JBSetSchedulePanel panel)
    {
        return panel.onOffSwitch;
    }

    static void refreshScheduleVisibility(JBSetSchedulePanel panel)
    {
        panel.updateScheduleVisibility();
    }

    /**
     * Starts a new thread on each call.
     */
    static void startValidationThread(JBSetSchedulePanel panel)
    {
        new JBSetSchedulePanel$3(panel).start();
    }
}
