/*
 * Collects retention data from SAX callbacks into a shared RetentionXml: the retention element
 * sets its version, and once that version is at least 5.2 each time-list element's time attribute
 * is appended to its time list.
 */
package com.ixdaria.afc.bfs.openbfs;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A RetentionHandler handles the XML parser callbacks of a retention file, so that the
 * retention version and the time list are extracted into its RetentionXml object.
 * For internal use ONLY.
 */

class RetentionHandler extends DefaultHandler
{
	final RetentionXml retentionXml;
	
	RetentionHandler(RetentionXml pRetentionXml){
		super();
		retentionXml = pRetentionXml;
	}
	
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if ("retention".equals(localName) == true) {
            // Attributes are matched by qualified name while elements are matched by local name.
            for (int i = 0; atts != null && i < atts.getLength(); i++) {
                if ("retention_version".equals(atts.getQName(i)) == true) {
                    retentionXml.retentionVersion = atts.getValue(i);
                }
            }
        }
        String sJobId = null;
        // The version starts as "0", so time-list elements seen before a retention element
        // carrying 5.2 or later are ignored; the test compares strings, not numbers.
        if (retentionXml.retentionVersion.compareTo("5.2") >= 0) {
            if ("backup-job".equals(localName) == true) {
                for (int i = 0; atts != null && i < atts.getLength(); i++) {
                    if ("id".equals(atts.getQName(i)) == true) {
                        sJobId = atts.getValue(i);
                    }
                }
            }
            if ("time-list".equals(localName) == true) {
                for (int i = 0; atts != null && i < atts.getLength(); i++) {
                    if ("time".equals(atts.getQName(i)) == true) {
                        retentionXml.times.add(atts.getValue(i));
                    }
                }
            }
        }
    }
    
    public void endElement(String uri, String localName, String qName) {
    }
}
