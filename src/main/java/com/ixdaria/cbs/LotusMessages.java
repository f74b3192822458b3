/*
 * Message catalogue whose key constants come from successive nextSeq calls in declaration order
 * during class initialisation. The Lotus exceptions read their default texts through it.
 */
package com.ixdaria.cbs;

public class LotusMessages
extends LocaleResources {

  public static final String errorKey = nextSeq();
   
  public static final String infoKey = nextSeq();
  
  public static final String notesErrorKey = nextSeq();
  
  public static final String dominoErrorKey = nextSeq();
  
  public static final String warningKey = nextSeq();
  
  public static final String fallbackKey = nextSeq();
  
}
