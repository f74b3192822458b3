/*
 * Minimal restorable item: its full path and display name, which RestoreUtils uses to order
 * selections.
 */
package com.ixdaria.obx.core.restore;

public interface RestoreItem {
    String getFullPath();
    String getDisplayName();
}
