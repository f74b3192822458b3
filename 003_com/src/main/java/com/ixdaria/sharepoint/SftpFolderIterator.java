package com.ixdaria.sharepoint;

import com.jcraft.jsch.ChannelSftp;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SftpFolderIterator extends AbstractFileIterator implements CloudConfig2
{
    public static final List EMPTY;

    static
    {
        EMPTY = Collections.unmodifiableList(new ArrayList());
    }

    private List entries;

    private SftpManager service;

    protected SftpFolderIterator( SftpManager sftpService
                                , String path
                                , boolean recursive
                                , boolean includeFiles
                                , List entryList)
    {
        super(NO_PREFIX, path, sftpService, recursive, includeFiles, SftpFileAttribute.class, false);
        service = sftpService;
        entries = entryList;
    }

    private SftpFolderIterator( SftpManager sftpService
                              , String rootPath
                              , String path
                              , String relativePath
                              , Class itemClass
                              , boolean recursive
                              , boolean includeFiles
                              , TemporaryTable metadataTable
                              , RowCursor metadataIterator
                              , boolean loaded
            , List entryList )
    {
        super(rootPath, path, relativePath, sftpService, itemClass, recursive, includeFiles, metadataTable, metadataIterator, loaded);
        service = sftpService;
        entries = entryList;
    }

    protected SftpFolderIterator newFolderIterator( RowCursor metadataCursor )
    {
        return new SftpFolderIterator(service, rootPath2, path, relativePath, itemClass, recursive, includeFiles, table, metadataCursor, loaded, entries);
    }

    @SneakyThrows
    @Override
    protected void load()
    {
        final String ME = "[SFtpFolderIterator.load] ";

        try
        {
            if (entries == null)
            {
                return;
            }

            for (Iterator iter = (Iterator) entries.iterator(); iter.hasNext(); )
            {
                ChannelSftp.LsEntry entry = (ChannelSftp.LsEntry) iter.next();
                SftpFileAttribute item = null;

                // Resolve symbolic links to the attributes of their target
                if (entry.getAttrs().isLink())
                {
                    SftpAttributeProvider cloudFile = service.getPathIndex();
                    String objectKey = service.getObjectKey(path, entry.getFilename());
                    item = cloudFile != null ? cloudFile.getFileAttribute(objectKey) : null;
                }

                if (item == null)
                {
                    item = new SftpFileAttribute(path, entry.getFilename(), entry.getAttrs(), recursive, includeFiles);
                }

                addEntry(item);
                table.insert(item);
            }

            entries.clear();
        }
        catch (Exception e)
        {
            throw new CacheException(ME + "Failed to load sPath=" + path, e);
        }
    }

    public void addEntry(SftpFileAttribute item)
    {
        if (item == null)
        {
            return;
        }

        String objectKey = ((SftpFileAttribute) item).getName();

        super.fillMetadata(item);

        ((SftpFileAttribute) item).setPath3(cloudManager.getObjectKey(path, objectKey));
    }

    public SftpFileAttribute cloneAttribute(SftpFileAttribute item)
    {
        return new SftpFileAttribute(item);
    }

    @Override
    public FileAttribute createAttributes(FileAttribute item)
    {
        return cloneAttribute((SftpFileAttribute) item);
    }

    @Override
    public void fillMetadata(FileAttribute item)
    {
        addEntry((SftpFileAttribute) item);
    }

    @Override
    protected AbstractFileIterator createIterator( RowCursor metadataCursor )
    {
        return newFolderIterator(metadataCursor);
    }
}
