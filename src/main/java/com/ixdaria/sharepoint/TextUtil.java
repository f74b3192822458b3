package com.ixdaria.sharepoint;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.StringWriter;
import java.util.HashMap;

import lombok.SneakyThrows;

/**
 * Static helpers for encoding URL components, reading JSON and unescaping HTML entities.
 */
public class TextUtil {
	
	/**
	 * Parallel to plainChars: index i in one array pairs with index i in the other, e.g. "+" with
	 * "%20", so both must keep the same length and order.
	 */
	private static final String[] encodedForms = new String[] { "+", "%21", "%24", "%27", "%28", "%29", "%7E" };
	private static final String[] plainChars = new String[] { "%20", "!", "$", "'", "(", ")", "~" };
	/**
	 * Each pair is {character, entity name without & and ;}. No name is longer than six
	 * characters, and unescapeHtml relies on that limit.
	 */
	private static final String[][] htmlEntities = new String[][] {
		       { "\"", "quot" }, // " - double-quote 
		       { "&", "amp" }, // & - ampersand
		       { "<", "lt" }, // < - less-than 
		       { ">", "gt" }, // > - greater-than

		     // ISO 8859-1 Symbols
		       { "\u00a0", "nbsp" }, // no-break space
		       { "¡", "iexcl" }, // inverted exclamation mark
		       { "¢", "cent" }, // cent sign 
		       { "£", "pound" }, // pound sign
		       { "¤", "curren" }, // currency sign
		       { "¥", "yen" }, // yen sign = yuan sign
		       { "¦", "brvbar" }, // broken bar = broken vertical bar
		       { "§", "sect" }, // section sign 
		       { "¨", "uml" }, // diaeresis = spacing diaeresis 
		       { "©", "copy" }, // © - copyright sign 
		       { "ª", "ordf" }, // feminine ordinal indicator
		       { "«", "laquo" }, // left-pointing double angle quotation mark = left pointing guillemet 
		       { "¬", "not" }, // not sign 
		       { "\u00ad", "shy" }, // soft hyphen = discretionary hyphen 
		       { "®", "reg" }, // ® - registered trademark sign
		       { "¯", "macr" }, // macron = spacing macron = overline = APL overbar
		       { "°", "deg" }, // degree sign 
		       { "±", "plusmn" }, // plus-minus sign = plus-or-minus sign
		       { "²", "sup2" }, // superscript two = superscript digit two = squared
		       { "³", "sup3" }, // superscript three = superscript digit three = cubed
		       { "´", "acute" }, // acute accent = spacing acute 
		       { "µ", "micro" }, // micro sign 
		       { "¶", "para" }, // pilcrow sign = paragraph sign
		       { "·", "middot" }, // middle dot = Georgian comma = Greek middle dot 
		       { "¸", "cedil" }, // cedilla = spacing cedilla
		       { "¹", "sup1" }, // superscript one = superscript digit one 
		       { "º", "ordm" }, // masculine ordinal indicator 
		       { "»", "raquo" }, // right-pointing double angle quotation mark = right pointing guillemet
		       { "¼", "frac14" }, // vulgar fraction one quarter = fraction one quarter
		       { "½", "frac12" }, // vulgar fraction one half = fraction one half 
		       { "¾", "frac34" }, // vulgar fraction three quarters = fraction three quarters 
		       { "¿", "iquest" }, // inverted question mark = turned question mark 
		       { "À", "Agrave" }, // À - uppercase A, grave accent 
		       { "Á", "Aacute" }, // Á - uppercase A, acute accent 
		       { "Â", "Acirc" }, // Â - uppercase A, circumflex accent 
		       { "Ã", "Atilde" }, // Ã - uppercase A, tilde 
		       { "Ä", "Auml" }, // Ä - uppercase A, umlaut 
		       { "Å", "Aring" }, // Å - uppercase A, ring 
		       { "Æ", "AElig" }, // Æ - uppercase AE
		       { "Ç", "Ccedil" }, // Ç - uppercase C, cedilla 
		       { "È", "Egrave" }, // È - uppercase E, grave accent 
		       { "É", "Eacute" }, // É - uppercase E, acute accent 
		       { "Ê", "Ecirc" }, // Ê - uppercase E, circumflex accent 
		       { "Ë", "Euml" }, // Ë - uppercase E, umlaut 
		       { "Ì", "Igrave" }, // Ì - uppercase I, grave accent 
		       { "Í", "Iacute" }, // Í - uppercase I, acute accent 
		       { "Î", "Icirc" }, // Î - uppercase I, circumflex accent 
		       { "Ï", "Iuml" }, // Ï - uppercase I, umlaut 
		       { "Ð", "ETH" }, // Ð - uppercase Eth, Icelandic 
		       { "Ñ", "Ntilde" }, // Ñ - uppercase N, tilde 
		       { "Ò", "Ograve" }, // Ò - uppercase O, grave accent 
		       { "Ó", "Oacute" }, // Ó - uppercase O, acute accent 
		       { "Ô", "Ocirc" }, // Ô - uppercase O, circumflex accent 
		       { "Õ", "Otilde" }, // Õ - uppercase O, tilde 
		       { "Ö", "Ouml" }, // Ö - uppercase O, umlaut 
		       { "×", "times" }, // multiplication sign 
		       { "Ø", "Oslash" }, // Ø - uppercase O, slash 
		       { "Ù", "Ugrave" }, // Ù - uppercase U, grave accent 
		       { "Ú", "Uacute" }, // Ú - uppercase U, acute accent 
		       { "Û", "Ucirc" }, // Û - uppercase U, circumflex accent 
		       { "Ü", "Uuml" }, // Ü - uppercase U, umlaut 
		       { "Ý", "Yacute" }, // Ý - uppercase Y, acute accent 
		       { "Þ", "THORN" }, // Þ - uppercase THORN, Icelandic 
		       { "ß", "szlig" }, // ß - lowercase sharps, German 
		       { "à", "agrave" }, // à - lowercase a, grave accent 
		       { "á", "aacute" }, // á - lowercase a, acute accent 
		       { "â", "acirc" }, // â - lowercase a, circumflex accent 
		       { "ã", "atilde" }, // ã - lowercase a, tilde 
		       { "ä", "auml" }, // ä - lowercase a, umlaut 
		       { "å", "aring" }, // å - lowercase a, ring 
		       { "æ", "aelig" }, // æ - lowercase ae 
		       { "ç", "ccedil" }, // ç - lowercase c, cedilla 
		       { "è", "egrave" }, // è - lowercase e, grave accent 
		       { "é", "eacute" }, // é - lowercase e, acute accent 
		       { "ê", "ecirc" }, // ê - lowercase e, circumflex accent 
		       { "ë", "euml" }, // ë - lowercase e, umlaut 
		       { "ì", "igrave" }, // ì - lowercase i, grave accent
		       { "í", "iacute" }, // í - lowercase i, acute accent 
		       { "î", "icirc" }, // î - lowercase i, circumflex accent 
		       { "ï", "iuml" }, // ï - lowercase i, umlaut
		       { "ð", "eth" }, // ð - lowercase eth, Icelandic
		       { "ñ", "ntilde" }, // ñ - lowercase n, tilde 
		       { "ò", "ograve" }, // ò - lowercase o, grave accent 
		       { "ó", "oacute" }, // ó - lowercase o, acute accent 
		       { "ô", "ocirc" }, // ô - lowercase o, circumflex accent 
		       { "õ", "otilde" }, // õ - lowercase o, tilde 
		       { "ö", "ouml" }, // ö - lowercase o, umlaut 
		       { "÷", "divide" }, // division sign
		       { "ø", "oslash" }, // ø - lowercase o, slash 
		       { "ù", "ugrave" }, // ù - lowercase u, grave accent 
		       { "ú", "uacute" }, // ú - lowercase u, acute accent 
		       { "û", "ucirc" }, // û - lowercase u, circumflex accent 
		       { "ü", "uuml" }, // ü - lowercase u, umlaut 
		       { "ý", "yacute" }, // ý - lowercase y, acute accent 
		       { "þ", "thorn" }, // þ - lowercase thorn, Icelandic 
		       { "ÿ", "yuml" }, // ÿ - lowercase y, umlaut 
		      };
	
	/**
	 * Maps entity name to character and is built once at class load. Lookups are case-sensitive,
	 * so "Agrave" and "agrave" give different letters.
	 */
	private static final HashMap entityLookup = new HashMap();
	
	static {
		for(String[] entityPair : htmlEntities) {
			entityLookup.put(entityPair[1].toString(), entityPair[0]);
		}
	}

	/**
	 * Null and empty input are returned unchanged.
	 */
	public static String encodeUrlComponent(String sComponent) {
		if(sComponent == null || "".equals(sComponent))
			return sComponent;
		
		return Rfc2396Encoder.encodePath(sComponent);
	}
	
	/**
	 * A new ObjectMapper is created per call, and JSON properties with no matching field are
	 * ignored rather than failing. Null text throws NullPointerException, and checked parse errors
	 * propagate undeclared.
	 */
	@SneakyThrows
	public static Object fromJson(String text, Class classToReturn) {
		// Create new ObjectMapper
	    ObjectMapper mapper = new ObjectMapper();

	    //Enables mapper for use with incomplete or non-standard POJO "Plain Old Java Object"
	    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	    
	    return mapper.readValue(text.getBytes("UTF-8"), classToReturn);
	}

	/**
	 * Replaces named and numeric entities and leaves anything unrecognised as written. Null input
	 * throws, and input needing no replacement, including "", is returned as the same instance.
	 */
	public static String unescapeHtml(final String str) {
	    StringWriter writer = null;

	    int len = str.length();
	    // i always points one past the candidate '&', and st marks the start of text not yet
	    // copied. An '&' in the last position ends the scan untouched.
	    int i = 1;
	    int st = 0;
	    while (true) {
	        // Find &, indicating possible entity
	        if (i < len && str.charAt(i - 1) != '&') {
	            i++;
	            continue;
	        }
	        if (i >= len) {
	            break;
	        }
	        // Found &, look for ;
	        int maxLen = 6 + 1;
	        // The name between '&' and ';' must be 2 to 6 characters, so ';' is searched only up
	        // to seven positions ahead. Example: "&amp;x" gives name "amp" and output "&x".
	        int end = i;
	        while (end < len && end < i + maxLen && str.charAt(end) != ';') {
	            end++;
	        }

	        if (end == len || end < i + 2 || end == i + maxLen) {
	            // Didn't have anything like an entity or found too long of one
	            i++;
	            continue;
	        }

	        // i is beginning of entity, end is the ;
	        if (str.charAt(i) == '#') {
	            // It might be a numeric escape
	            int digitsStart = i + 1;
	            // Example: "&#65;" and "&#x41;" both give 'A'. Numeric forms share the
	            // six-character limit, so "&#x1F600;" stays unchanged and hex values top out at
	            // FFFF.
	            int radix = 10;
	            final char hexOrX = str.charAt(digitsStart);
	            if (hexOrX == 'x' || hexOrX == 'X') {
	                digitsStart++;
	                radix = 16;
	            }

	            try {
	                // An empty or non-numeric digit part, as in "&#x;" or "&#ab;", throws
	                // NumberFormatException and the text is kept.
	                int value = Integer.parseInt(str.substring(digitsStart, end), radix);
	                if (writer == null) {
	                    writer = new StringWriter(str.length());
	                }
	                writer.append(str.substring(st, i - 1));
	                // Only decimal forms such as "&#99999;" can exceed 65535, and they are written
	                // as a surrogate pair.
	                if (value > 65535) {
	                    char[] asUtf16 = Character.toChars(value);
	                    writer.write(asUtf16[0]);
	                    writer.write(asUtf16[1]);
	                } else {
	                    writer.write(value);
	                }
	            } catch (NumberFormatException nfe) {
	                i++;
	                continue;
	            }

	        } else {
	            // It is presumably an HTML entity - strip the & and ;
	            CharSequence entityCharSeq = (CharSequence) entityLookup.get(str.substring(i, end));
	            if (entityCharSeq == null) {
	                // Not a known entity - ignore it
	                i++;
	                continue;
	            }
	            if (writer == null) {
	                writer = new StringWriter(str.length());
	            }
	            writer.append(str.substring(st, i - 1));
	            writer.append(entityCharSeq);
	        }

	        // Scanning resumes after ';' and a replaced entity is never rescanned, so "&amp;lt;"
	        // becomes "&lt;", not "<".
	        st = end + 1;
	        i = st;
	    }
	    if (writer != null) {
	        writer.append(str.substring(st, len));
	        return writer.toString();
	    }
	    return str;
	}

}
