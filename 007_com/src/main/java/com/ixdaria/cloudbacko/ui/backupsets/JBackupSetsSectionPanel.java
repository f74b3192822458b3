/*
 * Shows the backup sets section: a list of backup set items built from clones of the sets held by
 * BSetHandler, with add-new and edit actions that open the new-set wizard or a details panel
 * created on first use. The list is the working copy, and saveBackupSets clones every listed set
 * back into BSetHandler and notifies listeners, restoring the previous handler list if that fails.
 * Creating a set, removing one and removing a destination all change the list first and then save,
 * undoing the list change or reloading when saving throws. Editing checks the selected set's
 * encryption key on a separate thread while the panel's controls are disabled.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.DefaultEncryptionKey;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetCheckResult;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.uicomponent.AsyncAction;
import com.ixdaria.cloudbacko.uicomponent.JAddNewBSetList;
import com.ixdaria.cloudbacko.uicomponent.JBasicSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.PanelListener;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.profile.ProfileContext;
import com.ixdaria.obx.core.profile.ProfileException;
import com.ixdaria.obx.core.profile.ProfileLoadException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBackupSetsSectionPanel extends JBasicSectionBasePanel implements HelpProvider, BackupSetHolder
{
     protected JSectionTitleLabel      titleLabel;

     private JPanel                    jBackupSetsSectionPanel;
     private JIxdariaScrollablePanel     scrollablePanel;
     protected JIxdariaScrollPane        scrollPane;
     private JFixedWidthPanel          fixedWidthPanel;

     /**
      * Holds the confirmation result from the last key check in startEditing; it is reset to false
      * once the profile reload it triggers is done, so it does not carry into the next edit.
      */
     protected boolean                 confirmed       = false;

     /**
      * Routes the list's add-new and edit events to newBackupSet and startEditing.
      */
     protected PanelListener           panelListener   = new AsyncAction()
                                                       {
                                                            @Override
                                                            public void onAddNew()
                                                            {
                                                                 newBackupSet();
                                                            }

                                                            @Override
                                                            public void onEdit()
                                                            {
                                                                 startEditing();
                                                            }
                                                       };

     /**
      * Created on the first showDetails call and reused afterwards; later calls only change which
      * set it shows.
      */
     private JBackupSetDetailsPanel    detailsPanel    = null;
     /**
      * Passed to the key check and the profile reload in startEditing.
      */
     JRunningPanel                     runningPanel    = null;
     /**
      * Holds one BackupSetIcons item per set; its items are the source for getBackupSets and
      * therefore for every save.
      */
     JAddNewBSetList                   backupSetList;

     /**
      * runningPanel is created before init so it exists when editing starts, and privileges are
      * applied last because they use backupSetList, which initComponents creates.
      */
     public JBackupSetsSectionPanel(MainController mainController)
     {
          super(mainController);

          runningPanel = new JRunningPanel(mainController);

          init();

          applyPrivileges();
     }

     private void init()
     {
          // initComponents must run first, since every later step uses the components it creates;
          // any exception is only printed, which leaves the panel partly set up.
          try
          {
               initComponents();

               hideControls();

               refreshTexts();

               setupAppearance();

               registerListener();
          }
          catch (Exception ex)
          {
               ex.printStackTrace();
          }
     }

     private void setupAppearance()
     {
          setSectionColor(BACKUP_SETS_SECTION_COLOR);

          setContentPanel(jBackupSetsSectionPanel);
     }

     private void hideControls()
     {
          // The section keeps only the close button and hides the list's own controls.
          okButton.setVisible(false);

          backupSetList.setControlsVisible(false);
     }

     public void refreshTexts()
     {
          // Replaces the English defaults set in initComponents with localized texts; applyTexts
          // pushes the list's texts into it.
          okButton.setCaption(Messages.bundle.getMessage("OK"));

          closeButton.setCaption(Messages.bundle.getMessage("CLOSE"));

          titleLabel.setText(Messages.bundle.getMessage("BACKUP_SETS"));

          backupSetList.setAddNewText(Messages.bundle.getMessage("ADD_NEW_BACKUP_SET"));
          backupSetList.applyTexts();
     }

     private void registerListener()
     {
          backupSetList.setListener(panelListener);
     }

     /**
      * On OBC, adding backup sets is allowed only with the AddBackupSet privilege.
      */
     private void applyPrivileges()
     {
          // On other projects the add-new setting is left as the list has it.
          if (!AppContext.getProjectInfo().isOBC())
               return;

          backupSetList.setAddNewAllowed(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.AddBackupSet.getID()));

     }

     public void reload()
     {
          // Rebuilds the list from BSetHandler before the section is shown, so it reflects the
          // stored sets.
          if (mainController == null)
               return;

          reloadBackupSets();

          mainController.showSection(this);
     }

     final void showDetails(BackupSet bSet)
     {
          if (mainController == null)
               return;

          if (detailsPanel == null)
          {
               detailsPanel = new JBackupSetDetailsPanel(mainController, this);

               detailsPanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
          }
          
          detailsPanel.showBackupSet(bSet);

          mainController.showSection(detailsPanel);
     }

     /**
      * Each call builds a new wizard that takes this panel's section color.
      */
     private void showNewBackupSetWizard()
     {
          if (mainController == null)
               return;

          JNewBackupSetWizard backupSetWizard = new JNewBackupSetWizard(mainController, this);

          backupSetWizard.setSectionColor(getSectionColor());

          backupSetWizard.open();
     }

     public void refreshList()
     {
          backupSetList.updateList();
     }

     final void newBackupSet()
     {
          // Any Throwable, not only exceptions, is shown as an error dialog with its message
          // instead of leaving the listener call.
          try
          {
               showNewBackupSetWizard();
          }
          catch (Throwable e)
          {
               JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, e.getMessage());
          }
     }

     /**
      * Validates the selected backup set in a background thread and then opens its details;
      * the selection is cleared if the details could not be shown.
      */
     final void startEditing()
     {
          // The key check and any profile reload run on a new thread; the panel is disabled for
          // the whole run and re-enabled in finally on every path.
          Thread t = new Thread()
          {
               @Override
               public void run()
               {
                    // Stays false on every early return or error, so the finally block clears the
                    // selection and redraws the list.
                    boolean extracted = false;
                    setEnabled(false);

                    try
                    {
                         BackupSet bSet = getBackupSetAt(backupSetList.getSelectedIndex());
                         if (bSet == null)
                              return;

                         String bSetID = bSet.getID();

                         // The list holds clones, so the handler's set with the same ID is looked
                         // up to make sure the set still exists there.
                         BackupSet refBSet = BSetHandler.getBackupSetById(bSetID);
                         if (refBSet == null)
                              return;
                         
                         // A module type the project rejects throws here and ends in the catch,
                         // shown as an error.
                         ProjectInfo.validateModuleType(refBSet.getType());

                         // A failed check returns at once; when the result is confirmed, the
                         // profile is reloaded before the details are shown.
                         BSetCheckResult checkResult = BSetHandler.validateEncryptionKeyByIdAndReport(mainController, getSectionColor(), runningPanel, bSetID, false);
                         if (!checkResult.isSuccess())
                              return;

                         confirmed = checkResult.isConfirmed();

                         if (confirmed)
                         {
                              // After the reload the set is fetched again by ID and cloned against
                              // the list's own instance, which is the object showDetails then
                              // receives.
                              ProfileManager.reload(runningPanel);

                              refBSet = BSetHandler.getBackupSetById(bSetID);

                              refBSet.clone(bSet);

                              confirmed = false;
                         }

                         showDetails(bSet);

                         extracted = true;
                    }

                    catch (Throwable ex)
                    {
                         JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, ex.getMessage());
                    }
                    finally
                    {
                         setEnabled(true);

                         if (!extracted)
                         {
                              backupSetList.getSelectedItem().setSelected(false);
                              refreshList();
                         }
                    }
               }
          };
          t.start();
     }

     @Override
     public void setEnabled(boolean enabled)
     {
          super.setEnabled(enabled);

          setControlsEnabled(enabled);
     }

     protected void setControlsEnabled(boolean enabled)
     {
          backupSetList.setEnabled(enabled);

          okButton.setEnabled(enabled);

          closeButton.setEnabled(enabled);

          buttonPanel.setEnabled(enabled);
     }

     @Override
     public void setSectionColor(Color color)
     {
          // A null color is ignored, so the title and buttons keep their current color.
          if (color == null)
               return;

          super.setSectionColor(color);

          titleLabel.setTitleColor(color);

          buttonPanel.setButtonColor(color);
     }

     protected ListItem addBackupSetItem(BackupSet bSet)
     {
          // Returns null for a null set, and removeItem then does nothing with that null.
          BackupSetIcons item = null;

          if (bSet != null)
          {
               item = new BackupSetIcons(bSet);
               backupSetList.addItem(item);
          }

          return item;
     }

     protected void removeItemAt(int index)
     {
          // Negative indexes, such as -1 when nothing is selected, are ignored.
          if (index >= 0)
               removeItem(backupSetList.getItemAt(index));
     }

     protected void removeItem(ListItem item)
     {
          if (item != null)
               backupSetList.deleteItem(item);
     }

     protected BackupSet getBackupSetAt(int index)
     {
          // Out-of-range indexes and items that are not BackupSetIcons both give null; for example
          // index 3 in a list of 3 items returns null.
          if (index < 0 || index >= backupSetList.getItemCount())
               return null;

          ListItem item = backupSetList.getItemAt(index);

          return (item instanceof BackupSetIcons) ? ((BackupSetIcons) item).getBackupSet() : null;
     }

     @Override
     protected void openHelp()
     {
          if (mainController == null)
               return;

          String uri = getHelpPage();

          mainController.showHelp(uri, getHelpOptions());
     }

     @Override
     public String getHelpPage()
     {
          return "BS.html";
     }

     public void reloadBackupSets()
     {
          // The list is always emptied first; with no project info or no handler list it stays
          // empty.
          ProjectInfo projectInfo = AppContext.getProjectInfo();

          backupSetList.removeAllItems();

          List bSetList = BSetHandler.getCurrentBackupSetList();
          if (projectInfo != null && bSetList != null)
          {
               // Each set is cloned before it is listed, so edits in the list do not reach
               // BSetHandler's objects until saveBackupSets copies them back.
               Iterator itr = bSetList.iterator();

               while (itr.hasNext())
                    addBackupSetItem(((BackupSet) itr.next()).clone());
          }

          // The list is redrawn once after all additions, and the view returns to the top.
          backupSetList.updateList();

          scrollPane.scrollToTop();
     }

     @Override
     public void removeDestination(AbstractDestination destination)
     {
          // Works only on the selected set; a null destination, a destination without ID or no
          // selection ends the call with nothing changed.
          String destID = (destination != null) ? destination.getID() : null;
          if (destID == null)
               return;

          int selectedBSetIndex = backupSetList.getSelectedIndex();
          if (selectedBSetIndex < 0)
               return;

          BackupSet selectedBackupSet = getBackupSetAt(selectedBSetIndex);

          // Ends without change when the handler no longer has a set with the selected set's ID.
          BackupSet currentSelectedBSet = BSetHandler.getBackupSetById(selectedBackupSet.getID());
          if (currentSelectedBSet == null)
               return;

          DestinationSettings destinationSettings = selectedBackupSet.getDestinationSettings();
          if (destinationSettings == null)
               return;

          List destList = destinationSettings.getDestinationList();
          if (destList == null)
               return;

          // Removes only the first destination whose ID matches and skips null entries; for IDs a,
          // null, b and destID b, index 2 is removed and the loop stops.
          for (int i = 0; i < destList.size(); i++)
          {
               AbstractDestination nextDest = (AbstractDestination) destList.get(i);
               if (nextDest == null)
                    continue;

               if (destID.equals(nextDest.getID()))
               {
                    destList.remove(i);
                    break;
               }
          }

          // The edited list is set back and the selected set cloned against the handler's instance
          // before all sets are saved.
          destinationSettings.setDestinationList(destList);

          selectedBackupSet.clone(currentSelectedBSet);

          try
          {
               saveBackupSets();
          }
          catch (Exception ex)
          {
               // A null or empty message falls back to DebugFlags.describe, so the dialog always
               // has some text.
               String em = ex.getMessage();
               if (em == null || "".equals(em))
                    em = DebugFlags.describe(ex);

               JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, em);
          }
     }

     @Override
     public ArrayList<BackupSet> getBackupSets()
     {
          // Collects sets in list order, skipping items that are not BackupSetIcons or that hold
          // no set.
          ArrayList<ListItem> itemList = backupSetList.getItems();
          ArrayList<BackupSet> bSetList = new ArrayList<BackupSet>();

          for (ListItem item : itemList)
          {
               if (!(item instanceof BackupSetIcons))
                    continue;

               BackupSet bSet = ((BackupSetIcons) item).getBackupSet();
               if (bSet != null)
                    bSetList.add(bSet);
          }

          return bSetList;
     }

     public void removeSelected()
     {
          // With no selection nothing is removed or saved.
          int selectedBSetIndex = backupSetList.getSelectedIndex();
          if (selectedBSetIndex < 0)
               return;

          removeItemAt(selectedBSetIndex);

          try
          {
               saveBackupSets();
          }
          catch (Exception ex)
          {
               // The item was already removed from the list, so on a failed save the list is
               // rebuilt from BSetHandler, which saveBackupSets has restored, and the removed set
               // shows again.
               reloadBackupSets();

               String em = ex.getMessage();
               if (em == null || "".equals(em))
                    em = DebugFlags.describe(ex);

               JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, em);
          }
     }

     public void createBackupSet(BackupSet backupSet) throws RestClientException, ProfileException, ProfileLoadException, ProfileContext, IOException, InvalidAlgorithmParameterException
     {
          // A null set is ignored without adding an item.
          if (backupSet == null)
               return;

          EncryptionSettings encSettings = backupSet.getEncryptionSettings();
          // A missing or empty key is replaced by settings built from DefaultEncryptionKey, using
          // the set's default key type.
          if (encSettings == null || encSettings.getKey() == null || "".equals(encSettings.getKey()))
          {
               DefaultEncryptionKey defaultEncKey = DefaultEncryptionKey.getInstance();
               encSettings = new EncryptionSettings(defaultEncKey.getAlgorithm(), defaultEncKey.getKey(), defaultEncKey.getMode(), defaultEncKey.getKeyLength(),
                         backupSet.getDefaultEncryptionKeyType());

               backupSet.setEncryptionSettings(encSettings);
          }
          // The encoded key is recomputed from the key type and key of whichever settings are now
          // in place.
          backupSet.setEncodedEncryptionKey(BackupSet.encodeEncryptionKey(encSettings.getKeyType(), encSettings.getKey()));

          backupSet.takeOwnership();

          // The list and handler receive a clone built on a fresh BackupSet for the same project,
          // not the caller's object.
          BackupSet clonedBackupSet = backupSet.clone(new BackupSet(backupSet.getProjectInfo()));
          ListItem addedItem = null;

          try
          {
               addedItem = addBackupSetItem(clonedBackupSet);
               saveBackupSetSettings(clonedBackupSet);
          }
          catch (Exception ex)
          {
               // Undoes the list addition before rethrowing; if the addition itself threw,
               // addedItem is still null and removeItem skips it.
               removeItem(addedItem);

               throw ex;
          }
     }

     public void saveBackupSets() throws RestClientException, ProfileException, ProfileLoadException, ProfileContext, IOException, InvalidAlgorithmParameterException
     {
          // The handler's current list is kept so it can be put back if setting the new list or
          // notifying throws, before the exception is rethrown.
          List originalBSets = BSetHandler.getCurrentBackupSetList();
          try
          {
               ArrayList<BackupSet> bSets = getBackupSets();
               ArrayList<BackupSet> clonedBSets = new ArrayList<BackupSet>(bSets.size());

               // Each listed set is cloned, so the handler's new list does not share set objects
               // with the panel's items.
               for (BackupSet bSet : bSets)
                    clonedBSets.add(bSet.clone());

               BSetHandler.setBackupSetList(clonedBSets);
               BackupSetUtil.notifyChanged();
          }
          catch (Exception ex)
          {
               BSetHandler.setBackupSetList(originalBSets);

               throw ex;
          }
     }

     public void saveBackupSetSettings(BackupSet bSet) throws RestClientException, ProfileException, ProfileLoadException, ProfileContext, IOException, InvalidAlgorithmParameterException
     {
          // All sets are saved first and any error there is thrown to the caller, so the per-set
          // write below runs only after a successful save.
          saveBackupSets();

          try
          {
               if (bSet != null)
               {
                    ProjectInfo projectInfo = AppContext.getProjectInfo();

                    // Only on OBC is the given set's settings written through the user profile.
                    if (projectInfo != null && projectInfo.isOBC())
                    {
                         projectInfo.getUserProfile().writeBackupSetSettings(projectInfo, bSet.getID(), true, false);
                    }
               }
          }
          catch (Exception ex)
          {
               // Errors from the profile write are not rethrown: they are shown when they carry a
               // message and otherwise only printed.
               String em = ex.getMessage();
               if (em != null && em.length() > 0)
                    JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, ex.getMessage());
               else
                    ex.printStackTrace();
          }
     }

     private void initComponents()
     {
          jBackupSetsSectionPanel = new JPanel();
          titleLabel = new JSectionTitleLabel();
          scrollPane = new JIxdariaScrollPane();
          scrollablePanel = new JIxdariaScrollablePanel();
          fixedWidthPanel = new JFixedWidthPanel();
          backupSetList = new JAddNewBSetList();

          // The title sits at the top; the list sits in a fixed-width panel inside a GridBag
          // scrollable panel, and the scroll pane never shows a horizontal bar.
          jBackupSetsSectionPanel.setBackground(new Color(255, 255, 255));
          jBackupSetsSectionPanel.setLayout(new BorderLayout());

          titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 49, 0));
          titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
          titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
          titleLabel.setText("Backup Sets");
          jBackupSetsSectionPanel.add(titleLabel, BorderLayout.NORTH);

          scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

          scrollablePanel.setLayout(new GridBagLayout());

          fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
          fixedWidthPanel.setLayout(new BorderLayout());

          backupSetList.setAddNewText("Add new backup set");
          fixedWidthPanel.add(backupSetList, BorderLayout.CENTER);

          // VERTICAL fill with both weights at 1.0 stretches the fixed-width panel to the full
          // height while it stays centered across the width.
          GridBagConstraints gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.fill = GridBagConstraints.VERTICAL;
          gridBagConstraints.weightx = 1.0;
          gridBagConstraints.weighty = 1.0;
          scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

          scrollPane.setViewportView(scrollablePanel);

          jBackupSetsSectionPanel.add(scrollPane, BorderLayout.CENTER);
     }
}
