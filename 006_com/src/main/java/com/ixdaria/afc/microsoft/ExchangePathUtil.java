/*
 * Turns Exchange backup paths into readable display paths. The path is split on backslashes. A
 * database GUID in the third part is replaced by the database name, and a CN-style canonical name
 * in the third or fourth part is replaced by a user display name; both lookups go through a
 * MapiExchangeBackupManager when one is given. After the parts are joined, MAPI separator
 * characters become backslashes. A trailing .msg file name is replaced by the message subject.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.UrlCodec;

import java.util.HashMap;
import java.util.Vector;

/**
 * Provide MAPI folder/file arrangement related utilities.
 */
public class ExchangePathUtil extends Vector implements ExchangeConstants
{
   private static int instanceCount = 0;
   public static HashMap cache = new HashMap();

   public ExchangePathUtil()
   {
      super();
   }

   /**
    * With no manager the GUID is returned as given. With one, findDisplayName returns the database
    * name or the GUID itself when nothing matches.
    */
   public static String resolveDisplayName(String display, MapiExchangeBackupManager uMan)
   {
      return((uMan != null)? uMan.findDisplayName(display) : display);
   }
   
   public static String getDisplayName(String canonical, MapiExchangeBackupManager uMan)
   {
      return((uMan != null)? uMan.resolveName(canonical) : extractCn(canonical));
   }
   
   /**
    * Only the last "/" segment is checked, and the check is case-sensitive. For
    * "/o=Org/ou=Site/CN=user1" the last segment is "CN=user1" and the result is "user1". The first
    * three characters of the segment are dropped, wherever "CN=" occurs in it. Without a match the
    * whole input is returned.
    */
   public static String extractCn(String canonical)
   {
      int offset;
      String part, leading = "CN=";

      String[] part1 = StringUtil.split(canonical, "/");
      offset = part1.length - 1;
      if (offset != -1)
      {
         part = part1[offset];
         offset = leading.length();
         if ((part.length() > offset) && (part.contains(leading) == true))
         {
            return(part.substring(offset));
         }
      }
      return(canonical);
   }
   
   public static String normalizePathDefault(String path, MapiExchangeBackupManager uMan)
   {
      return(ExchangePathUtil.normalizePath(path, "", uMan));
   }
   
   public static String normalizePath(String path, String subject, MapiExchangeBackupManager uMan)
   {
      return(ExchangePathUtil.normalizeExchangePath(path, subject, true, uMan));
   }
   
   /**
    * Paths with two or fewer parts skip the name lookups but are still joined, unescaped and
    * checked for .msg. Parts are URL-decoded only to test for "CN=". A part that is not replaced
    * keeps its encoded form.
    */
   public static String normalizeExchangePath(String path, String subject, boolean forAll, MapiExchangeBackupManager uMan)
   {
      String decoded, segment;
      String original = path;
      int maxStringNameLen = 32;
      
      try
      {
         String part[] = StringUtil.split(path, "\\");
         if (part.length > 2)
         {
            // This branch needs all three: first part "Microsoft Exchange", second part not
            // "Public Folder Store", and a GUID such as 8-4-4-4-12 hex groups in the third part.
            if (("Microsoft Exchange".equals(part[0]) == true) &&
                ("Public Folder Store".equals(part[1]) == false) &&
                ((part[2] != null) && (part[2].matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}") == true)) == true)
            {
               // the third part is a database GUID; the fourth part may hold a CN
               part[2] = ExchangePathUtil.resolveDisplayName(part[2], uMan);
               if (part.length > 3)
               {
                  decoded = UrlCodec.decode(part[3]);
                  if (decoded.indexOf("CN=") != -1)
                  {
                     part[3] = ExchangePathUtil.getDisplayName(decoded, uMan);
                  }
               }
            } // if
            else
            {
               decoded = UrlCodec.decode(part[2]);
               if (decoded.indexOf("CN=") != -1)
               {
                  part[2] = ExchangePathUtil.getDisplayName(decoded, uMan);
               }
            }
         } // if
         // Splitting happened before unescaping, so a separator character inside a name stayed
         // within its part during the lookups.
         path = StringUtil.join(part, "\\");
         path = ExchangePathUtil.unescapeSeparator(path);
         if (path.endsWith(".msg") == true)
         {
            // replace the message file name by its subject
            path = ExchangePathUtil.unescapeSeparator(StringUtil.joinFirst(part, "\\", part.length - 1));
            // Subject truncation applies only when forAll is false. A 40-character subject keeps
            // its first 31 characters plus "...", which gives 34 characters.
            if (forAll != true)
            {
               if (subject.length() > maxStringNameLen)
               {
                  segment = subject.substring(0, maxStringNameLen - 1);
                  subject = segment + "...";
               } // if
            } // if
            // Trimming runs after truncation. A blank subject, or one made only of spaces, becomes
            // "No Subject".
            subject = subject.trim();
            if ("".equals(subject) == true)
            {
               subject = "No Subject";
            }
            path = path + "\\" + subject;
         } // if
      } // try
      catch (ExchangeException e)
      {
         // Any ExchangeException from the steps above returns the input path unchanged.
         path = original;
      }
      return(path);
   }

   public static String unescapeSeparator(String s)
   {
      return((s != null)? StringUtil.StringReplace(s, MAPI_SEPARATOR, "\\") : null);
   }
}
