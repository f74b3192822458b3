/*
 * A record's target file, timestamp for range filtering, and CSV fields.
 */
package com.ixdaria.aua;

import java.io.File;
import java.util.Date;

public interface Record
{
	public File getFile();
	public Date getDate();
	public String[] getFields();
}
