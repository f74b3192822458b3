/*
 * Adds backup and restore progress tracking to the S3-compatible cloud destination, storing each
 * as a ProgressBean sub-key identified by its type name. Constructor input is added straight in,
 * the public setters replace the bean of the matching type, and reads create a missing bean on
 * demand. The destination key joins the cloud constant with the access key, and clone and copy
 * rely on the superclass.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

public class AWSCompatibleDestination extends com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination implements IDestination {

	public AWSCompatibleDestination() {
		// The default access info holds empty strings, a zero, nulls, false flags and signature
		// version V2, together with new backup and restore beans and empty statistics.
		this(generateID(), "", new IAccessInfo.S3CompatibleCloud("", 0, "", "", null, null, false, "", null, IAccessInfo.S3CompatibleCloud.SignatureVersion.V2, null, false, "", null),
				false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	}

	public AWSCompatibleDestination(String pID, String pName, IAccessInfo.S3CompatibleCloud pAccessInfo, boolean pIsPrivate, ProgressBean pBackupProgress, ProgressBean pRestoreProgress, Statistics pStats,
			String pRemark) {
		super("com.ixdaria.obx.cxp.obs.AWSCompatibleDestination", pID, pName, pAccessInfo, pIsPrivate, pStats, pRemark);

		setBackupProgress(pBackupProgress, false);
		setRestoreProgress(pRestoreProgress, false);
	}

	// Backup Progress
	@JsonIgnore
	@Override
	public ProgressBean getBackupProgress() {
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
	@JsonIgnore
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
		// Only the backup and restore type names are routed; any other type is ignored, and a null
		// bean fails at getType.
		if (ProgressBean$Type.BACKUP.getName().equals(pProgressBean.getType())) {
			setBackupProgress(pProgressBean, pValidate);
		}
		else if (ProgressBean$Type.RESTORE.getName().equals(pProgressBean.getType())) {
			setRestoreProgress(pProgressBean, pValidate);
		}
	}

	/**
	 * Returns the first matching sub-key bean, or adds and returns a new empty one of that type,
	 * so the getters never return null and can change the sub-key list.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type pType) {
		if (pType == null) {
			throw new InvalidParameterException("[AWSCompatibleDestination.getProgressBean] Error: null ProgressBean$Type");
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
		// The short-circuit order matters. When pValidate is false, no lookup runs and the bean is
		// just added. When it is true, a failed replace of the current bean falls back to adding
		// the bean unvalidated.
		if (!pValidate || !replaceSubKey(getProgressBean(pType), pProgressBean)) {
			addSubKey(pProgressBean, false);
		}
	}

	@Override
	public String getDestinationKey() {
		// For example, access key AK1 gives the AWSCompatible constant's name followed by #AK1.
		return IConstant$Cloud.AWSCompatible.name() + "#" + getAccessKey();
	}

	@Override
	public boolean equals(Object pObj) {
		if (!(pObj instanceof com.ixdaria.obx.cxp.obs.AWSCompatibleDestination)) {
			return false;
		}

		if (this == pObj) {
			return true;
		}

		// After the type and identity checks, the superclass fields are compared before the
		// progress beans, and reading the beans may add empty ones to either side.
		if (!super.equals(pObj)) {
			return false;
		}

		com.ixdaria.obx.cxp.obs.AWSCompatibleDestination cd = (com.ixdaria.obx.cxp.obs.AWSCompatibleDestination) pObj;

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
	public com.ixdaria.obx.cxp.obs.AWSCompatibleDestination clone() {
		return (com.ixdaria.obx.cxp.obs.AWSCompatibleDestination) clone(new com.ixdaria.obx.cxp.obs.AWSCompatibleDestination());
	}

	@Override
	public com.ixdaria.obx.cxp.obs.AWSCompatibleDestination copy(IKey pObj) {
		if (pObj == null) {
			return clone();
		}

		// A null argument returns a fresh clone, and a key of any other class throws
		// IllegalArgumentException.
		if (!(pObj instanceof com.ixdaria.obx.cxp.obs.AWSCompatibleDestination)) {
			throw new IllegalArgumentException("[AWSCompatibleDestination.copy] Incompatible type, AWSCompatibleDestination object is required.");
		}

		return copy((com.ixdaria.obx.cxp.obs.AWSCompatibleDestination) pObj);
	}

	public com.ixdaria.obx.cxp.obs.AWSCompatibleDestination copy(com.ixdaria.obx.cxp.obs.AWSCompatibleDestination pObj) {
		if (pObj == null) {
			return clone();
		}

		super.copy(pObj);

		return pObj;
	}

}
