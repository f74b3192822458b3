/*
 * Turns an Azure blob listing into file attributes for the folder iterator framework. load walks
 * the Iterable passed at creation and converts each blob or virtual directory into an
 * AzureFileAttribute. Each one is added both to the iterator and to the temporary table. In flat
 * mode it also synthesizes entries for intermediate folders that a flat listing does not return.
 * addItem fixes each entry's full path and key before it is stored. Children made through
 * createChild share the context, temporary table and flat setting but carry no listing.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.ListBlobItem;

import lombok.SneakyThrows;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class AzureFolderIterator extends FileAttributeIterator implements com.ixdaria.afc.cloud.IConstant
{
    /**
     * Unmodifiable empty listing for when there is nothing to load.
     */
    public static final Iterable EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

	private Iterable blobs;

	private AzureContext context;

    /**
	 * Decides if listing is flat or hierarchal
	 */
	private boolean flat;

	/**
     * Contructor to create an instance by an AzureContext object.
	 *
     * @param	context			AzureContext object.
     */
    protected AzureFolderIterator(
			AzureContext context,
			String recursivelyName,
			boolean useCache,
			boolean useTemp,
			Iterable blobs,
			boolean flat) {

        super(
			ROOT,
			recursivelyName,
			context,
			useCache,
			useTemp,
			AzureFileAttribute.class,
			false
		);

		this.context = context;

		this.blobs = blobs;
		this.flat  = flat;
    }

    /**
	 * Contructor to create an instance by an AzureContext object.
	 *
     * @param	context			AzureContext object.
     */
    private AzureFolderIterator(
			String name,
			String recursivelyName,
			String parentPath,
			AzureContext context,
			Class type,
			boolean sizeCacheEnabled,
			boolean encryptionEnabled,
			TemporaryTable tt,
			RowCursor ci,
			boolean trackChange,
			boolean flat) {

        super(
			name,
			recursivelyName,
			parentPath,
			context,
			type,
			sizeCacheEnabled,
			encryptionEnabled,
			tt,
			ci,
			trackChange
        );

		this.context = context;

		// Copies work from the row cursor and temporary table handed over, not from a blob
		// listing.
		blobs = null;
		this.flat  = flat;
    }

	public static AzureFolderIterator create(
			AzureContext context,
			String name,
			boolean sizeCacheEnabled,
			boolean encryptionEnabled,
			Iterable blobs,
			boolean flat) {

		return new AzureFolderIterator(
			context, name, sizeCacheEnabled, encryptionEnabled, blobs, flat
		);
	}

	protected AzureFolderIterator copyIterator(RowCursor ci) {
		return new AzureFolderIterator(
			name,
			recursivelyName,
			parentPath,
			context,
			type,
			sizeCacheEnabled,
			encryptionEnabled,
			temporaryTable,
			ci,
			trackChange,
			flat
		);
	}

	@Override
	@SneakyThrows
	protected void load() {
		try {
			AzureFileAttribute attr;
			Iterator iterator  = blobs.iterator();
			String previous    = null;

			while(iterator.hasNext()) {
				ListBlobItem item          = (ListBlobItem)iterator.next();
				String attrPath;
				String attrShortPath;

				if (item instanceof CloudBlob) {
					CloudBlob blob = (CloudBlob)item;
					// Names ending in _$folder$ yield no entry.
					if(blob.getName().endsWith("_$folder$")) { // Skip fake folder
						continue;
					}

					attrPath = blob.getName();
					attrShortPath = attrPath;

					// Get the short path from an entire path
					int offset = attrPath.lastIndexOf("/");
					if (offset >= 0) {
						attrShortPath =
							attrPath.substring(offset+1,attrPath.length());
					}

					attr = new AzureFileAttribute(
                        blob, attrPath, attrShortPath, sizeCacheEnabled, encryptionEnabled
                    );

                } else if (item instanceof CloudBlobDirectory) {
					CloudBlobDirectory dir = (CloudBlobDirectory)item;

					// The URI path includes the container segment and ends with the delimiter. The
					// trailing slash is dropped and the last segment kept, so "/c/a/b/" becomes
					// "b", which is then joined onto recursivelyName.
					attrPath = dir.getUri().getPath();
					attrShortPath = attrPath;
					if (attrShortPath.endsWith("/")) {
						attrShortPath = attrShortPath.substring(0, attrShortPath.length()-1);
					}
					// Get the short path from an entire path
					int offset = attrShortPath.lastIndexOf("/");
					if (offset >= 0) {
						attrShortPath =
							attrShortPath.substring(offset+1,attrShortPath.length());
					}
					String filePath = fileSystem.joinPath(recursivelyName, attrShortPath);

					attr = new AzureFileAttribute(
                        dir, filePath, attrShortPath, sizeCacheEnabled, encryptionEnabled
                    );

                } else {
					String error = "[AzureFolderIterator.load] item type '"
						+ item.toString() + "' not supported";
					throw new BackupException2(error);
				}

				// addItem sets the final full path and key before the entry goes into the
				// temporary table.
				addItem(attr);
				temporaryTable.add(attr);

				if (flat) {
					// Add the intermediate folders that were not listed before
					String oridPath = recursivelyName.endsWith("/") ? recursivelyName : recursivelyName + "/";
					String attrName = attr.getFullName();

					attrName = StringUtil.removeStart(attrName, oridPath);
					// For recursivelyName "root" and entry "root/a/b/c.txt", stripping "root/"
					// leaves segments a, b and c.txt. The loop visits every segment but the last,
					// each time extending the folder path with joinPath.
					String[] paths = StringUtil.split(attrName ,"/");

					for (int i = 0; i < paths.length-1; i++) {
						String f = paths[i];
						attrName = fileSystem.joinPath(oridPath, f);
						oridPath = attrName + "/";
						// A folder is emitted only when the previous entry was not already inside
						// it, so a run of entries in one folder adds it once. This checks only the
						// immediately preceding entry and so relies on a folder's entries arriving
						// consecutively.
						if (previous == null || !previous.startsWith(attrName + "/")) {
							// Synthesized folders have zero time, size and permissions.
							FileAttribute rlt = new FileAttribute(f, FileType2.DIRECTORY, 0L, 0L, 0);
							AzureFileAttribute dirAttr = new AzureFileAttribute(attrName, rlt);
							addItem(dirAttr);
							temporaryTable.add(dirAttr);
						}
					} // for

					previous = attr.getFullName();
				}
			}

        } catch (URISyntaxException e) {
			throw new BackupException2(
				"[AzureFolderIterator.load] Unexpected URISyntaxException", e
			);

        } catch (StorageException e) {
			throw new BackupException2(
				"[AzureFolderIterator.load] Unexpected StorageException", e
			);

		}
    }

	public void addItem(AzureFileAttribute attr) {
		if (attr == null) {
			return;
		}

        String prefix = attr.getPath();
        super.addEntry(attr);

		String rlt = attr.getFullName();
        // In hierarchical mode the full path is rebuilt from recursivelyName and the getPath value
        // read before super.addEntry ran. In flat mode the blob's own name is kept. Either way the
        // key becomes the normalized full path.
        if (!flat) {
            rlt = fileSystem.joinPath(recursivelyName, prefix);
            attr.setFullName(rlt);
        }

        attr.setName(attr.normalize(rlt));
	}

	public AzureFileAttribute copyItem(AzureFileAttribute attr) {
		return new AzureFileAttribute(attr);
	}

	@Override
	public FileAttribute copyEntry(FileAttribute attr) {
		return copyItem((AzureFileAttribute)attr);
	}

	@Override
    public void addEntry(FileAttribute attr) {
		// The cast means only AzureFileAttribute entries are accepted.
		addItem((AzureFileAttribute)attr);
	}

	@Override
    protected FileAttributeIterator createChild(RowCursor ci) {
	    return copyIterator(ci);
	}
}
