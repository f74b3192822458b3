/*
 * Resumes user-home moves that were left unfinished. For each user in the list that still has a
 * MoveUserHomeRecord, it logs the resume and hands the user and record to
 * ServerConfig.userHomeMover.resumeMove.
 */
package com.ixdaria.obs.core;

import com.ixdaria.obs.core.cxp.MoveUserHomeRecord;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Iterator;
import java.util.List;

class ServerConfig$3
  implements Runnable
{
  final List users;
  
  ServerConfig$3(List paramList)
  {
    this.users = paramList;
  }
  
  @Override
  public void run()
  {
    Iterator tmpIT = this.users.iterator();
    User tmpUser = null;
    while (tmpIT.hasNext())
    {
      tmpUser = (User)tmpIT.next();
      MoveUserHomeRecord tmpMoveRecord = tmpUser.getMoveUserHomeRecord();
      // Users without a record are skipped. A failing resume is logged as SystemError, and the
      // remaining users are still processed.
      if (tmpMoveRecord != null)
      {
        try
        {
          // The info line is written before resumeMove, so it appears even when the resume then
          // fails.
          ServerConfig.getSystemLogger().logInfo("[Config.validateUserHome] Resume uncompleted moving user home operation for user \"" + 
            tmpUser.getName() + "\" ( ID: " + tmpUser.getID() + " )", "", "", SystemLog.Type.GUIConfigInfo);
          
          ServerConfig.userHomeMover.resumeMove(tmpUser, tmpMoveRecord);
        }
        catch (Throwable tmpThrowable)
        {
          ServerConfig.getSystemLogger().logError("[Config.validateUserHome] Unable to resume move operation for user: " + tmpUser
            .getName() + " ( ID: " + tmpUser.getID() + " ) Err message = " + tmpThrowable.getMessage(), tmpThrowable, "", "", SystemLog.Type.SystemError);
        }
      }
    }
  }
}
