/*
 * Attaches backup and restore progress to the Aliyun cloud destination as ProgressBean sub-keys,
 * one per type name. The constructors add the given beans directly, the public setters replace the
 * existing bean of that type, and reads create and add an empty bean when none exists. The
 * destination key combines the cloud constant with the access key, and equality adds the two beans
 * to the superclass comparison.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

public class AliyunDestination extends com.ixdaria.obx.cxp.cloud.AliyunDestination implements IDestination {

	public AliyunDestination() {
		// The default access info is built from empty strings and a null, and the destination
		// starts as not private with fresh progress beans.
		this(generateID(), "", new AliyunAccessInfo("", "", "", "", "", null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public AliyunDestination(String pID, String pName, AliyunAccessInfo pAccessInfo, boolean pIsPrivate, ProgressBean pBackupProgress, ProgressBean pRestoreProgress, Statistics pStats, String pRemark) {
		super("com.ixdaria.obx.cxp.obs.AliyunDestination", pID, pName, pAccessInfo, pIsPrivate, pStats, pRemark);

		setBackupProgress(pBackupProgress, false);
		setRestoreProgress(pRestoreProgress, false);
	}

	// Backup Progress
	@Override
	public ProgressBean getBackupProgress() {
		// These getters carry no @JsonIgnore, so Jackson treats them as bean properties, unlike
		// the private setters below.
		return getProgressBean(ProgressBean$Type.BACKUP);
	}

	@Override
	public void setBackupProgress(ProgressBean pProgressBean) {
		setBackupProgress(pProgressBean, true);
	}

	@JsonIgnore
	private void setBackupProgress(ProgressBean pProgressBean, boolean pValidate) {
		setProgressBean(ProgressBean$Type.BACKUP, pProgressBean, pValidate);
	}

	// Restore Progress
	@Override
	public ProgressBean getRestoreProgress() {
		return getProgressBean(ProgressBean$Type.RESTORE);
	}

	@Override
	public void setRestoreProgress(ProgressBean pProgressBean) {
		setRestoreProgress(pProgressBean, true);
	}

	@JsonIgnore
	private void setRestoreProgress(ProgressBean pProgressBean, boolean pValidate) {
		setProgressBean(ProgressBean$Type.RESTORE, pProgressBean, pValidate);
	}

	// Generic progress
	public void setProgress(ProgressBean pProgressBean) {
		setProgress(pProgressBean, true);
	}

	@JsonIgnore
	private void setProgress(ProgressBean pProgressBean, boolean pValidate) {
		// Routes by type name; any other type is ignored, and a null bean throws at getType.
		if (ProgressBean$Type.BACKUP.getName().equals(pProgressBean.getType())) {
			setBackupProgress(pProgressBean, pValidate);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(pProgressBean.getType())) {
			setRestoreProgress(pProgressBean, pValidate);
		}
	}

	/**
	 * Scans the sub-keys for the first bean of this type name; if there is none, a new empty bean
	 * is added and returned, so reading progress can change the sub-key list.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type pType) {
		if (pType == null) {
			throw new InvalidParameterException("[AliyunDestination.getProgressBean] Error: null ProgressBean$Type");
		}

		java.util.List<ProgressBean> progressBeans = getSubKeys(ProgressBean.class);

		for (ProgressBean pb : progressBeans) {
			if (pType.getName().equals(pb.getType())) {
				return pb;
			}
		}

		ProgressBean ppb = new ProgressBean(pType);
		addSubKey(ppb);
		return ppb;
	}

	private void setProgressBean(ProgressBean$Type pType, ProgressBean pProgressBean) {
		setProgressBean(pType, pProgressBean, true);
	}

	@JsonIgnore
	private void setProgressBean(ProgressBean$Type pType, ProgressBean pProgressBean, boolean pValidate) {
		// With validation on, the current bean is looked up, created if missing, and replaced. If
		// that replace fails, or validation is off, the bean is added without validation.
		if (!pValidate || !replaceSubKey(getProgressBean(pType), pProgressBean)) {
			addSubKey(pProgressBean, false);
		}
	}

	@Override
	public String getDestinationKey() {
		// For example, access key K9 yields the Aliyun constant's name followed by #K9.
		return IConstant$Cloud.Aliyun.name() + "#" + getAccessKey();
	}

	@Override
	public boolean equals(Object pObj) {
		if (!(pObj instanceof com.ixdaria.obx.cxp.obs.AliyunDestination)) {
			return false;
		}

		if (this == pObj) {
			return true;
		}

		if (!super.equals(pObj)) {
			return false;
		}

		com.ixdaria.obx.cxp.obs.AliyunDestination cd = (com.ixdaria.obx.cxp.obs.AliyunDestination) pObj;

		// Progress is compared only after the superclass fields match.
		if (!isEqual(getBackupProgress(), cd.getBackupProgress())) {
			return false;
		}

		if (!isEqual(getRestoreProgress(), cd.getRestoreProgress())) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "]" + ", Restore Progress = [" + toString(getRestoreProgress()) + "]";
	}

	@Override
	public com.ixdaria.obx.cxp.obs.AliyunDestination clone() {
		return (com.ixdaria.obx.cxp.obs.AliyunDestination) clone(new com.ixdaria.obx.cxp.obs.AliyunDestination());
	}

	@Override
	public com.ixdaria.obx.cxp.obs.AliyunDestination copy(IKey pObj) {
		// Null yields a new clone and a non-Aliyun key is rejected; otherwise copying is delegated
		// and the argument is returned.
		if (pObj == null) {
			return clone();
		}

		if (!(pObj instanceof com.ixdaria.obx.cxp.obs.AliyunDestination)) {
			throw new IllegalArgumentException("[AliyunDestination.copy] Incompatible type, AliyunDestination object is required.");
		}

		return copy((com.ixdaria.obx.cxp.obs.AliyunDestination) pObj);
	}

	public com.ixdaria.obx.cxp.obs.AliyunDestination copy(com.ixdaria.obx.cxp.obs.AliyunDestination pObj) {
		if (pObj == null) {
			return clone();
		}

		super.copy(pObj);

		return pObj;
	}

}
