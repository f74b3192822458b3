/*
 * Gives backup tasks access to a PVE host through a command client at a remote address, while PVE
 * API and SSH handles are built straight from the host settings. Each accessor that needs the
 * remote side calls connect first, which enables test mode once and records that in connected.
 * reset undoes this and always disconnects. processEntry opens a device through the same path,
 * loads its file system allocation into the given map and closes the device.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.VirtualDiskDataMap3;
import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.io.RandomAccessOutput;
import com.ixdaria.afc.ntfsmft.MftEntryListener;
import com.ixdaria.afc.ntfsmft.NtfsMftLibNative;
import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiManager;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveAssistantToolsSettings;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class PveRemoteApp implements BackupTaskContext
{
   private final VmHostSettings config; // PveHostSettings (in no file) -> VmHostSettings: the PVE host group BackupTaskContext.getConfig returns
   private final File baseDir;
   private final boolean useCache;
   private final CommandClient client;
   /**
    * This is true between a successful enableTestMode and a successful disableTestMode; connect
    * and reset are its only writers.
    */
   private boolean connected = false;

   protected PveRemoteApp(ControlManagerBase context, PveAssistantToolsSettings settings, File baseDir, boolean useCache)
   {
      this.config = settings.fileSettings; // the VmHostSettings group of the assistant settings, as PveLocalManager
      this.baseDir = baseDir;
      this.useCache = useCache;
      // remoteVmIp and remoteVmPort address the command client.
      this.client = new CommandClient(context, settings.remoteVmIp.getValue(), settings.remoteVmPort.getValue(), getManagerName());
   }

   protected String getManagerName()
   {
      return "PveRemoteAppManager";
   }

   @Override
   public void reset()
   {
      // Test mode is turned off only if connect turned it on. A failure is printed and connected
      // stays true, yet disconnect still runs.
      if (connected)
      {
         try
         {
            client.disableTestMode();
            connected = false;
         }
         catch(Throwable t)
         {
            t.printStackTrace();
         }
      }
      client.disconnect();
   }

   private void connect()
   {
      try
      {
         // Once connected, calls return at once, so each accessor can call this freely.
         if (connected) return;
         try
         {
            client.enableTestMode();
            connected = true;
         }
         catch(Throwable t)
         {
            // The failure is wrapped with its cause and rethrown unchecked by rethrow.
            throw new Exception("Cannot access remote client", t);
         }
      }
      catch(Throwable t)
      {
         throw rethrow(t);
      }
   }

   @Override
   public VmHostSettings getConfig()
   {
      return config;
   }

   @Override
   public PveApiClient getApiHandle(Callback2 callback2)
   {
      connect();
      return new PveApiManager(callback2, config.host.getValue(), config.port.getValue(), config.credentials.getUserName(), config.credentials.getPassword(), useCache);
   }

   @Override
   public SshManager getEntry(Callback2 callback2)
   {
      connect();
      // SSH files are kept in a "_ssh" folder under baseDir.
      return new SshManager(callback2, new File(baseDir, "_ssh"), config.host.getValue(), config.sshPort.getValue(), config.credentials.getUserName(), config.credentials.getPassword(), useCache);
   }

   @Override
   public CommandOutput getResultSet()
   {
      connect();
      return client.listBlockDevices();
   }

   @Override
   public RandomAccessInput openInputStream(String device)
   {
      connect();
      FileClient fc = client.openRemoteFile(device, "r");
      return new RemoteFileInputStream(fc, device);
   }

   @Override
   public RandomAccessOutput openOutputStream(String device)
   {
      connect();
      // "rw" opens the device for writing, while openInputStream uses "r".
      FileClient fc = client.openRemoteFile(device, "rw");
      return new RemoteFileOutputStream(fc, device);
   }

   @Override
   public int getCount()
   {
      // Returns the configured VM id.
      return config.vmId.getValue();
   }

   @Override
   public List<String> getNames()
   {
      List<String> list = new LinkedList<>();
      // A single placeholder line stands in for system info.
      list.add("[" + getManagerName() + ".SystemInfo] Not Support");
      return list;
   }

   @Override
   public void processEntry(Callback2 callback, VirtualDiskDataMap3 alloc, String fileName, boolean doDetectAlloc, boolean doDetectFlag, int wrapType) throws Exception
   {
      // The cast relies on openInputStream returning a RemoteFileInputStream.
      RemoteFileInputStream remoteDevice = (RemoteFileInputStream) openInputStream(fileName); // the stream openInputStream builds: its size and close
      try
      {
         NtfsMftLibNative app = new NtfsMftLibNative();
         long size = remoteDevice.getFileSize();
         if (callback != null)
         {
            callback.onEvent(this, getManagerName(), 0, "(LFSDA) RawDeviceSize = '" + size + " (" + ByteUtil.formatSize(size) + ")'");
         }
         // The load starts at offset 0 with a listener that overrides nothing. A false result ends
         // in an exception before the success event is sent.
         if (!app.loadFileSystemDataAllocation(0L, doDetectAlloc, doDetectFlag, alloc, new MftEntryListener()
         {
         }, wrapType))
         {
            throw new Exception("No supported file system data allocation info is loaded");
         }
         if (callback != null)
         {
            callback.onEvent(this, getManagerName(), 0, "(LFSDA) Load file system data allocation info... Success!");
         }
         // This runs only after a successful load.
         alloc.clearBlockFromPartitionAllocationMap();
      }
      finally
      {
         // The device is closed on every path, including a failed load.
         remoteDevice.close();
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      throw (T) thrown;
   }
}
