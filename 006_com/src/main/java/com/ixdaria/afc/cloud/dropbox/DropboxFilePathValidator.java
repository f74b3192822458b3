/*
 * Checks Dropbox paths as relative ones, with an empty base path.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.FilePathValidator;

class DropboxFilePathValidator extends FilePathValidator
{
    DropboxFilePathValidator(String folder) { super(folder); }

    @Override
    public boolean hasRelativePath() { return true; }

    @Override
    public String getBasePath() { return ""; }
}
