package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

import java.util.Date;

/**
 * Quota figures are plain longs that default to 0 when never set, so 0 cannot be told apart from
 * "not reported".
 */
public class QuotaEntity {
	private long available;
	private long quota;
	/**
	 * Stays null until setLastCalculated is called.
	 */
	private Date lastCalculated;
	
	/**
	 * @return the lastCalculated
	 */
	public Date getLastCalculated() {
		return lastCalculated;
	}

	/**
	 * @param lastCalculated the lastCalculated to set
	 */
	public void setLastCalculated(Date lastCalculated) {
		this.lastCalculated = lastCalculated;
	}

	/**
	 * @return the available
	 */
	public long getAvailable() {
		return available;
	}

	/**
	 * @param available the available to set
	 */
	public void setAvailable(long available) {
		this.available = available;
	}

	/**
	 * @return the quota
	 */
	public long getQuota() {
		return quota;
	}

	/**
	 * @param quota the quota to set
	 */
	public void setQuota(long quota) {
		this.quota = quota;
	}
}
