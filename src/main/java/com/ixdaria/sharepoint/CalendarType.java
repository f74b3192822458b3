/*
 * Calendar type codes as 16-bit values, with Default at 0. The numbering is not contiguous: 13, 21
 * and 22 are absent, so ordinal() and getValue() diverge from CAL_LUNAR_JAPANESE onward.
 */
package com.ixdaria.sharepoint;

public enum CalendarType
{
	Default((short)0),
	CAL_GREGORIAN((short)1),
	CAL_GREGORIAN_US((short)2),
	CAL_JAPAN((short)3),
	CAL_TAIWAN((short)4),
	CAL_KOREA((short)5),
	CAL_HIJRI((short)6),
	CAL_THAI((short)7),
	CAL_HEBREW((short)8),
	CAL_GREGORIAN_ME_FRENCH((short)9),
	CAL_GREGORIAN_ARABIC((short)10),
	CAL_GREGORIAN_XLIT_ENGLISH((short)11),
	CAL_GREGORIAN_XLIT_FRENCH((short)12),
	CAL_LUNAR_JAPANESE((short)14),
	CAL_CHINESE_LUNAR((short)15),
	CAL_SAKA((short)16),
	CAL_LUNAR_ETO_CHN((short)17),
	CAL_LUNAR_ETO_KOR((short)18),
	CAL_LUNAR_ROKUYOU((short)19),
	CAL_LUNAR_KOREAN((short)20),
	CAL_UMALQURA((short)23);

	private short value;

	CalendarType(short value)
	{
		this.value = value;
	}

	public short getValue()
	{
		return value;
	}
}
