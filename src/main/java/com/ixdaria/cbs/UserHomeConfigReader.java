/*
 * Parses an XML stream once, during construction, and collects the Path attribute of every
 * UserHome element nested as Config, then SystemSetting, then UserHome below the parsed root.
 * Paths are kept in document order.
 */
package com.ixdaria.cbs;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;

public class UserHomeConfigReader {
  private ArrayList<String> paths;
  private String defaultValue = "";

  public UserHomeConfigReader(InputStream is) { 
	    paths = new ArrayList<String>(); 

	    loadPaths(is); 
      
  }

  /**
   * Returns the live list, so callers can change the reader's contents.
   */
  public ArrayList getPaths() {
	  return paths;
  }
  
  private void loadPaths(InputStream in) {
    XmlNode parsedXML;

    parsedXML = XmlHelper.parse(in);
    // The parser's synthetic root has the top-level nodes as its children. Text nodes have a null
    // name and are skipped by the name checks.
    Enumeration e = XmlHelper.getChildren(parsedXML);

    while (e.hasMoreElements()) {
    	XmlElement2 p = (XmlElement2) e.nextElement();
      if( p.getName() != null && p.getName().equals("Config") ) {
    	Enumeration e1 = p.getChildren();
        while (e1.hasMoreElements()) {
        	XmlElement2 p1 = (XmlElement2) e1.nextElement();
          if( p1.getName() != null && p1.getName().equals("SystemSetting") ) {
        	Enumeration e2 = p1.getChildren();
            while (e2.hasMoreElements()) {
            	XmlElement2 p2 = (XmlElement2) e2.nextElement();                
              if( p2.getName() != null && p2.getName().equals("UserHome") ) {	
                // A UserHome element without a Path attribute adds null to the list.
                String path = p2.getAttribute("Path");
                paths.add(path);                
              }// if
            }// while            
          }// if
        }// while
      }// if
    }// while
  }// loadPaths
}
