/*
 * Streams a report template while expanding ${name} placeholders from a variable map: report
 * objects are rendered and decoded with CHARSET, localized messages are resolved and branded for
 * the named admin, and strings are inserted as they are. Names missing from the map expand to
 * nothing. Expanded characters queue in pendingChars and are handed out one per read, so a
 * placeholder is only resolved when reading reaches its '$'. Expanding ${embedded-link} sets a
 * flag that callers can query afterwards, and failures other than ReportException are logged
 * together with the report, user, backup set and job names.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.LocalizedMessage;
import com.ixdaria.cbs.core.rpt.ReportException;
import com.ixdaria.cbs.core.rpt.consolidated.problems.SystemProblemReport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Map;

/**
 * Replaces "${name}" placeholders in the underlying stream with the content of the matching variable.
 */
public class ReportSubstitutionStream extends FilterInputStream implements ConsolidatedReport
{
	/**
	 * The type of each value decides how it is expanded: AbstractEmailReport, LocalizedMessage or
	 * String.
	 */
	private Map<String, Object> variables;
	/**
	 * adminName picks the admin for system problem reports and for branding; the other names only
	 * label log messages.
	 */
	private String reportName, userName, backupSetName, backupSetId, jobName, adminName = "";
	private boolean embeddedLink;
	/**
	 * FIFO of characters already expanded but not yet returned; it is drained before the
	 * underlying stream is read again.
	 */
	LinkedList<Character> pendingChars = new LinkedList<Character>();

	public ReportSubstitutionStream(InputStream in, Map<String, Object> variables, String reportName, String userName, String backupSetName, String backupSetId, String jobName, String adminName)
	{
		super(in);
		this.variables = variables;
		this.reportName = reportName;
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.backupSetId = backupSetId;
		this.jobName = jobName;
		this.adminName = adminName;
		this.embeddedLink = false;
	}

	/** Characters read() has handed out so far (the size of the expanded report). */
	private long length = 0;

	/**
	 * The next character of the expanded report, -1 at its end; counts what it returns. A
	 * ReportException of the expansion reaches the caller as the cause of an IOException (the
	 * exception InputStream.read declares).
	 */
	public int read() throws java.io.IOException
	{
		int c;
		try
		{
			c = readExpanded();
		}
		catch (ReportException e)
		{
			throw new java.io.IOException(e.getMessage(), e);
		}
		if (c != -1)
		{
			length++;
		}
		return c;
	}

	/** The number of characters of the expanded report read so far (ReportManager sets the e-mail size from it). */
	public long getLength()
	{
		return length;
	}

	@SuppressWarnings("resource")
	private int readExpanded() throws ReportException
	{
		// Declared outside the try so the catch block can name the placeholder in the log message.
		StringBuffer varID = new StringBuffer();
		try
		{
			if (!pendingChars.isEmpty())
			{
				return (int)pendingChars.remove();
			}

			int ch = super.read();

			// Every character other than '$', and end of input (-1), passes straight through.
			if (ch != '$')
			{
				return ch;
			}
			else
			{
				int next = super.read();
				if (next == '{')
				{
					varID = new StringBuffer();
					int buf = 0;
					String value = "";
					// Reads the name up to the first '}', so a '$' or '{' inside it is taken as
					// part of the name.
					while ((buf = super.read()) != '}')
					{
						// An unclosed placeholder at the end of input is passed through as text.
						if (buf == -1)
						{
							// e.g. "${abc" at end of input comes out as the five characters '$',
							// '{', 'a', 'b', 'c'.
							for (char c : ("${" + varID).toCharArray())
							{
								pendingChars.add(c);
							}
							return (int)pendingChars.remove();
						}
						varID.append((char)buf);
					}

					String varIDString = varID.toString();
					if ("embedded-link".equals(varIDString))
					{
						embeddedLink = true;
					}

					// A missing name yields null, which matches no branch below and leaves value
					// empty, so the placeholder disappears.
					Object var = variables.get(varIDString);
					if (var instanceof AbstractEmailReport)
					{
						AbstractEmailReport report = (AbstractEmailReport)var;
						ByteArrayOutputStream output;
						if (report instanceof SystemProblemReport)
						{
							// System problem reports are rendered for the named admin; an output
							// that is not a ByteArrayOutputStream fails the cast and reaches the
							// catch below.
							output = (ByteArrayOutputStream) ((SystemProblemReport)report).generateFor(adminName);
						}
						else
						{
							output = (ByteArrayOutputStream) report.buildReport();
						}

						InputStreamReader reader = null;
						try
						{
							// Decodes the report bytes with CHARSET into characters, so multi-byte
							// characters are queued as whole chars.
							reader = new InputStreamReader(new ByteArrayInputStream(output.toByteArray()), CHARSET);
							int k;
							while ((k = reader.read()) != -1)
							{
								pendingChars.add((char)k);
							}
						}
						finally
						{
							if (reader != null)
								reader.close();
						}
					}
					else if (var instanceof LocalizedMessage)
					{
						LocalizedMessage setting = (LocalizedMessage)var;
						// Each parameter defaults to ""; a missing or non-String entry throws
						// inside its own try and keeps that default.
						String param1 = "";
						String param2 = "";
						String param3 = "";
						String param4 = "";
						try
						{
							param1 = (String) setting.getParams().get(0);
						}
						catch (Exception ex)
						{
						}

						try
						{
							param2 = (String) setting.getParams().get(1);
						}
						catch (Exception ex)
						{
						}

						try
						{
							param3 = (String) setting.getParams().get(2);
						}
						catch (Exception ex)
						{
						}

						try
						{
							param4 = (String) setting.getParams().get(3);
						}
						catch (Exception ex)
						{
						}

						value = WebResources.getLanguageMessage(setting.getLocale(), setting.getKey(), param1, param2, param3, param4);

						Admin admin = AccountManager.getAdminByName(adminName);
						value = UpdateBranding.replaceProp(value, admin, IConstant.SupportedLanguages.getLang(setting.getLocale()), false);

						// An empty resolved message falls back to the literal placeholder text.
						if ("".equals(value))
						{
							value = "${" + varIDString + "}";
						}
					}
					else if (var instanceof String)
					{
						value = (String)var;
						if ("".equals(value))
						{
							value = "${" + varIDString + "}";
						}
					}

					if (value != null)
					{
						for (char c : value.toCharArray())
						{
							pendingChars.add(c);
						}
					}

					// An empty expansion recurses to read the next character, so an empty or
					// report-only placeholder contributes nothing where it stood.
					return (!pendingChars.isEmpty())? (int)pendingChars.remove():readExpanded();
				}
				else
				{
					// A '$' not followed by '{' is returned and the peeked character queued, so
					// "$5" comes out unchanged; at end of input only the '$' is returned.
					if (next != -1)
					{
						pendingChars.add((char)next);
					}
					return ch;
				}
			}
		}
		catch (Exception e)
		{
			// A ReportException passes through; nothing in the body declares it, so it is caught here with the rest.
			if (e instanceof ReportException)
			{
				throw (ReportException) e;
			}
			// Each of user, backup set and job is left out of the message when it equals "".
			String errorMsg = "Failed to generate email '" + reportName + "', varid '" + varID.toString() + "'" + ("".equals(userName)? "" : ", user '" + userName + "'") + ("".equals(backupSetName)? "" : ", backup set '" + backupSetName + " (" + backupSetId + ")'") + ("".equals(jobName)? "" : ", job '" + jobName + "'");
			ServerConfig.getSystemLogger().logError("[ReportSubstitutionStream.read] " + errorMsg, e, "", "", SystemLog.Type.EmailReportError);
		}
		return 0;
	}

	/**
	 * True only once a read has expanded ${embedded-link}, so it is meaningful only after the
	 * stream has been consumed past that point.
	 */
	public boolean isEmbeddedLink()
	{
		return embeddedLink;
	}
}
