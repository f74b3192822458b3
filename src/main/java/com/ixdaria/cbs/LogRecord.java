/*
 * One entry to log: its target file, its timestamp and the strings written as one CSV record.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Date;

public interface LogRecord
{
	public File getFile();

	public Date getDate();

	public String[] getLines();
}
