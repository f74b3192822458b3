package com.ixdaria.backup.cmd;

import java.util.Date;

import javafx.util.StringConverter;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateSettings;

/**
 * Formats a time in milliseconds as a date string for display
 * 
 */
class DateStringConverter extends StringConverter<Number>
{
	/**
	 * The context argument is not used.
	 */
	DateStringConverter(ProfileContext context)
	{
	}

	public String format(Number millis)
	{
		DateSettings ds = AppConfig.getDateSettings();
		// Uses the date and time formats configured at the moment of each call, so a settings
		// change shows without a new converter.
		return DateUtil.formatDate(new Date(millis.longValue()), ds.getDateFormat(), ds.getTimeFormat());
	}
	
	// Parsing is not supported; always returns 1
	public Number parse(String s)
	{
		// Any string, including null or empty, yields 1.
		return 1;
	}

	@Override
	public Number fromString(String string)
	{
		return parse(string);
	}

	@Override
	public String toString(Number t)
	{
		return format(t);
	}

}
