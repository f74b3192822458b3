/*
 * Supplies fixed settings: little-endian order, GMT, UTF-16LE with code page 1200, and UTF-8 for
 * narrow strings. The createBuffer factories pick a reader class from the PropertyValue subtype
 * and from the form the data arrives in: no data, a byte array, a list or a DataReader. Any other
 * subtype makes them throw RuntimeException. FtsInputStream uses wrapBuffer to decode its
 * primitives.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class LittleEndianContext extends FtsContext {

    @Override
    public boolean isBigEndian() {
        return false;
    }

    @Override
    public String getTimeZoneId() {
        return "GMT";
    }

    @Override
    public String getCharsetName() {
        return "UTF-16LE";
    }

    /**
     * FtsParser compares the code-page bits of property types against this value.
     */
    @Override
    public int getCodePage() {
        //Unicode
        return 1200;
    }

    @Override
    public String getNarrowCharsetName() {
        //String 8
        return "UTF-8";
    }

    @Override
    public FtsValue createBuffer(PropertyValue pVal) {
        if (pVal instanceof FixedValueProperty) {
            return new ContextWrapper(this);
        }
        else {
            throw new RuntimeException("[FTSUtils.createDataBuffer] Un-expected pval instance");
        }
    }

    @Override
    public FtsValue createBuffer(byte[] data, PropertyValue pVal) {
        // SingleValue is tested before MultiValue and FixedMultipleProperty, so a value matching
        // more than one takes the first branch.
        if (pVal instanceof SingleValue) {
            return new ByteArrayStreamReader(this, data);
        }
        else if (pVal instanceof MultiValue) {
            return new VarBlockReader(this, data);
        }
        else if (pVal instanceof FixedMultipleProperty) {
            return new FixedBlockReader(this, data, ((FixedMultipleProperty)pVal).getSize());
        }
        else {
            throw new RuntimeException("[FTSUtils.createDataBuffer] Un-expected pval byte block instance");
        }
    }

    @Override
    public FtsValue createBuffer(List data, PropertyValue pVal) {
        if (pVal instanceof MultiValue) {
            return new VarArrayReader(this, data);
        }
        else if (pVal instanceof FixedMultipleProperty) {
            return new FixedArrayReader(this, data, ((FixedMultipleProperty)pVal).getSize());
        }
        else {
            throw new RuntimeException("[FTSUtils.createDataBuffer] Un-expected pval array instance");
        }
    }

    @Override
    public FtsValue createBuffer(DataReader input, PropertyValue pVal) throws IOException {
        if (pVal instanceof SingleValue) {
            return new ItemStreamReader(this, input);
        }
        else if (pVal instanceof MultiValue) {
            return new VarMultipleReader(this, input);
        }
        else if (pVal instanceof FixedMultipleProperty) {
            return new FixedStreamReader(this, input, ((FixedMultipleProperty) pVal).getSize());
        }
        else {
            throw new RuntimeException("[FTSUtils.createDataBuffer] Un-expected pval stream instance");
        }
    }

    /**
     * ByteBuffer.wrap does not copy, so the view sees later changes to the array; each call starts
     * at position 0.
     */
    protected ByteBuffer wrapBuffer(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }
}
