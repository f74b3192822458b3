/*
 * Wraps the file-restore settings; isEnabled, which decides whether unreadable chunks are
 * zero-filled, returns only the global IGNORE_CORRUPTED_SEGMENTS constant.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

public class RestoreSourceOption {
    private FileRestoreOption restoreSettings;

    public RestoreSourceOption(FileRestoreOption restoreSettings) {
        this.restoreSettings = restoreSettings;
    }

    public boolean isEnabled() {
        return IRestoreManagerConstants.IGNORE_CORRUPTED_SEGMENTS;
    }
}
