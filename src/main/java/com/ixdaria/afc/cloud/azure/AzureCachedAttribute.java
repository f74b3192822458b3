/*
 * Turns an Azure blob listing into AzureFileAttribute rows in a temporary table that the base
 * FileAttributeIterator then iterates. The public create factory builds an instance that holds the
 * listing. load walks that listing, making a file row for each CloudBlob and a directory row for
 * each CloudBlobDirectory. When createParentDirs is set, load also inserts directory rows for the
 * intermediate path segments. Every row passes through addAttribute, which fixes its full and
 * parent paths before the insert. createIterator builds a sibling over the same table and a given
 * row iterator, with no listing to load.
 */
package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.StringUtil;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.ListBlobItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * Loads a blob listing into a temporary table of AzureFileAttribute rows, used for iteration.
 */
public class AzureCachedAttribute extends FileAttributeIterator implements IConstant
{
	/**
	 * A shared immutable listing for callers with nothing to load.
	 */
	public static final Iterable<ListBlobItem> EMPTY_BLOB_ITEMS = Collections.unmodifiableList(new ArrayList<ListBlobItem>());
	private AzureManager service;
	/**
	 * Set only through the public constructor. The table-backed constructor leaves it null.
	 */
	private Iterable<ListBlobItem> blobItems;
	/**
	 * When true, load adds rows for intermediate directories and addAttribute keeps the full path
	 * already on the attribute. When false, addAttribute rebuilds the full path from this.path and
	 * the attribute's name.
	 */
	private boolean createParentDirs;
	
	protected AzureCachedAttribute(AzureManager service,
			                       String path, 
			                       boolean recursive,
			                       boolean isSorted, 
			                       Iterable<ListBlobItem> blobItems,
			                       boolean createParentDirs)
	{
		super(NO_FILE_ID, path, service, recursive, isSorted, AzureFileAttribute.class, false);
		this.service = service;
		this.blobItems = blobItems;
		this.createParentDirs = createParentDirs;
	}
	
	private AzureCachedAttribute(String bucketName,
            String path, 
            String delimiter,
            AzureManager service,
            Class<AzureFileAttribute> itemClass,
            boolean recursive,
            boolean isSorted, 
            TemporaryTable<AzureFileAttribute> tbl,
            RowIterator<AzureFileAttribute> rowIter,
            boolean cached,
            boolean createParentDirs)
	{
		super(bucketName, path, delimiter, service, itemClass, recursive, isSorted, tbl, rowIter, cached);
		this.service = service;
		this.blobItems = null;
		this.createParentDirs = createParentDirs;
	}
	
	public static AzureCachedAttribute create(AzureManager service,
			                                  String pathName,
			                                  boolean recursive,
			                                  boolean isSorted, 
			                                  Iterable<ListBlobItem> blobItems,
			                                  boolean createParentDirs)
	{
		return new AzureCachedAttribute(service, pathName, recursive, isSorted, blobItems, createParentDirs);
	}
	
	protected AzureCachedAttribute createWithTable(RowIterator<AzureFileAttribute> rowIter)
	{
		// The new instance shares this instance's table, service and createParentDirs flag, and
		// reads rows through rowIter.
		return new AzureCachedAttribute(fileId, 
                                        path, 
                                        filter,
                                        this.service,
                                        attributeClass,
                                        gzip,
                                        encrypt,
                                        table,
                                        rowIter,
                                        cached,
                                        this.createParentDirs);
	}
	
	@Override
	@SneakyThrows
	protected void load()
	{
		{
			// blobItems must be non-null. Pass EMPTY_BLOB_ITEMS for an empty listing.
			Iterator<ListBlobItem> it = this.blobItems.iterator();
	
			String prevPath = null;
			while (it.hasNext())
			{
				AzureFileAttribute attribute;
				ListBlobItem item = it.next();
				if (item instanceof CloudBlob)
				{ // File
					CloudBlob blob = (CloudBlob) item;
					// "_$folder$" marker blobs are skipped rather than listed as files.
					if (blob.getName().endsWith("_$folder$")) continue;								
					
					String fullPath = blob.getName();
					String name = fullPath;
					int delimitPos = fullPath.lastIndexOf("/");
					// Takes the last segment: "a/b/c.txt" gives "c.txt", and a name with no "/" is
					// kept whole.
					if (delimitPos >= 0) name = fullPath.substring(delimitPos+1, fullPath.length());
					attribute = new AzureFileAttribute(blob,
							                           fullPath, 
							                           name,  
							                           this.gzip, 
							                           this.encrypt);
				}
				else if (item instanceof CloudBlobDirectory)
				{ // Folder
					CloudBlobDirectory dir = (CloudBlobDirectory) item;
					String path = dir.getUri().getPath();
					// The trailing "/" is removed so lastIndexOf finds the directory's own
					// segment: "/c/docs/" gives "docs".
					if (path.endsWith("/")) path = path.substring(0, path.length()-1);					
					String fullPath = path;
					String name = fullPath;
					int delimitPos = fullPath.lastIndexOf("/");
					if (delimitPos >= 0) name = fullPath.substring(delimitPos+1, fullPath.length());
					// A directory's full path is built from the iterator's own path and the last
					// segment, not from the URI path, which can carry more leading segments.
					attribute = new AzureFileAttribute(dir, 
							                           service.getPathResolver().validate(this.path, name), 
							                           name,  
							                           this.gzip, 
							                           this.encrypt);
				}
				else
				{
					// Any other ListBlobItem type ends the whole load with this exception.
					String msg = "[AzureFolderIterator.load] item type '" + item.toString() + "' not supported";
					throw new CloudException(msg);
				}
				
				// addAttribute runs before insert, so the stored row already has its final name,
				// full path and parent path.
				this.addAttribute(attribute);
				this.table.insert(attribute);
				
				if (this.createParentDirs) // create parent directory for folder which is not covered by input path parameter
				{
					// Adds a trailing "/" when missing, so lTrim strips exactly the listed path
					// from each item's full path.
					String prefix = this.path.endsWith("/") ? this.path : this.path + "/";
					// The last split segment is the item itself, so the loop stops one short. With
					// path "a" and full path "a/b/c/f.txt", the remainder "b/c/f.txt" gives
					// directory rows for "b" and then "c".
					String[] paths = StringUtil.split(StringUtil.lTrim(attribute.getFullPath(), prefix), "/");
					for (int i = 0; i < paths.length-1; i++)
					{
						String name = paths[i];
						String fullPath = service.getPathResolver().validate(prefix, name);
						// Each generated directory becomes the prefix of the next one, so the
						// segments nest in order.
						prefix = fullPath + "/";
						// Only the immediately previous item is checked. Consecutive items in the
						// same folder therefore do not insert that folder's rows again, so this
						// relies on the listing grouping items by folder.
						if (prevPath != null && prevPath.startsWith(fullPath + "/")) continue;
						// Synthesized directories have zero length and timestamps.
						FileAttribute fileAttribute = new FileAttribute(name, FileSystemObjectType.DIRECTORY, 0, 0, 0);
						AzureFileAttribute intermediateAttribute = new AzureFileAttribute(fullPath, fileAttribute);
						this.addAttribute(intermediateAttribute);
						this.table.insert(intermediateAttribute);
					}
					// prevPath is tracked only in this branch, because the check above only runs
					// here.
					prevPath = attribute.getFullPath();;
				}
			}
		}
	}
	
	/**
	 * Called for every row before insert. A null attribute is ignored.
	 */
	public void addAttribute(AzureFileAttribute attribute)
	{
		if (attribute == null) return;
		
		// The name is read before base preparation, and this is the name used when the full path
		// is rebuilt below.
		String originalName = attribute.getName();
		// This must call the base version directly. The prepareAttribute override below delegates
		// back here, so calling this.prepareAttribute would recurse without end.
		super.prepareAttribute(attribute);
		String fullPath = attribute.getFullPath();
		if (!this.createParentDirs)
		{		
			fullPath = service.getPathResolver().validate(this.path, originalName);
			attribute.setFullPath(fullPath);
		}
		// The parent path is recomputed from the final full path, so it matches whichever path was
		// kept.
		attribute.setParentPath(attribute.getParentPath(fullPath));
	}
	
	/**
	 * Returns a new attribute built by the copy constructor.
	 */
	public AzureFileAttribute copyAttribute(AzureFileAttribute attribute)
	{
		return new AzureFileAttribute(attribute);
	}

	@Override
	public FileAttribute copyAttribute(FileAttribute attribute)
	{
		// Only AzureFileAttribute is accepted. Any other type throws ClassCastException.
		return this.copyAttribute((AzureFileAttribute) attribute);
	}

	@Override
	public void prepareAttribute(FileAttribute attribute)
	{
		// The base class's preparation calls reach addAttribute through this override, so Azure
		// path rules apply to them too.
		this.addAttribute((AzureFileAttribute) attribute);
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator rowIter)
	{
		// The raw RowIterator goes to createWithTable, so the rows are expected to be
		// AzureFileAttribute.
		return this.createWithTable(rowIter);
	}
}
