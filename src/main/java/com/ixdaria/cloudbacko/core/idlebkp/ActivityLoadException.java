/*
 * Carries the UNABLE_LOAD_DLL message text, filled in with the given string.
 */
package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.sharepoint.Messages2;

public class ActivityLoadException extends Exception {
    public ActivityLoadException(String path) {
        super(Messages2.instance.getMessage("UNABLE_LOAD_DLL", path));
    }
}
