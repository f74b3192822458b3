/*
 * Start and end dates of one logged job; filterExistingJobs caches one per log prefix and treats a
 * null end as running.
 */
package com.ixdaria.obs.core.job;

import java.util.Date;

public class JobTimeRange {
	
	Date start;
	Date end;
	
	public JobTimeRange(Date start, Date end) {
		super();
		this.start = start;
		this.end = end;
	}
	
	public Date getStart() {
		return start;
	}
	
	public Date getEnd() {
		return end;
	}

}
