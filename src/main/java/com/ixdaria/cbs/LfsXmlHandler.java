/*
 * SAX handler that fills an XmlLogState from the attributes of the lfs element in a saved state
 * file. Only the lfs element is examined, attributes with unknown names are ignored, and
 * endElement does nothing. Directory attributes become File objects and sequence numbers are
 * parsed as long or short. Flags count as true only for the exact value Y.
 */
package com.ixdaria.cbs;

import java.io.File;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class LfsXmlHandler extends DefaultHandler
{
    final XmlLogState owner;

    LfsXmlHandler(XmlLogState store)
    {
        this.owner = store;
    }

    public void startElement(String namespaceURI, String sName, String qName, Attributes attributes)
    {

        String eName = sName;
        // A parser that is not namespace-aware passes an empty local name, so the qualified name
        // is used instead.
        if ("".equals(eName))
            eName = qName;
        if ("lfs".equals(eName))
        {
            String key;
            for (int i = 0; attributes != null && (i < attributes.getLength()); ++i)
            {
                key = attributes.getQName(i);
                if ("log-dir".equals(key))
                    owner.setLogDir(new File(attributes.getValue(i)));
                else if ("dynamic-dir".equals(key))
                {
                    owner.setSyncDir(new File(attributes.getValue(i)));
                }
                else if ("archive-dir".equals(key))
                {
                    owner.setArchiveDir(new File(attributes.getValue(i)));
                }
                else if ("log-seq".equals(key))
                {
                    // A non-numeric value throws NumberFormatException, which ends the parse. A
                    // log-file-seq outside -32768..32767 also fails.
                    owner.logSeq = Long.parseLong(attributes.getValue(i));
                }
                else if ("log-file-seq".equals(key))
                {
                    owner.logFileSeq = Short.parseShort(attributes.getValue(i));
                }
                else if ("sync-log-file-seq".equals(key))
                {
                    owner.syncLogFileSeq = Short.parseShort(attributes.getValue(i));
                }
                else if ("sync-log-seq".equals(key))
                {
                    owner.syncLogSeq = Long.parseLong(attributes.getValue(i));
                }
                else if ("clean-shutdown".equals(key))
                {
                    // Any value other than exactly Y, including y or N, yields false.
                    owner.cleanShutdown = "Y".equals(attributes.getValue(i));
                }
                else if ("syncing".equals(key))
                {
                    owner.syncing = "Y".equals(attributes.getValue(i));
                }
                else if ("logging".equals(key))
                {
                    owner.logging = "Y".equals(attributes.getValue(i));
                }
            }
        }
    }

    public void endElement(String namespaceURI, String sName, String qName)
    {
        // do nothing
    }
}
