/*
 * Rethrows recoverable errors so that parsing aborts, prints warnings with their line and system
 * id to standard output, and does nothing in fatalError itself.
 */
package com.ixdaria.obs.core;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

class XmlErrorHandler implements ErrorHandler
{
	
  // treat validation errors as fatal
  public void error(SAXParseException e)
    throws SAXParseException
  {
    throw e;
  }
  
     // dump warnings too
  public void warning(SAXParseException err) 
  {
    System.out.println("** Warning" 
       + ", line " + err.getLineNumber()
       + ", uri " + err.getSystemId());
    System.out.println("   " + err.getMessage());
       
  }

  public void fatalError(SAXParseException err) 
  {
  }
}
