/*
 * Holds one restore item's original name and path alongside a target name, a target path, a list
 * of folder choices and an image string, all as plain read-write properties. As a RestoreItem it
 * reports the original path and name as its full path and display name, so changing the target
 * values never changes how the item is identified. Copies are made by clone, which fills a fresh
 * default instance through the setters.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.obx.core.restore.RestoreItem;

import java.util.ArrayList;
import java.util.List;

public class AbstractAlternateBean extends ListFileBean implements RestoreItem
{
	private String sOriginalName;
	private String sOriginalPath;
	private String sTargetName;
	private String sTargetPath;
	private List<SelectOption> targetFolderSelection;
	private String sImage;
	
	/**
	 * Starts every string as empty and the folder list as a new empty list, so no getter returns
	 * null until a setter is given null.
	 */
	public AbstractAlternateBean()
	{
		this("", "", "", "", new ArrayList<SelectOption>(), "");
	}
	
	public AbstractAlternateBean(String sOriginalName, 
								 String sOriginalPath, 
								 String sTargetName, 
								 String sTargetPath, 
								 List<SelectOption> targetFolderSelection, 
								 String sImage)
	{
		this.sOriginalName = sOriginalName;
		this.sOriginalPath = sOriginalPath;
		this.sTargetName = sTargetName;
		this.sTargetPath = sTargetPath;
		this.targetFolderSelection = targetFolderSelection;
		this.sImage = sImage;
	}

	public String getOriginalName()
	{
		return sOriginalName;
	}

	public void setOriginalName(String originalName)
	{
		sOriginalName = originalName;
	}

	public String getOriginalPath()
	{
		return sOriginalPath;
	}

	public void setOriginalPath(String originalPath)
	{
		sOriginalPath = originalPath;
	}

	public String getTargetName()
	{
		return sTargetName;
	}

	public void setTargetName(String targetName)
	{
		sTargetName = targetName;
	}

	public String getTargetPath()
	{
		return sTargetPath;
	}

	public void setTargetPath(String targetPath)
	{
		sTargetPath = targetPath;
	}

	public List<SelectOption> getTargetFolderSelection()
	{
		return targetFolderSelection;
	}

	public void setTargetFolderSelection(List<SelectOption> targetFolderSelection)
	{
		this.targetFolderSelection = targetFolderSelection;
	}

	public String getImage()
	{
		return sImage;
	}

	public void setImage(String image)
	{
		sImage = image;
	}
	
	/**
	 * The full path comes from the original path, so editing the target path leaves it unchanged.
	 */
	@Override
	public String getFullPath()
	{
		return getOriginalPath();
	}
	
	@Override
	public String getDisplayName()
	{
		return getOriginalName();
	}
	
	@Override
	public AbstractAlternateBean clone()
	{
		return clone(new AbstractAlternateBean());
	}
	
	/**
	 * Copies only the six fields declared in this class onto the given bean and returns that bean.
	 * The folder list is passed by reference, so both beans then share one list, and a change to
	 * its contents shows in both.
	 */
	public AbstractAlternateBean clone(AbstractAlternateBean bean)
	{
		bean.setOriginalName(getOriginalName());
		bean.setOriginalPath(getOriginalPath());
		bean.setTargetName(getTargetName());
		bean.setTargetPath(getTargetPath());
		bean.setTargetFolderSelection(getTargetFolderSelection());
		bean.setImage(getImage());
		return bean;
	}
}
