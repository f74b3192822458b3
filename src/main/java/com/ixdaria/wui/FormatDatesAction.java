/*
 * Reformats a list of timestamps into strings. Without a destinationId, date settings are chosen
 * from the flags and their pattern becomes the output pattern; a supplied destinationId is used
 * directly as the pattern. Each input is parsed with dateFormat when one is set, otherwise read as
 * epoch milliseconds. The results are returned in "data" with "code" 0.
 */
package com.ixdaria.wui;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateSettings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormatDatesAction extends ActionHandler
{
	private JSONArray timestamps = null;
	private String dateFormat = null;
	private String destinationId = null;
	private boolean useDefault = false;
	private boolean useLocal = false;
	private boolean useAlternate = false;
	private boolean useCbkGo = false;
	private boolean forceNew = false;

	/**
	 * Each flag is true only for the string "true" in any letter case; anything else, including
	 * null, gives false.
	 */
	public void setParams(JSONArray timestamps, String dateFormat, String destinationId, String defaultFormat, String localFormat, String alternate, String cbkGoFormat, String forceNew)
	{
		this.timestamps = timestamps;
		this.dateFormat = dateFormat;
		this.destinationId = destinationId;
		this.useDefault = Boolean.parseBoolean(defaultFormat);
		this.useLocal = Boolean.parseBoolean(localFormat);
		this.useAlternate = Boolean.parseBoolean(alternate);
		this.useCbkGo = Boolean.parseBoolean(cbkGoFormat);
		this.forceNew = Boolean.parseBoolean(forceNew);
	}

	@Override
	protected JSONObject buildJson()
	{
		int status = 0;
		JSONObject json = new JSONObject();

		DateSettings ds = null;
		JSONArray jsonTimestamps = new JSONArray();

		try
		{
			if (this.destinationId == null)
			{
				// If neither default nor local was requested, default is forced on, so the default
				// branch runs unless useCbkGo is set.
				if (!this.useDefault && !this.useLocal)
				{
					this.useDefault = true;
				}

				// Checked in order: cbkGo first, then default with local, default alone, then
				// local alone. For example, useDefault=false, useLocal=true and useCbkGo=false
				// select getLocalDateSettings().
				if (useCbkGo)
				{
					ds = AppConfig.getCbkGoDateSettings(useAlternate, forceNew);
				} else if (this.useDefault)
				{
					if (this.useLocal)
					{
						ds = AppConfig.getDateSettings(this.useAlternate);
					}
					else
					{
						ds = AppConfig.getDefaultDateSettings();
					}
				}
				else if (this.useLocal)
				{
					ds = AppConfig.getLocalDateSettings();
				}

				// This fallback applies when the selected getter returned null.
				if (ds == null)
				{
					ds = AppConfig.getDateSettings(true);
				}

				this.destinationId = ds.getPattern();
			}

			if (ds == null)
			{
				// A supplied destinationId still needs settings for the locale.
				ds = AppConfig.getDateSettings(true);
			}

			if (this.timestamps != null)
			{
				for (Iterator<?> itr = this.timestamps.iterator(); itr.hasNext();)
				{
					// Each element must be a String; any other type throws ClassCastException,
					// which the outer catch turns into an early end of the loop.
					String timestamp = (String)itr.next();
					Date date = null;
					if (this.dateFormat != null)
					{
						DateFormat formatter = new SimpleDateFormat(dateFormat);
						try
						{
							// On a parse failure date stays null and is still passed to
							// formatDate.
							date = formatter.parse(timestamp);
						}
						catch (ParseException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						// A non-numeric timestamp throws NumberFormatException, which ends the
						// loop, so no later timestamps are formatted.
						date = new Date(Long.parseLong(timestamp));
					}

					// The output uses destinationId as the pattern and the chosen settings' locale.
					jsonTimestamps.put(StringUtil.utf8ToUnicode(DateUtil.formatDate(date, this.destinationId, ds.getLocale())));
				}
			}
		}
		catch (Throwable t)
		{
			// the dates formatted so far are still returned
		}

		json.put("data", jsonTimestamps);

		int code = status;

		json.put("code", code);

		return json;
	}

}
