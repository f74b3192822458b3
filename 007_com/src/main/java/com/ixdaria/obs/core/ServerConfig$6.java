/*
 * Responds to a corrupted-index event by marking the affected backup set's index as incomplete.
 * The event text is an index file name, which ServerConfig.getBfsManager() maps to a backup set ID
 * and a source file. The source file's name resolves the owning user. The two index flags are
 * cleared, invalidate is called with the user's name, and the user is written back.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.CorruptedIndexListener;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IndexSettings;

class ServerConfig$6
  extends CorruptedIndexListener
{
  @Override
  public void onCorruptedIndex(EventModel.ModelObject paramModelObject)
  {
    try
    {
      String tmpIdxFname = paramModelObject.toString();
      
      String tmpVbsId = ServerConfig.getBfsManager().getBackupSetId(tmpIdxFname);
      
      String tmpSrcFname = ServerConfig.getBfsManager().getSourceFile(tmpIdxFname);
      
      String tmpLoginName = ServerConfig.loadUsersXml().getLoginName(FileUtil.getName(tmpSrcFname));
      String tmpOwnerName = ServerConfig.loadUsersXml().getOwnerName(FileUtil.getName(tmpSrcFname));
      
      User tmpUser = ServerConfig.getUserManager().getUser(tmpLoginName, tmpOwnerName);
      
      BackupSet tmpVbs = tmpUser.getBackupSet(tmpVbsId);
      
      IndexSettings tmpIS = tmpVbs.getIndexSettings();
      tmpIS.setComplete(false);
      tmpIS.setContainAll(false);
      
      ServerConfig.removeUnsafeUserXmlValues().invalidate(tmpUser.getName());
      
      tmpUser.write();
    }
    catch (Throwable tmpThrowable)
    {
      // Any failure, including a lookup that returns null, is only printed to standard error.
      tmpThrowable.printStackTrace();
    }
  }
}
