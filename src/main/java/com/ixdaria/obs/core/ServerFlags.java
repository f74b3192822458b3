// Written for this build: obs.core.DebugFlags under the name SpaceFreeUpServerRunJob and RunDirectRestoreServerRunJob use for the server-run heap flags (serverRunSfuXmx/Xms, serverRunVrdXmx/Xms).
package com.ixdaria.obs.core;

public class ServerFlags extends DebugFlags
{
	/** Regenerate the reports at start (JobManager clears the form's report-generated flag); system property, name the plainest. */
	public static final boolean FORCE_REPORT_GENERATION = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.job.forceReportGeneration"));
}
