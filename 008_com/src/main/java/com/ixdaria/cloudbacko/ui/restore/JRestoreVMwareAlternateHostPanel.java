/*
 * Swing panel where the user picks an alternate VMware host as the restore destination and turns
 * those settings into a live, checked vSphere connection. The constructor requires a restore
 * option whose location is a VMwareRestoreLocation, then builds a title and a scroll pane around
 * an embedded VMware settings form. loadOption passes the backup set into that form.
 * getVSphereHost reads the form, checks the version, vMotion support, host type, direct-restore
 * ability and the backup mode of the selected VMs, then records the host details in the restore
 * location. validateVmHost runs the same host checks for a settings object without keeping the
 * connection.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VSphereHost;
import com.ixdaria.afc.vmware.HostCheckResult;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetVMwarePanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JRestoreVMwareAlternateHostPanel extends JPanel implements RestorePanel {
   protected MessageDisplay messageDisplay = null;
   protected RestoreOption restoreOption = null;
   protected JVMwarePanel vmwarePanel;
   private JSectionTitleLabel titleLabel;
   private JIxdariaScrollablePanel scrollablePanel;
   private JIxdariaScrollPane scrollPane;

   public JRestoreVMwareAlternateHostPanel(MessageDisplay messageDisplay, RestoreOption restoreOption) {
      this.messageDisplay = messageDisplay;
      this.restoreOption = restoreOption;

      // The fields are assigned before this check, but getVSphereHost later casts the location
      // without checking, so both rules must hold here.
      if (restoreOption == null)
         throw new RuntimeException("[JRestoreVMwareAlternateHostPanel] RestoreOption cannot be null.");

      if (!(restoreOption.getRestoreLocation() instanceof VMwareRestoreLocation))
         throw new IllegalArgumentException("[JRestoreVMwareAlternateHostPanel] RestoreLocation.VMware is required for VMware.");

      init();
   }

   private void init() {
      // Failures are only printed, so the constructor returns even if the components were not
      // fully built.
      try {
         initComponents();
         initVMwarePanel();
         // Must run after initVMwarePanel because it sets the labels on vmwarePanel.
         updateText();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void initVMwarePanel() {
      scrollPane.getViewport().setBackground(Color.white);

      vmwarePanel = new JVMwarePanel();

      scrollablePanel.add(vmwarePanel, new GridBagConstraints());
   }

   public void updateText() {
      titleLabel.setText(Messages.messages.getMessage("ALTERNATE_LOCATION"));

      vmwarePanel.applyLabelTexts();
   }

   public void loadOption() {
      vmwarePanel.setBackupSet(restoreOption.getBackupSet());
   }

   /**
    * Returns an open host that the caller must close, or null after the error has been shown
    * through messageDisplay.
    */
   public VSphereHost getVSphereHost() {
      VSphereHost host = null;
      try {
         VMwareSettings settings = vmwarePanel.buildSettings();
         String hostName = settings.getHost();
         String port = settings.getPort();
         String sshPort = settings.getSSHPort();
         String username = settings.getUsername();
         String password = settings.getPassword();
         String version = settings.getVersion();
         if (!VMHost.isValidVersion(version)) {
            throw new RuntimeException("[JRestoreVMwareAlternateHostPanel.getVMwareVSphereHost] Invalid version");
         }
         VMwareRestoreLocation location = (VMwareRestoreLocation)restoreOption.getRestoreLocation();
         // The vMotion version check applies only when run-direct and vMotion are both set on the
         // location.
         if (!location.isRunDirect() || !location.isVMotion()) {
            // do nothing
         } else if (!VMHost.isVMotionSupported(version)) {
            throw new Exception(CoreMessages.messages.getMessage("VMWARE_VMOTION_IS_NOT_SUPPORT_ON_THIS_HOST"));
         }
         VMHost vmHost = VMHost.createHost(hostName, username, password, port, sshPort,
                 VMHost.Type.getInstance(version), null);
         // The catch below closes only `host`, which is still null here, so a host of the wrong
         // type is closed before throwing.
         if (!(vmHost instanceof VSphereHost)) {
            try {
               vmHost.close();
            } catch (Throwable e) {
            }
            throw new RuntimeException("[JRestoreVMwareAlternateHostPanel.getVMwareVSphereHost] Invalid host type");
         }
         host = (VSphereHost)vmHost;
         checkHost(host, location.isRunDirect());

         boolean isVddk = false;
         boolean isNonVddk = false;
         // Selected files with any other ext type set neither flag.
         for (RestoreFile file: restoreOption.getRestoreSource().getSelectedSrc()) {
            if (IConstants.Type.VddkVm.toString().equals(file.getExtType())) {
               isVddk = true;
            } else if (IConstants.Type.Vm.toString().equals(file.getExtType())) {
               isNonVddk = true;
            }
         }

         // With run-direct, a single non-VDDK VM fails the whole restore. Without it, the host is
         // prepared only if some VM uses VDDK.
         if (location.isRunDirect()) {
            if (isNonVddk) {
               throw new Exception(ObcRes.messages.getMessage("RUN_DIRECT_ONLY_SUPPORT_VDDK_BACKUP_MODE"));
            }
         } else if (isVddk) {
            host.prepareVddkRestore();
         }
         // The location is updated only after every check has passed.
         location.setHostInfo(hostName, port, sshPort, username, password, version);
      } catch (Exception e) {
         messageDisplay.showMessage(0, e.getMessage());
         // Closes any host opened so far so that a failed check leaves no open connection.
         try {
            if (host != null) {
               host.close();
            }
         } catch (Exception e1) {
         }
         host = null;
      }

      return host;
   }

   public void setColor(Color color) {
      if (color == null)
         return;

      titleLabel.setForeground(color);
      vmwarePanel.setSectionColor(color);
   }

   /**
    * Throws instead of showing a message. The finally block closes the host even on success, so
    * the call only validates.
    */
   public static void validateVmHost(AbstractApplicationSettings settings, boolean isDirect) throws Exception {
      if (settings instanceof VMwareSettings) {
         VMwareSettings vmware = (VMwareSettings) settings;
         VMHost host = VMHost.createHost(vmware.getHost(), vmware.getUsername(), vmware.getPassword(), vmware.getPort(), vmware.getSSHPort(),
                 VMHost.Type.getInstance(vmware.getVersion()), null);
         try {
            if (!(host instanceof VSphereHost)) {
               throw new RuntimeException("[JRestoreVMwareAlternateHostPanel.validateVmHost] Invalid host type");
            }
            checkHost((VSphereHost) host, isDirect);
         } finally {
            host.close();
         }
      } else {
         throw new RuntimeException("[JRestoreVMwareAlternateHostPanel.validateVmHost] Invalid settings type");
      }
   }

   /**
    * Does nothing unless direct restore is requested; otherwise it adds the host's reason for
    * failing to the error message.
    */
   private static void checkHost(VSphereHost host, boolean isDirect) throws Exception {
      if (!isDirect) {
         return;
      }
      HostCheckResult canRunDirectRestore = host.getDirectRestoreCheck();
      if (!canRunDirectRestore.isValid()) {
         throw new Exception(Messages.messages.getMessage("VMWARE_INVALID_HOST_TO_RESTORE") + " (" + canRunDirectRestore.getReason() + " )");
      }
   }

   private void initComponents() {
      this.titleLabel = new JSectionTitleLabel();
      this.scrollPane = new JIxdariaScrollPane();
      this.scrollablePanel = new JIxdariaScrollablePanel();

      setOpaque(false);
      setLayout(new BorderLayout());

      this.titleLabel.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
      this.titleLabel.setHorizontalAlignment(0);
      // Placeholder until updateText sets the localized title.
      this.titleLabel.setText("Alternate Location");
      add(this.titleLabel, "North");

      this.scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
      this.scrollPane.setHorizontalScrollBarPolicy(31);

      this.scrollablePanel.setLayout(new GridBagLayout());
      this.scrollPane.setViewportView(this.scrollablePanel);

      add(this.scrollPane, "Center");
   }

   /**
    * Reuses the backup-set VMware form for restore. It offers only product types that support
    * restore and treats the form as a new backup set.
    */
   class JVMwarePanel extends JBSetVMwarePanel {
      JVMwarePanel() {
      }

      @Override
      protected boolean isProductAvailable(VMHost.Type productType, boolean isReadOnly) {
         // Always asks the parent with isReadOnly false, whatever the caller passed.
         return super.isProductAvailable(productType, false) && VMHost.isRestoreSupported(productType);
      }

      @Override
      protected boolean isNewBackupSet() {
         return true;
      }
   }
}
