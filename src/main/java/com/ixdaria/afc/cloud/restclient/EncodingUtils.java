/*
 * Static helpers for REST payloads: URL-encoding a single parameter, parsing JSON into a given
 * class, and turning HTML character entities back into text. Named entities are resolved through a
 * name-to-character map built once at class load from the table below, and numeric entities are
 * parsed directly. JSON parsing uses a fresh ObjectMapper on each call and ignores unknown
 * properties.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.codec.UrlEncoder;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import lombok.SneakyThrows;

import java.io.StringWriter;
import java.util.HashMap;

public class EncodingUtils {
    private final static String[] urlEncodeReplacements = {"+", "%21",  "%24",   "%27",  "%28",  "%29",  "%7E"};
    private final static String[] urlDecodeReplacements = {"%20", "!",    "$",    "'",    "(",    ")",    "~"};

    /**
     * Each row pairs a character with its entity name, and the trailing number is that character's
     * code point. The table covers quot, amp, lt and gt plus code points 160 to 255, so other
     * names, such as apos, are left as they are by unescapeHtml.
     */
    private final static String[][] htmlEntityPairs = {
            { "\"",             "quot"      }, // 34
            { "&",              "amp"       }, // 38
            { "<",              "lt"        }, // 60
            { ">",              "gt"        }, // 62
            { "\u00a0",         "nbsp"      }, // 160
            { "¡",              "iexcl"     }, // 161
            { "¢",              "cent"      }, // 162
            { "£",              "pound"     }, // 163
            { "¤",              "curren"    }, // 164
            { "¥",              "yen"       }, // 165
            { "¦",              "brvbar"    }, // 166
            { "§",              "sect"      }, // 167
            { "¨",              "uml"       }, // 168
            { "©",              "copy"      }, // 169
            { "ª",              "ordf"      }, // 170
            { "«",              "laquo"     }, // 171
            { "¬",              "not"       }, // 172
            { "\u00ad",         "shy"       }, // 173
            { "®",              "reg"       }, // 174
            { "¯",              "macr"      }, // 175
            { "°",              "deg"       }, // 176
            { "±",              "plusmn"    }, // 177
            { "²",              "sup2"      }, // 178
            { "³",              "sup3"      }, // 179
            { "´",              "acute"     }, // 180
            { "µ",              "micro"     }, // 181
            { "¶",              "para"      }, // 182
            { "·",              "middot"    }, // 183
            { "¸",              "cedil"     }, // 184
            { "¹",              "sup1"      }, // 185
            { "º",              "ordm"      }, // 186
            { "»",              "raquo"     }, // 187
            { "¼",              "frac14"    }, // 188
            { "½",              "frac12"    }, // 189
            { "¾",              "frac34"    }, // 190
            { "¿",              "iquest"    }, // 191
            { "À",              "Agrave"    }, // 192
            { "Á",              "Aacute"    }, // 193
            { "Â",              "Acirc"     }, // 194
            { "Ã",              "Atilde"    }, // 195
            { "Ä",              "Auml"      }, // 196
            { "Å",              "Aring"     }, // 197
            { "Æ",              "AElig"     }, // 198
            { "Ç",              "Ccedil"    }, // 199
            { "È",              "Egrave"    }, // 200
            { "É",              "Eacute"    }, // 201
            { "Ê",              "Ecirc"     }, // 202
            { "Ë",              "Euml"      }, // 203
            { "Ì",              "Igrave"    }, // 204
            { "Í",              "Iacute"    }, // 205
            { "Î",              "Icirc"     }, // 206
            { "Ï",              "Iuml"      }, // 207
            { "Ð",              "ETH"       }, // 208
            { "Ñ",              "Ntilde"    }, // 209
            { "Ò",              "Ograve"    }, // 210
            { "Ó",              "Oacute"    }, // 211
            { "Ô",              "Ocirc"     }, // 212
            { "Õ",              "Otilde"    }, // 213
            { "Ö",              "Ouml"      }, // 214
            { "×",              "times"     }, // 215
            { "Ø",              "Oslash"    }, // 216
            { "Ù",              "Ugrave"    }, // 217
            { "Ú",              "Uacute"    }, // 218
            { "Û",              "Ucirc"     }, // 219
            { "Ü",              "Uuml"      }, // 220
            { "Ý",              "Yacute"    }, // 221
            { "Þ",              "THORN"     }, // 222
            { "ß",              "szlig"     }, // 223
            { "à",              "agrave"    }, // 224
            { "á",              "aacute"    }, // 225
            { "â",              "acirc"     }, // 226
            { "ã",              "atilde"    }, // 227
            { "ä",              "auml"      }, // 228
            { "å",              "aring"     }, // 229
            { "æ",              "aelig"     }, // 230
            { "ç",              "ccedil"    }, // 231
            { "è",              "egrave"    }, // 232
            { "é",              "eacute"    }, // 233
            { "ê",              "ecirc"     }, // 234
            { "ë",              "euml"      }, // 235
            { "ì",              "igrave"    }, // 236
            { "í",              "iacute"    }, // 237
            { "î",              "icirc"     }, // 238
            { "ï",              "iuml"      }, // 239
            { "ð",              "eth"       }, // 240
            { "ñ",              "ntilde"    }, // 241
            { "ò",              "ograve"    }, // 242
            { "ó",              "oacute"    }, // 243
            { "ô",              "ocirc"     }, // 244
            { "õ",              "otilde"    }, // 245
            { "ö",              "ouml"      }, // 246
            { "÷",              "divide"    }, // 247
            { "ø",              "oslash"    }, // 248
            { "ù",              "ugrave"    }, // 249
            { "ú",              "uacute"    }, // 250
            { "û",              "ucirc"     }, // 251
            { "ü",              "uuml"      }, // 252
            { "ý",              "yacute"    }, // 253
            { "þ",              "thorn"     }, // 254
            { "ÿ",              "yuml"      }, // 255
    };

    /**
     * Keys are entity names without the & and the ;, and lookups are case-sensitive, so "&amp;" is
     * replaced but "&AMP;" is not.
     */
    private final static HashMap<String,CharSequence> htmlEntityLookup = new HashMap<String,CharSequence>();
    static {
        for (String[] pair : htmlEntityPairs) {
            htmlEntityLookup.put(pair[1].toString(), pair[0]);
        }
    }

    /**
     * Null and empty strings are returned unchanged; only non-empty values go through
     * UrlEncoder.encode.
     */
    public static String encodeUrlParam(String value) {
        if (value != null && !"".equals(value)) {
            value = UrlEncoder.encode(value);
        }

        return value;
    }

    @SneakyThrows
    public static <T> T parseJson(String json, Class<T> c) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The string is turned into UTF-8 bytes before parsing. A null json throws
        // NullPointerException, and parse or encoding errors escape as undeclared checked
        // exceptions through @SneakyThrows.
        return mapper.readValue(json.getBytes("UTF-8"), c);
    }
    
    /**
     * Replaces named entities and decimal or hex numeric entities with their characters, e.g.
     * "a&amp;b&#x41;" becomes "a&bA"; unrecognised sequences are copied as is. Returns the input
     * object itself when nothing was replaced, and a null string throws NullPointerException.
     */
    public static String unescapeHtml(String string) {
        // The writer is created only at the first replacement, and lastPos marks the start of the
        // input not yet copied into it.
        StringWriter sw = null;
        int length = string.length();
        // Index just past the '&' currently examined
        int positionStart = 1;
        int lastPos = 0;

        // Example "x&lt;y": positionStart reaches 2, positionEnd stops at the ';' at 4, and "lt"
        // maps to "<". "x" and "<" are written, lastPos becomes 5, and the tail "y" completes
        // "x<y".
        while (true) {
            // The scan advances until the character before positionStart is '&'. An '&' in the
            // last position is never decoded, because the scan reaches the end first.
            if (positionStart < length && string.charAt(positionStart - 1) != '&') {
                positionStart++;
                continue;
            }
            // At the end, the text after the last replacement is copied over.
            if (positionStart >= length) {
                if (sw != null) {
                    sw.append(string.substring(lastPos, length));
                    return sw.toString();
                } else {
                    return string;
                }
            }
            // And the end position is the ';' within at most 6 characters:
            int positionEnd;
            // The loop stops at the first ';', at the end of the string, or at positionStart + 7,
            // whichever comes first.
            for (positionEnd = positionStart; positionEnd < length && positionEnd < positionStart + 6 + 1 && string.charAt(positionEnd) != ';'; positionEnd++) {}
            // Skip this '&' when there is no ';', the name is shorter than 2 characters, or no ';'
            // appears within 7 positions. Names are therefore 2 to 6 characters: "&#65536;" fits,
            // "&#x10000;" does not.
            if (positionEnd == length || positionEnd < positionStart + 2 || positionEnd == positionStart + 6 + 1) {
                positionStart = positionStart + 1;
                continue;
            }
            int value = -1;
            if (string.charAt(positionStart) == '#') {
                // It's a numeric entity:
                int start = positionStart + 1;
                int radix = 10;
                // For "&#x;", start reaches positionEnd, so the substring is empty, parseInt
                // throws, and this '&' is skipped.
                char base = string.charAt(start);
                if (base == 'x' || base == 'X') {
                    start++;
                    radix = 16;
                }
        
                try {
                    // The length cap limits values to 99999 in decimal or 0xFFFF in hex, so
                    // Character.toChars below only sees code points from 65536 to 99999.
                    value = Integer.parseInt(string.substring(start, positionEnd), radix);
                } catch (NumberFormatException e) {
                    positionStart++;
                    continue;
                }
            } else {
                CharSequence charSeq = htmlEntityLookup.get(string.substring(positionStart, positionEnd));
                if (charSeq == null) {
                    positionStart++;
                    continue;
                }
                if (sw == null) {
                    sw = new StringWriter(string.length());
                }
                // The substring ends at positionStart - 1, the index of the '&', so the entity
                // text itself is not copied.
                sw.append(string.substring(lastPos, positionStart - 1));
                sw.append(charSeq);
                // Copying resumes just after the ';'.
                lastPos = positionEnd + 1;
                positionStart = lastPos;
                continue;
            }
            if (sw == null) {
                sw = new StringWriter(string.length());
            }
            sw.append(string.substring(lastPos, positionStart - 1));
            // Code points above 0xFFFF need a surrogate pair, e.g. "&#128512;" is written as two
            // chars.
            if (value > 0xFFFF) {
                char[] chrs = Character.toChars(value);
                sw.write(chrs[0]);
                sw.write(chrs[1]);
            } else {
                // StringWriter.write(int) writes one char taken from the low 16 bits of value.
                sw.write(value);
            }
            lastPos = positionEnd + 1;
            positionStart = lastPos;
        }
    }
}
