/*
 * Multi-chat manager whose chat list is handed in by the caller instead of fetched. Binding does
 * nothing, and addChats turns each supplied ChatInfo into a "CHAT_CHAT" entry on a listing
 * iterator.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.util.Map;

public class PreloadedChatsManager extends ChatsManager
{
	public PreloadedChatsManager(CloudSettings accessInfo, File baseDir, RuntimeContext context, CloudOptions options,
								 ThrottleSetting throttle, boolean enableCachedSegments, GoogleCredentials credentials,
								 GwsManager workspaceConfig, Map<String, ChatInfo> chatMap) throws CloudException
	{
		super(accessInfo, baseDir, context, options, throttle, enableCachedSegments, credentials, workspaceConfig);
		// Set only after the super constructor returns, so chatMap is still null while bindSpace
		// runs during construction.
		this.chatMap = chatMap;
	}

	/**
	 * Empty because the chats are already supplied; no space lookup is made.
	 */
	@Override
	protected void bindSpace()
	{

	}

	@Override
	protected void addChats(ChatAttributeIterator oIt)
	{
		// Entries are added in the map's iteration order; a null map throws NullPointerException.
		for (ChatInfo chatInfo : chatMap.values())
		{
			oIt.addEntry(ChatAttribute.newChat(chatInfo.getSpace(), chatInfo.getNames(), "CHAT_CHAT"));
		}
	}
}
