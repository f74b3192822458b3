package com.ixdaria.obs.core.job;

/** Helpers of the server jobs. */
public class JobHelper
{
	/**
	 * Whether the licence of the given type has its usage report scheduled (reports go with licence
	 * requests). No licence type is held in this build (License2's holder of none), so no report is
	 * scheduled.
	 */
	public static boolean isReportScheduled(int licenseType)
	{
		return false;
	}
}
