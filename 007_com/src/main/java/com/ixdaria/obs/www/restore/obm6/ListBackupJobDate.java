package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.cbs.DateRetentionRule;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BlockDBException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that lists the distinct days with backup jobs in a backup set, as a
 * gzip-compressed UTF-8 XML fragment.
 */
public class ListBackupJobDate extends AbstractRestore {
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
		String subAdminHostName = Util.getSubAdminHostName(request);
    	String adminId = ServerConfig.getAdminManager().resolveAdminId(subAdminHostName, login);
    	response.setContentType("application/octet-stream");
    	OutputStream os = null;
    	Writer w = null;
    	try {
	    	os = new GZIPOutputStream(response.getOutputStream());
	    	w = new OutputStreamWriter(os, "UTF8");
		   	writeStartTag(w);
	    	// The user lookup is inside the try, so a failed login reaches the client as an Err
	    	// element.
	    	User user = dbs.getUser(login, pswd, adminId);
			listBackupJobDate(user, id, w);
		} catch (Exception e) {
			String adminStyleIdenticalLoginName = UserKeyBuilder.appendAdminSuffix(login, adminId);
			ServerConfig.getSystemLogger().logError(e, adminStyleIdenticalLoginName, "", SystemLog.Type.V6ServiceError);
			if (w != null) w.flush();
			os.write("<Err>".getBytes());
			String msg = e.getMessage();
			if (msg == null) {
				os.write(e.getClass().getName().getBytes());
			} else {
				os.write(msg.getBytes());
			}
			os.write("</Err>".getBytes());
		} finally {
			writeEndTag(w);
			if (w != null) w.close();
			if (os != null) os.close();
		}
		return null;
	}
	
	/**
	 * List the backup job date using Year-Month-Day
	 * 
	 * @param user user object that contain the detail of the user
	 * @param backupSetId the backup set ID that is used to get the data
	 * @param out the Writer that is used to output the XML data needed to response to OBM
	 * @throws BlockDBException if database can not be accessed.
	 * @throws IOException if objects can not be accessed.
	 */
	private void listBackupJobDate(User user, String backupSetId, Writer out) throws BlockDBException , IOException
	{
		// get all the distinct day
		ArrayList yearMonthDayList = new ArrayList(setYearMonthDay(user, backupSetId));

		StringBuffer result = new StringBuffer();
		result.append("<B>"); //Backup Set
		for(int i = 0 ; yearMonthDayList != null && i < yearMonthDayList.size(); i++)
		{
			ShowBackupFileForm.PointInTimeYearMonthDayBean b = (ShowBackupFileForm.PointInTimeYearMonthDayBean)yearMonthDayList.get(i);
			result.append("<D");
			result.append(getAttrib("V", b.getValue()));
			result.append("/>");
		}
		result.append("</B>");
		// The whole list is buffered and written in one call; with no days the result is an empty
		// B element.
		out.write(result.toString());	
	}	
	
	/**
	 * Collects the distinct backup job dates as Year-Month-Day beans
	 * 
	 * @param user user object that contain the detail of the user
	 * @param backupSetId the backup set ID that is used to get the data
	 * @return ArrayList that contain all the backup job date information using Year-Month-Day
	 * @throws BlockDBException if objects can not be loaded, or the database becomes corrupted.
	 * @throws IOException if the backup set is not found.
	 */
	private ArrayList<ShowBackupFileForm.PointInTimeYearMonthDayBean> setYearMonthDay(User user, String backupSetId) throws BlockDBException, IOException
	{
		DbsManager dbs = ServerConfig.getDbsManager();
		ArrayList<ShowBackupFileForm.PointInTimeYearMonthDayBean> result = new ArrayList<ShowBackupFileForm.PointInTimeYearMonthDayBean>();
		BackupSet bset = user.getBackupSet(backupSetId);
		// Thrown before the try below, so it leaves this method as an IOException and is not
		// wrapped.
		if (bset == null) {
			throw new IOException("Backup Set [" + backupSetId + "] not found for user '" + user.getName() + "'");
		}
		//prepare customer retention days text
		DateRetentionRule dateRetentionRule = UserConverter2.convertRetentionPolicy(bset.getRetentionPolicySettings());
		// Stays empty unless the unit is CUSTOMIZE; the empty list is still passed to the
		// retention check below.
		List tempList = new ArrayList(1);
		if ("CUSTOMIZE".equals(dateRetentionRule.getUnit())) {
			tempList = dateRetentionRule.getAllDates();	
		}
		
		try {
			int countForCheckDate = 0;
			BlockDB2 bdb = dbs.openBackupJobDB(user, backupSetId, false);
			try {
				String firstBackupJobDate = com.ixdaria.obs.www.restore.obm55.ListBackupJobDate.getFirstJob(bdb);
				boolean isDuplicated = false;
				if ("CUSTOMIZE".equals(dateRetentionRule.getUnit())) {
					Iterator customizedData = tempList.iterator();
					//the backup job date will sort by descending order so we will loop the arraylist one by one and compare the dates
					while (customizedData.hasNext()) {
						String dateValue = (String) customizedData.next();
						// Relies on the customized dates being in descending order: the first date
						// older than the first backup job ends the loop.
						if (dateValue.compareTo(firstBackupJobDate) >= 0) {
							// Dates and job names both start with yyyy-MM-dd, so the first 10
							// characters identify the day.
							String compareDay = dateValue.substring(0, 10);
							isDuplicated = false; //duplicated date will not be inserted into BlockDB again
							Iterator iter = bdb.iterateAll();
							while (iter.hasNext() ) {
								BackupJobRow row = (BackupJobRow)iter.next();
								String job = row.getBackupJob();
								if (!"".equals(job)) {
									String compareDate = job.substring(0, 10);
									if (compareDay.equals(compareDate)) {
										isDuplicated = true; 
										break;
									}
								}
							}
							// Days that already have a job are skipped, so repeated calls do not
							// insert the same day again.
							if (!isDuplicated) {
								//Check if year, month and day has backup data 
								boolean needCreateBackupData = true;
								Iterator tempArrIter = result.iterator();
								while (tempArrIter.hasNext()) { 
									 ShowBackupFileForm.PointInTimeYearMonthDayBean b = (ShowBackupFileForm.PointInTimeYearMonthDayBean)tempArrIter.next();
									 if (b.getValue().equals(dateValue + "-00-00-00")) { 
										needCreateBackupData = false; //backup data exist break
										break;
									 }
								}
								if (needCreateBackupData) {
									// Writes a row into the backup job database keyed as the day
									// plus "-00-00-00", e.g. yyyy-MM-dd becomes
									// yyyy-MM-dd-00-00-00, so the loop below lists that day.
									bdb.insert(new BackupJobKey(dateValue + "-00-00-00"), new BackupJobRow(dateValue + "-00-00-00", false , true));//insert row id into BlockDB
								}
							}
						} else {
							break;
						}
					}			
				}
				Iterator iter = bdb.iterateAll();
				while (iter.hasNext()) { 
					BackupJobRow row = (BackupJobRow)iter.next();
					boolean isExistedValue = false;
					String job = row.getBackupJob();
					String temp = "";
					
					// Rows with an empty job name are ignored; any other name needs at least 10
					// characters or substring throws.
					if (!"".equals(job))	{
						temp = job.substring(0, 10);
					} else {
						continue;
					}
					
					for (int i=0; i < result.size(); i++) {
						ShowBackupFileForm.PointInTimeYearMonthDayBean bean = (ShowBackupFileForm.PointInTimeYearMonthDayBean) result.get(i);
						if (bean.getValue().equals(temp)) {
							isExistedValue = true; //don't add in result so that the duplicated date wont show twice
							break;
						}
					}
					
					boolean DateExsited = false;
					// The first day added is never checked against the retention policy; later
					// rows are checked with the number of days added so far.
					if (countForCheckDate > 0) {
						DateExsited = dbs.isSkippedByRetentionPolicy(user, job, countForCheckDate, bset.getRetentionPolicySettings(), tempList);
					}
				
					if ( isExistedValue == false && DateExsited == false) {
						result.add(new ShowBackupFileForm.PointInTimeYearMonthDayBean(temp, temp));
						countForCheckDate++;
					}
				}
			} finally {
				bdb.close();
			}
		} catch (Exception ex) {
			// Any failure inside, including from the retention check, leaves as a
			// BlockDBException.
			ex.printStackTrace();
			throw new BlockDBException(ex.getMessage(), ex);
		}
		
		return result;
	}
}
