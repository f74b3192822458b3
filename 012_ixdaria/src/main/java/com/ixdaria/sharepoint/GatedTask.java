package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.restore.file.RestoreContext;

public class GatedTask extends MessageLogger2
{

    final AbstractRestoreCmd owner;

    protected GatedTask(AbstractRestoreCmd r, RestoreContext ctx)
    {
        super(ctx);
        this.owner = r;
    }

    @Override
    public boolean isActive()
    {
        // Active only while the owner's stopped flag is clear and the inherited check also holds.
        return !owner.stopped && super.isActive();
    }
}
