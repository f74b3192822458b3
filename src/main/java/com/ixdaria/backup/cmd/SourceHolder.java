/*
 * Base of the notifiers, holding the input whose events they hand to its context.
 */
package com.ixdaria.backup.cmd;

public abstract class SourceHolder {
    protected SeekableInput source;

    protected SourceHolder(SeekableInput source) {
        this.source = source;
    }
    
    public SeekableInput getSource() {
        return source;
    }
}
