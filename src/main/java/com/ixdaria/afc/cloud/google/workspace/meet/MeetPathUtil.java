/*
 * Classifies paths by their token count from PathUtil.splitPath. One token is a root; two tokens
 * whose second is 'Chat Transcripts', 'Recordings' or 'Transcripts' mark that artifact folder.
 */
package com.ixdaria.afc.cloud.google.workspace.meet;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;

public class MeetPathUtil implements MeetConstants
{
	public static boolean isRootPath(String s)
	{
		return PathUtil.splitPath(s).length == 1;
	}

	public static boolean isArtifactFolder(String s)
	{
		// Paths with three or more tokens fail all three checks.
		return isChatTranscriptFolder(s) || isRecordingFolder(s) || isTranscriptFolder(s);
	}

	public static boolean isChatTranscriptFolder(String s)
	{
		String[] tokens = PathUtil.splitPath(s);
		return tokens.length == 2 && "Chat Transcripts".equals(tokens[1]);
	}

	public static boolean isRecordingFolder(String s)
	{
		String[] tokens = PathUtil.splitPath(s);
		return tokens.length == 2 && "Recordings".equals(tokens[1]);
	}

	public static boolean isTranscriptFolder(String s)
	{
		String[] tokens = PathUtil.splitPath(s);
		return tokens.length == 2 && "Transcripts".equals(tokens[1]);
	}
}
