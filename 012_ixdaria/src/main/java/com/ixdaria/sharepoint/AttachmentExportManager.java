/*
 * Attachment export handler that takes its root folder names from the owning restore command's
 * resolveRootPaths, so public folders, archives and user mailboxes are named consistently.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.obx.core.restore.file.RestoreContext;

class AttachmentExportManager extends TempMailWriterFactory
{
    final AbstractOffice365Cmd owner;

    AttachmentExportManager(AbstractOffice365Cmd r, RestoreContext ctx, List exts)
    {
        super(ctx, exts);
        this.owner = r;
    }

    @Override
    protected String getRootName(String fp)
    {
        return owner.resolveRootPaths(fp);
    }
}
