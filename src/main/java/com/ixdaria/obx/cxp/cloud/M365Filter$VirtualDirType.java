/*
 * Names the kinds of virtual directory distinguished for OneDrive, personal site and group site
 * content.
 */
package com.ixdaria.obx.cxp.cloud;

public enum M365Filter$VirtualDirType
{
	ONEDRIVE,
	PERSONAL_SITE,
	GROUP_SITE,
	GROUP_PRIVATE_CHANNEL_SITE
}
