/*
 * Serves a profile lookup over HTTP. doPost reads and checks the JSON fields, then hands them to
 * getProfile, which borrows a connection from the pool in the servlet context and always returns
 * it in a finally block. Before the lookup, restrictIncorrectEncryptKeyRetries counts recent
 * failed attempts and refuses the request past the limit. The lookup matches the user by ID and
 * install password and then checks the custom-encryption key. Each kind of failure is raised as
 * its own exception, which doPost maps to a distinct ErrorType. On success, logGetProfile records
 * the access, and any failure in that step is ignored.
 */
package com.ixdaria.afc.social.cbh;

import com.ixdaria.afc.social.cbf.BaseServlet;
import com.ixdaria.afc.social.cbf.CbfConfigException;
import com.ixdaria.afc.social.cbf.CbfDatabaseException;
import com.ixdaria.afc.social.cbf.CbfInternalException;
import com.ixdaria.afc.social.cbf.CbfSessionException;
import com.ixdaria.afc.social.cbf.ConnectionPool;
import com.ixdaria.afc.social.cbf.IConstant;
import com.ixdaria.afc.social.cbf.MissingParameterException;

import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.json.simple.JSONObject;

public class GetProfile extends BaseServlet
{
	@Override
	public void init()
	{
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
	{
		// GET is handled exactly like POST, so both verbs accept the same JSON body.
		doPost(req, resp);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse resp)
	{
		final String logPrefix = "[GetProfile.doPost] ";

		try
		{

			String sRemoteIP = request.getRemoteAddr();

			// Read JSON Object
			JSONObject jsSentData = readJsonObject(request);

			String sCbfVersion = (String) jsSentData.get("Version");

			if (sCbfVersion == null)
			{
				throw new MissingParameterException(logPrefix + "sCbfVersion cannot be null");
			}

			String sUserID = (String) jsSentData.get("UserID");

			if (sUserID == null)
			{
				throw new MissingParameterException(logPrefix + "sUserID cannot be null");
			}

			// A non-numeric UserID throws NumberFormatException here, which reaches the generic
			// catch and is reported as ErrorType Unknown.
			long lUserID = Long.parseLong(sUserID);

			String sInstallPassword = (String) jsSentData.get("Password");

			if (sInstallPassword == null)
			{
				throw new MissingParameterException(logPrefix + "sInstallPassword cannot be null");
			}

			String sClientOS = (String) jsSentData.get("ClientOS");

			if (sClientOS == null)
			{
				throw new MissingParameterException(logPrefix + "sClientOS cannot be null");
			}

			String sCustomEncrypt = (String) jsSentData.get("CustomEncrypt");

			if (sCustomEncrypt == null)
			{
				// "N" is the value getProfile treats as no custom key, so a client that omits the
				// field is accepted only when the stored key is NULL or "N".
				sCustomEncrypt = "N";
			}

			Object bGuiLogon = jsSentData.get("GuiLogon");

			boolean bGuiLogon2 = false;

			if (bGuiLogon != null)
			{
				// The value is cast only when present; a non-Boolean value raises
				// ClassCastException and ends in the Unknown branch.
				bGuiLogon2 = (Boolean) jsSentData.get("GuiLogon");
			}

			Profile profile = getProfile(sCbfVersion, lUserID, sInstallPassword, sCustomEncrypt, sRemoteIP, sClientOS, bGuiLogon2);

			// create result
			JSONObject jsResult = new JSONObject();
			// Response codes and error types are sent as enum ordinals, so reordering those enum
			// constants changes the numbers clients receive.
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Success.ordinal());
			jsResult.put("Profile", profile.profileData);
			jsResult.put("CustomEncrypt", profile.customEncrypt);
			jsResult.put("FirstName", profile.firstName);
			jsResult.put("LastName", profile.lastName);
			jsResult.put("Email", profile.email);
			jsResult.put("SocialMediaID", profile.socialMediaId);
			jsResult.put("ErrorMessage", "");

			writeJsonObject(resp, jsResult);

		}
		catch(CbfSessionException e)
		{
			JSONObject jsResult = new JSONObject();
			// Raised by restrictIncorrectEncryptKeyRetries when too many recent failures were
			// logged.
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Error.ordinal());
			jsResult.put("Profile", "");
			jsResult.put("CustomEncrypt", "");
			jsResult.put("ErrorType", IConstant.ErrorType.ExceedMaxRetries.ordinal());
			jsResult.put("ErrorMessage", e.getMessage());

			writeJsonObject(resp, jsResult);
		}
		catch(CbfConfigException e)
		{
			JSONObject jsResult = new JSONObject();
			// Raised when no row matches the ID and install password.
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Error.ordinal());
			jsResult.put("Profile", "");
			jsResult.put("CustomEncrypt", "");
			jsResult.put("ErrorType", IConstant.ErrorType.IncorrectInstallPassword.ordinal());
			jsResult.put("ErrorMessage", e.getMessage());

			writeJsonObject(resp, jsResult);
		}
		catch(CbfDatabaseException e)
		{
			JSONObject jsResult = new JSONObject();
			// Despite its type, this exception is raised for a custom-key mismatch, not for a
			// database fault.
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Error.ordinal());
			jsResult.put("Profile", "");
			jsResult.put("CustomEncrypt", "");
			jsResult.put("ErrorType", IConstant.ErrorType.IncorrectCustomEncryptKey.ordinal());
			jsResult.put("ErrorMessage", e.getMessage());

			writeJsonObject(resp, jsResult);
		}
		catch(CbfInternalException e)
		{
			JSONObject jsResult = new JSONObject();
			// Raised when the matching row has a NULL Profile column.
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Error.ordinal());
			jsResult.put("Profile", "");
			jsResult.put("CustomEncrypt", "");
			jsResult.put("ErrorType", IConstant.ErrorType.ProfileNotExist.ordinal());
			jsResult.put("ErrorMessage", e.getMessage());

			writeJsonObject(resp, jsResult);
		}
		catch(Exception e)
		{
			JSONObject jsResult = new JSONObject();
			// Missing parameters, parse and cast errors and SQL errors all land here, and only
			// this branch writes to the servlet log.
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Error.ordinal());
			jsResult.put("Profile", "");
			jsResult.put("CustomEncrypt", "");
			jsResult.put("ErrorType", IConstant.ErrorType.Unknown.ordinal());
			jsResult.put("ErrorMessage", e.getMessage());

			writeJsonObject(resp, jsResult);

			getServletContext().log("[GetProfile] Unknown exception", e);
		}

	}

	@SneakyThrows
	private Profile getProfile(String sCbfVersion, long lUserID, String sInstallPassword, String sCustomEncrypt, String sRemoteIP, String sClientOS, boolean bGuiLogon)
	{
		String sSocialMediaID2 = "";
		
		// If the attribute is absent, the next line throws NullPointerException before the try, so
		// there is no connection to release.
		ConnectionPool oPool = (ConnectionPool) getServletContext().getAttribute("CBF_CONN_POOL");

		Connection conn = oPool.getConnection();

		try
		{
			StringBuffer sbProfile = new StringBuffer(4096 * 2);

			String sStoredCustomEncrypt;
			String sFirstName;
			String sLastName;
			String sEmail;

			// refuse when there were too many failed attempts recently
			restrictIncorrectEncryptKeyRetries(conn, lUserID, sRemoteIP);

			// Matching on both columns makes an unknown ID and a wrong password look the same: no
			// row.
			PreparedStatement pstmt = conn.prepareStatement("SELECT ID, Profile, CustomEncrypt, FirstName, LastName, Email, SocialMediaID FROM User WHERE ID=? AND InstallPassword=?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

			try
			{
				pstmt.setLong(1, lUserID);
				pstmt.setString(2, sInstallPassword);

				ResultSet rs = pstmt.executeQuery();

				try
				{
					if(rs.next())
					{
						char[] ach = new char[4096];

						// The stored ID equals the requested one, because the WHERE clause filters
						// on it.
						lUserID = rs.getLong(1);

						sStoredCustomEncrypt = rs.getString(3);
						// A NULL or "N" stored key accepts any sent value; otherwise the two must
						// be equal. wasNull is checked first, so equals never runs on null.
						// Example: with stored "abc", a sent "abd" is rejected and logged, while a
						// sent "N" is rejected but not logged.
						if(rs.wasNull() || "N".equals(sStoredCustomEncrypt) || sStoredCustomEncrypt.equals(sCustomEncrypt))
						{
							sFirstName = rs.getString(4);
							sLastName = rs.getString(5);
							sEmail = rs.getString(6);
							int nSocialMediaID = rs.getInt(7);

							// The integer column is mapped to a constant by ordinal, so 1 gives
							// the second constant's name; if no ordinal matches, the name stays
							// "".
							for(IConstant.SocialMediaID item : IConstant.SocialMediaID.values())
							{
								if(nSocialMediaID == item.ordinal())
								{
									sSocialMediaID2 = item.name();
									break;
								}
							}

							// Getting Profile BLOB data and assign into
							// StringBuffer for further use
							Reader reader = rs.getCharacterStream(2);
							// wasNull here refers to column 2, so a NULL profile becomes
							// CbfInternalException.
							if(rs.wasNull())
							{
								throw new CbfInternalException("");
							}

							try
							{
								int n;
								// Reads in 4096-character chunks and appends only the n characters
								// each read returned.
								while((n = reader.read(ach)) != -1)
								{
									sbProfile.append(ach, 0, n);
								}
							}
							finally
							{
								reader.close();
							}
						}
						else
						{
							// Write error log
							if(!"N".equals(sCustomEncrypt))
							{
								String sLogMessage = "RemoteIP='" + sRemoteIP + "'";
								logMessage(conn, lUserID, IConstant.LogTypeID.IncorrectCustomEncryptKey, sLogMessage);
								conn.commit();
							}

							throw new CbfDatabaseException("");
						}
					}
					else
					{
						// record the failed attempt for the retry limit
						try
						{
							// A failed log write is ignored here, so the client still receives
							// IncorrectInstallPassword.
							String sLogMessage = "RemoteIP='" + sRemoteIP + "'";
							logMessage(conn, lUserID, IConstant.LogTypeID.IncorrectInstallPassword, sLogMessage);
							conn.commit();
						}
						catch(final SQLException e)
						{
							// a failed log write does not change the response
							;
						}

						// throw 'incorrect install password' exception
						throw new CbfConfigException(sInstallPassword);
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				pstmt.close();
			}

			// save log
			try
			{
				// This runs after the result set and statement are closed. Any Throwable is
				// swallowed, so the profile is returned even when logging fails.
				logGetProfile(conn, lUserID, sInstallPassword, sRemoteIP, sClientOS, sCbfVersion, bGuiLogon);
				conn.commit();
			}
			catch(final Throwable e)
			{
				// a failed log write does not fail the request
				;
			}

			// sStoredCustomEncrypt is null when the column is NULL, and that null is passed into
			// the Profile as is.
			return new Profile(sbProfile.toString(), sStoredCustomEncrypt, sFirstName, sLastName, sEmail, sSocialMediaID2);
		}
		finally
		{
			// The connection is released on every path, including each Cbf exception thrown above.
			oPool.releaseConnection(conn);
		}
	}

	/**
	 * Always writes a GetProfile log entry. A GUI logon also stamps LastProfile and increments
	 * TotalLogon; otherwise only ClientOS and ClientVersion change. The affected row count is not
	 * checked, and the caller commits.
	 */
	private void logGetProfile(Connection conn, final long lUserID, final String sInstallPassword, final String sRemoteIP, final String sClientOS, final String sCbfVersion, boolean bGuiLogon) throws SQLException
	{
		String message = "RemoteIP='" + sRemoteIP + "', ClientOS='" + sClientOS + "' ";
		logMessage(conn, lUserID, IConstant.LogTypeID.GetProfile, message);

		if(bGuiLogon)
		{
			final String sql = "UPDATE User SET LastProfile=?, ClientOS=?, ClientVersion=?, TotalLogon=TotalLogon+1 WHERE ID=? AND InstallPassword=?";
			PreparedStatement pstmt = conn.prepareStatement(sql);
			try
			{
				pstmt.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
				pstmt.setString(2, sClientOS);
				pstmt.setString(3, sCbfVersion);
				pstmt.setLong(4, lUserID);
				pstmt.setString(5, sInstallPassword);
				pstmt.executeUpdate();
			}
			finally
			{
				pstmt.close();
			}
		}
		else
		{
			final String sql2 = "UPDATE User SET ClientOS=?, ClientVersion=? WHERE ID=? AND InstallPassword=?";
			PreparedStatement pstmt = conn.prepareStatement(sql2);
			try
			{
				pstmt.setString(1, sClientOS);
				pstmt.setString(2, sCbfVersion);
				pstmt.setLong(3, lUserID);
				pstmt.setString(4, sInstallPassword);
				pstmt.executeUpdate();
			}
			finally
			{
				pstmt.close();
			}
		}
	}

	/**
	 * Counts this user's IncorrectInstallPassword and IncorrectCustomEncryptKey entries from the
	 * last 300000 ms (five minutes), whatever the IP. More than 3 logs ExceedMaxRetries, commits
	 * and throws: four recent failures block the request, three do not.
	 */
	private void restrictIncorrectEncryptKeyRetries(Connection conn, long lUserID, String sRemoteIP) throws CbfSessionException, SQLException
	{
		final String sql = "SELECT COUNT(*) FROM Log WHERE UserID=? AND LogTime>? AND LogTypeID IN (?,?)";
		PreparedStatement pstmt = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

		try
		{
			pstmt.setLong(1, lUserID);
			// failed attempts within the last 5 minutes
			pstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis() - 300000L));
			pstmt.setInt(3, IConstant.LogTypeID.IncorrectInstallPassword.ordinal());
			pstmt.setInt(4, IConstant.LogTypeID.IncorrectCustomEncryptKey.ordinal());

			ResultSet rs = pstmt.executeQuery();

			try
			{
				if(rs.next() && rs.getInt(1) > 3)
				{
					String sLogMessage = "RemoteIP='" + sRemoteIP + "'";
					logMessage(conn, lUserID, IConstant.LogTypeID.ExceedMaxRetries, sLogMessage);
					conn.commit();
					throw new CbfSessionException(sLogMessage);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			pstmt.close();
		}
	}
}
