/*
 * Handles a debug API request that deletes backup sets for one user: a single set given by
 * backupSetID (first tried as a set name), a single set given by backupSetName, or every set when
 * neither is present. A key made from the user and set parameters is recorded in the shared
 * activeKeys collection while the purge runs, and a second request with the same key gets a RETRY
 * reply instead of running at the same time. After each delete the user profile is reloaded if it
 * changed on disk. updateProfile then resets the set's destination statistics and stores the set
 * back in the user. Success replies OK, and any exception is reported through writeReply.
 */
package com.ixdaria.obs.api.support.debug.bfs;

import com.ixdaria.afc.io.SizedBufferedStream;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.support.debug.DebugRequest;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Purge extends DebugRequest
{
  
  public ActionForward execute(

      ActionMapping actionmapping            ,
      ActionForm    actionform               ,
      HttpServletRequest httpservletrequest  ,
      HttpServletResponse httpservletresponse) throws Exception
  {
    
    httpservletresponse.setContentType("text/xml");
    
    OutputStream out = null;
    Writer writer = null;
    
    try
    {
      
      // Response bytes pass through a 512-byte buffer; closing the writer and then this stream in
      // the outer finally flushes whatever remains.
      out = new SizedBufferedStream(
                  httpservletresponse.getOutputStream(), 512);

      writer = new OutputStreamWriter(out, "UTF8");

      String user = httpservletrequest.getParameter("user");

      ServerContext.getSystemLogger().logInfo("Purging backupset of user " + user , user, "", SystemLog.Type.APIServiceInfo);

      String bSetName = httpservletrequest.getParameter("backupSetName");
      String bSetID = httpservletrequest.getParameter("backupSetID");      
      
      // Name and ID are both appended when both are present, so user u1 with name Set1 and no ID
      // gives the key u1+Set1.
      String key = user + "+";
      if(bSetName != null && bSetName.length() > 0)
          key += bSetName;
      
      if(bSetID != null && bSetID.length() > 0)
          key += bSetID;
      
      // The check and the add happen under one lock, so two requests with the same key cannot both
      // start.
      synchronized(activeKeys)
      {
      if(activeKeys.contains(key))
      {
          // a purge with this key is already running
          writer.write("<Reply><RETRY/></Reply>");
          // Returning here leaves the key in place, because the running purge owns it; the outer
          // finally still closes the writer.
          return null;
      }
      else
      {
          // mark this key as in progress
          activeKeys.add(key);
          ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Added key " + key , user, "", SystemLog.Type.APIServiceInfo);
      }
      }
      
      // The inner finally releases the key whether the purge succeeds or throws, so a failed purge
      // does not block later attempts with the same parameters.
      try
      {
          User u = ServerContext.getDbsManager().getUser(user, ""); 
          String hdir = u.getHomeDir();

          // The branch is chosen by presence alone, so an empty backupSetID still selects it even
          // though the key ignores it.
          if (bSetID != null)
          {
              // The ID parameter is first matched as a set name; when that matches, the set's real
              // ID is used for the delete.
              BackupSet bset = (BackupSet) u.getBackupSetByName(bSetID);
              
              BackupFileManager fMan = ServerContext.getBackupFileManager();
              if (bset != null)
              {
                  String backupSetID = bset.getID();
                  //handling backup set name as ID
                  ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "deleting backup set with name as ID, User = " + user + ", bSet ID = " + backupSetID, user, "", SystemLog.Type.APIServiceInfo);
                  fMan.deleteBackupSet(hdir, backupSetID, bset.getDefaultBSetSettings().getOwner());
              
                  ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "deleted backup set with name as ID, User = " + user + ", bSet ID = " + backupSetID, user, "", SystemLog.Type.APIServiceInfo);

                  // If deleting changed the stored profile, the user is reloaded so that
                  // updateProfile works on current data; a failed reload is logged and the old
                  // user object is used instead.
                  if (u.profileModified())
                  {
                      try
                      {
                          ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Reloading user, User = " + user + ", bSet ID = " + backupSetID, user, "", SystemLog.Type.APIServiceInfo);

                          u = ServerContext.getDbsManager().loadUser(u.getName(), true, u.getOwner());

                          ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Reloaded user, User = " + user + ", bSet ID = " + backupSetID, user, "", SystemLog.Type.APIServiceInfo);
                      }
                      catch(Exception excp)
                      {
                          excp.printStackTrace();
                          ServerContext.getSystemLogger().logError("[login]", excp, user, "", SystemLog.Type.APIServiceError);
                      }
                  }
                  updateProfile(u, bset);
              }
              else
              {
                  ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "deleting BSet, User = " + user + ", bSet ID = " + bSetID, user, "", SystemLog.Type.APIServiceInfo);
                  // When no set has that name, the parameter is used as a real backup set ID.
                  BackupSet bsetById = (BackupSet) u.getBackupSet(bSetID);
                  fMan.deleteBackupSet(hdir, bSetID, bsetById.getDefaultBSetSettings().getOwner());
                  ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "deleted BSet, User = " + user + ", bSet ID = " + bSetID, user, "", SystemLog.Type.APIServiceInfo);

                  if (u.profileModified())
                  {
                      ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Reloading user, User = " + user + ", bSet ID = " + bSetID, user, "", SystemLog.Type.APIServiceInfo);
                      try
                      {
                          u = ServerContext.getDbsManager().loadUser(u.getName(), true, u.getOwner());
                      }
                      catch(Exception excp)
                      {
                          excp.printStackTrace();
                          ServerContext.getSystemLogger().logError("[login]", excp, user, "", SystemLog.Type.APIServiceError);
                      }
                      ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Reloaded user, User = " + user + ", bSet ID = " + bSetID, user, "", SystemLog.Type.APIServiceInfo);
                  }
                  // The set is fetched again from the possibly reloaded user, and the profile is
                  // updated only if the set is still listed there.
                  bset = (BackupSet) u.getBackupSet(bSetID);
                  if(bset != null)
                      updateProfile(u, bset);
              }
          }
          else if (bSetName != null)
          {
              // This branch reloads before the lookup, so the set is found by name in the current
              // profile rather than the one loaded at the start.
              if (u.profileModified())
              {
                  ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Reloading user, User = " + user + ", bSet name = " + bSetName, user, "", SystemLog.Type.APIServiceInfo);
                  try
                  {
                      u = ServerContext.getDbsManager().loadUser(u.getName(), true, u.getOwner());
                  }
                  catch(Exception excp)
                  {
                      excp.printStackTrace();
                      ServerContext.getSystemLogger().logError("[login]", excp, user, "", SystemLog.Type.APIServiceError);
                  }
                  ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Reloaded user, User = " + user + ", bSet name = " + bSetName, user, "", SystemLog.Type.APIServiceInfo);                  
              }
              BackupSet bset = (BackupSet) u.getBackupSetByName(bSetName);
              if(bset != null)
              {
                      String backupSetID = bset.getID();
                      BackupFileManager fMan = ServerContext.getBackupFileManager();
                      ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Deleting bSet, User = " + user + ", bSet name = " + bSetName, user, "", SystemLog.Type.APIServiceInfo);                  
                      fMan.deleteBackupSet(hdir, backupSetID, bset.getDefaultBSetSettings().getOwner());
                      ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Deleted bSet, User = " + user + ", bSet name = " + bSetName, user, "", SystemLog.Type.APIServiceInfo);                                        
                      updateProfile(u, bset);
              }
              else
              {
                  // A name that matches no set is only logged, and the request still replies OK.
                  ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Backup set not found, User = " + user + ", bSet name = " + bSetName, user, "", SystemLog.Type.APIServiceInfo);
              }
          }
          else
          {
              BackupFileManager fMan = ServerContext.getBackupFileManager();
              ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Deleting all bSet, User = " + user , user, "", SystemLog.Type.APIServiceInfo);
              // The IDs returned by the delete are looked up in the user's profile; any ID no
              // longer listed there is skipped.
              Collection backupSetIDs = fMan.deleteAllBackupSets(hdir);
              ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Deleted all bSet, User = " + user , user, "", SystemLog.Type.APIServiceInfo);
              BackupSet bset = null;
              for(Iterator i = backupSetIDs.iterator(); i.hasNext(); )
              {
                  bset = (BackupSet)u.getBackupSet((String)i.next());
                  if (bset==null) continue;
                  
                  AbstractDestination dest = bset.getDestinationSettings().getObsDestination();

                  if(dest != null)
                      dest.getStatistics().reset();
                  
                  u.updateBackupSet(bset);

              }
          }
      
          writer.write("<Reply><OK/></Reply>");
      }
      finally
      {
          synchronized(activeKeys) { activeKeys.remove(key); }
          ServerContext.getSystemLogger().logInfo(DateParser.getLogPrefix() + "Removed key " + key, user, "", SystemLog.Type.APIServiceInfo);
      }
    }
    catch (Exception e)
    {
      // The error text is prefixed with the action's tag so it can be told apart in the reply.
      writeReply(writer, "[api.debug.bfs.Purge.doPost]" + e.getMessage());
      return null;
    }
    finally
    {
      
      if (writer != null)
          writer.close();
      
      if (out != null)
          out.close();
    }
    
    return null;
    
  }
  
  /**
   * Resets the statistics of the set's server-side destination when it has one, stores the set
   * back in the user and marks the user as updated.
   */
  private void updateProfile(User u, BackupSet bset)
  {
    AbstractDestination dest = null;
    if(bset != null)
      dest = bset.getDestinationSettings().getObsDestination();
    
    if(dest != null)
      dest.getStatistics().reset();
    
    u.updateBackupSet(bset);
    u.setUpdated(true);
  }
  
}
