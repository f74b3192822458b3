package com.ixdaria.afc.cloud.restclient.entity.onedrive;

/**
 * Both values default to 0 when never set, and nothing here checks that available is at most
 * quota.
 */
public class QuotaEntity {
	private long lQuota;
	private long lAvailable;

	/**
	 * @return the lQuota
	 */
	public long getQuota() {
		return lQuota;
	}

	/**
	 * @param lQuota the lQuota to set
	 */
	public void setQuota(long lQuota) {
		this.lQuota = lQuota;
	}

	/**
	 * @return the lAvailable
	 */
	public long getAvailable() {
		return lAvailable;
	}

	/**
	 * @param lAvailable the lAvailable to set
	 */
	public void setAvailable(long lAvailable) {
		this.lAvailable = lAvailable;
	}
}
