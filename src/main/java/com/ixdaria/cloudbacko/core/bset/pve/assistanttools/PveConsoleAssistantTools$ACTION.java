/*
 * Actions of the console assistant tools: run and config.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

public enum PveConsoleAssistantTools$ACTION
{

	run, config
}
