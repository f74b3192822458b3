/*
 * Copies a stored device profile from one of a user's hardware rows to another, serving JSON
 * requests over GET and POST alike. doPost reads and checks the required fields, and copyProfile
 * does the database work on one pooled connection. It first enforces a five-minute limit on recent
 * key failures. It then reads the old row's profile, after checking the custom encryption marker,
 * and writes the profile to the new row only if the caller's session key matches that row. Each
 * request gets a JSON reply with a ResponseCode ordinal, and failures also carry the exception
 * message.
 */
package com.ixdaria.afc.social.cbf;

import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.json.simple.JSONObject;

public class CopyProfile extends BaseServlet {

	/*
	 * Init method
	 */
	public void init() {
	}

	/*
	 * Servlet doGet
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) {
		// GET is handled exactly like POST, so the JSON control data is read from the request body
		// in both cases.
		doPost(req, resp);
	}

	/*
	 * Servlet doPost
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
		final String THIS_CLASS_NAME = "[CopyProfile.doPost] ";

		try {
			// Each required field below must be a JSON string; a missing field raises
			// MissingParameterException, and any other type raises ClassCastException. Both are
			// reported through the catch block.
			JSONObject jControlData = readJsonObject(req);

			// read parameters
			String sCbfVersion = (String) jControlData.get("Version");
			if (sCbfVersion == null) {
				throw new MissingParameterException(THIS_CLASS_NAME + "sCbfVersion cannot be null");
			}

			String sUserID = (String) jControlData.get("UserID");
			if (sUserID == null) {
				throw new MissingParameterException(THIS_CLASS_NAME + "sUserID cannot be null");
			}
			// A non-numeric UserID throws NumberFormatException, which is reported as an error
			// reply like the other failures.
			long lUserID = Long.parseLong(sUserID);

			String sSessionKey = (String) jControlData.get("SessionKey");
			if (sSessionKey == null) {
				throw new MissingParameterException(THIS_CLASS_NAME + "sSessionKey cannot be null");
			}

			String sCustomEncrypt = (String) jControlData.get("CustomEncrypt");
			if (sCustomEncrypt == null) {
				throw new MissingParameterException(THIS_CLASS_NAME + "sCustomEncrypt cannot be null");
			}

			String sClientOS = (String) jControlData.get("ClientOS");
			if (sClientOS == null) {
				throw new MissingParameterException(THIS_CLASS_NAME + "sClientOS cannot be null");
			}

			String sRemoteAddr = req.getRemoteAddr();

			String sOldHWID = (String) jControlData.get("OldHardwareID");
			if (sOldHWID == null) {
				throw new MissingParameterException(THIS_CLASS_NAME + "sOldHWID cannot be null");
			}

			String sNewHWID = (String) jControlData.get("NewHardwareID");
			if (sNewHWID == null) {
				throw new MissingParameterException(THIS_CLASS_NAME + "sNewHWID cannot be null");
			}

			copyProfile(sCbfVersion, lUserID, sSessionKey, sCustomEncrypt, sClientOS, sRemoteAddr, sOldHWID, sNewHWID);
			
			JSONObject jResult = new JSONObject();
			// Success returns ResponseCode set to the Success ordinal and an empty ErrorMessage.
			jResult.put("ResponseCode", ResponseStatus.Success.ordinal());
			jResult.put("ErrorMessage", "");
			writeJsonObject(resp, jResult);
		} catch (Exception e) {
			JSONObject jResult = new JSONObject();
			jResult.put("ResponseCode", ResponseStatus.Error.ordinal());
			jResult.put("ErrorMessage", e.getMessage());
			// Every failure is reported with ErrorType.Unknown, whatever exception occurred.
			jResult.put("ErrorType", ErrorType.Unknown.ordinal());
			writeJsonObject(resp, jResult);

			getServletContext().log("[SetProfile] Unknown exception", e);
		}
	}

	@SneakyThrows
	private void copyProfile(String sCbfVersion, long lUserID, String sSessionKey, String sCustomEncrypt, String sClientOS, String sRemoteAddr, String sOldHWID, String sNewHWID) {
		ConnectionPool pool = (ConnectionPool) this.getServletContext().getAttribute("CBF_CONN_POOL");

		Connection conn = pool.getConnection();
		try {
			// read profile from database
			StringBuffer profile = new StringBuffer(8192);
			{
				// find old Hardware
				restrictIncorrectEncryptKeyRetries(conn, lUserID, sRemoteAddr);

				// The source row is looked up by user and old hardware ID only; the session key is
				// checked on the destination row in the UPDATE below.
				String sReadProfileSQL = "SELECT CustomEncrypt, Profile FROM Hardware WHERE UserID=? AND HWID=?";
				PreparedStatement pstmt = conn.prepareStatement(sReadProfileSQL);
				char[] buf = new char[4096];
				int iLen = 0;
				try {
					pstmt.setLong(1, lUserID);
					pstmt.setString(2, sOldHWID);

					ResultSet rs = pstmt.executeQuery();
					try {
						if (!rs.next()) {
							// user not found in Hardware database
							throw new UserNotFoundException(lUserID);
						}

						String sStoreCustomEncrypt = rs.getString(1);
						// A stored marker that is null or "N" accepts any supplied value;
						// otherwise the values must match, e.g. stored "abc" with supplied "xyz"
						// is rejected.
						if (!rs.wasNull() && !"N".equals(sStoreCustomEncrypt) && !sStoreCustomEncrypt.equals(sCustomEncrypt)) {

							// A wrong key is logged and committed at once, so it counts toward the
							// retry limit even though the request then fails; a supplied "N" is
							// rejected without being logged.
							if (!"N".equals(sCustomEncrypt)) {
								// record the incorrect custom encrypt key and commit the log at once
								String sLogDetail = "RemoteIP='" + sRemoteAddr + "'";
								logMessage(conn, lUserID, LogTypeID.IncorrectCustomEncryptKey, sLogDetail);
								conn.commit();
							}
							throw new CbfDatabaseException("");
						}

						Reader reader = rs.getCharacterStream(2);
						// wasNull is checked after getCharacterStream, so a row with a null
						// Profile fails instead of copying an empty profile.
						if (rs.wasNull()) {
							throw new CbfInternalException("");
						}

						try {
							// read the whole stored profile
							while ((iLen = reader.read(buf)) != -1) {
								profile.append(buf, 0, iLen);
							}
						} finally {
							reader.close();
						}
					} finally {
						rs.close();
					}
				} finally {
					pstmt.close();
				}
			}
			
			{
				// assign old profile to new Hardware
				String sUpdateProfileSQL = "UPDATE Hardware SET Profile=? WHERE UserID=? AND HWID=? AND SessionKey=?";

				PreparedStatement pstmt = conn.prepareStatement(sUpdateProfileSQL);
				try {
					Reader profileReader = new StringReader(profile.toString());
					try {
						pstmt.setCharacterStream(1, profileReader);
						pstmt.setLong(2, lUserID);
						pstmt.setString(3, sNewHWID);
						pstmt.setString(4, sSessionKey);

						// Zero updated rows means no Hardware row matched the user, new hardware
						// ID and session key together, so a wrong session key also ends up here.
						if (pstmt.executeUpdate() == 0) {
							// failed to set profile
							throw new CbfInternalException("Cannot copy profile from Old Hardware ID(" + sOldHWID + ") to New Hardware ID(" + sNewHWID + ")");
						}
					} finally {
						profileReader.close();
					}
				} finally {
					pstmt.close();
				}
			}
			// The profile copy is committed before the log entry is written, so a later logging
			// failure cannot undo the copy.
			conn.commit();

			// log store profile action in database, the session key itself is not written out
			String sLogDetail =   "IP='"        + sRemoteAddr   + "', " +
					              "ClientOS='"  + sClientOS     + "', " +
					              "CustomEncrypt='***', " +
					              "SessionKey='***'," +
					              "OldHWID='"  + sOldHWID   + "'," +
					              "NewHWID='"  + sNewHWID   + "'";

			// The CopyProfile log row gets its own commit right after.
			logMessage(conn, lUserID, LogTypeID.CopyProfile, sLogDetail);
			conn.commit();
		} finally {
			pool.releaseConnection(conn);
		}
	}

	/**
	 * Rejects the request when this user has more than 3 IncorrectSessionKey or
	 * IncorrectCustomEncryptKey log rows in the last five minutes, counting by user ID and not by
	 * IP.
	 */
	private void restrictIncorrectEncryptKeyRetries(Connection conn, long lUserID, String sRemoteAddr) throws CbfSessionException, SQLException {
		String sTestSessionSQL = "SELECT COUNT(*) FROM Log WHERE UserID=? AND LogTime>? AND LogTypeID IN (?,?)";

		PreparedStatement pstmt = conn.prepareStatement(sTestSessionSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		try {
			pstmt.setLong(1, lUserID);
			// 1000 * 60 * 5 ms is a window of 300000 ms, which is five minutes back from now.
			pstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis() - (1000L * 60 * 5)));
			pstmt.setInt(3, LogTypeID.IncorrectSessionKey.ordinal());
			pstmt.setInt(4, LogTypeID.IncorrectCustomEncryptKey.ordinal());
			ResultSet rs = pstmt.executeQuery();
			try {
				if (rs.next()) {
					// Strictly greater than 3, so a fourth recorded failure inside the window
					// blocks the next attempt; the ExceedMaxRetries row is written but not
					// committed here.
					if (rs.getInt(1) > 3) {
						String sLogDetail = "RemoteIP='" + sRemoteAddr + "'";
						logMessage(conn, lUserID, LogTypeID.ExceedMaxRetries, sLogDetail);
						throw new CbfSessionException(sLogDetail);
					}
				}
			} finally {
				rs.close();
			}
		} finally {
			pstmt.close();
		}
	}
}
