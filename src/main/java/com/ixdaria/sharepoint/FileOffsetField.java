/*
 * Wraps a file offset that writes itself as a long and reports a fixed size of 8.
 */
package com.ixdaria.sharepoint;

public class FileOffsetField
{
    protected long offset;

    public FileOffsetField(long offset)
    {
        this.offset = offset;
    }

    public long getOffset()
    {
        return offset;
    }

    public void write(VariableByteArray output)
    {
        // Writes through getOffset, so a subclass that overrides it changes what is written.
        output.write(getOffset());
    }

    public long getSize()
    {
        return 8L;
    }
}
