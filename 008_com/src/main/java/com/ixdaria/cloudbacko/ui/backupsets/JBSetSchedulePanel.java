/*
 * Shows and edits the schedule settings of the current backup set: a switch for running scheduled
 * backups on this computer, and a list of existing schedules with add, edit and delete. The list
 * items mirror the ScheduleSettings of currentBackupSet, and insertSchedule and removeSchedule
 * change both together. New schedules arrive through the itemAdded event of backupSetWrapper and
 * are inserted at an index derived from policy. A click on the switch starts a background thread
 * that checks ownership before applying the switch state. saveSettings turns the switch off when
 * there are no schedules, and may require Windows user authentication before it stores the switch
 * state.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.ScheduleListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBSetSchedulePanel extends JBSetBasicPanel implements HelpProvider{
   /**
    * Passed to every item popup this panel opens; its listener inserts added schedules and
    * refreshes the list.
    */
   BackupSetWrapper backupSetWrapper = new BackupSetWrapper();
   MainController mainController;
   private BackupSetProvider backupSetProvider = null;

   /**
    * Shows a mask while saveSettings checks the stored Windows credentials.
    */
   private JRunningPanel runningPanel;
   private JIxdariaScrollPane scrollPane;
   private JIxdariaScrollablePanel scrollablePanel;

   private JIxdariaTextLabel existingSchedulesLabel;
   private JIxdariaTextLabel runScheduleLabel;
   /**
    * Holds the existing-schedules label and the list; it is hidden at setup and later shown only
    * while the switch is on, through updateScheduleState.
    */
   protected JPanel jScheduleContentPanel;
   JAddNewList addNewList;

   private JPanel jScheduleOnOffPanel;
   protected JPanel jSchedulePanel;
   private JSubTitleLabel subTitleLabel;
   /**
    * Its on state is what gets written to the backup set as the run-schedule flag.
    */
   protected JIxdariaSwitch scheduleSwitch;

   /**
    * Initializes a new panel.
    */
   public JBSetSchedulePanel(MainController mainController, BackupSetProvider backupSetProvider) {
      this.mainController = mainController;
      this.backupSetProvider = backupSetProvider;
      runningPanel = new JRunningPanel(mainController);
      initialize();
   }

   private void initialize() {
      // The order matters: hideScheduleContent, refreshTexts and bindListeners all use components
      // created by buildLayout. Any exception is printed and swallowed, which can leave a partly
      // built panel.
      try {
         buildLayout();
         hideScheduleContent();
         refreshTexts();
         bindListeners();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   protected void hideScheduleContent() {
      // Keeps the list hidden until loadSchedules or a switch change decides its visibility.
      jScheduleContentPanel.setVisible(false);
   }

   /**
    * Reloads all the GUI text according to the current locale.
    */
   public void refreshTexts() {
      // Called during initialize after buildLayout, so every label it touches already exists.
      subTitleLabel.setText(Messages.resources.getMessage("SCHEDULE"));
      runScheduleLabel.setText(Messages.resources.getMessage("RUN_SCHEDULED_BACKUP_FOR_THIS_BACKUP_SET"));
      existingSchedulesLabel.setText(Messages.resources.getMessage("EXISTING_SCHEDULES"));
      addNewList.setLabelText(Messages.resources.getMessage("ADD_NEW_SCHEDULE"));
      addNewList.initComponents();
      scheduleSwitch.reloadText();
   }

   private void bindListeners() {
      addNewList.addListener(new AddNewDestListListener() {
         @Override
         public void onAddNew(){
            // Adding opens an item popup with no existing schedule, passing a new copy of the
            // schedule list and the shared wrapper; the wrapper's itemAdded listener below is
            // where new schedules are inserted.
            new JBSetScheduleItemPanel(mainController, backupSetWrapper, currentSchedules(), currentBackupSet).showPopup();
         }

         @Override
         public void onEditItem() {
            ScheduleSettings scheduleSettings = getScheduleSettings();
            // Editing needs the backup set's schedule settings and a selected ScheduleListItem;
            // without either, no popup opens.
            if (scheduleSettings == null) {
               return;
            }
            ListItem li = addNewList.getSelectedItem();

            if (!(li instanceof ScheduleListItem)) {
               return;
            }

            final ScheduleListItem schedule = (ScheduleListItem) li;

            // deleteSchedule is overridden here so that a confirmed delete removes this item from
            // both the list and the schedule settings captured above.
            new JBSetScheduleItemPanel(mainController, backupSetWrapper, currentSchedules(), currentBackupSet, schedule.getSchedule()) {
               @Override
               public void deleteSchedule() {
                  removeSchedule(scheduleSettings, schedule);
               }
            }.showPopup();
         }

      });

      backupSetWrapper.reset();
      backupSetWrapper.addListener(new ListListener() {
         @Override
         public void itemAdded(ListEvent e) {
            Object newObject = e.getItem();
            // Only AbstractSchedule items are handled, and the index comes from a fresh copy of
            // the schedule list; when the app is not OBC, findInsertIndex yields -1.
            if (newObject instanceof AbstractSchedule) {
               int insertIndex = findInsertIndex(currentSchedules());
               insertSchedule(getScheduleSettings(), (AbstractSchedule) newObject, insertIndex);
            }
         }

         @Override
         public void listChanged() {
            // A list change only refreshes the shown items; it does not reload them from the
            // schedule settings.
            addNewList.refreshItems();
         }
      });
   }

   protected void updateForNewBackupSet(boolean isNew) {
      subTitleLabel.setVisible(!isNew);
   }

   final void startValidation() {
      // Runs off the calling thread, with the switch and list disabled until it finishes.
      // Ownership is checked only for a run-on-client backup set that is not new and whose switch
      // is now on. Any throwable is shown as a message with code 0, and the finally block
      // re-enables the controls on every path.
      Thread t = new Thread() {
         @Override
         public void run() {
            setControlsEnabled(false);

            try {
               if (currentBackupSet.isRunOnClient()) {
                  if (!BSetHandler.isNewBackupSet(currentBackupSet)) {
                     if (isRunScheduleOn()) {
                        if (!BSetHandler.validateOwnership(mainController, RestorePanel.BACKUP_SETS_SECTION_COLOR, currentBackupSet).isMatched()) {
                           // If the ownership doesn't match, the switch should be turned OFF.
                           scheduleSwitch.setOn(false);
                           // Returning here still runs the finally block, but it skips
                           // updateScheduleState, so the backup set keeps its earlier run-schedule
                           // flag.
                           return;
                        }
                     }
                  }
               }
               updateScheduleState();
               updateUI();
            } catch (Throwable th) {
               JBackupSetDetailsPanel.showMessage(mainController, 0, th.getMessage());
               return;
            } finally {
               setControlsEnabled(true);
            }
         }
      };
      t.start();

   }

   protected void updateScheduleState() {
      // Does nothing without a backup set or schedule settings. Otherwise it shows the list only
      // while the switch is on and copies the switch state into the backup set.
      ScheduleSettings scheduleSettings = getScheduleSettings();
      if (currentBackupSet == null ||
          scheduleSettings == null) {
         return;
      }

      jScheduleContentPanel.setVisible(isRunScheduleOn());
      currentBackupSet.setRunScheduleOnThisComputer(scheduleSwitch.isOn());
   }

   protected boolean isRunScheduleOn() {
      return scheduleSwitch.isOn();
   }

   @Override
   public String getHelpFilePath() {
      return "BS_Schedule.html";
   }

   protected ScheduleSettings getScheduleSettings() {
      // Null when no backup set is loaded; many methods here treat that as nothing to do.
      return currentBackupSet != null ? currentBackupSet.getScheduleSettings() : null;
   }

   final ArrayList<AbstractSchedule> currentSchedules() {
      ScheduleSettings scheduleSettings = getScheduleSettings();
      // Returns a new list on each call, empty when there are no schedule settings, so adding to
      // or removing from it leaves the settings' own list unchanged.
      return scheduleSettings != null ? new ArrayList<>(scheduleSettings.getScheduleList()) : new ArrayList<>();
   }

   private boolean hasNoSchedules() {
      // Also true when there is no backup set or no schedule settings, since currentSchedules then
      // returns an empty list.
      return currentSchedules().isEmpty();
   }

   protected void loadSchedules() {
      ScheduleSettings scheduleSettings = getScheduleSettings();
      // Without a backup set or schedule settings, the switch and list stay as they were.
      // Otherwise the switch is set from the stored flag first, so updateScheduleState shows or
      // hides the list by it and writes the same value back; then the list is rebuilt from
      // scratch.
      if(currentBackupSet == null || scheduleSettings == null) {
         return;
      }

      scheduleSwitch.setOn(currentBackupSet.isRunScheduleOnThisComputer());
      updateScheduleState();
      addNewList.removeAllItems();
      addSchedules(scheduleSettings.getScheduleList());
   }

   protected void addSchedules(List<? extends AbstractSchedule> scheduleList) {
      // A null or empty list adds nothing; otherwise each schedule is wrapped, in list order, in a
      // ScheduleListItem bound to the current backup set.
      if (scheduleList == null || scheduleList.isEmpty()) {
         return;
      }
      for (AbstractSchedule schedule : scheduleList) {
         addNewList.addItem(new ScheduleListItem(schedule, currentBackupSet));
      }
   }

   protected void insertSchedule(ScheduleSettings scheduleSettings, AbstractSchedule schedule, int insertIndex) {
      // Keeps the shown list and the schedule settings in step by inserting the same schedule at
      // the same index in both; a null settings or schedule changes neither.
      if (scheduleSettings == null || schedule == null) {
         return;
      }

      addNewList.insertItem(new ScheduleListItem(schedule, currentBackupSet), insertIndex);
      scheduleSettings.addSchedule(insertIndex, schedule);
   }

   protected void removeSchedule(ScheduleSettings scheduleSettings, ScheduleListItem schedule) {
      // Removes the item from the list and its schedule from the settings; a null argument leaves
      // both untouched.
      if (scheduleSettings == null || schedule == null) {
         return;
      }

      addNewList.removeItem(schedule);
      scheduleSettings.removeSchedule(schedule.getSchedule());
   }

   @Override
   public boolean saveSettings() {
      // Returns false without a backup set or schedule settings, or when a required Windows
      // authentication dialog is not confirmed. Otherwise it stores the switch state, applies
      // default Windows authentication and returns true.
      ScheduleSettings scheduleSettings = getScheduleSettings();
      if (currentBackupSet == null ||
          scheduleSettings == null) {
         return false;
      }
      // A switch left on with no schedules is turned off, and updateScheduleState then hides the
      // list and clears the backup set's flag.
      if (isRunScheduleOn() && hasNoSchedules()) {
         scheduleSwitch.setOn(false);
         updateScheduleState();
      }

      // Authentication is checked only for an existing run-on-client backup set whose switch is on
      // and for which Windows authentication is compulsory.
      if(currentBackupSet.isRunOnClient()) {
         if(!BSetHandler.isNewBackupSet(currentBackupSet)) {
            if(isRunScheduleOn()) {
               if(currentBackupSet.isWinAuthenCompulsory()) {
                  boolean needInputWindowsUserAuth = true;
                  try {
                     // The stored domain, user and password are tried first under a mask; the
                     // inner finally hides the mask even when authenticate throws.
                     this.runningPanel.showMask(Messages.resources.getMessage("CHECKING_WINDOWS_USER_AUTH"));
                     try {
                        String authUrl = currentBackupSet.getLanDomain();
                        String authUser = currentBackupSet.getLanUsername();
                        String authPwd = currentBackupSet.getLanPassword();
                        AuthUrlDialog.authenticate(authUrl, authUser, authPwd);
                        // no error means authentication is ok, don't need to input windows user authentication
                        needInputWindowsUserAuth = false;
                     } finally {
                        this.runningPanel.hideMask();
                     }
                  } catch (Exception e) {

                  }
                  // Any exception from the check is swallowed and leaves this true, so the user is
                  // asked instead; if the dialog is not confirmed, saving stops before the flag is
                  // written below.
                  if(needInputWindowsUserAuth) {
                     if (!JBSetWindowsUserAuthenticationPanel.showDialog(mainController, currentBackupSet)) {
                        return false;
                     }
                  }
               }

            }

         }
      }

      // Reached only after every check above has passed.
      currentBackupSet.setRunScheduleOnThisComputer(scheduleSwitch.isOn());

      BSetHandler.applyDefaultWindowsAuthentication(currentBackupSet);

      return true;
   }

   @Override
   protected boolean isBackupSetChanged(BackupSet bSet) {
      // Counts the set as changed when the base check does, when the given set or the saved copy
      // is missing, or when the schedule settings differ by equals.
      return super.isBackupSetChanged(bSet)
        || (bSet == null)
        || (backupSetCopy == null)
        || (!backupSetCopy.getScheduleSettings().equals(bSet.getScheduleSettings()))
        ;
   }

   @Override
   protected void reloadSettings() {
      // Without a backup set nothing changes. Otherwise the subtitle is set for a new or existing
      // set, and the switch and list are reloaded.
      if(currentBackupSet == null) {
         return;
      }

      boolean isNew = BSetHandler.isNewBackupSet(currentBackupSet);
      updateForNewBackupSet(isNew);
      loadSchedules();
   }

   @Override
   protected String getPrivilegeId() {
      return PrivilegeConstant$Privilege.BackupScheduleSettings.getID();
   }

   @Override
   protected void applyPermissions() {
      super.applyPermissions();

      AbstractValueSettings$ValueMode valueMode = getValueMode();
      // The list is editable only when the set is new or the privilege allows changes, the set is
      // not read-only, and the policy mode is not OVERRIDE; for example, a new set under an
      // OVERRIDE policy stays locked.
      boolean applied = valueMode != null && (valueMode == AbstractValueSettings$ValueMode.OVERRIDE);

      boolean modifiable = (BSetHandler.isNewBackupSet(currentBackupSet) || PrivilegeChecker.isModifiable(getPrivilegeId()));
      PrivilegeChecker.setModifiable(addNewList, modifiable && !PrivilegeChecker.isReadOnly(currentBackupSet) && !applied);
   }

   /**
    * Returns the index at which a new schedule is inserted according to the value mode of the policy,
    * or -1 when not running as OBC.
    */
   protected int findInsertIndex(ArrayList<? extends AbstractSchedule> currentSchedules) {
      return AppContext.getInstance().isOBC() ? PrivilegeChecker.getInsertIndex(currentSchedules, getValueMode()) : -1;
   }

   /**
    * Gets the value mode of this schedule settings.
    */
   protected AbstractValueSettings$ValueMode getValueMode() {
      // Returns null without a backup set, or when the policy key found is not a schedule
      // ScheduleSettings.
      if (currentBackupSet == null) {
         return null;
      }

      String backupSetType = currentBackupSet.getType();
      // The backup mode is looked up only for Microsoft SQL Server sets and stays null for every
      // other type.
      String backupMode = null;
      if ("Microsoft SQL Server".equals(backupSetType)) {
         backupMode = currentBackupSet.getMSSQLBackupMode();
      }

      IKey key = PrivilegeChecker.findPolicyKey("com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList", backupSetType, currentBackupSet.getApplicationVersion(), backupMode);
      if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings)) {
         return null;
      }

      return AbstractValueSettings$ValueMode.getValueMode(((com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings) key).getAppliedValueSettings().getMode());
   }

   @Override
   protected void setControlsEnabled(boolean enabled) {
      // Only the switch and the list are toggled; startValidation uses this to block input while
      // it runs.
      scheduleSwitch.setEnabled(enabled);
      addNewList.setEnabled(enabled);
   }

   protected void layoutScrollContent() {
      // Rebuilds the scroll content with a GridBagLayout, placing jSchedulePanel in a fixed-width
      // container with a 50-pixel bottom gap that stretches vertically. The subtitle is then
      // copied, with its current text and colour, into a centred section title in this panel's
      // north area.
      scrollablePanel.setBorder(null);
      scrollablePanel.removeAll();
      scrollablePanel.setLayout(new GridBagLayout());
      JFixedWidthPanel filesContainerPanel = new JFixedWidthPanel();
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      filesContainerPanel.setLayout(new BorderLayout());
      filesContainerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
      filesContainerPanel.add(jSchedulePanel, BorderLayout.CENTER);
      scrollablePanel.add(filesContainerPanel, gridBagConstraints);
      if (subTitleLabel != null) {
         JSectionTitleLabel newSubtitle = new JSectionTitleLabel();
         newSubtitle.setText(subTitleLabel.getText());
         newSubtitle.setTextColor(subTitleLabel.getTextColor());
         newSubtitle.setHorizontalAlignment(SwingConstants.CENTER);
         newSubtitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
         add(newSubtitle, BorderLayout.NORTH);
      }
   }

   private void buildLayout() {
      // Stacks the subtitle, run-schedule label and switch in the on/off panel and puts the
      // existing-schedules label and list below them in the content panel. Both go at the top of
      // the scrollable panel, inside a scroll pane with no horizontal bar. The texts set here are
      // replaced by refreshTexts during initialize.
      scrollPane = new JIxdariaScrollPane();
      scrollablePanel = new JIxdariaScrollablePanel();
      jSchedulePanel = new JPanel();
      jScheduleOnOffPanel = new JPanel();
      subTitleLabel = new JSubTitleLabel();
      runScheduleLabel = new JIxdariaTextLabel();
      // The switch runs startValidation after the base click handling, so each click is validated
      // in the background.
      scheduleSwitch = new JIxdariaSwitch() {
         @Override
         protected void onMouseClicked(final MouseEvent evt) {
            super.onMouseClicked(evt);
            startValidation();
         }
      };
      jScheduleContentPanel = new JPanel();
      existingSchedulesLabel = new JIxdariaTextLabel();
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

      subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
      subTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
      subTitleLabel.setText("Schedule");
      jScheduleOnOffPanel.add(subTitleLabel, BorderLayout.NORTH);

      runScheduleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      runScheduleLabel.setText("Run scheduled backup for this backup set");
      jScheduleOnOffPanel.add(runScheduleLabel, BorderLayout.CENTER);

      scheduleSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
      scheduleSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
      // Starts off; loadSchedules later sets it from the backup set's stored flag.
      scheduleSwitch.setOn(false);
      jScheduleOnOffPanel.add(scheduleSwitch, BorderLayout.SOUTH);

      jSchedulePanel.add(jScheduleOnOffPanel, BorderLayout.NORTH);

      jScheduleContentPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
      jScheduleContentPanel.setOpaque(false);
      jScheduleContentPanel.setLayout(new BorderLayout());

      existingSchedulesLabel.setText("Existing schedules");
      jScheduleContentPanel.add(existingSchedulesLabel, BorderLayout.NORTH);

      addNewList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
      addNewList.setLabelText("Add new schedule");
      jScheduleContentPanel.add(addNewList, BorderLayout.CENTER);

      jSchedulePanel.add(jScheduleContentPanel, BorderLayout.SOUTH);

      scrollablePanel.add(jSchedulePanel, BorderLayout.NORTH);

      scrollPane.setViewportView(scrollablePanel);

      add(scrollPane, BorderLayout.CENTER);
   }

   @Override
   protected Key getKey() {
      // The schedule settings serve as the key, so the key is null when no backup set is loaded.
      return getScheduleSettings();
   }
}
