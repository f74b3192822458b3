/*
 * Backup exception for a native library that cannot be loaded.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;

public class DllLoadException extends BackupException {

    public DllLoadException(AbstractCommandInfo info, String dllFileName) {
        // The message is the UNABLE_LOAD_DLL text in the command's locale, with the library file
        // name as its only argument.
        super(ObxMessages.MessageBundle.getMessage("UNABLE_LOAD_DLL", info.getLocale(), new Object[] {dllFileName}));
    }

} // end class DllLoadException
