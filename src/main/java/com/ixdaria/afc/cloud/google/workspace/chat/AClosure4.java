package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Reactions;
import com.google.api.services.chat.v1.model.ListReactionsResponse;
import com.google.api.services.chat.v1.model.Reaction;
import com.google.api.services.chat.v1.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fetches, in batches, the reactions of the messages that {@link ReactionIterator} picked, and
 * stores them on each message's row of the listing. A message with more reactions than one page
 * has its further pages read one by one. The reacting users are named by their Workspace display
 * names, as the restored chat shows them (a reaction whose user has no display name is left out
 * there). Any failure aborts the batch with a RuntimeException, which fetchReactions unwraps to
 * its cause.
 */
class AClosure4 extends BatchExecutor<ListReactionsResponse, Reactions.List> {

	final ChatAttributeIterator owner;

	final ChatApiService chatService;

	/** Message id to the name of the message's row (its create time), filled by ReactionIterator. */
	final Map<String, String> msgsWithReactions;

	final GwsManager workspace;

	final String spaceId;

	/** User id to display name, null for a user the directory does not know; each user is looked up once. */
	private final Map<String, String> displayNames = new HashMap<>();

	AClosure4(ChatAttributeIterator owner, ChatApiService chatService, Iterator<Reactions.List> requests,
			Map<String, String> msgsWithReactions, GwsManager workspace, String spaceId) {
		super(chatService, requests);
		this.owner = owner;
		this.chatService = chatService;
		this.msgsWithReactions = msgsWithReactions;
		this.workspace = workspace;
		this.spaceId = spaceId;
	}

	@Override
	protected void onSuccess(Reactions.List pRequest, ListReactionsResponse pResponse, HttpHeaders pHeaders) {
		String msgId = FileUtil.getName(pRequest.getParent());
		try {
			List<Reaction> reactions = new ArrayList<>();
			ListReactionsResponse page = pResponse;
			while (true) {
				if (page.getReactions() != null) {
					reactions.addAll(page.getReactions());
				}
				final String pageToken = page.getNextPageToken();
				if (pageToken == null || pageToken.isEmpty()) {
					break;
				}
				page = chatService.execute("listReactions", () -> chatService.listReactions(spaceId, msgId, pageToken).execute());
			}

			for (Reaction reaction : reactions) {
				nameUser(reaction.getUser());
			}

			ChatAttribute row = (ChatAttribute) owner.find(new ChatAttribute(msgsWithReactions.get(msgId), FileSystemObjectType.DIRECTORY, -1L));
			if (row == null) {
				return;
			}
			ChatAttribute updated = row.copy();
			updated.setReactions(reactions);
			owner.replace(row, updated);
		} catch (Exception e) {
			throw new RuntimeException(e.toString(), e);
		}
	}

	@Override
	protected void onFailure(Reactions.List pRequest, Exception pException) {
		throw new RuntimeException(pException);
	}

	private void nameUser(User user) throws Exception {
		if (user == null || user.getName() == null || !user.getName().startsWith("users/")) {
			return;
		}
		String userId = ChatUtil.getUserId(user.getName());
		if (!displayNames.containsKey(userId)) {
			com.google.api.services.directory.model.User du = workspace.getUserById(userId);
			displayNames.put(userId, du == null ? null : GwsManager.getUserDisplayName(du, false));
		}
		String displayName = displayNames.get(userId);
		if (displayName != null) {
			user.setDisplayName(displayName);
		}
	}
}
