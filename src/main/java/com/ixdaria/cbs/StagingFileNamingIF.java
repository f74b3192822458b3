// How a restore names the staging file it writes before the real one (RestoreSubCmd's sub-command settings
// answer TempSeqFilename): written for this build, in no file; the one member is the plainest naming role.
package com.ixdaria.cbs;

import java.io.File;

public interface StagingFileNamingIF
{
	/**
	 * The staging file for target, in target's directory.
	 */
	File getStagingFile(File target);
}
