/*
 * Debug tool actions: deploy, decrypt, and two remote modes.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

enum PveConsoleAssistantDebugTools$ACTION
{

	deploy, decrypt, remoteTCP, remoteWS
}
