package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A custom backup destination kept as a key setting.
 */
// The class id AbstractCloudSettings names, written for list entries typed as this interface too
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public interface CloudDestination extends IKey
{
	/**
	 * Return the name of the cloud storage. CloudStorageType.name()
	 */
	public String getName();

	/**
	 * Return <code>boolean</code> value to indicate if the Cloud Destination should be backed up or
	 * not.<br>
	 * 
	 * @return <code>true</code> The cloud destination should be backed up.<br>
	 *         <code>false</code> The cloud destination should not be backed up.
	 */
	public boolean isEnable();

	/**
	 * Sets the flag read by isEnable to choose whether this destination is backed up.
	 */
	public void setEnable(boolean enable);

	/**
	 * Returns whether restore drill test is enabled for this destination or not.
	 *
	 * @return boolean to indicate whether restore drill test is enabled for this destination or not.
	 */
	public boolean isRestoreDrillEnabled();

	/**
	 * Sets the flag read by isRestoreDrillEnabled for this destination.
	 */
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled);

	public AbstractCloudSettings clone();

	public boolean equals(Object obj);
}
