/*
 * Holds one chat space with its member names and builds a display label, preferring the space's
 * display name and otherwise joining member names.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.google.api.services.chat.v1.model.Space;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class ChatInfo {
	private final String userId;
	private final Space space;

	private final Map<String, String> memberNames = new HashMap<>();
	/**
	 * Joined names of all members, cleared by putMember so it is rebuilt on next use.
	 */
	private String cachedNames = null;

	public ChatInfo(String userId, Space space) {
		if (userId == null) {
			throw new IllegalArgumentException("[ChatInfo] sUserId cannot be null");
		} else if (space == null) {
			throw new IllegalArgumentException("[ChatInfo] space cannot be null");
		}

		this.userId = userId;
		this.space = space;
	}

	protected void putMember(String userId, String userName) {
		this.memberNames.put(userId, userName);
		this.cachedNames = null;
	}

	public String getNames() {
		return getNamesExcluding(null);
	}

	/**
	 * A non-empty space display name always wins; otherwise a null userId returns the cached join
	 * of every member, and any other id is joined fresh each call without that member, in HashMap
	 * order, e.g. members a→"Ann", b→"Bo" excluding "a" gives "Bo".
	 */
	public String getNamesExcluding(String userId) {
		String spaceName = space.getDisplayName();
		if (spaceName != null && !spaceName.isEmpty()) {
			return spaceName;
		} else {
			if (userId == null) {
				if (cachedNames == null) {
					cachedNames = String.join(", ", memberNames.values());
				}
				return cachedNames;
			}
			return memberNames.entrySet()
					.stream()
					.filter(e -> !userId.equals(e.getKey()))
					.map(Map.Entry::getValue)
					.collect(Collectors.joining(", "));
		}
	}

	public String getUserId() {
		return userId;
	}

	public Space getSpace() {
		return this.space;
	}

}
