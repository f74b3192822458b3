/*
 * One parsed record, giving its target file, its timestamp and its raw fields.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

public abstract interface RecordEntry
{
   public abstract File getFile();

   public abstract Date getDate();

   public abstract String[] getFields();
}
