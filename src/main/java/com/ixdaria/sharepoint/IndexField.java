/*
 * Wraps a long value that write passes to the output unchanged.
 */
package com.ixdaria.sharepoint;

public class IndexField
{
    private long value;

    public IndexField(long value)
    {
        this.value = value;
    }

    public long getValue()
    {
        return value;
    }

    public void write(VariableByteArray output)
    {
        output.write(value);
    }
}
