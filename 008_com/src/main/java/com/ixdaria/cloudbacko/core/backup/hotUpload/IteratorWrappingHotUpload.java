package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Uploader that wraps the filtered file iterator of its parent in a
 * {@link KeyFilteredFileIterator}.
 */
public class IteratorWrappingHotUpload extends NoFileHotUpload
{
    /**
     * Constructs the uploader.
     */
    public IteratorWrappingHotUpload(BackupSet owner, BackupSetEvent relayer, String asRoot, long jobLogTimeStamp, boolean isDestinationVirtualFS)
    {
        super(owner, relayer, asRoot, jobLogTimeStamp, isDestinationVirtualFS);
    }
    
    /**
     * Wraps the default filtered file iterator.
     */
    @Override
    protected Iterator<BackupFileLocal> listFilteredFiles(HotUploader fileUploader, String rootPath, String prefix, String suffix, ArrayList<String> filemasks, String includesort)
    {
    	Iterator<BackupFileLocal> rawItr = super.listFilteredFiles(fileUploader, rootPath, prefix, suffix, filemasks, includesort);
        // Filtering is lazy: the raw iterator is only consumed through the wrapper as the uploader
        // pulls entries.
        return new KeyFilteredFileIterator<>(fileUploader, rawItr);
    }
}
