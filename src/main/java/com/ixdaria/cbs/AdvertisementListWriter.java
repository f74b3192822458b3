package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.List;

/**
 * Output the {@link JobSettings} as XML.
 * 
 */
public class AdvertisementListWriter
{
	/**
	 * Format the advertisements as XML and write them to <code>wri</code>.
	 * 
	 * @param wri  The {@link Writer} to write to.
	 * @param advertisementList  The {@link JobSettings}s.
	 * @throws IOException  If an I/O error occurs.
	 */
	public static void writeAdvertisementList(Writer wri, List<JobSettings> advertisementList)
		throws IOException
	{

		// Checked before anything is written, so a null writer leaves no partial output behind.
		if (wri == null)
		{
			throw new IllegalArgumentException(
				"[AdvertisementWriter.writeAdvertisementList] wri cannot be null");
		}
		// The declaration is written even when the list is empty. No line breaks are emitted
		// anywhere in the output.
		wri.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// A null list and an empty list give the same self-closing element.
		if (advertisementList == null || advertisementList.isEmpty())
		{
			wri.write("<advertisementList />");
		} else
		{
			wri.write("<advertisementList>");
			for (JobSettings advertisement : advertisementList)
			{
				writeAdvertisement(wri, advertisement);
			}
			wri.write("</advertisementList>");
		}
	} // end public void writeAdvertisementList

	/**
	 * Format a {@link JobSettings} as XML and write it to <code>wri</code>.
	 * 
	 * @param wri  The {@link Writer} to write to.
	 * @param advertisement  The {@link JobSettings} to write.
	 * @throws IOException  If an I/O error occurs.
	 */
	private static void writeAdvertisement(Writer wri, JobSettings advertisement)
		throws IOException
	{

		// A null entry in the list throws here. By then the declaration, the opening tag and any
		// earlier entries are already on wri.
		if (wri == null || advertisement == null)
		{
			throw new IllegalArgumentException(
				"[AdvertisementWriter.writeAdvertisementList] wri and advertisement cannot be null");
		}
		wri.write("<");
		wri.write("advertisement");

		wri.write(formatAttribute("serial", advertisement.getOwnerName()));
		wri.write(formatAttribute("name", advertisement.getLabel()));
		wri.write(formatAttribute("displayName", advertisement.getServerName()));
		wri.write(formatAttribute("displayTime", advertisement.getFormatVersion()));
		wri.write(formatAttribute("target", advertisement.getSourcePath()));
		// getStartTime is taken as epoch milliseconds. Unlike "to", a zero or negative start is
		// still formatted as a date.
		wri.write(formatAttribute("from",
				DateUtil.format(new Date(advertisement.getStartTime()), "yyyy-MM-dd")));
		// An end time of zero or below is written as the raw number, e.g. 0 gives to="0". Only
		// positive times become dates.
		wri.write(formatAttribute("to", advertisement.getEndTime() <= 0
			? advertisement.getEndTime()
			: DateUtil.format(new Date(advertisement.getEndTime()), "yyyy-MM-dd")));
		wri.write(formatAttribute("language", advertisement.getHostName()));
		wri.write(formatAttribute("os", advertisement.getRegionName()));
		wri.write(formatAttribute("type", advertisement.getClusterName()));

		wri.write("/>");
	}

	/**
	 * Perform the appropriate escaping and quoting for an attribute, returning a
	 * string formatted as <code> name="escaped-value"</code>. Does not check
	 * for duplicate args.
	 */
	private static String formatAttribute(Object name, Object value) {

		// A null name drops the attribute entirely. A null value still writes name="".
		if (name == null)
		{
			return "";
		}
		StringBuffer buf = new StringBuffer(100);
		buf.append(" ");
		buf.append(name.toString());
		buf.append("=\"");
		if (value != null)
		{
			// Only the value is escaped. The name is written raw, so it must already be a valid
			// attribute name.
			buf.append(StringUtil.escapeXML(value.toString()));
		}
		buf.append("\"");
		return buf.toString();
	}
}
