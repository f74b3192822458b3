package com.ixdaria.sharepoint;

import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

public class ContactEntry extends CloudEntry {

	private static final DateTimeFormatter ISO_FORMAT = DateTimeFormatter.ISO_DATE_TIME;
	
	private String groupJson = null;
	private String linkJson = null;
	private String personJson = null;

	private ContactGroup contactGroup;
	private Person person;

	/**
	 * Required default constructor.
	 */
	public ContactEntry() {
	}

	/**
	 * 
	 * Constructs a new ContactEntry without a file size or modified time - This
	 * constructor is used by ContactsIterator to construct the root entries
	 * ("People", "System Defined Labels", and "User Defined Labels").
	 * These entries are not actually real drive files, so they cannot provide
	 * file size or modified time.
	 * 
	 * @param sPath       - the path of this file entry
	 * @param oaType      - the type (file or directory) of this file entry
	 * @param sDisplayId  - the display name of this file entry
	 * @param sFileName   - the type code of this file entry
	 * 
	 */
	public ContactEntry(String sPath, FileType2 oaType, String sDisplayId, String sFileName) {
		// -1 for modified time and size marks them as unknown.
		this(sPath, oaType, -1, -1, sDisplayId, sFileName);
	}

	/**
	 * 
	 * Constructs a new ContactEntry using the ContactGroup object.
	 * 
	 * @param oContactGroup - A contact label group, either System Defined Labels or User Defined Labels
	 * @param sFileName  - The type of this File entry, the file name associated with the ContactGroup
	 * 
	 */
	public ContactEntry(ContactGroup oContactGroup, String sFileName) {
		this(ContactsPaths.groupPath(oContactGroup), FileType2.DIRECTORY, -1, -1, oContactGroup.getName(), sFileName);
		this.contactGroup = oContactGroup;
		this.groupJson = oContactGroup.toString();
		if(oContactGroup.getMetadata() != null && oContactGroup.getMetadata().getUpdateTime() != null) {
			this.modifiedTime = parseDate(oContactGroup.getMetadata().getUpdateTime());
		}
	}
	
	/**
	 * 
	 * Constructs a new ContactEntry using the Person object.
	 * 
	 * @param oPerson - A contact Person
	 * @param sFileName  - The type of this File entry, either a Link, Person, or Photo associated with the Person
	 * 
	 */
	public ContactEntry(Person oPerson, String sFileName) {
		// The photo entry's path is the bare name "photo". Only CONTACTS_PERSON and
		// CONTACTS_PERSON_LINK are directories; every other code makes a file.
		this("CONTACTS_PERSON_PHOTO".equals(sFileName) ? 
				"photo" :
				ContactsPaths.personPath(oPerson),
				!"CONTACTS_PERSON".equals(sFileName) && !"CONTACTS_PERSON_LINK".equals(sFileName) ?
						FileType2.FILE :
						FileType2.DIRECTORY,
				-1,
				-1, "",
				sFileName);
		this.person = oPerson;
		if ("CONTACTS_PERSON_PHOTO".equals(sFileName)) { // replace the options after '=' in the photo URL with "rp"
			// Photo entries require a non-empty photo list. The URL is rewritten on the Person's
			// own Photo object before personJson is taken, so the JSON holds the new URL. Example:
			// "…/p=s100" becomes "…/p=rp", and "…/p" becomes "…/p=rp".
			Photo oPhoto = oPerson.getPhotos().get(0);
			String sUrl = oPhoto.getUrl();
			// 61 is the char code of '='.
			int iEqualIndex = sUrl.indexOf(61);
			if (iEqualIndex != -1) {
				sUrl = sUrl.substring(0, iEqualIndex + 1) + "rp";
			} else {
				sUrl = sUrl + "=rp"; 
			}
			oPhoto.setUrl(sUrl);
		}
		this.personJson = oPerson.toString();
		if("CONTACTS_PERSON_LINK".equals(sFileName)) {
			// Link entries are flagged deleted and keep only the person's path as the link.
			deleted = true;
			linkJson = ContactsPaths.personPath(oPerson);
		}
		// This must come after person is set, since it reads the person's names.
		initName(sFileName);
	}

	/**
	 * The copy shares the Person and ContactGroup objects with the source rather than cloning
	 * them.
	 */
	private ContactEntry(ContactEntry oOther) {
		this(oOther.path, oOther.type, oOther.modifiedTime, oOther.size, oOther.displayName, oOther.code);
		this.deleted = oOther.deleted;
		this.linkJson = oOther.linkJson;
		this.personJson = oOther.personJson;
		this.groupJson = oOther.groupJson;
		this.person = oOther.person;
		this.contactGroup = oOther.contactGroup;
	}

	private ContactEntry(String path,
		FileType2 type,
		long modifiedTime,
		long size,
		String displayName,
		String code) {
		super(path, type, modifiedTime, size, -1, displayName, code);
	}

	/**
	 * Returns a copy of this ContactEntry object.
	 *
	 * @return a copy of this ContactEntry object.
	 */
	public ContactEntry copyContact() {
		return new ContactEntry(this);
	}

	private void initName(String sFileName){
		if ("CONTACTS_PERSON_PHOTO".equals(sFileName)) {
			this.displayName = "photo";
		} else {
			List<Name> oNames = person.getNames();
			if (oNames != null && !oNames.isEmpty()) {
				this.displayName = oNames.get(0).getDisplayName();
			} else {
				this.displayName = "(no name)";
			}
		}
	}
	
	private static long parseDate(String sIsoDate) {
		try {
			ZonedDateTime dt = ZonedDateTime.parse(sIsoDate, ISO_FORMAT);
			return dt.toInstant().toEpochMilli();
		} catch (DateTimeParseException e) {
			// An unparseable update time makes the ContactGroup constructor throw.
			throw new RuntimeException("Failed to parse date: " + sIsoDate, e);
		}
	}

	public String getLink() { 
		return linkJson; 
	}

	public ContactGroup getContactGroup() { 
		if (contactGroup == null) {
			// Rebuilt from JSON when only the string is held. Returns null if neither is set.
			contactGroup = CloudFactory.fromJson(groupJson, ContactGroup.class);
		}
		return contactGroup; 
	}
	
	public Person getPerson() { 
		if (person == null) {
			person = CloudFactory.fromJson(personJson, Person.class);
		}
		return person; 
	}

	public void setPerson(Person p) {
		this.person = p;
		// This serializes the new object, so a null argument fails here.
		this.personJson = person.toString();
	}

	public String getGroupJson() {
		return this.groupJson;
	}
	
	public String getPersonJson() {
		return this.personJson;
	}
	
	public Photo getPhoto() {
		List<Photo> oPhotos = getPerson().getPhotos();
		if (oPhotos != null && !oPhotos.isEmpty()) {
			return oPhotos.get(0);
		}
		return null;
	}

	/**
	 * Returns a copy of this ContactEntry object.
	 * 
	 * @return a copy of this ContactEntry object.
	 */
	@Override
	public CloudEntry copyEntry() {
		return copyContact();
	}

	@Override
	public FileAttribute copyItem() {
		return copyContact();
	}

	@Override
	public Row copy() {
		return copyContact();
	}

}
