/*
 * Base for predicates that exclude a Dropbox entry from a folder listing when matches returns
 * true.
 */
package com.ixdaria.sharepoint;

import com.dropbox.core.v2.files.Metadata;

public abstract class DropboxEntryFilter
{
    public abstract boolean matches(Metadata entry);
}
