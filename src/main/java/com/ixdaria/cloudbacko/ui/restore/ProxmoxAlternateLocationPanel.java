/*
 * Builds and drives the alternate-location form for a Proxmox VE restore: a VM name field, a
 * storage list and a disk format list. The constructor checks the restore option and works out
 * sourceName, which decides whether the name row is shown. loadStorages reads the host's storages
 * through the PveApiClient. Each later storage change goes through the combo's listener into
 * onStorageChanged, which reloads the formats. The storages list shares indexes with the storage
 * combo, and the format combo shares indexes with the selected storage's getDiskFormats array;
 * saveSelection relies on both, so it needs loadStorages to have found a storage, which
 * validateInput reports.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.DebugFlags2;
import com.ixdaria.backup.cmd.DiskSpecGroup;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.OracleRestoreDefaults;
import com.ixdaria.backup.cmd.PveUtils;
import com.ixdaria.obx.core.bset.pve.PveNameValidator;
import com.ixdaria.backup.cmd.RunDirectDiskLocations;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.StorageDiskSpec;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/** Proxmox Ve Restore Location Panel */
public class ProxmoxAlternateLocationPanel extends JPanel implements BackupSetAware {
   /** The main controller */
   protected final HasMainController frame;
   /** The Proxmox Api client */
   protected final PveApiClient client;
   /** The Restore Option */
   protected final RestoreOption restoreOption;
   /** The source name, or null if multiple sources are choosed */
   protected final String sourceName;
   /** The Wait Panel */
   protected WaitPanel waitPanel;
   /** The title color */
   protected Color titleColor = accentColor;
   /** The list of storages of a known type that support images */
   protected final List<PveApiStorage> storages = new LinkedList<PveApiStorage>();
   /** The Title Label for the Location */
   private TitleLabel titleLabel;
   /** The Content Panel for the Location panel */
   private ContentPanel contentPanel;
   /** The scroll pane */
   private ScrollPane scrollPane;
   /** The form panel */
   private FixedWidthPanel formPanel;
   /** The disk format combo field */
   private ComboField formatCombo;
   /** The disk format panel */
   private JPanel formatPanel;
   /** The disk format label */
   private TextLabel formatLabel;
   /** The disk format inner panel */
   private JPanel formatInnerPanel;
   /** The name panel */
   private JPanel namePanel;
   /** The restore location path or name field */
   private FileNameField pathField;
   /** The restore location path or name label */
   private TextLabel nameLabel;
   /** The storage combo field */
   private ComboField storageCombo;
   /** The storage inner panel */
   private JPanel storageInnerPanel;
   /** The storage panel */
   private JPanel storagePanel;
   /** The storage label */
   private TextLabel storageLabel;

   /**
    * @param frame The main controller
    * @param restoreOption The restore option
    * @param client The api manager
    */
   public ProxmoxAlternateLocationPanel(HasMainController frame, RestoreOption restoreOption, PveApiClient client) {
      // Checks run in this order, and each failure throws before initialize: missing option,
      // missing restore set, empty selection, missing client, then a location config that is not
      // an OracleRestoreDefaults.
      this.frame = frame;
      this.restoreOption = restoreOption;
      if (restoreOption == null) {
         throw new RuntimeException("[JRestoreProxmoxAlternateLocationPanel] RestoreOption cannot be null.");
      }
      CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
      if (restoreSet == null) {
         throw new RuntimeException("[JRestoreProxmoxAlternateLocationPanel] RestoreSet cannot be null.");
      }
      ArrayList<RestoreFile> fileList = restoreSet.getRestoreFiles();
      if (fileList.isEmpty()) {
         throw new RuntimeException("[JRestoreProxmoxAlternateLocationPanel] Selected source cannot be empty");
      } else if (fileList.size() > 1) {
         sourceName = null;
      } else {
         // With exactly one source, its VM entry's name becomes sourceName and later seeds the
         // default VM name.
         sourceName = DebugFlags2.getVmEntry(fileList.get(0)).getName();
      }
      if (client == null) {
         throw new RuntimeException("[JRestoreProxmoxVEAlternateLocationPanel] IPveApiManager cannot be null.");
      }
      this.client = client;
      if (!(restoreOption.getLocationConfig() instanceof OracleRestoreDefaults)) {
         throw new IllegalArgumentException("[JRestoreProxmoxVEAlternateLocationPanel] RestoreLocation.ProxmoxVE is required for ProxmoxVE.");
      }
      initialize();
   }
   private void initialize() {
      // Any exception from the three steps is printed and swallowed, so the constructor returns
      // even if the form is only partly built.
      try {
         buildUi();
         setupView();
         refreshText();
      } catch (Exception e1) {
         e1.printStackTrace();
      }
   }

   private void setupView() {
      scrollPane.getViewport().setBackground(Color.WHITE);
      waitPanel = new WaitPanel(frame.getMainController());
      // The name row's visibility doubles as the single-source flag that loadStorages,
      // validateInput and saveSelection test.
      namePanel.setVisible(sourceName != null);
   }

   /** Set all strings to match currently selected language */
   public void refreshText() {
      titleLabel.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));
      nameLabel.setText(Messages.bundle.getMessage("NAME"));
      storageLabel.setText(ObxResources.resources.getMessage("STORAGE"));
      formatLabel.setText(ObxResources.resources.getMessage("PROXMOX_VE_DISK_FORMAT"));
      // waitPanel stays null if setupView did not complete, hence the guard.
      if (waitPanel != null) {
         waitPanel.loadWaitMessage();
      }
   }

   /** Load storages and disk formats */
   public void loadStorages() {
      // All three inputs start cleared and disabled and are enabled only when there is something
      // to choose.
      pathField.setFieldValue(null);
      pathField.setEnabled(false);
      storageCombo.setEnabled(false);
      formatCombo.setEnabled(false);
      if (namePanel.isVisible()) {
         // Only a single source gets a prefilled, editable name, built by
         // PveUtils.getDefaultVmName from sourceName.
         pathField.setFieldValue(PveUtils.getDefaultVmName(sourceName));
         pathField.setEnabled(true);
      }

      PveRoot root = new PveRoot(client);
      OptionItem[] storageArray;
      {
         LinkedList<OptionItem> list = new LinkedList<OptionItem>();
         // Example: storages A (known, images), B (known, no images) and C (known, images) give
         // combo items A and C and a storages list of [A, C], so combo index 1 means C.
         for (PveApiStorage storage : root.getStorages().values()) {
            if (storage.isKnownType() && storage.supportsImages()) {
               list.add(new OptionItem(storage.getStorageName()));
               storages.add(storage);
            }
         }
         // With no matching storage both combos stay disabled, which makes loadFormats return at
         // once and validateInput return false.
         if (list.size() > 0) {
            storageCombo.setEnabled(true);
            formatCombo.setEnabled(true);
            storageArray = list.toArray(new OptionItem[list.size()]);
         } else {
            storageArray = new OptionItem[0];
         }
      }
      // A new DefaultComboBoxModel already selects its first item, so selecting index 0 need not
      // fire an item change. loadFormats is called directly so the format list matches the first
      // storage.
      storageCombo.setModel(new DefaultComboBoxModel<OptionItem>(storageArray));
      storageCombo.setSelectedIndex(0);
      loadFormats();
   }
   private void loadFormats() {
      // Disabled means no storage was found, and an index outside the storages list has no storage
      // to read formats from. In either case the format combo keeps its old model.
      if (!storageCombo.isEnabled()) {
         return;
      }
      int index = storageCombo.getSelectedIndex();
      if (index < 0 || index >= storages.size()) {
         return;
      }
      PveApiStorageDiskFormat[] diskFormatArray = storages.get(index).getDiskFormats();
      OptionItem[] formatArray;
      {
         LinkedList<OptionItem> list = new LinkedList<OptionItem>();
         for (PveApiStorageDiskFormat format : diskFormatArray) {
            // Items use the enum constant names in array order, so format combo index i maps to
            // diskFormatArray[i], as saveSelection expects.
            list.add(new OptionItem(format.name()));
         }
         if (list.size() > 0) {
            formatArray = list.toArray(new OptionItem[list.size()]);
         } else {
            formatArray = new OptionItem[0];
         }
      }
      formatCombo.setModel(new DefaultComboBoxModel<OptionItem>(formatArray));
      formatCombo.setSelectedIndex(0);
   }

   public boolean validateInput() {
      try {
         if (namePanel.isVisible()) {
            // The name is trimmed before validation and checked against the current project's
            // locale; a thrown error goes to the catch below.
            PveNameValidator.validateVmName(AppSettings.getCurrentProject().getLocale(), pathField.getFieldValue().trim()); // PveUtils.validateVmName(getCurrentProfile(), name) = built obx.core.bset.pve.PveNameValidator.validateVmName(locale, name) (the Proxmox VM name rule, message in the client's locale)
         }
         // A valid name is not enough: false also comes back when no storage was found.
         return storageCombo.isEnabled();
      } catch (Exception e) {
         // Validation failures surface as an error dialog carrying the exception message, with
         // false as the result.
         frame.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
         return false;
      }

   }

   public void saveSelection() {
      RunDirectDiskLocations oracleLocations;
      // Existing RunDirectDiskLocations user options are reused. Otherwise a new one is created
      // and set on the location config, so the group below always lands in that config.
      UserOptionsBase options = restoreOption.getLocationConfig().getUserOptions();
      if (options instanceof RunDirectDiskLocations) {
         oracleLocations = (RunDirectDiskLocations)options;
      } else {
         oracleLocations = new RunDirectDiskLocations();
         restoreOption.getLocationConfig().setUserOptions(oracleLocations);
      }
      // Multi-source restores pass an empty name here; the other constructor arguments are passed
      // as they stand.
      DiskSpecGroup group = new DiskSpecGroup(-1, false, "", -1, namePanel.isVisible() ? pathField.getFieldValue().trim() : ""); //$NON-NLS-1$ //$NON-NLS-2$
      // Relies on the shared indexes: storage combo index i is storages.get(i), and format combo
      // index j is that storage's getDiskFormats()[j]. With nothing selected the index is -1 and
      // the lookup throws.
      PveApiStorage storage = storages.get(storageCombo.getSelectedIndex());
      group.addDisk(new StorageDiskSpec("", storage.getStorageName(), storage.getDiskFormats()[formatCombo.getSelectedIndex()])); //$NON-NLS-1$
      oracleLocations.addGroup(group);
   }

   /** Set the text color for this panel */
   public void setTextColor(Color color) {
      // A null color is ignored and the current title color stays.
      if (color == null) return;

      titleColor = color;
      titleLabel.setForeground(color);
   }

   private void buildUi() {
      titleLabel = new TitleLabel();
      scrollPane = new ScrollPane();
      contentPanel = new ContentPanel();
      formPanel = new FixedWidthPanel();
      namePanel = new JPanel();
      pathField = new FileNameField(true);
      nameLabel = new TextLabel();
      storagePanel = new JPanel();
      storageLabel = new TextLabel();
      storageInnerPanel = new JPanel();
      storageCombo = new ComboField();
      formatPanel = new JPanel();
      formatLabel = new TextLabel();
      formatInnerPanel = new JPanel();
      formatCombo = new ComboField();
      setOpaque(false);
      setLayout(new BorderLayout());

      // The hard-coded English texts set here are overwritten by refreshText, which initialize
      // calls right after buildUi.
      titleLabel.setForeground(accentColor);
      titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      titleLabel.setText("Alternate Location"); //$NON-NLS-1$
      add(titleLabel, BorderLayout.NORTH);

      // Leaves 49 pixels between the title and the form; the form never scrolls sideways.
      scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
      contentPanel.setLayout(new GridBagLayout());

      formPanel.setLayout(new GridBagLayout());

      namePanel.setOpaque(false);
      namePanel.setLayout(new BorderLayout());
      namePanel.add(pathField, BorderLayout.PAGE_END);

      nameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
      nameLabel.setText("Name"); //$NON-NLS-1$
      namePanel.add(nameLabel, BorderLayout.CENTER);
      {
         // Form rows are name at gridy 0, storage at 1 and format at 2, each anchored to the top
         // left of its cell.
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 0;
         gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
         formPanel.add(namePanel, gridBagConstraints);
      }

      storagePanel.setOpaque(false);
      storagePanel.setLayout(new BorderLayout());

      storageLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
      storageLabel.setText("Storage"); //$NON-NLS-1$
      storagePanel.add(storageLabel, BorderLayout.NORTH);

      storageInnerPanel.setOpaque(false);
      storageInnerPanel.setLayout(new BorderLayout(5, 0));

      storageCombo.setPreferredSize(new Dimension(400, 32));
      // Storage changes reach onStorageChanged through this listener, which reloads the format
      // list.
      storageCombo.addItemListener(new ALClosure(this));
      storageInnerPanel.add(storageCombo, BorderLayout.NORTH);

      storagePanel.add(storageInnerPanel, BorderLayout.SOUTH);
      {
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 1;
         gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
         formPanel.add(storagePanel, gridBagConstraints);
      }

      formatPanel.setOpaque(false);
      formatPanel.setLayout(new BorderLayout());

      formatLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
      formatLabel.setText("Format"); //$NON-NLS-1$
      formatPanel.add(formatLabel, BorderLayout.NORTH);

      formatInnerPanel.setOpaque(false);
      formatInnerPanel.setLayout(new BorderLayout(5, 0));

      formatCombo.setPreferredSize(new Dimension(400, 32));
      formatInnerPanel.add(formatCombo, BorderLayout.NORTH);

      formatPanel.add(formatInnerPanel, BorderLayout.SOUTH);
      {
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 2;
         gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
         formPanel.add(formatPanel, gridBagConstraints);
      }
      {
         // weightx 1 with vertical fill centres formPanel horizontally at its own width inside the
         // content panel.
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 0;
         gridBagConstraints.fill = GridBagConstraints.VERTICAL;
         gridBagConstraints.weightx = 1;
         gridBagConstraints.weighty = 1;
         contentPanel.add(formPanel, gridBagConstraints);
      }
      scrollPane.setViewportView(contentPanel);
      add(scrollPane, BorderLayout.CENTER);
   }
   void onStorageChanged(ItemEvent evt) { // package access: the storage combo's listener ALClosure calls it
      // An item change fires for both the deselected and the selected item, so this may run twice
      // per change; each run rebuilds the format list from the current index.
      loadFormats();
   }
}
