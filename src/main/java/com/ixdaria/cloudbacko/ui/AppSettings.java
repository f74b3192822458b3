package com.ixdaria.cloudbacko.ui;

import com.ixdaria.core.ProjectInfo;

/**
 * The name some screens and commands use for AppContext: the same hold on the running client's
 * ProjectInfo (getProjectInfo, getInstance, getProductName, ... are AppContext's).
 */
public class AppSettings extends AppContext
{
	public static ProjectInfo getCurrentProject()
	{
		return getProjectInfo();
	}
}
