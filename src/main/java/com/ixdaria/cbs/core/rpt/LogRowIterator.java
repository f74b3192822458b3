/*
 * Turns log entries into four-column table rows (number, level, time, message) for a PDF log
 * report. hasNext advances the source until an entry at level info, warn, error or start appears,
 * stores it as a JSONObject and formats it into currentRow. next returns and clears that row. Each
 * hasNext call consumes entries, so it must be called once before each next.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.Cell2;
import com.ixdaria.cbs.LotusLinkInfo;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.rpt.LogEntry2;

import java.awt.Color;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * iterate through the log file and return row data that can be used in log report creation
 */
class LogRowIterator implements Iterator<Cell2[]> {

    private Iterator<LogEntry2> sourceIterator;

    private int rowNumber;

    private Cell2[] currentRow;

    private String label;

    private String language;

    private String dateFormat;

    private Locale locale;

    /**
     * A null language becomes "en" in the stored field; the locale and date-time pattern are fixed
     * here for all rows.
     */
    public LogRowIterator(Iterator<LogEntry2> sourceIterator, String label, String language) {

        this.sourceIterator = sourceIterator;

        this.label = label;

        rowNumber = 1;

        this.language = language == null ? "en" : language;

        locale = WebResources.getLocale(language);
        dateFormat = DateUtil.getDateTimeFormat(language, true, true);
    }

    @Override
    public void remove()
    {
    }

    @Override
    public boolean hasNext() {

        JSONObject json = null;

        if (sourceIterator != null)
        {
            while (sourceIterator.hasNext())
            {
                try
                {
                    String level = null;

                    LogEntry2 logEntry = sourceIterator.next();

                    // The row's time comes from the parsed message's index, read later as
                    // milliseconds since the epoch, not from the entry's time field.
                    LotusLinkInfo linkInfo = LotusLinkInfo.parse(logEntry.message);

                    // Levels are compared in lower case; a null level becomes empty, so that entry
                    // is skipped.
                    level = logEntry.level == null ? "" : logEntry.level.toLowerCase(); // the built LogEntry2 carries the level

                    String message = logEntry.message; // and the message text

                    if ("info".equalsIgnoreCase(level) || "warn".equalsIgnoreCase(level) ||
                            "error".equalsIgnoreCase(level) || "start".equalsIgnoreCase(level)) {
                        json = new JSONObject();

                        json.put("Type", level);
                        json.put("LogType", level);
                        json.put("Timestamp", linkInfo.getIndex());
                        json.put("Message", PdfReportGenerator.truncate(message));
                    }

                    if (json != null)
                    {
                        break;
                    }
                }
                catch (JSONException je)
                {
                    // A JSONException stops the whole iteration rather than skipping just this
                    // entry.
                    return (false);
                }
            }
        }

        if (json != null) {
            String logType = json.getString("LogType");

            currentRow = new Cell2[4];

            Color fontColor = null;

            // Warnings are blue and error entries use errorColor; info and start rows pass a null
            // color.
            if ("warn".equals(logType)) {
                fontColor = Color.BLUE;
            } else if ("error".equals(logType) || "err".equals(logType)) {
                fontColor = PdfReportGenerator.errorColor;
            }

            currentRow[0] = new Cell2("" + rowNumber, fontColor);
            currentRow[1] = new Cell2(logType, fontColor);

            currentRow[2] = new Cell2(Long.toString(json.getLong("Timestamp")), fontColor);

            Date d = new Date(json.getLong("Timestamp"));

            currentRow[2] = new Cell2(DateUtil.formatDate(d,
                                                 dateFormat,
                                                 locale), fontColor);

            currentRow[3] = new Cell2(json.getString("Message"), fontColor);

            return (true);
        }

        return (false);
    }

    /**
     * Returns the row from the last hasNext and clears it; rowNumber advances even when that row
     * is null.
     */
    public Cell2[] nextRow() {

        rowNumber++;

        Cell2[] tmp = currentRow;

        currentRow = null;

        return (tmp);
    }

    @Override
    public Cell2[] next() {

        return (nextRow());
    }
}
