/*
 * A record's target file, its timestamp used for range checks, and its fields.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.util.Date;

public interface LogRecord
{
	File getFile();
	
	Date getTimestamp();
	
	String[] getFields();
}
