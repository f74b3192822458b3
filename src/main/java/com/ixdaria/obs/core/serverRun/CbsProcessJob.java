/*
 * Runs a command job for a user directly on the server, rooted at the server home and the user's
 * home, with the product chosen from the user's client type. The overrides give the base job the
 * server-side user and backup set, convert server-side destination settings against the user's
 * policy, and write transfer logs to the database. createCloudAccess picks the storage for the job
 * and, when that is a ReplicableManager with its own event, copies the job's event listeners onto
 * it. The copies are remembered in listeners so that a later releaseListeners call removes exactly
 * those entries again.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.local.ReplicableManager;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.MobileUserConverter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

public class CbsProcessJob extends AbstractCommandJob
{
	/**
	 * Listeners copied onto a replicable manager's event by createCloudAccess; null until a copy
	 * happens and again after releaseListeners.
	 */
	private List<CloudEventListener> listeners = null;

	public CbsProcessJob(User user, ServerRunRequestHandler serverRunRequestHandler, String jobID) throws IOException
	{
		this(user, serverRunRequestHandler, jobID, "");
	}

	public CbsProcessJob(User user, ServerRunRequestHandler serverRunRequestHandler, String jobID, String jobArg) throws IOException
	{
		// A null client type stays null, any other is lower-cased before createForType;
		// getCanonicalPath is why the constructors declare IOException.
		super(com.ixdaria.core.ProjectConstant.createForType(user.getClientType() == null ? null : user.getClientType().toLowerCase()), // InstanceManager (in no file) -> the user's client product (OBM/ACB), as LicenseManager picks it
			  ServerConfig.homeDir.getCanonicalPath(),
			  user.getHomeDir(),
			  user,
			  serverRunRequestHandler,
			  jobID,
			  jobArg);
	}

	/**
	 * Casts the inherited field; a different subtype there fails with ClassCastException.
	 */
	public BackupSet getBackupSet3()
	{
		return (BackupSet) backupSet;
	}

	public User getUser3()
	{
		return (User) user;
	}

	@Override
	public boolean isInitialized()
	{
		return backupSet.isRunOnServer();
	}
	
	@Override
	protected DestinationSettings filterDestinationSettings(DestinationSettings dSettings)
	{
		// Only the server-side DestinationSettings subtype is converted; any other settings object
		// passes through unchanged.
		if (!(dSettings instanceof com.ixdaria.obx.cxp.obs.DestinationSettings))
		{
			return dSettings;
		}
		com.ixdaria.obx.cxp.obs.DestinationSettings src = (com.ixdaria.obx.cxp.obs.DestinationSettings) dSettings;
		return MobileUserConverter.convertDestinationSettings(src, PolicyUtil.getPolicy(getUser3(), false));
	}

	@Override
	public com.ixdaria.obx.cxp.cloud.User<? extends com.ixdaria.obx.cxp.cloud.BackupSet> loadUser(String destinationID, boolean setupEmail, boolean setupReport)
	{
		try
		{
			// Reloads the user by name from the server's user manager so the job sees current
			// server data; a lookup error is logged as a system error and, like a user that is not
			// found, falls back to the job's own user.
			com.ixdaria.obx.cxp.cloud.User u = ServerConfig.getUserManager().findUser(user.getName());
			if(u != null)
			{
				return u.copy(user);
			}
		}
		catch(Exception ex)
		{
			ServerConfig.getSystemLogger().logError("[CommandInfo.CbsProcessJob.loadProfileFromServer]",
								ex,
								getUser3().getName(),
								getUser3().getOwner(),
								Type.SystemError);
		}
		return getUser3();
	}

	@Override
	public void logTransfer(String bSetID, String destID, long lastAccess, String jobID)
	{
		try
		{
			// An SQLException is only printed, so a failed insert never reaches the caller.
			CbsConfig.getCbsDb().insertTransferLog(user.getID(), bSetID, destID, lastAccess, jobID);
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
	}

	@Override
	protected CloudStorage<? extends FileAttribute, ?> createCloudAccess(ObsConfig obsConfig,
																		 String workingDir,
																		 CloudEvent cloudEvent,
																		 BandwidthControlSettings btcSettings,
																		 ProgressInfo pInfo,
																		 boolean isAutoShutdownEnabled)
	{
		try
		{
			CloudStorage tBFSCloudMgr = null;
			if (backupSet == null)
			{
				// The IOExceptions raised here are not declared; the catch below rethrows them
				// through sneakyThrow.
				throw new IOException("[CbsProcessJob.getROSCloudManagerInstance] bSet is null.");
			}
			// pInfo may be null; then the local branch is never taken, e.g. a restore with no
			// progress info still gets the replicable manager.
			if (pInfo != null && "restore".equals(pInfo.getOperation()) && !backupSet.isRunOnServer())
			{
				// Restore jobs not run on the server work on a local disk manager in the working directory
				tBFSCloudMgr = new LocalDiskManager(new FileLocation(obsConfig.getEncryptKey(), rootDirPath),
													new File(workingDir),
													new com.ixdaria.afc.util.RuntimeContext(1),
													CloudStorage.toCloudOptions(cloudEvent));
			}
			else
			{
				// Backups, and restores of sets marked to run on the server, use the replicable
				// manager ServerConfig returns for this user and set.
				tBFSCloudMgr = ServerConfig.getReplicableManager(getUser3(), backupSet.getID(), cloudEvent);
			}

			// Copying happens only when the manager's event is a different object; if it already
			// is the job's event, nothing is copied and listeners is left as it was.
			if ((tBFSCloudMgr instanceof ReplicableManager) && cloudEvent != tBFSCloudMgr.getCloudEvent())
			{
				if (cloudEvent == null)
				{
					throw new IOException("[CbsProcessJob.getROSCloudManagerInstance] cldevt is null.");
				}

				if (tBFSCloudMgr.getCloudEvent() == null)
				{
					throw new IOException("[CbsProcessJob.getROSCloudManagerInstance] cldMgr.getCloudEvent() is null.");
				}

				// The read lock keeps the listener list stable while it is sized and iterated.
				Lock R_LOCK = cloudEvent.getReadLock();
				if (R_LOCK == null)
				{
					throw new IOException("[CbsProcessJob.getROSCloudManagerInstance] R_LOCK is null.");
				}

				R_LOCK.lock();
				listeners = new ArrayList<CloudEventListener>(cloudEvent.getListeners().size());
				try
				{
					for (@SuppressWarnings("rawtypes")
					Iterator iter = cloudEvent.getListeners().iterator(); iter.hasNext();)
					{
						CloudEventListener lis = (CloudEventListener) iter.next();
						// Each copy is also recorded so releaseListeners can take these off again
						// and leave any other listeners on that event in place.
						tBFSCloudMgr.getCloudEvent().addListener(lis);
						listeners.add(lis);
					}
				}
				finally
				{
					R_LOCK.unlock();
				}
			}

			return tBFSCloudMgr;
		}
		catch (Throwable t)
		{
			// Any Throwable, checked or not, is rethrown as-is instead of being wrapped.
			throw sneakyThrow(t);
		}
	}

	public void releaseListeners()
	{
		// Returns early when nothing was copied or cloudAccess is unset; the removal works on the
		// event of the inherited cloudAccess.
		if (listeners == null || cloudAccess == null)
		{
			return;
		}

		CloudEvent cloudEvent = cloudAccess.getCloudEvent();

		// The write lock excludes readers such as the copy loop above while entries are removed.
		Lock W_LOCK = cloudEvent.getWriteLock();
		W_LOCK.lock();
		try
		{
			for (@SuppressWarnings("rawtypes")
			Iterator iter = cloudEvent.getListeners().iterator(); iter.hasNext();)
			{
				CloudEventListener lis = (CloudEventListener) iter.next();
				// Each recorded entry removes at most one matching event entry, e.g. a listener
				// recorded once but present twice on the event loses only its first occurrence.
				if (listeners.remove(lis))
				{
					iter.remove();
				}
			}
			// Cleared so a second call returns at the null check.
			listeners = null;
		}
		finally
		{
			W_LOCK.unlock();
		}
	}

    @Override
    @SuppressWarnings("rawtypes")
    public com.ixdaria.obx.cxp.cloud.User getUser()
    {
        return getUser3();
    }
    
    @Override
    public com.ixdaria.obx.cxp.cloud.BackupSet getBackupSet() 
    {
    	return getBackupSet3();
    }

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
