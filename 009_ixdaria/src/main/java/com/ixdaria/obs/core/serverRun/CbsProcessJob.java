/*
 * Server-side process job for one user. It passes the shared data directory and the user's home to
 * the parent, converts stored destination settings through the user's policy, reloads the profile
 * from the user manager, and stores each run in the run-record store. getCloudManager picks a
 * local manager for restores of sets that do not run on the server, and the server's cloud manager
 * otherwise. When that session has its own event object, it copies the caller's listeners onto it
 * and remembers them in listeners. releaseListeners later removes exactly those listeners from the
 * session event.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.EncryptionKeyHolder;
import com.ixdaria.afc.cloud.local.LocalCloudManager;
import com.ixdaria.afc.cloud.local.LocalCloudSession;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.util.ThreadPool;
import com.ixdaria.cbs.CbsServices;
import com.ixdaria.cbs.core.pol.PolicyResolver;
import com.ixdaria.obs.core.ObsCore;
import com.ixdaria.obs.core.cxp.ObsDestinationConverter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

public class CbsProcessJob extends ProcessJob
{
	/**
	 * Holds the listeners that getCloudManager copied onto a local session's event. It is null
	 * until then and null again after releaseListeners, which uses it to remove only these and not
	 * listeners the session registered itself.
	 */
	private List<EventListener> listeners = null;
	
	public CbsProcessJob(User user, ServerRunLogListener log, String jobId) throws IOException
	{
		this(user, log, jobId, "");
	}
	
	public CbsProcessJob(User user, ServerRunLogListener log, String jobId, String selection) throws IOException
	{
		// The data directory is made canonical here, so an IOException from that call propagates
		// out of the constructor.
		super(new CbsVersionInfo(user), ObsCore.dataDir.getCanonicalPath(), user.getHomeDir(), user, log, jobId, selection);
	}
	
	public BackupSet getBackupSet()
	{
		return (BackupSet)backupSet;
	}
	
	public User getUser()
	{
		return (User)user;
	}
	
	@Override
	public boolean isRunOnServer()
	{
		return backupSet.isRunOnServer();
	}
	
	@Override
	protected DestinationSettings convertSettings(DestinationSettings ds)
	{
		// Only obs-package settings are converted; any other DestinationSettings subtype is
		// returned unchanged.
		if (!(ds instanceof com.ixdaria.obx.cxp.obs.DestinationSettings))
		{
			return ds;
		}
		
		return ObsDestinationConverter.convert((com.ixdaria.obx.cxp.obs.DestinationSettings)ds, PolicyResolver.getPolicy(getUser(), false), null);
	}
	
	@Override
	public com.ixdaria.obx.cxp.cloud.User loadProfileFromServer(String isRegUser, boolean isTemp, boolean isImport)
	{
		try
		{
			// If the lookup returns null or throws, the job's current user is returned instead; a
			// thrown exception is logged first.
			com.ixdaria.obx.cxp.cloud.User _user = ObsCore.getUserManager().getUser(user.getName());
			if (_user != null)
			{
				return _user.copy(user);
			}
		}
		catch (Exception e)
		{
			ObsCore.getSystemLog().logError("[CommandInfo.CbsProcessJob.loadProfileFromServer]", e, getUser().getName(), getUser().getOwner(), SystemLog.Type.SystemError);
		}
		return getUser();
	}
	
	@Override
	public void recordRun(String backupSetId, String destId, long runTime, String backupJobId)
	{
		try
		{
			// SQL failures are printed and swallowed, so a missing run record does not stop the
			// job.
			CbsServices.getRunRecordStore().addRunRecord(user.getID(), backupSetId, destId, runTime, backupJobId);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected CloudSession<? extends FileAttribute, ?> getCloudManager(CloudSettings loadedX, String bsUserHome, CloudEvent cldevt, BandwidthControlSettings bsettings, ProgressInfo pInfo, boolean markDonwloaded)
	{
		try
		{
			if (backupSet == null)
			{
				throw new IOException("[CbsProcessJob.getROSCloudManagerInstance] bSet is null.");
			}

			CloudSession<? extends FileAttribute, ?> cldMgr = null;
			
			// A local manager over the user home is used only for restores of sets not run on the
			// server. Backups, and every operation on server-run sets, get the core cloud manager
			// for this set ID.
			if (pInfo != null && "restore".equals(pInfo.getOperation()) && !backupSet.isRunOnServer())
			{
				cldMgr = new LocalCloudManager(new EncryptionKeyHolder(loadedX.getEncryptKey(), keyOptions), new File(bsUserHome), new ThreadPool(1), cldevt);
			}
			else
			{
				cldMgr = ObsCore.getCloudManager(getUser(), backupSet.getID(), cldevt);
			}
				
			if (cldMgr instanceof LocalCloudSession)
			{
				// copy the listeners of the given event to the session's own event
				if (cldevt != cldMgr.getCloudEvent())
				{
					if (cldevt == null)
					{
						throw new IOException("[CbsProcessJob.getROSCloudManagerInstance] cldevt is null.");
					}

					if (cldMgr.getCloudEvent() == null)
					{
						throw new IOException("[CbsProcessJob.getROSCloudManagerInstance] cldMgr.getCloudEvent() is null.");
					}

					// The source's read lock is held while its listeners are iterated, so the list
					// is not changed during the copy.
					Lock lock = cldevt.getReadLock();
					if (lock == null)
					{
						throw new IOException("[CbsProcessJob.getROSCloudManagerInstance] R_LOCK is null.");
					}

					lock.lock();
					listeners = new ArrayList<EventListener>(cldevt.getListeners().size());
					try
					{
						for (EventListener l : cldevt.getListeners())
						{
							cldMgr.getCloudEvent().addListener(l);
							listeners.add(l);
						}
					}
					finally
					{
						lock.unlock();
					}
				}
			}

			return cldMgr;
		}
		catch (Throwable t)
		{
			// Any Throwable, including the IOExceptions thrown above, leaves the method as is,
			// even though the signature declares no checked exception.
			throw sneakyThrow(t);
		}
	}
	
	public void releaseListeners()
	{
		// There is nothing to undo if no listeners were copied or no session exists.
		if (listeners == null || cloudSession == null)
		{
			return;
		}
		
		CloudEvent cloudEvent = cloudSession.getCloudEvent();
		
		Lock writeLock = cloudEvent.getWriteLock();
		
		writeLock.lock();
		try
		{
			// Under the write lock, each session listener found in listeners is removed from both
			// lists. Example: if the session holds listener A twice and listeners holds A once,
			// only the first A is removed and the second stays attached.
			for (Iterator<EventListener> it = cloudEvent.getListeners().iterator(); it.hasNext();)
			{
				EventListener l = it.next();
				
				if (listeners.remove(l))
				{
					it.remove();
				}
			}
			// Cleared so that a second call returns early.
			listeners = null;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@Override
	public com.ixdaria.obx.cxp.cloud.User getUserProfile()
	{
		return getUser();
	}
	
	@Override
	public com.ixdaria.obx.cxp.cloud.BackupSet getBackupSetInfo()
	{
		return getBackupSet();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at the call site, so the compiler accepts the throw,
		// and the erased cast leaves the original Throwable unchanged. The RuntimeException return
		// type lets callers write throw sneakyThrow(t).
		throw (T)thrown;
	}
}
