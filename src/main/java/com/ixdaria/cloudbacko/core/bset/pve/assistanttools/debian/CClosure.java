package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

import com.ixdaria.backup.cmd.FileLogger2;
import com.ixdaria.obx.core.bset.pve.config.PveConfig;

import java.io.File;

/**
 * The log handler of DebianManager when it logs to the tools log file: it lives as long as the
 * manager is not stopped, and its debug flags (ControlManagerBase.isTimedOut masks) are the
 * service config's VM_DEBUG_MODE when that is defined.
 */
class CClosure extends FileLogger2
{
	private final DebianManager manager;
	private final PveConfig serviceConfig;
	/** When the assistant started (the log handler's creation time given by the caller). */
	final long startTime;

	CClosure(DebianManager manager, File logFile, long startTime, PveConfig serviceConfig)
	{
		super(logFile, 0L);
		this.manager = manager;
		this.serviceConfig = serviceConfig;
		this.startTime = startTime;
	}

	@Override
	public boolean isDestroyed()
	{
		return manager.isStopped();
	}

	@Override
	protected Long getTimeoutOverride()
	{
		return CClosure2.debugFlags(serviceConfig);
	}
}
