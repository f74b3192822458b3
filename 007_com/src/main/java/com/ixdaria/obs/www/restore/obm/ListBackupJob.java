/*
 * Answers a request for the backup jobs a client may restore from, as a gzip-compressed UTF-8
 * response. execute reads LOGIN, PWD and BSET, writes the ROOT start tag, authenticates, and hands
 * the user to listBackupJob. listBackupJob writes a B element holding one J entry, with the job
 * key in its N attribute, for each job that the backup set's retention policy keeps. Errors are
 * logged against the admin-suffixed login and written through the same writer as
 * <Err>message</Err>. The root end tag is written in finally, before the writer and stream are
 * closed.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$PointInTimeJobsBean;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupJob extends AbstractRestore 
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
    		
	        String abbreviation = ServerConfig.getUsersXmlHelper().getAbbreviation(request.getServerName(), login);
	    		
	        // Sent as octet-stream because the body is gzip data.
	        response.setContentType("application/octet-stream");
	        
	        OutputStream out = null;
	        Writer writer = null;
	        
	        try
	        {
	        	out = new GZIPOutputStream(response.getOutputStream());
	        	writer = new OutputStreamWriter(out, "UTF8");
	        	
	        	// Written before authentication, so a failed login still yields a response that
	        	// opens with ROOT.
	        	writeStartTag(writer);
	        	
	        	User user = dbsMgr.authenticate(login, password, abbreviation);
	        	
	        	listBackupJob(user, bsetKey, writer);
	        }
	        catch (Exception e)
	        {
	        	String userName = UserKeyBuilder.appendAdminSuffix(login, abbreviation);
	        	
				ServerConfig.getSystemLogger().logException(e, userName, "", Type.V6ServiceError);
	        	
				// Error text goes through the same writer, so it is UTF-8 encoded and comes after
				// the start tag already buffered there.
				writer.write("<Err>");
	            String msg = e.getMessage();
	            if(msg==null)
	            {
	            	writer.write(e.getClass().getName());
	            }
	            else
	            {
	            	writer.write(msg);
	            }
	            
	            writer.write("</Err>");
	        }
	        finally
	        {
	        	writeEndTag(writer);
	        	
	        	// Closing the writer flushes it and closes the gzip stream beneath it; the null
	        	// checks cover a failure before either was created.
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
          // The throwable propagates unwrapped; the return type only lets the caller write throw
          // here.
          throw sneakyThrow(tw); 
        }
    }
    
    /**
     * Lists the point-in-time jobs under a user's backup set that are within
     * the backup set's retention policy.
     *    
     * @param user User
     * @param bsetKey String
     * @param writer Writer
     * @throws IOException
	 */
    private void listBackupJob(User user, String bsetKey, Writer writer) throws IOException
    {
    	// Milliseconds in a day, 86,400,000, which fits in an int; days * oneDay below is computed
    	// in long because oneDay is a long.
    	long oneDay = 1000 * 60 * 60 * 24;
    	
    	BackupSet backupSet = user.getBackupSet(bsetKey);
    	
		// A backup set missing for this user ends the request with an error rather than an empty
		// list.
		if (backupSet == null)
		{
			throw new IOException("Backup Set [" + bsetKey + "] not found for user '" + user.getName() + "'");
		}

    	RetentionPolicySettings retentionPolicySettings = backupSet.getRetentionPolicySettings();
    	// The unit chooses the DAYS or JOBS rule below, while the advanced branch is chosen by the
    	// policy type instead.
    	String type = retentionPolicySettings.getUnit();
    	// Job keys carry no zone of their own, so they are parsed in the user's configured time
    	// zone.
    	TimeZone timezone = DateUtil.getTimeZone(user.getTimezone());
	
    	long now = System.currentTimeMillis();
    	
		DbsManager dbsMgr = ServerConfig.getDbsManager();
        // A null or empty result skips every rule and produces just an empty B element.
        String[] backupJobs = dbsMgr.getBackupJobKeys(user, bsetKey);

        writer.write("<B>");
        
        if (backupJobs != null && backupJobs.length > 0)
        {
	        // The DAYS and JOBS loops stop at the first job past the limit, so they depend on this
	        // ordering putting the newest keys first.
	        java.util.Arrays.sort(backupJobs, com.ixdaria.afc.adt.EntryList.DESCENDING_ORDER);
	        if ("DAYS".equals(type))
	            {
	            	int days = retentionPolicySettings.getPeriod();
	            	
	                for (int i = 0; i < backupJobs.length; i++)
	                {
	                	String jobKey = backupJobs[i];
	                	// A key that does not match the timestamp pattern aborts the whole listing
	                	// with an IOException.
	                	Date jobKeyDate = DateUtil.parseDate(jobKey, "yyyy-MM-dd-HH-mm-ss", Locale.US, timezone);
	    				if (jobKeyDate == null)
	    				{
	    					throw new IOException("[www.restore.obm.ListBckupJob.listBackupJob] " + DebugFlags.nullString);
	    				}
	    				
	                	long jobKeyDateTime = jobKeyDate.getTime();

	    				// Example: with a 7-day period, a job stays listed while its time plus
	    				// 604,800,000 ms is not earlier than now; the first older job ends the
	    				// loop and drops every key after it.
	    				if ((jobKeyDateTime + (days * oneDay)) < now)
	    				{
	    					break;
	    				}
	    				
	    	            writer.write("<" + BACKUP_JOB_TAG_NAME);
	    	            writer.write(getAttrib(BACKUP_JOB_NAME_ATTRIBUTE, jobKey));
	    	            writer.write("/>");
	                }
	            }
	            else if ("JOBS".equals(type))
	            {
	            	for (int i = 0; i < backupJobs.length; i++)
	                {
	                	String jobKey = backupJobs[i];
	                	
	                	// Keeps the first getPeriod() keys: with a period of 3 and five jobs,
	                	// indexes 0 to 2 are written and index 3 breaks the loop.
	                	if (i >= retentionPolicySettings.getPeriod())
	                	{
	                		break;
	                	}
	                	
	    	            writer.write("<"+ BACKUP_JOB_TAG_NAME);
	    	            writer.write(getAttrib(BACKUP_JOB_NAME_ATTRIBUTE, jobKey));
	    	            writer.write("/>");
	                }
	            }
	            else if ("ADVANCED".equals(retentionPolicySettings.getType()))
	            {
	            	// Advanced policies leave selection to the database manager, which fills this
	            	// list from the sorted keys using the policy and the point-in-time filters
	            	// converted from it.
	            	List bkpJobList = new java.util.ArrayList(100);
	            	java.util.List pitFilters = UserConverter2.convertRetentionPolicy(retentionPolicySettings).getFilters();
					
	            	dbsMgr.collectBackupJobs(user, backupJobs, bkpJobList, retentionPolicySettings, pitFilters);
	            	
	            	
	            	// After the descending sort the last element is the oldest key, and it is
	            	// passed to getPointInTimeJobs with the collected jobs and the filters.
	            	String lastJobKey = backupJobs[backupJobs.length - 1];
					List pitJobs = dbsMgr.getPointInTimeJobs(bkpJobList, pitFilters, lastJobKey);
			
					for (Iterator itr = pitJobs.iterator(); itr.hasNext(); )
					{
						ShowBackupFileForm$PointInTimeJobsBean pitJobBean = (ShowBackupFileForm$PointInTimeJobsBean)itr.next();
						// Each selected bean's OBM value is what goes out as the job name.
						String jobKey = pitJobBean.getOBMValue();

	    	            writer.write("<" + BACKUP_JOB_TAG_NAME);
	    	            writer.write(getAttrib(BACKUP_JOB_NAME_ATTRIBUTE, jobKey));
	    	            writer.write("/>");
	    	            
					}					
	            	
	            }
	        
        }

        // Any other unit or type writes no entries, leaving only the B start and end tags.
        writer.write("</B>");	
    	
    	
    }

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
    
}
