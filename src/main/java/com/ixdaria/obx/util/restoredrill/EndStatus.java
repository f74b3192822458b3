package com.ixdaria.obx.util.restoredrill;

/**
 * How a restore drill job ended. In no file; written from its callers (RestoreDrillManager,
 * RestoreDrillManagementDb, EndStatusKeys, RestoreDrillJobView). The order is the one of
 * EndStatusKeys' message keys; RestoreDrillManager keeps the ordinal in the units digit of a
 * drill's exit code (toExitCode/toEndStatus), and the drill tables store the name.
 */
public enum EndStatus
{
	SUCCESS,
	WARN,
	ERROR,
	INVALID_DETECTED,
	INTERRUPTED,
	UNVERIFIABLE_DETECTED
}
