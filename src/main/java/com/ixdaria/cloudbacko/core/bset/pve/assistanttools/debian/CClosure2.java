package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

import com.ixdaria.backup.cmd.AbstractLogger;
import com.ixdaria.obx.core.bset.pve.config.PveConfig;

/**
 * The log handler of DebianManager when it does not log to a file: it prints to standard output
 * (AbstractLogger), lives as long as the manager is not stopped, and its debug flags are the
 * service config's VM_DEBUG_MODE when that is defined.
 */
class CClosure2 extends AbstractLogger
{
	private final DebianManager manager;
	private final PveConfig serviceConfig;
	/** When the assistant started (the log handler's creation time given by the caller). */
	final long startTime;

	CClosure2(DebianManager manager, long startTime, PveConfig serviceConfig)
	{
		super(0L);
		this.manager = manager;
		this.serviceConfig = serviceConfig;
		this.startTime = startTime;
	}

	/** VM_DEBUG_MODE of the config when it is defined, else null (the logger keeps no debug flag). */
	static Long debugFlags(PveConfig serviceConfig)
	{
		if (serviceConfig != null && serviceConfig.settings.vmDebugMode.isDefined())
			return serviceConfig.settings.vmDebugMode.getValue();
		return null;
	}

	@Override
	public boolean isDestroyed()
	{
		return manager.isStopped();
	}

	@Override
	protected Long getTimeoutOverride()
	{
		return debugFlags(serviceConfig);
	}
}
