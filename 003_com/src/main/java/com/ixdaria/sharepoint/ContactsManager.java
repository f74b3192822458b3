/*
 * Exposes Google Contacts through the People API as a file tree with fixed folders for people,
 * system labels and user labels, and person, label, link and photo entries beneath them. The
 * constructor stores the account, builds the retry controller and cache, and logs in. It then
 * walks the contacts under "People" to fill a temporary membership table keyed by group id and
 * contact resource name. lookupAttribute turns paths into ContactEntry rows, and getInputStream
 * serves photo bytes from the photo URL. delete goes through writeAttribute, which changes labels
 * on the server and keeps the membership table and cache in step. Writing files, creating folders
 * and renaming throw UnsupportedOperationException.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BufferedStream;
import com.ixdaria.afc.io.MonitoredInputStream;
import com.ixdaria.afc.io.ProgressMonitor;
import com.ixdaria.afc.util.Logger;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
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

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cloud.ServiceCloud;

public class ContactsManager
	extends ServiceCloud
{
	/**
	 * Set once when the class loads, from either of the two config flags; isDebug() returns it.
	 */
	private static final boolean debugEnabled = CloudConfig2.verboseDebug || CloudConfig2.gwsDriveDebugCopy;
	private final CachedCloudRetryController cacheSettings;
	private final CloudSettings account;
	/**
	 * One row per pair of group id and contact resource name, so a contact in three labels adds
	 * three rows; queryMemberships reads one label's rows and writeAttribute deletes them.
	 */
	private final TemporaryTable membershipTable;
	/**
	 * Created by login and null until login has run.
	 */
	private PeopleClient peopleClient;

	public ContactsManager(CloudSettings account, GoogleCredentials credential, File dataFolder,
						   Logger logger, TableStore tableStore, ProgressMonitor progressMonitor, boolean useCache)
		throws CloudException2
	{
		super(dataFolder, logger, tableStore, progressMonitor, new ContactsLogger(ContactsManager.class.getSimpleName()));

		try
		{
			this.account = account;
			pathResolver.register(this);
			// Must be set before login, which hands cacheSettings to the new PeopleClient.
			cacheSettings = getCloudFileOperations(useCache);
			// Set up before login, because login already lists the root directory.
			cache = new ContactsCache(this, this, ContactEntry.class, false);

			String sMsg = login(credential);
			if (debug)
			{
				System.out.println(sMsg);
			}

			// Create membership table to do something like inverted index, to quickly lookup group members
			membershipTable = this.tableStore.createTable(MembershipKey.class);
			// Runs after login, since listing needs the PeopleClient; each contact's memberships
			// are read once and each one becomes a table row.
			Iterator i = listDirectory("People");
			while (i.hasNext())
			{
				ContactEntry contact = (ContactEntry) i.next();
				List c = ContactGroupUtils.getMemberships(contact.getPerson());
				for (Iterator mem = c.iterator(); mem.hasNext(); )
				{
					ContactGroupMembership membership = (ContactGroupMembership) mem.next();
					String id = ContactGroupUtils.getGroupId(membership);
					MembershipKey key = new MembershipKey(id, contact.getResourceName());
					membershipTable.insert(key);
				}
			}
		}
		catch (Throwable e)
		{
			// Any failure, including one from login or from filling the table, shuts the manager
			// down before rethrowing; shutdownInternal checks membershipTable for null because
			// construction can fail before the table exists.
			shutdown();
			throw new CloudException2("Failed to create ContactsManager. Error=" + ErrorFormatter.format(e, true), e);
		}
	}

	public String login(GoogleCredentials credential) throws CloudException2
	{
		String sTagPart = "ContactsManager.login";
		String sTag1 = "[" + sTagPart + "]";

		try
		{
			// Builds the People API client from the credential's request initializer and a
			// transport made from the account's connection settings. It then lists the root path;
			// any exception from building or listing is wrapped in a CloudException2 tagged with
			// this method's name.
			HttpRequestInitializer initializer = CloudFactory.createRequestInitializer(credential);
			HttpTransport httpTransport = CloudFactory.createTransport(account.getConnectionSettings());

			PeopleService.Builder builder = new PeopleService.Builder(httpTransport, CloudFactory.createJsonFactory(), initializer);
			builder.setApplicationName(AppName.IXDARIA_APP_NAME.get(1));

			peopleClient = new PeopleClient(builder.build(), cacheSettings, isDebug(), logger);

			listDirectory("");
			return "Login successfully";
		}
		catch (Throwable t)
		{
			throw new CloudException2(sTag1 + "Failed to login Google Contacts. Error: " + t, t);
		}
	}

	/**
	 * Returns the PeopleClient set by login, or null if login has not run.
	 */
	protected PeopleClient isImmutableEnabled() { return peopleClient; }

	/**
	 * Builds a ContactsIterator for the path and turns construction failures into CloudException2.
	 * When performDebug is set, the elapsed time is printed from the finally block, so it is
	 * reported on failure too.
	 */
	@SneakyThrows
	protected ContactsIterator listFolder(String path, boolean dirsOnly, boolean filesOnly, boolean includeHidden, boolean listFiles, String pattern, boolean ascOrder, String filter, ListOptions options)
	{
		if (debug)
			System.out.println(ErrorFormatter.format(path + " (" + pattern + ")"));

		long startTime = 0;
		if (performDebug)
			startTime = System.nanoTime();

		try
		{
			return new ContactsIterator(path, this);
		}
		catch (Throwable e)
		{
				throw new CloudException2(ErrorFormatter.format("Failed to list path: " + path + ". Error: " + e), e);
		}
		finally
		{
			if (performDebug)
				System.out.println("[" + ErrorFormatter.getTag() + "] takes " + (((System.nanoTime() - startTime) / 1000000) +"ms to complete."));
		}
	}

	/**
	 * Maps a path to a ContactEntry by testing kinds in a fixed order: the three fixed folders, a
	 * person, a label, then a link or photo under a person folder. Person and label rows are
	 * rebuilt from the node returned by getNodeInfo, with a code chosen by kind. A path that
	 * matches nothing, or a link or photo whose person is not found, yields null.
	 */
	protected ContactEntry lookupAttribute(Object userTag, String path, boolean getData)
	{
		if (ContactPaths.isPeopleDir(path))
			return new ContactEntry("People", FileType2.DIRECTORY, "People", "CONTACTS_PEOPLE");

		if (ContactPaths.isSystemGroupsDir(path))
			return new ContactEntry("System Defined Labels", FileType2.DIRECTORY, "System Defined Labels", "CONTACTS_SYSTEM_CONTACT_GROUPS");
		
		if (ContactPaths.isUserGroupsDir(path))
			return new ContactEntry("User Defined Labels", FileType2.DIRECTORY, "User Defined Labels", "CONTACTS_USER_CONTACT_GROUPS");

		//Check if path is for a contact person
		if (ContactPaths.isPersonPath(path))
		{
			Person person = ((ContactEntry) getNodeInfo(path)).getPerson();
			return new ContactEntry(person, "CONTACTS_PERSON");
		}

		if (ContactPaths.isGroupPath(path))
		{
			ContactGroup group = ((ContactEntry) getNodeInfo(path)).getContactGroup();
			// A label counts as system-defined only when its parent path equals the system labels
			// folder name; every other label gets the user code.
			if ("System Defined Labels".equals(getParentPath(path)))
				return new ContactEntry(group, "CONTACTS_SYSTEM_CONTACT_GROUP");
			else
				return new ContactEntry(group, "CONTACTS_USER_CONTACT_GROUP");
		} 
		
		// For a photo or a link the person name is the base name of the parent folder. The name is
		// then looked up under "People/".
		String personName = getBaseName(getParentPath(path));
		// For example, if the parent folder's base name is Jane, the entry stored at People/Jane
		// supplies the Person.
		ContactEntry entry = (ContactEntry) getNodeInfo("People/" + personName);
		if (entry == null)
			return null;
		Person person = entry.getPerson();
		if (ContactPaths.isPersonLinkPath(path))
		{
			return new ContactEntry(person, "CONTACTS_PERSON_LINK");
		}
		else if (ContactPaths.isPersonPhotoPath(path))
		{
			return new ContactEntry(person, "CONTACTS_PERSON_PHOTO");
		}
		
		return null;
	}

	@Override
	@SneakyThrows
	public InputStream getInputStream(String sParent, String sFilename)
	{
		// Only photo paths can be read: the URL comes from the cached entry's Photo, and the bytes
		// are opened through the PeopleClient.
		final String filepath = pathResolver.resolve(sParent, sFilename);
		if (!ContactPaths.isPersonPhotoPath(filepath))
			throw new CloudException2("Not a photo path");
		
		ContactEntry entry = (ContactEntry) getNodeInfo(filepath);
		if (entry == null)
			throw new CloudException2("Attribute not found");
		
		Photo photo = entry.getPhoto();
		String url = photo != null ? photo.getUrl() : null;
		if (url == null)
			throw new CloudException2("Photo URL is null");
		
		InputStream is = peopleClient.openUrl(url);
		try
		{
			// The stream is wrapped only while cloud backup is active, in three layers: progress
			// monitoring, then progress logging, then a 262144-byte buffer on the outside.
			if (isCloudBackedUp())
			{
				is = new MonitoredInputStream(is, progressMonitor);
				is = new ProgressInputStream(is, logger);
				is = new BufferedStream(is, 262144);
			}	    	    		
		}
		catch (Throwable t)
		{
			// Closes the opened stream so a failed wrap does not leave it open.
			IOUtils.closeQuietly(is, null);
			throw new CloudException2("Failed to getInputStream of file:  ; Error: " + t, t);
		}

		return is;
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sFilename)
	{
		throw new UnsupportedOperationException("[ContactsManager.getOutputStream(String sParent, String sName)] Not supported");
	}

	@Override
	public boolean mkdirs(String sPath)
	{
		throw new UnsupportedOperationException("[ContactsManager.mkdirs(String sDir)] Not supported");
	}

	@Override
	public boolean renameTo(String sOldParent, String sOldName, String sNewParent, String sNewName)
	{
		throw new UnsupportedOperationException("[ContactsManager.renameTo] Not supported");
	}

	/**
	 * Deletes a person, a person's link or a label folder by changing labels on the server through
	 * writeAttribute, then drops the entry from the cache. Returns false when the parent is not
	 * writable, the parent is the system labels folder, the path is missing, the path is another
	 * kind, or the cache removal fails. Unexpected errors are logged with the path and rethrown as
	 * CloudException2.
	 */
	@Override
	public boolean delete(DeleteOptions options, String sParent, String sName, ItemKind kind) throws CloudException2
	{
		// With force set, checkFileAttribute is skipped entirely.
		final boolean ignoreError = options.isForce();
		final String fname = "ContactsManager.delete", sLabel = "[ContactsManager.delete] ";
		long startTime = 0;
		if (performDebug)
			startTime = System.nanoTime();
		
		String path = pathResolver.resolve(sParent, sName);
		if (debug)
			System.out.println(sLabel + path);

		boolean isDeleted = false;
		try
		{
			if (!checkWritable(sParent))
				return false;
			
			if (ContactPaths.isSystemGroupsDir(sParent))
			{
				logError(fname, "Cannot modify a system group.");
				return false;
			}

			ContactEntry entry = (ContactEntry) getNodeInfo(path);
			if (entry == null)
			{
				logError(fname, "Target path does not exist [" + path + "]");
				return false;
			}
			
			boolean isFolder = entry.getAttribute().isDirectory();
			// If checkFileAttribute reports true, delete returns true without touching the server
			// or the cache.
			if (!ignoreError && checkFileAttribute(options, sParent, sName, entry))
				return true;

			boolean written = false;
			// The entry's resource name is passed as the userTag that writeAttribute expects.
			if (ContactPaths.isPersonLinkPath(path) || ContactPaths.isPersonPath(path)) //If person link/person is deleted, remove the label
				written = writeAttribute(entry.getResourceName(), path, isFolder);
			else if (ContactPaths.isGroupFolderPath(path)) //If group folder is deleted, delete the label
				written = writeAttribute(entry.getResourceName(), path, isFolder);
			
			if (!written)
				return false;

			try
			{
				// The cache is changed only after the server change succeeds; if removal fails,
				// the server change stays but false is returned.
				cache.remove(sParent, sName);
				isDeleted = true;
			}
			catch (CloudException2 ex)
			{
				logWarning(fname, "failed to remove: " + sParent + sName + " from cache", ex);
				return false;
			}

		}
		catch (Throwable t)
		{
			logger.logFailedPath(path);
			logWarning(fname, "delete", t);
			throw new CloudException2(sLabel + t.getMessage(), t);
		}
		finally
		{
			if (performDebug)
			{
				long endTime = System.nanoTime() - startTime;				
				System.out.println(sLabel + "Takes " + (endTime / 1000000) + "ms to complete.");
			}
		}
		// True only when both the label change and the cache removal succeeded.
		return isDeleted;
	}
	
	/**
	 * Performs the server side of a delete, chosen by path kind, and removes the matching rows
	 * from membershipTable. userTag must be the resource name String of the person or label,
	 * because it is cast directly.
	 */
	@Override
	protected boolean writeAttribute(Object userTag, String path, boolean isFolder) throws CloudOperationException
	{
		String resourceName = (String) userTag;
		if (ContactPaths.isPersonPath(path))
		{
			// Clears all of the person's labels on the server; the memberships in the cached
			// Person then tell which table rows to delete.
			peopleClient.clearGroups(resourceName);
			ContactEntry profile = ((ContactEntry) getNodeInfo(path));
			List c = ContactGroupUtils.getMemberships(profile.getPerson());
			for (Iterator i = c.iterator(); i.hasNext(); )
			{
				ContactGroupMembership membership = (ContactGroupMembership) i.next();
				String id = ContactGroupUtils.getGroupId(membership);
				MembershipKey key = new MembershipKey(id, resourceName);
				membershipTable.deleteRow(key);
			}
		}
		else if (ContactPaths.isGroupFolderPath(path))
		{
			// Deletes the label on the server. For each member found through queryMemberships, it
			// removes the label from the Person, refreshes the entry under People and drops the
			// table row. Finally it evicts the label's path from the cache.
			peopleClient.deleteGroup(resourceName);
			
			final RowCursor ci = queryMemberships(resourceName);
			try
			{
				// Clear labels from the people associated with this label ID
				while (ci.hasNext())
				{
					MembershipKey key = (MembershipKey) ci.next();
					ContactEntry entry = (ContactEntry) getNodeInfo("People/" + key.getPath());
					Person p = entry.getPerson();
					peopleClient.updatePerson(p, resourceName);
					entry.setPerson(p);
					cache.refresh("People", entry);
					membershipTable.deleteRow(key);					
				}
				cache.evict(path);
			}
			finally
			{
				// Releases the cursor even when a member update fails.
				ci.release();
			}
		}
		else
		{
			// For a link, the label is the base name of the parent folder; it is removed from this
			// one person, and only that label and resource name row is deleted.
			String id = getBaseName(getParentPath(path));
			ContactEntry profile = ((ContactEntry) getNodeInfo(path));
			Person p = profile.getPerson();
			peopleClient.updatePerson(p, id);

			// Remove the link from the membership table
			MembershipKey key = new MembershipKey(id, resourceName);
			membershipTable.deleteRow(key);
		}

		return true;
	}

	@Override
    public IAccessInfo getWrapper() { return account; }
	
	@Override
	protected boolean isDebug() { return debugEnabled; }

	@Override
	public boolean isParallel() { return false; }

	public RowCursor queryMemberships(String label)
	{
		String bigChars = "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff";
		MembershipKey first = new MembershipKey(label, "");
		MembershipKey last = new MembershipKey(label, bigChars);
		return membershipTable.listRange(first, last);
	}
	
	@Override
	protected void shutdownInternal()
	{
		try
		{
			// A failed drop is only logged, so super.shutdownInternal still runs.
			if (membershipTable != null)
				membershipTable.drop();
		}
		catch (SQLException e)
		{
			logger.warn("[ContactsManager.shutdownImpl] Failed to drop tblMemberships table. Cause=" + e);
		}
		super.shutdownInternal();
	}

	@Override
	protected CachedCloudRetryController getCloudFileOperations(boolean useCache)
	{
		// Caching is on only when the caller asked for it and retries are not disabled.
		return new CachedCloudRetryController(this, logger, !isRetryDisabled() && useCache);
	}

	@Override
	protected FileAttribute getFileAttributeFromCloud(Object userTag, String path, boolean getData)
	{
		// Cloud attribute lookups for this manager are answered by lookupAttribute.
		return lookupAttribute(userTag, path, getData);
	}

	@Override
	protected AbstractFileIterator createFileList(String path, boolean recursive, boolean includeFiles, boolean includeFolders, boolean includeRoot, String startAfter, boolean listAllFolders, String timeStamp, ListOptions options)
	{
		// Every listing goes through listFolder, so each one builds a ContactsIterator for the
		// path.
		return listFolder(path, recursive, includeFiles, includeFolders, includeRoot, startAfter, listAllFolders, timeStamp, options);
	}
}
