// Written for this build from its one use (obx.core.AbstractServerContext.fileUtil, chosen when
// ObcFlags.useAlternateFileHelper is set). No file shows how it differs from FileHelper, so it
// behaves as FileHelper.
package com.ixdaria.afc.util;

/** The FileHelper chosen by ObcFlags.useAlternateFileHelper. */
public class AlternateFileHelper extends FileHelper
{
	public AlternateFileHelper()
	{
		super();
	}
}
