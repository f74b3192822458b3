/*
 * Holds a fixed table that maps HTML entity names to their numeric character codes, filled once
 * when the class loads. It also offers a general substring replace that finds every occurrence of
 * one string in a text and replaces it with another, building the result in a buffer sized exactly
 * in advance.
 */
package com.ixdaria.cbs;

import java.util.HashMap;

public class HtmlEntities
{
	/**
	 * The key is the entity name without its leading ampersand or trailing semicolon, and the
	 * value is the code as an Integer. HashMap keys are case-sensitive, so "Agrave" and "agrave",
	 * or "prime" and "Prime", are separate entries. Only the static block below writes to this
	 * private map.
	 */
	private static HashMap<String, Integer> entityCodes = new HashMap();

	static {
		// This run gives one entry to each code from 160 to 255 in order, 96 entries in all, so
		// "nbsp" is 160 and "yuml" is 255.
		entityCodes.put("nbsp", Integer.valueOf(160));
		entityCodes.put("iexcl", Integer.valueOf(161));
		entityCodes.put("cent", Integer.valueOf(162));
		entityCodes.put("pound", Integer.valueOf(163));
		entityCodes.put("curren", Integer.valueOf(164));
		entityCodes.put("yen", Integer.valueOf(165));
		entityCodes.put("brvbar", Integer.valueOf(166));
		entityCodes.put("sect", Integer.valueOf(167));
		entityCodes.put("uml", Integer.valueOf(168));
		entityCodes.put("copy", Integer.valueOf(169));
		entityCodes.put("ordf", Integer.valueOf(170));
		entityCodes.put("laquo", Integer.valueOf(171));
		entityCodes.put("not", Integer.valueOf(172));
		entityCodes.put("shy", Integer.valueOf(173));
		entityCodes.put("reg", Integer.valueOf(174));
		entityCodes.put("macr", Integer.valueOf(175));
		entityCodes.put("deg", Integer.valueOf(176));
		entityCodes.put("plusmn", Integer.valueOf(177));
		entityCodes.put("sup2", Integer.valueOf(178));
		entityCodes.put("sup3", Integer.valueOf(179));
		entityCodes.put("acute", Integer.valueOf(180));
		entityCodes.put("micro", Integer.valueOf(181));
		entityCodes.put("para", Integer.valueOf(182));
		entityCodes.put("middot", Integer.valueOf(183));
		entityCodes.put("cedil", Integer.valueOf(184));
		entityCodes.put("sup1", Integer.valueOf(185));
		entityCodes.put("ordm", Integer.valueOf(186));
		entityCodes.put("raquo", Integer.valueOf(187));
		entityCodes.put("frac14", Integer.valueOf(188));
		entityCodes.put("frac12", Integer.valueOf(189));
		entityCodes.put("frac34", Integer.valueOf(190));
		entityCodes.put("iquest", Integer.valueOf(191));
		// From here the uppercase accented letters sit exactly 32 below their lowercase partners
		// further down, e.g. "Agrave" 192 and "agrave" 224, or "THORN" 222 and "thorn" 254.
		entityCodes.put("Agrave", Integer.valueOf(192));
		entityCodes.put("Aacute", Integer.valueOf(193));
		entityCodes.put("Acirc", Integer.valueOf(194));
		entityCodes.put("Atilde", Integer.valueOf(195));
		entityCodes.put("Auml", Integer.valueOf(196));
		entityCodes.put("Aring", Integer.valueOf(197));
		entityCodes.put("AElig", Integer.valueOf(198));
		entityCodes.put("Ccedil", Integer.valueOf(199));
		entityCodes.put("Egrave", Integer.valueOf(200));
		entityCodes.put("Eacute", Integer.valueOf(201));
		entityCodes.put("Ecirc", Integer.valueOf(202));
		entityCodes.put("Euml", Integer.valueOf(203));
		entityCodes.put("Igrave", Integer.valueOf(204));
		entityCodes.put("Iacute", Integer.valueOf(205));
		entityCodes.put("Icirc", Integer.valueOf(206));
		entityCodes.put("Iuml", Integer.valueOf(207));
		entityCodes.put("ETH", Integer.valueOf(208));
		entityCodes.put("Ntilde", Integer.valueOf(209));
		entityCodes.put("Ograve", Integer.valueOf(210));
		entityCodes.put("Oacute", Integer.valueOf(211));
		entityCodes.put("Ocirc", Integer.valueOf(212));
		entityCodes.put("Otilde", Integer.valueOf(213));
		entityCodes.put("Ouml", Integer.valueOf(214));
		entityCodes.put("times", Integer.valueOf(215));
		entityCodes.put("Oslash", Integer.valueOf(216));
		entityCodes.put("Ugrave", Integer.valueOf(217));
		entityCodes.put("Uacute", Integer.valueOf(218));
		entityCodes.put("Ucirc", Integer.valueOf(219));
		entityCodes.put("Uuml", Integer.valueOf(220));
		entityCodes.put("Yacute", Integer.valueOf(221));
		entityCodes.put("THORN", Integer.valueOf(222));
		entityCodes.put("szlig", Integer.valueOf(223));
		entityCodes.put("agrave", Integer.valueOf(224));
		entityCodes.put("aacute", Integer.valueOf(225));
		entityCodes.put("acirc", Integer.valueOf(226));
		entityCodes.put("atilde", Integer.valueOf(227));
		entityCodes.put("auml", Integer.valueOf(228));
		entityCodes.put("aring", Integer.valueOf(229));
		entityCodes.put("aelig", Integer.valueOf(230));
		entityCodes.put("ccedil", Integer.valueOf(231));
		entityCodes.put("egrave", Integer.valueOf(232));
		entityCodes.put("eacute", Integer.valueOf(233));
		entityCodes.put("ecirc", Integer.valueOf(234));
		entityCodes.put("euml", Integer.valueOf(235));
		entityCodes.put("igrave", Integer.valueOf(236));
		entityCodes.put("iacute", Integer.valueOf(237));
		entityCodes.put("icirc", Integer.valueOf(238));
		entityCodes.put("iuml", Integer.valueOf(239));
		entityCodes.put("eth", Integer.valueOf(240));
		entityCodes.put("ntilde", Integer.valueOf(241));
		entityCodes.put("ograve", Integer.valueOf(242));
		entityCodes.put("oacute", Integer.valueOf(243));
		entityCodes.put("ocirc", Integer.valueOf(244));
		entityCodes.put("otilde", Integer.valueOf(245));
		entityCodes.put("ouml", Integer.valueOf(246));
		entityCodes.put("divide", Integer.valueOf(247));
		entityCodes.put("oslash", Integer.valueOf(248));
		entityCodes.put("ugrave", Integer.valueOf(249));
		entityCodes.put("uacute", Integer.valueOf(250));
		entityCodes.put("ucirc", Integer.valueOf(251));
		entityCodes.put("uuml", Integer.valueOf(252));
		entityCodes.put("yacute", Integer.valueOf(253));
		entityCodes.put("thorn", Integer.valueOf(254));
		entityCodes.put("yuml", Integer.valueOf(255));
		// "fnof" at 402 stands on its own between the 160 to 255 block and the Greek letters.
		entityCodes.put("fnof", Integer.valueOf(402));

		// The uppercase Greek letters run from 913 to 929 without a gap.
		entityCodes.put("Alpha", Integer.valueOf(913));
		entityCodes.put("Beta", Integer.valueOf(914));
		entityCodes.put("Gamma", Integer.valueOf(915));
		entityCodes.put("Delta", Integer.valueOf(916));
		entityCodes.put("Epsilon", Integer.valueOf(917));
		entityCodes.put("Zeta", Integer.valueOf(918));
		entityCodes.put("Eta", Integer.valueOf(919));
		entityCodes.put("Theta", Integer.valueOf(920));
		entityCodes.put("Iota", Integer.valueOf(921));
		entityCodes.put("Kappa", Integer.valueOf(922));
		entityCodes.put("Lambda", Integer.valueOf(923));
		entityCodes.put("Mu", Integer.valueOf(924));
		entityCodes.put("Nu", Integer.valueOf(925));
		entityCodes.put("Xi", Integer.valueOf(926));
		entityCodes.put("Omicron", Integer.valueOf(927));
		entityCodes.put("Pi", Integer.valueOf(928));
		entityCodes.put("Rho", Integer.valueOf(929));

		// The uppercase run goes on at 931, so no entry in this map takes the value 930.
		entityCodes.put("Sigma", Integer.valueOf(931));
		entityCodes.put("Tau", Integer.valueOf(932));
		entityCodes.put("Upsilon", Integer.valueOf(933));
		entityCodes.put("Phi", Integer.valueOf(934));
		entityCodes.put("Chi", Integer.valueOf(935));
		entityCodes.put("Psi", Integer.valueOf(936));
		entityCodes.put("Omega", Integer.valueOf(937));

		// The lowercase Greek letters are 32 above their uppercase partners, e.g. "Alpha" 913 and
		// "alpha" 945. "sigmaf" at 962 fills the place between "rho" 961 and "sigma" 963, so this
		// run has no gap from 945 to 969.
		entityCodes.put("alpha", Integer.valueOf(945));
		entityCodes.put("beta", Integer.valueOf(946));
		entityCodes.put("gamma", Integer.valueOf(947));
		entityCodes.put("delta", Integer.valueOf(948));
		entityCodes.put("epsilon", Integer.valueOf(949));
		entityCodes.put("zeta", Integer.valueOf(950));
		entityCodes.put("eta", Integer.valueOf(951));
		entityCodes.put("theta", Integer.valueOf(952));
		entityCodes.put("iota", Integer.valueOf(953));
		entityCodes.put("kappa", Integer.valueOf(954));
		entityCodes.put("lambda", Integer.valueOf(955));
		entityCodes.put("mu", Integer.valueOf(956));
		entityCodes.put("nu", Integer.valueOf(957));
		entityCodes.put("xi", Integer.valueOf(958));
		entityCodes.put("omicron", Integer.valueOf(959));
		entityCodes.put("pi", Integer.valueOf(960));
		entityCodes.put("rho", Integer.valueOf(961));
		entityCodes.put("sigmaf", Integer.valueOf(962));
		entityCodes.put("sigma", Integer.valueOf(963));
		entityCodes.put("tau", Integer.valueOf(964));
		entityCodes.put("upsilon", Integer.valueOf(965));
		entityCodes.put("phi", Integer.valueOf(966));
		entityCodes.put("chi", Integer.valueOf(967));
		entityCodes.put("psi", Integer.valueOf(968));
		entityCodes.put("omega", Integer.valueOf(969));
		// Three extra Greek symbol forms, at 977, 978 and 982.
		entityCodes.put("thetasym", Integer.valueOf(977));
		entityCodes.put("upsih", Integer.valueOf(978));
		entityCodes.put("piv", Integer.valueOf(982));

		// Punctuation and letter-like symbols. The order of the put calls doesn't matter, because
		// a HashMap keeps no order, so "weierp" 8472 coming before "image" 8465 makes no
		// difference.
		entityCodes.put("bull", Integer.valueOf(8226));
		entityCodes.put("hellip", Integer.valueOf(8230));
		entityCodes.put("prime", Integer.valueOf(8242));
		entityCodes.put("Prime", Integer.valueOf(8243));
		entityCodes.put("oline", Integer.valueOf(8254));
		entityCodes.put("frasl", Integer.valueOf(8260));
		entityCodes.put("weierp", Integer.valueOf(8472));
		entityCodes.put("image", Integer.valueOf(8465));
		entityCodes.put("real", Integer.valueOf(8476));
		entityCodes.put("trade", Integer.valueOf(8482));
		entityCodes.put("alefsym", Integer.valueOf(8501));
		// The single arrows take 8592 to 8596, then "crarr" is 8629, and the double arrows with
		// capitalised names take 8656 to 8660.
		entityCodes.put("larr", Integer.valueOf(8592));
		entityCodes.put("uarr", Integer.valueOf(8593));
		entityCodes.put("rarr", Integer.valueOf(8594));
		entityCodes.put("darr", Integer.valueOf(8595));
		entityCodes.put("harr", Integer.valueOf(8596));
		entityCodes.put("crarr", Integer.valueOf(8629));
		entityCodes.put("lArr", Integer.valueOf(8656));

		entityCodes.put("uArr", Integer.valueOf(8657));

		entityCodes.put("rArr", Integer.valueOf(8658));

		entityCodes.put("dArr", Integer.valueOf(8659));

		entityCodes.put("hArr", Integer.valueOf(8660));

		// Mathematical operators from 8704 to 8971, with gaps where no entity name is entered.
		entityCodes.put("forall", Integer.valueOf(8704));
		entityCodes.put("part", Integer.valueOf(8706));
		entityCodes.put("exist", Integer.valueOf(8707));
		entityCodes.put("empty", Integer.valueOf(8709));
		entityCodes.put("nabla", Integer.valueOf(8711));
		entityCodes.put("isin", Integer.valueOf(8712));
		entityCodes.put("notin", Integer.valueOf(8713));
		entityCodes.put("ni", Integer.valueOf(8715));

		entityCodes.put("prod", Integer.valueOf(8719));

		entityCodes.put("sum", Integer.valueOf(8721));

		entityCodes.put("minus", Integer.valueOf(8722));
		entityCodes.put("lowast", Integer.valueOf(8727));
		entityCodes.put("radic", Integer.valueOf(8730));
		entityCodes.put("prop", Integer.valueOf(8733));
		entityCodes.put("infin", Integer.valueOf(8734));
		entityCodes.put("ang", Integer.valueOf(8736));
		entityCodes.put("and", Integer.valueOf(8743));

		entityCodes.put("or", Integer.valueOf(8744));

		entityCodes.put("cap", Integer.valueOf(8745));

		entityCodes.put("cup", Integer.valueOf(8746));

		entityCodes.put("int", Integer.valueOf(8747));
		entityCodes.put("there4", Integer.valueOf(8756));
		entityCodes.put("sim", Integer.valueOf(8764));
		entityCodes.put("cong", Integer.valueOf(8773));
		entityCodes.put("asymp", Integer.valueOf(8776));
		entityCodes.put("ne", Integer.valueOf(8800));
		entityCodes.put("equiv", Integer.valueOf(8801));
		entityCodes.put("le", Integer.valueOf(8804));
		entityCodes.put("ge", Integer.valueOf(8805));
		entityCodes.put("sub", Integer.valueOf(8834));
		entityCodes.put("sup", Integer.valueOf(8835));
		entityCodes.put("nsub", Integer.valueOf(8836));
		entityCodes.put("sube", Integer.valueOf(8838));
		entityCodes.put("supe", Integer.valueOf(8839));
		entityCodes.put("oplus", Integer.valueOf(8853));
		entityCodes.put("otimes", Integer.valueOf(8855));
		entityCodes.put("perp", Integer.valueOf(8869));
		entityCodes.put("sdot", Integer.valueOf(8901));
		entityCodes.put("lceil", Integer.valueOf(8968));
		entityCodes.put("rceil", Integer.valueOf(8969));
		entityCodes.put("lfloor", Integer.valueOf(8970));
		entityCodes.put("rfloor", Integer.valueOf(8971));
		entityCodes.put("lang", Integer.valueOf(9001));
		entityCodes.put("rang", Integer.valueOf(9002));
		entityCodes.put("loz", Integer.valueOf(9674));
		entityCodes.put("spades", Integer.valueOf(9824));
		entityCodes.put("clubs", Integer.valueOf(9827));
		entityCodes.put("hearts", Integer.valueOf(9829));
		entityCodes.put("diams", Integer.valueOf(9830));

		// Here the codes come from char literals, which widen to int for Integer.valueOf, so these
		// four entries hold 34, 38, 60 and 62.
		entityCodes.put("quot", Integer.valueOf('"'));
		entityCodes.put("amp", Integer.valueOf('&'));
		entityCodes.put("lt", Integer.valueOf('<'));
		entityCodes.put("gt", Integer.valueOf('>'));
		// Extended Latin letters and modifier marks, followed by spacing, joining, direction and
		// quotation marks, with "euro" 8364 last.
		entityCodes.put("OElig", Integer.valueOf(338));
		entityCodes.put("oelig", Integer.valueOf(339));
		entityCodes.put("Scaron", Integer.valueOf(352));
		entityCodes.put("scaron", Integer.valueOf(353));
		entityCodes.put("Yuml", Integer.valueOf(376));
		entityCodes.put("circ", Integer.valueOf(710));
		entityCodes.put("tilde", Integer.valueOf(732));
		// The spaces, zero-width joiners and direction marks from 8194 to 8207 stand for
		// characters that are either blank or invisible once written out.
		entityCodes.put("ensp", Integer.valueOf(8194));
		entityCodes.put("emsp", Integer.valueOf(8195));
		entityCodes.put("thinsp", Integer.valueOf(8201));
		entityCodes.put("zwnj", Integer.valueOf(8204));
		entityCodes.put("zwj", Integer.valueOf(8205));
		entityCodes.put("lrm", Integer.valueOf(8206));
		entityCodes.put("rlm", Integer.valueOf(8207));
		entityCodes.put("ndash", Integer.valueOf(8211));
		entityCodes.put("mdash", Integer.valueOf(8212));
		entityCodes.put("lsquo", Integer.valueOf(8216));
		entityCodes.put("rsquo", Integer.valueOf(8217));
		entityCodes.put("sbquo", Integer.valueOf(8218));
		entityCodes.put("ldquo", Integer.valueOf(8220));
		entityCodes.put("rdquo", Integer.valueOf(8221));
		entityCodes.put("bdquo", Integer.valueOf(8222));
		entityCodes.put("dagger", Integer.valueOf(8224));
		entityCodes.put("Dagger", Integer.valueOf(8225));
		entityCodes.put("permil", Integer.valueOf(8240));
		entityCodes.put("lsaquo", Integer.valueOf(8249));
		entityCodes.put("rsaquo", Integer.valueOf(8250));
		entityCodes.put("euro", Integer.valueOf(8364));
	}

	/**
	 * Neither reads nor writes the entity map; this is a plain left-to-right replace of
	 * non-overlapping matches. A null repl or empty repl returns text unchanged, a null with
	 * removes each match, and a null text throws NullPointerException at the first line.
	 */
	public static String replace(String text, String repl, String with)
	{
		int len = text.length();
		int repLen;
		// The short-circuit assigns repLen only when repl is not null, and the method returns in
		// every case where it stays unassigned, so later uses always see a value.
		if ((repl == null) || ((repLen = repl.length()) == 0)) {
			return text;
		}
		if (with == null) {
			with = "";
		}
		int withLen = with.length();

		// The exact result length is worked out in advance so the buffer is never resized; when
		// repl and with are the same length, newLen is just len and the count is skipped.
		int newLen = len;
		if (repLen != withLen) {
			int count = 0;
			// Each count step moves past the whole match, so matches never overlap: "aaaa" with
			// repl "aa" counts 2, not 3.
			for (int start = 0; (start = text.indexOf(repl, start)) != -1;)
			{
				count++;
				start += repLen;
			}

			if (count == 0) {
				return text;
			}
			// Example: text "a-b-c" (5 chars), repl "-", with "--": count is 2, so newLen = 5 - 2
			// * (1 - 2) = 7, the length of "a--b--c".
			newLen -= count * (repLen - withLen);
		}

		// When the lengths are equal, this search is the first check for a match, and with no
		// match the same text object is returned.
		int start = 0;
		int end = text.indexOf(repl, start);

		if (end == -1) {
			return text;
		}

		// The buffer is created with capacity newLen, the exact length the loop below will
		// produce.
		StringBuffer buf = new StringBuffer( newLen );
		while (end != -1) {
			// Searching always resumes in the original text after the match, never in the appended
			// replacement, so "aa" with repl "a" and with "aa" gives "aaaa" and ends.
			buf.append(text.substring(start, end)).append(with);
			start = end + repLen;
			end = text.indexOf(repl, start);
		}
		// Adds whatever follows the last match; if text ends with repl, this adds an empty string.
		buf.append(text.substring(start, len));
		return buf.toString();
	}
}
