/*
 * Writes a list of backup set configurations as a dedup-params XML element: one pool element per
 * set, each with a self-closing dir child for every directory item of that set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupSetConfig;
import com.ixdaria.afc.bfs.DirItem;
import com.ixdaria.obs.core.ServerConfig;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class DedupParamsXmlWriter
{
   /**
    * Starts empty; with no pools, writeXml emits only the opening and closing dedup-params tags.
    */
   private List<BackupSetConfig> pools;

   public DedupParamsXmlWriter()
   {
      pools = new ArrayList<BackupSetConfig>();
   }

   /**
    * Pools are written in list order. The writer is neither flushed nor closed here, so the caller
    * owns it, and an IOException part-way leaves a partly written document.
    */
   public void writeXml(Writer writer) throws IOException
   {
      writer.write("<dedup-params>");

      for (BackupSetConfig backupSetConfig : pools)
      {
         writer.write("<pool");
         // Each attribute string from ServerConfig.toXmlAttribute is appended right after the tag
         // name, with no separator added here.
         writer.write(ServerConfig.toXmlAttribute((Object) "id", (Object) backupSetConfig.getId()));
         writer.write(ServerConfig.toXmlAttribute((Object) "name", (Object) backupSetConfig.getName()));
         writer.write(ServerConfig.toXmlAttribute((Object) "key", (Object) backupSetConfig.getKey()));
         writer.write(ServerConfig.toXmlAttribute("file-size", Long.valueOf(backupSetConfig.getFileSize())));
         writer.write(ServerConfig.toXmlAttribute("retain-day", Integer.valueOf(backupSetConfig.getKeepDays())));
         writer.write(">");

         // Each dir element carries the item's name as its path attribute, plus its size.
         for (DirItem dirItem : backupSetConfig.getDir())
         {
            writer.write("<dir");
            writer.write(ServerConfig.toXmlAttribute((Object) "path", (Object) dirItem.getName()));
            writer.write(ServerConfig.toXmlAttribute("size", Long.valueOf(dirItem.getSize())));
            writer.write("/>");
         }

         writer.write("</pool>");
      }

      writer.write("</dedup-params>");
   }
}
