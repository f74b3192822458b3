/*
 * A list of the three Office 365 container folder paths, with each parent listed before its child.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

/** Office 365 container folder paths */
class BackupJob2$1 extends ArrayList<String> {

	{
		add("Office 365");
		add("Office 365/Users");
		add("Office 365/Site Collections");
	}

}
