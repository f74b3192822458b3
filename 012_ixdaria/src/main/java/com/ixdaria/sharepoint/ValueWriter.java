/*
 * A DataWriter whose byte order follows the endianness of the supplied context.
 */
package com.ixdaria.sharepoint;

public class ValueWriter extends DataWriter {
    protected FtsContext context;

    public ValueWriter(FtsContext context) {
        this.context = context;
    }

    @Override
    protected boolean isBigEndian() {
        return context.isBigEndian();
    }
}
