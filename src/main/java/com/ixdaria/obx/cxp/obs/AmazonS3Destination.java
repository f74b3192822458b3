/*
 * Extends the S3 cloud destination with backup and restore progress, each a ProgressBean sub-key
 * distinguished by its type name. Three constructors funnel into a protected one that takes the
 * key name, so subclasses can register under their own name while the public ones use this class's
 * name. The given beans go in directly at construction, the public setters replace the bean of
 * that type, and reads create a missing bean. The destination key pairs the S3 constant with the
 * access key, and clone and copy defer to the superclass.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;

public class AmazonS3Destination extends com.ixdaria.obx.cxp.cloud.AmazonS3Destination implements IDestination
{
	public AmazonS3Destination()
	{
		// Defaults are a generated ID, an empty name, access info of empty strings with its flag
		// false, not private, fresh backup and restore beans, and empty statistics.
		this(generateID(), "", new S3AccessInfo("", "", "", "", "", "", "", false), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
	} // AmazonS3Destination()
	
	public AmazonS3Destination(String pID, String pName, S3AccessInfo pAccessInfo, boolean pIsPrivate, ProgressBean pBackupBean, ProgressBean pRestoreBean, Statistics pStats, String pRemark)
	{
		this("com.ixdaria.obx.cxp.obs.AmazonS3Destination", pID, pName, pAccessInfo, pIsPrivate, pBackupBean, pRestoreBean, pStats, pRemark);
	} // AmazonS3Destination(String, String, S3AccessInfo, boolean, ProgressBean, ProgressBean, Statistics, String)
	
	public AmazonS3Destination(String pID, String pName, String pReadOnlyAccessKey, String pReadOnlySecretKey, S3AccessInfo pAccessInfo, boolean pIsPrivate, ProgressBean pBackupBean, ProgressBean pRestoreBean, Statistics pStats, String pRemark)
	{
		// The base fields and progress beans are set first; the read-only key pair is then set
		// through the inherited public setters.
		this("com.ixdaria.obx.cxp.obs.AmazonS3Destination", pID, pName, pAccessInfo, pIsPrivate, pBackupBean, pRestoreBean, pStats, pRemark);
		
		setReadOnlyAccessKey(pReadOnlyAccessKey);
		
		setReadOnlySecretKey(pReadOnlySecretKey);
	} // AmazonS3Destination(String, String, String, String, S3AccessInfo, boolean, ProgressBean, ProgressBean, Statistics, String)
	
	/**
	 * Protected so a subclass can pass its own key name; the progress beans are added without
	 * validation after the superclass sets the other fields.
	 */
	protected AmazonS3Destination(String pKeyName, String pID, String pName, S3AccessInfo pAccessInfo, boolean pIsPrivate, ProgressBean pBackupBean, ProgressBean pRestoreBean, Statistics pStats, String pRemark)
	{
		super(pKeyName, pID, pName, pAccessInfo, pIsPrivate, pStats, pRemark);
		
		setBackupProgress(pBackupBean, false);
		
		setRestoreProgress(pRestoreBean, false);
	} // AmazonS3Destination(String, String, String, S3AccessInfo, boolean, ProgressBean, ProgressBean, Statistics, String)
	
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
	@Override
	public ProgressBean getRestoreProgress()
	{
		// Unlike getBackupProgress, this getter has no @JsonIgnore, so Jackson sees it as a
		// property.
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
		// Only the backup and restore type names are handled; any other type is ignored, and a
		// null bean throws at getType.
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
	 * Returns the first sub-key bean whose type name matches; with none, an empty bean of that
	 * type is added and returned, so this never returns null and a read can add a sub-key.
	 */
	private ProgressBean getProgressBean(ProgressBean$Type pType)
	{
		if (pType == null)
		{
			throw new InvalidParameterException("[AmazonS3Destination.getProgressBean] Error: null ProgressBean$Type");
		} // if		
		
		java.util.List<ProgressBean> progressBeans = getSubKeys(ProgressBean.class);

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
	} // setProgressBean(ProgressBean$Type, ProgressBean)
	
	@JsonIgnore
	private void setProgressBean(ProgressBean$Type pType, ProgressBean pProgressBean, boolean pValidate)
	{
		// If pValidate is false, the lookup is skipped and the bean is added. Otherwise the
		// current bean, created if missing, is replaced, and a replace that reports false falls
		// back to an unvalidated add.
		if (!pValidate || !replaceSubKey(getProgressBean(pType), pProgressBean))
		{
			addSubKey(pProgressBean, false);
		} // if
	} // setProgressBean(ProgressBean$Type, ProgressBean, boolean)
	
	@Override
	public String getDestinationKey()
	{
		// For example, access key AK1 yields the S3 constant's name followed by #AK1.
		return IConstant$Cloud.S3.name() + "#" + getAccessKey();
	} // getDestinationKey()

	@Override
	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof com.ixdaria.obx.cxp.obs.AmazonS3Destination))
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
		
		com.ixdaria.obx.cxp.obs.AmazonS3Destination s3Destination = (com.ixdaria.obx.cxp.obs.AmazonS3Destination) pObj;

		// Reached only after the type, identity and superclass checks pass; reading the beans may
		// add empty ones to either object.
		if (!isEqual(getBackupProgress(), s3Destination.getBackupProgress()))
		{
			return false;
		} // if
		
		if (!isEqual(getRestoreProgress(), s3Destination.getRestoreProgress()))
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
	public AmazonS3Destination clone()
	{
		// A fresh default destination is filled by the superclass clone and cast back to this
		// class.
		return (AmazonS3Destination) clone(new AmazonS3Destination());
	} // clone()

	@Override
	public AmazonS3Destination copy(IKey pObj)
	{
		if (pObj == null)
		{
			return clone();
		} // if
		
		if (!(pObj instanceof AmazonS3Destination))
		{
			throw new IllegalArgumentException("[AmazonS3Destination.copy] Incompatible type, AmazonS3Destination object is required.");
		} // if
		
		return copy((AmazonS3Destination) pObj);
	} // copy(IKey)
	
	public AmazonS3Destination copy(AmazonS3Destination pObj)
	{
		// A null argument gives a new clone; otherwise the superclass copies and the argument is
		// returned.
		if (pObj == null)
		{
			return clone();
		} // if
		
		super.copy(pObj);
		
		return pObj;
	} // copy(AmazonS3Destination)
	
} // AmazonS3Destination
