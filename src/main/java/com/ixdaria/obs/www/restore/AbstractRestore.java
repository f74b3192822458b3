/*
 * Base class shared by the restore actions, holding the response tag names and the helpers they
 * write with. The root tag writers, the attribute builder with XML escaping and the ERROR element
 * writer produce the fragments that subclasses stream into their responses. checkIPRestriction and
 * getIPValue test a client address against a backup set's allowed ranges. The request helpers read
 * the agent version and Y/N flag parameters. Checked exceptions inside these helpers are rethrown
 * unchanged through sneakyThrow, so callers see them without a throws clause.
 */
package com.ixdaria.obs.www.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public abstract class AbstractRestore extends StrutsAction
{
	public static final String LIST_ALL = "ALL";
	public static final String LIST_DIR = "DIR";
	public static final String LIST_FILE = "FILE";
	
	/**
	 * Tag name and attribute for backup job entries.
	 */
	public static final String BACKUP_JOB_TAG_NAME = "J";
	public static final String BACKUP_JOB_NAME_ATTRIBUTE = "N";
		
    public static final String ERROR_TAG = "ERROR";
	/**
	 * Name of the reason attribute that writeErrMsg puts on ERROR elements.
	 */
	public static final String FERROR_TAG_ERROR_REASON_ATTRIBUTE = "R";

	/**
	 * Call this before writing any entry and pair it with writeEndTag; the debug flag only adds a
	 * log line and does not change the output.
	 */
	public static final void writeStartTag(java.io.Writer out)
	{
		try
		{
			out.write("<ROOT>");
			
			// for debug
			if (DebugFlags.restoreDebug)
    		{
    			StringBuffer logMsg = new StringBuffer();
    			logMsg.append("[Debug:StartRestore] Write Start TAG");			

    			ServerConfig.getSystemLogger()
    						.logMessage(logMsg.toString(), "", "", Type.V6ServiceInfo);
    		}
		}
		catch (Throwable tw)
		{
			throw sneakyThrow(tw);
		}
	}

	public static final void writeEndTag(java.io.Writer out)
	{
		try
		{
			out.write("</ROOT>");
			
			// for debug
			if (DebugFlags.restoreDebug)
    		{
    			StringBuffer logMsg = new StringBuffer();
    			logMsg.append("[Debug:StartRestore] Write End TAG");			

    			ServerConfig.getSystemLogger()
    						.logMessage(logMsg.toString(), "", "", Type.V6ServiceInfo);
    		}
		}
		catch (Throwable tw)
		{
			throw sneakyThrow(tw);
		}
	}

    protected static final String getAttrib(String name, boolean value)
    {
        // Booleans are sent as Y or N.
        return getAttrib(name, value?"Y":"N");
    }

    protected static final String getAttrib(String name, long value)
    {
        return getAttrib(name, Long.toString(value));
    }

    protected static final String getAttrib(String name, String value)
    {
        // Each attribute carries a leading and a trailing space, so several can be concatenated
        // directly after a tag name; for example, getAttrib with N and x gives N="x" padded by one
        // space on each side.
        StringBuffer sb = new StringBuffer(100);

        sb.append(" ");
        sb.append(name);
        sb.append("=\"");
        sb.append(StringUtil.escapeXML(value));
        sb.append("\" ");

        return sb.toString();
    }

    protected void checkIPRestriction(User user, String bsetKey, String remoteHost)
    {
		try
		{
			BackupSet bset = user.getBackupSet(bsetKey);
			
			if (bset == null)
			{
				throw new IOException("Backup Set [" + bsetKey + "] not found for user '" + user.getName() + "'");
			}
			
			List allowedIPList = bset.getAllowedIPList();
			
			// An empty list means no IP restriction is set.
			if (allowedIPList != null && allowedIPList.size() == 0) { 
				return;
			}
			
			// A null list skips this loop and falls through to the not-permitted exception. A
			// range matches when the client value lies between start and end, both ends inclusive.
			for (int i = 0;  allowedIPList != null && i < allowedIPList.size(); i++)
			{
				AllowedIP allowedIP = (AllowedIP)allowedIPList.get(i);
				
				long startIP = getIPValue(allowedIP.getStartIP());
				long endIP = getIPValue(allowedIP.getEndIP());
				// A client address that does not split into four dotted parts maps to -1.
				long remoteIP = getIPValue(remoteHost);
				
				if (startIP <= remoteIP && remoteIP <= endIP)
				{
					return;
				}
			}
			
			throw new IOException("IP=" + remoteHost + " not permitted.");
		}
		catch (Throwable tw)
	    {
	      throw sneakyThrow(tw); 
	    }
    }
    
    public static final long getIPValue(String ip)
    {
    	String[] ipValues = StringUtil.split(ip, ".");
    	
    	// Anything other than exactly four dotted parts returns -1, and a part that is not a
    	// number makes Long.parseLong throw NumberFormatException.
    	if (ipValues == null || ipValues.length != 4)
    	{
    		return -1;
    	}
    	
    	return (Long.parseLong(ipValues[0]) << 24) |
    		   (Long.parseLong(ipValues[1]) << 16) |
    		   (Long.parseLong(ipValues[2]) << 8) |
    		   (Long.parseLong(ipValues[3]));
    }
    
    /**
     * Reports a delta file whose full backup cannot be found as an ERROR element whose reason
     * names the delta file's path and job and the job of its full backup.
     */
    protected void notInSequenceFound(java.io.Writer out, BackupFile bkpFile)
    {
    	// Cannot find the full backup for the delta file.
		StringBuffer logMsg = new StringBuffer(255);
		logMsg.append("[StartRestore.writeBkpFileInfo] ");
  		logMsg.append(" Cannot find full backup for delta file.");
  		logMsg.append(" [Delta File] ");
  		logMsg.append("Path ='").append(bkpFile.getFullPath()).append("'");
  		logMsg.append(" Job='").append(bkpFile.getInBackupJob()).append("'");
  		logMsg.append(" [Previous Backup File] ");
  		logMsg.append("Job ='").append(bkpFile.getFullBackupJob()).append("'");
 
		writeErrMsg(out, bkpFile.getFullPath(), logMsg.toString());
    	
    }

	public static void writeErrMsg(Writer writer, String bkpFilePath, String info)
	{
		try
		{
			writer.write("<ERROR");
			// Paths with characters unsafe for XML are sent Base64-encoded with ENCRYPT set to Y
			// so the reader knows to decode them; other paths go in as escaped text with ENCRYPT
			// set to N.
			if (StringUtil.containsUnsafeCharForXML(bkpFilePath))
			{
				writer.write(getAttrib("ENCRYPT", "Y"));
				// The path is carried in the same N attribute that job entries use for their
				// names.
				writer.write(getAttrib(BACKUP_JOB_NAME_ATTRIBUTE, encodeKey(bkpFilePath)));
			}
			else
			{
				writer.write(getAttrib("ENCRYPT", "N"));
				writer.write(getAttrib(BACKUP_JOB_NAME_ATTRIBUTE, bkpFilePath));				
			}

			writer.write(getAttrib(FERROR_TAG_ERROR_REASON_ATTRIBUTE, info));
			writer.write("/>");

			
		}
		catch (Throwable tw)
	    {
	      throw sneakyThrow(tw); 
	    }
	}

    private static String encodeKey(String key)
    {
    	try
    	{
    		// A null key encodes to an empty string instead of failing.
    		if (key == null)
    		{
    			return "";
    		}

    		// The key is encoded as its UTF-8 bytes, so non-ASCII paths survive the Base64 round
    		// trip.
    		return Base64Codec.encode(key.getBytes("UTF8"));
    	}
		catch (Throwable tw)
	    {
	      throw sneakyThrow(tw); 
	    }
    } 
    
    /**
	 * Builds the agent version from the major version found in the request URI
	 * and the "ver" request parameter.
	 * @param request Http servlet request 
	 * @return version : the version of the agent
	 */
	protected String getVersion(HttpServletRequest request)
	{
		StringBuffer version = new StringBuffer();
		String ver = request.getParameter("ver");
		String requestURI = request.getRequestURI();
		
		// Trims the URI so it starts at the first /acb, or failing that /obm, before the major
		// version is read; a URI containing neither is passed whole.
		if (requestURI.indexOf("/acb") != -1)
		{
			requestURI = requestURI.substring(requestURI.indexOf("/acb"));
		}
		else if (requestURI.indexOf("/obm") != -1)
		{
			requestURI = requestURI.substring(requestURI.indexOf("/obm"));
		}
		
		// A missing ver parameter leaves the result ending in a dot; if the major version were 6,
		// the result would be 6 followed by a dot.
		if (ver == null)
		{
			ver = "";
		}
		
		// The major version comes from ObcRequest.getMajorVersion, not from this class's method of
		// the same name.
		version.append(ObcRequest.getMajorVersion(requestURI)).append(".").append(ver);
		return version.toString();
	}
	
	protected boolean isMergeDeltaRequired(HttpServletRequest request) 
	{
		String mergeDeltaRequired = request.getParameter("MERGE_DELTA");
		// Only the exact value Y turns the flag on; an absent, lowercase or any other value gives
		// false.
		if(mergeDeltaRequired != null && "Y".equals(mergeDeltaRequired))
		{
			return true;	
		}
		
		return false;
	}
	
	protected boolean isFollowLinkRequired(HttpServletRequest request) 
	{
		String followLinkRequired = request.getParameter("FOLLOW_LINK");
		if(followLinkRequired != null && "Y".equals(followLinkRequired))
		{
			return true;	
		}
		
		return false;
	}
		
	/**
	 * Encryption is required whenever a key is given.
	 * @param key - the backup set key
	 * @return boolean
	 */
	protected boolean isEncryptRequired(String key) 
	{
		// Any non-null key counts, including an empty string.
		return key != null;
	}
	
	/**
	 * Extracts the major version from a request path.
	 * @param version
	 * @return String
	 */
	public static String getMajorVersion(String version)
	{
		String majorVersion = "";
		
		// Null and empty input both return an empty string; the equals call is null-safe, so the
		// order of the two checks does not matter.
		if ("".equals(version) || version == null)
		{
			return majorVersion;
		}
		
		// Takes characters from index 12 up to the first slash at or after index 10. For
		// abcdefghijkl6/x that slash is at 13, giving 6. With no slash from index 10 on, or one at
		// 10 or 11, substring throws StringIndexOutOfBoundsException.
		majorVersion = version.substring(12, version.indexOf("/", 10));
		
		return majorVersion; 
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
