/*
 * Lists one folder of a cloud storage bucket into the inherited row table, or everything beneath
 * it when the recurse flag is set, and then iterates the stored entries. load picks either a paged
 * JSON listing or a paged bucket listing, based on a service setting. Both hand each page to
 * emitEntries, which turns object records and common prefixes into directory or file attributes,
 * names them through addEntry and inserts them. Iteration reads rows back through the base cursor.
 * nextEntry keeps one read-ahead entry in pending, so a run of adjacent rows with the same path
 * and name comes out once.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;

class GcsFolderIterator extends AbstractFileIterator implements CloudConfig2 {
	/**
	 * Set at construction and carried into copies. True lists the whole subtree and keeps each
	 * entry's own parent path; false lists direct children, named under the iterator's path.
	 */
	private boolean recursive4;
	/**
	 * Read-ahead entry already taken from the base cursor; hasNext and nextEntry consult it before
	 * the cursor.
	 */
	private GcsFileAttribute pending;

	protected GcsFolderIterator(ObjectNames service, String root, boolean addTempFiles, boolean addTempFolders,
			boolean recurse) {
		super(NO_PREFIX, root, service, addTempFiles, addTempFolders, GcsFileAttribute.class, false);
		recursive4 = recurse;
	}

	private GcsFolderIterator(ObjectNames service, String root, String storedPrefix, String readPrefix,
			Class itemClass, boolean addTempFiles, boolean addTempFolders, TemporaryTable table, RowCursor cursor,
			boolean completed, boolean recurse) {
		super(root, storedPrefix, readPrefix, service, itemClass, addTempFiles, addTempFolders, table, cursor,
				completed);
		recursive4 = recurse;
	}

	public ObjectNames getService() {
		return (ObjectNames) cloudManager;
	}

	/**
	 * Builds an iterator over the same table and root but with the given cursor, keeping the
	 * loaded flag and the recursion mode; wrapDelegate uses it.
	 */
	protected GcsFolderIterator copyWith(RowCursor rowCursor) {
		return new GcsFolderIterator(getService(), rootPath2, path, relativePath, itemClass, includeFiles, recursive,
				table, rowCursor, loaded, recursive4);
	}

	/**
	 * Loads the listing if needed and applies metadata and naming through addEntry. It then
	 * returns the table row that findRowFrom matches to the entry, which is what findEntry hands
	 * back.
	 */
	public GcsFileAttribute insert(GcsFileAttribute f) throws SQLException {
		ensureLoaded();

		addEntry(f);

		return (GcsFileAttribute) table.findRowFrom(f);
	}

	@Override
	protected void load() throws CloudException2 {
		ObjectNames service = getService();
		String bucketName = service.getSettings().getBucketName();

		final String sLogTag = "[GCSFolderIterator.load] ";

		// Any failure from either listing strategy is rethrown as CloudException2 carrying the
		// path and bucket. A CloudException that the XML service classes as an invalid-security
		// error keeps its own message instead.
		try {
			if (service.isJsonApiEnabled()) {
				loadFlat(bucketName);
			} else {
				loadTree(bucketName);
			}
		} catch (Exception ex) {
			String errMsg = sLogTag + "Failed to load sPath=" + path + ", sBucketName=" + bucketName;
			if (ex instanceof CloudException) { // security errors keep their own message
				CloudException cex = (CloudException) ex;
				if (GCSXmlService.isInvalidSecurityError(cex)) {
					errMsg = ex.getMessage();
				}
			}
			throw new CloudException2(errMsg, ex);
		}
	}

	private void loadFlat(String bucketName) throws CloudException2 {
		// The folder prefix ends in a slash unless the folder is the bucket root; for example
		// "docs" gives "docs/". emitEntries uses it to drop the folder's own marker object.
		String objectPath = ObjectNames.toObjectKey(path);
		String folderPrefix;
		if (objectPath.isEmpty()) {
			folderPrefix = "";
		} else if (objectPath.endsWith("/")) {
			folderPrefix = objectPath;
		} else {
			folderPrefix = objectPath + "/";
		}
		String nextToken = null;
		AtomicInteger totalFetched = new AtomicInteger(0);

		ProgressListener2 listener = cloudManager.getProgressListener();

		// Pages are requested until the listing returns no page token or an empty one.
		do {
			// recursive4 is passed as the flat-listing flag, so a recursive iterator asks for the
			// whole subtree with no delimiter.
			ObjectListing objectListing = getService().listObjects(bucketName, objectPath, recursive4, nextToken);
			emitEntries(folderPrefix, objectListing.getPrefixes(), objectListing.getItems(), totalFetched);

			// After each page, progress reports the running total of emitted entries, with -1 in
			// the first count position.
			if (listener != null) {
				listener.notifyProgress(new ListingProgress(listener, -1, totalFetched.get(), 0, path));
			}

			// List next page objects
			nextToken = objectListing.getNextPageToken();
		}
		while (nextToken != null && !nextToken.isEmpty());
	}

	private void loadTree(String bucketName) throws CloudException2 {
		BucketListing listing;
		String nextToken = null;
		AtomicInteger totalFetched = new AtomicInteger(0);

		ProgressListener2 listener = cloudManager.getProgressListener();

		do {
			// A null listing ends loading, keeping whatever pages were already emitted.
			listing = getService().listBucket(bucketName, ObjectNames.toObjectKey(path), nextToken, recursive4);
			if (listing == null) {
				break;
			}

			// Common prefixes are reduced to plain strings so that emitEntries gets the same shape
			// from both listing forms.
			List prefixes = new LinkedList();
			if (listing.getCommonPrefixes() != null) {
				for (CommonPrefix prefix : (List<CommonPrefix>) listing.getCommonPrefixes()) {
					prefixes.add(prefix.getPrefix());
				}
			}

			String folderPrefix = listing.getPrefix();
			List objects = listing.getObjects();
			emitEntries(folderPrefix, prefixes, objects, totalFetched);

			if (listener != null) {
				listener.notifyProgress(new ListingProgress(listener, -1, totalFetched.get(), 0, path));
			}

			// List next page objects; without a usable marker, continue after the last entry
			nextToken = listing.getNextMarker();
			// A truncated page may give no marker, an empty one, or just the folder prefix. In
			// that case the next request starts after the last object name on the page, or else
			// after the last common prefix; a page ending in object "docs/z.txt" gives
			// "docs/z.txt" as the marker.
			if (listing.isTruncated() && (nextToken == null || "".equals(nextToken) || nextToken.equals(folderPrefix))) {
				if (objects != null && !objects.isEmpty()) {
					nextToken = ((ListedObject) objects.get(objects.size() - 1)).getName();
				} else if (prefixes != null && !prefixes.isEmpty()) {
					nextToken = (String) prefixes.get(prefixes.size() - 1);
				}
			}
		}
		while (listing.isTruncated());
	}

	private void emitEntries(String folderPrefix, List prefixes, List objects, AtomicInteger totalFetched) {
		// The TreeSet sorts the common prefixes and drops duplicates. Prefixes that also appear as
		// folder marker objects are removed below, so each folder is emitted once.
		TreeSet folderPaths = new TreeSet(prefixes);
		if (objects != null) {
			Iterator iterator = objects.iterator();
			for (; iterator.hasNext();) {
				StorageObject object = (StorageObject) iterator.next();
				String name = object.getName();
				// The object named exactly like the listed folder prefix is the folder itself; it
				// is removed from the page's object list and not emitted.
				if (name.equals(folderPrefix)) {
					iterator.remove();
					continue;
				}

				// A trailing slash is stripped first, then a "_$folder$" suffix, and either one
				// marks a directory. For example "docs/a/" and "docs/a_$folder$" both become
				// directory "a" under "docs".
				boolean isSlashSuffixed = name.endsWith("/");
				if (isSlashSuffixed) {
					name = StringUtil.removeEnd(name, "/");
				}
				boolean isDollarSuffixed = name.endsWith("_$folder$");
				if (isDollarSuffixed) {
					name = StringUtil.removeEnd(name, "_$folder$");
				}
				boolean isDirectory = isSlashSuffixed || isDollarSuffixed;
				String nameSegment = ObjectNames.toEntryName(ObjectNames.getLastPart(name));
				String statPath = ObjectNames.toEntryPath(ObjectNames.getParentPart(name));
				String rawModTime = object.getLastModified();
				// The modification time must match an ISO pattern with milliseconds and a literal
				// Z, and is read in gmtTimeZone.
				Date modTime = LogPrefixProvider.parseDate(rawModTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US,
						gmtTimeZone);

				FileAttribute fi;
				if (isDirectory) {
					fi = new FileAttribute(nameSegment, FileType2.DIRECTORY, modTime.getTime(), 0L, 0);
					// Both spellings of this folder's prefix are removed from folderPaths, so the
					// later loop does not add a second, timeless entry for the same directory.
					folderPaths.remove(cloudManager.joinPath(path, nameSegment) + "/");
					folderPaths.remove(cloudManager.joinPath(path, nameSegment + "_$folder$") + "/");
				} else {
					long size = object.getSize();
					fi = new FileAttribute(nameSegment, FileType2.FILE, modTime.getTime(), size, 0);
				}

				// In recursive mode the entry keeps the parent path taken from its object name;
				// otherwise it is placed directly under the iterator's path.
				String temporaryAttributePath = recursive4 ? cloudManager.joinPath(statPath, nameSegment)
						: cloudManager.joinPath(path, nameSegment);

				GcsFileAttribute attributes = new GcsFileAttribute(temporaryAttributePath, nameSegment, fi);
				// A JSON listing object supplies its own object name, which replaces the name set
				// by the constructor before addEntry runs.
				if (object instanceof GcsJsonObject) {
					GcsJsonObject kObject = (GcsJsonObject) object;
					attributes.setName(kObject.getObjectName());
				}
				addEntry(attributes);
				table.insert(attributes);
				totalFetched.getAndIncrement();
			}
		}

		// Prefixes still left are folders with no marker object. They become directories with zero
		// time and size; a prefix whose last part is empty is skipped.
		for (String pathStr : (TreeSet<String>) folderPaths) {
			String name = ObjectNames.toEntryName(ObjectNames.getLastPart(StringUtil.removeEnd(pathStr, "/")));
			if ((name == null) || ("".equals(name))) {
				continue;
			}

			if (name.endsWith("_$folder$")) {
				name = StringUtil.removeEnd(name, "_$folder$");
			}

			FileAttribute fi = new FileAttribute(name, FileType2.DIRECTORY, 0L, 0L, 0);
			String temporaryAttributePath = cloudManager.joinPath(path, name);

			GcsFileAttribute entryAttributes = new GcsFileAttribute(temporaryAttributePath, name, "", fi);
			addEntry(entryAttributes);
			table.insert(entryAttributes);
			totalFetched.getAndIncrement();
		}
	}

	public void addEntry(GcsFileAttribute entry) {
		if (entry == null) {
			return;
		}

		// The path is read before the inherited metadata step runs. super.fillMetadata is called
		// directly because this class's own fillMetadata calls back into addEntry.
		String entryPath = entry.getPath();
		super.fillMetadata(entry);

		// Without recursion the entry's name becomes the iterator path joined with the path saved
		// above.
		if (!recursive4) {
			// entry path needs to be handled in a special way
			entry.setName(cloudManager.joinPath(path, entryPath));
		}
	}

	public GcsFileAttribute copyEntry(GcsFileAttribute gfa) {
		return new GcsFileAttribute(gfa);
	}

	@Override
	public boolean hasNext() {
		// An entry held in pending still counts as remaining after the base cursor is exhausted.
		return super.hasNext() || pending != null;
	}

	private static boolean sameEntry(GcsFileAttribute first, GcsFileAttribute second) {
		return StringUtil.isEqual(first.getPath(), second.getPath())
				&& StringUtil.isEqual(first.getName(), second.getName());
	}

	/**
	 * Returns pending if it is set, else the next row. It then reads ahead past rows equal in path
	 * and name and keeps the first different row as pending; rows A, A, B give A, then B. Only
	 * adjacent duplicates are collapsed, and null comes back when nothing is left.
	 */
	public GcsFileAttribute nextEntry() {
		GcsFileAttribute returned = pending;
		if (returned == null && super.hasNext()) {
			returned = (GcsFileAttribute) super.nextFileAttributes();
		}

		GcsFileAttribute next = null;
		if (returned != null) {
			while (super.hasNext()) {
				GcsFileAttribute candidate = (GcsFileAttribute) super.nextFileAttributes();
				if (!sameEntry(returned, candidate)) {
					next = candidate;
					break;
				}
			}
		}

		pending = next;
		return returned;
	}

	@Override
	public FileAttribute createAttributes(FileAttribute copy) {
		return copyEntry((GcsFileAttribute) copy);
	}

	/**
	 * Metadata requests from the base class are routed through addEntry, so the non-recursive
	 * naming applies to them too.
	 */
	@Override
	public void fillMetadata(FileAttribute att) {
		addEntry((GcsFileAttribute) att);
	}

	@Override
	public CloudStorage getCloudManager() {
		return getService();
	}

	@Override
	public FileAttribute findEntry(FileAttribute entry) throws SQLException {
		return insert((GcsFileAttribute) entry);
	}

	@Override
	public FileAttribute nextFileAttributes() {
		return nextEntry();
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
		return copyWith(cursor);
	}

	@Override
	public Object next() {
		return nextEntry();
	}
}
