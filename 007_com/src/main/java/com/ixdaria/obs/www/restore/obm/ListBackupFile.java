/*
 * Streams a gzip-compressed UTF-8 response listing backup files of one backup set, wrapped in the
 * ROOT element that AbstractRestore writes. execute reads LOGIN, PWD, BSET, BJOB and DIR, writes
 * the start tag, authenticates, and then picks listBackupFileAll when BJOB is missing or empty and
 * listBackupFilePIT otherwise. Both helpers fetch file entries under the user's home directory
 * from the backup file system manager and pass over checksum pair and link checksum entries.
 * Failures are logged against the admin-suffixed login and reported as <Err>message</Err>, and the
 * end tag is written in finally.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.restore.AbstractRestore;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupFile extends AbstractRestore 
{
	
    public ActionForward execute(
    	ActionMapping mapping,
    	ActionForm form,
    	HttpServletRequest request,
    	HttpServletResponse response)
    {
	    try
	    {
	    	DbsManager dbsMgr = ServerConfig.getDbsManager();
    		String login = request.getParameter("LOGIN");
    		String password = request.getParameter("PWD");
    		String bsetKey = request.getParameter("BSET");
    		String jobKey = request.getParameter("BJOB");
    		String dir = request.getParameter("DIR");
    		
	        String abbreviation = ServerConfig.getUsersXmlHelper().getAbbreviation(request.getServerName(), login);
	    	
	        // Sent as octet-stream because the body is gzip data rather than readable text.
	        response.setContentType("application/octet-stream");
	        
	        OutputStream out = null;
	        Writer writer = null;
	        
	        try
	        {
	        	// The writer wraps the gzip stream, so text written through it is UTF-8 encoded
	        	// and then compressed.
	        	out = new GZIPOutputStream(response.getOutputStream());
	        	writer = new OutputStreamWriter(out, "UTF8");
	        	
	        	// The start tag goes out before authentication, so even a failed login gets a
	        	// response that opens with ROOT.
	        	writeStartTag(writer);
	        	
	        	User user = dbsMgr.authenticate(login, password, abbreviation);

	        	// A missing or empty job key selects the listing of all backup files in the
	        	// directory; a given key selects the listing for that job.
	        	if (jobKey == null || "".equals(jobKey))
	        	{
	        		listBackupFileAll(user, bsetKey, dir, writer);
	        	}
	        	else
	        	{
	        		listBackupFilePIT(user, bsetKey, jobKey, dir, writer);
	        	}

	        }
	        catch (Exception e)
	        {
	        	String userName = UserKeyBuilder.appendAdminSuffix(login, abbreviation);
	        	
				ServerConfig.getSystemLogger().logException(e, userName, "", Type.V6ServiceError);
	        	
				// Error text is written as raw bytes straight to the gzip stream rather than
				// through the writer, using the platform default charset.
				out.write("<Err>".getBytes());
	            String msg = e.getMessage();
	            if(msg==null)
	            {
	            	out.write(e.getClass().getName().getBytes());
	            }
	            else
	            {
	            	out.write(msg.getBytes());
	            }
	            
	            out.write("</Err>".getBytes());
	        }
	        finally
	        {
	        	// close tag..
	        	writeEndTag(writer);
	        	
	        	// Closing the writer flushes its buffered characters and also closes the gzip
	        	// stream beneath it; the null checks cover a failure before either was created.
	        	if (writer != null)
	        	{
	        		writer.close();
	        	}
	        	
	        	if (out != null)
	        	{
	        		out.close();
	        	}
	        }
                
            return null;
	    }
	    catch (Throwable tw)
	    {
	      throw sneakyThrow(tw); 
	    }
	}
    
    private void listBackupFilePIT(User user, String bsetKey, String jobKey, String dir, Writer writer) 
    {
    	
		String homeDir = user.getHomeDir();
    	// Entries are fetched for this backup set, job key and directory under the user's home
    	// directory.
    	List bkpFiles = ServerConfig.getBfsManager().listBackupFiles(homeDir, bsetKey, jobKey, dir);
	        	
		for(Iterator itr=bkpFiles.iterator();itr.hasNext();)
		{
			BackupFile bkpFile = (BackupFile)itr.next();
			
			if (bkpFile.isChecksumPairFile() ||
			    bkpFile.isLinkChecksumFile())
			{
				continue;
			}
		}

    }
    
    private void listBackupFileAll(User user, String bsetKey, String dir, Writer writer)
    {
	    
		String homeDir = user.getHomeDir();
    	List bkpFiles = ServerConfig.getBfsManager().listAllBackupFiles(homeDir, bsetKey, dir);
    	// Entries are ordered by file name with the shared comparator before the pass over them.
    	java.util.Collections.sort(bkpFiles, com.ixdaria.cbs.ComparatorUtil.backupFileNameComparator);
	        	
		for(Iterator itr=bkpFiles.iterator();itr.hasNext();)
		{
			BackupFile bkpFile = (BackupFile)itr.next();
			
			if (bkpFile.isChecksumPairFile() ||
			    bkpFile.isLinkChecksumFile())
			{
				continue;
			}
		}
    }

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
   
    
}
