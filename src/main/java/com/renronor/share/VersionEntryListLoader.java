/*
 * Collects every "entry" element of a response as a VersionEntry. The extractor passes each
 * entry's raw XML to onExtracted, which loads it with the inherited context and appends it in
 * document order.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class VersionEntryListLoader extends BaseResponse {

    /**
     * Unlike the other list loaders, this one uses an ArrayList, made in the constructor. It is
     * never cleared, so repeated parses append.
     */
    List<VersionEntry> items;

    public VersionEntryListLoader(EntityOptions context) {
        super(context);
        items = new ArrayList<>();
    }

    @Override
    protected void parse(InputStream inputStream) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
        new XmlPathExtractor() {
            @Override
            protected void onExtracted(String rawXml) {
                VersionEntry value = new VersionEntry();
                value.loadXml(context, rawXml);
                items.add(value);
            }

        }.extract(inputStream, "entry");
    }

    /**
     * This returns the live list, not a copy.
     */
    public List<VersionEntry> getItems() {
        return this.items;
    }
}
