/*
 * Pairs a file offset with an index value. write emits the offset first and then the index, so the
 * output must be read back in that order.
 */
package com.ixdaria.sharepoint;

public class OffsetPair
{
    private FileOffsetField offsetField;

    private IndexField indexField;

    public OffsetPair(FileOffsetField offsetField, IndexField indexField)
    {
        this.offsetField = offsetField;
        this.indexField = indexField;
    }

    public FileOffsetField getOffsetField()
    {
        return offsetField;
    }

    public IndexField getIndexField()
    {
        return indexField;
    }

    public void write(VariableByteArray output)
    {
        offsetField.write(output);
        indexField.write(output);
    }
}
