package com.ixdaria.wui;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.util.delete.DeletionTask;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Marks a deletion as running by holding a lock from delete() until cleanup().
 */
public class LockedDeletionTask extends DeletionTask
{
	// Held from delete() until cleanup(), so a locked task is still running
	private final ReentrantLock lock = new ReentrantLock();

	public LockedDeletionTask(AbstractCommandInfo ui, AbstractDestination dst, BackupSet bSet, String user)
	{

		super(ui, true, dst, bSet, user);
	}

	@Override
	public void delete()
	{
		// The lock is reentrant and counted, so cleanup must be called once per delete() call to
		// release it.
		this.lock.lock();
	}

	@Override
	public void cleanup()
	{
		this.lock.unlock();
	}

	public boolean isLocked()
	{
		return this.lock.isLocked();
	}

	// Blocks until the running deletion has released the lock
	public void awaitUnlock()
	{

		// Taking and releasing the lock at once only waits out its current holder.
		this.lock.lock();
		this.lock.unlock();
	}
}
