package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BlockDBException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that lists the times of backup jobs on one day of a backup set, as a
 * gzip-compressed UTF-8 XML fragment.
 */
public class ListBackupJobTime extends AbstractRestore {

	/**
	 * Performs the required work for this action and writes the response directly.
	 */
	@SneakyThrows
	public ActionForward execute(
	ActionMapping mapping,
	ActionForm form,
	HttpServletRequest request,
	HttpServletResponse response) {
		DbsManager dbs = ServerConfig.getDbsManager();
  		String login = request.getParameter("LOGIN");			
  		String pswd = request.getParameter("PWD");			
  		String id = request.getParameter("BSET");			
  		String YearMonthDay = request.getParameter("YEARMONTHDAY");			
		String subAdminHostName = Util.getSubAdminHostName(request);
    	String adminId = ServerConfig.getAdminManager().resolveAdminId(subAdminHostName, login);
    	response.setContentType("application/octet-stream");
    	OutputStream os = null;
    	Writer w = null;
    	try {
	    	os = new GZIPOutputStream(response.getOutputStream());
	    	w = new OutputStreamWriter(os, "UTF8");
		   	writeStartTag(w);
	    	// With no YEARMONTHDAY the user is not looked up and the response holds only the start
	    	// and end tags.
	    	if (YearMonthDay != null && !"".equals(YearMonthDay)) {
	    		User user = dbs.getUser(login, pswd, adminId);
	    		listBackupJobTime(user,id,w,YearMonthDay);
	    		
	    	}
	    	// On success the end tag follows the content; after an error it follows the Err
	    	// element.
	    	writeEndTag(w);

		} catch (Exception e) {
			String adminStyleIdenticalLoginName = UserKeyBuilder.appendAdminSuffix(login, adminId);
			ServerConfig.getSystemLogger().logError(e, adminStyleIdenticalLoginName, "", SystemLog.Type.V6ServiceError);
			w.write("<Err>");
			String msg = e.getMessage();
			if (msg == null) {
				w.write(e.getClass().getName());
			} else {
				w.write(msg);
			}
			w.write("</Err>");
			writeEndTag(w);
		} finally {
			if (w != null) w.close();
			if (os != null) os.close();
		}
		return null;
	}
	
	/**
	 * List the backup date in hours, minutes, seconds by given date
	 * 
	 * @param user user object that contain the detail of the user
	 * @param backupSetId the backup set ID that is used to get the data
	 * @param out the Writer that is used to output the XML data needed to response to OBM
	 * @param yearMonthDay string that have the date format with year, month and day in the format of [yyyy-MM-DD]
	 * @throws BlockDBException if the database can not be accessed.
	 * @throws IOException if the output can not be written.
	 */
	private void listBackupJobTime(User user, String backupSetId, Writer out, String yearMonthDay) throws BlockDBException, IOException  {
		ArrayList hourMinuteSecondList = new ArrayList(setHourMinuteSecond(user, backupSetId, yearMonthDay));
		StringBuffer result = new StringBuffer();
		
		result.append("<B>"); //Backup Set
		for (int i=0; hourMinuteSecondList != null && i< hourMinuteSecondList.size() ; i++) {
			
			ShowBackupFileForm.PointInTimeHourMinuteSecondBean b = (ShowBackupFileForm.PointInTimeHourMinuteSecondBean)hourMinuteSecondList.get(i);
			
			result.append("<T"); // Time
			result.append(getAttrib("V",b.getValue()));
			// Each time carries both its value and the label from getOBMLabel.
			result.append(getAttrib("L",b.getOBMLabel()));
			result.append("/>");
		}
		result.append("</B>");
		out.write(result.toString());
	}
	
	/**
	 * List the backup date in hours, minutes, seconds by given date
	 * 
	 * @param user user object that contain the detail of the user
	 * @param backupSetId the backup set ID that is used to get the data
	 * @param date string that have the date format with year, month and day in the format of [yyyy-MM-DD]
	 * @return ArrayList that contain information of the backup date in hours, minutes, and seconds
	 * @throws BlockDBException if objects can not be loaded, or the database becomes corrupted.
	 */
	private ArrayList<ShowBackupFileForm.PointInTimeHourMinuteSecondBean> setHourMinuteSecond(User user, String backupSetId, String date) throws BlockDBException
	{
		ArrayList<ShowBackupFileForm.PointInTimeHourMinuteSecondBean> result = new ArrayList<ShowBackupFileForm.PointInTimeHourMinuteSecondBean>();
		// Only the first 10 characters, yyyy-MM-dd, are used; a shorter string makes substring
		// throw here, before the try below.
		Date d = DateUtil.parse(date.substring(0, 10), "yyyy-MM-dd");		
		
		BlockDB2 bdb;
		
		//base on the day get the current day range to maximux day range and get the all the data
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// Calendar rolls over month and year, so for the first day of a month the lower bound
		// falls on the last day of the previous month.
		cal.add(Calendar.DAY_OF_MONTH, -1);
		// Keys have the form yyyy-MM-dd-HH-mm-ss and compare as strings, so the range from the
		// previous day's 23-59-59 to this day's 23-59-59 covers the requested day.
		String first = DateUtil.format(cal.getTime(), "yyyy-MM-dd") + "-23-59-59";
		String last = date.substring(0, 10) + "-23-59-59";
		ShowBackupFileForm.PointInTimeHourMinuteSecondBean b = null;		
		
		try {				
			DbsManager dbs = ServerConfig.getDbsManager();		
			bdb = dbs.openBackupJobDB(user, backupSetId, false);
        	try {							
	        	Iterator iter = bdb.iterateRange(new BackupJobKey(last), new BackupJobKey(first), true);
	        	if (iter.hasNext()) {
					// A "24-00-00" entry is put first whenever the range holds any row, even if
					// every job name in it is empty.
					ShowBackupFileForm.PointInTimeHourMinuteSecondBean bean = new ShowBackupFileForm.PointInTimeHourMinuteSecondBean("24-00-00", true, false);
	        		bean.setLabel("24-00-00");
					result.add(bean);	
	        	}
	        	while (iter.hasNext()) { 
					BackupJobRow row = (BackupJobRow)iter.next();
					String job = row.getBackupJob();
					if (!"".equals(job)) {
						// Characters 11 to 18 of yyyy-MM-dd-HH-mm-ss give HH-mm-ss; rows whose
						// getCustomizedRetentionPolicyJob is true get false as the second
						// argument, others true.
						if (row.getCustomizedRetentionPolicyJob())
							result.add(new ShowBackupFileForm.PointInTimeHourMinuteSecondBean(job.substring(11, 19), false, row.getCdp()));
						else 
							result.add(new ShowBackupFileForm.PointInTimeHourMinuteSecondBean(job.substring(11, 19), true, row.getCdp()));
					}						
				}
        	} finally {
        		bdb.close();
        	}
        	// A day with no listed jobs still returns one "00-00-00" entry, so the client always
        	// gets at least one time.
        	if (result.size() == 0) {				
				result.add(new ShowBackupFileForm.PointInTimeHourMinuteSecondBean("00-00-00", false, false));
			}
	    } catch (Exception ex) {
	       	ex.printStackTrace();
	        throw new BlockDBException(ex.getMessage(), ex);
	    }
		
		return result;
	}
}
