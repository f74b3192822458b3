package com.ixdaria.afc.cloud.sftp;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.RemoteAccessInfo;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.jcraft.jsch.ChannelSftp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SftpDirectoryIterator<T extends RemoteAccessInfo> extends FileAttributeIterator<SFtpFileAttribute, SftpDirectoryIterator<T>>
{
    public static final List EMPTY;

    static
    {
        EMPTY = Collections.unmodifiableList(new ArrayList());
    }

    private List entries;

    private SftpManager<T> service;

    protected SftpDirectoryIterator( SftpManager<T> sftpService
                                , String path
                                , boolean gzip
                                , boolean encrypt
                                , List entryList)
    {
        super(NO_FILE_ID, path, sftpService, gzip, encrypt, SFtpFileAttribute.class, false);
        service = sftpService;
        entries = entryList;
    }

    private SftpDirectoryIterator( SftpManager<T> sftpService
                              , String fileId
                              , String path
                              , String filter
                              , Class<SFtpFileAttribute> itemClass
                              , boolean gzip
                              , boolean encrypt
                              , TemporaryTable metadataTable
                              , RowIterator<SFtpFileAttribute> metadataIterator
                              , boolean loaded
            , List entryList )
    {
        super(fileId, path, filter, sftpService, itemClass, gzip, encrypt, metadataTable, metadataIterator, loaded);
        service = sftpService;
        entries = entryList;
    }

    @Override
    protected SftpDirectoryIterator<T> createIterator( RowIterator<SFtpFileAttribute> metadataCursor )
    {
        return new SftpDirectoryIterator<T>(service, fileId, path, filter, attributeClass, gzip, encrypt, table, metadataCursor, cached, entries);
    }

    @Override
    protected void load() throws CloudException
    {
        final String ME = "[SFtpFolderIterator.load] ";

        try
        {
            if (entries == null)
            {
                return;
            }

            for (Iterator iter = entries.iterator(); iter.hasNext(); )
            {
                ChannelSftp.LsEntry entry = (ChannelSftp.LsEntry) iter.next();
                SFtpFileAttribute item = null;
                String objectKey = service.joinFileName(path, entry.getFilename());

                // Resolve symbolic links to the attributes of their target
                if (entry.getAttrs().isLink())
                {
                    SftpAttributeCache cloudFile = service.getAttributeCache();
                    item = cloudFile != null ? cloudFile.get(objectKey) : null;
                }

                if (item == null)
                {
                    item = new SFtpFileAttribute(objectKey, entry.getFilename(), entry.getAttrs(), gzip, encrypt);
                }

                prepareAttribute(item);
                push(item);
            }

            entries.clear();
        }
        catch (Exception e)
        {
            throw new CloudException(ME + "Failed to load sPath=" + path, e);
        }
    }

    @Override
    public SFtpFileAttribute copyAttribute(SFtpFileAttribute item)
    {
        return new SFtpFileAttribute(item);
    }
}
