package com.ixdaria.cloudbacko.ui;

/**
 * How a login prompt (JVMwareHypervisorLoginPanel) was closed: not yet answered, confirmed with
 * OK, cancelled, or closed by the restart prompt's exit choice (ConfirmRestartComputerPanel).
 */
public enum LoginMode
{
	NONE,
	OK,
	CANCELLED,
	LAUNCH_MODE_EXIT
}
