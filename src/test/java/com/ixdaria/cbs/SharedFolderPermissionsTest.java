package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import com.dropbox.core.v2.sharing.AccessLevel;
import com.dropbox.core.v2.sharing.AclUpdatePolicy;
import com.dropbox.core.v2.sharing.FolderPolicy;
import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.dropbox.core.v2.sharing.SharedLinkPolicy;

class SharedFolderPermissionsTest {

	/** The shared folder's permissions are one JSON object holding the folder's metadata and its members. */
	@Test
	void writesMetadataAndMembersAsOneJsonObject() {
		SharedFolderMetadata folder = new SharedFolderMetadata(AccessLevel.OWNER, false, false, "Docs",
				new FolderPolicy(AclUpdatePolicy.OWNER, SharedLinkPolicy.ANYONE), "https://preview.invalid/x", "123", new Date(0));
		SharedFolderMembers members = new SharedFolderMembers(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());

		JSONObject json = new JSONObject(new SharedFolderPermissions(folder, members).getPermissions());

		assertEquals("123", json.getJSONObject("metadata").getString("shared_folder_id"));
		assertEquals(0, json.getJSONObject("members").getJSONArray("users").length());
	}
}
