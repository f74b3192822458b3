/*
 * Deferred subCmd: SubCmdPool.takeSlot calls createSubCmd only once a slot opens.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

public abstract class QueuedSubCmd {

    protected abstract SharedBlockSubCmd createSubCmd() throws Exception;
}
