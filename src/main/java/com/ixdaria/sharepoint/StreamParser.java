package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Base for every loader. Each instance owns its own XMLInputFactory, which is configured in the
 * constructor before any parse can use it.
 */
public abstract class StreamParser {
  protected XMLInputFactory factory = XMLInputFactory.newInstance();
  protected boolean strict = true;
  
  /**
   * The no-argument form is strict.
   */
  protected StreamParser() {
    this(true);
  }
  
  protected StreamParser(boolean strict) {
    this.strict = strict;
    // external entities are never resolved from parsed input
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
  }

  /**
   * Subclasses keep the parse result in their own fields and expose it through getters instead of
   * returning it.
   */
  protected abstract void parse(InputStream inputStream) throws IOException, 
    ParserConfigurationException, XMLStreamException, TransformerException, SAXException;
  
  public boolean isStrict() {
    return strict;
  }

  /**
   * Whether the response body is to be read and passed to parse. A loader for a request whose
   * body is not needed (NoBodyResponse) returns false.
   */
  public boolean readsBody() {
    return true;
  }

}
