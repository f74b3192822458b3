/*
 * Deploy modes of the debug tools: importFm, exportTo and export4Deploy.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

enum PveConsoleAssistantDebugTools$DEPLOY_MODE
{

	importFm, exportTo, export4Deploy
}
