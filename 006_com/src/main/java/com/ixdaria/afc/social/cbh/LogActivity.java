/*
 * Records backup and restore activity. doPost checks the JSON fields and turns the presence of
 * LogBackup and LogRestore into flags for logActivity. logActivity runs the matching counter
 * updates and log entries on one pooled connection and commits once at the end. Every failure is
 * reported as ErrorType Unknown and written to the servlet log.
 */
package com.ixdaria.afc.social.cbh;

import com.ixdaria.afc.social.cbf.BaseServlet;
import com.ixdaria.afc.social.cbf.ConnectionPool;
import com.ixdaria.afc.social.cbf.IConstant;
import com.ixdaria.afc.social.cbf.MissingParameterException;
import com.ixdaria.afc.social.cbf.UserPasswordNotFoundException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.json.simple.JSONObject;

public class LogActivity extends BaseServlet {
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) {
		doPost(req, resp);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse resp) {
		final String logPrefix = "[LogActivity.doPost] "; 
		try {
			String sRemoteIP = request.getRemoteAddr();
			
			//Read JSON Object
			JSONObject jsSentData = readJsonObject(request);
			
			String sCbfVersion = (String) jsSentData.get("Version");
			
			if(sCbfVersion == null) {
				throw new MissingParameterException(logPrefix + "sCbfVersion cannot be null");
			}
			
			String sUserID = (String) jsSentData.get("UserID");
			
			if(sUserID == null) {
				throw new MissingParameterException(logPrefix + "sUserID cannot be null");
			}
			
			long lUserID = Long.parseLong(sUserID);
			
			String sInstallPassword = (String) jsSentData.get("Password");
			
			if(sInstallPassword == null) {
				throw new MissingParameterException(logPrefix + "sInstallPassword cannot be null");
			}
			
			// Only the presence of each key matters, so a LogBackup value of false still counts as
			// a backup.
			Boolean bIncBackupObj = jsSentData.get("LogBackup") == null ? false : true;
			Boolean bIncRestoreObj = jsSentData.get("LogRestore") == null ? false : true;
				
			// At least one key is required; when both are present, both counters are updated.
			if(bIncBackupObj == false && bIncRestoreObj == false) {
				throw new MissingParameterException(logPrefix + "bIncBackup and bIncRestore cannot be both null");
			}
			
			logActivity(lUserID, sInstallPassword, bIncBackupObj, bIncRestoreObj, sRemoteIP, sCbfVersion);

			JSONObject jsResult = new JSONObject();
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Success.ordinal());
			jsResult.put("ErrorMessage", "");

			writeJsonObject(resp, jsResult);
			
		} catch (Exception e) {
			
			JSONObject jsResult = new JSONObject();
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Error.ordinal());
			jsResult.put("ErrorMessage", e.getMessage());
			jsResult.put("ErrorType", IConstant.ErrorType.Unknown.ordinal());

			writeJsonObject(resp, jsResult);

			getServletContext().log("[LogActivity] Unknown exception", e );
		}
	
		
	}

	@SneakyThrows
	private void logActivity(final long lUserID, final String sInstallPassword, boolean bIncBackupObj, boolean bIncRestoreObj, final String sRemoteIP, final String sCbfVersion) {
		ConnectionPool oPool = (ConnectionPool) getServletContext().getAttribute("CBF_CONN_POOL");

		Connection conn = oPool.getConnection();
		
		String sLogMsg = "IP='" + sRemoteIP +"', Version="+sCbfVersion;
		
		try {
		
			// The counter and timestamp change only for the row matching both ID and password.
			// Zero updated rows means wrong credentials, and the exception is thrown before the
			// log entry.
			if(bIncBackupObj ) {
				final String sql = "UPDATE User SET TotalBackup=TotalBackup+1, LastBackup=? WHERE ID=? AND InstallPassword=?";
				PreparedStatement pstmt = conn.prepareStatement(sql);
		  	    try {
		  	    	pstmt.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
		  	    	pstmt.setLong(2, lUserID);
		  	    	pstmt.setString(3, sInstallPassword);
		  	        int n = pstmt.executeUpdate();
		  		    if(n == 0) {
		  			    throw new UserPasswordNotFoundException(lUserID, sInstallPassword);
		  		    }
		  	    }finally {
		  	    	pstmt.close();
		  	    }
				logMessage(conn, lUserID, IConstant.LogTypeID.BackupActivity, sLogMsg);
			}
			
			// If this update finds no row after a successful backup update, the exception skips
			// the commit below, so this method does not commit either change.
			if(bIncRestoreObj) {
				final String sql = "UPDATE User SET TotalRestore=TotalRestore+1, LastRestore=? WHERE ID=? AND InstallPassword=?";
				PreparedStatement pstmt = conn.prepareStatement(sql);
				try {
					pstmt.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
					pstmt.setLong(2, lUserID);
					pstmt.setString(3, sInstallPassword);
					int n = pstmt.executeUpdate();
					if(n == 0) {
						throw new UserPasswordNotFoundException(lUserID, sInstallPassword);
					}
				}finally {
					pstmt.close();
				}
				logMessage(conn, lUserID, IConstant.LogTypeID.RestoreActivity, sLogMsg);
			}
			
			// One commit covers both counter updates and their log entries.
			conn.commit();
		
		} finally {
			//close and return to connection pool
			oPool.releaseConnection(conn);
		}
		
	}

}
