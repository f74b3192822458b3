/*
 * Records whether one system destination, identified by its ID, is selected for a backup set,
 * together with its restore drill and instant restore flags. It exposes the ID through
 * DestinationInfo, while name and type have no backing data and throw. clone copies every field
 * into a new or given instance.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.obx.cxp.cloud.DestinationInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;

import org.apache.struts.action.ActionForm;

/**
 * <p>Backup set settings destination option - selection state of a system destination.</p>
 */
public class EditBSetSettingsBean$DestOptBean$SystemDestinationBean extends ActionForm implements DestinationInfo, com.ixdaria.afc.util.Copyable<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>
{
	private boolean enable;
	private String destinationId;

	private boolean restoreDrillEnabled;

	/**
	 * Instant restore (run direct) on this destination; off unless set, as SystemDestination's
	 * run-direct default (006 twin field).
	 */
	private boolean instantRestoreEnabled;

	public EditBSetSettingsBean$DestOptBean$SystemDestinationBean()
	{
		this(false, "", false);
	}

	/**
	 * Goes through the setters; instantRestoreEnabled is not a parameter and keeps its false
	 * default.
	 */
	public EditBSetSettingsBean$DestOptBean$SystemDestinationBean(boolean enable, String destinationId, boolean aRestoreDrillEnabled)
	{
		this.setEnable(enable);
		this.setDestinationId(destinationId);
		this.setRestoreDrillEnabled(aRestoreDrillEnabled);
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public String getDestinationId()
	{
		return destinationId;
	}

	public void setDestinationId(String destinationId)
	{
		this.destinationId = destinationId;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.obx.cxp.cloud.DestinationInfo#getID()
	 */
	@Override
	@JsonIgnore
	public String getID()
	{
		// JsonIgnore on this and the two throwing getters below keeps them out of Jackson output,
		// so serializing the bean skips getName and getType instead of hitting their exceptions.
		return this.getDestinationId();
	}

	public long getQuota()
	{
		// No quota is stored: this returns 0, and clone passes that to setQuota, which keeps
		// nothing.
		return 0;
	}

	public void setQuota(long aQuota)
	{
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.obx.cxp.cloud.DestinationInfo#getName()
	 */
	@Override
	@JsonIgnore
	public String getName()
	{
		// Any call throws RuntimeException; of the DestinationInfo getters shown, only getID is
		// backed by a field.
		throw new RuntimeException("[SystemDestinationBean.getName] Method is not supported.");
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.obx.cxp.cloud.DestinationInfo#getType()
	 */
	@Override
	@JsonIgnore
	public String getType()
	{
		// Throws like getName, since the bean holds no destination type.
		throw new RuntimeException("[SystemDestinationBean.getType] Method is not supported.");
	}

	public boolean isRestoreDrillEnabled()
	{
		return restoreDrillEnabled;
	}

	public void setRestoreDrillEnabled(boolean aRestoreDrillEnabled)
	{
		this.restoreDrillEnabled = aRestoreDrillEnabled;
	}

	public boolean isInstantRestoreEnabled()
	{
		return instantRestoreEnabled;
	}

	public void setInstantRestoreEnabled(boolean instantRestoreEnabled)
	{
		this.instantRestoreEnabled = instantRestoreEnabled;
	}

	@Override
	public EditBSetSettingsBean$DestOptBean$SystemDestinationBean clone()
	{
		return this.clone(new EditBSetSettingsBean$DestOptBean$SystemDestinationBean());
	}

	public EditBSetSettingsBean$DestOptBean$SystemDestinationBean clone(EditBSetSettingsBean$DestOptBean$SystemDestinationBean aClone)
	{
		// A null target falls back to clone(), which supplies a default instance and comes back
		// through this method.
		if(aClone == null)
		{
			return this.clone();
		}

		aClone.setEnable(this.isEnable());
		aClone.setDestinationId(this.getDestinationId());
		aClone.setQuota(this.getQuota());

		aClone.setRestoreDrillEnabled(this.isRestoreDrillEnabled());
		aClone.setInstantRestoreEnabled(this.isInstantRestoreEnabled());

		return aClone;
	}
}
