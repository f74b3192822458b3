/*
 * Keys of the settings fields; each field is created under its constant's name.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

enum PveAssistantToolsSettings$Tag
{
	APP_HOME, 
	DEBUG_SIMULATE_DEBIAN_ENABLE,
	DEBUG_REMOTE_VM_ENABLE,
	DEBUG_REMOTE_VM_IP,
	DEBUG_REMOTE_VM_PORT;
}
