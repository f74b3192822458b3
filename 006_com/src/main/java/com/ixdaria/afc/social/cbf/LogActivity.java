/*
 * Serves a JSON endpoint that records backup and/or restore activity for a user, on the User row
 * or, when a HardwareID is sent, on the matching Hardware row. doPost checks the fields and picks
 * the overload. Each overload increments the requested counters, stamps their times, writes a log
 * entry per activity and commits once at the end. Every failure, typed or not, is reported as
 * ErrorType Unknown and logged to the servlet context.
 */
package com.ixdaria.afc.social.cbf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.simple.JSONObject;

import com.ixdaria.afc.social.cbf.IConstant.ErrorType;
import com.ixdaria.afc.social.cbf.IConstant.LogTypeID;
import com.ixdaria.afc.social.cbf.IConstant.ResponseStatus;

public class LogActivity extends BaseServlet
{
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		// GET is handled exactly like POST.
		doPost(request, response);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		String sErrorPrefix = "[LogActivity.doPost] ";

		try
		{
			String sRemoteAddr = request.getRemoteAddr();

			JSONObject jsonRequest = readJsonObject(request);

			String sCbfVersion = (String) jsonRequest.get("Version");
			if (sCbfVersion == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sCbfVersion cannot be null");
			}

			String sUserID = (String) jsonRequest.get("UserID");
			if (sUserID == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sUserID cannot be null");
			}
			// A non-numeric UserID throws NumberFormatException and is reported as Unknown.
			long lUserID = Long.parseLong(sUserID);

			String sSessionKey = (String) jsonRequest.get("SessionKey");
			if (sSessionKey == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sSessionKey cannot be null");
			}

			// Only the presence of the key matters: "LogBackup": false still sets bBackup, because
			// the parsed value is a non-null Boolean.
			boolean bBackup = jsonRequest.get("LogBackup") != null;
			boolean bRestore = jsonRequest.get("LogRestore") != null;

			if (bBackup == false && bRestore == false)
			{
				throw new MissingParameterException(sErrorPrefix + "bIncBackup and bIncRestore cannot be both null");
			}
			
			String sHardwareID = (String) jsonRequest.get("HardwareID");

			// A non-empty HardwareID selects the Hardware-table overload; null or "" falls back to
			// the User-table one.
			if(sHardwareID != null && ! sHardwareID.equals("")){
				logActivity(lUserID, sSessionKey, bBackup, bRestore, sRemoteAddr, sCbfVersion, sHardwareID);
				
			} else {
				logActivity(lUserID, sSessionKey, bBackup, bRestore, sRemoteAddr, sCbfVersion);
			}

			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Success.ordinal());
			jsonResponse.put("ErrorMessage", "");

			writeJsonObject(response, jsonResponse);
		}
		catch (Exception e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());
			jsonResponse.put("ErrorType", ErrorType.Unknown.ordinal());

			writeJsonObject(response, jsonResponse);

			getServletContext().log("[LogActivity] Unknown exception", e);
		}
	}

	/**
	 * Updates the Hardware row that matches user, HWID and session key, then logs each activity on
	 * the same connection.
	 */
	private void logActivity(long lUserID, String sSessionKey, boolean bLogBackup, boolean bLogRestore,
			String sRemoteAddr, String sClientVersion, String sHardwareID) throws Exception
	{
		ConnectionPool pool = (ConnectionPool) getServletContext().getAttribute("CBF_CONN_POOL");
		Connection con = pool.getConnection();

		try
		{
			String sMessage = "IP='" + sRemoteAddr + "', Version=" + sClientVersion;

			if (bLogBackup)
			{
				// Putting SessionKey in the WHERE clause is the session check: a wrong key updates
				// 0 rows.
				String sql = "UPDATE Hardware SET TotalBackup=TotalBackup+1, LastBackup=? WHERE UserID=? AND HWID=? AND SessionKey=?";

				PreparedStatement st = con.prepareStatement(sql);

				int i = 0;

				try
				{
					st.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
					st.setLong(2, lUserID);
					st.setString(3, sHardwareID);
					st.setString(4, sSessionKey);

					// TotalBackup+1 is computed by the database in the UPDATE, so concurrent
					// requests each add one without a read-modify-write in Java.
					i = st.executeUpdate();
				}
				finally
				{
					st.close();
				}

				// Zero updated rows means no row matched user, device and session key together;
				// the same exception covers each of those cases.
				if (i == 0)
				{
					throw new UserNotFoundException(lUserID, sSessionKey);
				}

				logMessage(con, lUserID, LogTypeID.BackupActivity, sMessage);
			}

			if (bLogRestore)
			{
				String sql = "UPDATE Hardware SET TotalRestore=TotalRestore+1, LastRestore=? WHERE UserID=? AND HWID=? AND SessionKey=?";

				PreparedStatement st = con.prepareStatement(sql);

				int i = 0;

				try
				{
					st.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
					st.setLong(2, lUserID);
					st.setString(3, sHardwareID);
					st.setString(4, sSessionKey);

					i = st.executeUpdate();
				}
				finally
				{
					st.close();
				}

				if (i == 0)
				{
					throw new UserNotFoundException(lUserID, sSessionKey);
				}

				logMessage(con, lUserID, LogTypeID.RestoreActivity, sMessage);
			}

			// Commit runs only after every requested update and log entry succeeds; any exception
			// skips it, and the finally still releases the connection.
			con.commit();
		}
		finally
		{
			pool.releaseConnection(con);
		}
	}

	/**
	 * Same flow as the Hardware overload, but against the User row matched by ID and session key.
	 */
	private void logActivity(long lUserID, String sSessionKey, boolean bBackup, boolean bRestore,
			String sRemoteAddr, String sCBFVersion) throws Exception
	{
		ConnectionPool pool = (ConnectionPool) getServletContext().getAttribute("CBF_CONN_POOL");
		Connection con = pool.getConnection();

		try
		{
			String sMessage = "IP='" + sRemoteAddr + "', Version=" + sCBFVersion;

			if (bBackup)
			{
				String sql = "UPDATE User SET TotalBackup=TotalBackup+1, LastBackup=? WHERE ID=? AND SessionKey=?";

				PreparedStatement st = con.prepareStatement(sql);

				int i = 0;

				try
				{
					st.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
					st.setLong(2, lUserID);
					st.setString(3, sSessionKey);

					i = st.executeUpdate();
				}
				finally
				{
					st.close();
				}

				if (i == 0)
				{
					// An unknown user ID and a wrong session key both end here, since neither
					// updates a row.
					throw new UserNotFoundException(lUserID, sSessionKey);
				}

				logMessage(con, lUserID, LogTypeID.BackupActivity, sMessage);
			}

			if (bRestore)
			{
				String sql = "UPDATE User SET TotalRestore=TotalRestore+1, LastRestore=? WHERE ID=? AND SessionKey=?";

				PreparedStatement st = con.prepareStatement(sql);

				int i = 0;

				try
				{
					st.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
					st.setLong(2, lUserID);
					st.setString(3, sSessionKey);

					i = st.executeUpdate();
				}
				finally
				{
					st.close();
				}

				if (i == 0)
				{
					throw new UserNotFoundException(lUserID, sSessionKey);
				}

				logMessage(con, lUserID, LogTypeID.RestoreActivity, sMessage);
			}

			con.commit();
		}
		finally
		{
			pool.releaseConnection(con);
		}
	}
}
