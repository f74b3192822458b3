package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.SelectOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Restore bean that pairs an item's original name and path with its target name and path. It also
 * holds the folder choices and an image value.
 */
public class AbstractAlternateBean extends ListFileBean
{
	private String sOriginalName;
	private String sOriginalPath;
	private String sTargetName;
	private String sTargetPath;
	private List<SelectOption> targetFolderSelection;
	private String sImage;
	
	public AbstractAlternateBean()
	{
		// Every field starts non-null: empty strings and an empty selection list.
		this("", "", "", "", new ArrayList(), "");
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

	/**
	 * @return the sOriginalName
	 */
	public String getOriginalName()
	{
		return sOriginalName;
	}

	/**
	 * @param sOriginalName the sOriginalName to set
	 */
	public void setOriginalName(String sOriginalName)
	{
		this.sOriginalName = sOriginalName;
	}

	/**
	 * @return the sOriginalPath
	 */
	public String getOriginalPath()
	{
		return sOriginalPath;
	}

	/**
	 * @param sOriginalPath the sOriginalPath to set
	 */
	public void setOriginalPath(String sOriginalPath)
	{
		this.sOriginalPath = sOriginalPath;
	}

	/**
	 * @return the sTargetName
	 */
	public String getTargetName()
	{
		return sTargetName;
	}

	/**
	 * @param sTargetName the sTargetName to set
	 */
	public void setTargetName(String sTargetName)
	{
		this.sTargetName = sTargetName;
	}

	/**
	 * @return the sTargetPath
	 */
	public String getTargetPath()
	{
		return sTargetPath;
	}

	/**
	 * @param sTargetPath the sTargetPath to set
	 */
	public void setTargetPath(String sTargetPath)
	{
		this.sTargetPath = sTargetPath;
	}

	/**
	 * @return the targetFolderSelection
	 */
	public List<SelectOption> getTargetFolderSelection()
	{
		return targetFolderSelection;
	}

	/**
	 * @param targetFolderSelection the targetFolderSelection to set
	 */
	public void setTargetFolderSelection(List<SelectOption> targetFolderSelection)
	{
		this.targetFolderSelection = targetFolderSelection;
	}

	/**
	 * @return the image
	 */
	public String getImage()
	{
		return sImage;
	}

	/**
	 * @param sImage the image to set
	 */
	public void setImage(String sImage)
	{
		this.sImage = sImage;
	}
	
	@Override
	public AbstractAlternateBean clone()
	{
		// Copies into a new default bean, so the result never shares fields left from a previous
		// target.
		return (AbstractAlternateBean) clone(new AbstractAlternateBean());		
	}
	
	/**
	 * Unlike the other clone(bean) methods, there is no null check, so a null bean throws
	 * NullPointerException. Only the fields declared here are copied, and targetFolderSelection is
	 * the same list instance in both beans, so changes to its contents show in each.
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
