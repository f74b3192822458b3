/*
 * A FilePathValidator for the given path that declares no path prefix: usesPathPrefix is false and
 * the prefix is null.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.FilePathValidator;

class CClosure
extends FilePathValidator {
    CClosure(String path) {
        super(path);
    }

    @Override
    public boolean usesPathPrefix() {
        return false;
    }

    @Override
    public String getPathPrefix() {
        return null;
    }
}
