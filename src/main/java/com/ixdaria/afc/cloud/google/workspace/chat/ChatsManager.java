/*
 * Base class for managers that span several chats instead of one space. It passes a null space ID
 * up, so ChatManager skips the space lookup and, through its instanceof check, creates no
 * shared-contents table. Subclasses must supply bindSpace and addChats and fill chatMap. Streams
 * cannot be opened from it.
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
import java.io.InputStream;
import java.util.Map;

public abstract class ChatsManager extends ChatManager
{
	/**
	 * Assigned by subclasses; getChats returns this reference directly, and it is null until a
	 * subclass sets it.
	 */
	protected Map<String, ChatInfo> chatMap;

	ChatsManager(CloudSettings accessInfo, File baseDir, RuntimeContext context, CloudOptions options,
				 ThrottleSetting throttle, boolean enableCachedSegments, GoogleCredentials credentials,
				 GwsManager workspaceConfig) throws CloudException
	{
		super(accessInfo, baseDir, context, options, throttle, enableCachedSegments, credentials, null, workspaceConfig);
	}

	/**
	 * Redeclared abstract so every subclass must decide its own binding; it is called from the
	 * ChatManager constructor before subclass constructor bodies run.
	 */
	@Override
	protected abstract void bindSpace();

	protected abstract void addChats(ChatAttributeIterator oIt);

	public Map<String, ChatInfo> getChats()
	{
		return chatMap;
	}

	@Override
	public InputStream getInputStream(String parent, String name)
	{
		// Replaces ChatManager's attachment download, so no content is readable through a
		// multi-chat manager.
		throw new UnsupportedOperationException("[ChatsManager.getInputStream] Operation not supported");
	}
}
