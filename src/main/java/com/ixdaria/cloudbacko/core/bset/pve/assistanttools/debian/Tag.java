/*
 * The constant names serve as the keys of the DebianSettings fields.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

enum Tag
{
	DEBUG_DEBIAN_APP_HOME,
	DEBUG_DEBIAN_SYS_ROOT,
	DEBUG_DEBIAN_SIMULATE_CMD;
}
