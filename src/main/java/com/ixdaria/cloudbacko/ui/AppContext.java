package com.ixdaria.cloudbacko.ui;

import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

/**
 * The GUI's hold on the running client: the ProjectInfo of the application home it was started
 * on, and what the screens read from it (product and application names, language, product
 * constant). The GUI start sets the ProjectInfo once, before it opens a window; until then
 * getProjectInfo() and its other names return null.
 */
public class AppContext
{
	private static volatile ProjectInfo projectInfo = null;

	/** Set by the GUI start with the ProjectInfo it created. */
	public static void setProjectInfo(ProjectInfo info)
	{
		projectInfo = info;
	}

	public static ProjectInfo getProjectInfo()
	{
		return projectInfo;
	}

	/** Other names of getProjectInfo() that the screens call. */
	public static ProjectInfo getInstance()
	{
		return getProjectInfo();
	}

	public static ProjectInfo getProject()
	{
		return getProjectInfo();
	}

	public static ProjectInfo getCurrent()
	{
		return getProjectInfo();
	}

	/**
	 * The client's licence (ProjectInfo.getLicense) for the screens that test what it includes.
	 * Fails closed as the licence manager does: this build holds no licence, so it throws
	 * (unchecked, for callers such as the schedule screen that declare nothing) and no licensed
	 * feature is opened.
	 */
	public static com.ixdaria.cloudbacko.util.license.License getLicense()
	{
		ProjectInfo projectInfo = getProjectInfo();
		if (projectInfo == null)
			throw new IllegalStateException("No licence is available: the client is not started.");
		try
		{
			return projectInfo.getLicense();
		}
		catch (com.ixdaria.cloudbacko.util.license.LicenseException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public static String getProductName()
	{
		return getProjectInfo().getProductName();
	}

	public static String getAppName()
	{
		return getProjectInfo().getAppName();
	}

	public static String getLanguage()
	{
		return getProjectInfo().getLanguage();
	}

	/** The product constant that the last initialised ProjectInfo chose (ProjectInfo.getConstant()). */
	public static ProjectConstant getConstant()
	{
		return ProjectInfo.getConstant();
	}

	public static ProjectConstant getProjectConstant()
	{
		return getConstant();
	}
}
