package com.ixdaria.sharepoint;

import java.util.List;

class AttachmentExportManager extends TempMailWriterFactory
{
    final AbstractOffice365Cmd owner;

    AttachmentExportManager(AbstractOffice365Cmd r, RestoreContext2 ctx, List exts)
    {
        super(ctx, exts);
        this.owner = r;
    }

    @Override
    protected String getRootName(String fp)
    {
        // Attachment output roots use the same naming as PST export.
        return owner.resolveRootPaths(fp);
    }
}
