/*
 * Loads one level of the contacts tree into a directory. load picks the content from the path. The
 * empty root gets three fixed directories: System Defined Labels, User Defined Labels and People.
 * People gets every connection, fetched page by page. A labels root gets the groups of the
 * matching type, a person path gets one photo entry, and a label group gets one link entry per row
 * in the manager's membership table. Each entry is both added to the folder and stored in
 * cacheConfig. GmailApiException and IOException are rethrown as CloudException.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.PathUtil;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.ListContactGroupsResponse;
import com.google.api.services.people.v1.model.Person;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.cloud.CloudException;

public class ContactFolder extends CloudDirectory implements FileSystemLoader, CloudEntityType {
	
	public ContactFolder(String path, ContactsManager owner) {
		super(path, owner, false, false, ContactEntry.class, 64);
	}

	private ContactFolder(ContactsManager owner, String host, String path, String id, Class entryClass, boolean isFile, boolean isDir, CacheConfig cache, FileSystemConfig config, boolean isShared) {
		super(host, path, id, owner, entryClass, isFile, isDir, cache, config, isShared);
	}

	@Override
	public ContactsManager getManager() {
		return (ContactsManager) this.manager;
	}

	@Override
	protected ContactFolder withConfig(FileSystemConfig newT) {
		// Arguments fill the private constructor in order, so name goes in as host, label as id,
		// recursive and readOnly as isFile and isDir, and fresh as isShared; keep this mapping if
		// either list changes.
		return new ContactFolder(getManager(), this.name, this.path, this.label, this.entryClass, this.recursive, this.readOnly, this.cacheConfig, newT, this.fresh);
	}

	@Override
	public ContactEntry cloneEntry(ContactEntry entry) {
		return entry.copy();
	}

	@Override
	protected void load() throws CloudException {
		try {
			if (this.path.isEmpty()) {
				ContactEntry systemDefinedLabel = new ContactEntry("System Defined Labels", EntryKind.DIRECTORY, "System Defined Labels", "CONTACTS_SYSTEM_CONTACT_GROUPS");
				addEntry(systemDefinedLabel);
				this.cacheConfig.add(systemDefinedLabel);

				ContactEntry userDefinedLabel = new ContactEntry("User Defined Labels", EntryKind.DIRECTORY, "User Defined Labels", "CONTACTS_USER_CONTACT_GROUPS");
				addEntry(userDefinedLabel);
				this.cacheConfig.add(userDefinedLabel);

				ContactEntry people = new ContactEntry("People", EntryKind.DIRECTORY, "People", "CONTACTS_PEOPLE");
				addEntry(people);
				this.cacheConfig.add(people);
			}

			// A path such as "People/X/photo" has three segments and matches none of these tests,
			// so nothing more is added for it.
			if (ContactPaths.isPeopleRoot(this.path)) {
				addPeople();
			} else if (ContactPaths.isLabelsRoot(this.path)) {
				addLabels();
			} else if (ContactPaths.isPersonPath(this.path)) {
				addPhoto();
			} else if (ContactPaths.isLabelGroupPath(this.path)) {
				addLinks();
			}
		} catch (GmailApiException ex) {
			throw new CloudException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CloudException(ex.getMessage(), ex);
		}
	}

	private void addPeople() throws GmailApiException, IOException {
		ContactsClient client = getManager().getPeopleService();
		String token = null;
		// The first request sends a null token, and the loop stops when the response has no next
		// page token. A page with null connections returns at once, so no later page is fetched.
		do {
			ListConnectionsResponse response = client.fetchConnections(token);
			List<Person> people = response.getConnections();
			if (people == null) {
				return;
			}
			for (Person p : people) {
				ContactEntry entry = new ContactEntry(p, "CONTACTS_PERSON");
				addEntry(entry);
				this.cacheConfig.add(entry);
			}

			token = response.getNextPageToken();

		} while (token != null);
	}

	private void addLabels() throws GmailApiException, IOException {
		String groupType;
		String apiType;

		// Only the first path segment decides: any labels root other than the system one is listed
		// as user groups. Groups whose groupType differs from the chosen value are skipped.
		if (ContactPaths.isSystemLabelPath(this.path)) {
			groupType = "SYSTEM_CONTACT_GROUP";
			apiType = "CONTACTS_SYSTEM_CONTACT_GROUP";
		} else {
			groupType = "USER_CONTACT_GROUP";
			apiType = "CONTACTS_USER_CONTACT_GROUP";
		}

		ContactsClient client = getManager().getPeopleService();
		String token = null;

		do {
			ListContactGroupsResponse response = client.fetchContactGroups(token);
			List<ContactGroup> groups = response.getContactGroups();

			for (ContactGroup g : groups) {
				if (!groupType.equals(g.getGroupType()))
					continue;

				ContactEntry entry = new ContactEntry(g, apiType);
				addEntry(entry);
				this.cacheConfig.add(entry);
			}

			token = response.getNextPageToken();

		} while (token != null);
	}

	private void addPhoto() {
		// The person comes from the manager's existing entry at this folder's path, so that entry
		// has to be loaded before the photo entry can be built.
		Person person = ((ContactEntry) this.manager.getEntry(this.path)).getPerson();
		ContactEntry entry = new ContactEntry(person, "CONTACTS_PERSON_PHOTO");
		addEntry(entry);
		this.cacheConfig.add(entry);
	}

	private void addLinks() {
		// The last path segment is the group id used as the first key part of the membership
		// range. Each row's secondary part names a person under "People/". The finally block
		// closes the range even when a lookup throws.
		String sGroupId = PathUtil.getName(this.path);
		FileSystemConfig memberships = getManager().listMemberships(sGroupId);
		try {
			while (memberships.hasNext()) {
				SortKey sk = (SortKey) memberships.next();
				Person person = ((ContactEntry) this.manager.getEntry("People/" + sk.getSecondary())).getPerson();
				ContactEntry entry = new ContactEntry(person, "CONTACTS_PERSON_LINK");
				addEntry(entry);
				this.cacheConfig.add(entry);
			}
		} finally {
			memberships.close();
		}
	}
}
