/*
 * Deletes a user's stored backup sets on request and then resets the statistics kept for them in
 * the user's profile. execute picks one of three paths from the parameters. A backupSetID is tried
 * first as a set name and then as an ID; otherwise a backupSetName is looked up after any profile
 * reload; otherwise every set in the user's home directory is deleted. A key built from the
 * parameters stays in the shared activeKeys set while work runs, so a duplicate request gets a
 * RETRY reply.
 */
package com.ixdaria.obs.api.support.debug.bfs;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.support.debug.DebugRequest;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Purge extends DebugRequest
{
	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType( "text/xml" );
		OutputStream os = null;
		Writer w = null;

		try
		{
			// The stream is wrapped with BUFFER_SIZE and flushes when closed. The finally block
			// closes the writer before the stream so its pending characters reach the stream
			// first.
			os = new FlushOnCloseOutputStream( response.getOutputStream(), BUFFER_SIZE );
			w = new OutputStreamWriter( os, CHARACTER_ENCODING );
			String sLoginName = request.getParameter(PARAM_USER);
			ServerContext.getSystemLogger().log("Purging backupset of user " + sLoginName, sLoginName, "", SystemLog.Type.APIServiceInfo);
			String sBackupSetName = request.getParameter(PARAM_BACKUP_SET_NAME);
			String sBackupSetID = request.getParameter(PARAM_BACKUP_SET_ID);

			// For example, user u1 with backupSetName s1 gives the key "u1+s1", and with no set
			// parameter the key is "u1+".
			String key = sLoginName + "+";
			if(sBackupSetName != null && sBackupSetName.length() > 0)key += sBackupSetName;
			if(sBackupSetID != null && sBackupSetID.length() > 0)key += sBackupSetID;

			// The check and the insert happen under one lock, so two requests with the same key
			// cannot both pass. The RETRY return leaves before the inner try, so it never removes
			// a key this request did not add.
			synchronized(activeKeys)
			{
			if(activeKeys.contains(key))
			{
				w.write("<Reply><RETRY/></Reply>");
				return(null);
			}
			activeKeys.add(key);
			}
			ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Added key " + key, sLoginName, "", SystemLog.Type.APIServiceInfo);
			try
			{
				User user = ServerContext.getDbsManager().loadUser(sLoginName, "");
				String userHomeDir = user.getHomeDir();
				// The ID path is taken whenever backupSetID is present, even if backupSetName is
				// also sent.
				if(sBackupSetID != null)
				{
					// The ID parameter is first matched against set names, and a set found this
					// way is deleted under its real ID.
					BackupSet set = (BackupSet)user.getBackupSetByName(sBackupSetID);
					BfsManager bfMgr = ServerContext.getBfsManager();
					if(set != null)
					{
						String bSetID = set.getID();
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"deleting backup set with name as ID, User = " + sLoginName + ", bSet ID = " + bSetID, sLoginName, "", SystemLog.Type.APIServiceInfo);
						bfMgr.deleteBackupSet(userHomeDir, bSetID, set.getDefaultBSetSettings().getOwner());
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"deleted backup set with name as ID, User = " + sLoginName + ", bSet ID = " + bSetID, sLoginName, "", SystemLog.Type.APIServiceInfo);
						if(user.profileModified())
						{
							try
							{
								ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Reloading user, User = " + sLoginName + ", bSet ID = " + bSetID, sLoginName, "", SystemLog.Type.APIServiceInfo);
								// A failed reload is logged and the previously loaded user is
								// kept, so the profile update below still runs.
								user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
								ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Reloaded user, User = " + sLoginName + ", bSet ID = " + bSetID, sLoginName, "", SystemLog.Type.APIServiceInfo);
							}
							catch(Exception e)
							{
								e.printStackTrace();
								ServerContext.getSystemLogger().logError("[login]", e, sLoginName, "", SystemLog.Type.APIServiceError);
							}
						}
						updateProfile(user, set);
					}
					else
					{
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"deleting BSet, User = " + sLoginName + ", bSet ID = " + sBackupSetID, sLoginName, "", SystemLog.Type.APIServiceInfo);
						// No set had that name, so the parameter is now used as the set ID for
						// both lookup and deletion.
						set = user.getBackupSet(sBackupSetID);
						bfMgr.deleteBackupSet(userHomeDir, sBackupSetID, set.getDefaultBSetSettings().getOwner());
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"deleted BSet, User = " + sLoginName + ", bSet ID = " + sBackupSetID, sLoginName, "", SystemLog.Type.APIServiceInfo);
						if(user.profileModified())
						{
							ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Reloading user, User = " + sLoginName + ", bSet ID = " + sBackupSetID, sLoginName, "", SystemLog.Type.APIServiceInfo);
							try
							{
								user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
							}
							catch(Exception e)
							{
								e.printStackTrace();
								ServerContext.getSystemLogger().logError("[login]", e, sLoginName, "", SystemLog.Type.APIServiceError);
							}
							ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Reloaded user, User = " + sLoginName + ", bSet ID = " + sBackupSetID, sLoginName, "", SystemLog.Type.APIServiceInfo);
						}
						// The set is looked up again because the user may now be a reloaded copy,
						// whose set object is the one to update. A set missing from it skips the
						// update.
						set = user.getBackupSet(sBackupSetID);
						if(set != null)
							updateProfile(user, set);
					}
				}
				else if(sBackupSetName != null)
				{
					// Unlike the ID path, this path reloads before the lookup, so the name is
					// resolved against the fresh profile.
					if(user.profileModified())
					{
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Reloading user, User = " + sLoginName + ", bSet name = " + sBackupSetName, sLoginName, "", SystemLog.Type.APIServiceInfo);
						try
						{
							user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
						}
						catch(Exception e)
						{
							e.printStackTrace();
							ServerContext.getSystemLogger().logError("[login]", e, sLoginName, "", SystemLog.Type.APIServiceError);
						}
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Reloaded user, User = " + sLoginName + ", bSet name = " + sBackupSetName, sLoginName, "", SystemLog.Type.APIServiceInfo);
					}
					BackupSet backupSet = (BackupSet)user.getBackupSetByName(sBackupSetName);
					if(backupSet != null)
					{
						String bSetID = backupSet.getID();
						BfsManager bfMgr = ServerContext.getBfsManager();
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Deleting bSet, User = " + sLoginName + ", bSet name = " + sBackupSetName, sLoginName, "", SystemLog.Type.APIServiceInfo);
						bfMgr.deleteBackupSet(userHomeDir, bSetID, backupSet.getDefaultBSetSettings().getOwner());
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Deleted bSet, User = " + sLoginName + ", bSet name = " + sBackupSetName, sLoginName, "", SystemLog.Type.APIServiceInfo);
						updateProfile(user, backupSet);
					}
					else
					{
						// A name with no matching set deletes nothing and still answers REPLY_OK.
						ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Backup set not found, User = " + sLoginName + ", bSet name = " + sBackupSetName, sLoginName, "", SystemLog.Type.APIServiceInfo);
					}
				}
				else
				{
					BfsManager bfMgr = ServerContext.getBfsManager();
					ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Deleting all bSet, User = " + sLoginName, sLoginName, "", SystemLog.Type.APIServiceInfo);
					// The returned collection holds the deleted set IDs as strings, and each one
					// is used to find its set in the profile.
					Collection list = bfMgr.deleteAllBackupSets(userHomeDir);
					ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Deleted all bSet, User = " + sLoginName, sLoginName, "", SystemLog.Type.APIServiceInfo);
					for(Iterator it = list.iterator(); it.hasNext();)
					{
						String bSetID = (String)it.next();
						BackupSet backupSet = user.getBackupSet(bSetID);
						String newDestID = "";
						Statistics stats = new Statistics();
						if(backupSet != null)
						{
							newDestID = backupSet.getDestinationSettings().getObsDestinationID();
							// An empty OBS destination ID means there are no destination
							// statistics to reset.
							if(!"".equals(newDestID))
							{
								stats = backupSet.getDestinationSettings().getDestination(newDestID).getStatistics();
								stats.reset();
							}
						}
						// This path stores each set back on the user but, unlike updateProfile,
						// does not call setUpdated.
						user.updateBackupSet(backupSet);
					}
				}
				// REPLY_OK is written only after the chosen path completes; any exception skips
				// it, and the outer catch writes an error reply instead.
				w.write(REPLY_OK);
			}
			finally
			{
				// This runs on success and on failure alike, so a failed purge does not block
				// later requests with the same key.
				synchronized(activeKeys) { activeKeys.remove(key); }
				ServerContext.getSystemLogger().log(DateUtil.getTimestamp()+"Removed key " + key, sLoginName, "", SystemLog.Type.APIServiceInfo);
			}
		}
		catch(Exception e)
		{
			// The error text is prefixed with a fixed tag naming this handler, so the caller can
			// tell where the failure arose.
			writeReply(w, "[api.debug.bfs.Purge.doPost]" + e.getMessage());
		}
		finally
		{
			if(w != null)w.close();
			if(os != null)os.close();
		}
		return(null);
	}

	/**
	 * Resets the statistics of the set's OBS destination when it has one, then stores the set back
	 * on the user and sets the user's updated flag.
	 */
	private void updateProfile(User user, BackupSet backupSet)
	{
		String newDestID;
		Statistics stats;
		newDestID = "";
		stats = new Statistics();
		if(backupSet != null)
		{
			newDestID = backupSet.getDestinationSettings().getObsDestinationID();
			if(!"".equals(newDestID))
			{
				stats = backupSet.getDestinationSettings().getDestination(newDestID).getStatistics();
				stats.reset();
			}
		}
		user.updateBackupSet(backupSet);
		user.setUpdated(true);
	}
}
