/*
 * A list filled at construction with three fixed Office 365 paths.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

class Office365DefaultPaths extends ArrayList
{
	Office365DefaultPaths()
	{
		add("Office 365");
		add("Office 365/Users");
		add("Office 365/Site Collections");
	}
}
