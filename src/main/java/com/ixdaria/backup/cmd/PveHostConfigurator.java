/*
 * Reads a guest's live hostname, network interface, managed hosts entries and service status into
 * the inherited settings, reconciles those settings with the config files on disk, and pushes
 * settings back onto the system. applyConfig drives the file side: it refreshes settings from the
 * system, loads the main config or its fallback copy, then a pending config, and calls writeFiles
 * to save the result. syncConfig drives the system side. It changes only the parts whose flag is
 * set and whose value differs from the live state, and it reports whether a hostname change still
 * needs a reboot. Both paths share the inherited settings object and the DebianManager passed in.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.DebianManager;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network.NetworkInterface;
import com.ixdaria.obx.core.bset.pve.config.PveConfig;
import com.ixdaria.obx.core.bset.pve.config.field.NetInterfaceField;

import java.io.FileNotFoundException;
import java.util.List;

public class PveHostConfigurator extends PveConfig
{
   /***************************************************
    * System
    ***************************************************/

   protected void readCurrentConfig(DebianManager manager, GuestVmSettings config)
   {
      // vmUid holds the hostname, and syncConfig later compares it with this same
      // storageUtils.getHostname call.
      config.vmUid.setValue(manager.storageUtils.getHostname());
      NetworkInterface networkInterface = manager.getNetworkInterface(false);
      // A live mode other than the three handled here leaves vmNet unchanged.
      if (NetworkInterface.Mode.Disable == networkInterface.getMode())
      {
         config.vmNet.setValue(NetInterfaceField.Mode.Disable, "", "", "", "");
      }
      else if (NetworkInterface.Mode.Auto == networkInterface.getMode())
      {
         config.vmNet.setValue(NetInterfaceField.Mode.Auto, "", "", "", "");
      }
      else if (NetworkInterface.Mode.Manual == networkInterface.getMode())
      {
         String strDNS = "";
         for (String dns : networkInterface.getDns())
         {
            if ("".equals(strDNS))
            {
               strDNS = dns;
            }
            else
            {
               strDNS += "," + dns;
            }
         }
         config.vmNet.setValue(NetInterfaceField.Mode.Manual, networkInterface.getNetmask(), networkInterface.getGateway(), networkInterface.getAddress(), strDNS);
      }
      // The list is cleared first so the entries read below replace, rather than add to, whatever
      // vmCshostsList held.
      config.vmCshostsList.setValue((List<String>) null);
      // getCustomizeHosts -> built HostnameUtils.readHosts (the managed hosts entries)
      for (String customizeHostname : manager.storageUtils.readHosts())
      {
         config.vmCshostsList.addValue(customizeHostname);
      }
      // vmSshEnable mirrors the status of partitionUtils, the same service that syncConfig enables
      // or disables.
      config.vmSshEnable.setValue(manager.partitionUtils.getStatus().isActive()); // isEnabled -> built ServiceStatus.isActive
   }

   public void updateFromSystem(DebianManager manager)
   {
      // Fills the inherited settings field, which is the object writeFiles saves and
      // applyWithFlags pushes to the system.
      readCurrentConfig(manager, settings);
   }

   /***************************************************
    * Apply
    ***************************************************/

   public void applyConfig(DebianManager manager, boolean forceReboot)
   {
      // Any throwable from the steps below goes out unchanged through rethrow, so checked errors
      // such as FileNotFoundException escape without a throws clause.
      try
      {
         // Live values enter settings before any file is loaded.
         updateFromSystem(manager);
         boolean existsDev14 = false;
         Throwable dev14Error = null;
         try
         {
            // A false return, meaning no main config, is turned into a FileNotFoundException so
            // that it takes the same fallback path as a load failure.
            existsDev14 = loadFile(manager.fileStructure.configFile);
            if (!existsDev14) dev14Error = new FileNotFoundException(manager.fileStructure.configFile.getPath());
         }
         catch(Throwable t)
         {
            dev14Error = t;
         }
         if (dev14Error != null)
         {
            try
            {
               // The fallback copy is tried only when the main file is missing or failed to load,
               // and its success clears the error.
               loadFile(manager.fileStructure.fallbackConfigFile);
               dev14Error = null;
            }
            catch(Throwable t)
            {
               // If the fallback also fails, a missing main file is reported with the fallback's
               // error, while a real failure of the main file keeps its own error.
               if (dev14Error instanceof FileNotFoundException) dev14Error = t;
            }
         }
         // The pending config is loaded last, and when it exists any errors from the other two
         // files are ignored.
         boolean existsRemoteDev14 = loadFile(manager.fileStructure.pendingConfigFile);
         if (existsRemoteDev14)
         {
            // With forceReboot set, nothing is written and the pending file stays in place for a
            // later call.
            if (forceReboot) return;
            // Both the main config and its fallback copy are rewritten. The pending file then
            // moves to appliedConfigFile, and any earlier applied file is deleted first so the
            // rename has a free target.
            writeFiles(manager, true, true);
            if (FileUtil.exists(manager.fileStructure.appliedConfigFile)) FileUtil.delete(manager.fileStructure.appliedConfigFile);
            FileUtil.renameTo(manager.fileStructure.pendingConfigFile, manager.fileStructure.appliedConfigFile);
         }
         else if (dev14Error != null)
         {
            // This is reached only when neither the main file nor the fallback loaded and no
            // pending file exists.
            throw dev14Error;
         }
         else
         {
            if (forceReboot) return;
            // Only the file that was not the source gets written. If the main config loaded, the
            // fallback copy is refreshed, and if only the fallback loaded, the main config is
            // recreated from it.
            writeFiles(manager, !existsDev14, existsDev14);
         }
      }
      catch(Throwable thrown)
      {
         throw rethrow(thrown);
      }
   }

   /***************************************************
    * Save
    ***************************************************/

   public void writeFiles(DebianManager manager, boolean writeMainConfig, boolean writeSwitchGroup)
   {
      // vmCfgRefresh is a one-shot request. It is read and then cleared before saving, and when
      // set it forces both files to be rewritten whatever the flags say.
      boolean forceRefreshMinSize = settings.vmCfgRefresh.isDefined() && settings.vmCfgRefresh.getBoolean();
      settings.vmCfgRefresh.setBoolean(false);
      boolean enablePlainFmt = settings.vmCfgPlainFmt.isDefined() && settings.vmCfgPlainFmt.getBoolean();
      // This method never asks for minimum-size output.
      boolean enableMinSize = false;
      if (writeSwitchGroup || forceRefreshMinSize)
      {
         // Each target file is deleted before saveFile writes it.
         if (FileUtil.exists(manager.fileStructure.fallbackConfigFile)) FileUtil.delete(manager.fileStructure.fallbackConfigFile);
         saveFile(manager.fileStructure.fallbackConfigFile, enablePlainFmt, enableMinSize);
      }
      if (writeMainConfig || forceRefreshMinSize)
      {
         if (FileUtil.exists(manager.fileStructure.configFile)) FileUtil.delete(manager.fileStructure.configFile);
         saveFile(manager.fileStructure.configFile, enablePlainFmt, enableMinSize);
      }
   }

   /**
    * Pushes the inherited settings onto the system; syncConfig explains the return value.
    */
   public boolean applyWithFlags(DebianManager manager, boolean setHostname, boolean setNetwork, boolean setSshEnable, boolean forceReboot) throws Exception
   {
      return syncConfig(manager, settings, setHostname, setNetwork, setSshEnable, forceReboot);
   }

   /***************************************************
    * Sync
    ***************************************************/

   protected boolean syncConfig(DebianManager manager, GuestVmSettings settings, boolean setHostname, boolean setNetwork, boolean setSshEnable, boolean forceReboot) throws Exception
   {
      // Only the hostname step sets this, so network and service changes never ask for a reboot.
      boolean rebootNeed = false;
      if (setHostname)
      {
         boolean hostnameChange = false;
         if (settings.vmUid.isDefined())
         {
            String hostname = settings.vmUid.getValue();
            // An empty hostname causes no change by itself, but a differing hosts list below still
            // triggers updateHostname, and that call then receives this empty value.
            if (hostname == null || "".equals(hostname))
            {
               manager.logHandler.logLine(this, "Configurator", 1, "Skipped to update hostname (EMPTY)");
            }
            else
            {
               String current = manager.storageUtils.getHostname();
               if (current == null || "".equals(current))
               {
                  manager.logHandler.logLine(this, "Configurator", 1, "Skipped to update hostname (Cannot get hostname from system)");
               }
               else if (!current.equals(hostname))
               {
                  hostnameChange = true;
               }
            }
         }
         else
         {
            manager.logHandler.logLine(this, "Configurator", 1, "Skipped to update hostname (Not defined)");
         }
         if (settings.vmCshostsList.isDefined())
         {
            List<String> customizeHostsSystem = manager.storageUtils.readHosts();
            List<String> customizeHostsCached = settings.vmCshostsList.getValue();
            // Lists of different sizes count as changed. Otherwise entries are compared in order,
            // and only the cached side is trimmed. So system ["a", "b"] and cached ["a", " b "]
            // are equal, while cached ["b", "a"] differs.
            if (customizeHostsSystem.size() != customizeHostsCached.size())
            {
               hostnameChange = true;
            }
            if (!hostnameChange)
            {
               for (int i = 0; i < customizeHostsSystem.size(); i++)
               {
                  if (!(customizeHostsSystem.get(i)).equals(customizeHostsCached.get(i).trim()))
                  {
                     hostnameChange = true;
                     break;
                  }
               }
            }
         }
         else
         {
            manager.logHandler.logLine(this, "Configurator", 1, "Skipped to update customize hosts (Not defined)");
         }
         if (hostnameChange)
         {
            // When vmUid is undefined, the live hostname is passed back so that only the hosts
            // entries change. customizeHosts stays null when the list is undefined.
            String hostname = null;
            if (settings.vmUid.isDefined())
            {
               hostname = settings.vmUid.getValue();
            }
            else
            {
               hostname = manager.storageUtils.getHostname();
            }
            List<String> customizeHosts = null;
            if (settings.vmCshostsList.isDefined())
            {
               customizeHosts = settings.vmCshostsList.getValue();
            }
            manager.storageUtils.updateHostname(hostname, customizeHosts); // setHostname -> built HostnameUtils.updateHostname
            rebootNeed = true;
         }
      }
      if (setNetwork)
      {
         // The live interface is read again here, and each mode calls the network utility only
         // when the live mode differs; for Manual the values are compared as well.
         NetworkInterface network = manager.getNetworkInterface(false);
         if (NetInterfaceField.Mode.Disable == settings.vmNet.getMode())
         {
            if (NetworkInterface.Mode.Disable != network.getMode())
            {
               manager.networkUtils.disableInterface(network); // setDisable/setAuto/setManual -> NetworkConfigurator disableInterface/enableAutoInterface/enableManualInterface
            }
         }
         else if (NetInterfaceField.Mode.Auto == settings.vmNet.getMode())
         {
            if (NetworkInterface.Mode.Auto != network.getMode())
            {
               manager.networkUtils.enableAutoInterface(network);
            }
         }
         else if (NetInterfaceField.Mode.Manual == settings.vmNet.getMode())
         {
            // The fields are checked in the order mode, netmask, gateway, address, DNS, and the
            // first difference stops the checks.
            boolean isChange = false;
            if (NetworkInterface.Mode.Manual != network.getMode())
            {
               isChange = true;
            }
            else if (!settings.vmNet.getNetmask().equals(network.getNetmask()))
            {
               isChange = true;
            }
            else if (!settings.vmNet.getGateway().equals(network.getGateway()))
            {
               isChange = true;
            }
            else if (!settings.vmNet.getAddress().equals(network.getAddress()))
            {
               isChange = true;
            }
            else
            {
               // This is the same comma join as in readCurrentConfig, so an unchanged DNS list
               // compares equal to vmNet.getDns().
               String strDNS = "";
               for (String dns : network.getDns())
               {
                  if ("".equals(strDNS))
                  {
                     strDNS = dns;
                  }
                  else
                  {
                     strDNS += "," + dns;
                  }
               }
               if (!settings.vmNet.getDns().equals(strDNS))
               {
                  isChange = true;
               }
            }
            if (isChange)
            {
               // partitionUtils is disabled before the manual address is applied. The service step
               // below reads the live status afterwards, so with setSshEnable and vmSshEnable both
               // true it is enabled again.
               manager.partitionUtils.disable();
               manager.networkUtils.enableManualInterface(network, settings.vmNet.getAddress(), settings.vmNet.getNetmask(), settings.vmNet.getGateway(), settings.vmNet.getDns());
            }
         }
      }
      // The service is touched only when the wanted state differs from the live one, so repeated
      // calls make no extra enable or disable calls.
      if ((setSshEnable) && (settings.vmSshEnable.getBoolean() != manager.partitionUtils.getStatus().isActive()))
      {
         if (settings.vmSshEnable.getBoolean())
         {
            manager.partitionUtils.enable();
         }
         else
         {
            manager.partitionUtils.disable();
         }
      }
      // With forceReboot, the reboot happens here and false is returned; otherwise true tells the
      // caller a reboot is still owed.
      if (rebootNeed && forceReboot)
      {
         manager.reboot();
         rebootNeed = false;
      }
      return rebootNeed;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // The cast to the type parameter is unchecked and erased, and at the call site T is inferred
      // as an unchecked type, so the original throwable is thrown as it is. The RuntimeException
      // return type only lets callers write "throw rethrow(t)" so the compiler sees that the path
      // ends.
      throw (T) thrown;
   }
}
