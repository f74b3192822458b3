/*
 * Provides text helpers: URL encoding passed on to UrlEncoding, JSON binding with Jackson, and
 * decoding of HTML character entities. The decoder looks entity names up in a map built once from
 * the HTML_ENTITIES table at class load, and it computes numeric entities directly. No method
 * keeps state between calls.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.StringWriter;
import java.util.HashMap;

import lombok.SneakyThrows;

@SuppressWarnings("unchecked")
public class EncodingUtil {

  private static final String[] URL_ENCODE_SPECIAL =
    {"+",     "%21", "%24", "%27", "%28", "%29", "%7E"};
  private static final String[] URL_ENCODE_REPLACEMENT =
    {"%20",    "!",  "$",   "'",   "(",    ")",   "~"};


  /**
   * Null and empty strings come back unchanged; only non-empty text reaches UrlEncoding.encode.
   */
  public static String encodeUrl(String s) {
    if (s == null || "".equals(s)) {
      return s;
    }

    return UrlEncoding.encode(s);
  }

  /**
   * Each call makes a new ObjectMapper that ignores unknown JSON properties, and the text is read
   * as UTF-8 bytes. SneakyThrows lets parse errors escape without being declared, and a null
   * jsonString fails at getBytes.
   */
  @SneakyThrows
  public static Object fromJson(String jsonString, Class aClass) {
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    return mapper.readValue(jsonString.getBytes("UTF-8"), aClass);
  }

  /**
   * Pairs of character and entity name for the four markup characters and each Latin-1 character
   * from U+00A0 to U+00FF. Lookups use the exact name, so "Agrave" and "agrave" give different
   * letters.
   */
  private static final String[][] HTML_ENTITIES = {
    {"\"", "quot"},
    {"&", "amp"},
    {"<", "lt"},
    {">", "gt"},
    // ISO 8859-1 symbols
    {"\u00a0", "nbsp"},
    {"\u00a1", "iexcl"},
    {"\u00a2", "cent"},
    {"\u00a3", "pound"},
    {"\u00a4", "curren"},
    {"\u00a5", "yen"},
    {"\u00a6", "brvbar"},
    {"\u00a7", "sect"},
    {"\u00a8", "uml"},
    {"\u00a9", "copy"},
    {"\u00aa", "ordf"},
    {"\u00ab", "laquo"},
    {"\u00ac", "not"},
    {"\u00ad", "shy"},
    {"\u00ae", "reg"},
    {"\u00af", "macr"},
    {"\u00b0", "deg"},
    {"\u00b1", "plusmn"},
    {"\u00b2", "sup2"},
    {"\u00b3", "sup3"},
    {"\u00b4", "acute"},
    {"\u00b5", "micro"},
    {"\u00b6", "para"},
    {"\u00b7", "middot"},
    {"\u00b8", "cedil"},
    {"\u00b9", "sup1"},
    {"\u00ba", "ordm"},
    {"\u00bb", "raquo"},
    {"\u00bc", "frac14"},
    {"\u00bd", "frac12"},
    {"\u00be", "frac34"},
    {"\u00bf", "iquest"},
    {"\u00c0", "Agrave"},
    {"\u00c1", "Aacute"},
    {"\u00c2", "Acirc"},
    {"\u00c3", "Atilde"},
    {"\u00c4", "Auml"},
    {"\u00c5", "Aring"},
    {"\u00c6", "AElig"},
    {"\u00c7", "Ccedil"},
    {"\u00c8", "Egrave"},
    {"\u00c9", "Eacute"},
    {"\u00ca", "Ecirc"},
    {"\u00cb", "Euml"},
    {"\u00cc", "Igrave"},
    {"\u00cd", "Iacute"},
    {"\u00ce", "Icirc"},
    {"\u00cf", "Iuml"},
    {"\u00d0", "ETH"},
    {"\u00d1", "Ntilde"},
    {"\u00d2", "Ograve"},
    {"\u00d3", "Oacute"},
    {"\u00d4", "Ocirc"},
    {"\u00d5", "Otilde"},
    {"\u00d6", "Ouml"},
    {"\u00d7", "times"},
    {"\u00d8", "Oslash"},
    {"\u00d9", "Ugrave"},
    {"\u00da", "Uacute"},
    {"\u00db", "Ucirc"},
    {"\u00dc", "Uuml"},
    {"\u00dd", "Yacute"},
    {"\u00de", "THORN"},
    {"\u00df", "szlig"},
    {"\u00e0", "agrave"},
    {"\u00e1", "aacute"},
    {"\u00e2", "acirc"},
    {"\u00e3", "atilde"},
    {"\u00e4", "auml"},
    {"\u00e5", "aring"},
    {"\u00e6", "aelig"},
    {"\u00e7", "ccedil"},
    {"\u00e8", "egrave"},
    {"\u00e9", "eacute"},
    {"\u00ea", "ecirc"},
    {"\u00eb", "euml"},
    {"\u00ec", "igrave"},
    {"\u00ed", "iacute"},
    {"\u00ee", "icirc"},
    {"\u00ef", "iuml"},
    {"\u00f0", "eth"},
    {"\u00f1", "ntilde"},
    {"\u00f2", "ograve"},
    {"\u00f3", "oacute"},
    {"\u00f4", "ocirc"},
    {"\u00f5", "otilde"},
    {"\u00f6", "ouml"},
    {"\u00f7", "divide"},
    {"\u00f8", "oslash"},
    {"\u00f9", "ugrave"},
    {"\u00fa", "uacute"},
    {"\u00fb", "ucirc"},
    {"\u00fc", "uuml"},
    {"\u00fd", "yacute"},
    {"\u00fe", "thorn"},
    {"\u00ff", "yuml"}
  };

  /**
   * Maps each entity name to its one-character string, e.g. "amp" to "&".
   */
  private static final HashMap entityMap = new HashMap();

  static {
    for (String[] element : HTML_ENTITIES) {
      entityMap.put(element[1].toString(), element[0]);
    }
  }


  /**
   * Unescapes named and numeric HTML character entities.
   *
   * @param str String
   * @return String
   */
  public static String unescapeHtml(String str) {
    // The writer is made only when the first entity is decoded, so text with no entities returns
    // the same instance. i is the index just after a candidate '&', and st is the start of text
    // not yet copied. str must not be null.
    StringWriter writer = null;

    int len = str.length();
    int i = 1;
    int st = 0;
    // Trace for "a&lt;b": i stops at 2, just after the '&', and j stops at 4 on the ';'. The name
    // "lt" gives "<", and "a" is copied before it. Then st = i = 5, and the tail "b" is appended
    // after the loop, giving "a<b".
    while (true) {
      // look for '&'
      while (i < len && str.charAt(i - 1) != '&') {
        i++;
      }
      if (i >= len) {
        break;
      }

      // found '&', look for ';'
      int j = i;
      while (j < len && j < i + 6 + 1 && str.charAt(j) != ';') {
        j++;
      }
      // The name must be 2 to 6 chars before ';'; "&lt;" passes, "&a;" and longer names are
      // skipped.
      if (j == len || j < i + 2 || j == i + 6 + 1) {
        // Only i moves on, so the '&' stays in the pending text from st and is later copied as is.
        i++;
        continue;
      }

      // found sequence
      String entityName = null;
      String value = null;
      int c1 = str.charAt(i);
      // "&#65;" parses "65" in base 10 and "&#x41;" parses "41" in base 16, and both write 'A'.
      // Text that fails to parse stays as written.
      if (c1 == '#') {
        int entityValue;
        c1 = str.charAt(i + 1);

        int radix;
        int i1;
        if (c1 == 'x' || c1 == 'X') {
          i1 = i + 2;
          radix = 16;
        } else {
          i1 = i + 1;
          radix = 10;
        }

        try {
          entityValue = Integer.parseInt(str.substring(i1, j), radix);
        } catch (NumberFormatException e) {
          i++;
          continue;
        }

        if (writer == null) {
          writer = new StringWriter(str.length());
        }
        writer.append(str.substring(st, i - 1));

        // Code points above 0xFFFF become a surrogate pair, e.g. "&#65536;" writes two chars.
        if (entityValue > 0xFFFF) {
          char[] chrs = Character.toChars(entityValue);
          writer.write(chrs[0]);
          writer.write(chrs[1]);
        } else {
          writer.write(entityValue);
        }

      } else {
        entityName = str.substring(i, j);
        value = (String) entityMap.get(entityName);
        if (value == null) {
          i++;
          continue;
        }

        if (writer == null) {
          writer = new StringWriter(str.length());
        }
        writer.append(str.substring(st, i - 1));

        if (value != null) {
          writer.append(value);
        }
      }
      st = j + 1;
      i = st;
    }

    if (writer != null) {
      writer.append(str.substring(st, len));
      return writer.toString();
    }
    return str;
  }
}
