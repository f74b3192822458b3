/*
 * A serializable block made of a header number, a title, a suffix, a list of strings and a trailer
 * number, which writeTo writes in that fixed order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

import lombok.SneakyThrows;

public class ExchangeIndexBlock implements MapiConfig
{
	private ArrayList<String> values;
	private String suffix;
	private long headerValue;
	private long trailerValue;
	private String title;

	@SneakyThrows
	public int writeTo(byte[] buffer, int pos, int maxPos)
	{
		// Each helper returns the advanced position, which feeds the next call; ExchangeMessage
		// calls this method with a null buffer when it only measures. Checked exceptions from the
		// helpers escape undeclared through @SneakyThrows.
		pos = ByteArrayUtil.writeLong8( headerValue, buffer, pos, true);
		pos = StringUtil.write( title, "UTF8", buffer, pos, true);
		pos = StringUtil.write( suffix, "UTF8", buffer, pos, true);

		// The count comes before the strings, so the number of entries is known before they are
		// read.
		pos = ByteArrayUtil.writeInt( values.size(), buffer, pos, true);
		for (int i = 0; i < values.size(); i++)
			pos = StringUtil.write( values.get( i), "UTF8", buffer, pos, true);

		pos = ByteArrayUtil.writeLong8( trailerValue, buffer, pos, true);

		return pos;
	}

	/**
	 * Fields start empty rather than null, so a fresh block writes two zero numbers, two empty
	 * strings and a zero count.
	 */
	public ExchangeIndexBlock()
	{
		headerValue = 0L;
		title = "";
		trailerValue = 0L;
		this.values = new ArrayList();
		suffix = "";
	}
}
