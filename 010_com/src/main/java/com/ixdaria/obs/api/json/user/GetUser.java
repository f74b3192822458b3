/*
 * Answers the GetUser JSON call for an OBM client: it loads the user named by the request's
 * validated login and owner, serialises the user's backup set list through UserJSONParser, and
 * adds the long login name, a mailbox entry count and the suspend date before wrapping the result
 * under "Data". The mailbox count walks the backup file tree of each Exchange mail set, so its
 * cost grows with the number of stored entries. Two debug flags add memory snapshots around the
 * call and a system-log line with the full output.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.UserJSONParser;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class GetUser extends JSONUserApi
{
	@Override
	protected JSONObject doUserAction(JSONObject req_p, String clientType_p, HttpServletRequest request_p)
	{
		// Prints a "before" snapshot of timestamp, total and free heap plus the raw request; the
		// matching "after" print below lets the two be compared for this one call.
		if (DebugConfig.memoryDebug)
		{
			Runtime runtime = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " +
					String.format("[Api][json][GetUser](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), runtime.totalMemory(), runtime.freeMemory()) +
					req_p.toString());
		}

		JSONObject retVal = null;
		UserJSONParser uparser = new UserJSONParser();

		// Built before the work starts so the output log line carries the id of the thread that
		// served this request.
		String sDebug = "[Debug:GetUserAPI] [V7][GetUser.getUser] Thread ID = " + Thread.currentThread().getId();
		
		retVal = new JSONObject();
		String[] params = new String[] { "BackupSetList" };
		
		boolean bIgnoreMissing = true;
		Collection<String> collData;
		// getString throws a JSONException when either key is absent, so both validated values
		// must already be in the request when this runs.
		String sLoginNameValidated = req_p.getString("LoginNameValidated");
		String sOwnerValidated = req_p.getString("OwnerValidated");
		// The ArrayList copy makes the field collection resizable, unlike the fixed-size view that
		// Arrays.asList returns.
		collData = new ArrayList<String>(Arrays.asList(params));
		User user = ServerContext.getDbsManager().getUser(sLoginNameValidated, bIgnoreMissing, sOwnerValidated);
		JSONObject jExtra2 = uparser.toJSON(user, "", "", null, collData);
		
		// Added after toJSON, so put replaces any same-named key the parser already wrote.
		setExtraInfo(jExtra2,user);
		retVal.put("Data", jExtra2);
		
		if (DebugConfig.apiDebug)
		{
			sDebug += " GetUser Output = "+ retVal.toString();
			ServerContext.getSystemLog().log(sDebug, "", "", Type.APIServiceInfo);
		}
		
		if (DebugConfig.memoryDebug)
		{
			Runtime runtime = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " +
					String.format("[Api][json][GetUser](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), runtime.totalMemory(), runtime.freeMemory()) +
					req_p.toString());
		}
		
		return retVal;
	}
	
	  private void setExtraInfo(JSONObject jExtra_p,User user_p)
	  {
	      jExtra_p.put("UserId", user_p.getLongLoginName());
	      jExtra_p.put("MailboxUsage", this.getUserMailBoxUsage(user_p));
	      // The suspend settings' getDate value is read as epoch milliseconds and written as eight
	      // digits: year, month, day.
	      jExtra_p.put("SuspendPaidUserDate", DateParser.format(new Date(user_p.getUserSuspendSettings().getDate()), "yyyyMMdd"));
	  }
	  
	  // Counts the entries below each private store of the Exchange mailbox backup sets
	  private long getUserMailBoxUsage(User user_p)
	  {
	      long lMailbox = 0;
	      
	      BackupFileManager bfm = ServerContext.getBackupFileManager();
	      
	      for (Iterator<BackupSet> iter = user_p.getBackupSetList().iterator(); iter.hasNext();)
	      {
	          BackupSet bs = (BackupSet) iter.next();
	          if (bs.isExMailMapiType())
	          {
	              // Walks three levels under "Current": the set's top entries, their children kept
	              // only when typed as a private store, and the entries under each such store,
	              // which are the ones counted. Example: a mail set whose one top entry holds a
	              // private store with 4 entries adds 4; non-mail sets add 0, and a user with no
	              // sets gets 0.
	              for (BackupFileIterator it1 = bfm.listFilesSorted(user_p.getHomeDir(), bs.getID(), "Current", ""); it1.hasNext();)
	              {
	                  BackupFile bf1 = it1.next();
	                  
	                  for (BackupFileIterator it2 = bfm.listFilesSorted(user_p.getHomeDir(), bs.getID(), "Current", bf1.getFullPath()); it2.hasNext();)
	                  {
	                      BackupFile bf2 = it2.next();
	                      
	                      if (!"PRIVATE_STORE_TYPE".equals(bf2.getExtType()))
	                      {
	                          continue;
	                      }
	                      
	                      for (BackupFileIterator it3 = bfm.listFilesSorted(user_p.getHomeDir(), bs.getID(), "Current", bf2.getFullPath()); it3.hasNext();)
	                      {
	                          lMailbox += 1;
	                          
	                          // Advancing the iterator is required; without next the hasNext check
	                          // would keep returning true.
	                          it3.next();
	                      }
	                  }
	              }
	          }
	      }

	      return lMailbox;
	  }
			
	@Override
	protected String getActionName()
	{
		return "GetUser";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}
