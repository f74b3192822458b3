/*
 * Node for a VHD set link. Its ID is the link file, its name and display name are the target's
 * file name, and the full target path is kept.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;

public class MSVMManager$VHDSetLinkNode extends MSVMManager$Node
{
	private String linkTarget;

	public MSVMManager$VHDSetLinkNode(String linkFile, String linkTarget)
	{
		super(linkFile, "VHDSET_LINK_TYPE", FileUtil.getFileName(linkTarget), FileUtil.getFileName(linkTarget));
		this.linkTarget = linkTarget;
	}

	public String getLinkTarget()
	{
		return linkTarget;
	}

}
