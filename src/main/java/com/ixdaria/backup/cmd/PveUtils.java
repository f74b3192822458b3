/*
 * Static helpers for PVE tasks. They pick the file-based storage with the most free space as a
 * temp location, build short prefixed ids and temp paths, make a context that never reports
 * destroyed or done, and build the local or remote task context from the assistant settings.
 * resolveTempDir relies on selectStorage, which relies on isUsableStorage, and the id builders
 * rely on truncateMiddle.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveAssistantToolsSettings;
import com.ixdaria.obx.core.bset.pve.PveCommonUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class PveUtils extends PveCommonUtils
{
   /***************************************************
    * Storage
    ***************************************************/

   private static boolean isUsableStorage(PveApiStorage storage, boolean isImage)
   {
      // A storage qualifies only if it is file based and has a non-empty path, and for images only
      // if it also supports images.
      if ((storage == null) || (!storage.isFileBased())) return false;
      String path = storage.getPath();
      if ((path == null) || "".equals(path)) return false;
      if (isImage)
      {
         return storage.supportsImages();
      }
      return true;
   }

   public static PveApiStorage selectStorage(PveApiStorage required, Map<String, PveApiStorage> storageMap, String requiredName, boolean isImage)
   {
      PveApiStorage optimal = null;
      Iterator<PveApiStorage> i = storageMap.values().iterator();
      while (i.hasNext())
      {
         PveApiStorage storage = i.next();
         // The storage named requiredName is skipped, compared ignoring case, and a null name
         // skips nothing.
         if ((requiredName != null) && (storage.getStorageName().equalsIgnoreCase(requiredName)))
         {
            continue; /* ignored */
         }
         if (!isUsableStorage(storage, isImage)) continue;
         // The strict comparison keeps the first of equal candidates in iteration order, and null
         // is returned when nothing qualifies.
         if ((optimal == null) || (storage.getAvailable() > optimal.getAvailable()))
         {
            optimal = storage;
         }
      }
      return optimal;
   }

   public static String resolveTempDir(PveApiStorage required, Map<String, PveApiStorage> storages, String requiredName, String defaultPath, ControlManagerBase context, Object module, String jobId, String title)
   {
      // Image-capable storage is preferred, then any file-based storage, then a local folder.
      PveApiStorage optimal = selectStorage(required, storages, requiredName, true);
      if (optimal != null)
      {
         if (context != null)
         {
            context.logLine(module, jobId, 0, title + " @ Using images file based storage '" + optimal.getStorageName() + "' as temp. FreeSize='" + optimal.getAvailable() + "', TotalSize='" + optimal.getTotal() + "'");
         }
         return optimal.getPath();
      }
      optimal = selectStorage(required, storages, requiredName, false);
      if (optimal != null)
      {
         if (context != null)
         {
            context.logLine(module, jobId, 0, title + " @ Using any file based storage '" + optimal.getStorageName() + "' as temp. FreeSize='" + optimal.getAvailable() + "', TotalSize='" + optimal.getTotal() + "'");
         }
         return optimal.getPath();
      }

      // Falls back to defaultPath under /var/tmp, or under /tmp when /var/tmp is missing, and
      // creates that folder if needed.
      File rootTempPath = new File("/var/tmp");
      if (!FileUtil.exists(rootTempPath))
      {
         rootTempPath = new File("/tmp");
      }
      File tempPath = new File(rootTempPath, defaultPath);
      if (!FileUtil.exists(tempPath))
      {
         FileUtil.mkdirs(tempPath);
      }
      if (context != null)
      {
         context.logLine(module, jobId, 0, title + " @ Using temp path '" + tempPath.getPath() + "' as temp");
      }
      return tempPath.getPath();
   }

   /***************************************************
    * Process
    ***************************************************/

   public static String truncateMiddle(String value, int headMax, int endMax)
   {
      // Keeps at most endMax characters: the first headMax plus the last endMax - headMax. For
      // "abcdefgh" with 1 and 3 this gives "a" + "gh" = "agh", and with headMax 0 it gives "fgh".
      // Values no longer than endMax come back unchanged.
      if (value.length() <= endMax) return value;
      if (headMax <= 0) return value.substring(value.length() - endMax);
      return value.substring(0, headMax) + value.substring(value.length() - (endMax - headMax));
   }

   public static String getPrefix()
   {
      return "obm";
   }

   private static String getDefaultPrefix()
   {
      return "obm";
   }

   public static String buildTempId()
   {
      String tmp = getDefaultPrefix();
      String key = "pve";
      // "obm" has 3 characters, so truncateMiddle(tmp, 1, 3) leaves it whole.
      String id = truncateMiddle(tmp, 1, 3);
      try
      {
         // "pve" is not a number, so parseLong throws and the catch appends "pve" itself, which
         // gives "obmpve".
         id += truncateMiddle(Long.toHexString(Long.parseLong(key)), 0, 8);
      }
      catch(Throwable ignored)
      {
         id += truncateMiddle(key, 0, 8);
      }
      return id;
   }

   public static String buildIdFromValue(String value)
   {
      String tmp = getDefaultPrefix();
      String id = truncateMiddle(tmp, 1, 3);
      try
      {
         // Numeric values are appended in hex, keeping the last 12 digits: "255" gives "obmff",
         // and "-1" becomes sixteen f's cut to twelve. Other values keep their last 12 characters.
         id += truncateMiddle(Long.toHexString(Long.parseLong(value)), 0, 12);
      }
      catch(Throwable ignored)
      {
         id += truncateMiddle(value, 0, 12);
      }
      return id;
   }

   public static String buildTempPath(int vmid, String prefix)
   {
      String name = truncateMiddle(getDefaultPrefix(), 1, 3);
      // For vmid 100 and prefix "disk" this gives "/tmp/obm100_disk".
      return "/tmp/" + name + vmid + "_" + prefix;
   }

   /***************************************************
    * Factory
    ***************************************************/

   public static ControlManagerBase createDisabledContext()
   {
      // Both overrides return false, so code that polls this context never sees it destroyed or
      // done.
      ControlManagerBase context = new ControlManagerBase(0L)
      {
         @Override
         public boolean isDestroyed()
         {
            return false;
         }

         @Override
         public boolean isDone()
         {
            return false;
         }
      };
      return context;
   }

   public static boolean hasAssistantConfig(File appDataFolder)
   {
      // The assistant config counts as present when "proxmoxAVM.ini" exists in the folder.
      return FileUtil.exists(new File(appDataFolder, "proxmoxAVM.ini"));
   }

   /**
    * Create
    */

   public static BackupTaskContext createManager(ControlManagerBase context, File appDataFolder, File baseDir) throws Exception
   {
      PveAssistantToolsSettings settings = PveAssistantToolsSettings.load(appDataFolder, true);
      return createManagerFromSettings(context, settings, baseDir);
   }

   public static BackupTaskContext createManagerFromSettings(ControlManagerBase context, PveAssistantToolsSettings settings, File baseDir) throws Exception
   {
      if (settings == null) throw new Exception("Assistant tools settings is not defined");
      boolean useCache = true;
      // The remote manager is used only when remoteVmEnable is defined and true. If building it
      // throws, the error is printed and the local manager is returned instead.
      if (settings.remoteVmEnable.isDefined() && settings.remoteVmEnable.getBoolean())
      {
         try
         {
            return new PveRemoteApp(context, settings, baseDir, useCache);
         }
         catch(Throwable t)
         {
            t.printStackTrace();
         }
      }
      return new PveLocalManager(context, settings, baseDir, useCache);
   }
}
