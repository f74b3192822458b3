/*
 * Memberless class paired with its ACTION and DEPLOY_MODE enums.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

public class   PveConsoleAssistantDebugTools
{
}
