package com.ixdaria.obx.rpt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reads a log file one entry at a time, skipping blank lines, lines without a valid timestamp and
 * level, and lines that fail the level, action or job ID filters. hasNext does the reading; next
 * only returns the entry found by the last hasNext call.
 */
public class LogLineIterator implements Iterator
{
	private File file;
	private String idFilter;
	private String levelFilter;
	private String actionFilter;
	private ArrayList<String> seenIds;
	private LogEntry current;
	BufferedReader reader = null;

	/**
	 * An empty levelFilter, actionFilter or idFilter means no filtering on that token. seenIds may
	 * be null; otherwise every numeric job ID met is added to it once.
	 */
	public LogLineIterator(File file, String idFilter, String levelFilter, String actionFilter, ArrayList<String> seenIds)
	{
		this.file = file;
		this.idFilter = idFilter;
		this.levelFilter = levelFilter;
		this.actionFilter = actionFilter;
		this.seenIds = seenIds;
	}

	@Override
	public boolean hasNext()
	{
		try
		{
			// The file is opened lazily on the first call and closed once the end is reached, so a
			// later call opens it again and starts from the top.
			if (reader == null)
				reader = new BufferedReader(new InputStreamReader(LogParser.openStream(file), "UTF8"));

			String line;
			// Stays true only when the loop runs out of lines without accepting one, which is what
			// clears current below.
			boolean eof = true;
			while ((line = reader.readLine()) != null )
			{
				line = line.trim();

				if ("".equals(line))
					continue ;

				// Extract timestamp token
				BracketRange timestampSpan = LogParser.findBracket(line, 0);
				String timestamp = timestampSpan != null ? line.substring(timestampSpan.start + 1, timestampSpan.end) : null;

				// Validate timestamp
				if (timestamp == null || !LogParser.TIMESTAMP_PATTERN.matcher(timestamp).matches())
					continue ;

				// Extract log level token
				// e.g. "[cbs]", "[erro]", "[hide]", "[info]", "[warn]"
				BracketRange levelSpan = LogParser.findBracket(line, timestampSpan.end+1);
				String logLevel = levelSpan != null ? line.substring(levelSpan.start + 1, levelSpan.end) : null;

				// Validate log level
				if (logLevel == null ||
						("hide".equals(logLevel) ? !"hide".equals(levelFilter) :
							!"info".equals(logLevel) && !"erro".equals(logLevel) &&
							!"warn".equals(logLevel) && !"cbs".equals(logLevel)))
					continue ;

				// Filter by log level
				if (("".equals(levelFilter) && "cbs".equals(logLevel)) ||
						!"".equals(levelFilter) && !logLevel.equals(levelFilter))
					continue ;

				// Extract action token
				int nextStart = levelSpan.end + 1;
				BracketRange actionSpan = LogParser.findBracket(line, nextStart);
				String action = actionSpan != null ? line.substring(actionSpan.start + 1, actionSpan.end) : null;

				// Consume action token only if it matches expected actions
				if (action == null || !("cpy".equals(action) || "del".equals(action) || "gdt".equals(action) ||
						"mov".equals(action) || "new".equals(action) || "upd".equals(action)))
					action = null;
				else nextStart = actionSpan.end + 1;

				// Filter by action
				if (!"".equals(actionFilter) && action != null && !action.equals(actionFilter))
					continue ;

				// Extract job ID token
				BracketRange idSpan = LogParser.findBracket(line, nextStart);
				String id = idSpan != null ? line.substring(idSpan.start + 1, idSpan.end) : null;

				if (id != null)
				{
					// Consume job ID token
					if ("-".equals(id))
						nextStart = idSpan.end + 1;
					else if (LogParser.INTEGER_PATTERN.matcher(id).matches())
					{
						// Add the Job ID to seen set if not already present
						if (seenIds != null && !seenIds.contains(id))
							seenIds.add(id);

						// Consume the Job ID token and keep only if it matches if idFilter is set
						if (id.equals(idFilter))
							nextStart = idSpan.end + 1;
						else if (!"".equals(idFilter)) continue ;
					}
				}

				// Trim down to message (eliminate tabs and extra spaces)
				String message = line.substring(nextStart).trim();

				current = new LogEntry(timestamp, logLevel, action, message);

				eof = false;
				break ;
			}

			if (eof) // No more line until the end of file
				current = null;

			// No more line, close the reader
			if (current == null && reader != null)
			{
				reader.close();
				reader = null;
			}
		}
		catch (Exception e)
		{
			// Read errors are printed and not rethrown, and current is left as it was, so hasNext
			// may return true again for the previous entry.
			e.printStackTrace();
		}

		return current != null;
	}

	public LogEntry getCurrent()
	{
		return current;
	}

	@Override
	public void remove()
	{
	}

	/**
	 * For callers that stop before the end. The reader field is not cleared here, so a later
	 * hasNext call would use the closed reader.
	 */
	public void closeReader() {
		if (reader != null)
		{
			try 
			{
				reader.close();				
			}
			catch (Exception e)
			{
				e.printStackTrace();				
			}
		}
	}

	@Override
	public Object next() 
	{
		return getCurrent();
	}
}
