/*
 * Adds backup and restore progress tracking to the cloud RackspaceDestination. Each progress is a
 * ProgressBean sub-key identified by its type name; getProgressBean finds the first sub-key of the
 * given type and, if none exists, creates and attaches a new one, so reading progress can add a
 * sub-key. Setters either replace the bean currently found for that type or append the new one.
 * equals, toString, clone and the copy overloads build on the parent and these two beans.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.RackspaceAccount;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.List;

public class RackspaceDestination extends com.ixdaria.obx.cxp.cloud.RackspaceDestination implements ProgressDestination {

	public RackspaceDestination() {
		// Default destination: a generated ID, an account of empty strings, and fresh backup and
		// restore beans.
		this(com.ixdaria.obx.cxp.cloud.RackspaceDestination.generateID(), "",
				new RackspaceAccount("", "", "", "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP),
				new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public RackspaceDestination(String id, String uid, RackspaceAccount fullCloud, boolean isSingleStorageCompleted,
			ProgressBean backupBean, ProgressBean restoreBean, Statistics statistics, String temp) {
		super(RackspaceDestination.class.getName(), id, uid, fullCloud, isSingleStorageCompleted, statistics, temp);
		setBackupProgress(backupBean, false);
		setRestoreProgress(restoreBean, false);
	}

	/**
	 * Hidden from Jackson; the call attaches a new BACKUP bean if none exists yet.
	 */
	@JsonIgnore
	public ProgressBean getBackupProgress() {
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	public void setBackupProgress(ProgressBean progress) {
		setBackupProgress(progress, true);
	}

	@JsonIgnore
	private void setBackupProgress(ProgressBean progress, boolean replace) {
		setProgressBean(ProgressBean$Type.BACKUP, progress, replace);
	}

	@JsonIgnore
	public ProgressBean getRestoreProgress() {
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	public void setRestoreProgress(ProgressBean progress) {
		setRestoreProgress(progress, true);
	}

	@JsonIgnore
	private void setRestoreProgress(ProgressBean progress, boolean replace) {
		setProgressBean(ProgressBean$Type.RESTORE, progress, replace);
	}

	public void setProgress(ProgressBean progress) {
		setProgress(progress, true);
	}

	@JsonIgnore
	private void setProgress(ProgressBean progress, boolean replace) {
		// Dispatches on the bean's own type name; a bean of any other type is ignored, and a null
		// bean throws NullPointerException at getType.
		if (ProgressBean$Type.BACKUP.getName().equals(progress.getType())) {
			setBackupProgress(progress, replace);
		} else if (ProgressBean$Type.RESTORE.getName().equals(progress.getType())) {
			setRestoreProgress(progress, replace);
		}
	}

	private ProgressBean getProgressBean(ProgressBean$Type type) {
		// A null type is rejected with InvalidParameterException rather than returning null.
		if (type == null) {
			throw new InvalidParameterException("[RackspaceDestination.getProgressBean] Error: null ProgressBean.Type");
		}

		List<ProgressBean> progressBeans = getSubKeys(ProgressBean.class);
		// Returns the first bean whose type name matches; later beans of the same type are never
		// reached.
		for (ProgressBean progress : progressBeans) {
			if (type.getName().equals(progress.getType())) {
				return progress;
			}
		}

		// With no match, a new bean of this type is attached and returned, so the getters always
		// yield a non-null bean.
		ProgressBean progress = new ProgressBean(type);
		addSubKey(progress);
		return progress;
	}

	private void setProgressBean(ProgressBean$Type type, ProgressBean progress) {
		setProgressBean(type, progress, true);
	}

	@JsonIgnore
	private void setProgressBean(ProgressBean$Type type, ProgressBean progress, boolean replace) {
		// With replace true, getProgressBean supplies a current bean to swap out; only if
		// replaceSubKey reports false, or replace is false, is the bean appended instead.
		if (replace && (replaceSubKey(getProgressBean(type), progress))) {
			return;
		}
		addSubKey(progress, false);
	}

	@Override
	public String getDestinationKey() {
		// Example: host "h", user "u" and region "ORD" give "Rackspace#h#u#ORD".
		return IConstant$Cloud.Rackspace.name() + "#" + getHostName() + "#" + getUserName() + "#" + getRegion();
	}

	@Override
	public boolean equals(Object o) {

		if (!(o instanceof RackspaceDestination)) {
			return false;
		} else if (this == o) {
			return true;
		} else if (!super.equals(o)) {
			return false;
		}

		RackspaceDestination other = (RackspaceDestination) o;
		if (!isEqual(getBackupProgress(), other.getBackupProgress())) {
			return false;
		} else if (!isEqual(getRestoreProgress(), other.getRestoreProgress())) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) +
					 "], Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	@Override
	public RackspaceDestination clone() {
		return (RackspaceDestination) clone(new RackspaceDestination());
	}

	@Override
	public RackspaceDestination copy(Key2 other) {
		if (other == null) {
			return clone();
		} else if (!(other instanceof RackspaceDestination)) {
			throw new IllegalArgumentException(
					"[RackspaceDestination.copy] Incompatible type, RackspaceDestination object is required.");
		}

		RackspaceDestination source = (RackspaceDestination) other;
		return copy(source);
	}

	public RackspaceDestination copy(RackspaceDestination other) {
		if (other == null) {
			return clone();
		}

		super.copy(other);
		return other;
	}

	@Override
	public Key2 copy_2(Key2 other) {
		return copy(other);
	}
}
