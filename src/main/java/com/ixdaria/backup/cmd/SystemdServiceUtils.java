/*
 * Runs systemctl start, stop, restart and status for a named unit through CommandExecutor. Start,
 * stop and restart discard their output, while getServiceStatus parses it into a ServiceStatus. In
 * simulate mode getServiceStatus fills canned active output instead of running systemctl, so the
 * unit always reads as active.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.CommandExecutor;

public class SystemdServiceUtils extends CommandExecutor {
	public SystemdServiceUtils(ControlManagerBase controlManager, boolean simulate) {
		super(controlManager, simulate);
	}
	
	@Override
	protected String getModuleName() {
		return "ServiceUtils";
	}
	
	protected void startService(String service) {
		executeCommand(new String[] { "systemctl", "start", service }, new CommandOutput(), false);
	}

	protected void stopService(String service) {
		executeCommand(new String[] { "systemctl", "stop", service }, new CommandOutput(), false);
	}

	protected void restartService(String service) {
		executeCommand(new String[] { "systemctl", "restart", service }, new CommandOutput(), false);
	}

	protected ServiceStatus getServiceStatus(String service) {
		CommandOutput output = new CommandOutput();
		if (simulate)
			ServiceStatus.fillActiveStatus(output);
		else
			executeCommand(new String[] { "systemctl", "status", service }, output, false);
		return new ServiceStatus(output);
	}
}
