/*
 * Saves a client's profile. doPost requires Version, UserID, Password, Profile, CustomEncrypt,
 * ClientOS and CountryID, then setProfile writes them to the User row matched by ID and install
 * password on a pooled connection. The update is committed before the SaveProfile log entry is
 * written and committed on its own. A logging failure therefore leaves the saved profile in place
 * but still returns an error reply. Every failure maps to ErrorType Unknown.
 */
package com.ixdaria.afc.social.cbh;

import com.ixdaria.afc.social.cbf.BaseServlet;
import com.ixdaria.afc.social.cbf.ConnectionPool;
import com.ixdaria.afc.social.cbf.IConstant;
import com.ixdaria.afc.social.cbf.MissingParameterException;
import com.ixdaria.afc.social.cbf.UserPasswordNotFoundException;

import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.json.simple.JSONObject;

public class SetProfile extends BaseServlet
{

	@Override
	public void init()
	{

	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
	{
		// GET is handled exactly like POST.
		doPost(req, resp);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse resp)
	{
		final String logPrefix = "[SetProfile.doPost] ";

		try
		{

			// Read JSON object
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

			long lUserID = Long.parseLong(sUserID);

			String sInstallPassword = (String) jsSentData.get("Password");

			if (sInstallPassword == null)
			{
				throw new MissingParameterException(logPrefix + "sInstallPassword cannot be null");
			}

			String sProfile = (String) jsSentData.get("Profile");

			if (sProfile == null)
			{
				throw new MissingParameterException(logPrefix + "sProfile cannot be null");
			}

			String sCustomEncrypt = (String) jsSentData.get("CustomEncrypt");

			// CustomEncrypt is required here. Sending "N" stores the value that GetProfile treats
			// as no custom key.
			if (sCustomEncrypt == null)
			{
				throw new MissingParameterException(logPrefix + "sCustomEncrypt cannot be null");
			}

			String sClientOS = (String) jsSentData.get("ClientOS");

			if (sClientOS == null)
			{
				throw new MissingParameterException(logPrefix + "sClientOS cannot be null");
			}

			String sCountryID = (String) jsSentData.get("CountryID");

			if (sCountryID == null)
			{
				throw new MissingParameterException(logPrefix + "sCountryID cannot be null");
			}

			// save profile
			setProfile(sCbfVersion, lUserID, sInstallPassword, sProfile, sCustomEncrypt, sClientOS, sCountryID, request.getRemoteAddr());

			JSONObject jsResult = new JSONObject();
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Success.ordinal());
			jsResult.put("ErrorMessage", "");

			writeJsonObject(resp, jsResult);

		}
		catch(Exception e)
		{
			JSONObject jsResult = new JSONObject();
			jsResult.put("ResponseCode", IConstant.ResponseStatus.Error.ordinal());
			jsResult.put("ErrorMessage", e.getMessage());
			jsResult.put("ErrorType", IConstant.ErrorType.Unknown.ordinal());

			writeJsonObject(resp, jsResult);

			// Each error, missing parameters included, is also written to the servlet log.
			getServletContext().log("[SetProfile] Unknown exception", e);
		}

	}

	@SneakyThrows
	private void setProfile(String sCbfVersion, long lUserID, String sInstallPassword, String sProfile, String sCustomEncrypt, String sClientOS, String sCountryID, String remoteAddr) {
		ConnectionPool oPool = (ConnectionPool) getServletContext().getAttribute("CBF_CONN_POOL");

		Connection conn = oPool.getConnection();
		try
		{
			// LastProfile is set to the current time on every save.
			final String sql2 = "UPDATE User SET Profile=?, CustomEncrypt=?, ClientOS=?, CountryID=?, ClientVersion=?, LastProfile=? WHERE ID=? AND InstallPassword=?";

			PreparedStatement pstmt = conn.prepareStatement(sql2);
			try
			{
					// The profile text is bound as a character stream rather than a plain string
					// parameter.
					Reader clobReader = new StringReader(sProfile);

					try
					{
						pstmt.setCharacterStream(1, clobReader);

						pstmt.setString(2, sCustomEncrypt);
						pstmt.setString(3, sClientOS);
						pstmt.setString(4, sCountryID);
						pstmt.setString(5, sCbfVersion);
						pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));

						pstmt.setLong(7, lUserID);
						pstmt.setString(8, sInstallPassword);

						int n = pstmt.executeUpdate();

						// Zero rows means no user matches the ID and password, and the exception
						// comes before any commit.
						if(n == 0)
						{
							throw new UserPasswordNotFoundException(lUserID, sInstallPassword);
						}
					}
					finally
					{
						clobReader.close();
					}				
			}
			finally
			{
				pstmt.close();
			}

			// commit them
			conn.commit();

			// write log, the install password is masked
			String sLogMsg = new StringBuilder().append("IP='").append(remoteAddr).append("', ").append("ClientOS='").append(sClientOS).append("', ").append("CustomEncrypt='").append(sCustomEncrypt).append("', ").append("InstallPassword='").append("****").append("'").toString();
			// This runs after the profile commit, so an exception here cannot undo the saved
			// profile.
			logMessage(conn, lUserID, IConstant.LogTypeID.SaveProfile, sLogMsg);

			// commit
			conn.commit();

		}
		finally
		{
			// close connection and return to pool
			oPool.releaseConnection(conn);
		}
	}
}
