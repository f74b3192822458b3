package com.ixdaria.sharepoint;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class representing a chat document
 */
public class ParticipantNode extends BackupFile2 implements FileEntry4 {
	protected ParticipantNode parent;
	protected String name;

	public ParticipantNode() {
		super();
		this.parent = null;
		this.name = null;
	}

	public ParticipantNode(BackupFile2 file) {
		super(file);
	}

	public ParticipantNode computeTypeFromName() {
		return (this.copy17());
	}

	/**
	 * Shallow copy: the copy points at the same parent node. All the copy and clone methods below
	 * end here.
	 */
	public ParticipantNode copy17() {
		ParticipantNode participantNode = new ParticipantNode(this);
		participantNode.parent = this.parent;
		participantNode.name = this.name;
		return participantNode;
	}

	public ParticipantNode getParent() {
		return this.parent;
	}

	public void setParent(ParticipantNode parent) {
		this.parent = parent;
	}

	public String getName6() {
		return this.name;
	}

	public void normalizeSeparators(String name) {
		this.name = name;
	}

	/**
	 * Create the display name of this chat based on the members in the chat. For a one on one chat we get the other
	 * user, for group chats we get a comma separated string of first names from the members unless the chat already
	 * has a name. If the members cannot be listed an empty string is returned.
	 *
	 * @param chatType     The type of chat (one on one, group chat, ...)
	 * @param membersJson  JSON representation of the chat members
	 * @param fallbackName Name of a group chat, used when it is not empty
	 * @param mainUser     User principal name of the user whose chats are processed
	 * @return The display name of the chat
	 */
	public static String joinDisplayNames(String chatType, String membersJson, String fallbackName, String mainUser) {
		JSONArray members = null;

		// Null or empty input means no members. Malformed JSON throws from JSONArray.
		if (membersJson != null && !"".equals(membersJson)) {
			members = new JSONArray(membersJson);
		}

		// Without members there is nothing to build the name from
		if (members == null) {
			return "";
		}

		// If we have a one on one chat, we return the name of the other user
		if ("oneOnOne".equals(chatType)) {
			// mainUser must be non-null. With an empty member list the principal name itself is
			// returned.
			String displayName = mainUser;
			for (Object object : members) {
				JSONObject member = (JSONObject) object;

				String memberUid = member.optString("userPrincipalName", null);
				// Any member without a principal name or display name makes the whole result
				// "Unknown User".
				if (memberUid == null || "".equals(memberUid)) {
					return "Unknown User";
				}

				if (!mainUser.equals(memberUid)) {
					String name = member.optString("displayName", null);

					if (name == null || "".equals(name)) {
						return "Unknown User";
					}

					return name;
				} else {
					String name = member.optString("displayName", null);

					if (name == null || "".equals(name)) {
						return "Unknown User";
					}

					// So far only the main user has been seen: keep their display name in case no
					// other member follows.
					displayName = name;
				}
			}

			return displayName;
		} else {
			// It is a group chat, so we first check if a name is set, and if not collect the first names of all
			// participants but the main user

			if (fallbackName.isEmpty()) {
				// fallbackName must be non-null. Members without a principal name are skipped, as
				// is the main user.
				StringBuilder names = new StringBuilder();
				String separator = "";

				for (Object object : members) {
					JSONObject member = (JSONObject) object;
					String memberUid = member.optString("userPrincipalName", null);

					if (memberUid != null && !mainUser.equals(memberUid)) {
						String name = member.optString("displayName", null);

						if (name == null) {
							continue;
						}

						// Only the first space-separated word is used, so members "Ann Lee" and
						// "Bob Ray" give "Ann, Bob".
						String[] array = name.split(" ");
						if (array.length > 0) {
							names.append(separator).append(array[0]);
							separator = ", ";
						}
					}

				}

				return names.toString();
			} else {
				return fallbackName;
			}
		}
	}


	public BackupFile2 duplicate() {
		return this.copy17();
	}


	public BackupFile2 copyObject() {
		return this.computeTypeFromName();
	}


	public Row copy() {
		return this.copy17();
	}


	public Om copyRow() {
		return this.copy17();
	}


	public Object clone() {
		return this.computeTypeFromName();
	}


	public FileEntry4 getParentEntry() {
		return this.getParent();
	}


}
