/*
 * Marks a task list's position load as done or failed.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

enum RestoreGwsTasksCmd$POS_LOAD_STATUS {
    LOADED, ERROR
}
