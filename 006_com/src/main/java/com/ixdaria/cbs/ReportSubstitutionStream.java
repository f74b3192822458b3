/*
 * Wraps a byte stream and, on each single-character read, replaces ${name} tokens with content
 * looked up in a map. That content can be a report's buffered output, a localized message built
 * from a bundle, a key and up to four parameters, or a plain string. Replacement text is queued in
 * pendingChars and handed out one character per call before any more input is read. Failures
 * during a read are logged with the report, user, backup set and job names given to the
 * constructor, and that read returns 0.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportSubstitutionItem;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ReportSubstitutionStream extends FilterInputStream
{
	private Map<String, Object> substitutionValues = new HashMap<String, Object>();
	private String reportName;
	private String userName;
	private String backupSetName;
	private String backupSetId;
	private String jobName;
	/**
	 * Characters waiting to be returned, oldest first; read() drains this before touching the
	 * wrapped stream.
	 */
	LinkedList<Character> pendingChars = new LinkedList<Character>();
	
	public ReportSubstitutionStream(InputStream in, Map<String, Object> values, String reportName, String userName, String backupSetName, String backupSetId, String jobName)
	{
		super(in);
		this.substitutionValues = values;
		this.reportName = reportName;
		this.userName = userName;
		this.backupSetName = backupSetName;
		this.backupSetId = backupSetId;
		this.jobName = jobName;
	}
	
	/**
	 * Returns one value per call: a raw input byte, a queued character as its char code, or -1 at
	 * end of input. Example: input "$a" gives '$' on the first call with 'a' queued, and 'a' on
	 * the second call.
	 */
	public int read()
	{
		int res = 0;
		
		// Declared outside the try so the catch block can report which variable name was being
		// read when the failure happened.
		StringBuffer varId = new StringBuffer();
		try
		{
            // if we have pending content, grab that
            if(pendingChars.isEmpty())
            {
            	res = super.read();
            	
            	// detect substitution start
            	if(res == '$')
            	{
            		// A '$' at the very end of input reads -1 here, which is not '{', so only
            		// the '$' is returned and the next call sees the end of input.
            		res = super.read();
            		
            		// Any other character after '$' leaves the '$' as literal text.
            		if(res == '{')
            		{
            			varId = new StringBuffer();
            			
            			// grab the name, until a '}' is detected
            			while(true)
            			{
            				// End of input before '}' passes the unclosed token through as text.
            				res = super.read();
            				if(res == -1)
            				{
            					// Example: input ending in "${abc" returns '$' now and queues
            					// "{abc" for the following calls.
            					for(char c : ("${" + varId.toString()).toCharArray())
            					{
            						pendingChars.add(c);
            					}
            					return pendingChars.remove();
            				}
            				if(res == '}')
            				{
            					break;
            				}
            				varId.append((char)res);
            			}
            			
            			// grab the substitution value
            			Object o = substitutionValues.get(varId.toString());
            			
            			String sub = "";
            			if(o instanceof AbstractEmailReport)
            			{
            			    AbstractEmailReport rpt = (AbstractEmailReport)o; 
            			    // The report's output must be a ByteArrayOutputStream; otherwise the
            			    // cast throws, and the catch below logs it and returns 0.
            			    ByteArrayOutputStream baos = (ByteArrayOutputStream)rpt.getOutputStream();
            			    // The bytes are decoded with the report encoding, so each multi-byte
            			    // character becomes one queued char.
            			    Reader r = new InputStreamReader(new ByteArrayInputStream(baos.toByteArray()), ConsolidatedReport.ENCODING);
            			    
            			    // very ineffecient way, but it works
            			    int charRes = 0;
            			    while((charRes = r.read()) != -1)
            			    {
            			    	pendingChars.add((char)charRes);
            			    }
            			}
            			else if(o instanceof ReportSubstitutionItem)
            			{
            			    ReportSubstitutionItem rsi = (ReportSubstitutionItem)o;
            			    
            				String param1 = "";
            				String param2 = "";
            				String param3 = "";
            				String param4 = "";
            				
            				// Each of the first four parameters falls back to "" when the list is
            				// shorter or the element is not a String.
            				try
            				{
                                param1 = (String)rsi.getParams().get(0);
            				}
            				catch(Exception e)
            				{
            					param1 = "";
            				}
            				
            				try
            				{
                                param2 = (String)rsi.getParams().get(1);
            				}
            				catch(Exception e)
            				{
            					param2 = "";
            				}
            				

            				try
            				{
                                param3 = (String)rsi.getParams().get(2);
            				}
            				catch(Exception e)
            				{
            					param3 = "";
            				}
            				
            				try
            				{
                                param4 = (String)rsi.getParams().get(3);
            				}
            				catch(Exception e)
            				{
            					param4 = "";
            				}

            				sub = MessageBundle.getMessage(rsi.getBundle(), rsi.getKey(), param1, param2, param3, param4);
                            
                            // An empty message puts the original token text back, so the gap stays
                            // visible in the output.
                            if ("".equals(sub))
                            {
                                sub = "${" + varId.toString() + "}";
                            }            			    
            			}
            			else if(o instanceof String)
            			{
            				sub = (String)o;
            				
                            // An empty string value is treated the same way and reproduces the
                            // token text.
                            if ("".equals(sub))
                            {
                                sub = "${" + varId.toString() + "}";
                            }
            			}
            			
            			// write the substitution content into the pending buffer to be sent back to the caller
            			for(char c : sub.toCharArray())
            			{
            				pendingChars.add(c);
            			}
            			
            			// grab the first char, which becomes the return value
            			res = pendingChars.isEmpty() ? read() : pendingChars.remove();
            		}
            		else
            		{
            			// add the char after '$' to the pending buffer to be processed on next read(), return the '$'
            			if(res != -1)
            			{
            				pendingChars.add((char)res);
            			}
            			// The queued character is returned unscanned on the next call, so a '$'
            			// right after another '$' cannot start a token.
            			res = '$';
            		}
            	}
            }
            else
            {
                // Queued characters are returned without checking for '$', so substituted text is
                // never expanded a second time.
                res = pendingChars.remove();
            }
		}
		catch(Exception e)
		{
			// The user, backup set and job parts are left out when their value is the empty
			// string.
			String msg = "Failed to generate email '" + reportName + "'" +
						 ", varid '" + varId.toString() + "'" +
						 (("".equals(userName)) ? "" : ", user '" + userName + "'") +
						 (("".equals(backupSetName)) ? "" : ", backup set '" + backupSetName + " (" + backupSetId + ")'" ) +
						 (("".equals(jobName)) ? "" : ", job '" + jobName + "'");
            ServerContext.getInstance().logError("[ReportSubstitutionStream.read] " + msg, e, "", "", SystemLog.Type.EmailReportError);

			// Returning 0 instead of -1 means the caller keeps reading past a failed token.
			res = 0;
		}
		
		return res;
	}
}
