package com.ixdaria.sharepoint;

class PstExportManager extends PstFileManager
{
    final AbstractOffice365Cmd owner;

    PstExportManager(AbstractOffice365Cmd r, RestoreContext2 ctx)
    {
        super(ctx);
        this.owner = r;
    }

    @Override
    protected String getRootName(String fp)
    {
        // Names PST roots in the same way as the restore command.
        return owner.resolveRootPaths(fp);
    }
}
