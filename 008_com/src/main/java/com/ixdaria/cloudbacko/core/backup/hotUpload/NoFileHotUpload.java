/*
 * Passes the owner's project info and the given settings to BaseHotUpload with a null last
 * argument, and adds no behaviour of its own.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.BaseHotUpload;

/**
 * Dummy {@link BaseHotUpload} implementation.
 */
public class NoFileHotUpload extends BaseHotUpload
{
    public NoFileHotUpload(BackupSet owner, BackupSetEvent relayer, String asRoot, long jobLogTimeStamp, boolean isDestinationVirtualFS)
    {
        super(owner.getProjectInfo(), owner, relayer, asRoot, jobLogTimeStamp, isDestinationVirtualFS, null);
    }
}
