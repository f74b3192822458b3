/*
 * A path validator for targetPath that reports no path prefix: usesPathPrefix is false and
 * getPathPrefix is null.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.FilePathValidator;

class ExchangeOnlineManager$3 extends FilePathValidator
{
    ExchangeOnlineManager$3(final String targetPath) {
        super(targetPath);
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
