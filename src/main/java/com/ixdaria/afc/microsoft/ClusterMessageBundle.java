/*
 * Declares message keys and an empty resource table for the cluster language bundle. Static
 * initializers run top to bottom, so the keys are assigned by nextId in declaration order, from
 * messageA through messageS. Adding a key in the middle therefore changes the ids of every key
 * after it.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.LanguageResource;

public class ClusterMessageBundle extends LanguageResource
{
   private static final Object[][] EMPTY_CONTENTS = new Object[][] {};
   
   public static final String messageA = nextId();
   public static final String messageB = nextId();
   public static final String messageC = nextId();
   public static final String messageD = nextId();
   public static final String messageE = nextId();
   public static final String messageF = nextId();
   public static final String messageG = nextId();
   public static final String messageH = nextId();
   public static final String messageI = nextId();
   public static final String messageJ = nextId();
   public static final String messageK = nextId();
   public static final String messageL = nextId();
   public static final String messageM = nextId();
   public static final String messageN = nextId();
   public static final String messageO = nextId();
   public static final String messageP = nextId();
   public static final String messageQ = nextId();
   public static final String messageR = nextId();
   public static final String messageS = nextId();

   /**
    * Returns the same shared empty array on every call, so the bundle itself provides no entries.
    */
   public Object[][] getContents()
   {
      return(EMPTY_CONTENTS);
   }
}
