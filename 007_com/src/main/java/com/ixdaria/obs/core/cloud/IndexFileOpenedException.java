/*
 * Reports that work cannot go on because the index file is open in another session.
 */
package com.ixdaria.obs.core.cloud;

import com.ixdaria.cbs.WebResources;

import jakarta.servlet.http.HttpServletRequest;

public class IndexFileOpenedException extends Exception {
    public IndexFileOpenedException(HttpServletRequest request) {
        // A null request gives no locale for the message lookup, so the fixed English text is used
        // instead.
        super(request != null ? WebResources.getMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedErrorMsg") :
                "Cannot proceed with this operation. The index file is opened in another session.");
    }

}
