/*
 * Supplies the byte order, charset, code page and time zone for PST data by reading the static
 * defaults in PstUtils, and picks a reader for a property value by its runtime type. wrapProperty,
 * wrapBytes and wrapList each test the value with instanceof in a fixed order and build a reader
 * that is given this factory, so every reader shares these settings. Any other value type, and
 * every call to readProperty or getLanguageTag, throws RuntimeException. The settings are
 * non-final statics, so a change to them shows in every later call.
 */
package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.property.util.FixMultipleArrayReader;
import com.ixdaria.afc.microsoft.pst.property.util.FixMultipleByteBlockReader;
import com.ixdaria.afc.microsoft.pst.property.util.FixSingleBlockReader;
import com.ixdaria.afc.microsoft.pst.property.util.SingleByteBlockReader;
import com.ixdaria.afc.microsoft.pst.property.util.VarMultipleArrayReader;
import com.ixdaria.afc.microsoft.pst.property.util.VarMultipleByteBlockReader;
import com.ixdaria.cbs.BinaryReader;
import com.ixdaria.cbs.CodecProvider;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.MultiValue;
import com.ixdaria.cbs.MultiValueProperty;
import com.ixdaria.cbs.ScalarProperty;
import com.ixdaria.cbs.SingleValue;

import java.util.List;

/**
 * {@link EndianCodec} for PST programs.
 */
public class PstBufferFactory extends EndianCodec {

    @Override
    public boolean isLittleEndian() {
        // Returns false unless PstUtils.defaultFlag has been changed.
        return PstUtils.defaultFlag;
    }

    @Override
    public String getCharsetName() {
        return PstUtils.defaultUnicodeCharset;
    }

    @Override
    public int getCodepage() {
        return PstUtils.defaultCodePage;
    }

    @Override
    public String getLanguageTag() {
        throw new RuntimeException("[PSTUtils.getDefaultBinary2StringCharset] Un-expected operation");
    }

    @Override
    public String getTimeZoneId() {
        return PstUtils.defaultTimeZoneId;
    }

    @Override
    public CodecProvider wrapProperty(PropertyValue<?> pval) {
        // Only ScalarProperty values are accepted, and pval itself is not handed to the reader;
        // the reader gets only this factory.
        if (pval instanceof ScalarProperty) {
            return new FixSingleBlockReader(this);
        } else {
            throw new RuntimeException("[PSTUtils.createDataBuffer] Un-expected pval instance");
        }
    }

    @Override
    public CodecProvider wrapBytes(byte[] buffer, PropertyValue<?> pval) {
        // The checks run in order, so the first type that matches picks the reader. Only the
        // MultiValueProperty branch passes an element count, taken from the value.
        if (pval instanceof SingleValue) {
            return new SingleByteBlockReader(this, buffer);
        } else if (pval instanceof MultiValue) {
            return new VarMultipleByteBlockReader(this, buffer);
        } else if (pval instanceof MultiValueProperty) {
            return new FixMultipleByteBlockReader(this, buffer, ((MultiValueProperty) pval).getCount());
        } else {
            throw new RuntimeException("[PSTUtils.createDataBuffer] Un-expected pval byte block instance");
        }
    }

    @Override
    public CodecProvider wrapList(List<? extends PropertyValue<?>> pvals, PropertyValue<?> pval) {
        // Single values are not accepted for lists; the MultiValueProperty branch passes its
        // element count as in wrapBytes.
        if (pval instanceof MultiValue) {
            return new VarMultipleArrayReader(this, pvals);
        } else if (pval instanceof MultiValueProperty) {
            return new FixMultipleArrayReader(this, pvals, ((MultiValueProperty) pval).getCount());
        } else {
            throw new RuntimeException("[PSTUtils.createDataBuffer] Un-expected pval array instance");
        }
    }

    @Override
    public CodecProvider readProperty(BinaryReader reader, PropertyValue<?> pval) {
        // Reading from a stream is not supported by this factory; every call throws.
        throw new RuntimeException("[PSTUtils.createDataBuffer] Un-expected pval stream instance");
    }
}
