// Stand-in for the shared common-folder information of the survey service (an outside service; not rebuilt): with no survey service the user counts as opted out. Members as ProjectInfo calls them.
package com.ixdaria.cloudbacko;

import java.io.File;

public class CommonFolderInfo
{
	public CommonFolderInfo(File commonFolder)
	{
	}

	/** Opted out: no survey is sent from this machine. */
	public boolean isSurveyOptOut()
	{
		return true;
	}
}
