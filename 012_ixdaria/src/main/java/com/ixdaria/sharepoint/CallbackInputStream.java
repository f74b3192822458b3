/*
 * Wraps an input stream so that closing it also passes the outer helper's getOracleDB() value and
 * this stream to a callback.
 */
package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class CallbackInputStream extends FilterInputStream {
    private OracleStreamBinding inner;

    final OracleBackupHelper $this;
    
    CallbackInputStream(final OracleBackupHelper outer, final InputStream is, final OracleStreamBinding callback) {
        super(is);
        
        $this = outer;
        
        this.inner = callback;
    }
    
    @Override
    public void close() throws java.io.IOException {
        // The finally block runs the callback even when closing the wrapped stream throws; a null
        // callback skips it.
        try {
            super.close();
        } finally {
            if (inner != null) {
                inner.bindDbValue($this.getOracleDB(), this);
            }
        }
    }
}
