/*
 * Lists four service-control actions: start, stop, restart and status.
 */
package com.ixdaria.cloudbacko.core.restore.nixbaremetal.wizard.linux;

enum LinuxDeviceManager$SYS_CTL
{
	START,
	STOP,
	RESTART,
	STATUS
}
