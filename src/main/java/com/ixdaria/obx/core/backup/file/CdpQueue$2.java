/*
 * File filter that accepts names starting with "cdp" and ending with ".log" whose middle part,
 * after both are trimmed, parses as a base-16 int, and rejects every other file.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.FileFilter;

class CdpQueue$2 implements FileFilter {
   CdpQueue$2(CdpQueue queue) {
   }

   @Override
   public boolean accept(File file) {
      String name = file.getName();
      if (!name.startsWith("cdp")) {
         return false;
      } else if (!name.endsWith(".log")) {
         return false;
      } else {
         String hex = StringUtil.rTrim(StringUtil.lTrim(name, "cdp"), ".log");

         try {
            Integer.parseInt(hex, 16);
            return true;
         } catch (NumberFormatException e) {
            return false;
         }
      }
   }
}
