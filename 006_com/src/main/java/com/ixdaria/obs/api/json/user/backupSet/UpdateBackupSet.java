package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.CloudToObsSettingsMerger;
import com.ixdaria.obs.core.cxp.ObsToCloudConverter;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.ScheduleHostLimitException;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.UserJSONParser;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.QuotaInfo;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the UpdateBackupSet JSON user API, which updates a whole backup set or one destination.
 * It answers OBC, OBS and plain client requests, and may return clusterLock and migrationLock
 * results.
 */
public class UpdateBackupSet extends JSONUserApi {
	private static final String mandatoryParams[] = {
		"BackupSetID"
	};
	
	@Override
    protected boolean isAllowObc() {
        return true;
    }
	
	@Override
	protected String getActionName() {
		return "UpdateBackupSet";
	}
	
	@Override
	protected String getClientType() {
		return "OBM";
	}
	
	@Override
	protected String[] getMandatoryParam() {
		return mandatoryParams;
	}
	
	/**
	 * <p>Performs the user action and returns the resulting <code>JSONObject</code>.</p> 
	 * <table border="1" cellspacing="0" cellpadding="3"><tr bgcolor="#CCCCFF" valign="baseline">
	 * <td width="40%"><b>Parameters</b></td><td width="10%"><b>Type</b></td><td><b>Description</b></td></tr>
	 * <tr><td>BackupSetID</td><td>String</td><td>The backup set ID which is going to be updated.</td></tr>
	 * <tr><td><i>DestinationID</i></td><td>String</td><td>The destination ID, when only this destination 
	 * is going to be updated.</td></tr>
	 * </table>
	 * 
	 * @param jParam the user action parameters
	 * @param usrName the name of the current user
	 * @return the optional result in JSONObject
	 */
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject jParam, String usrName, HttpServletRequest rqt) {
		JSONObject jresult = new JSONObject();
		try {
			// extract the relevant parameters
			String bsid = "";
			String destid = "";
			boolean isUpdateDestOnly = false;
			// A missing or non-string parameter leaves the value as "" rather than failing the
			// request.
			try {
				bsid = jParam.getString("BackupSetID");
			} catch (Exception e) {}
			try {
				destid = jParam.getString("DestinationID");
			} catch (Exception e) {}
			
			// The ID "0" stands for a new backup set, which is given a millisecond-timestamp ID
			// before the lookup below.
			if ("0".equals(bsid))
			{
				BackupSet bs = this.getUser().getBackupSet(bsid);
				String newBsId = Long.toString(System.currentTimeMillis());
				bs.setID(newBsId);
				bsid = newBsId;
			}
			
			if (destid != null && !"".equals(destid))
				isUpdateDestOnly = true;
				
			// check the given backup set id
			User user = getUser();
			BackupSet bs = user.getBackupSet(bsid);
			if (bs == null) throw new BackupSetException("[Error] Backup Set for ID='" + bsid + "' not found");
			User cpu = new User();
			// Other required variables
			ArrayList changes = new ArrayList();
			DbsManager dbsManager = ServerContext.getDbsManager();
			// Use a synchronized block
			synchronized (user) {
				AbstractDestination currentDestFromDb = null;
				// A destination ID given in the request must already exist, and its stored state
				// becomes the reference for the lock checks.
				if (!"".equals(destid))
				{
					currentDestFromDb = bs.getDestinationSettings().getDestination(destid);
					if (currentDestFromDb == null) 
						throw new BackupSetException("[Error] Existing destination for ID='" + destid + "' not found");
				}
				
				UserJSONParser parser = new UserJSONParser();
				// clone the user
				getUser().clone(cpu);
				if (isFromObc()) { // for rqt comes from OBC
					// to backup set
					com.ixdaria.obx.cxp.cloud.User cloudUser = ObsToCloudConverter.convertUser(getUser(), "");
					
					// A full OBC update merges the parsed set into the clone, then checks
					// migration locks on each destination that exists in both.
					if (!isUpdateDestOnly)
					{
					
						// get up-to-date json param
						Util.setDefaultJSONParam(
								jParam,
								parser.toJSON(
										cloudUser,
										bsid,
										destid,
										null,
										null));
						if (DebugFlags2.updateBackupSetDebug)
						{
							System.out.println("[Debug:UpdateBackupSetAPI] " + jParam.toString());
						}
						// parse from json to cloud bs
						com.ixdaria.obx.cxp.cloud.BackupSet newCloudBs = (com.ixdaria.obx.cxp.cloud.BackupSet) parser.parse(
								cloudUser.getBackupSet(bsid),
								jParam);
						// transfer the updated information to obs bs
						CloudToObsSettingsMerger.mergeBackupSet(
								cpu.getBackupSet(bsid),
								newCloudBs,
								true);
						
						// check the migration locks of each destination
						
						for (Iterator destIter = cpu.getBackupSet(bsid).getDestinationSettings().getDestinationList().iterator(); destIter.hasNext();) {
							AbstractDestination oldAd = (AbstractDestination) destIter.next();
							AbstractDestination newAd = newCloudBs.getDestinationSettings().getDestination(oldAd.getID());
							// A destination absent from the request gets no lock handling.
							if (newAd == null)
							{
								continue;
							}
							currentDestFromDb = bs.getDestinationSettings().getDestination(oldAd.getID());
							// set data migration status and check if v6 cluster
							// migrate can be granted
							IConstant.ClusterLock lock = this.setDestinationSetting4ObcRqt(oldAd, newAd, currentDestFromDb);
							if (lock != null) {
								// If several destinations return a lock, the last one written wins
								// the key.
								jresult.put("clusterLock", lock.name());
							}
							// v6 index migration
							lock = getBackupSetMigrationStatus(oldAd, newAd, currentDestFromDb);
							if (lock != null) {
								jresult.put("migrationLock", lock.name());
							}
						}
					}
					else
					{ // update destination ONLY
						Util.setDefaultJSONParam(
								jParam,
								parser.toJSON(
										cloudUser,
										bsid, 
										destid,
										null,
										null));
						if (DebugFlags2.updateBackupSetDebug)
						{
							System.out.println("[Debug:UpdateBackupSetAPI] " + jParam.toString());
						}
						AbstractDestination destination = (AbstractDestination) parser.parse(cloudUser.getBackupSet(bsid).getDestinationSettings().getDestination(destid), jParam);
						AbstractDestination oldDest = cpu.getBackupSet(bsid).getDestinationSettings().getDestination(destid);
						// The three migration fields are saved before the copy and restored after
						// it, so the request cannot overwrite them.
						boolean bV6Index2Migrate = oldDest.isV6Index2Migrate();
						boolean bDataMigrationMappingMergedToIndex = oldDest.isDataMigrationMappingMergedToIndex();
						String dataMigrationStatus = oldDest.getDataMigrationStatus();
						CloudToObsSettingsMerger.copyDestination(oldDest, destination);
						CloudToObsSettingsMerger.copyPooledDestinations(oldDest, destination);
						oldDest.setV6Index2Migrate(bV6Index2Migrate);
						oldDest.setDataMigrationMappingMergedToIndex(bDataMigrationMappingMergedToIndex);
						oldDest.setDataMigrationStatus(dataMigrationStatus);
						
						IConstant.ClusterLock lock = this.setDestinationSetting4ObcRqt(oldDest, destination, currentDestFromDb);
						if (lock != null) {
							jresult.put("clusterLock", lock.name());
						}
						// v6 index migration
						lock = getBackupSetMigrationStatus(oldDest, destination, currentDestFromDb);
						if (lock != null) {
							jresult.put("migrationLock", lock.name());
						}
					}
				}
				else if (Util.isOBSRequest(jParam) && this.getReqObj() != null) {
					// An OBS request carries an already parsed BackupSet, which is cloned over
					// unfiltered.
					BackupSet bs2save = (BackupSet) this.getReqObj();
					bsid = bs2save.getID();
					// clone all (i.e. no filtering)
					bs2save.clone(cpu.getBackupSet(bsid));
				} else {
					// keep only the special destinations (ID starting with "-")
	        		// from the request
	        		if ( jParam.has("DestinationSettings") )
	        		{
	        			JSONObject dsSettings = jParam.getJSONObject("DestinationSettings");
	        			if ( dsSettings.has("DestinationList") )
	        			{
	        				JSONArray destinations = dsSettings.getJSONArray("DestinationList");
	        				JSONArray newDestinations = new JSONArray();
	        				for ( int i = 0; i < destinations.length(); i++ )
	        				{
	        					JSONObject destJson = destinations.getJSONObject(i);
	        					
	        					// Only destinations whose Id starts with "-" are kept from the
	        					// request. The others are carried over from the stored set below.
	        					if ( destJson.has("Id") && destJson.getString("Id").startsWith("-") )
	        					{
	        						newDestinations.put(destJson);
	        					}
	        				}
	        				
	        				dsSettings.put("DestinationList", newDestinations);
	        			}
	        		}
	        		
	        		// merge with default backup set settings
					Util.setDefaultJSONParam(jParam, parser.toJSON(getUser(), bsid, destid, null, null));
					// remove other information
					jParam.remove("ApplicationSettings");
					jParam.remove("EncryptionSettings");
					jParam.remove("LanPassword");
					// parse from json
					BackupSet oldBs = getUser().getBackupSet(bsid);
					BackupSet newBs = (BackupSet) parser.parse(
							oldBs,
							jParam);
					// transfer the updated information
					BackupSet oldBsForSave = cpu.getBackupSet(bsid);
					newBs.clone(oldBsForSave);
					
					// carry over the destinations that are not system generated
					for (Iterator oldDestIter = oldBs.getDestinationSettings().getDestinationList().iterator(); oldDestIter.hasNext();) {
						AbstractDestination oldDest = (AbstractDestination) oldDestIter.next();
						
						// Non-system destinations are copied back from the stored set, so a plain
						// client cannot remove or edit them.
						if (oldDest.isSystemDestination()) // if system generated destination, skip it
							continue;
							
						oldBsForSave.getDestinationSettings().addDestination(oldDest);
					}
				}
				// A null set here means the clone has no set for bsid, for example when an OBS
				// request object carries a different ID.
				if (cpu.getBackupSet(bsid) == null)
					throw new BackupSetException("[Error] Incorrect Backup Set JSONObject");
				// save the changes
				dbsManager.updateBackupSet(cpu.getBackupSet(bsid), getUser(), changes, null);
			} // Release of lock object
			
			// run the user module check
			new UsrModuleCheck(false).execute();
			
			// log the changes if they appear
			if (changes.size() > 0) {
				// The default user's changes go into a single line joined with ", ", for example
				// "[Update Default Backup Set][name]a, b".
				if (isDefaultUser()) {
					String chg = "";
					for (int i = 0; i < changes.size(); i++) {
						chg += changes.get(i);
						if ( i != changes.size() - 1 ) chg += ", ";
					}
					ServerContext.getSystemLog().logChange(
							usrName,
							"[Update Default Backup Set][" + cpu.getBackupSet(bsid).getName() + "]" + chg);
				}
				else {
					ServerContext.getSystemLog().logChanges(
							"UpdateObmBackupSet",
							getUser().getName(),
							getRemoteAddress(),
							getUser().getBackupSet(bsid).getName(),
							changes,
							getUser().getOwner(),
							SystemLog.Type.APIServiceInfo);
				}
			}
		} catch (ScheduleHostLimitException e) {
			ServerContext.getContext();
			String owner = UserAccessManager.appendOwnerSuffix(getUser().getName(), getUser().getOwner());
			ServerContext.getSystemLog().logMessage(e.getMessage(), null, owner, "", SystemLog.Type.APIServiceError);
			throw new Exception(Resource.getMessage(rqt, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit"));
		} catch (Exception e) {
			ServerContext.getContext();
			String owner = UserAccessManager.appendOwnerSuffix(getUser().getName(), getUser().getOwner());
			ServerContext.getSystemLog().logError(
					e, 
					owner, 
					"", 
					SystemLog.Type.APIServiceError);
			throw e;
		}
		return jresult;
	}
	
	/**
	 * Grants, holds or clears the v6 data-migration lock on newAd, judged against the stored
	 * destination. The result is null when no destination ID was given, or when the request
	 * carries no lock value and neither the requested nor the stored destination is merged.
	 */
	private IConstant.ClusterLock getBackupSetMigrationStatus(AbstractDestination newAd,
			AbstractDestination requestedSetting, AbstractDestination currentDestFromDb) {
		IConstant.ClusterLock lock = null;
		if (currentDestFromDb == null)
			return lock;
		
		// Locks on this handler instance only, not on the destination.
		synchronized (this) { // make sure concurrent access does not take place
			boolean dstIsDataMigrationMappingMergedToIndex = currentDestFromDb.isDataMigrationMappingMergedToIndex();
			boolean reqIsDataMigrationMappingMergedToIndex = requestedSetting.isDataMigrationMappingMergedToIndex();
			
			// check if locking is needed for v6 data migration
			String dstClusterMigrateLock = currentDestFromDb.getV6DataMigrateLock();
			String reqClusterMigrateLock = requestedSetting.getV6DataMigrateLock();
			// A merged request clears the lock and reports Migrated. A stored merge also reports
			// Migrated without changing anything.
			if (reqIsDataMigrationMappingMergedToIndex) {
				// reset the lock
				newAd.setV6DataMigrateLock("");
				newAd.setDataMigrationMappingMergedToIndex(reqIsDataMigrationMappingMergedToIndex);
				lock = IConstant.ClusterLock.Migrated;
			} else if (dstIsDataMigrationMappingMergedToIndex) {
				lock = IConstant.ClusterLock.Migrated;
			} else if (!"".equals(reqClusterMigrateLock)) {
				// check if timeout is reached
				String v6LockValue = System.currentTimeMillis() + "," + reqClusterMigrateLock;
				if ("".equals(dstClusterMigrateLock)) { // grant lock
					newAd.setV6DataMigrateLock(v6LockValue);
					newAd.setIndexMigrateLastAccess(System.currentTimeMillis());
					lock = IConstant.ClusterLock.Grant;
				} else {
					// check if other node not stop migrating index for a
					// pre-defined timeout
					long lastModify = newAd.getIndexMigrateLastAccess();
					if (lastModify != 0) {	 // old lastModify exist
						// 15 * 60 * 1000 = 900000 ms. A holder that has been inactive longer than
						// this loses the lock.
						long timeout = (long) (15 * 60 * 1000);		// 900s (15mins)
						if ((System.currentTimeMillis()
								- lastModify) < timeout) {	// not reach timeout
							// someone is migrating index
							lock = IConstant.ClusterLock.Wait;
						} else { // timeout, grant lock
							newAd.setV6DataMigrateLock(v6LockValue);
							newAd.setIndexMigrateLastAccess(System.currentTimeMillis());
							lock = IConstant.ClusterLock.Grant;
						}
					} else { // old lastModify do NOT exist, then grant lock directly
						newAd.setV6DataMigrateLock(v6LockValue);
						newAd.setIndexMigrateLastAccess(System.currentTimeMillis());
						lock = IConstant.ClusterLock.Grant;
					}
					
				}
			}
			
		}
		return lock;
	}

	/**
	 * Grants, holds or clears the v6 cluster-migrate lock. It always copies statistics, quota and
	 * OneDrive tokens from the request.
	 */
	private IConstant.ClusterLock setDestinationSetting4ObcRqt(AbstractDestination newAd,
			AbstractDestination requestedSetting, AbstractDestination currentDestFromDb) {
		
		IConstant.ClusterLock lock = null;
		
		if (currentDestFromDb != null)
		{
			synchronized (this) { // make sure concurrent access does not take place
				boolean dstIsV6Index2Migrate = currentDestFromDb.isV6Index2Migrate();
				boolean reqIsV6Index2Migrate = requestedSetting.isV6Index2Migrate();
				
				// check if locking is needed for v6 cluster migration
				String dstClusterMigrateLock = currentDestFromDb.getV6ClusterMigrateLock();
				String reqClusterMigrateLock = requestedSetting.getV6ClusterMigrateLock();
				// A request that has turned off V6Index2Migrate clears the lock and reports
				// Migrated.
				if (!reqIsV6Index2Migrate) {
					// reset the lock
					newAd.setV6ClusterMigrateLock("");
					newAd.setV6Index2Migrate(reqIsV6Index2Migrate);
					lock = IConstant.ClusterLock.Migrated;
				} else if (!dstIsV6Index2Migrate) {
					lock = IConstant.ClusterLock.Migrated;
				} else if (!"".equals(reqClusterMigrateLock)) {
					// check if timeout is reached
					String v6LockValue = System.currentTimeMillis() + "," + reqClusterMigrateLock;
					if ("".equals(dstClusterMigrateLock)) { // grant lock
						newAd.setV6ClusterMigrateLock(v6LockValue);
						lock = IConstant.ClusterLock.Grant;
					} else {
						// check if other node not stop migrating index for a
						// pre-defined timeout
						int cmi = dstClusterMigrateLock.indexOf(',');
						// A lock with no leading timestamp, including one that starts with ',', is
						// granted at once.
						if (cmi > 0) {	// time value exist
							long timeout = (long) (6 * 60 * 60 * 1000);		// default 21600s (6hrs)
							long lastModify = Long.parseLong(dstClusterMigrateLock.substring(0, cmi));
							if ((System.currentTimeMillis()
									- lastModify) < timeout) {	// not reach timeout
								// someone is migrating index
								lock = IConstant.ClusterLock.Wait;
							} else { // timeout, grant lock
								newAd.setV6ClusterMigrateLock(v6LockValue);
								lock = IConstant.ClusterLock.Grant;
							}
						} else { // time value NOT exist
							newAd.setV6ClusterMigrateLock(v6LockValue);
							lock = IConstant.ClusterLock.Grant;
						}
					}
				}
			}
		}
			
		// copy the statistics and merge the quota info from the requested setting
		requestedSetting.getStatistics().clone(newAd.getStatistics());
		newAd.setQuotaInfo(QuotaInfo.mergeItems(newAd.getQuotaInfo(), requestedSetting.getQuotaInfo()));
		
		// special handling for OneDrive
		if (newAd instanceof com.ixdaria.obx.cxp.cloud.OneDriveDestination &&
				requestedSetting instanceof com.ixdaria.obx.cxp.cloud.OneDriveDestination) {
			((com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination) newAd).setToken(
					((com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination) requestedSetting).getToken());
		} else if (newAd instanceof com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination &&
				requestedSetting instanceof com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination) {
			((com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination) newAd).setToken(
					((com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination) requestedSetting).getToken());
		} else if (newAd instanceof com.ixdaria.obx.cxp.cloud.PooledDestination &&
				requestedSetting instanceof com.ixdaria.obx.cxp.cloud.PooledDestination) {
			// Inside a pool, tokens are copied only for member destinations with the same ID that
			// are OneDrive in both.
			for (Iterator poolDestIter = ((com.ixdaria.obx.cxp.cloud.PooledDestination) newAd).getDestinationList().iterator();
					poolDestIter.hasNext();) {
				AbstractDestination poolDest = (AbstractDestination) poolDestIter.next();
				if (poolDest instanceof com.ixdaria.obx.cxp.cloud.OneDriveDestination ||
						poolDest instanceof com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination) {
					AbstractDestination reqPoolDest =
						((com.ixdaria.obx.cxp.cloud.PooledDestination) requestedSetting).getDestination(poolDest.getID());
					if (reqPoolDest != null &&
							(reqPoolDest instanceof com.ixdaria.obx.cxp.cloud.OneDriveDestination ||
									reqPoolDest instanceof com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination)) {
						((com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination) poolDest).setToken(
								((com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination) reqPoolDest).getToken());
					}
				}
			}
		}
		return lock;
	}
}
