/*
 * Keeps a date as its original text and parses it into a Date on first demand.
 */
package com.renronor.share;

import java.io.Serializable;
import java.util.Date;

/**
 * The DateValue class
 */
public class DateValue implements Serializable {
	public DateValue() {
	}

	protected DateValue(String aText) {
		this.text = aText;
	}

	private String text;
	private Date date = null;
	
	public String getText() {
		return this.text;
	}

	public Date getDate() {
		// The parsed Date is cached, so the text is parsed at most once after a successful parse.
		// A failed parse leaves the field null and is retried on the next call.
		if (date == null) {
			try {
				date = OdataEncoder.parseDate(text);
			} catch (Throwable e) {
				// Any Throwable from parsing is rethrown as an unchecked RuntimeException carrying
				// its message.
				throw new RuntimeException(e.getMessage());
			}
		}
		return date;
	}

	public long getMillis() {
		return this.getDate().getTime();
	}
}
