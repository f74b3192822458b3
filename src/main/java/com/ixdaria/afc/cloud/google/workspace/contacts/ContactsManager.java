/*
 * Exposes a Google account's contacts as a read-mostly virtual file tree: "People/{person}"
 * folders with a "photo" file, and "System Defined Labels" or "User Defined Labels" folders
 * holding one folder per contact group, whose children link to persons. The constructor wires a
 * path validator, a retrying cache controller and a CloudCache whose listings are served by
 * ContactsAttributeIterator. It then logs in through the People API and fills a temporary
 * membership table of (group id, person id) rows by walking every person under "People". Creation,
 * photo updates and deletions call ContactsClient first and then update that table and the file
 * cache, so both stay in step with the cloud.
 */
package com.ixdaria.afc.cloud.google.workspace.contacts;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperationException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.cache.FolderNode;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.RuntimeContext;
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
import java.util.List;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

public class ContactsManager extends AbstractCachedCloudManager {
    /**
     * Debug output for this manager follows either the general debug switch or the alternate Drive
     * debug switch; isDebug returns it and login passes it on to ContactsClient.
     */
    private static final boolean debugEnabled = IConstant.debug || IConstant.gwsDriveDebugAlt;

    /**
     * Retrying cache controller handed to ContactsClient in login; built before login so the
     * client can use it from the first request.
     */
    private final CloudCacheRetryController         cache;
    private final CloudSettings                     accessInfo;
    /**
     * Local (group id, person id) index of label membership. listMemberships range-scans it when a
     * group is deleted, so deletion needs no extra cloud listing. It is dropped in closeAll.
     */
    private final TemporaryTable<GroupMembership>   memberships;

    /**
     * Assigned only by login, so it is null until the constructor has logged in.
     */
    private ContactsClient                          peopleClient;

    public ContactsManager(CloudSettings accessInfo, GoogleCredentials credentials, File workingDir, RuntimeContext rc,
        CloudOptions options, ThrottleSetting ts, boolean isCfgFileRefresh) throws CloudException {
        // The validator has no path prefix, so paths such as "People/x" are validated exactly as
        // given.
        super(workingDir, rc, options, ts, new FilePathValidator(ContactsManager.class.getSimpleName()) {
            @Override
            public String getPathPrefix() {
                return null;
            }

            @Override
            public boolean usesPathPrefix() {
                return false;
            }
        });

        try {
            this.accessInfo = accessInfo;

            // The resolver needs this store before any validate call, which getInputStream and
            // delete make later.
            pathResolver.setStore(this);

            cache = createCacheController(isCfgFileRefresh);

            // The cache must exist before login, because login probes the connection with
            // listChildren(""), which reads through this cache.
            fileCache = new CloudCache<ContactsAttribute, ContactsAttributeIterator>(this, ContactsAttribute.class, false) {

                // Any failure while listing is rewrapped as CloudException; SneakyThrows lets that
                // checked exception leave a method whose signature declares none.
                @SneakyThrows
                protected ContactsAttributeIterator listDirectFromCloud(String sParent, String sFullPath, boolean recursive, boolean returnFile, boolean isSorted, String sOrderBy, FileListOption fileListOpt) {
                    try {
                        return listPath(sFullPath, recursive, returnFile, true, true, sParent, isSorted, sOrderBy, fileListOpt);
                    } catch (Throwable e) {
                        throw new CloudException("[ContactsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + e.getMessage(), e);
                    }
                }

                // Only person folders ("People/{id}") keep their folder nodes. getAttribute,
                // updatePhoto and deleteDirectFromCloud then read a person's data back from the
                // node by path.
                @Override
                protected boolean shouldKeepFolderNode(FolderNode<ContactsAttribute, ContactsAttributeIterator> fn) {
                    return ContactsPaths.isPersonPath(fn.getPath());
                }

                @Override
                public boolean writeFile(String sFullPath, ContactsAttribute file, boolean clearCache) {
                    // Person entries are never written to the cache
                    if(ContactsPaths.isPersonPath(sFullPath)) {
                        return false;
                    }

                    return super.writeFile(sFullPath, file, clearCache);
                }

                @Override
                protected FileAttributeIterator createIterator(String sParent, String sFullPath, boolean recursive, boolean returnFile, boolean isSorted, String sOrderBy, FileListOption fileListOpt) {
                    // Every iterator the cache asks for is a fresh listing from the cloud through
                    // listPath.
                    return listDirectFromCloud(sParent, sFullPath, recursive, returnFile, isSorted, sOrderBy, fileListOpt);
                }
            };

            String logMessage = login(credentials);
            if (infoDebug) {
                System.out.println(logMessage);
            }

            // The table is created after login because filling it below lists "People" through the
            // client.
            this.memberships = tempStorage.createTable(GroupMembership.class);

            // Each person's group memberships become one row per group, keyed by the group id and
            // the person entry's name. For a person in two groups, two rows are inserted.
            Iterator<ContactsAttribute> iter = listChildren("People");

            while(iter.hasNext()) {
                ContactsAttribute fileAttr = iter.next();
                List<ContactGroupMembership> cgmList = ContactsUtil.getContactGroupMemberships(fileAttr.getPerson());

                for (ContactGroupMembership groupMembership : cgmList) {
                    String groupId = ContactsUtil.membershipGroupId(groupMembership);
                    GroupMembership membership = new GroupMembership(groupId, fileAttr.getName());
                    memberships.insert(membership);
                }
            }
        } catch (Throwable e) {
            // Cleanup runs even on a partial build. closeAll checks memberships for null because
            // it is still unassigned if the failure came earlier.
            closeAll();
            throw new CloudException("Failed to create ContactsManager. Error=" + ExceptionFormatter.format(e, true), e);
        }
    }

    /**
     * Builds a PeopleService from the configured proxy, the shared JSON factory and a request
     * initializer carrying the credentials. It wraps the service in a ContactsClient that shares
     * this manager's cache controller and event dispatcher.
     */
    public String login(GoogleCredentials credentials) throws CloudException {
        final String logName = "ContactsManager.login";
        final String logHeader = "[" + logName + "]";

        try {
            PeopleService service = new PeopleService.Builder(
                GoogleApiUtil.createTransport(accessInfo.getProxyConfig()), GoogleApiUtil.getJsonFactory(), GoogleApiUtil.createRequestInitializer(credentials))
                .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                .build();

            peopleClient = new ContactsClient(service, cache, isDebug(), eventDispatcher);

            // Listing the root is a probe, so bad credentials or connectivity fail here as a login
            // error, not on first use.
            listChildren("");
            return "Login successfully";
        } catch (Throwable e) {
            throw new CloudException(logHeader + "Failed to login Google Contacts. Error: " + e, e);
        }
    }

    protected ContactsClient getPeopleClient() {
        return peopleClient;
    }

    @SneakyThrows
    protected ContactsAttributeIterator listPath(String sDir, boolean isRecursive, boolean hasObjectType, boolean bLoadDirectContentOnly, boolean bIncludegGdrvApplication, String sParent, boolean isSort, String sOrderBy, FileListOption fileListOpt) {
        if (infoDebug) {
            System.out.println(ExceptionFormatter.withMethodName(sDir + " (" + sParent + ")"));
        }

        final long startTs = performDebug ? System.nanoTime() : 0;

        try {
            return new ContactsAttributeIterator(sDir, this);
        } catch (Throwable t) {
            throw new CloudException(ExceptionFormatter.withMethodName("Failed to list path: " + sDir + ". Error: " + t), t);
        } finally {
            if (performDebug) {
                System.out.println("[" + ExceptionFormatter.getMethodName() + "] takes " + ((System.nanoTime() - startTs) / 1_000_000) + "ms to complete.");
            }
        }
    }

    /**
     * Builds a fresh attribute for a path, with a resource-type tag per kind of node. Branches are
     * tested in order, so the first match wins. The three root folders are synthesized. Person and
     * label-group nodes copy the Person or ContactGroup already held in the cached folder
     * attribute for that path.
     */
    protected ContactsAttribute getAttribute(Object refId, String sFullPath, boolean refresh) {
        if (ContactsPaths.isPeopleRoot(sFullPath)) {
            return new ContactsAttribute("People", FileSystemObjectType.DIRECTORY, "People", "CONTACTS_PEOPLE");
        } else if (ContactsPaths.isSystemLabelsPath(sFullPath)) { // System Defined Labels
            return new ContactsAttribute("System Defined Labels", FileSystemObjectType.DIRECTORY, "System Defined Labels", "CONTACTS_SYSTEM_CONTACT_GROUPS");
        } else if (ContactsPaths.isUserLabelsPath(sFullPath)){ // User Defined Labels
            return new ContactsAttribute("User Defined Labels", FileSystemObjectType.DIRECTORY, "User Defined Labels", "CONTACTS_USER_CONTACT_GROUPS");
        } else if (ContactsPaths.isPersonPath(sFullPath)) { // People/person
            FileAttribute folder = getFileAttributeByPath(sFullPath);
            Person p = ((ContactsAttribute) folder).getPerson();
            return new ContactsAttribute(p, "CONTACTS_PERSON");
        } else if (ContactsPaths.isLabelGroupPath(sFullPath)) { // Labels/user or system defined label
            FileAttribute folder = getFileAttributeByPath(sFullPath);
            ContactGroup cg = ((ContactsAttribute)folder).getContactGroup();
            String sParent = getParentPath(sFullPath);
            // A label group gets the system or user tag from the name of its parent folder.
            if ("System Defined Labels".equals(sParent)) {
                return new ContactsAttribute(cg, "CONTACTS_SYSTEM_CONTACT_GROUP");
            } else {
                return new ContactsAttribute(cg, "CONTACTS_USER_CONTACT_GROUP");
            }
        } else {
            // The person id is the base name of the parent folder for "People/{p}/photo", and of the
            // path itself for "{Labels}/{g}/{p}".
            String personResourceName = getBaseName(ContactsPaths.isPersonLinkPath(sFullPath) ? sFullPath : getParentPath(sFullPath));
            // The Person is always read from the cached "People/{id}" folder. If that folder is
            // not found, the result is null.
            FileAttribute folder = getFileAttributeByPath("People/" + personResourceName);
            if (folder == null) return null;
            Person p = ((ContactsAttribute) folder).getPerson();

            if (ContactsPaths.isPersonLinkPath(sFullPath)) { // Labels/user or system defined label/person
                return new ContactsAttribute(p, "CONTACTS_PERSON_LINK");
            } else if (ContactsPaths.isPersonPhotoPath(sFullPath)) { // People/person/photo
                return new ContactsAttribute(p, "CONTACTS_PERSON_PHOTO");
            }
        }

        return null;
    }

    @Override
    @SneakyThrows
    public InputStream getInputStream(String parentPath, String name) {
        // Only "People/{id}/photo" paths can be read; every other path throws "Not a photo path".
        String sFullPath = pathResolver.validate(parentPath, name);

        if (ContactsPaths.isPersonPhotoPath(sFullPath)) {
            ContactsAttribute attr = (ContactsAttribute) getFileAttributeByPath(sFullPath);

            if (attr == null) {
                throw new CloudException("Attribute not found");
            }

            Photo photo = attr.getPhoto();
            String sUrl = (photo != null ? photo.getUrl() : null);

            if (sUrl == null) {
                throw new CloudException("Photo URL is null");
            }

            // The photo is fetched by its URL from the Person held in the cached attribute, so a
            // missing photo or URL throws before any download.
            InputStream in = peopleClient.downloadPhoto(sUrl);

            try {
                // With throttling on, the raw stream is wrapped innermost-first: rate limiting,
                // then the stream that reports transfer events, then a 262144-byte read buffer.
                // Without throttling, the raw download stream is returned.
                if (isThrottleEnabled()) {
                    in = new ThrottledInputStream(in, storageOptions);
                    in = new CloudInputStream(in, eventDispatcher);
                    in = new BufferedInput(in, 262144);
                }

                return in;
            } catch (Throwable e) {
                // If wrapping fails, the downloaded stream is closed here because the caller never
                // receives it.
                IOUtils.closeQuietly(in, null);
                throw new CloudException("Failed to getInputStream of file: " + " ; Error: " + e, e);
            }
        } else {
            throw new CloudException("Not a photo path");
        }
    }

    /**
     * Content is written only through createContact, createLabel and updatePhoto; the generic
     * stream, mkdirs and rename entry points throw.
     */
    @Override
    public OutputStream getOutputStream(String path, String objId) {
        throw new UnsupportedOperationException("[ContactsManager.getOutputStream(String sParent, String sName)] Not supported");
    }

    /**
     * Uploads the new photo and then fetches the person again, so the cached "People/{id}"
     * attribute holds the server's updated Person, including its new photo URL. A cache save
     * failure is only logged, because the cloud update has already succeeded.
     */
    public void updatePhoto(String resourcePeopleName, byte[] content) {
        final String logName = "ContactsManager.updatePhoto";
        String personPath = "People/" + resourcePeopleName;

        peopleClient.updatePhoto(resourcePeopleName, content);

        // Save to cache
        ContactsAttribute attr = (ContactsAttribute) getFileAttributeByPath(personPath);
        Person p = peopleClient.getPerson(resourcePeopleName);

        attr.setPerson(p);
        try {
            fileCache.saveFile("People", attr);
        } catch (RuntimeException e) {
            logError(logName, "failed to save: " + resourcePeopleName + " to cache", e);
        }
    }

    /**
     * Create a contact with groups under People/{Person}
     */
    @SneakyThrows
    public Person createContact(Person p, List<String> groups) {
        final String logName = "ContactsManager.createContact";
        final String logHeader = "[ContactsManager.createContact] ";

        if (infoDebug) {
            System.out.println(logHeader + p.getNames().get(0).getDisplayName());
        }

        final long startTs = performDebug ? System.nanoTime() : 0;

        try {
            try {
                // Add person to group before creation
                p.setMemberships(groups.stream()
                    .map(id -> {
                        ContactGroupMembership groupMember = new ContactGroupMembership();
                        groupMember.setContactGroupResourceName("contactGroups/" + id);
                        return ContactsUtil.toMembership(groupMember);
                    })
                    .collect(Collectors.toList()));

                p = peopleClient.createContact2(p);
                // Rows are built from the memberships the server returns, not from the ids passed
                // in, so the table matches what was actually stored.
                List<ContactGroupMembership> memberships2 = ContactsUtil.getContactGroupMemberships(p);

                for (ContactGroupMembership contactGroupMembership : memberships2) {
                    GroupMembership membership = new GroupMembership(ContactsUtil.membershipGroupId(contactGroupMembership), getBaseName(p.getResourceName()));
                    memberships.insert(membership);
                }


                ContactsAttribute attr = new ContactsAttribute(p, "CONTACTS_PERSON");
                // If the new person cannot be added to the cached "People" listing, that listing
                // is invalidated so the next read reloads it from the cloud.
                try {
                    fileCache.saveFile("People", attr);
                } catch (RuntimeException e) {
                    logError(logName, "Invalidate: " + "People", e);
                    fileCache.invalidate("People");
                }

                return p;
            } catch (Throwable t) {
                // Any failure, including a cloud error, is rethrown as CloudException with the
                // original as cause; the timing in finally still prints.
                throw new CloudException(logHeader + "Failed to create contact", t);
            }
        } finally {
            if (performDebug) {
                final long duration = System.nanoTime() - startTs;

                System.out.println(logHeader + "Takes " + duration / 1_000_000 + "ms to complete.");
            }
        }
    }

    @SneakyThrows
    public String createLabel(ContactGroup contactGroup) {
        final String logName = "ContactsManager.mkdirs";
        final String logHeader = "[ContactsManager.mkdirs] ";
        final String newDispName = contactGroup.getName();

        if (infoDebug) {
            System.out.println(logHeader + newDispName);
        }

        String sGroupType = contactGroup.getGroupType();

        if ("SYSTEM_CONTACT_GROUP".equals(sGroupType)) {
            throw new CloudException("Cannot create system group");
        }

        final long startTs = performDebug ? System.nanoTime() : 0;

        String rsName = getBaseName(contactGroup.getResourceName());
        String fullPath = "User Defined Labels" + "/" + rsName;

        if (rsName != null) {
            if (exists(fullPath)) {
                return rsName;
            }
        }

        // Check if it is an duplicate before creating it
        RowIterator<ContactsAttribute> iter = listChildren("User Defined Labels");
        // The iterator is closed in finally, so returning early on a duplicate does not leak it.
        try {
            while (iter.hasNext()) {
                ContactsAttribute curAttr = iter.next();

                // The display-name match is exact and case-sensitive: "Friends" and "friends"
                // count as different labels.
                if (curAttr.getDisplayName().equals(newDispName)) {
                    // Return the resource name of the duplicated item
                    return curAttr.getName();
                }
            }
        } finally {
            iter.close();
        }

        try {
            try {
                contactGroup = peopleClient.createContactGroup(contactGroup);

                ContactsAttribute attr = new ContactsAttribute(contactGroup, "CONTACTS_USER_CONTACT_GROUP");
                // The resource name is taken from the group the server returned, since the server
                // assigns it.
                rsName = getBaseName(contactGroup.getResourceName());

                try {
                    fileCache.saveFile("User Defined Labels", attr);
                } catch (RuntimeException e) {
                    logError(logName, "Invalidate: " + "User Defined Labels", e);
                    fileCache.invalidate("User Defined Labels");
                }

                return rsName;
            } catch (Throwable t) {
                throw new CloudException(logHeader + "Failed to create label", t);
            }
        } finally {
            if (performDebug) {
                final long duration = System.nanoTime() - startTs;

                System.out.println(logHeader + "Takes " + duration / 1_000_000 + "ms to complete.");
            }
        }
    }

    @Override
    public boolean mkdirs(String sDir) {
        throw new UnsupportedOperationException("[ContactsManager.mkdirs(String sDir)] Not supported");
    }

    @Override
    public boolean renameTo(String sSrcParent, String sSrcName, String sTgtParent, String sTgtName) {
        throw new UnsupportedOperationException("[ContactsManager.renameTo] Not supported");
    }

    @Override
    @SneakyThrows
    public boolean delete(RecycleBin$Option aRecycleOption, String sParent, String sName, FileSystemObjectType type) {
        boolean noRecycle = aRecycleOption.isSkipRecycle();
        final String logName = "ContactsManager.delete";
        final String logHeader = "[" + logName + "] ";

        final long startTs = performDebug ? System.nanoTime() : 0;

        String sFullPath = pathResolver.validate(sParent, sName);

        if (infoDebug) {
            System.out.println(logHeader + sFullPath);
        }

        try {
            // Nothing is done when the parent does not exist; control falls through to the final
            // return false.
            if (exists(sParent)) {
                // isSystemLabelsPath tests only the first segment, so any parent anywhere under
                // "System Defined Labels" is refused here.
                if (ContactsPaths.isSystemLabelsPath(sParent)) {
                    logWarning(logName, "Cannot modify a system group.");

                    return false;
                }

                FileAttribute attr = getFileAttributeByPath(sFullPath);

                if (attr == null) {
                    logWarning(logName, "Target path does not exist [" + sFullPath + "]");

                    return false;
                }

                boolean isDir = attr.getFileSystemObjectType().isDir();

                // Cloud deletion happens only when the recycle bin is skipped or the move into it
                // fails. A successful move returns true without touching the cloud.
                if (noRecycle || !moveToRecycleBin(aRecycleOption, sParent, sName, attr)) {
                    boolean isSuc = false;
                    if (ContactsPaths.isPersonLinkPath(sFullPath)
                        || ContactsPaths.isPersonPath(sFullPath)
                        || ContactsPaths.isSystemLabelGroupPath(sFullPath)
                    ) {
                        // The attribute's name is passed as the id; deleteDirectFromCloud treats
                        // it as a person id or a group id depending on the path.
                        isSuc = deleteDirectFromCloud(attr.getName(), sFullPath, isDir);
                    }

                    // Exclude Contact Groups, CONTACTS_LABEL, from removing
                    if (!isSuc) {
                        return false;
                    }

                    try {
                        fileCache.removeFileByName(sParent, sName);

                        return true;
                    } catch (CloudException e) {
                        // A cache removal failure is logged rather than thrown, and the method
                        // then ends with false even though the cloud deletion went through.
                        logError(logName, "failed to remove: " + sParent + sName + " from cache", e);
                    }
                } else {
                    return true;
                }
            }
        } catch (Throwable e) {
            // Any other failure fires a path error event for the full path before it is rethrown
            // as CloudException.
            eventDispatcher.firePathErrorEvent(sFullPath);
            logError(logName, "delete", e);
            throw new CloudException(logHeader + e.getMessage(), e);
        } finally {
            if (performDebug) {
                final long duration = System.nanoTime() - startTs;

                System.out.println(logHeader + "Takes " + duration / 1_000_000 + "ms to complete.");
            }
        }

        return false;
    }

    @Override
    protected boolean deleteDirectFromCloud(Object oId, String sFullPath, boolean isDir) throws CloudOperationException {
        final boolean isSuc;
        final String sPersonId = (String) oId;

        if (ContactsPaths.isPersonPath(sFullPath)) {
            // Delete whole contact
            peopleClient.deleteContact2(sPersonId);

            // Remove linkages to groups
            FileAttribute folder = getFileAttributeByPath(sFullPath);
            Person p = ((ContactsAttribute) folder).getPerson();

            List<ContactGroupMembership> memberships2 = ContactsUtil.getContactGroupMemberships(p);

            for (ContactGroupMembership contactGroupMembership : memberships2) {
                GroupMembership membership = new GroupMembership(ContactsUtil.membershipGroupId(contactGroupMembership), sPersonId);
                memberships.delete(membership);
            }

            isSuc = true;
        } else if (ContactsPaths.isSystemLabelGroupPath(sFullPath)) {
            // Delete the contact group itself
            peopleClient.deleteContactGroup(sPersonId);

            // Remove linkages to persons
            RowIterator<GroupMembership> iter = listMemberships(sPersonId);

            try {
                while (iter.hasNext()) {
                    GroupMembership groupMemberShip = iter.next();
                    ContactsAttribute attr = (ContactsAttribute) getFileAttributeByPath("People/" + groupMemberShip.getPersonId());
                    Person p = attr.getPerson();
                    peopleClient.removeMembership(p, sPersonId);

                    attr.setPerson(p);
                    fileCache.saveFile("People", attr);
                    memberships.delete(groupMemberShip);
                }

                // The group's own folder is invalidated after all members are detached.
                fileCache.invalidate(sFullPath);
                isSuc = true;
            } finally {
                iter.close();
            }
        } else { // {Labels}/{label}/{person}
            // The group id is the base name of the link's parent folder. For example, for "User
            // Defined Labels/g1/c1" the group is "g1" and the person is "c1".
            final String sGroupId = getBaseName(getParentPath(sFullPath));

            // Remove a contact membership of a group
            FileAttribute folder = getFileAttributeByPath(sFullPath);
            Person p = ((ContactsAttribute) folder).getPerson();
            peopleClient.removeMembership(p, sGroupId);

            GroupMembership groupMemberShip = new GroupMembership(sGroupId, sPersonId);
            memberships.delete(groupMemberShip);

            isSuc = true;
        }

        return isSuc;
    }

    @Override
    public IAccessInfo getAccessInfo() {
        return accessInfo;
    }

    @Override
    protected boolean isDebug() {
        return debugEnabled;
    }

    @Override
    public boolean isResumable() {
        return false;
    }

    @Override
    protected FileAttribute getFileAttributeById(Object oId, String sPath, boolean refresh) {
        // Lookups by id resolve by path through getAttribute, the same as path lookups.
        return getAttribute(oId, sPath, refresh);
    }

    @Override
    protected FileAttributeIterator newIterator(String sDir, boolean isRecursive, boolean hasObjectType, boolean IloadDirectContentOnly, boolean bIncludeGoogleApplication, String sParent, boolean isSort, String sOrderBy, FileListOption fileListOpt) {
        return listPath(sDir, isRecursive, hasObjectType, IloadDirectContentOnly, bIncludeGoogleApplication, sParent, isSort, sOrderBy, fileListOpt);
    }

    public RowIterator<GroupMembership> listMemberships(String groupId) {
        // The key range covers every person of the group
        GroupMembership startKey =  new GroupMembership(groupId, "");
        // The end key's person part is a long run of the highest char value, so person ids sorting
        // below it fall between the two keys, and the start key's empty person id sorts before all
        // of them.
        GroupMembership endKey =    new GroupMembership(groupId, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");

        return memberships.listRange(startKey, endKey);
    }

    @Override
    protected void closeAll() {
        try {
            if (memberships != null) {
                memberships.drop();
            }
        } catch (RuntimeException e) {
            eventDispatcher.fireErrorEvent("[ContactsManager.shutdownImpl] Failed to drop tblMemberships table. Cause=" + e);
        }

        super.closeAll();
    }

    @Override
    protected CloudCacheRetryController createCacheController(boolean isCfgFileRefresh) {
        // Refreshing the cache from the config file is enabled only when caching is on and a
        // refresh was requested.
        return new CloudCacheRetryController(this, this.eventDispatcher, !isCacheDisabled() && isCfgFileRefresh);
    }

}
