/*
 * Builds a restore-browsing panel that chooses a restorer component from the backup set's type
 * string and embeds it below a header holding a selection combo (as-of-job or all files), date and
 * time combos, and show/hide filter links around a filter panel. The restorer reports back through
 * the RestoreCallback field, which fills the date and time combos, toggles the filter's apply
 * button, applies the filter, installs a restore set and raises status changes. Combo item events
 * flow the other way: they push the chosen date, time or mode into the restorer, trigger a reload
 * and fire events through the ExplorerStatusNotifier. The constructor must run
 * option.initialize(), choose the restorer, then call init(), which builds the components before
 * configuring, relabelling, wiring and activating.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.FilterChangeListener;
import com.ixdaria.cloudbacko.uicomponent.JRestoreFilterPanel;
import com.ixdaria.obx.core.profile.RestoreFileProfile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JFileRestorerMainPanel extends JPanel implements RestorePanel
{

   /**
    * Assigned in the constructor, where every branch of the type dispatch sets it, so it is
    * non-null once construction returns.
    */
   protected JFileRestorer restorer = null;

   /**
    * Forwards each restorer notification to this panel's public setters; it is handed to the
    * restorer in bindListeners, so none of these run before init().
    */
   protected RestoreCallback callback = new RestoreCallback()
   {
      @Override
      public void onDateOptionsChanged(Object obj)
      {
         setDateOptions(obj);
      }

      @Override
      public void onTimeOptionsChanged(Object obj)
      {
         setTimeOptions(obj);
      }

      @Override
      public void onFilterEditableChanged(boolean editable)
      {
         setFilterEditable(editable);
      }

      @Override
      public void onApplyFilter()
      {
         applyFilter();
      }

      @Override
      public void onRestoreSetChanged(Object obj)
      {
         setRestoreSet(obj);
      }

      @Override
      public void onStatusChanged()
      {
         notifyStatusChanged();
      }
   };

   /**
    * Holds the StatusListener registrations and fires status-changed, option-changed and
    * initial-option events to them; created here, so it is non-null unless a subclass clears it.
    */
   protected ExplorerStatusNotifier statusListener = new ExplorerStatusNotifier();

   /**
    * Colour for both filter links and the restorer; the default constant is inherited, and
    * setSectionColor replaces it on all three.
    */
   private Color sectionColor = UTILITIES_SECTION_COLOR;

   protected RestoreOption restoreOption;

   /**
    * Order matters: index 0 is the as-of-job entry and the last index is the all-files entry,
    * because configureRestoreMode drops the last combo item to hide all-files and refreshTexts
    * relabels entries by index 0 and 1.
    */
   protected FilterOption selectionOptions[] = new FilterOption[] { new FilterOption("PIT_JOB", "Choose from files as of job"), new FilterOption("ALL_FILES", "Choose from ALL files") };

   private Box.Filler filler1;

   protected JIxdariaComboBox dateComboBox;

   protected JIxdariaComboBox timeComboBox;

   protected JIxdariaComboBox selectionComboBox;

   protected JPanel jFileExplorerPanel;

   private JPanel jFilterEditPanel;

   protected JPanel jFilterMainPanel;

   protected JRestoreFilterPanel filterPanel;

   private JPanel jFilterSettingPanel;

   private JPanel jHeaderPanel;

   private JIxdariaTextLink hideFilterLink;

   private JPanel jHideFilterlnkPanel;

   protected JPanel jSelectDateAndTimePanel;

   private JPanel jSelectJobPanel;

   protected JIxdariaTextLabel instructionLabel;

   private JIxdariaTextLink showFilterLink;

   private JPanel jShowFilterlnkPanel;

   private JPanel jSourcePanel;

   /**
    * Fails fast on a null option, then initializes it before reading its backup set, since the
    * type and application version drive which restorer is created. Only the legacy MAPI mail
    * restorer uses the supplied backup manager. Any type not matched below falls back to the plain
    * JFileRestorer.
    */
   public JFileRestorerMainPanel(MainController maincontroller, RestoreOption option, MAPIExMessageBackupManager msExExMailBackupManager) throws IOException
   {
      if (option == null)
      {
         throw new RuntimeException("[JFileRestorerMainPanel] RestoreOption cannot be null.");
      }
      option.initialize();
      restoreOption = option;
      BackupSet set = restoreOption.getBackupSet();
      String type = set.getType();

      // Matching uses exact, case-sensitive type strings; the MAPI branch splits again on the
      // application version, so one backup set type can map to two different restorers.
      if ("Microsoft Exchange Mail (MAPI)".equals(type))
      {
         if (MSExchangeBackupManager.isExchange2016orAboveType(set.getApplicationVersion()))
         {
            restorer = new JMSExchangeServerMailRestorer(maincontroller, restoreOption);
         }
         else
         {
            restorer = new JMSExchangeMailRestorer(msExExMailBackupManager, maincontroller, restoreOption);
         }
      }
      else if ("ShadowProtect Bare Metal".equals(type))
      {
         restorer = new JShadowProtectRestorer(maincontroller, restoreOption);
      }
      else if ("Microsoft Windows System Backup".equals(type))
      {
         restorer = new JWinServer2008Restorer(maincontroller, restoreOption);
      }
      else if ("Microsoft Exchange Server".equals(type))
      {
         restorer = new JMSExchangeVSSRestorer(maincontroller, restoreOption);
      }
      else if ("Microsoft Windows Virtualization".equals(type))
      {
         restorer = new JMSVMRestorer(maincontroller, restoreOption);
      }
      else if ("VMware Virtualization".equals(type))
      {
         restorer = new JVMwareRestorer(maincontroller, restoreOption);
      }
      else if ("Microsoft SQL Server".equals(type))
      {
         restorer = new JMSSQLVSSRestorer(maincontroller, restoreOption);
      }
      else if ("MySQL".equals(type))
      {
         restorer = new JMySQLRestorer(maincontroller, restoreOption);
      }
      else if ("Oracle Database Server".equals(type))
      {
         restorer = new JOracleRestorer(maincontroller, restoreOption);
      }
      else if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type))
      {
         restorer = new JLotusRestorer(maincontroller, restoreOption);
      }
      else if ("Cloud File".equals(type))
      {
         restorer = new JCloudFileRestorer(maincontroller, restoreOption);
      }
      else if ("Office 365 Exchange Online".equals(type))
      {
         restorer = new JOffice365ExchangeOnlineRestorer(maincontroller, restoreOption);
      }
      else
      {
         //default
         restorer = new JFileRestorer(maincontroller, restoreOption);
      }
      // Must run after the dispatch because configureRestoreMode, bindListeners and
      // activateRestorer all dereference the restorer.
      init();
   }

   /**
    * Steps run in dependency order: components must exist before they are configured, default
    * texts are replaced by localized ones, listeners are bound, and only then is the restorer
    * activated. Any exception is printed and not rethrown, so the constructor returns even if a
    * later step did not run.
    */
   private void init()
   {

      try
      {
         buildComponents();
         configureRestoreMode();
         refreshTexts();
         bindListeners();
         activateRestorer();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Embeds the restorer, hides the filter settings until the show link is clicked, and loads the
    * selection combo from selectionOptions. The combo's model copies the array into its own list,
    * so removing the last item affects only the combo. For example, with two options and a set
    * that does not always support restoring all files, getItemCount() - 1 is 1, the ALL_FILES
    * entry is removed and only PIT_JOB remains.
    */
   private void configureRestoreMode()
   {
      restorer.setEmbedded(true);
      jFileExplorerPanel.add(restorer, BorderLayout.CENTER);
      jFilterSettingPanel.setVisible(false);
      selectionComboBox.setModel(new DefaultComboBoxModel(selectionOptions));

      // A locked selection turns off selection, filtering and restoring in the restorer, and hides
      // the show-filter link.
      if (restoreOption.isSelectionLocked())
      {
         jShowFilterlnkPanel.setVisible(false);
         restorer.setSelectionEnabled(false);
         restorer.setFilterEnabled(false);
         restorer.setRestoreEnabled(false);

         if (!restoreOption.getBackupSet().isRestoreAllFilesAlwaysSupported())
         {
            selectionComboBox.removeItemAt(selectionComboBox.getItemCount() - 1);
         }
      }
      else
      {

         // File restore: the link is shown, selection is on and the restorer's filter is off.
         // Non-file restore: the link is hidden, the restorer's filter is on, and both selection
         // and restore follow isItemRestoreAllowed(). Restore enablement is left untouched for
         // file restores.
         boolean isNonFileRestore = restoreOption.isNonFileRestore();
         jShowFilterlnkPanel.setVisible(!isNonFileRestore);
         restorer.setSelectionEnabled(!isNonFileRestore || restoreOption.isItemRestoreAllowed());
         restorer.setFilterEnabled(isNonFileRestore);
         if (isNonFileRestore)
         {
            restorer.setRestoreEnabled(restoreOption.isItemRestoreAllowed());

            if (!restoreOption.getBackupSet().isRestoreAllFilesAlwaysSupported())
            {
               selectionComboBox.removeItemAt(selectionComboBox.getItemCount() - 1);
            }
         }
      }
   }

   /**
    * Replaces the default English texts set in buildComponents with bundle messages. The length
    * check guards against a shorter array passed to setSelectionOptions. The FilterOption objects
    * are relabelled in place, and the combo model holds the same objects, so the combo shows the
    * new labels without being rebuilt.
    */
   public void refreshTexts()
   {
      instructionLabel.setText(Messages.bundle.getMessage("SELECT_WHAT_TO_DELETE"));
      showFilterLink.setLinkText(Messages.bundle.getMessage("SHOW_FILTER"));
      hideFilterLink.setLinkText(Messages.bundle.getMessage("HIDE_FILTER"));
      if (selectionOptions != null && selectionOptions.length >= 2)
      {
         selectionOptions[0].setDisplayText(Messages.bundle.getMessage("CHOOSE_FROM_FILES_AS_OF_JOB"));
         selectionOptions[1].setDisplayText(Messages.bundle.getMessage("CHOOSE_FROM_ALL_FILES"));
      }

      filterPanel.updateTexts();
   }

   /**
    * Adds to the notifier's listeners instead of replacing them; a null listener is ignored.
    */
   public void setStatusListener(StatusListener listener)
   {
      if ((statusListener == null) || (listener == null))
      {
         return;
      }
      statusListener.addListener(listener);
   }

   /**
    * Hides the whole filter area, including the show link, so the user cannot reopen it, and turns
    * off filtering in the restorer.
    */
   public void hideFilterPanel()
   {
      jFilterMainPanel.setVisible(false);
      restorer.setFilterEnabled(false);
   }

   /**
    * A null array is ignored. The new model lists every entry of options, so an entry removed
    * earlier by configureRestoreMode is not removed from this new list.
    */
   public void setSelectionOptions(FilterOption[] options)
   {
      if (options == null)
      {
         return;
      }
      this.selectionOptions = options;
      selectionComboBox.setModel(new DefaultComboBoxModel(selectionOptions));
   }

   /**
    * The null guard makes this a no-op if no restorer was assigned.
    */
   public void setRestoreEnabled(boolean enabled)
   {
      if (restorer == null)
      {
         return;
      }
      restorer.setRestoreEnabled(enabled);
   }

   /**
    * Protected so subclasses can add wiring; any edit in the filter panel makes the restorer
    * refresh its current filter.
    */
   protected void bindListeners()
   {
      restorer.setRestoreCallback(callback);
      filterPanel.addFilterListener(new FilterChangeListener()
      {
         @Override
         public void filterChanged()
         {
            restorer.refreshFilter();
         }
      });
   }

   /**
    * Also updates the restorer, so its sections match the links.
    */
   public void setSectionColor(Color color)
   {
      sectionColor = color;
      showFilterLink.setForeground(sectionColor);
      hideFilterLink.setForeground(sectionColor);
      restorer.setSectionColor(sectionColor);
   }

   /**
    * Layout: the header sits at NORTH and holds the source panel (instruction label, then the job
    * row) above the filter area; the explorer panel sits at CENTER and receives the restorer in
    * configureRestoreMode. The combo listeners attached here route item events to the
    * on*ItemChanged and onSelectionChanged handlers.
    */
   private void buildComponents()
   {
      jHeaderPanel = new JPanel();
      jSourcePanel = new JPanel();
      instructionLabel = new JIxdariaTextLabel();
      jSelectJobPanel = new JPanel();
      selectionComboBox = new JIxdariaComboBox();
      jSelectDateAndTimePanel = new JPanel();
      dateComboBox = new JIxdariaComboBox();
      timeComboBox = new JIxdariaComboBox();
      // Zero minimum and preferred size with a very large maximum width; together with weightx 1.0
      // in column 4 it absorbs spare width so the combos stay packed to the left.
      filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
      jFilterMainPanel = new JPanel();
      jShowFilterlnkPanel = new JPanel();
      showFilterLink = new JIxdariaTextLink()
      {

         @Override
         protected void onMouseClicked(MouseEvent me)
         {
            setFilterVisible(true);
         }

      };
      jFilterSettingPanel = new JPanel();
      jFilterEditPanel = new JPanel();
      filterPanel = new JRestoreFilterPanel();
      jHideFilterlnkPanel = new JPanel();
      hideFilterLink = new JIxdariaTextLink()
      {

         @Override
         protected void onMouseClicked(MouseEvent me)
         {
            setFilterVisible(false);
         }

      };
      jFileExplorerPanel = new JPanel();

      setOpaque(false);
      setLayout(new BorderLayout());

      jHeaderPanel.setOpaque(false);
      jHeaderPanel.setLayout(new BorderLayout());

      jSourcePanel.setOpaque(false);
      jSourcePanel.setLayout(new BorderLayout());

      // Placeholder text; refreshTexts overwrites it during init().
      instructionLabel.setText("Select what to delete");
      jSourcePanel.add(instructionLabel, BorderLayout.NORTH);

      jSelectJobPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
      jSelectJobPanel.setOpaque(false);

      GridBagLayout jSelectJobPanelLayout = new GridBagLayout();
      // Columns 1 and 3 are fixed 5-pixel gaps; columns 0, 2 and 4 hold the selection combo, the
      // date and time row, and the filler.
      jSelectJobPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0 };
      jSelectJobPanelLayout.rowHeights = new int[] { 0 };
      jSelectJobPanel.setLayout(jSelectJobPanelLayout);

      selectionComboBox.addItemListener(new ItemListener()
      {

         @Override
         public void itemStateChanged(ItemEvent evt)
         {
            onSelectionChanged(evt);
         }

      });
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.LINE_START;
      jSelectJobPanel.add(selectionComboBox, gridBagConstraints);

      jSelectDateAndTimePanel.setOpaque(false);

      GridBagLayout jSelectDateAndTimePanelLayout = new GridBagLayout();
      jSelectDateAndTimePanelLayout.columnWidths = new int[] { 0, 5, 0 };
      jSelectDateAndTimePanelLayout.rowHeights = new int[] { 0 };
      jSelectDateAndTimePanel.setLayout(jSelectDateAndTimePanelLayout);

      dateComboBox.addItemListener(new ItemListener()
      {

         @Override
         public void itemStateChanged(ItemEvent evt)
         {
            onDateItemChanged(evt);
         }

      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.LINE_START;
      jSelectDateAndTimePanel.add(dateComboBox, gridBagConstraints);

      timeComboBox.addItemListener(new ItemListener()
      {

         @Override
         public void itemStateChanged(ItemEvent evt)
         {
            onTimeItemChanged(evt);
         }

      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.LINE_START;
      // Inside the date and time row, the time combo takes the spare width, keeping the date combo
      // at its preferred size on the left.
      gridBagConstraints.weightx = 1.0;
      jSelectDateAndTimePanel.add(timeComboBox, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.LINE_START;
      jSelectJobPanel.add(jSelectDateAndTimePanel, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      gridBagConstraints.weightx = 1.0;
      jSelectJobPanel.add(filler1, gridBagConstraints);

      jSourcePanel.add(jSelectJobPanel, BorderLayout.SOUTH);

      jHeaderPanel.add(jSourcePanel, BorderLayout.NORTH);

      jFilterMainPanel.setOpaque(false);
      jFilterMainPanel.setLayout(new BorderLayout());

      jShowFilterlnkPanel.setOpaque(false);
      jShowFilterlnkPanel.setLayout(new BorderLayout());

      showFilterLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
      showFilterLink.setForeground(sectionColor);
      showFilterLink.setLinkText("Show filter");
      jShowFilterlnkPanel.add(showFilterLink, BorderLayout.CENTER);

      jFilterMainPanel.add(jShowFilterlnkPanel, BorderLayout.NORTH);

      jFilterSettingPanel.setOpaque(false);
      jFilterSettingPanel.setLayout(new BorderLayout());

      jFilterEditPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
      jFilterEditPanel.setOpaque(false);
      jFilterEditPanel.setLayout(new BorderLayout());

      jFilterEditPanel.add(filterPanel, BorderLayout.CENTER);

      // The edit panel sits above the hide link; configureRestoreMode hides this whole settings
      // panel at first, and setFilterVisible toggles it.
      jFilterSettingPanel.add(jFilterEditPanel, BorderLayout.NORTH);

      jHideFilterlnkPanel.setOpaque(false);
      jHideFilterlnkPanel.setLayout(new BorderLayout());

      hideFilterLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
      hideFilterLink.setForeground(sectionColor);
      hideFilterLink.setLinkText("Hide Filter");
      jHideFilterlnkPanel.add(hideFilterLink, BorderLayout.CENTER);

      jFilterSettingPanel.add(jHideFilterlnkPanel, BorderLayout.CENTER);

      jFilterMainPanel.add(jFilterSettingPanel, BorderLayout.CENTER);

      jHeaderPanel.add(jFilterMainPanel, BorderLayout.CENTER);

      add(jHeaderPanel, BorderLayout.NORTH);

      jFileExplorerPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
      jFileExplorerPanel.setOpaque(false);
      jFileExplorerPanel.setLayout(new BorderLayout());

      add(jFileExplorerPanel, BorderLayout.CENTER);
   }

   /**
    * The show link and the settings panel are mutually exclusive: passing true hides the link and
    * shows the settings plus filter, and false reverses it.
    */
   private void setFilterVisible(boolean isVisible)
   {
      jShowFilterlnkPanel.setVisible(!isVisible);
      jFilterSettingPanel.setVisible(isVisible);
      if (restorer != null)
      {
         restorer.setFilterVisible(isVisible);
      }
      filterPanel.setVisible(isVisible);
   }

   /**
    * Package-private and final; called from the callback and from each combo handler.
    */
   final void notifyStatusChanged()
   {
      if (statusListener != null)
      {
         statusListener.fireStatusChanged();
      }
   }

   public void setInstructionText(String text)
   {
      instructionLabel.setText(text);
   }

   /**
    * The argument must be a Vector, or the cast throws. The restorer is given the first entry
    * directly here; for an empty Vector getItemAt(0) returns null, so the restorer receives null.
    */
   public void setDateOptions(Object obj)
   {
      Vector vt = (Vector) obj;
      dateComboBox.setModel(new DefaultComboBoxModel(vt));
      restorer.setSelectedDate(dateComboBox.getItemAt(0));
   }

   /**
    * Same contract as setDateOptions, applied to the time combo and the restorer's selected time.
    */
   public void setTimeOptions(Object obj)
   {
      Vector vt = (Vector) obj;
      timeComboBox.setModel(new DefaultComboBoxModel(vt));
      restorer.setSelectedTime(timeComboBox.getItemAt(0));
   }

   public void setFilterEditable(boolean enabled)
   {
      filterPanel.setApplyEnabled(enabled);
   }

   public void applyFilter()
   {
      restorer.applyFilter(filterPanel.getFilter());
   }

   /**
    * The argument must be a RestoreSet. Status listeners are notified after the restorer repaints,
    * so they observe the new set.
    */
   public void setRestoreSet(Object obj)
   {
      restorer.setRestoreSet((RestoreSet) obj);
      restorer.repaint();
      notifyStatusChanged();
   }

   /**
    * Returns the FilterOption key, or an empty string when nothing is selected or the item is not
    * a FilterOption.
    */
   public String getSelectedOption()
   {
      Object selected = selectionComboBox.getSelectedItem();
      return selected instanceof FilterOption ? ((FilterOption) selected).getKey() : "";
   }

   /**
    * The index comes from selectionOptions but is checked against the combo's count, because the
    * trailing all-files item may have been removed. For example, with only PIT_JOB left,
    * "ALL_FILES" gives index 1, which is not below count 1, so nothing changes. Selecting a
    * different entry goes through the same item-event path as a user choice.
    */
   public void selectOption(String option)
   {
      int index = FilterOption.indexOf(selectionOptions, option);
      if (index != -1 && index < selectionComboBox.getItemCount())
      {
         selectionComboBox.setSelectedIndex(index);
      }
   }

   public void setFilterPattern(final String pattern)
   {
      restorer.setFilterPattern(pattern);
   }

   /**
    * The mode set by activateRestorer or onOptionChanged decides the load: all-files mode reloads
    * everything, otherwise it loads by time, not by date.
    */
   public void startRestore() throws Exception
   {
      restorer.prepareRestore();
      if (restorer.isAllFilesMode())
      {
         restorer.loadAllFiles();
      }
      else
      {
         restorer.loadByTime();
      }
   }

   public void clearRestorer()
   {
      restorer.clear();
   }

   public RestoreFileProfile getProfile()
   {
      return restorer.getRestoreFileProfile();
   }

   public JFileRestorer getRestorer()
   {
      return restorer;
   }

   /**
    * Starts in as-of-job mode, matching the combo's first entry, PIT_JOB.
    */
   private void activateRestorer()
   {
      restorer.setAllFilesMode(false);
      restorer.activate();
   }

   /**
    * Listeners hear of every option first, even "DELETE_ALL_FILES", which then returns without
    * touching the restorer. The option must be non-null because equals is called on it. While no
    * restore set is loaded and at least one listener is registered, the initial-option event is
    * fired as well.
    */
   protected void onOptionChanged(String option)
   {
      if (statusListener != null)
      {
         statusListener.fireOptionChanged(option);
      }

      if (option.equals("DELETE_ALL_FILES"))
      {
         return;
      }
      if (restorer.getRestoreSet() == null && statusListener != null)
      {
         if (statusListener.listeners.size() > 0)
         {
            statusListener.fireInitialOption(option);
         }
      }
      // As-of-job mode passes the currently selected date and time before loading by date. Every
      // other key, including ALL_FILES, hides the date and time row and loads all files.
      if (option.equals("PIT_JOB"))
      {
         restorer.setAllFilesMode(false);
         restorer.setSelectedDate(dateComboBox.getSelectedItem());
         restorer.setSelectedTime(timeComboBox.getSelectedItem());

         jSelectDateAndTimePanel.setVisible(true);
         restorer.loadByDate();
      }
      else
      {
         jSelectDateAndTimePanel.setVisible(false);
         restorer.setAllFilesMode(true);
         restorer.loadAllFiles();
      }
   }

   /**
    * A new date reloads by date, while a new time (below) reloads by time, so each combo drives
    * its own load path.
    */
   protected void onDateChanged()
   {
      restorer.setSelectedDate(dateComboBox.getSelectedItem());
      restorer.loadByDate();
   }

   protected void onTimeChanged()
   {
      restorer.setSelectedTime(timeComboBox.getSelectedItem());
      restorer.loadByTime();
   }

   /**
    * A combo change fires a DESELECTED event for the old item and a SELECTED event for the new
    * one; ignoring the first stops every change being handled twice. Status is fired before the
    * option is applied.
    */
   private void onSelectionChanged(ItemEvent evt)
   {
      if ((evt.getStateChange() != ItemEvent.SELECTED) || restorer == null)
      { // dont care about the deselect event
         return;
      }
      notifyStatusChanged();

      Object selected = evt.getItem();
      if (selected instanceof FilterOption)
      {
         onOptionChanged(((FilterOption) selected).getKey());
      }
   }

   /**
    * Same filtering as onSelectionChanged; status listeners are told before the date reload
    * starts.
    */
   private void onDateItemChanged(ItemEvent evt)
   {
      if ((evt.getStateChange() != ItemEvent.SELECTED) || restorer == null)
      { // dont care about the deselect event
         return;
      }
      notifyStatusChanged();
      onDateChanged();
   }

   /**
    * Same filtering; status listeners are told before the time reload starts.
    */
   private void onTimeItemChanged(ItemEvent evt)
   {
      if ((evt.getStateChange() != ItemEvent.SELECTED) || restorer == null)
      { // dont care about the deselect event
         return;
      }
      notifyStatusChanged();
      onTimeChanged();
   }
}
