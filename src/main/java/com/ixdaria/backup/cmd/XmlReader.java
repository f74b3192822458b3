/*
 * Parses an XML stream with a validating, namespace-aware SAX parser and passes events to the
 * handler given at construction. External general and parameter entities are turned off.
 */
package com.ixdaria.backup.cmd;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlReader{
    private SAXParser parser = null;
    private DefaultHandler handler = null;
    
    /**
     * Builds no parser; parse needs an instance created with a handler.
     */
    public XmlReader(){
    }

    public XmlReader( DefaultHandler handler ){
        this.handler = handler;
        initialize();
    }
    
    private void initialize(){
        try{
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            spf.setValidating( true );
            // Do not resolve external entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser = spf.newSAXParser();
        }catch( Throwable t){
            // A setup failure is only printed, which leaves parser null.
            t.printStackTrace();
        }
    }
    
    public void parse( InputStream inputStream) throws SAXParseException{
        try{
            parser.parse(inputStream, handler);
        }catch( SAXParseException spex){
            spex.printStackTrace();
            throw spex;
        }catch( Throwable t){
            t.printStackTrace();
            throw new RuntimeException( t );
        }
    }
}
