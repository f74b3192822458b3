/*
 * Makes one pass over the decoded stream, reading a 32-bit code at a time. Each code is a
 * structural marker, a meta tag whose value is read and skipped, or a property tag followed by its
 * value. Markers move a nesting counter, so only outermost recipients and attachments reach the
 * listener, and properties nested deeper than one level are skipped. With a null listener every
 * item is logged instead and the loop runs to the end of the stream. EOFException ends parsing
 * quietly; other failures are rethrown unchecked.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class FtsParser {

    /**
     * Shared static instance from FtsLog, so every parser uses the same little-endian settings.
     */
    private final LittleEndianContext context = FtsLog.defaultContext;
    protected FtsInputStream reader;

    public FtsParser(InputStream in) {
        this(in, 0);
    }

    /**
     * A page size of 0 makes the input stream read directly, with no page buffer; the stream
     * header is consumed here.
     */
    public FtsParser(InputStream in, int outlookPageSize) {
        reader = new FtsInputStream(context, in, outlookPageSize);
    }

    protected FtsContext getContext() {
        return context;
    }

    /**
     * readPropertyTag checks code pages against this context, while values are read with
     * getContext; both return the same object unless a subclass overrides one of them.
     */
    protected FtsContext getDefaultContext() {
        return context;
    }

    public void close() throws IOException {
        reader.closeStream();
    }

    public void parse(FtsListener listener) {
        try {
            int embedRecipLevel = 1;
            // Example: NewAttach 0 to 1 calls onAttachStart; StartEmbed 1 to 2 starts skipping
            // properties; an inner NewAttach 2 to 3 and EndAttach 3 to 2 make no callbacks;
            // EndEmbed 2 to 1; EndAttach 1 to 0 calls onAttachEnd.
            int embedAttachLevel = 0;
            try {
                // isDone is checked before each code is read, so a listener can stop the loop only
                // between items.
                while (listener == null || !listener.isDone()) {
                    final int propTypeVal = reader.readInt();

                    //Break if the end of stream is reached
                    if (propTypeVal == -1) {
                        break;
                    }

                    //Try to detect command markers
                    final FtsMarker marker = FtsMarker.fromCode(propTypeVal);
                    if (marker != null) {

                        // Without a listener every marker is only logged, including those the
                        // branches below would reject.
                        if (listener == null) {
                            FtsLog.log("doProcess", "[---- " + marker.name() + " -----]");
                            continue;
                        }

                        if (marker.equals(FtsMarker.StartRecip)) {
                            if (embedAttachLevel < 1) {
                                listener.onRecipientStart();
                            }

                            embedAttachLevel++;
                        }
                        else if(marker.equals(FtsMarker.EndToRecip)) {
                            if (embedAttachLevel <= 1) {
                                listener.onRecipientEnd();
                            }

                            embedAttachLevel--;
                        }
                        else if(marker.equals(FtsMarker.NewAttach)) {
                            if (embedAttachLevel < 1) {
                                listener.onAttachStart();
                            }

                            embedAttachLevel++;
                        }
                        else if(marker.equals(FtsMarker.EndAttach)) {
                            if (embedAttachLevel <= 1) {
                                listener.onAttachEnd();
                            }

                            embedAttachLevel--;
                        }
                        else if(marker.equals(FtsMarker.StartEmbed)) {
                            embedAttachLevel++;
                        }
                        else if(marker.equals(FtsMarker.EndEmbed)) {
                            embedAttachLevel--;
                        }
                        else {
                            // Markers other than the six handled above, such as StartMessage, end
                            // parsing here when a listener is set.
                            throw new Exception("Unsupported FTS marker in backup data \"" + marker.name() + "\"");
                        }
                    }
                    else {
                        final FtsMetaTag metaTag = FtsMetaTag.fromCode(propTypeVal);
                        if (metaTag != null) {
                            //Seems like there are additional data informations but not aware
                            final PropertyType pType = PropertyType.fromCode((short)(propTypeVal & 0xFFFF));
                            final PropertyValue pval = readPropertyValue(pType);
                            if (listener == null) {
                                FtsLog.log("doProcess", "#FTSMetaPropertyType> " + pType.name() + " - " + pval.toString());
                            }

                            pval.skip();
                        }
                        else {
                            final PropertyTag tag = readPropertyTag(propTypeVal);
                            PropertyValue pval = readPropertyValue(tag.getType());

                            //Skip all properties of embedded attachment message
                            if (embedAttachLevel > 1) {
                                pval.skip();
                                continue;
                            }

                            PropertyEntry property = null;
                            if (tag instanceof PropertyTag2) {
                                property = new TaggedPropertyValue((PropertyTag2)tag, pval);
                            }
                            else if (tag instanceof NumericNamedProperty) {
                                property = new NumericNamedPropertyValue((NumericNamedProperty)tag, pval);
                            }
                            else if (tag instanceof StringNamedProperty) {
                                property = new StringNamedPropertyValue((StringNamedProperty)tag, pval);
                            }

                            if (property != null) {
                                if (listener == null) {
                                    FtsLog.log("doProcess", "  " + property.toString());
                                    pval.skip();
                                }
                                else {
                                    final boolean continueWork = listener.onProperty(property);

                                    // A false result makes the parser skip the value here; a true
                                    // result leaves the value unskipped.
                                    if (!continueWork)
                                        pval.skip();
                                }
                            }
                        }
                    }
                }
            }
            catch (final EOFException e) {
                // End of stream reached
            }
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Read tuple <resource_guid_tag, id><property_id>
    protected PropertyTag readPropertyTag(int code) {
        try {
            // The arithmetic shift sign-extends the upper half, but the tests below look only at
            // bit 0x8000, and the cast to short drops the extension.
            final int tagInfo = code >> 16;
            int dataType = code & 0xFFFF;

            //Support ASCII and Unicode codepage
            if ((dataType& 0x8000) > 0) {
                if ((dataType & 0x6FFF)!= getDefaultContext().getCodePage()) {
                    throw new Exception("CodePage is not support yet");
                }

                dataType = code & 0x1000 | PropertyType.PtypString.getCode();
            }

            final PropertyType pType = PropertyType.fromCode((short) dataType);

            //Parse named property id
            if ((tagInfo & 0x8000) > 0) {
                // For a named property, the stream supplies a GUID and an identifier instead of
                // the id bits taken from the code.
                return readNamedProperty(pType);
            }
            else {
                return new PropertyTag2((short) tagInfo, pType);
            }
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private NamedProperty readNamedProperty(PropertyType pType) throws IOException {
        // Stream layout is a 16-byte GUID and one kind byte, then a 4-byte id for kind 0 or a
        // zero-terminated wide string for kind 1.
        final String namespaceGuid = reader.readString8();
        final byte kind = reader.readByte();

        //Parse property Id
        if (kind == 0x00) {
            return new NumericNamedProperty(pType, namespaceGuid, reader.readInt());
        }
        else if (kind == 0x01) {
            return new StringNamedProperty(pType, namespaceGuid, reader.readWideString());
        }
        else {
            throw new RuntimeException("[FTSReader.parseNamedPropertyTag] Unknown property kind: " + kind);
        }
    }

    protected PropertyValue readPropertyValue(PropertyType pType) throws IOException {
        return PropertyValue.read(pType, getContext(), reader);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
