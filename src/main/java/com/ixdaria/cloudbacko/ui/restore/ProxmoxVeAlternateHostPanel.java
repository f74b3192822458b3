package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.BackupTaskContext;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.OracleRestoreDefaults;
import com.ixdaria.backup.cmd.PveUtils;
import com.ixdaria.backup.cmd.ScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/** Proxmox VE alternate host panel */
public class ProxmoxVeAlternateHostPanel extends JPanel implements BackupSetAware {
   /** The main controller */
   protected HasMainController frame;
   /** The Restore Option */
   protected RestoreOption restoreOption;
   /** The location panel */
   protected ProxmoxVeAlternateHostListPanel locationPanel;

// =====================================================================================================================
//                                         UI Variable Declarations
// =====================================================================================================================
   private TitleLabel titleLabel;

   private ContentPanel tabContent;

   private ScrollPane scrollPane;

   /**
    * @param frame The main controller
    * @param restoreOption The restore option
    */
   public ProxmoxVeAlternateHostPanel(HasMainController frame, RestoreOption restoreOption) {
      this.frame = frame;
      this.restoreOption = restoreOption;
      if (restoreOption == null) {
         throw new RuntimeException("[JRestoreProxmoxVEAlternateHostPanel] RestoreOption cannot be null.");
      }
      if (!(restoreOption.getLocationConfig() instanceof OracleRestoreDefaults)) {
         throw new IllegalArgumentException("[JRestoreProxmoxVEAlternateHostPanel] RestoreLocation.ProxmoxVE is required for Proxmox.");
      }
      initialize();
   }
   private void initialize() {
      // Build failures are only printed. The panel may then be left partly built, and later calls
      // may hit null fields.
      try {
         buildUi();
         addHostPanel();
         refreshText();
      } catch (Exception e1) {
         e1.printStackTrace();
      }
   }

   private void addHostPanel() {
      scrollPane.getViewport().setBackground(Color.WHITE);
      locationPanel = new ProxmoxVeAlternateHostListPanel(this);
      tabContent.add(locationPanel, new GridBagConstraints());
   }

   /** Set all strings to match currently selected language */
   public void refreshText() {
      titleLabel.setText(Messages.bundle.getMessage("ALTERNATE_LOCATION"));
      locationPanel.refreshLabels();
   }

   /**
    * Load the information
    * 
    * @throws Exception Thrown when fail to load content
    */
   public void loadOption() throws Exception {
      locationPanel.loadBackupSet(restoreOption.getBackupSet());
   }

   /**
    * Opens a connection using the settings from the host list panel and checks it by fetching the
    * version. The task context is always closed.
    */
   public PveApiClient connectToHost() {
      PveApiClient client = null;
      try {
         ControlManagerBase ctrlMgr = PveUtils.createDisabledContext(); // createControlManager -> createDisabledContext (the never-cancelled context, as ProxmoxTreePanel)
         BackupTaskContext btc = PveUtils.createManagerFromSettings(ctrlMgr, locationPanel.getSettings(), new File(restoreOption.getBackupSet().getWorkingDir())); // createTaskContext -> createManagerFromSettings (same settings -> task context); working dir = the set's, as ProxmoxVeBackupManager

         try {
            // If getVersion fails, the client that was already created is closed and null is
            // returned.
            btc.getEntry(ctrlMgr).disconnect(); // getConnection(..).open() -> getEntry: the task's SSH connection to the host (SshManager opens it when made; closed again, the API client below is the one kept)
            client = btc.getApiHandle(ctrlMgr); // createClient -> getApiHandle (the API client of the task context)
            // Retrieve the hypervisor version
            new PveRoot(client).getVersion();
         } finally {
            btc.reset(); // close -> reset (drops test mode and disconnects, PveRemoteApp)
         }
         // On success the open client is returned, and the caller owns it and must close it.
         return client;
      } catch (Exception e) {
         // The failure is shown to the user as an error dialog instead of being thrown.
         frame.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
         try {
            if (client != null) {
               client.close();
            }
         } catch (Exception e1) {
         }
         return null;
      }
   }

   /**
    * The temporary directory of the Office 365 / Workspace merge or raw route (the wizard's temp
    * directory step): the one chosen for this restore, else the backup set's default restore
    * working directory (007 JRestoreTempDirPanel.getTempDirectory / onLocationTypeChanged).
    */
   public String getTempDir() {
      String dir = restoreOption.getTempDirectory();
      if (dir == null || dir.trim().isEmpty()) {
         dir = restoreOption.getBackupSet().getDefaultRestoreWorkingDir();
      }
      return dir;
   }

   /** Set the text color for this panel */
   public void setTextColor(Color color) {
      if (color == null) return;

      titleLabel.setForeground(color);
      locationPanel.setTitleColor(color);
   }

   private void buildUi() {
      titleLabel = new TitleLabel();
      scrollPane = new ScrollPane();
      tabContent = new ContentPanel();
      setOpaque(false);
      setLayout(new BorderLayout());

      titleLabel.setForeground(accentColor);
      titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      titleLabel.setText("Alternate Location"); //$NON-NLS-1$
      add(titleLabel, BorderLayout.NORTH);

      scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      tabContent.setLayout(new GridBagLayout());
      scrollPane.setViewportView(tabContent);
      add(scrollPane, BorderLayout.CENTER);
   }

}
