/*
 * Shared base for the restore web actions, which stream XML-like replies to a client. It provides
 * the <ROOT> wrapper tags, escaped attribute text, <ERROR> elements and checks on request
 * parameters. It also checks a client IPv4 address against the backup set's allowed ranges.
 * Subclasses open a writer, call writeStartTag, write their body with getAttrib and writeErrMsg,
 * and finish with writeEndTag. Checked exceptions are passed up unchanged through rethrow, so no
 * method here declares them.
 */
package com.ixdaria.obs.www.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;

public abstract class AbstractRestore extends StrutsAction
{
	public static final String LIST_ALL = "ALL";
	public static final String LIST_DIR = "DIR";
	public static final String LIST_FILE = "FILE";
	
	public static final String BACKUP_JOB_TAG_NAME = "J";
	public static final String BACKUP_JOB_NAME_ATTRIBUTE = "N";

	public static final String FERROR_TAG_ERROR_REASON_ATTRIBUTE = "R";
	public static final String ERROR_TAG = "ERROR";

	/**
	 * Opens the reply document, and logs a debug message only while DebugFlags2.restoreDebug is
	 * on; any write failure is rethrown as-is.
	 */
	public static final void writeStartTag(Writer writer)
	{
		try
		{
			writer.write("<ROOT>");
			if (DebugFlags2.restoreDebug)
			{
				ServerContext.getSystemLog().logMessage("[Debug:StartRestore] Write Start TAG", "", "", SystemLog.Type.V6ServiceInfo);
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Closes the wrapper opened by writeStartTag, so a caller must call this once after all body
	 * elements have been written.
	 */
	public static final void writeEndTag(Writer writer)
	{
		try
		{
			writer.write("</ROOT>");
			if (DebugFlags2.restoreDebug)
			{
				ServerContext.getSystemLog().logMessage("[Debug:StartRestore] Write End TAG", "", "", SystemLog.Type.V6ServiceInfo);
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

    /**
     * Booleans become "Y" or "N", so getAttrib("N", true) yields the text ` N="Y" `.
     */
    protected static final String getAttrib(String name, boolean value)
    {
        return getAttrib(name, value ? "Y" : "N");
    }

    protected static final String getAttrib(String name, long value)
    {
        return getAttrib(name, Long.toString(value));
    }

    /**
     * Returns the attribute with a space on each side, so several results can be joined with no
     * separator; the value is XML-escaped but the key is not.
     */
    protected static final String getAttrib(String key, String value)
    {
    	StringBuffer sb = new StringBuffer(100);
        sb.append(" ");
        sb.append(key);
        sb.append("=\"");
        sb.append(StringUtil.escapeXml(value));
        sb.append("\" ");
        return sb.toString();
    }

	/**
	 * Passes silently when the client is allowed, and otherwise throws an IOException through
	 * rethrow; an unknown backup set also fails.
	 */
	protected void checkIPRestriction(User user, String bsetName, String clientIPValue)
	{
        try
		{
            BackupSet bset = user.getBackupSet(bsetName);
            if (bset == null)
            {
                throw new IOException("Backup Set [" + bsetName + "] not found for user '" + user.getName() + "'");
            }

            // An empty list means no restriction and returns at once; a null list skips the loop
            // and so falls through to the rejection.
            java.util.List al = bset.getAllowedIPList();
            if (al != null && al.size() == 0)
            {
                return;
            }

			for (int i=0; al != null && i<al.size(); i++)
			{
				AllowedIP o = (AllowedIP)al.get(i);
				long ip = getIPValue(o.getStartIP());
				long maxip = getIPValue(o.getEndIP());
				// The client address is converted again on each pass; it gives -1 when it is not
				// four dotted parts.
				long clientip = getIPValue(clientIPValue);

				// Both ends of the range are inclusive, so a client equal to the start or the end
				// IP is accepted.
				if (ip <= clientip && clientip <= maxip)
					return;
			}

			throw new IOException("IP="+clientIPValue+" not permitted.");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

    public static final long getIPValue(String dotIP)
    {
        String [] tmp = StringUtil.split(dotIP, ".");
        if (tmp != null && tmp.length == 4)
        {
            return (Long.parseLong(tmp[0]) << 24
                 | Long.parseLong(tmp[1]) << 16
                 | Long.parseLong(tmp[2]) << 8
                 | Long.parseLong(tmp[3]));

        }
        return -1;
    }

    /**
     * Reports a delta file whose full backup cannot be found, as an <ERROR> element keyed by the
     * delta file's path.
     */
    protected void notInSquenceFound(Writer writer, BackupFile bkpFile)
	{
		StringBuilder sb = new StringBuilder("[StartRestore.writeBkpFileInfo]  Cannot find full backup for delta file.");
		sb.append(" [Delta File] Path ='").append(bkpFile.getFullPath()).append("' Job='").append(bkpFile.getInBackupJob()).append("'");
		sb.append(" [Previous Backup File] Job ='").append(bkpFile.getFullBackupJob()).append("'");
		String errMsg = sb.toString();

		writeErrMsg(writer, bkpFile.getFullPath(), errMsg);
	}

    /**
     * Writes one self-closed <ERROR/> element whose N attribute carries the path and whose R
     * attribute carries the reason.
     */
    public static void writeErrMsg(Writer writer, String fullPath, String reason)
	{
		try
		{
            writer.write("<ERROR");
            // Paths with special characters are sent as Base64 of their UTF-8 bytes, and
            // ENCRYPT="Y" tells the client to decode them; other paths go as plain escaped text
            // with ENCRYPT="N".
            if (StringUtil.containsSpecialChars(fullPath))
            {
                writer.write(getAttrib("ENCRYPT", "Y"));
                writer.write(getAttrib(AbstractRestore.BACKUP_JOB_NAME_ATTRIBUTE, encodeKey(fullPath)));
            }
            else
            {
                writer.write(getAttrib("ENCRYPT", "N"));
                writer.write(getAttrib(AbstractRestore.BACKUP_JOB_NAME_ATTRIBUTE, fullPath));
            }
            writer.write(getAttrib(AbstractRestore.FERROR_TAG_ERROR_REASON_ATTRIBUTE, reason));
			writer.write("/>");
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

    /**
     * A null key encodes to an empty string rather than failing.
     */
    private static String encodeKey(String key)
    {
        try
        {
            if (key == null)
            {
                return "";
            }
            return Base64Codec.encode(key.getBytes("UTF8"));
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }


    // Combine the major version from the URI with the minor version parameter
	protected String getVersion(HttpServletRequest request)
	{
        // A missing ver parameter becomes empty, so the result then ends in a bare dot after the
        // major version.
        String minorVersion = request.getParameter("ver");   // minor version
        
        String uri = request.getRequestURI();
        // Cuts away everything before the first "/acb" or "/obm" segment, checked in that order,
        // before the major version is read from the URI.
        if (uri.indexOf("/acb") != -1)
        {
        	uri = uri.substring(uri.indexOf("/acb"));
        }
        else if (uri.indexOf("/obm") != -1)
        {
            uri = uri.substring(uri.indexOf("/obm"));
        }
        if (minorVersion == null)
        {
        	minorVersion = "";
        }
        
        String majorVersion = ObcRequest.getMajorVersion(uri);
        return majorVersion + "." + minorVersion;
	}
    
    protected boolean isMergeDeltaRequired(HttpServletRequest req)
    {
        String merge = req.getParameter("MERGE_DELTA");
        // Only an exact, case-sensitive "Y" turns merging on; a missing parameter or "y" gives
        // false.
        if (merge != null && "Y".equals(merge))
        {
            return true;
        }
        return false;
    }
    
    protected boolean isFollowLinkRequired(HttpServletRequest req)
    {
        String isFollowLink = req.getParameter("FOLLOW_LINK");
        if (isFollowLink != null && "Y".equals(isFollowLink))
        {
            return true;
        }
        return false;
    }
    
    protected boolean isEncryptRequired(String encryptionKey)
    {
    	// Any non-null key counts, including an empty string.
    	if (encryptionKey != null)
    	{
    		return true;
    	}
    	else {
    		return false;
    	}
    }

    /**
     * Takes the characters from index 12 up to the first "/" found at or after index 10. A null or
     * empty URI gives "". Without such a slash, indexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String getMajorVersion(String strUri)
    {
        String strVer = "";
        
        if (strUri != null && !"".equals(strUri))
        {
            strVer = strUri.substring(12, strUri.indexOf("/", 10));
        }
        return strVer;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E
    {
        throw (E) t;
    }
}
