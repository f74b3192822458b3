// Written for this build: the Google Chat restore-page handler role GoogleChatRestoreSet implements (its public message-page member).
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.bfs.RestoreFile;

import org.json.JSONObject;

/**
 * Renders the messages of a backed-up Google Chat for the restore pages, a page at a time.
 */
public interface ChatRestoreHandler
{
	/** numOfMessages messages of chatFile from beginIndex, rendered for the page. */
	JSONObject loadChatMessages(RestoreFile chatFile, int beginIndex, int numOfMessages);
}
