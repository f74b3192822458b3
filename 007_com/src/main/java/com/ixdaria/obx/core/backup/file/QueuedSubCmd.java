package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockPoolSubCmd;

/**
 * A deferred factory. createSubCmd runs only when a slot is taken, inside the pool lock.
 */
public abstract class QueuedSubCmd {

    protected abstract SharedBlockPoolSubCmd<?, ?> createSubCmd() throws Exception;
}
