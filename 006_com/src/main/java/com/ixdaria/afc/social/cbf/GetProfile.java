/*
 * Serves a JSON endpoint that returns a stored profile text and its CustomEncrypt marker for a
 * user. doPost checks the request and calls getProfile, which borrows a pooled connection and
 * applies the five-minute failure limit. getProfile then reads the row from User, or from Hardware
 * when a HardwareID is given, checks the session key and the custom encryption key, and streams
 * the profile out. logGetProfile records each successful read. Typed exceptions map to specific
 * ErrorType ordinals; any other exception is reported as Unknown and logged to the servlet
 * context.
 */
package com.ixdaria.afc.social.cbf;

import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.simple.JSONObject;

import com.ixdaria.afc.social.cbf.IConstant.ErrorType;
import com.ixdaria.afc.social.cbf.IConstant.LogTypeID;
import com.ixdaria.afc.social.cbf.IConstant.ResponseStatus;

public class GetProfile extends BaseServlet
{
	@Override
	public void init()
	{
	}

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
		String sErrorPrefix = "[GetProfile.doPost] ";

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
			// A non-numeric UserID throws NumberFormatException, which only the final catch
			// handles, giving ErrorType Unknown.
			long lUserID = Long.parseLong(sUserID);

			String sSessionKey = (String) jsonRequest.get("SessionKey");
			if (sSessionKey == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sSessionKey cannot be null");
			}

			String sClientOS = (String) jsonRequest.get("ClientOS");
			if (sClientOS == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sClientOS cannot be null");
			}

			// CustomEncrypt is optional and defaults to "N", the value getProfile treats as no
			// custom key.
			String sCustomEncrypt = (String) jsonRequest.get("CustomEncrypt");
			if (sCustomEncrypt == null)
			{
				sCustomEncrypt = "N";
			}
			
			String sHardwareID = (String) jsonRequest.get("HardwareID");

			NameValue pair = getProfile(sCbfVersion, lUserID, sSessionKey, sCustomEncrypt, sRemoteAddr, sClientOS, sHardwareID);

			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Success.ordinal());
			// The stored CustomEncrypt value goes out as read from the row, so it can be null when
			// that column is null.
			jsonResponse.put("Profile", pair.name);
			jsonResponse.put("CustomEncrypt", pair.value);
			jsonResponse.put("ErrorMessage", "");

			writeJsonObject(response, jsonResponse);
		}
		catch (CbfSessionException e)
		{
			// Each error response blanks Profile and CustomEncrypt and sets the ErrorType ordinal
			// that matches the exception type, as in the catches below.
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("Profile", "");
			jsonResponse.put("CustomEncrypt", "");
			jsonResponse.put("ErrorType", ErrorType.ExceedMaxRetries.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);
		}
		catch (CbfAuthException e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("Profile", "");
			jsonResponse.put("CustomEncrypt", "");
			jsonResponse.put("ErrorType", ErrorType.IncorrectSessionKey.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);
		}
		catch (CbfDatabaseException e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("Profile", "");
			jsonResponse.put("CustomEncrypt", "");
			jsonResponse.put("ErrorType", ErrorType.IncorrectCustomEncryptKey.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);
		}
		catch (CbfInternalException e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("Profile", "");
			jsonResponse.put("CustomEncrypt", "");
			jsonResponse.put("ErrorType", ErrorType.ProfileNotExist.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);
		}
		catch (Exception e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("Profile", "");
			jsonResponse.put("CustomEncrypt", "");
			jsonResponse.put("ErrorType", ErrorType.Unknown.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);

			getServletContext().log("[GetProfile] Unknown exception", e);
		}
	}

	/**
	 * Returns a NameValue whose name is the profile text and whose value is the stored
	 * CustomEncrypt column.
	 */
	private NameValue getProfile(String sCBFVersion, long lUserID, String sSessionKey, String sCustomEncrypt,
			String sRemoteAddr, String sClientOS, String sHardwareID) throws Exception
	{
		ConnectionPool pool = (ConnectionPool) getServletContext().getAttribute("CBF_CONN_POOL");
		Connection con = pool.getConnection();

		try
		{
			// Checked first, so a user who is over the limit is refused before the session key or
			// the encryption key is looked at.
			restrictIncorrectEncryptKeyRetries(con, lUserID, sRemoteAddr);

			// Starts with room for 8192 characters and grows for longer profiles.
			StringBuffer sbProfile = new StringBuffer(8192);

			String sql = "SELECT SessionKey, Profile, CustomEncrypt FROM User WHERE ID=?";
			
			// A non-empty HardwareID switches the read to the per-device Hardware row. The same
			// test below binds the second parameter, so the two conditions must stay identical or
			// the statement gets a missing or extra parameter.
			if(sHardwareID != null && ! sHardwareID.equals("")){
				sql = "SELECT SessionKey, Profile, CustomEncrypt FROM Hardware WHERE UserID=? AND HWID=?";
			}
			
			PreparedStatement st = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

			String sStoredCustomEncrypt;

			try
			{
				st.setLong(1, lUserID);
				
				if(sHardwareID != null && ! sHardwareID.equals("")){
					st.setString(2, sHardwareID);
				}

				ResultSet rs = st.executeQuery();

				try
				{
					if (rs.next())
					{
						char[] buff = new char[4096];

						// A wrong session key is logged and committed before the throw, so it
						// counts toward the retry limit.
						if (!sSessionKey.equals(rs.getString(1)))
						{
							String sMessage = "RemoteIP='" + sRemoteAddr + "'";

							logMessage(con, lUserID, LogTypeID.IncorrectSessionKey, sMessage);
							con.commit();

							throw new CbfAuthException(sSessionKey);
						}

						// Assigned only when a row is found; every other path throws, which lets
						// both returns below use it.
						sStoredCustomEncrypt = rs.getString(3);

						// A stored custom encryption key must match the one supplied by the client
						if (!rs.wasNull() && !"N".equals(sStoredCustomEncrypt) && !sStoredCustomEncrypt.equals(sCustomEncrypt))
						{
							// A client that sent no key, defaulted to "N", is rejected without a
							// log entry. So only wrong keys other than "N" count toward the limit:
							// stored "k1" with "k2" supplied is logged, with nothing supplied it
							// is not.
							if (!"N".equals(sCustomEncrypt))
							{
								String sMessage = "RemoteIP='" + sRemoteAddr + "'";

								logMessage(con, lUserID, LogTypeID.IncorrectCustomEncryptKey, sMessage);
								con.commit();
							}

							// doPost maps CbfDatabaseException to ErrorType
							// IncorrectCustomEncryptKey.
							throw new CbfDatabaseException("");
						}

						Reader reader = rs.getCharacterStream(2);

						// This wasNull refers to the Profile column just read; a null profile
						// raises CbfInternalException, which is reported as ProfileNotExist.
						if (rs.wasNull())
						{
							throw new CbfInternalException("");
						}

						try
						{
							int count = 0;

							// Copies the stream in chunks of up to 4096 characters until read
							// returns -1; the finally closes the reader even if a read fails.
							while ((count = reader.read(buff)) != -1)
							{
								sbProfile.append(buff, 0, count);
							}
						}
						finally
						{
							reader.close();
						}
					}
					else
					{
						// No row for the ID, or for the ID and HWID pair, ends the request here.
						throw new UserNotFoundException(lUserID);
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				st.close();
			}

			// Recording the read is best effort: any Throwable from logging or commit is swallowed
			// and the profile already read is still returned.
			try
			{
				logGetProfile(con, lUserID, sRemoteAddr, sClientOS, sCBFVersion);
				con.commit();
			}
			catch (Throwable t)
			{
				return new NameValue(sbProfile.toString(), sStoredCustomEncrypt);
			}

			return new NameValue(sbProfile.toString(), sStoredCustomEncrypt);
		}
		finally
		{
			pool.releaseConnection(con);
		}
	}

	/**
	 * Writes a GetProfile log entry and stamps the User row with the current time, client OS and
	 * client version; getProfile commits both together. The User row is updated even when the
	 * profile came from Hardware.
	 */
	private void logGetProfile(Connection con, long lUserID, String sRemoteAddr, String sClientOS,
			String sCBFVersion)
			throws SQLException
	{
		String sMessage = "RemoteIP='" + sRemoteAddr + "', ClientOS='" + sClientOS + "' ";

		logMessage(con, lUserID, LogTypeID.GetProfile, sMessage);

		String sql = "UPDATE User SET LastProfile=?, ClientOS=?, ClientVersion=? WHERE ID=?";

		PreparedStatement st = con.prepareStatement(sql);

		try
		{
			st.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
			st.setString(2, sClientOS);
			st.setString(3, sCBFVersion);
			st.setLong(4, lUserID);

			st.executeUpdate();
		}
		finally
		{
			st.close();
		}
	}

	/**
	 * Same five-minute count as the sibling servlet, but with >= here. Three failures, e.g. at 1,
	 * 2 and 4 minutes ago, already refuse the request.
	 */
	private void restrictIncorrectEncryptKeyRetries(Connection con, long lUserID, String sRemoteAddr)
			throws CbfSessionException, SQLException
	{
		String sql = "SELECT COUNT(*) FROM Log WHERE UserID=? AND LogTime>? AND LogTypeID IN (?,?)";

		PreparedStatement st = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY,
				ResultSet.CONCUR_READ_ONLY);

		try
		{
			st.setLong(1, lUserID);
			st.setTimestamp(2, new Timestamp(System.currentTimeMillis() - 300000L));
			st.setInt(3, LogTypeID.IncorrectSessionKey.ordinal());
			st.setInt(4, LogTypeID.IncorrectCustomEncryptKey.ordinal());

			ResultSet rs = st.executeQuery();

			try
			{
				if (rs.next() && rs.getInt(1) >= 3)
				{
					String sMessage = "RemoteIP='" + sRemoteAddr + "'";

					logMessage(con, lUserID, LogTypeID.ExceedMaxRetries, sMessage);
					throw new CbfSessionException(sMessage);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			st.close();
		}
	}
}
