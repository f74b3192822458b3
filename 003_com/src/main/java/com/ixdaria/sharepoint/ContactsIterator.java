package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.ListContactGroupsResponse;
import com.google.api.services.people.v1.model.Person;

import java.io.IOException;
import java.util.List;
import com.ixdaria.aua.CloudManager;

/**
 * 
 * Iterator for the Google Contacts list - the root level holds the entries "People", "System Defined Labels" and
 * "User Defined Labels". People are represented as directories holding a photo entry, the labels list the
 * contact groups as directories, and a contact group lists links to its member people.
 * 
 */
public class ContactsIterator extends AbstractFileIterator implements CloudConfig2, BackupCacheable {

	/**
	 * 
	 * ContactsIterator constructor
	 * 
	 * @param root    - the path to list
	 * @param manager - the ContactsManager used to query the contacts
	 * 
	 */
	public ContactsIterator(String root, ContactsManager manager) {
		// The final argument is passed through to the superclass unchanged.
		super(root, manager, false, false, ContactEntry.class, 64);
	}

	private ContactsIterator(ContactsManager mgr, String rootPath, String path, String dbPath,
		Class<?> type, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor,
		boolean loaded) {
		super(rootPath, path, dbPath, mgr, type, includeFiles, recursive, table, cursor, loaded);
	}

	/**
	 * 
	 * Get the ContactsManager for this iterator
	 * 
	 * @return the ContactsManager
	 * 
	 */
	public ContactsManager getManager() {
		return (ContactsManager) cloudManager;
	}

	/**
	 * 
	 * Creates a new ContactsIterator with the replaced cursor
	 * 
	 * @param newCur - the replacement cursor to be used by the new ContactsIterator
	 * @return a ContactsIterator with the current state and configuration of this iterator, using the given cursor
	 * 
	 */
	protected ContactsIterator copyWith(RowCursor newCur) {
		return new ContactsIterator(getManager(), rootPath, path, dbPath, itemClass,
			includeFiles, recursive, table, newCur, loaded);
	}

	/**
	 * 
	 * Duplicate the given ContactEntry
	 * 
	 * @param i  given non-null entry to duplicate
	 * @return a duplicate of the given ContactEntry
	 * 
	 */
	public ContactEntry duplicate(ContactEntry i) {
		return i.copyContact();
	}

	/**
	 * 
	 * Loads the entries below the current path: the three root entries for the empty path, then
	 * the people, the contact groups, a person's photo or a contact group's members, depending on the path.
	 * 
	 */
	@Override
	protected void load() throws CacheException {
		try {
			// keeps the CloudException handler below reachable
			if (false) {
				throw (CloudException) null;
			}
			
			// The root entries are added only for the empty path. Loading then still goes on to
			// the path checks below.
			if (path.isEmpty()){ // root level: add the three top entries
				ContactEntry e = new ContactEntry("System Defined Labels", FileType2.DIRECTORY, "System Defined Labels", "CONTACTS_SYSTEM_CONTACT_GROUPS");
				fillMetadata(e);
				table.insert(e);
				 
				e = new ContactEntry("User Defined Labels", FileType2.DIRECTORY, "User Defined Labels", "CONTACTS_USER_CONTACT_GROUPS");
				fillMetadata(e);
				table.insert(e);
				 
				e = new ContactEntry("People", FileType2.DIRECTORY, "People", "CONTACTS_PEOPLE");
				fillMetadata(e);
				table.insert(e);
			}
	
			// At most one branch runs. A path that matches none adds nothing beyond the root
			// entries.
			if (ContactsPathMatcher.isPeoplePath(this.path)) { // People
				loadPeople();
			} else if (ContactsPathMatcher.isGroupListPath(this.path)) { // User Defined Labels or System Defined Labels
				loadContactGroups();
			} else if (ContactsPathMatcher.isPersonPath(this.path)) { // a person under People, load the profile photo
				loadPhoto();
			} else if (ContactsPathMatcher.isGroupPath(this.path)){ // a contact group, load links to its members
				loadLinks();
			}
		} catch (CloudException ex) {
			throw new CacheException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CacheException(ex.getMessage(), ex);
		}
	}

	private void loadPeople() {

		PeopleApi api = getManager().getPeopleApi();

		String nextPageToken = null;

		// The first request goes out with a null token. Paging ends only when the response token
		// is null.
		do {
			ListConnectionsResponse r = api.listConnections(nextPageToken);

			List<Person> oPersons = r.getConnections();
			if (oPersons != null){
				for (Person p : oPersons) {
					ContactEntry e = new ContactEntry(p, "CONTACTS_PERSON");
					fillMetadata(e);
					table.insert(e);
				
				}
			}
			nextPageToken = r.getNextPageToken();
		} while (nextPageToken != null);

	}
	
	private void loadContactGroups() {

		String sTargetGroupType;
		String sEntryName;
		if (ContactsPathMatcher.isSystemGroupListPath(this.path)) { //System Groups
			sTargetGroupType = "SYSTEM_CONTACT_GROUP";
			sEntryName = "CONTACTS_SYSTEM_CONTACT_GROUP";
		} else { //User Groups
			sTargetGroupType = "USER_CONTACT_GROUP";
			sEntryName = "CONTACTS_USER_CONTACT_GROUP";
		}

		PeopleApi api = getManager().getPeopleApi();

		String nextPageToken = null;

		do {
			ListContactGroupsResponse r = api.listContactGroups(nextPageToken);

			List<ContactGroup> oContactGroups = r.getContactGroups();
			if (oContactGroups != null){
				for (ContactGroup oContactGroup : oContactGroups) {
					// System and user groups come from the same listing and are told apart only by
					// group type.
					if (!sTargetGroupType.equals(oContactGroup.getGroupType())) {
						continue;
					}
					ContactEntry e = new ContactEntry(oContactGroup, sEntryName);
					fillMetadata(e);
					table.insert(e);
				}
			}
			nextPageToken = r.getNextPageToken();
		} while (nextPageToken != null);

	}

	private void loadPhoto() throws DeleteFailedException {
		// The person entry must already be known to the manager under this path. If it is not, no
		// photo entry is added.
		ContactEntry oParent = (ContactEntry)cloudManager.getNodeInfo(path);
		if (oParent == null) {
			return;
		}
		Person p = oParent.getPerson();
		ContactEntry e = new ContactEntry(p, "CONTACTS_PERSON_PHOTO");
		fillMetadata(e);
		table.insert(e);
	}
	
	private void loadLinks() throws DeleteFailedException {

		// Memberships are looked up by the last path segment, the group's name.
		String name = FileUtil.getBaseName(path);
		RowCursor oCursor = getManager().queryMemberships(name);
		try {
			while (oCursor.hasNext()) {
				MembershipKey key = (MembershipKey)oCursor.next();
				// Members are resolved under "People/". Members with no known entry are skipped.
				ContactEntry oParent = (ContactEntry)cloudManager.getNodeInfo("People/" + key.getPath());
				if (oParent == null) {
					continue;
				}
				Person p = oParent.getPerson();
				ContactEntry e = new ContactEntry(p, "CONTACTS_PERSON_LINK");
				fillMetadata(e);
				table.insert(e);
			}
		} finally {
			// The cursor is closed even when a lookup throws.
			oCursor.close();
		}
	}

	// --------------------------------------------------------------------
	// Overridden methods

	@Override
	public FileAttribute createAttributes(FileAttribute e) {
		return duplicate((ContactEntry) e);
	}

	@Override
	public CloudManager getCloudManager() {
		return getManager();
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor newCur) {
		return copyWith(newCur);
	}

}
