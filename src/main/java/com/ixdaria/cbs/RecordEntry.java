/*
 * Parsed record: source file, timestamp for read's time window, and field values.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

public interface RecordEntry
{
    public File getFile();

    public Date getDate();
    
    public String[] getFields();
}
