/*
 * Lists one folder of a bucket through AliyunClient and turns each result into an
 * AliyunFileAttribute, which is passed to addItem and inserted into the shared table. load pages
 * through listObjects with a marker until a result is no longer truncated. It handles object
 * entries, common prefixes and, in hierarchical mode, the parent folders that flat keys imply.
 * addItem also serves as the fillMetadata hook, so key and sort value are set the same way for
 * listed items and for any item given to fillMetadata. createIterator builds iterators over other
 * cursors that share the location, bucket, client, table and mode.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.ixdaria.backup.cmd.CloudException2;

class AliyunFolderIterator extends AbstractFileIterator implements CloudConfig2 {

	private AliyunClient client;
	
	private String bucketName;
	
	private String location;
	
	/**
	 * When true, listObjects is asked for the hierarchical form, item keys come from
	 * AliyunClient.toItemKey, and missing parent folders are added. When false, each key is the
	 * folder path joined with the file name.
	 */
	private boolean hierarchical;

	AliyunFolderIterator(String location, String bucketName, String folder, AliyunClient client, boolean directories, boolean files, boolean hierarchical) {
		super(NO_PREFIX, folder, client, directories, files, AliyunFileAttribute.class, false);
		this.location = location;
		this.bucketName = bucketName;
		this.client = client;
		this.hierarchical = hierarchical;
	}
	
	private AliyunFolderIterator(String location, String bucketName, String basePath, String folder, String relativePath, AliyunClient client, Class c, boolean b, boolean b2, TemporaryTable table, RowCursor cursor, boolean b3, boolean hierarchical) {
		super(basePath, folder, relativePath, client, c, b, b2, table, cursor, b3);
		this.location = location;
		this.bucketName = bucketName;
		this.client = client;
		this.hierarchical = hierarchical;
	}
	
	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
		return createIterator(cursor);
	}
	
	protected AliyunFolderIterator createIterator(RowCursor cursor) {
		return new AliyunFolderIterator(this.location, this.bucketName, this.basePath, this.path, this.relativePath, this.client, this.itemClass, this.includeFiles, this.recursive, this.table, cursor, this.loaded, this.hierarchical);
	}
	
	@Override
	protected void load() throws CloudException2 {
		final String logPrefix = "[AliyunFolderIterator.load] ";
		// marker starts as null, so the first call lists from the start of the folder. lastPath
		// holds the previous item key and is used only in hierarchical mode.
		String marker = null;
		String lastPath = null;
		int count = 0;
		
		ProgressListener2 progressListener = cloudManager.getProgressListener();
		try {
			ListBucketResult listResult;
			do {
				listResult = client.listObjects(bucketName, location, path, marker, hierarchical);
				// A null page ends loading quietly and keeps the items already added from earlier
				// pages.
				if (listResult == null) {
					return;
				}
				String prefix = listResult.getPrefix();
				List objects = listResult.getObjects();
				if (objects != null) {
					for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
						ObjectSummary summary = (ObjectSummary) iterator.next();
						String keyName = summary.getKey();
						// The entry whose key equals the listing prefix is the folder itself. It
						// is removed from the list, so it is never added and never chosen later as
						// the fallback marker.
						if (keyName.equals(prefix)) {
							iterator.remove();
							continue;
						}
						// A trailing slash marks a folder entry. The slash is removed before the
						// base name is taken.
						boolean directory = keyName.endsWith("/");
						if (directory) {
							keyName = StringUtil.removeEnd(keyName, "/");
						}
					
						String fileName = AliyunClient.getBaseName(AliyunClient.decodeKey(keyName));
						// Last-modified text is parsed in GMT with the fixed pattern. Folders get
						// size 0 whatever the summary says, and a non-numeric size makes
						// Long.parseLong throw NumberFormatException.
						Date lastModifiedDate = LogPrefixProvider.parseDate(summary.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, gmtTimeZone);
											
						long size = Long.parseLong(summary.getSize());
										
						FileType2 type = directory ? FileType2.DIRECTORY : FileType2.FILE;
						FileAttribute fileAttr = new FileAttribute(fileName, type, lastModifiedDate.getTime(), (directory) ? 0 : size, 0);
						String key = hierarchical ? AliyunClient.toItemKey(keyName) : cloudManager.joinPath(path, fileName);
						AliyunFileAttribute item = new AliyunFileAttribute(key, fileName, fileAttr);
						
						this.addItem(item);
						table.insert(item);
						count++;
						
						// Flat listings can return deep keys without entries for their folders, so
						// each folder between the prefix and the key's last part is added as a
						// directory with time and size 0. For example, with keys x/y/1 and then
						// x/y/2 under prefix x/, and joinPath giving x/y, folder y is added only
						// once. On the second key, lastPath already starts with x/y/. The check
						// looks only at the previous item, so keys under one folder must arrive
						// one after another.
						if (hierarchical) {
							String relativePath = StringUtil.removeStart(key, prefix);
							String[] subPaths = StringUtil.split(relativePath, "/");
							String parentPath = prefix;
							for (int i = 0; i < subPaths.length - 1; i++) {
								String subPathName = subPaths[i];
								String absolutePath = cloudManager.joinPath(parentPath, subPathName);
								parentPath = absolutePath + "/";

								if (lastPath == null || !lastPath.startsWith(parentPath)) { // To make sure parent directories doesn't get added more than once
									FileType2 subPathType = FileType2.DIRECTORY;
									FileAttribute subPathAttr = new FileAttribute(subPathName, subPathType, 0, 0, 0);
									AliyunFileAttribute subPathItem = new AliyunFileAttribute(absolutePath, subPathName, subPathAttr);

									this.addItem(subPathItem);
            						table.insert(subPathItem);
            						count++;
								}
							}
							
							lastPath = key;
						}
					} 
				}
			
				// Common prefixes become directory items with time and size 0. In either mode they
				// are keyed under the listed path.
				List objectSummaries = listResult.getCommonPrefixes();		
				if (objectSummaries != null) {
					for (Iterator i = objectSummaries.iterator(); i.hasNext(); ) {
						CommonPrefix prefixLevel = (CommonPrefix) i.next();
						String fileName = AliyunClient.getBaseName(AliyunClient.decodeKey(prefixLevel.getPrefix()));
						FileType2 type = FileType2.DIRECTORY;
						FileAttribute fileAttr = new FileAttribute(fileName, type, 0, 0, 0);	
						String key = cloudManager.joinPath(path, fileName);
						AliyunFileAttribute item = new AliyunFileAttribute(key, fileName, fileAttr);
						
						this.addItem(item);
						table.insert(item);
						count++;
					} 
				}
				
				// count is cumulative across pages, so each report carries the total added so far.
				if (progressListener != null) {
					progressListener.onProgress(new ListingProgress(progressListener, -1, count, 0, path));
				}
			
				marker = listResult.getNextMarker();
				
				// When the service gives no usable next marker (null, empty, or the prefix
				// itself), paging continues from the last object key of this page. If there are no
				// objects, it continues from the last common prefix.
				if (listResult.isTruncated()) {
					if (marker == null || "".equals(marker) || marker.equals(prefix)) {
						if (objects != null && !objects.isEmpty()) {
							marker = ((ObjectSummary) objects.get(objects.size() - 1)).getKey();
						} else if (objectSummaries != null && !objectSummaries.isEmpty()) {
							marker = ((CommonPrefix) objectSummaries.get(objectSummaries.size() - 1)).getPrefix();
						}
					}
				}
			} while (listResult.isTruncated());
		} catch (CloudException ce) {
			String errorMsg = logPrefix + "Failed to load location=" + location + ", bucketName=" + bucketName;
			// The client's CloudException is wrapped with the location and bucket added to the
			// message.
			throw new CloudException2(errorMsg, ce);
		}
	}

	public void addItem(AliyunFileAttribute item) {
		if (item == null) {
			return;
		}
		
		String fileName = item.getName();
		
		// The super call must be explicit. This class's fillMetadata forwards to addItem, so an
		// unqualified call would recurse without end.
		super.fillMetadata(item);
		
		String key = item.getKey4();
		// In flat mode the key is rebuilt from the folder path and name, replacing the key the
		// constructor was given. The sort value is derived after that, so ordering follows the
		// final key.
		if (!hierarchical) {
			key = cloudManager.joinPath(path, fileName);
			item.setKey(key);
		}

		item.setValue(item.toSafeString(key));
	}
	
	public AliyunFileAttribute copyItem(AliyunFileAttribute object) {
		return new AliyunFileAttribute(object);
	}

	@Override
	public FileAttribute createAttributes(FileAttribute original) {
		// original must be an AliyunFileAttribute, or a ClassCastException is thrown. The copy
		// keeps its key and refCount.
		return copyItem((AliyunFileAttribute) original);
	}
	
	@Override
	public void fillMetadata(FileAttribute object) {
		this.addItem((AliyunFileAttribute) object);
	};
}
