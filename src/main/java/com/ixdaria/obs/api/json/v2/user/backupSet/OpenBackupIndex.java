/*
 * Opens a backup set's index for viewing through the JSON user API and returns an API session ID
 * for later calls. doUserAction reads the parameters, clones the user's effective backup set and
 * hands the clone to openIndex. openIndex rejects a disabled file viewer, pooled destinations and
 * missing indexes before it opens anything. The static mSessions map, shared by every request,
 * links each API session ID to an index session key. openIndex holds the map's lock while
 * getAPISessionOfOpenedIndex looks for a live session on the same index, and it opens a new one
 * only if none is found.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class OpenBackupIndex extends JSONUserApi
{
	public static final String SESSION_ID_PARAM = "SessionID";
	public static final String OPENED_BY_OTHER_API_PARAM = "AlreadyOpenedByOtherAPI";
	
	/**
	 * Entries are only added here, in openIndex. A stale entry is recognised only when
	 * peekRestoreSelection no longer returns a live restore set for it.
	 */
	public static final Map<String,String> mSessions = new ConcurrentHashMap<String,String>();	//Key= API Session, Value= index session

	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONApiCommon.CommonParams pCP, JSONApiCommon.UserParams pUP)
	{
		JSONObject lParam = pCP.getParamJSONObject();
		User lUser = pUP.getUser();
		String lBsID = lParam.optString("BackupSetID", null);
		validateMandatoryParameter("BackupSetID", lBsID);
		String lDestID = lParam.optString("DestinationID", null);
		validateMandatoryParameter("DestinationID", lDestID);
		// Optional: null or empty means no Google Workspace document copy destination was asked
		// for.
		String lGwsDestId = lParam.optString("GwsDocCopyDestID", null);

		BackupSet lBs = lUser.getEffectiveBackupSetByID(lBsID);

		if (lBs == null)
		{
			throw new DbsException("Backup Set for ID='" + lBsID + "' not found");
		}
		else
		{
			// openIndex and the session it opens work on this copy, not on the instance the user
			// object returned.
			lBs = lBs.clone();
		}
		
		JSONObject lFm = new JSONObject();
		// Result shape, e.g. {"Data":{"SessionID":"<uuid>"}}, plus AlreadyOpenedByOtherAPI=true
		// when an existing session is reused.
		lFm.put("Data", this.openIndex(lUser, lBs, lDestID, lGwsDestId, pCP.getRequest()));

        return lFm;
	}

	@SneakyThrows
	private JSONObject openIndex(User pUser, BackupSet pBackupSet, String pDestID, String pGwsDestId,
		HttpServletRequest pRequest)
	{
		// File viewer is disabled
		if (!pBackupSet.isFileViewerEnabled())
		{
			throw new Exception("File viewer is disabled.");
		}

		AbstractDestination lDest = pBackupSet.getDestination(pDestID);
		
		// Return error if the destination is pooled storage
		if (CloudDestinationSupport.isCloudType(lDest, IConstant$Cloud.Pooled))
		{
			throw new Exception("Pooled Destination is not supported.");
		}
		
		// Check if the index file exist
		if (!EditUser.hasPlainIndex(pUser.getUserHome(), pBackupSet, lDest))
		{
			throw new Exception("Index file does not exist. Please run backup in latest version to upload index.");
		}
		
		// If the GwsDocCopyDestID is present, check if it is type of GwsDocCopyDestination and if its index file exist
		if (pBackupSet.isGoogleWorkspaceType() && pGwsDestId != null && !pGwsDestId.isEmpty())
		{
			// The GWS destination is checked only for Google Workspace backup sets. For other
			// types it is not checked, but it is still passed on when the session is opened.
			AbstractDestination lRealDest = pBackupSet.getDestination(pGwsDestId);
			
			if (!(lRealDest instanceof GwsDocCopyDestination))
			{
				throw new Exception("GwsDocCopyDestID is not in typeGwsDocCopyDestination.");
			}
			
			if (!EditUser.hasPlainIndex(pUser.getUserHome(), pBackupSet, lRealDest))
			{
				throw new Exception("Index file for GWS Document Copy destination does not exist. "
					+ "Please run backup in latest version to upload index.");
			}
		}
		
		JSONObject lRet = new JSONObject();
		
		synchronized(mSessions)
		{
			// The key is built from the backup set, the destination and the "view" mode only, so
			// the GWS destination has to be compared separately in getAPISessionOfOpenedIndex.
			String lIndexSessId = SessionManager.restoreSessionKey(pBackupSet, pDestID, "view");
			
			String lSessionAPIId = this.getAPISessionOfOpenedIndex(pRequest, lIndexSessId, pGwsDestId);
			
			if (lSessionAPIId == null)
			{
				lSessionAPIId = OpenBackupIndex.generateId();
				
				// The selection is registered under the new API session ID. The map entry is added
				// only after this call returns, so a failed open leaves no entry behind.
				SessionManager.getRestoreSelectionInternal(pUser, pBackupSet, pDestID, pGwsDestId, pRequest, "view", false, true,
					lSessionAPIId);
				
				mSessions.put(lSessionAPIId, lIndexSessId);
			}
			else
			{
				lRet.put(OpenBackupIndex.OPENED_BY_OTHER_API_PARAM, true);
			}

			lRet.put(OpenBackupIndex.SESSION_ID_PARAM, lSessionAPIId);
		}
		
		return lRet;
	}

	private String getAPISessionOfOpenedIndex(HttpServletRequest pRequest, String pIndexAPISessionId, String pGwsDestId)
		throws Exception
	{
		// Linear scan of all open sessions for one whose index session key matches.
		for(Map.Entry<String,String> lApiSession_IndexSession: mSessions.entrySet())
		{
			String lAPISessionId = lApiSession_IndexSession.getKey();
			String lIndexSessionId = lApiSession_IndexSession.getValue();
			
			if (lIndexSessionId.equals(pIndexAPISessionId))
			{
				RestoreSet lRestoreSet = null;
				try {
					// A null result or an IndexFileOpenedException means the entry has no live
					// restore set, and the scan moves on to the next entry.
					lRestoreSet = (RestoreSet)SessionManager.peekRestoreSelection(pRequest, lIndexSessionId, lAPISessionId);
				} catch (IndexFileOpenedException e) {
					// ignored, treated as not opened
				}
				
				if (lRestoreSet != null)
				{
					String lGwsDestId;
					if (pGwsDestId != null && !pGwsDestId.isEmpty())
					{
						lGwsDestId = pGwsDestId;
					}
					else
					{
						lGwsDestId = null;
					}
					
					// The restore set's name holds the GWS destination it was opened with.
					// Example: opened with "g1", then requested with no GWS ID gives a null ID
					// against the name "g1", so it throws; requested again with "g1" returns the
					// existing session.
					if ((lGwsDestId == null && lRestoreSet.getName() != null)
						|| (lGwsDestId != null && !lGwsDestId.equals(lRestoreSet.getName())))
					{
						throw new Exception("Index in destination is currently in use with a different "
							+ "Google Document Copy destination. Please close first the index in session: "
							+ lAPISessionId);
					}
					
					return lAPISessionId;
				}
			}
		}
		
		return null;
	}

	public static String generateId()
	{
		// Random UUID string, so API session IDs do not depend on the backup set or destination.
		return UUID.randomUUID().toString();
	}

	@Override
	protected String getActionName()
	{
		return "OpenBackupIndex";
	}
}
