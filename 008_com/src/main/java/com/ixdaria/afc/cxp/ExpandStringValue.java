package com.ixdaria.afc.cxp;

import org.xml.sax.Attributes;

/**
 * A class which represents a string value.
 *
 * @see Value
 */
public class ExpandStringValue extends Value implements IConstants
{

   // ///////////////////////////////////
   // VARIABLES
   // ///////////////////////////////////
   private String sData = null;

   // ///////////////////////////////////
   // CONSTRUCTOR
   // ///////////////////////////////////
   /**
    * Creates an empty string value.
    */
   public ExpandStringValue(Key aKey)
   {
      this(aKey, null, null);
   }

   /**
    * Creates a string value with a specific name and string data.
    */
   public ExpandStringValue(Key aKey, String sValueName, String sData)
   {
      // The name is set after the parent constructor runs; both name and data may be null.
      super(aKey);
      this.setName(sValueName);
      this.sData = sData;
   }// Constructor

   public void parse(String uri, String localName, String qName, Attributes attrs)
   {
      super.parse(uri, localName, qName, attrs);
      // A missing "data" attribute keeps the data set by the constructor instead of clearing it.
      if (attrs.getValue("data") != null)
         sData = attrs.getValue("data");
      // Inheritance is turned on only for an exact "Y"; a missing attribute or any other text
      // turns it off.
      this.setInheritParentAttribs("Y".equals(attrs.getValue("inheritParentAttribute")));
   }// parse
}
