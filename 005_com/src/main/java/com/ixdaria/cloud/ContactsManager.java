/*
 * Presents Google Contacts as a tree with People, System Defined Labels and User Defined Labels
 * roots, backed by the People API. The constructor registers the manager, builds the API executor
 * and cache, logs in, creates the membership table and fills it with one (group resource name,
 * contact id) key per membership of every person under People. Listings return ContactFolder
 * objects that load themselves, and createEntry rebuilds a single entry from its path. delete
 * removes a contact, a system group or a label membership through the API and then updates the
 * membership table and the cache. Write, mkdirs and rename throw UnsupportedOperationException.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.io.BufferedStream;
import com.ixdaria.afc.io.OptionsInputStream;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.util.Logger;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.ContactGroupMembership;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Iterator;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class ContactsManager extends CloudStorage {
    private static final boolean debugEnabled = FileSystemLoader.DEBUG || FileSystemLoader.DEBUG_CONTACTS;

    /**
     * Passed into the ContactsClient built by login, so it must exist before login runs.
     */
    private final ApiExecutor listCache;

    private final AccountInfo accountInfo;

    /**
     * Rows are SortKey(group resource name, contact id); listMemberships reads one group's rows as
     * a range, and updateEntry removes rows as memberships go away.
     */
    private final CacheConfig membershipTable;

    private ContactsClient peopleService;

    public ContactsManager(AccountInfo accountInfo, GoogleCredentials credentials, File baseDir, Logger logger, FileSystemSettings settings, StreamOptions ioOptions, boolean debugGoogleApi) throws CloudException {
        super(baseDir, logger, settings, ioOptions, new ContactsOwner(ContactsManager.class.getSimpleName()));

        try {
            this.accountInfo = accountInfo;
            ResourceRegistry.register(this);

            this.listCache = new ApiExecutor(this, settings, debugGoogleApi);

            // The cache is set before login because login lists the root.
            this.cache = new ContactsCloudCache(this, this, ContactEntry.class, false);

            String s = login(credentials);
            if (this.verbose) {
                System.out.println(s);
            }

            // The table is created after login; filling it below lists People and reads each
            // person's memberships.
            this.membershipTable = ConfigFile.createTable(SortKey.class);

            Iterator<ContactEntry> it = listChildren("People");
            while (it.hasNext()) {
                ContactEntry contact = it.next();

                // A contact in two groups adds two rows, one per membership, each keyed by that
                // membership's group resource name.
                for (ContactGroupMembership membership : MembershipUtil.getMemberships(contact.getPerson())) {
                    String label = MembershipUtil.resourceNameOf(membership);
                    SortKey sk = new SortKey(label, contact.getId());
                    this.membershipTable.add(sk);
                }
            }

        } catch (Throwable e) {
            // Any failure in the steps above runs cleanup first, then is rethrown as a
            // CloudException whose message carries the full stack trace.
            cleanup();

            throw new CloudException("Failed to create ContactsManager. Error=" + StringFormatter.getStackTrace(e, true), e);
        }
    }

    public String login(GoogleCredentials credentials) throws CloudException {
        String sTag = "[" + "ContactsManager.login" + "]";

        try {
            PeopleService.Builder builder = new PeopleService.Builder(GoogleApiUtil.createHttpTransport(this.accountInfo.getTransportOptions()), GoogleApiUtil.createJsonFactory(), GoogleApiUtil.createRequestInitializer(credentials));

            builder.setApplicationName(IxdariaAppInfo.IXDARIA_APP_NAME.getName(1));
            com.google.api.services.people.v1.PeopleService peopleService = builder.build();

            // The client wraps the built service with the shared executor and the debug flag from
            // DEBUG or DEBUG_CONTACTS.
            this.peopleService = new ContactsClient(peopleService, this.listCache, isDebugEnabled());

            // The root is listed before reporting success, so a failing first call surfaces as a
            // login CloudException.
            this.listChildren("");

            return "Login successfully";

        } catch (Throwable e) {
            String sErrorMessage = "Failed to login Google Contacts. Error: " + e;
            throw new CloudException(sTag + sErrorMessage, e);
        }
    }

    protected ContactsClient getPeopleService() {
        return this.peopleService;
    }

    @Override
    @SneakyThrows
    protected ContactFolder listDirectory(String mdParent, boolean first, boolean second, boolean third, boolean name, String result, boolean fourth, String uri, ListingOptions session) {

        if (this.verbose) {
            System.out.println(StringFormatter.withCaller(mdParent + " (" + result + ")"));
        }

        long start = 0L;
        if (this.timing) {
            start = System.nanoTime();
        }

        try {
            return new ContactFolder(mdParent, this);

        } catch (Throwable e) {
            String sErrorMessage = "Failed to list path: " + mdParent + ". Error: " + e;
            throw new CloudException(StringFormatter.withCaller(sErrorMessage), e);

        } finally {
            if (this.timing) {
                long elapsed = System.nanoTime() - start;
                // Elapsed nanoseconds are turned into whole milliseconds by integer division, so
                // 2,500,000 ns prints as 2ms.
                System.out.println("[" + StringFormatter.getCaller() + "] takes " + elapsed / 1000000L + "ms to complete.");
            }
        }
    }

    @Override
    protected ContactEntry createEntry(Object mparent, String path, boolean isDirectory) {
        if (ContactPaths.isPeopleRoot(path)) {
            return new ContactEntry("People", EntryKind.DIRECTORY, "People", "CONTACTS_PEOPLE");
        }

        if (ContactPaths.isSystemLabelPath(path)) {
            return new ContactEntry("System Defined Labels", EntryKind.DIRECTORY, "System Defined Labels", "CONTACTS_SYSTEM_CONTACT_GROUPS");
        }

        if (ContactPaths.isUserLabelPath(path)) {
            return new ContactEntry("User Defined Labels", EntryKind.DIRECTORY, "User Defined Labels", "CONTACTS_USER_CONTACT_GROUPS");
        }

        if (ContactPaths.isPersonPath(path)) {
            // The person is taken from the entry already held for this path, so that entry must
            // exist.
            Person person = ((ContactEntry) getEntry(path)).getPerson();
            return new ContactEntry(person, "CONTACTS_PERSON");
        }

        if (ContactPaths.isLabelGroupPath(path)) {
            ContactGroup group = ((ContactEntry) getEntry(path)).getContactGroup();

            // The parent's text decides between the system and user group types.
            if ("System Defined Labels".equals(getParent(path))) {
                return new ContactEntry(group, "CONTACTS_SYSTEM_CONTACT_GROUP");
            }
            return new ContactEntry(group, "CONTACTS_USER_CONTACT_GROUP");
        }

        // For ".../X/photo" the name is the last segment of the parent; for a label member
        // "Labels/G/X" it is the last segment of the path.
        String name = "photo".equals(getName(path)) ? getName(getParent(path)) : getName(path);

        Person p = ((ContactEntry) getEntry("People/" + name)).getPerson();

        if (ContactPaths.isLabelMemberPath(path)) {
            return new ContactEntry(p, "CONTACTS_PERSON_LINK");
        }

        if (ContactPaths.isPhotoPath(path)) {
            return new ContactEntry(p, "CONTACTS_PERSON_PHOTO");
        }

        // Paths that match none of the forms above yield null.
        return null;
    }

    @SneakyThrows
    public InputStream getInputStream(String sParent, String sName) {
        // Parent and name are joined into one path. It must be a photo path, the entry must exist,
        // and the first photo must have a URL; each failing check throws a CloudException.
        String sParentPath = ResourceRegistry.resolve(sParent, sName);

        if (!ContactPaths.isPhotoPath(sParentPath)) {
            throw new CloudException("Not a photo path");
        }

        ContactEntry p = (ContactEntry) getEntry(sParentPath);
        if (p == null) {
            throw new CloudException("Attribute not found");
        }

        Photo photo = p.getPhoto();
        String url = (photo != null) ? photo.getUrl() : null;

        if (url == null) {
            throw new CloudException("Photo URL is null");
        }

        InputStream in = this.peopleService.fetchPhotoStream(url);

        try {
            // When wrapping is on, the layers go options, then logging, then a 262144-byte buffer,
            // with the buffer outermost.
            if (isWrapped()) {
                in = new OptionsInputStream(in, this.ioOptions);
                in = new LoggingInputStream(in, this.logger);
                in = new BufferedStream(in, 262144);
            }
            return in;

        } catch (Throwable e) {
            // The stream from fetchPhotoStream is closed before the error is rethrown.
            IOUtils.closeQuietly(in, null);

            String sErrMsg = "Failed to getInputStream of file: " + " ; Error: " + e;
            throw new CloudException(sErrMsg, e);
        }

    }

    public OutputStream getOutputStream(String sParent, String sName) {
        throw new UnsupportedOperationException("[ContactsManager.getOutputStream(String sParent, String sName)] Not supported");
    }

    public boolean mkdirs(String sDir) {
        throw new UnsupportedOperationException("[ContactsManager.mkdirs(String sDir)] Not supported");
    }

    public boolean renameTo(String sSrcParent, String sSrcName, String sDestParent, String sDestName) {
        throw new UnsupportedOperationException("[ContactsManager.renameTo] Not supported");
    }

    public boolean delete(FileSystemPath options, String parent, String name, EntryKind type) throws CloudException {
        boolean isRecursive = options.isRecursive();
        String sCloudTag = "ContactsManager.delete";
        String sTag = "[ContactsManager.delete] ";

        long start = this.timing ? System.nanoTime() : 0L;
        String path = ResourceRegistry.resolve(parent, name);

        if (this.verbose) {
            System.out.println(sTag + path);
        }

        try {
            // Deletes under any parent whose first segment is System Defined Labels are refused
            // with a warning.
            if (!isValid(parent)) {
                return false;
            }
            if (ContactPaths.isSystemLabelPath(parent)) {
                logWarning(sCloudTag, "Cannot modify a system group.");
                return false;
            }

            ContactEntry entry = (ContactEntry) getEntry(path);
            if (entry == null) {
                logWarning(sCloudTag, "Target path does not exist [" + path + "]");
                return false;
            }

            boolean isDirectory = entry.getAttributes().isDirectory();

            // Without the recursive option, deleteSubtree is tried first, and a true result ends
            // the delete.
            if (!isRecursive && deleteSubtree(options, parent, name, entry)) {
                return true;
            }

            boolean success = false;

            // Only label-member, person and system-group paths reach the API; any other path
            // leaves success false and returns false.
            if (ContactPaths.isLabelMemberPath(path) || ContactPaths.isPersonPath(path) || ContactPaths.isSystemLabelGroupPath(path)) {

                success = updateEntry(entry.getId(), path, isDirectory);
            }

            if (!success) {
                return false;
            }
            try {
                // The cache is changed only after updateEntry succeeds. If removal fails, false is
                // returned even though the remote change has been made.
                this.cache.removeEntry(parent, name);
                return true;

            } catch (CloudException e) {
                logError(sCloudTag, "failed to remove: " + parent + name + " from cache", e);
                return false;
            }

        } catch (Throwable e) {
            // Any other failure marks the path as failed in the logger, logs it and is rethrown as
            // a CloudException.
            this.logger.markFailed(path);

            logError(sCloudTag, "delete", e);
            throw new CloudException(sTag + e.getMessage(), e);

        } finally {
            if (this.timing) {
                long elapsed = System.nanoTime() - start;
                System.out.println(sTag + "Takes " + elapsed / 1000000L + "ms to complete.");
            }
        }
    }

    protected boolean updateEntry(Object id, String parent, boolean isDirectory) throws CloudException, SQLException {
        // The entry id is used as the People API resource name in every branch.
        String resourceName = (String) id;

        if (ContactPaths.isPersonPath(parent)) {
            // The contact is deleted remotely first. Its membership rows are then removed using
            // the person still held in the local entry at this path.
            this.peopleService.deleteContact(resourceName);

            for (ContactGroupMembership membership : MembershipUtil.getMemberships(((ContactEntry) getEntry(parent)).getPerson())) {
                SortKey sk = new SortKey(MembershipUtil.resourceNameOf(membership), resourceName);
                this.membershipTable.remove(sk);
            }

        } else if (ContactPaths.isSystemLabelGroupPath(parent)) {
            this.peopleService.deleteContactGroup(resourceName);

            // For each member of the group, the person is removed from the group, the People cache
            // entry is refreshed with the updated person, and the row is dropped. The group path
            // is invalidated after all members are handled.
            FileSystemConfig results = listMemberships(resourceName);
            try {
                while (results.hasNext()) {
                    SortKey sk = (SortKey) results.next();
                    String code = "People/" + sk.getSecondary();

                    ContactEntry cEntry = (ContactEntry) getEntry(code);

                    Person person = cEntry.getPerson();

                    this.peopleService.removeFromGroup(person, resourceName);

                    cEntry.setPerson(person);

                    this.cache.refreshEntry("People", cEntry);

                    this.membershipTable.remove(sk);
                }
                this.cache.invalidate(parent);
            } finally {
                results.close();
            }

        } else {
            // For a member path "User Defined Labels/G/X", getParent gives ".../G" and getName
            // gives G, which is used as the group name.
            String groupName = getName(getParent(parent));

            Person person = ((ContactEntry) getEntry(parent)).getPerson();

            this.peopleService.removeFromGroup(person, groupName);

            SortKey sk = new SortKey(groupName, resourceName);
            this.membershipTable.remove(sk);
        }
        // Returns true whenever no exception was thrown; failures leave by throwing instead.
        return true;
    }

    public com.ixdaria.afc.cloud.CloudSettings getConfig() {
        return this.accountInfo;
    }

    protected boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isLocal() {
        return false;
    }

    // Range over all memberships of the given group: from (name, "") up to (name, highest possible key)
    public FileSystemConfig listMemberships(String name) {
        return this.membershipTable.range(new SortKey(name, ""), new SortKey(name, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"));
    }

    protected void shutdownImpl() {
        try {
            // A failed drop is only logged as a warning, so the base shutdown still runs.
            if (this.membershipTable != null)
                this.membershipTable.drop();
        } catch (SQLException e) {
            this.logger.warn(
                    "[" + ContactsManager.class.getSimpleName() + ".shutdownImpl] "
                            + "Failed to drop tblMemberships table. Cause=" + e);
        }
        super.shutdownImpl();
    }
}
