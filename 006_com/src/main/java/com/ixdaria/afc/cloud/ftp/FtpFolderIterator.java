/*
 * Gathers FTP listing entries into a temporary BlockDb table in the given folder, then iterates
 * over them. Callers insert the entries first. The first hasNext call opens the iterator over the
 * table, and close flushes the table. BlockDb failures come out as FatalExpt, thrown unchecked
 * through Lombok's SneakyThrows.
 */
package com.ixdaria.afc.cloud.ftp;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BlockDb2;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IntegerKey;
import com.ixdaria.ani.fsutil.FolderIterator;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.zip.CRC32;

public class FtpFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
    private String path;

    private File tempFolder;
    private BlockDb2 blockDb;
    private int nextKey = 0;

    private Iterator iterator = null;

    private CloudStorage cloud;


    @SneakyThrows
    public FtpFolderIterator(String path, File tempFolder, CloudStorage cloud)
    {
        this.path = path;
        this.tempFolder = tempFolder;

        // The table name comes from a CRC32 of the path's bytes, so the same path always maps to
        // the same table name.
        CRC32 crc32 = new CRC32();
        crc32.update(path.getBytes());
        String sTableName = "dest-listcache-" + crc32.getValue();

        this.cloud = cloud;

        try
        {
            blockDb = BlockDb.openTypedRange(tempFolder, sTableName, IBptree$IntegerKey.class, FtpFileAttribute.class, true, true, 5000, 500);

        }
        catch (BdbException e)
        {
            String message = "[FtpFolderIterator.init] Failed to initialize BlockDB temporary files ''{0}''";
            throw new FatalExpt(MessageFormat.format(message, new File(tempFolder, sTableName).getPath()), e);
        }
    }

    @SneakyThrows
    public void insert(FtpFileAttribute ffa)
    {
        // Assign new integer sort-key for block db
        IBptree$IntegerKey sKey = new IBptree$IntegerKey(nextKey++);

        try
        {
            // Keys count up from 0 in insert order, so each entry gets its own key within this
            // iterator.
            blockDb.put(sKey, ffa);
        }
        catch (BdbException e)
        {
            String message = "[FtpFolderIterator.insert] Failed to insert into BlockDB sKey=''{0}'' ffa=''{1}''";
            throw new FatalExpt(MessageFormat.format(message, sKey, ffa), e);
        }
    }


    @Override
    public boolean hasNext()
    {
        // The iterator is created on the first call and then reused. nextAttribute and remove
        // depend on it, so hasNext must be called before them.
        if (iterator == null)
        {
            iterator = blockDb.iterateAll();
        }

        return iterator.hasNext();
    }

    public FtpFileAttribute nextAttribute()
    {
        FtpFileAttribute ffa = (FtpFileAttribute)iterator.next();
        return ffa;
    }

    @Override
    public void remove()
    {
        iterator.remove();
    }

    @Override
    public void close()
    {
        try
        {
            // This only flushes the table. An IOException is rethrown unchecked, with the folder
            // path and the table name in its message.
            blockDb.flush();
        }
        catch (IOException e)
        {
            String message = "[FtpFolderIterator.close] Failed to close BlockDB sPath=''{0}'' sTablePath=''{1}''";
            throw new RuntimeException(MessageFormat.format(message, this.path, blockDb.getName()), e);
        }
    }

    @Override
    public Object next()
    {
        // Returns the same FtpFileAttribute as nextAttribute.
        return nextAttribute();
    }
}
