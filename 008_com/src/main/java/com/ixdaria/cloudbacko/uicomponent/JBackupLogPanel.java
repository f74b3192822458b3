/*
 * Shows a backup set's logs in a paged, filterable table inside a wizard-style popup. Choosing a
 * backup set fills the log list (loadLogList), and the chosen log opens a LogLoader kept in
 * logHandler (openLogHandler). That log's destinations then fill the destination list
 * (loadDestinations), which in turn rebuilds the page list and the first page (updatePageCombo),
 * while picking a page reloads only that slice (showPage). Every step shares the ready flag: it is
 * cleared while combos are refilled so item handlers ignore the events those refills fire, and
 * only the outermost step restores it and re-enables the controls.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.table.LogTableCellRenderer;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;

public class JBackupLogPanel extends JWizardPopupBasePanel
{
   protected Color separatorColor = ColorUtil.fromHex("CECECE");
   
   /**
    * Header texts for the three table columns; setupView fixes the widths of column 0 (type) and
    * column 2 (time), so column 1 takes the rest.
    */
   protected String[] columnNames =
   {  
       Messages.bundle.getMessage("TYPE"),
      Messages.bundle.getMessage("LOG"),
      Messages.bundle.getMessage("TIME")
   };
   
   /**
    * Entries-per-page choices; index 0 (50) is selected at start and is also the fallback in
    * getLogsPerPage when no ComboItem is selected.
    */
   protected ComboItem[] pageSizes =
   {
      new ComboItem(50),
      new ComboItem(100),
      new ComboItem(200),
      new ComboItem(500),
      new ComboItem(1000)
   };
   
   /**
    * Log type filters; the key, not the label, is passed to readEntries, and the empty key of the
    * first entry is the default and the fallback for an unknown type in setSelection.
    */
   protected BackupSetTypeOption[] logTypes =
   {
      new BackupSetTypeOption("", Messages.bundle.getMessage("ALL")),
      new BackupSetTypeOption("info", Messages.bundle.getMessage("INFORMATION")),
      new BackupSetTypeOption("warn", Messages.bundle.getMessage("WARNING")),
      new BackupSetTypeOption("erro", Messages.bundle.getMessage("ERROR"))
   };
   
   /**
    * Single model behind the log table; every load replaces its rows with setRows, and null
    * empties the table.
    */
   ListTableModel logTableModel = new ListTableModel(columnNames);
   private LogTableCellRenderer logCellRenderer = new LogTableCellRenderer();
   
   /**
    * Filled in setupView with one option per current backup set, keyed by its ID; stays null when
    * there are none.
    */
   protected BackupSetTypeOption[] backupSetItems = null;
   /**
    * Re-entry lock, true only while no refill is running. A refill clears it and disables the
    * controls only if it was true, and only that same call sets it back, so nested calls leave it
    * cleared; every item handler does nothing while it is false.
    */
   protected boolean ready = true;
   /**
    * Open LogLoader for the selected set and log, or null when no log is selected, project info is
    * missing or creation failed; every loader in this class checks for null first.
    */
   protected LogLoader logHandler = null;

        
   /**
    * The window under the v7 screens' name: every UiContext of the program is a MainController
    * (the built main frames implement MainController). Written for this build.
    */
   public JBackupLogPanel(com.ixdaria.cloudbacko.ui.UiContext uiContext, Color sectionColor)
   {
   	this((MainController) uiContext, sectionColor);
   }

   public JBackupLogPanel(MainController mainController, Color sectionColor)
   {
       super(mainController);
       // Runs after the base panel is built because setupView changes the base buttons such as
       // jOKButton and jCancelButton.
       init4();
       setSectionColor(sectionColor);
   }
   
   public JBackupLogPanel(MainController mainController, Color sectionColor, String backupSetId, String logDate, String destinationId, String logType)
   {
      this(mainController, sectionColor);
      // Runs after full setup so the combos and models exist; setSelection then cascades through
      // log list, destinations and first page.
      setSelection(backupSetId, logDate, destinationId, logType);
   }
   
   private void init4()
   {
      try
      {
         // Order matters: buildComponents creates what setupView configures, and
         // buildNavigationPanel replaces the fixed English label texts set in buildComponents with
         // localized ones. An exception at any step is only printed, so the panel may show partly
         // built.
         buildComponents();
         setupView();
         buildNavigationPanel();
         buildUi();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   } 
   
   private void setupView()
   {
      // Only the base panel's cancel button, relabelled Close, stays visible, since this panel
      // only displays logs.
      jOKButton.setVisible(false);
      jDeleteItemTextLink.setVisible(false);
      jHelpButton.setVisible(false);
      jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
       
      setContentPanel(jTopPanel);
      
      logScrollPane.getViewport().setBackground(Color.white);

      logsPerPageCombo.setModel(new DefaultComboBoxModel(pageSizes));
      logsPerPageCombo.setSelectedIndex(0);
      logTypeCombo.setModel(new DefaultComboBoxModel(logTypes));
      logTypeCombo.setSelectedIndex(0);
      // Type and time columns are locked to 40 and 160 pixels by equal min, max and preferred
      // widths; with header resizing off, only the log text column changes with the window.
      logTable.getColumnModel().getColumn(0).setMaxWidth(40);
      logTable.getColumnModel().getColumn(0).setMinWidth(40);
      logTable.getColumnModel().getColumn(0).setPreferredWidth(40);
      logTable.getColumnModel().getColumn(2).setMaxWidth(160);
      logTable.getColumnModel().getColumn(2).setMinWidth(160);
      logTable.getColumnModel().getColumn(2).setPreferredWidth(160);
      logTable.setCellRenderer(logCellRenderer);
      logTable.setFont(ThemeColors.defaultFont);
      logTable.getTableHeader().setResizingAllowed(false);
      // Copying goes through LogTableTransferHandler; the copy action is stored under its own name
      // and bound to both Ctrl+C and Ctrl+Insert, so either key pair reaches it.
      logTable.setTransferHandler(new LogTableTransferHandler(this));
      
      logTable.getActionMap().put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());
      InputMap inputMap = logTable.getInputMap();
      inputMap.put(KeyStroke.getKeyStroke("ctrl C"), TransferHandler.getCopyAction().getValue(Action.NAME));
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK), TransferHandler.getCopyAction().getValue(Action.NAME));
      
      // With no backup sets the combo gets one placeholder with an empty key, which the loaders
      // treat as no set selected.
      List backupSets = BSetHandler.currentBackupSets();
      if (backupSets != null && backupSets.size() > 0)
      {
         backupSetItems = new BackupSetTypeOption[backupSets.size()];
         for(int i = 0; i < backupSets.size(); i++)
         {
            BackupSet backupSet = (BackupSet)backupSets.get(i);
            backupSetItems[i] = new BackupSetTypeOption(backupSet.getID(), backupSet.getName());
         }
         backupSetCombo.setModel(new DefaultComboBoxModel(backupSetItems));
      } else
      {
         backupSetCombo.addItem(new BackupSetTypeOption("", Messages.bundle.getMessage("NO_BACKUP_SET_FOUND")));
      }
      // Nothing is selected at first; a set becomes selected only through setSelection or the
      // user.
      backupSetCombo.setSelectedIndex(-1); 
   }
  
   public void buildNavigationPanel()
   {
      jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
      backupSetLabel.setText(Messages.bundle.getMessage("BACKUP_SET"));
      destLabel.setText(Messages.bundle.getMessage("DESTINATION"));
      logLabel.setText(Messages.bundle.getMessage("LOG"));
      logTypeLabel.setText(Messages.bundle.getMessage("SHOW"));
      pageLabel.setText(Messages.bundle.getMessage("PAGE"));
      logsPerPageLabel.setText(Messages.bundle.getMessage("LOGS_PER_PAGE"));
   }
   
   /**
    * Static, so the renderer setup it calls is shared by every panel and repeats on each
    * construction.
    */
   public static void buildUi()
   {
      LogTableCellRenderer.init();
   }
   
   // Backup Set
   
   
   protected int indexOfBackupSet(String backupSetId)
   {
      // Returns the index of the option whose key equals the ID, or -1 for a null or empty ID, a
      // missing model or no match; items that are not options are skipped.
      if(backupSetId == null || "".equals(backupSetId))
         return -1;
      ComboBoxModel model = backupSetCombo.getModel();
      if(model == null)
         return -1;
      int l = model.getSize();
      for (int i = 0; i < l; i++)
      {
         Object object = model.getElementAt(i);
         if(object instanceof BackupSetTypeOption && backupSetId.equals(((BackupSetTypeOption)object).getKey()))
            return i;
      }
      return -1;
   }
   
   
   /**
    * Null when nothing is selected, as after setSelectedIndex(-1) in setupView, or when the
    * selection is not an option.
    */
   protected String getSelectedBackupSetId()
   {
      Object object = backupSetCombo.getSelectedItem();
      if(object instanceof BackupSetTypeOption)
         return ((BackupSetTypeOption)object).getKey();
      else
         return null;
   }
   
   
   /**
    * Reads up to max entries from offset start that match logType and the selected destination;
    * updatePageCombo uses the returned count as the total number of matches. Returns 0 without
    * touching entries when no handler is open.
    */
   protected int loadLogEntries(ArrayList entries, int start, int max, String logType) throws IOException
   {
      LogLoader logLoader = getLogHandler();
      if(logLoader == null)
         return 0;
      else
         return logLoader.readEntries(entries, start, max, getSelectedDestination(), logType);
   }
   
    
   protected LogLoader getLogHandler()
   {
      return logHandler;
   }
   
   
   /**
    * Called only from openLogHandler, which catches anything thrown here and leaves logHandler
    * null.
    */
   protected LogLoader createLogHandler(ProjectInfo projectInfo, String backupSetId, String logDate) throws IOException, InterruptedException
   {
      return new LogLoader(projectInfo, backupSetId, logDate);
   }
   
   
   protected void refreshLogHandler()
   {
      String selectedId = getSelectedBackupSetId();
      loadLogHandler(selectedId);
   }
   
   /**
    * Uses the log currently selected in the log combo, so that combo must be filled before this
    * runs.
    */
   protected void loadLogHandler(String backupSetId)
   {
      String logDate = getSelectedLog();
      openLogHandler(backupSetId, logDate);
   }
   
   
   protected void openLogHandler(String backupSetId, String logDate)
   {
      ProjectInfo projectInfo = AppContext.getProjectInfo();
      // A missing log is handled the same way as a failed open: both leave logHandler null.
      if(backupSetId == null || "".equals(backupSetId) || logDate == null || "".equals(logDate) || projectInfo == null)
      {
         logHandler = null;
      } else
      {
         try
         {
            logHandler = createLogHandler(projectInfo, backupSetId, logDate);
         }
         catch(Throwable e)
         {
            logHandler = null;
         }
      }
   }
   
   
   protected String getSelectedLog()
   {
      // The key is the raw log name; the NO_LOG_FOUND placeholder yields its empty key.
      Object obj = logCombo.getSelectedItem();
      if(obj instanceof BackupSetTypeOption)
         return ((BackupSetTypeOption)obj).getKey();
      else
         return null;
   }
   
   protected String getSelectedDestination()
   {
      // Gives empty rather than null, which readEntries receives as the destination; the All
      // option has the empty key too, and the plain "-" string from loadDestinations is not an
      // option, so it also gives empty.
      Object obj = destCombo.getSelectedItem();
      if(obj instanceof BackupSetTypeOption)
         return ((BackupSetTypeOption)obj).getKey();
      else
         return "";
   }
   
   protected String getSelectedType()
   {
      Object obj = logTypeCombo.getSelectedItem();
      if(obj instanceof BackupSetTypeOption)
         return ((BackupSetTypeOption)obj).getKey();
      else
         return "";
   }
   
   protected int getLogsPerPage()
   {
      Object obj = logsPerPageCombo.getSelectedItem();
      if(obj instanceof ComboItem)
         return ((ComboItem)obj).getValue();
      else
         return pageSizes[0].getValue();
   }
   
   /**
    * Page numbers start at 1; showPage treats any value at or below zero as no page.
    */
   protected int getSelectedPage()
   {
      Object object = pageCombo.getSelectedItem();
      if(object instanceof ComboItem)
         return ((ComboItem)object).getValue();
      else
         return -1;
   }
   
   protected List<String> listLogNames(String backupSetId)
   {
      ProjectInfo projectInfo = AppContext.getProjectInfo();
      // A null result is treated by loadLogList like an empty list.
      if(backupSetId == null || "".equals(backupSetId) || projectInfo == null)
         return null;
      else
         return LogLoader.listLogNames(projectInfo.getLogHome(), backupSetId);
   }

   public void setBackupSetPanelVisible(boolean b)
   {
      jBSetCtrlPanel.setVisible(b);
   }

   public void setLogDatePanelVisible(boolean b)
   {
      jLogDatePanel.setVisible(b);
   }

   /**
    * Also used by loadDestinations to hide the destination choice when a log has no destination
    * IDs.
    */
   public void setDestPanelVisible(boolean b)
   {
      jDestCtrlPanel.setVisible(b);
   }

   protected void setControlsEnabled(boolean enabled)
   {
      backupSetCombo.setEnabled(enabled);
      logCombo.setEnabled(enabled);
      logTypeCombo.setEnabled(enabled);
      logsPerPageCombo.setEnabled(enabled);
      pageCombo.setEnabled(enabled);
      jOKButton.setEnabled(enabled);
   }

   /**
    * Rebuilds the page list and shows page 1 from a single read. Example: 230 matches at 100 per
    * page gives 2 full pages plus 30 left over, so 3 items labelled "1 / 3" to "3 / 3"; zero
    * matches or no handler give one "-" item and an empty table.
    */
   protected void updatePageCombo()
   {
      // Only the outermost caller takes and releases the lock; called from loadDestinations, ready
      // is already false, so this call leaves release to that caller.
      boolean oldReady = ready;
      if(oldReady)
      {
         setControlsEnabled(false);
         ready = false;
      }
      if(getLogHandler() == null)
      {
         // This early return is outside the try, so the lock is released here by hand.
         pageCombo.removeAllItems();
         pageCombo.addItem(new ComboItem(-1, "-"));
         pageCombo.setSelectedIndex(0);
         logTableModel.setRows(null);
         if(oldReady)
         {
            ready = true;
            setControlsEnabled(true);
         }
         return;
      }
      String logType = getSelectedType();
      int limit = getLogsPerPage();
      try
      {
         ArrayList listEntries = new ArrayList();
         int logCount = loadLogEntries(listEntries, 0, limit, logType);
         // Cleared only after a successful read, so on failure the catch below rebuilds it.
         pageCombo.removeAllItems();
         if(logCount > 0)
         {
            int pageCount = logCount / limit;
            if(logCount % limit > 0)
               pageCount++;
            String pageCountString = Integer.toString(pageCount);
            for(int i = 1; i <= pageCount; i++)
               pageCombo.addItem(new ComboItem(i, Integer.toString(i) + " / " + pageCountString));

         } else
         {
            pageCombo.addItem(new ComboItem(-1, "-"));
         }
         // The entries read to get the count are already page 1, so the table needs no second
         // read.
         logTableModel.setRows(listEntries);
         return;
      }
      catch(Exception e)
      {
         pageCombo.removeAllItems();
         pageCombo.addItem(new ComboItem(-1, "-"));
         logTableModel.setRows(null);
         // The message shown is the exception's own, or its class and text when the message is
         // null.
         showMessage(0, e.getMessage() != null ? e.getMessage() : e.toString());
         return;
      }
      finally
      {
         // Runs on success and on failure, and selects the first page item while the lock is still
         // held.
         if(pageCombo.getItemCount() > 0)
            pageCombo.setSelectedIndex(0);
         if(oldReady)
         {
            ready = true;
            setControlsEnabled(true);
         }
      }
   }

   /**
    * Reads only the selected page at offset (page - 1) * limit; page 3 at 100 per page starts at
    * entry 200 and takes at most 100.
    */
   protected void showPage()
   {
      int page = getSelectedPage();
      if(getLogHandler() == null || page <= 0)
      {
         pageCombo.removeAllItems();
         pageCombo.addItem(new ComboItem(-1, "-"));
         pageCombo.setSelectedIndex(0);
         logTableModel.setRows(null);
         return;
      } else
      {
         String logType = getSelectedType();
         int limit = getLogsPerPage();
         int offset = (page - 1) * limit;
         boolean oldReady = ready;
         if(oldReady)
         {
            setControlsEnabled(false);
            ready = false;
         }
         try
         {
            ArrayList listEntries = new ArrayList();
            loadLogEntries(listEntries, offset, limit, logType);
            logTableModel.setRows(listEntries);
            return;
         }
         catch(Exception e)
         {
            // Unlike updatePageCombo, a read failure here shows no message; the table is only
            // emptied.
            logTableModel.setRows(null);
            return;
         }
         finally
         {
            if(oldReady)
            {
               ready = true;
               setControlsEnabled(true);
            }
         }
      }
   }

   /**
    * Applies a selection given as IDs and cascades: backup set, type filter, then loadLogList,
    * which goes on to destinations and page 1. The lock stays held across the chain so the combo
    * changes made here do not trigger handlers.
    */
   protected void setSelection(String backupSetId, String logDate, String destId, String logType)
   {
      boolean oldReady = ready;
      if(oldReady)
      {
         setControlsEnabled(false);
         ready = false;
      }
      int selected = indexOfBackupSet(backupSetId);
      // An ID missing from the combo is added as an option built from the ID alone; a model that
      // is not a DefaultComboBoxModel is first replaced by an empty one, dropping its old items.
      if(selected == -1 && backupSetId != null && !"".equals(backupSetId))
      {
         ComboBoxModel comboBoxModel = backupSetCombo.getModel();
         if(!(comboBoxModel instanceof DefaultComboBoxModel))
         {
            comboBoxModel = new DefaultComboBoxModel();
            backupSetCombo.setModel(comboBoxModel);
         }
         ((DefaultComboBoxModel)comboBoxModel).addElement(new BackupSetTypeOption(backupSetId));
         selected = indexOfBackupSet(backupSetId);
      }
      backupSetCombo.setSelectedIndex(selected);
      int selectedType = BackupSetTypeOption.indexOf(logTypes, logType);
      if(selectedType == -1)
         selectedType = 0;
      logTypeCombo.setSelectedIndex(selectedType);
      // Must follow the set selection because it reads the set ID back from the combo.
      loadLogList(logDate, destId);
      if(oldReady)
      {
         setControlsEnabled(true);
         ready = true;
      }
   }

   /**
    * Fills the log combo for the selected set, newest first, selects logDate if listed or else the
    * newest, opens its handler, then loads destinations preferring destId.
    */
   protected void loadLogList(String logDate, String destId)
   {
      boolean oldReady = ready;
      if(oldReady)
      {
         setControlsEnabled(false);
         ready = false;
      }
      logCombo.removeAllItems();
      List logNames = null;
      String backupSetId = getSelectedBackupSetId();
      if(backupSetId != null && !"".equals(backupSetId))
         logNames = listLogNames(backupSetId);
      ArrayList availableLogItems = new ArrayList();
      if(logNames != null && logNames.size() > 0)
      {
         // Names in yyyy-MM-dd-HH-mm-ss or yyyy-MM-dd form sort as strings in time order, so
         // walking the sorted list backwards puts the newest first.
         Collections.sort(logNames);

         for(int i = logNames.size() - 1; i >= 0; i--)
         {
            String log = logNames.get(i).toString();
            // Full timestamps are shown in the date-time format; names parsing only as a date get
            // the date format plus " (CDP)"; names parsing as neither are left out.
            Date date = DateUtil.parse(log, "yyyy-MM-dd-HH-mm-ss");
            if(date != null)
            {
               DateFormatSettings settings = DateTimeFormatProvider.getDateTimeFormat();
               String logDateString = DateUtil.format(date, settings.getPattern(), settings.getLocale());
               availableLogItems.add(new BackupSetTypeOption(log, logDateString));
            } else
            {
               date = DateUtil.parse(log, "yyyy-MM-dd");
               if(date != null)
               {
                   DateFormatSettings settings = DateTimeFormatProvider.getDateFormat();
                  String logDateString = DateUtil.format(date, settings.getPattern(), settings.getLocale());
                  availableLogItems.add(new BackupSetTypeOption(log, logDateString + " (CDP)"));
               }
            }
         }
      }
      if(availableLogItems.size() > 0)
      {
         BackupSetTypeOption items[] = new BackupSetTypeOption[availableLogItems.size()];
         for(int i = 0; i < availableLogItems.size(); i++)
            items[i] = (BackupSetTypeOption)availableLogItems.get(i);

         logCombo.setModel(new DefaultComboBoxModel(items));
         // A logDate not in the list, or null as from onBackupSetSelected, selects index 0, the
         // newest log.
         int selectedLog = BackupSetTypeOption.indexOf(items, logDate);
         if(selectedLog == -1)
            selectedLog = 0;
         logCombo.setSelectedIndex(selectedLog);
         loadLogHandler(backupSetId);
      } else
      {
         // With no readable logs a placeholder is shown and the handler cleared, so destinations
         // and pages show their empty states.
         logCombo.addItem(new BackupSetTypeOption("", Messages.bundle.getMessage("NO_LOG_FOUND")));
         logCombo.setSelectedIndex(0);
         openLogHandler((String)null, (String)null);
      }
      loadDestinations(destId);
      if(oldReady)
      {
         setControlsEnabled(true);
         ready = true;
      }
   }

   /**
    * Fills the destination combo from the open handler and selects destId if present. Its finally
    * runs on every path, including the early returns, showing or hiding the panel and calling
    * updatePageCombo, so each destination load ends with a fresh page list.
    */
   protected void loadDestinations(String destId)
   {
      boolean dispDestPanel;
      boolean oldReady;

      dispDestPanel = true;
      oldReady = ready;
      if(oldReady)
      {
         setControlsEnabled(false);
         ready = false;
      }

      try
      {
         destCombo.removeAllItems();
         LogLoader logHandler = getLogHandler();
         if(logHandler == null)
         {
            destCombo.addItem("-");
            destCombo.setSelectedIndex(0);
            return;
         }
         ArrayList destIds = null;
         try
         {
            // Any failure while reading destination IDs is treated like having none.
            destIds = logHandler.getDestinationIds();
         }
         catch(Throwable e)
         {
        	 destIds = null;
         }
         if(destIds == null || destIds.isEmpty()) {
            destCombo.addItem(new BackupSetTypeOption("", Messages.bundle.getMessage("ALL")));
            dispDestPanel = false;
            return;
         }
         ArrayList cbItems = new ArrayList();
         
         // An All item is offered only with two or more destinations. Example: IDs a and b give
         // All, a, b; ID a alone gives just a.
         if (destIds.size() > 1) {
        	 cbItems.add(new BackupSetTypeOption("", Messages.bundle.getMessage("ALL")));
         }

         for(Iterator iterDestId = destIds.iterator(); iterDestId.hasNext();)
         {
            BackupSetTypeOption cbItem = createDestinationItem((String)iterDestId.next());
            if(cbItem != null)
               cbItems.add(cbItem);
         }

         BackupSetTypeOption cbItemsArray[] = new BackupSetTypeOption[cbItems.size()];
         cbItemsArray = (BackupSetTypeOption[])cbItems.toArray(cbItemsArray);
         destCombo.setModel(new DefaultComboBoxModel(cbItemsArray));
         // A destId not found, including null, selects index 0, which is All when present.
         int selected = BackupSetTypeOption.indexOf(cbItemsArray, destId);

         if(selected != -1)
            destCombo.setSelectedIndex(selected);
         else
            destCombo.setSelectedIndex(0);
      }
      finally
      {
         setDestPanelVisible(dispDestPanel);
         updatePageCombo();

         if(oldReady)
         {
            ready = true;
            setControlsEnabled(true);
         }
      }
      return;
   }

   /**
    * Labels the option with the destination name from the selected set, falling back to the ID
    * when the set or destination lookup fails; null or empty IDs give null and are skipped by the
    * caller.
    */
   private BackupSetTypeOption createDestinationItem(String destId)
   {
      if(destId == null || "".equals(destId))
         return null;
      BackupSet backupSet = BSetHandler.findBackupSetById(getSelectedBackupSetId());
      AbstractDestination dest = null;
      try
      {
         dest = backupSet == null ? null : backupSet.getDestination(destId);
      }
      catch(Throwable e)
      {
         dest = null;
      }
      return new BackupSetTypeOption(destId, dest == null ? destId : ((AbstractDestination) (dest)).getName());
   }

   private void buildComponents()
   {
      jTopPanel = new JPanel();
      jControlPanel = new JPanel();
      jBSetCtrlPanel = new JPanel();
      backupSetLabel = new JIxdariaTextLabel();
      backupSetCombo = new JIxdariaComboBox();
      jDestCtrlPanel = new JPanel();
      destLabel = new JIxdariaTextLabel();
      destCombo = new JIxdariaComboBox();
      jLogPanel = new JPanel();
      jLogCtrlPanel = new JPanel();
      jLogDatePanel = new JPanel();
      logLabel = new JIxdariaTextLabel();
      logCombo = new JIxdariaComboBox();
      jLogTypePanel = new JPanel();
      logTypeLabel = new JIxdariaTextLabel();
      logTypeCombo = new JIxdariaComboBox();
      logScrollPane = new JIxdariaScrollPane();
      logTable = new JIxdariaTable();
      jPageCtrlPanel = new JPanel();
      jPagePanel = new JPanel();
      pageLabel = new JIxdariaTextLabel();
      pageCombo = new JIxdariaComboBox();
      jLogNumPanel = new JPanel();
      logsPerPageLabel = new JIxdariaTextLabel();
      logsPerPageCombo = new JIxdariaComboBox();
      jTopPanel.setBorder(BorderFactory.createEmptyBorder(40, 50, 15, 50));
      jTopPanel.setOpaque(false);
      jTopPanel.setLayout(new BorderLayout());
      jControlPanel.setOpaque(false);
      jControlPanel.setLayout(new BorderLayout());
      // The -8 side insets cancel the 8 pixel gap FlowLayout adds at the panel edges, so the first
      // component lines up with the content below.
      jBSetCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 5, -8));
      jBSetCtrlPanel.setOpaque(false);
      jBSetCtrlPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
      backupSetLabel.setText("Backup Set :");
      jBSetCtrlPanel.add(backupSetLabel);
      backupSetCombo.addItemListener(new ItemListener()
      {

         @Override
         public void itemStateChanged(ItemEvent evt)
         {
            // Backup set changes reach onBackupSetSelected through access$000.
            JBackupLogPanel.access$000(JBackupLogPanel.this, evt);
         }
      });
      jBSetCtrlPanel.add(backupSetCombo);
      jControlPanel.add(jBSetCtrlPanel, "West");
      jDestCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 5, -8));
      jDestCtrlPanel.setOpaque(false);
      jDestCtrlPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
      destLabel.setText("Destination :");
      jDestCtrlPanel.add(destLabel);
      destCombo.addItemListener(new ItemListener()
      {

         @Override
         public void itemStateChanged(ItemEvent evt)
         {
            onLogsPerPageSelected(evt);
         }
      });
      jDestCtrlPanel.add(destCombo);
      jControlPanel.add(jDestCtrlPanel, "East");
      jTopPanel.add(jControlPanel, "North");
      jLogPanel.setOpaque(false);
      jLogPanel.setLayout(new BorderLayout(0, 5));
      jLogCtrlPanel.setOpaque(false);
      jLogCtrlPanel.setLayout(new BorderLayout());
      jLogDatePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
      jLogDatePanel.setOpaque(false);
      jLogDatePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
      logLabel.setText("Log :");
      jLogDatePanel.add(logLabel);
      logCombo.addItemListener(new JBackupLogPanelClosure3(this));
      jLogDatePanel.add(logCombo);
      jLogCtrlPanel.add(jLogDatePanel, "West");
      jLogTypePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
      jLogTypePanel.setOpaque(false);
      jLogTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
      logTypeLabel.setText("Show :");
      jLogTypePanel.add(logTypeLabel);
      logTypeCombo.addItemListener(new JBackupLogPanelClosure4(this));
      jLogTypePanel.add(logTypeCombo);
      jLogCtrlPanel.add(jLogTypePanel, "East");
      jLogPanel.add(jLogCtrlPanel, "North");
      logScrollPane.setBorder(BorderFactory.createLineBorder(new Color(206, 206, 206)));
      logScrollPane.setHorizontalScrollBarPolicy(31);
      // Sharing logTableModel means every setRows call redraws this table.
      logTable.setModel(logTableModel);
      logScrollPane.setViewportView(logTable);
      jLogPanel.add(logScrollPane, "Center");
      jTopPanel.add(jLogPanel, "Center");
      jPageCtrlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
      jPageCtrlPanel.setOpaque(false);
      jPageCtrlPanel.setLayout(new BorderLayout());
      jPagePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
      jPagePanel.setOpaque(false);
      jPagePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
      pageLabel.setText("Page :");
      jPagePanel.add(pageLabel);
      pageCombo.addItemListener(new JBackupLogPanelClosure5(this));
      jPagePanel.add(pageCombo);
      jPageCtrlPanel.add(jPagePanel, "East");
      jLogNumPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
      jLogNumPanel.setOpaque(false);
      jLogNumPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
      logsPerPageLabel.setText("Logs per page :");
      jLogNumPanel.add(logsPerPageLabel);
      logsPerPageCombo.addItemListener(new JBackupLogPanelClosure6(this));
      jLogNumPanel.add(logsPerPageCombo);
      jPageCtrlPanel.add(jLogNumPanel, "West");
      jTopPanel.add(jPageCtrlPanel, "South");
   }

   private void onBackupSetSelected(ItemEvent e)
   {
               // Only SELECTED events act, since the previous item also fires DESELECTED, and only
               // while ready, so changes made during a refill are ignored; a new set reloads logs
               // with no preferred log or destination.
               if(e.getStateChange() == ItemEvent.SELECTED && ready)
               {
                  loadLogList((String)null, (String)null);
                  return;
               } else
               {
                  return;
               }
   }

   private void onDestinationSelected(ItemEvent e)
   {
               if(e.getStateChange() == ItemEvent.SELECTED && ready)
               {
                  refreshLogHandler();
                  // The current destination is read before loadDestinations clears the combo, so
                  // the same choice can be reselected.
                  loadDestinations(getSelectedDestination());
                  return;
               } else
               {
                  return;
               }
   }

   private void onLogSelected(ItemEvent e)
   {
               if(e.getStateChange() == ItemEvent.SELECTED && ready)
               {
                  updatePageCombo();
                  return;
               } else
               {
                  return;
               }
   }

   private void onTypeSelected(ItemEvent e)
   {
               // A new filter changes the match count, so the whole page list is rebuilt instead
               // of rereading one page.
               if(e.getStateChange() == ItemEvent.SELECTED && ready)
               {
                  updatePageCombo();
                  return;
               } else
               {
                  return;
               }
   }

   private void onPageSizeSelected(ItemEvent e)
   {
               // Rereads only the selected page; the page count is left as it is.
               if(e.getStateChange() == ItemEvent.SELECTED && ready)
               {
                  showPage();
                  return;
               } else
               {
                  return;
               }
   }

   final void onLogsPerPageSelected(ItemEvent e)
   {
               // A new page size changes the page count, so the page list and page 1 are rebuilt.
               if(e.getStateChange() == ItemEvent.SELECTED && ready)
               {
                  updatePageCombo();
                  return;
               } else
               {
                  return;
               }
   }

   // Entry points used by the item listener classes
   static void access$000(JBackupLogPanel panel, ItemEvent event)
   {
      panel.onBackupSetSelected(event);
   }

   /**
    * Static forwarders that take the panel and event and call the matching private handler.
    */
   static void access$400(JBackupLogPanel panel, ItemEvent event)
   {
      panel.onDestinationSelected(event);
   }

   static void access$500(JBackupLogPanel panel, ItemEvent event)
   {
      panel.onLogSelected(event);
   }

   static void access$700(JBackupLogPanel panel, ItemEvent event)
   {
      panel.onPageSizeSelected(event);
   }

   static void access$800(JBackupLogPanel panel, ItemEvent event)
   {
      panel.onTypeSelected(event);
   }

   /**
    * All components below are created in buildComponents; every other method assumes they exist.
    */
   private JPanel jTopPanel;

   private JPanel jControlPanel;

   private JPanel jBSetCtrlPanel;

   private JIxdariaTextLabel backupSetLabel;
   /**
    * Protected, like destCombo, so subclasses can reach the backup set and destination choosers.
    */
   protected JIxdariaComboBox backupSetCombo;
   private JPanel jDestCtrlPanel;
   private JIxdariaTextLabel destLabel;
   protected JIxdariaComboBox destCombo;

   private JPanel jLogPanel;
   private JPanel jLogCtrlPanel;
   private JPanel jLogDatePanel;
   private JIxdariaTextLabel logLabel;
   private JIxdariaComboBox logCombo;
   private JPanel jLogTypePanel;
   private JIxdariaTextLabel logTypeLabel;
   private JIxdariaComboBox logTypeCombo;
   private JIxdariaScrollPane logScrollPane;
   private JIxdariaTable logTable;

   private JPanel jPageCtrlPanel;
   private JPanel jPagePanel;
   private JIxdariaTextLabel pageLabel;
   private JIxdariaComboBox pageCombo;
   private JPanel jLogNumPanel;
   private JIxdariaTextLabel logsPerPageLabel;
   private JIxdariaComboBox logsPerPageCombo;
}
