/*
 * PST export handler that takes its root folder names from the owning restore command's
 * resolveRootPaths.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.restore.file.RestoreContext;

class PstExportManager extends PstFileManager
{
    final AbstractOffice365Cmd owner;

    PstExportManager(AbstractOffice365Cmd r, RestoreContext ctx)
    {
        super(ctx);
        this.owner = r;
    }

    @Override
    protected String getRootName(String fp)
    {
        return owner.resolveRootPaths(fp);
    }
}
