/*
 * Holds a named restore selection together with a display label. The constructor is
 * package-private, so only this package creates instances. Any caller can later replace the label
 * or the selection through the public setters.
 */
package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;

public class CloudRestoreSelection extends NamedItem
{
	private AbstractRestoreSelectionUtil<? extends FileItemBase> restoreSelection;

	private String label;

	/**
	 * The name goes to NamedItem. The label and selection are stored as given, with no null check.
	 */
	CloudRestoreSelection(String name, String label, AbstractRestoreSelectionUtil<? extends FileItemBase> restoreSelection)
	{
		super(name);
		this.label = label;
		this.restoreSelection = restoreSelection;
	}

	public AbstractRestoreSelectionUtil<? extends FileItemBase> getRestoreSelection()
	{
		return this.restoreSelection;
	}

	public void setRestoreSelection(AbstractRestoreSelectionUtil<? extends FileItemBase> restoreSelection)
	{
		this.restoreSelection = restoreSelection;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}
}
