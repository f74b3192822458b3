/*
 * Maps one SettingsChange table row onto fields; each Column2 annotation names its column. Setters
 * return the row itself so calls can be chained, as SettingsChange.recordChange does.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class SettingsChange$Row extends Row2
{
	@Column2(a = "LoginName", b = IConstraint$Column.NOT_NULL)
	private String sLoginName;

	/**
	 * Together with LoginName, this forms the table's unique key.
	 */
	@Column2(a = "ChangeTime", b = IConstraint$Column.NOT_NULL)
	private long lChangeTime;

	/**
	 * Starts at 0 and rises by one each time recordChange meets the same login name and change
	 * time again.
	 */
	@Column2(a = "RetryCount", b = IConstraint$Column.NOT_NULL)
	private int iRetryCount;
	
	/**
	 * The only column here without a NOT NULL constraint.
	 */
	@Column2(a = "PreV7")
	private boolean bPreV7;
	
	/**
	 * Milliseconds, compared against System.currentTimeMillis to delay the row by 30 minutes.
	 */
	@Column2(a = "LastAccess", b = IConstraint$Column.NOT_NULL)
	private long lLastAccess;

	public String getLoginName() {
		return sLoginName;
	}

	public SettingsChange$Row setLoginName(String loginName) {
		this.sLoginName = loginName;
		return this;
	}

	public long getChangeTime() {
		return lChangeTime;
	}

	public SettingsChange$Row setChangeTime(long changeTime) {
		this.lChangeTime = changeTime;
		return this;
	}

	public boolean isPreV7() {
		return bPreV7;
	}

	public SettingsChange$Row setPreV7(boolean preV7) {
		this.bPreV7 = preV7;
		return this;
	}

	public int getRetryCount() {
		return iRetryCount;
	}

	public SettingsChange$Row setRetryCount(int retryCount) {
		this.iRetryCount = retryCount;
		return this;
	}

	public long getLastAccess() {
		return lLastAccess;
	}

	public SettingsChange$Row setLastAccess(long lastAccess) {
		this.lLastAccess = lastAccess;
		return this;
	}
}
