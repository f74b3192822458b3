/*
 * Memberless class paired with its ACTION enum of run and config.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

public class PveConsoleAssistantTools
{
}
