package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.ResourceIdListener;

import java.util.function.Consumer;

public class ResourceIdCallback
		implements ResourceIdListener
{
	private String overrideId;
	private Consumer<String> resourceIdCallback;
	final GoogleWorkspaceRestoreTask owner;

	protected ResourceIdCallback (GoogleWorkspaceRestoreTask owner)
	{
		this.owner = owner;
		this.overrideId = null;
		this.resourceIdCallback = null;
	}

	/**
	 * Overrides the default ID (file name) written to the database.
	 *
	 * @param newId the new ID to use.
	 */
	public void setOverrideId(String newId)
	{
		overrideId = newId;
	}

	/**
	 * If specified, this callback will receive the resourceId too.
	 *  @param callback what to do with the resourceId after it is written to database.
	 */
	public void setCallback(Consumer<String> callback)
	{
		resourceIdCallback = callback;
	}

	@Override
	public void doNewResourceId(String resourceId)
	{
		// Records the restored file under the override ID if one is set and non-empty, else under
		// the target file's name.
		owner.getFileSource().addRestoredFile(new RestoredFile(
				(overrideId == null || overrideId.isEmpty()) ? owner.getLocalFile().getName() : overrideId,
				resourceId));
		// The optional consumer runs only after the database entry is added.
		if (resourceIdCallback != null)
		{
			resourceIdCallback.accept(resourceId);
		}
	}
}
