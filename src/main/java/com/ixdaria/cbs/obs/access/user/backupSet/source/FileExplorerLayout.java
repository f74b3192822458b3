/*
 * Sets tab and file-explorer heights on a file explorer bean by page mode; "add" gets 50 more of
 * each than "edit".
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;

import java.util.HashMap;

public abstract class FileExplorerLayout implements IConstant, com.ixdaria.cbs.IConstant {
   private static final HashMap<Integer, String> nameMap = new HashMap();

   /**
    * Any other mode, null included, leaves both heights as they were.
    */
   public static void applyLayout(ShowFileExplorerBean<?> bean, String mode) {
      if ("add".equals(mode)) {
         bean.setTabsHeight(130);
         bean.setFileExplorerHeight(180);
      } else if ("edit".equals(mode)) {
         bean.setTabsHeight(80);
         bean.setFileExplorerHeight(130);
      }

   }
}
