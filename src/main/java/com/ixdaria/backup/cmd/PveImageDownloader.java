/*
 * Downloads one HTTP or HTTPS resource into a named file under a target directory, creating the
 * directory if needed and replacing any file of the same name. Progress goes to the optional
 * context log, and a null context turns all logging off.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.CountingInputStream;
import com.ixdaria.afc.net.HttpConnector;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class PveImageDownloader
{
   /***************************************************
    * Static
    ***************************************************/

   public static void downloadFile(ControlManagerBase context, Object module, String jobId, boolean isSsl, String addr, String port, String resource, File targetPath, String targetName) throws IOException
   {
      if (context != null)
      {
         context.logLine(module, jobId, 1, "Connecting... (" + (isSsl ? "https" : "http") + "://" + addr + ":" + port + resource + ")");
      }

      HttpConnector connector = null;
      if (isSsl)
      {
         connector = new HttpConnector(true, null, 5 * 60 * 1000); // HttpsConnector (in no file) = the built HttpConnector over TLS
      }
      else
      {
         connector = new HttpConnector();
      }
      // The connection opens before any disk change, so a failed request leaves the target
      // directory and any old file untouched.
      CountingInputStream in = new CountingInputStream(connector.doGet(addr, port, resource, new HashMap<String, String>(), true));
      if (!FileUtil.exists(targetPath))
      {
         if (context != null)
         {
            context.logLine(module, jobId, 1, "Creating output directory... (" + targetPath.getPath() + ")");
         }
         FileUtil.mkdirs(targetPath);
      }
      File targetFile = new File(targetPath, targetName);
      if (FileUtil.exists(targetFile))
      {
         if (context != null)
         {
            context.logLine(module, jobId, 1, "Removing exist file... (" + targetFile.getPath() + ")");
         }
         // An existing file is deleted rather than overwritten in place.
         FileUtil.delete(targetFile);
      }
      if (context != null)
      {
         context.logLine(module, jobId, 1, "Downloading...");
      }
      long downloaded = 0;
      // Progress is logged each time the byte count reaches the next 100 MB mark, and the mark
      // then moves up by 100 MB, so a 250 MB download logs at about 100 MB and 200 MB.
      long downloadedRule = 100L * 1024L * 1024L; /* 100MB */
      try
      {
         FileOutputStream out = new FileOutputStream(targetFile);
         try
         {
            int read;
            byte[] buffer = new byte[1 * 1024 * 1024]; /* 1MB */
            while ((read = in.read(buffer)) >= 0)
            {
               out.write(buffer, 0, read);
               // The running total is taken from the counting stream rather than summed here.
               downloaded = in.getBytesRead();
               if (downloaded >= downloadedRule)
               {
                  if (context != null)
                  {
                     context.logLine(module, jobId, 1, "Downloading... (" + ByteUtil.formatSize(downloaded) + ")");
                  }
                  downloadedRule += 100L * 1024L * 1024L; /* 100MB */
               }
            }
         }
         finally
         {
            // The output file closes before the input stream, and each close runs even when
            // copying fails.
            out.close();
         }
         if (context != null)
         {
            context.logLine(module, jobId, 1, "Downloading...Done (" + ByteUtil.formatSize(downloaded) + ")");
         }
      }
      finally
      {
         in.close();
      }
   }
}
