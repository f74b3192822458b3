/*
 * SAX handler that copies the attributes of an lfs element into an LfsHeader. Directory attributes
 * become Files, sequence attributes become numbers and flag attributes become booleans.
 */
package com.ixdaria.cbs;

import java.io.File;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class LfsHeaderHandler extends DefaultHandler
{
	final LfsHeader header;
	LfsHeaderHandler(LfsHeader header)
	{
		super();
		this.header = header;
	}
	
	@Override
	public void startElement(String namespaceURI, String localName, 
									String qualifiedName, 
									Attributes atts)
	{
		// A parser without namespace support may leave localName empty, in which case the
		// qualified name is used.
		String eleName = (("".equals(localName)) ? qualifiedName : localName);
		if ("lfs".equals(eleName))
			for (int i = 0; atts != null && i < atts.getLength(); i++)
			{
				// Attributes are matched by qualified name and unknown ones are ignored. A flag is
				// true only for the exact value 'Y', so 'y' or 'yes' yields false.
				String attName = atts.getQName(i);
				if ("log-dir".equals(attName))
					header.setLogDir(new File(atts.getValue(i)));
				else if ("dynamic-dir".equals(attName))
					header.setDynamicDir(new File(atts.getValue(i)));
				else if ("archive-dir".equals(attName))
					header.setArchiveDir(new File(atts.getValue(i)));
				else if ("log-seq".equals(attName))
					header.logSeq = Long.parseLong(atts.getValue(i));
				else if ("log-file-seq".equals(attName))
					header.logFileSeq = Short.parseShort(atts.getValue(i));
				else if ("sync-log-file-seq".equals(attName))
					header.syncLogFileSeq = Short.parseShort(atts.getValue(i));
				else if ("sync-log-seq".equals(attName))
					header.syncLogSeq = Long.parseLong(atts.getValue(i));
				else if ("clean-shutdown".equals(attName))
					header.cleanShutdown = "Y".equals(atts.getValue(i));
				else if ("syncing".equals(attName))
					header.syncing = "Y".equals(atts.getValue(i));
				else if ("logging".equals(attName))
					header.logging = "Y".equals(atts.getValue(i));
			}
	}
  
	@Override
	public void endElement(String namespaceURI, String localName, String qualifiedName)
	{}
}
