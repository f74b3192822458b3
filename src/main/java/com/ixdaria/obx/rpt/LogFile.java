package com.ixdaria.obx.rpt;

import java.io.File;
import java.util.ArrayList;

/**
 * One whole log file read as records (LogParser.openLogFile; PdfReportGenerator's restore drill
 * log section): every info, warn and error record of the file, of any backup set and action, in
 * file order. Close it when done.
 */
public class LogFile extends LogFileReader
{
    public LogFile(File file)
    {
        super(file, "", "", "", new ArrayList<String>());
    }
}
