/*
 * Turns backed-up Google contacts into vCard 3.0 files, one per contact group, under rootDir.
 * Groups must be added before any contact that names them, and each contact becomes one VCard that
 * is shared by all its groups and tracked in cardHolders so photos can be attached later. After
 * every 512 attached photos, the cards that now have photos are appended to their group files and
 * dropped from memory. close appends all that remain and clears every map. The public methods are
 * synchronized because they share these maps and the photo counter.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsUtil;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.people.v1.model.Address;
import com.google.api.services.people.v1.model.Biography;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.ContactGroupMembership;
import com.google.api.services.people.v1.model.Date;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.Gender;
import com.google.api.services.people.v1.model.Membership;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Occupation;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.PhoneNumber;
import com.google.api.services.people.v1.model.Url;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.AddressType;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.ImageType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Categories;
import ezvcard.property.Email;
import ezvcard.property.FormattedName;
import ezvcard.property.Note;
import ezvcard.property.Organization;
import ezvcard.property.Photo;
import ezvcard.property.Telephone;
import ezvcard.property.Title;
import ezvcard.util.PartialDate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class VCardExporter {
    /**
     * Photos attached before an interim write; the 512th photo makes addPhoto2 append the cards
     * that have photos and reset the counter.
     */
    private static final int SYNC_THRESHOLD = 512;
    private final Map<String, GroupInfo> groupInfos = new HashMap<>();
    /**
     * Group ID to pending cards keyed by person ID. One VCard instance appears under every group
     * of its contact, so a photo added once shows in all of them.
     */
    private final Map<String, Map<String, VCard>> groupContacts = new HashMap<>();
    /**
     * Person ID to the card and the number of groups it still has to be written to. Once that
     * reaches zero the entry goes, and later photos for that person are ignored.
     */
    private final Map<String, CardHolder> cardHolders = new HashMap<>();
    private final File rootDir;
    private int photoCount = 0;

    public VCardExporter(File rootDir) {
        this.rootDir = rootDir;
    }

    public synchronized boolean containsGroup(String groupId) {
        return groupInfos.containsKey(groupId);
    }

    /**
     * A repeated group ID is ignored, so its pending contact map is not replaced and lost.
     */
    public synchronized void addGroup(BackupFile groupFile) {
        String groupId = groupFile.getName();
        if (groupInfos.containsKey(groupId)) {
            return;
        }
        GroupInfo groupInfo = new GroupInfo(groupFile.getDisplayName(), "CONTACTS_SYSTEM_CONTACT_GROUP".equals(groupFile.getExtType()));
        groupInfos.put(groupId, groupInfo);
        groupContacts.put(groupId, new HashMap<>());
    }

    /**
     * Every listed group must already be added; otherwise IllegalStateException is thrown after
     * the card is already held and placed in the earlier groups. With an empty list the card is
     * held, but no group file ever receives it. A repeated person ID replaces the held card.
     */
    public synchronized void addContact(BackupFile contactFile, List<String> memberOfGroups) {
        Person person = GoogleApiUtil.parseJsonObject(contactFile.getExMailBCCs(), Person.class);
        VCard card = new VCard();
        fillCard(card, person);
        String personId = contactFile.getName();
        int remaining = memberOfGroups.size();
        cardHolders.put(personId, new CardHolder(card, remaining));
        for (String curGroupId : memberOfGroups) {
            Map<String, VCard> contacts = groupContacts.get(curGroupId);
            if (contacts != null) {
                contacts.put(personId, card);
            } else {
                throw new IllegalStateException("Group " + curGroupId + " not found in mGroupContacts");
            }
        }
    }

    public synchronized void addPhoto2(BackupFile photoFile, InputStream is) throws IOException {
        // The photo file sits under its contact, so the parent name of its path serves as the
        // person ID key.
        String personPath = ContactsUtil.parentName(photoFile.getFullPath());
        CardHolder holder = cardHolders.get(personPath);
        // No holder means the contact was never added or was already written to all its groups;
        // the photo is then dropped and not counted.
        if (holder != null) {
            // The constructor reads the image bytes from the stream, which is where the
            // IOException can come from; the type is always recorded as PNG.
            Photo photo = new Photo(is, ImageType.PNG);
            VCard card = holder.getCard();
            card.addPhoto(photo);
            photoCount += 1;
        }
        
        // Once a batch of VCards has been assigned photo data, write them out
        // instead of keeping them in memory
        if (photoCount >= SYNC_THRESHOLD) {
            this.writeAll(false);
            photoCount = 0;
        }
    }

    /**
     * Writes every pending card whether or not it has a photo, then empties all maps, so any later
     * addContact needs its groups added again.
     */
    public synchronized void close() {
        this.writeAll(true);
        photoCount = 0;
        groupInfos.clear();
        groupContacts.clear();
        cardHolders.clear();
    }

    /**
     * Moves the chosen cards out of the group's pending map through the iterator, which is needed
     * to remove entries while looping, and counts down each holder. E.g. a contact in 2 groups
     * starts at 2, and its holder is removed after the second group writes it.
     */
    @SneakyThrows
    private void writeGroup(String groupId, Map<String, VCard> contacts, boolean flush) {
        // Unless flushing all, only the VCards which have acquired the photo data are written to the VCF file
        List<VCard> cards = new ArrayList<>();
        for (Iterator<Map.Entry<String, VCard>> i = contacts.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<String, VCard> e = i.next();
            String personId = e.getKey();
            VCard card = e.getValue();
            if (flush || !card.getPhotos().isEmpty()) {
                cards.add(card);
                i.remove();
                CardHolder holder = cardHolders.get(personId);
                if (holder != null) {
                    int remaining = holder.decrementRemaining();
                    if (remaining == 0) {
                        cardHolders.remove(personId);
                    }
                }
            }
        }
        File groupFile = getGroupFile(groupId);
        // The file is opened in append mode, so each interim write adds cards after earlier ones;
        // an empty selection still opens the file but adds no cards.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(groupFile, true), StandardCharsets.UTF_8)) {
            Ezvcard.write(cards).go(writer);
        }
    }

    private File getGroupFile(String groupId) {
        // The group ID must have been added; addGroup fills this map and groupContacts together,
        // so writeAll only passes known IDs.
        GroupInfo groupInfo = groupInfos.get(groupId);
        // System groups go to one folder and user groups to another. The file name has unsafe
        // characters removed and .vcf appended, and the folder and an empty file are created if
        // missing.
        File parentDir = new File(rootDir, groupInfo.systemGroup ? "System Defined Labels" : "User Defined Labels");
        FileUtil.ensureDirExistence(parentDir);
        
        String name = CloudStorage.removeUnsafeChars(groupInfo.name) + ".vcf";
        File groupFile = new File(parentDir, name);
        if (!groupFile.exists()) {
            FileUtil.createFile(groupFile);
        }
        return groupFile;
    }

    /**
     * With lastTime true every pending card is written; otherwise only cards that have photos are
     * written.
     */
    private void writeAll(boolean lastTime) {
        for (Map.Entry<String, Map<String, VCard>> e : groupContacts.entrySet()) {
            writeGroup(e.getKey(), e.getValue(), lastTime);
        }
    }

    /**
     * Single-valued fields take only the first entry of their list (name, occupation,
     * organization, biography, birthday, gender), while phones, emails, addresses and URLs copy
     * every entry. Missing lists are skipped.
     */
    private static void fillCard(VCard card, Person person) {
        card.setVersion(VCardVersion.V3_0);
        
        List<Name> names = person.getNames();
        if (names != null) {
            // String.valueOf turns a missing display name into the text "null".
            FormattedName formattedName = new FormattedName(String.valueOf(names.get(0).getDisplayName()));
            card.setFormattedName(formattedName);
        }
        
        List<Occupation> occupations = person.getOccupations();
        if (occupations != null && !occupations.isEmpty()) {
            Title title = new Title(occupations.get(0).getValue());
            card.addTitle(title);
        }
        
        List<com.google.api.services.people.v1.model.Organization> organizations = person.getOrganizations();
        if (organizations != null && !organizations.isEmpty()) {
            Organization organization = new Organization();
            // Values go in the order name then title, each only when present; the organization is
            // added even when both are missing.
            String orgName = organizations.get(0).getName() != null ? organizations.get(0).getName() : null;
            String orgTitle = organizations.get(0).getTitle() != null ? organizations.get(0).getTitle() : null;
            if (orgName != null)
                organization.getValues().add(orgName);
            if (orgTitle != null)
                organization.getValues().add(orgTitle);
            card.addOrganization(organization);
        }
        
        List<PhoneNumber> phoneNumbers = person.getPhoneNumbers();
        if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
            for (PhoneNumber phoneNumber : phoneNumbers) {
                Telephone telephone = new Telephone(phoneNumber.getValue());
                String type = phoneNumber.getType();
                if (type != null) {
                    // The ezvcard get method finds the matching type or creates one from the
                    // Google type string.
                    TelephoneType telephoneType = TelephoneType.get(type);
                    telephone.getTypes().add(telephoneType);
                }
                
                card.addTelephoneNumber(telephone);
            }
        }
        
        List<EmailAddress> emailAddresses = person.getEmailAddresses();
        if (emailAddresses != null && !emailAddresses.isEmpty()) {
            for (EmailAddress emailAddress : emailAddresses) {
                Email email = new Email(emailAddress.getValue());
                String type = emailAddress.getType();
                if (type != null) {
                    EmailType emailType = EmailType.get(type);
                    email.getTypes().add(emailType);
                }
                card.addEmail(email);
            }
        }
        
        List<Address> addresses = person.getAddresses();
        if (addresses != null && !addresses.isEmpty()) {
            for (Address address : addresses) {
                ezvcard.property.Address addr = new ezvcard.property.Address();
                String streetAddress = address.getStreetAddress() != null ? address.getStreetAddress() : null;
                if (streetAddress != null)
                    addr.setStreetAddress(streetAddress);
                
                String city = address.getCity() != null ? address.getCity() : null;
                if (city != null)
                    addr.setLocality(city);
                
                String region = address.getRegion() != null ? address.getRegion() : null;
                if (region != null)
                    addr.setRegion(region);
                
                String postalCode = address.getPostalCode() != null ? address.getPostalCode() : null;
                if (postalCode != null)
                    addr.setPostalCode(postalCode);
                
                String country = address.getCountry() != null ? address.getCountry() : null;
                if (country != null)
                    addr.setCountry(country);
                
                // When both country and country code exist, the code is set last and so replaces
                // the country name.
                String countryCode = address.getCountryCode() != null ? address.getCountryCode() : null;
                if (countryCode != null)
                    addr.setCountry(countryCode);
                
                String extendedAddress = address.getExtendedAddress() != null ? address.getExtendedAddress() : null;
                if (extendedAddress != null)
                    addr.setExtendedAddress(extendedAddress);
                
                String poBox = address.getPoBox() != null ? address.getPoBox() : null;
                if (poBox != null)
                    addr.setPoBox(poBox);
                
                String type = address.getType() != null ? address.getType() : null;
                if (type != null) {
                    AddressType addressType = AddressType.get(type);
                    addr.getTypes().add(addressType);
                }
                
                card.addAddress(addr);
            }
        }
        
        List<Biography> bios = person.getBiographies();
        if (bios != null && !bios.isEmpty()) {
            String biography = bios.get(0).getValue();
            if (biography != null) {
                Note note = new Note(biography);
                String contentType = bios.get(0).getContentType();
                if (contentType != null) {
                    // The biography's content type is kept as the note's ALTID parameter.
                    note.setAltId(contentType);
                }
                card.addNote(note);
            }
        }
        
        List<Url> urls = person.getUrls();
        if (urls != null && !urls.isEmpty()) {
            for (Url url : urls) {
                String urlValue = url.getValue();
                if (urlValue != null) {
                    ezvcard.property.Url vcardUrl = new ezvcard.property.Url(urlValue);
                    card.addUrl(vcardUrl);
                }
            }
        }
        
        List<Birthday> birthdays = person.getBirthdays();
        if (birthdays != null && !birthdays.isEmpty()) {
            Date date = birthdays.get(0).getDate();
            if (date != null) {                
                // A birthday without a year becomes a partial month-day date, one without a month or
                // day a partial year(-month) date. Otherwise LocalDate.of takes the full date.
                if (date.getYear() == null) {
                    // E.g. month 3 and day 14 with no year give a partial date holding only month
                    // 3 and day 14.
                    PartialDate ezDate = PartialDate.builder()
                            .month(date.getMonth())
                            .date(date.getDay())
                            .build();
                    card.setBirthday(new ezvcard.property.Birthday(ezDate));
                } else if (date.getMonth() == null || date.getMonth() == 0 || date.getDay() == null || date.getDay() == 0) {
                    Integer month = date.getMonth();
                    // E.g. year 1990 with month 5 and day 0 gives a year-month date, and with
                    // month 0 just the year 1990.
                    PartialDate ezDate = PartialDate.builder()
                            .year(date.getYear())
                            .month(month == null || month == 0 ? null : month)
                            .build();
                    card.setBirthday(new ezvcard.property.Birthday(ezDate));
                } else {
                    LocalDate localDate = LocalDate.of(date.getYear(), date.getMonth(), date.getDay());
                    card.setBirthday(new ezvcard.property.Birthday(localDate));
                }
            }
        }
        
        List<Gender> genders = person.getGenders();
        if (genders != null && !genders.isEmpty()) {
            String gender = genders.get(0).getValue();
            if (gender != null) {
                ezvcard.property.Gender vcardGen = new ezvcard.property.Gender(gender);
                card.setGender(vcardGen);
            }
        }
        
        // Each membership with a contact group ID adds that ID to one CATEGORIES property; other
        // memberships are skipped, and the property is added even if it ends up empty.
        List<Membership> memberships = person.getMemberships();
        if (memberships != null && !memberships.isEmpty()) {
            Categories categories = new Categories();
            for (Membership membership : memberships) {
                ContactGroupMembership contactMembership = membership.getContactGroupMembership();
                if (contactMembership == null) {
                    continue;
                }
                String resourceName = contactMembership.getContactGroupId();
                if (resourceName != null)
                    categories.getValues().add(resourceName);
            }
            card.addCategories(categories);
        }
        
    }
}
