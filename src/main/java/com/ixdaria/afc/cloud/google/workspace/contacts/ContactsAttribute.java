/*
 * Turns a People API contact group, a person, or a person's photo into a file-system entry of the
 * contacts tree. Groups become directories named by group id, and their metadata update time
 * becomes the last-modified time. Persons become plain or link directories, and a person's photo
 * becomes a file named "photo". The group and person are kept both as live objects and as
 * persisted string forms. When only the persisted fields are present, the getters rebuild the
 * objects with parseJsonObject. A copy carries over the same live objects and strings.
 */
package com.ixdaria.afc.cloud.google.workspace.contacts;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

public class ContactsAttribute extends GwsFileAttribute<ContactsAttribute> implements IConstant
{
    /**
     * ZonedDateTime parsing with this formatter needs an offset or zone in the text, so update
     * times without one fail in toMillis.
     */
    private static final DateTimeFormatter ISO_FORMATTER = DateTimeFormatter.ISO_DATE_TIME;

    /**
     * String form of the contact group, which getContactGroup parses back when the live object is
     * null; it is set only by the group constructor.
     */
    @PersistedField
    private String sContactGroup = null;

    /**
     * Person id that a link entry points at; it is set only for CONTACTS_PERSON_LINK entries.
     */
    @PersistedField
    private String sLinkTarget = null;

    /**
     * String form of the person, kept in step with the live object by the person constructor and
     * by setPerson.
     */
    @PersistedField
    private String sPerson = null;

    /**
     * Cached live group; it is not persisted, so it stays null until getContactGroup rebuilds it
     * from sContactGroup.
     */
    private ContactGroup contactGroup;

    /**
     * Cached live person; it is not persisted, and getPerson lazily rebuilds it from sPerson.
     */
    private Person person;

    public ContactsAttribute()
    {
    }

    public ContactsAttribute(String name, FileSystemObjectType fsoType, long lastModifiedTime)
    {
        super(name, fsoType, lastModifiedTime);
    }

    // used to create system generated path
    public ContactsAttribute(String name, FileSystemObjectType fsoType, String sDisplayName, String sExtType)
    {
        // Fixed folders have no real timestamp or size, so both are passed as -1.
        this(name, fsoType, -1, -1, sDisplayName, sExtType);
    }

    public ContactsAttribute(ContactGroup contactGroup, String sExtType)
    {
        // Named by group id and displayed by group name; lastModified keeps -1 unless the metadata
        // below has an update time.
        this(ContactsUtil.groupId(contactGroup), FileSystemObjectType.DIRECTORY, -1, -1, contactGroup.getName(), sExtType);

        this.contactGroup = contactGroup;
        this.sContactGroup = contactGroup.toString();

        if (contactGroup.getMetadata() != null && contactGroup.getMetadata().getUpdateTime() != null)
        {
            lastModified = toMillis(contactGroup.getMetadata().getUpdateTime());
        }
    }

    public ContactsAttribute(Person person, String sExtType)
    {
        // Photo entries are named "photo" and all others by person id; PERSON and PERSON_LINK are
        // directories and every other type is a file; the empty display name is replaced by
        // initDisplayName at the end.
        this(
            "CONTACTS_PERSON_PHOTO".equals(sExtType) ? "photo"
                                                     : ContactsUtil.personId(person),
            "CONTACTS_PERSON".equals(sExtType) || "CONTACTS_PERSON_LINK".equals(sExtType) ? FileSystemObjectType.DIRECTORY
                                                                                          : FileSystemObjectType.FILE,
            -1,
            -1,
            "",
            sExtType
        );

        this.person = person;

        if ("CONTACTS_PERSON_PHOTO".equals(sExtType))
        {
            // NOTE: Replace the size option after '=' in the photo URL with 'rp'.
            Photo photo = person.getPhotos()
                                .get(0);

            String photoUrl = photo.getUrl();
            int    in       = photoUrl.indexOf('=');
            String newUrl;
            // For example "x=s100" becomes "x=rp", while "x" with no '=' becomes "x=rp".
            if (in != -1)
            {
                newUrl = photoUrl.substring(0, in + 1) + "rp";
            }
            else
            {
                newUrl = photoUrl + "=rp";
            }

            photo.setUrl(newUrl);
        }

        // Serialized after the URL rewrite, so the persisted string carries the "rp" URL.
        this.sPerson = person.toString();

        if ("CONTACTS_PERSON_LINK".equals(sExtType))
        {
            link = true;
            sLinkTarget = ContactsUtil.personId(person);
        }

        initDisplayName(sExtType);
    }

    private ContactsAttribute(ContactsAttribute src)
    {
        this(src.name, src.fsoType, src.lastModified, src.size, src.sDisplayName, src.sExtType);
        this.link = src.link;
        this.sLinkTarget = src.sLinkTarget;
        this.sPerson = src.sPerson;
        this.sContactGroup = src.sContactGroup;
        this.person = src.person;
        this.contactGroup = src.contactGroup;
    }

    private ContactsAttribute(
        String name,
        FileSystemObjectType fsoType,
        long lastModifiedTime,
        long size,
        String sDisplayName,
        String sExtType)
    {
        // The extra -1 argument is passed on unchanged for every ContactsAttribute.
        super(name, fsoType, lastModifiedTime, size, -1, sDisplayName, sExtType);
    }

    @Override
    public ContactsAttribute copy()
    {
        return new ContactsAttribute(this);
    }

    /**
     * Photo entries always display "photo"; other entries use the first name's display name, which
     * can itself be null, and "(no name)" only when the names list is null or empty.
     */
    private void initDisplayName(String sExtType)
    {
        if ("CONTACTS_PERSON_PHOTO".equals(sExtType))
        {
            sDisplayName = "photo";
        }
        else
        {
            List<Name> names = person.getNames();
            if (names != null && !names.isEmpty())
            {
                sDisplayName = names.get(0)
                                    .getDisplayName();
            }
            else
            {
                // Fall back when the person has no name.
                sDisplayName = "(no name)";
            }
        }
    }

    /**
     * Parse failures are rethrown unchecked, so a malformed group update time makes the group
     * constructor throw.
     */
    private static long toMillis(String isoDateTime)
    {
        try
        {
            ZonedDateTime zdt = ZonedDateTime.parse(isoDateTime, ISO_FORMATTER);
            Instant       ins = zdt.toInstant();
            long          ts  = ins.toEpochMilli();
            return ts;
        }
        catch (DateTimeParseException e)
        {
            throw new RuntimeException("Failed to parse date: " + isoDateTime, e);
        }
    }

    public String getLinkTarget()
    {
        return sLinkTarget;
    }

    public ContactGroup getContactGroup()
    {
        if (contactGroup == null)
        {
            contactGroup = GoogleApiUtil.parseJsonObject(sContactGroup, ContactGroup.class);
        }

        return contactGroup;
    }

    public Person getPerson()
    {
        if (person == null)
        {
            person = GoogleApiUtil.parseJsonObject(sPerson, Person.class);
        }

        return person;
    }

    /**
     * The string form is refreshed at once so persisted data matches; a null person throws here.
     */
    public void setPerson(Person person)
    {
        this.person = person;
        this.sPerson = this.person.toString();
    }

    public String getContactGroupString()
    {
        return sContactGroup;
    }

    public String getPersonString()
    {
        return sPerson;
    }

    /**
     * This may trigger a rebuild of the person from sPerson first; it returns null when there are
     * no photos.
     */
    public Photo getPhoto()
    {
        List<Photo> photos = getPerson().getPhotos();
        if (photos == null || photos.isEmpty())
        {
            return null;
        }

        return photos.get(0);
    }
}
