// Written for this build (in no file): the system problems the consolidated report adds besides the system log's error types; constant from its caller (SystemProblemReport).
package com.ixdaria.cbs.core.rpt.consolidated.problems;

/**
 * System problems that are not a system log type: the name is the row's key and event.
 * MissedBackup: a scheduled backup that did not run (ReportUtil.getMissedBackups).
 */
public enum SystemProblemType
{
	MissedBackup
}
