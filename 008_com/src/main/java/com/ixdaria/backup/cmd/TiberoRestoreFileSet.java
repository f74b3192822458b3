/*
 * File filter for Tibero database restores: each candidate's restore type is parsed into
 * TiberoInfo and accepted only if RestoreTiberoCmd.shouldRestore agrees.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoBackupSession;
import com.ixdaria.obx.core.action.restore.file.LocalRestoreFileSetV2;
import com.ixdaria.obx.core.backup.tiberodb.TiberoInfo;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

public class TiberoRestoreFileSet extends LocalRestoreFileSetV2 {

    final RestoreTiberoCmd owner;

    protected TiberoRestoreFileSet(RestoreTiberoCmd owner, RestoreContext context) {
        super(owner, context);

        this.owner = owner;
    }

    //region filter file

    @Override
    public boolean isDoRestore(RestoreSelection file) {
        // Throws while the owner's file manager is unset, that is, before
        // RestoreTiberoCmd.restoreFiles has built it for a database restore.
        if (owner.tbrInfo != null) {
            TiberoInfo info = new TiberoInfo(TiberoBackupSession.getRestoreExtType(file));
            return owner.shouldRestore(info);
        } else {
            throw new RuntimeException("[LocalRestoreFileSetV2.isDoRestore] tbrInfo is NULL");
        }
    }

    //endregion filter file
}
