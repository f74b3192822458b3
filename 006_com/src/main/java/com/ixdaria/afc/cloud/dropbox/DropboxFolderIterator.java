package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.dropbox.core.DbxEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * CloudFolderIterator specific to Dropbox Cloud
 */
public class DropboxFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{

    /**
     * empty entry list used when no entries are given
     */
    public static List<DbxEntry> EMPTY_ENTRIES =
            Collections.unmodifiableList(new ArrayList<DbxEntry>());
    /**
     * the name of current folder
     */
    String folderPath;
    /**
     * indicate if the folder or sub folder has the file gzipped
     */
    boolean gzipped;
    /**
     * indicate if the folder or sub folder has the file encrypted
     */
    boolean encrypted;
    /**
     * entries of the folder
     */
    Iterable<DbxEntry> entries;
    /**
     * entry iterator
     */
    private Iterator<FileAttribute> iterator;
    /**
     * CloudManager for reference
     */
    DropboxManager cloudManager;

    /**
     * Constructs an empty DropboxFolderIterator
     */
    protected DropboxFolderIterator()
    {
    }

    /**
     * Constructs a DropboxFolderIterator for the specified folder.
     *
     * @param folder the folder for this iterator.
     */
    protected DropboxFolderIterator(String folder, boolean readUnzipName, boolean gzipped,
            boolean encrypted, Iterable<DbxEntry> entries)
    {
        this();
        this.folderPath = folder;
        this.gzipped = gzipped;
        this.encrypted = encrypted;
        if (entries == null)
        {
            // A null entry list becomes the shared empty list, so hasNext is false at once instead
            // of throwing.
            this.entries = (Iterable<DbxEntry>) EMPTY_ENTRIES;
        }
        else
        {
            this.entries = entries;
        }
        iterator = new Iterator<FileAttribute>()
        {

            // Gets its iterator when this anonymous iterator is created, so entries must be set
            // before line 682.
            Iterator<DbxEntry> entryIterator = DropboxFolderIterator.this.entries.iterator();

            @Override
            public boolean hasNext()
            {
                return entryIterator.hasNext();
            }

            public FileAttribute nextAttribute()
            {
                // setCloudManager must be called before the first next; hasNext works without it.
                if (cloudManager == null)
                {
                    throw new NullPointerException(
                            "[DropboxFolderIterator.next] CloudManager is null!");
                }
                DbxEntry entry = (DbxEntry) entryIterator.next();
                if (entry instanceof DbxEntry.File)
                {
                    DropboxFileAttribute dropboxFileAttr = new DropboxFileAttribute(
                            (DbxEntry.File) entry, DropboxFolderIterator.this.gzipped,
                            DropboxFolderIterator.this.encrypted);
                    try
                    {
                        // When gzipped, the listed name is replaced by the parsed name and the
                        // full path is rebuilt under folderPath.
                        if (DropboxFolderIterator.this.gzipped)
                        {
                            FileAttribute fileAttr = cloudManager
                                    .parseZipName(dropboxFileAttr.getName());
                            String fullPath = cloudManager.joinPath(folderPath, fileAttr.getName());
                            dropboxFileAttr = new DropboxFileAttribute(fullPath, fileAttr);
                        }
                    }
                    catch (CloudException e)
                    {
                        // Keep the attribute as listed when the name cannot be parsed
                        String msg = "[DropboxFolderIterator.hasNext] Failed to parseZipName, "
                                + dropboxFileAttr.getFullPath() + ", in " + folderPath
                                + ". Treating this file as not gzipped ...";
                        cloudManager.getLog().warn(msg);
                    }
                    return dropboxFileAttr;
                }
                else if (entry instanceof DbxEntry.Folder)
                {
                    return new DropboxFileAttribute((DbxEntry.Folder) entry);
                }
                else
                {
                    // Only file and folder entries are expected; any other DbxEntry type stops the
                    // iteration.
                    throw new RuntimeException(
                            "[DropboxFolderIterator.next()] Unknown DbxEntry type is found!");
                }
            }

            @Override
            public void remove()
            {
                // Removes from the given entries, which throws UnsupportedOperationException for
                // the shared empty list.
                entryIterator.remove();
            }

            @Override
            public FileAttribute next()
            {
                return nextAttribute();
            }
        };
    }

    /**
     * Creates a new instance of DropboxFolderIterator for the given folder.
     * 
     * @param folder The folder for this iterator.
     * 
     * @return A new instance of DropboxFolderIterator.
     */
    public static DropboxFolderIterator create(String folder, boolean readUnzipName, boolean gzipped,
            boolean encrypted, Iterable<DbxEntry> entries)
    {
        return new DropboxFolderIterator(folder, readUnzipName, gzipped, encrypted, entries);
    }

    @Override
    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    public FileAttribute nextAttribute()
    {
        return iterator.next();
    }

    /**
     * @param manager the CloudManager to set
     */
    public void setCloudManager(CloudStorage manager)
    {
        // Rejects any manager other than DropboxManager by throwing an undeclared CloudException.
        if (manager instanceof DropboxManager)
        {
            cloudManager = (DropboxManager) manager;
        }
        else
        {
            throw sneakyThrow(new CloudException(
                    "[DropboxFolderIterator.setCloudManager] DropboxManager is expected!"));
        }
    }

    @Override
    public Object next()
    {
        return nextAttribute();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
