/*
 * Extends the cloud-drive destination with backup and restore progress, each kept as a
 * ProgressBean sub-key told apart by its type name rather than as a plain value. The public
 * progress setters validate and replace the existing bean of that type, while the constructor adds
 * beans directly without a lookup. Reading progress creates and adds an empty bean when none of
 * that type exists, so the getters, equals and toString can add sub-keys. The destination key is
 * built from the cloud constant and the user ID, and clone and copy defer to the superclass.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

public class AmazonCloudDriveDestination extends com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination implements IDestination
{
	public AmazonCloudDriveDestination()
	{
		// Defaults are a generated ID, empty strings, an access info of all nulls, not private, a
		// fresh backup bean and restore bean, and empty statistics.
		this(generateID(), "", "", "", new CloudDriveAccessInfo(null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	} // AmazonCloudDriveDestination()
	
	public AmazonCloudDriveDestination(String pID, String pName, String pAccessKey, String pSecretKey, CloudDriveAccessInfo pAccessInfo, boolean pIsPrivate, ProgressBean pBackupProgress, ProgressBean pRestoreProgress, Statistics pStats, String pRemark)
	{
		super("com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination", pID, pName, pAccessKey, pSecretKey, pAccessInfo, pIsPrivate, pStats, pRemark);
		
		// Validation is off here, so each bean is added directly as a sub-key without first
		// looking up an existing one.
		setBackupProgress(pBackupProgress, false);
		
		setRestoreProgress(pRestoreProgress, false);
	} // AmazonCloudDriveDestination(String, String, String, String, CloudDriveAccessInfo, boolean, ProgressBean, ProgressBean, Statistics, String)
	
	// Backup Progress
	@JsonIgnore
	@Override
	public ProgressBean getBackupProgress()
	{
		return getProgressBean(ProgressBean$Type.BACKUP);
	} // getBackupProgress()
	
	@Override
	public void setBackupProgress(ProgressBean pProgressBean)
	{
		setBackupProgress(pProgressBean, true);
	} // setBackupProgress(ProgressBean)
	
	@JsonIgnore
	private void setBackupProgress(ProgressBean pProgressBean, boolean pValidate)
	{
		setProgressBean(ProgressBean$Type.BACKUP, pProgressBean, pValidate);
	} // setBackupProgress(ProgressBean, boolean)
	
	// Restore Progress
	@JsonIgnore
	@Override
	public ProgressBean getRestoreProgress()
	{
		return getProgressBean(ProgressBean$Type.RESTORE);
	} // getRestoreProgress()
	
	@Override
	public void setRestoreProgress(ProgressBean pProgressBean)
	{
		setRestoreProgress(pProgressBean, true);
	} // setRestoreProgress(ProgressBean)
	
	@JsonIgnore
	private void setRestoreProgress(ProgressBean pProgressBean, boolean pValidate)
	{
		setProgressBean(ProgressBean$Type.RESTORE, pProgressBean, pValidate);
	} // setRestoreProgress(ProgressBean, boolean)
	
	// Generic progress
	public void setProgress(ProgressBean pProgressBean)
	{
		setProgress(pProgressBean, true);
	} // setProgress(ProgressBean)
	
	@JsonIgnore
	private void setProgress(ProgressBean pProgressBean, boolean pValidate)
	{
		// A bean whose type name is neither backup nor restore is dropped without effect, and a
		// null bean throws a NullPointerException at getType.
		if (ProgressBean$Type.BACKUP.getName().equals(pProgressBean.getType()))
		{
			setBackupProgress(pProgressBean, pValidate);
		} // if
		else if (ProgressBean$Type.RESTORE.getName().equals(pProgressBean.getType()))
		{
			setRestoreProgress(pProgressBean, pValidate);
		} // else if
	} // setProgress(ProgressBean, boolean)

	/**
	 * Finds the first sub-key bean whose type name equals the requested type; if none exists, a
	 * new empty bean of that type is added and returned, so the result is never null.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type pType)
	{
		if (pType == null)
		{
			throw new InvalidParameterException("[AmazonCloudDriveDestination.getProgressBean] Error: null ProgressBean.Type");
		} // if
		
		ProgressBean[] progressBeans = getSubKeys(ProgressBean.class);

		for (ProgressBean pb : progressBeans)
		{
			if (pType.getName().equals(pb.getType()))
			{
				return pb;
			} // if
		} // for
		
		ProgressBean ppb = new ProgressBean(pType);
		addSubKey(ppb);
		return ppb;
	} // getProgressBean(Type)
	
	private void setProgressBean(ProgressBean$Type pType, ProgressBean pProgressBean)
	{
		setProgressBean(pType, pProgressBean, true);
	} // setProgressBean(ProgressBean.Type, ProgressBean)
	
	@JsonIgnore
	private void setProgressBean(ProgressBean$Type pType, ProgressBean pProgressBean, boolean pValidate)
	{
		// With validation off, the bean is added directly. With it on, the current bean of that
		// type is looked up, and created if missing, then replaced; if the replace reports
		// failure, the bean is added without validation instead.
		if (!pValidate || !replaceSubKey(getProgressBean(pType), pProgressBean))
		{
			addSubKey(pProgressBean, false);
		} // if
	} // setProgressBean(ProgressBean.Type, ProgressBean, boolean)
	
	@Override
	public String getDestinationKey()
	{
		// Keyed by the cloud constant's name plus the user ID: user u1 gives the constant name
		// followed by #u1, so two destinations for the same user share a key.
		return IConstant$Cloud.CloudDrive.name() + "#" + getUserID();
	} // getDestinationKey()

	@Override
	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination))
		{
			return false;
		} // if
		
		if (this == pObj)
		{
			return true;
		} // if

		if (!super.equals(pObj))
		{
			return false;
		} // if
		
		com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination clouddriveDestination = (com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination) pObj;

		// Both sides' getters may add an empty bean to a destination that has none before the
		// comparison runs.
		if (!isEqual(getBackupProgress(), clouddriveDestination.getBackupProgress()))
		{
			return false;
		} // if
		
		if (!isEqual(getRestoreProgress(), clouddriveDestination.getRestoreProgress()))
		{
			return false;
		} // if
		
		return true;
	} // equals(Object)

	@Override
	public String toString()
	{
		return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "]" + ", Restore Progress = [" + toString(getRestoreProgress()) + "]";
	} // toString()

	@Override
	public com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination clone()
	{
		return (com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination) clone(new com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination());
	} // clone()
	
	@Override
	public com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination copy(IKey pObj)
	{
		if (pObj == null)
		{
			return clone();
		} // if
		
		if (!(pObj instanceof com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination))
		{
			throw new IllegalArgumentException("[AmazonCloudDriveDestination.copy] Incompatible type, AmazonCloudDriveDestination object is required.");
		} // if
		
		return copy((com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination) pObj);
	} // copy(IKey)
	
	public com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination copy(com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination pObj)
	{
		if (pObj == null)
		{
			return clone();
		} // if
		
		// The superclass does the copying and the argument object is returned; a null argument
		// yields a clone instead.
		super.copy(pObj);
		
		return pObj;
	} // copy(AmazonCloudDriveDestination)
	
} // AmazonCloudDriveDestination
