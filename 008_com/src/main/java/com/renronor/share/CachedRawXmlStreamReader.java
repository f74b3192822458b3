/*
 * Wraps an XML stream reader and rebuilds each event it pulls through next() or getElementText()
 * as XML text. That text is written to a CachedWriter backed by a CachedInputStream in temporary
 * storage. Callers read events as usual, then call getCachedStream() to get the raw XML of
 * everything consumed since construction or the last reset(). reset() swaps in a new stream and
 * writer, so the cache covers only events read after it. Write failures are rethrown as
 * RuntimeException.
 */
package com.renronor.share;

import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.CachedWriter;
import com.ixdaria.backup.cmd.XmlStreamReaderWrapper;

import java.io.IOException;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * An XML stream reader that  buffers the raw XML string as it goes through each XML node.
 */
public class CachedRawXmlStreamReader extends XmlStreamReaderWrapper {
    /**
     * Storage handed to every CachedInputStream that reset() creates; it must be set before
     * reset() first runs.
     */
    private TemporaryTableManager tempStore;
    private CachedInputStream cachedStream;
    private CachedWriter writer;

    /**
     * tempStore is assigned before reset() because reset() builds the first cached stream from it;
     * writer is still null then, so nothing is closed.
     */
    public CachedRawXmlStreamReader(XMLStreamReader theStream, final TemporaryTableManager theTempStore) {
        super(theStream);
        tempStore = theTempStore;
        reset();
    }

    /**
     * Reads the next event and records its raw XML text to the cached stream.
     *
     * @return the event type read.
     */
    @Override
    public int next() throws XMLStreamException {
        String text = "";
        StringBuilder textBuffer = new StringBuilder();

        // Advances the wrapped reader; the switch below reads the new event's state, so it must
        // come after this call.
        int event = reader.next();
        switch (event) {
            case XMLStreamConstants.START_ELEMENT:
                textBuffer.append("<");
                // A prefix is written only when it is non-null and non-empty, so an unprefixed
                // element becomes <name> rather than <:name>.
                if (reader.getPrefix() != null && !"".equals(reader.getPrefix())) {
                    textBuffer.append(reader.getPrefix()).append(":");
                }
                textBuffer.append(reader.getLocalName());
                // Namespace declarations on this element are written before its attributes; a
                // declaration with no prefix becomes a default xmlns="uri".
                for (int i = 0; i < reader.getNamespaceCount(); i++) {
                    textBuffer.append(" xmlns");
                    if (reader.getNamespacePrefix(i) != null && !"".equals(reader.getNamespacePrefix(i))) {
                        textBuffer.append(":").append(reader.getNamespacePrefix(i));
                    }
                    textBuffer.append("=\"").append(OdataEncoder.escapeXml(reader.getNamespaceURI(i))).append("\"");
                }
                for (int i = 0; i < reader.getAttributeCount(); i++) {
                    textBuffer.append(" ");
                    if (reader.getAttributePrefix(i) != null && !"".equals(reader.getAttributePrefix(i))) {
                        textBuffer.append(reader.getAttributePrefix(i)).append(":");
                    }
                    textBuffer.append(reader.getAttributeLocalName(i));
                    textBuffer.append("=\"").append(OdataEncoder.escapeXml(reader.getAttributeValue(i))).append("\"");
                }
                textBuffer.append(">");
                break;
            case XMLStreamConstants.CHARACTERS:
                // Character data goes through escapeXml, unlike comment and CDATA text, which is
                // written exactly as the reader returns it.
                textBuffer.append(OdataEncoder.escapeXml(reader.getText()));
                break;
            case XMLStreamConstants.COMMENT:
                textBuffer.append("<!--").append(reader.getText()).append("-->");
                break;
            case XMLStreamConstants.CDATA:
                textBuffer.append("<![CDATA[").append(reader.getText()).append("]]>");
                break;
            case XMLStreamConstants.START_DOCUMENT:
                textBuffer.append("<?xml version=\"").append(OdataEncoder.escapeXml(reader.getVersion())).append("\"");
                textBuffer.append(" encoding=\"").append(OdataEncoder.escapeXml(reader.getCharacterEncodingScheme())).append("\"?>");
                break;
            case XMLStreamConstants.END_ELEMENT:
                textBuffer.append("</");
                if (reader.getPrefix() != null && !"".equals(reader.getPrefix())) {
                    textBuffer.append(reader.getPrefix()).append(":");
                }
                textBuffer.append(reader.getLocalName()).append(">");
                break;
            // These events add no text, but the empty string is still written below, so
            // END_DOCUMENT leaves the cache unchanged.
            case XMLStreamConstants.DTD:
            case XMLStreamConstants.END_DOCUMENT:
            case XMLStreamConstants.ENTITY_DECLARATION:
            case XMLStreamConstants.ENTITY_REFERENCE:
            case XMLStreamConstants.NAMESPACE:
            case XMLStreamConstants.NOTATION_DECLARATION:
            case XMLStreamConstants.PROCESSING_INSTRUCTION:
            case XMLStreamConstants.SPACE:
            case XMLStreamConstants.ATTRIBUTE:
                break;
            default:
                // Any event type not listed above stops reading with an unchecked exception.
                throw new RuntimeException("[CachedRawXmlStreamReader.next] Invalid event type: " + event);
        }

        text = textBuffer.toString();
        try {
            // The checked IOException from the writer is rethrown as RuntimeException with the
            // same message, so next() keeps its XMLStreamException-only signature.
            writer.write(text);
        } catch (IOException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
        return event;
    }

    /**
     * The wrapped reader's getElementText() consumes the text and the closing tag in one call, so
     * next() never sees them. This method writes the escaped text and, when the reader stands on
     * END_ELEMENT, a closing tag built the same way next() builds it. The caller still gets the
     * unescaped text.
     */
    @Override
    public String getElementText() throws XMLStreamException {
        StringBuilder textBuffer = new StringBuilder();
        String text = reader.getElementText();
        textBuffer.append(OdataEncoder.escapeXml(text));
        if (reader.isEndElement()) {
            textBuffer.append("</");
            if (reader.getPrefix() != null && !"".equals(reader.getPrefix())) {
                textBuffer.append(reader.getPrefix()).append(":");
            }
            textBuffer.append(reader.getLocalName()).append(">");
        }

        try {
            writer.write(textBuffer.toString());
        } catch (IOException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
        return text;
    }

    /**
     * Gets the cached byte stream of this reader.
     *
     * @return input stream with the cached byte stream of this reader.
     */
    public CachedInputStream getCachedStream() {
        return cachedStream;
    }

    /**
     * Resets the cached byte stream. Discarding any previous content.
     */
    public void reset() {
        // Creates the new stream first, then closes the old writer (ignoring close errors) and
        // wraps the new stream in a new writer; earlier content is no longer reachable through
        // getCachedStream().
        cachedStream = new CachedInputStream(tempStore);
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ex) {
            }
        }
        writer = new CachedWriter(cachedStream);
    }

    @Override
    public void close() throws XMLStreamException {
        // Each close is attempted even if the one before failed, since IOExceptions are ignored;
        // the wrapped reader is closed last.
        try {
            cachedStream.close();
        } catch (IOException ex) {
        }
        try {
            writer.close();
        } catch (IOException ex) {
        }
        super.close();
    }
}
