/*
 * Signs in a user from a social-media login and gives shared JSON and database helpers to the
 * servlets that extend this class. login maps the concrete SocialMedia class to a numeric ID. It
 * then finds or creates the User row, issues a new session key, and optionally finds or creates
 * the Hardware row for the device. It writes a Login log entry and commits, all on one pooled
 * connection. logMessage and getLastAutoIncrement take the caller's connection, so they run in the
 * same database session and transaction as the surrounding work. The JSON helpers read the request
 * body and write the response body as UTF-8.
 */
package com.ixdaria.afc.social.cbf;

import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.cbs.Facebook;
import com.ixdaria.cbs.Google;
import com.ixdaria.cbs.Microsoft;
import com.ixdaria.cbs.SinaWeibo;
import com.ixdaria.cbs.SocialMedia;
import com.ixdaria.cbs.SocialMediaUser;
import com.ixdaria.cbs.TencentWeibo;
import com.ixdaria.cbs.Twitter;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Base servlet class
 */
public class BaseServlet extends HttpServlet implements IConstant
{
    /*
     * Protected Methods
     */
    @SneakyThrows
    protected JSONObject readJsonObject(HttpServletRequest request)
    {
        // Parses the whole request body as one JSON object; @SneakyThrows lets the checked IO and
        // parse exceptions escape without being declared.
        JSONParser parser = null;
        Reader reader = null;
        JSONObject jsonObject = null;
        try
        {
            parser = new JSONParser();
            // The body is decoded explicitly as UTF-8, whatever character encoding the request
            // declares.
            reader = new InputStreamReader(request.getInputStream(), "UTF-8");

            // The cast means a body whose top level is a JSON array or a scalar fails with
            // ClassCastException instead of returning null.
            jsonObject = (JSONObject) parser.parse(reader);
        }
        finally
        {
            if (reader != null)
            {
                // Closing the reader also closes the request input stream, so the body can be read
                // only once per request.
                reader.close();
            }
        }
        return jsonObject;
    }

    @SneakyThrows
    protected void writeJsonObject(HttpServletResponse response, JSONObject jsonObject)
    {
        Writer writer = null;
        try
        {
            // The JSON text is encoded as UTF-8 straight onto the response stream; no content type
            // or length is set here.
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF-8");
            writer.write(jsonObject.toJSONString());
        }
        finally
        {
            if (writer != null)
            {
                // Closing the writer flushes it and closes the response output stream, so this
                // must be the last write of the response.
                writer.close();
            }
        }
    }

    public static void login(ServletContext context, SocialMedia socialMedia)
    {
        // Empty hardware ID, display name and password: the hardware step below is skipped, and
        // the push device key is computed from an empty password.
        login(context, socialMedia, "", "", "");
    }

    @SneakyThrows
    public static void login(ServletContext context, SocialMedia socialMedia, String sHardwareID, String sDisplayName, String sPassword)
    {
        final String THIS_CLASS_NAME = "[BaseServlet.login] ";

        SocialMediaUser user = socialMedia.getUser();

        // The ordinal of the matching SocialMediaID constant is what gets stored in
        // User.SocialMediaID, so reordering that enum would change the meaning of stored rows.
        int iSocialMediaID = -1;
        if (socialMedia instanceof Facebook)
        {
            iSocialMediaID = SocialMediaID.Facebook.ordinal();
        }
        else if (socialMedia instanceof Google)
        {
            iSocialMediaID = SocialMediaID.Google.ordinal();
        }
        else if (socialMedia instanceof Microsoft)
        {
            iSocialMediaID = SocialMediaID.Microsoft.ordinal();
        }
        else if (socialMedia instanceof Twitter)
        {
            iSocialMediaID = SocialMediaID.Twitter.ordinal();
        }
        else if (socialMedia instanceof SinaWeibo)
        {
            iSocialMediaID = SocialMediaID.SinaWeibo.ordinal();
        }
        else if (socialMedia instanceof TencentWeibo)
        {
            iSocialMediaID = SocialMediaID.TencentWeibo.ordinal();
        }
        else
        {
            // Any other SocialMedia subtype is rejected before a connection is taken from the
            // pool.
            String sAlert = THIS_CLASS_NAME + "SocialMedia, " + socialMedia + ", not yet supported";
            throw new MissingParameterException(sAlert);
        }

        String sSocialMediaUserID = user.getSocialMediaUserId();
        // The pool is the one ContextListener stores under this attribute at startup.
        ConnectionPool pool = (ConnectionPool) context.getAttribute("CBF_CONN_POOL");

        Connection conn = pool.getConnection();
        try
        {
            // -1 means "not found"; the checks below treat only positive IDs as existing rows.
            long lUserID = -1;
            String sInstallPassword = "";

            // test for user existence
            String sUserSQL = "SELECT ID, InstallPassword FROM User WHERE SocialMediaID=? AND SocialMediaUserID=?";
            ResultSet rs = null;

            // SELECT USER ID
            PreparedStatement pstmt = conn.prepareStatement(sUserSQL);
            try
            {
                pstmt.setInt(1, iSocialMediaID);
                pstmt.setString(2, sSocialMediaUserID);

                rs = pstmt.executeQuery();
                try
                {
                    // A user is identified by the pair of provider ID and provider-side user ID;
                    // only the first matching row is used.
                    if (rs.next())
                    {
                        lUserID = rs.getLong(1);
                        sInstallPassword = rs.getString(2);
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

            // generate session key
            byte[] bSessionKey = new byte[15];

            // A fresh 15-byte random session key is made on every login, so any earlier session
            // key of this user stops matching once the row is written.
            secureRandom.nextBytes(bSessionKey);
            String sSessionKey = helper.encode(bSessionKey);

            // An existing install password is kept across logins; a new random one is made only
            // when the stored value is null or empty, or when the user is new.
            if ((sInstallPassword == null) || (sInstallPassword.equals("")))
            {
                byte[] bInstallPassword = new byte[15];

                secureRandom.nextBytes(bInstallPassword);
                sInstallPassword = helper.encode(bInstallPassword);
            }

            String sUserAgent = user.getUserAgent();
            // Cut to 200 characters before it is stored, e.g. a 250-character agent keeps its
            // first 200 characters; the log message further down still uses the full agent string.
            if (sUserAgent.length() > 200)
            {
                sUserAgent = sUserAgent.substring(0, 200);
            }
            // Positive ID: the user was found, so the row is updated and TotalLogon is incremented
            // in SQL; otherwise a new row is inserted.
            if (lUserID > 0)
            {
                // UPDATE
                sUserSQL = "UPDATE User SET SessionKey=?, FirstName=?, LastName=?, LastLogon=?, LastClientIP=?, UserAgent=?, Email=?, TotalLogon=TotalLogon+1, InstallPassword=?" +
                           "WHERE ID=?";

                pstmt = conn.prepareStatement(sUserSQL);
                try
                {
                    int iIdx = 1;

                    pstmt.setString(iIdx++, sSessionKey);
                    pstmt.setString(iIdx++, user.getFirstName());
                    pstmt.setString(iIdx++, user.getLastName());
                    pstmt.setTimestamp(iIdx++, new Timestamp(System.currentTimeMillis()));
                    pstmt.setString(iIdx++, user.getClientIp());
                    pstmt.setString(iIdx++, sUserAgent);
                    pstmt.setString(iIdx++, user.getEmail());
                    // The reused or newly made install password is written back, so a user whose
                    // stored value was empty gets one from now on.
                    pstmt.setString(iIdx++, sInstallPassword);
                    pstmt.setLong(iIdx++, lUserID);

                    pstmt.executeUpdate();
                }
                finally
                {
                    pstmt.close();
                }

                // user is an existing user
                user.setNewUser(false);
            }
            else
            {
                // INSERT
                sUserSQL = "INSERT INTO User (SessionKey, FirstName, LastName, LastLogon, LastClientIP, UserAgent, SocialMediaID, " +
                           "SocialMediaUserID, Email, TotalLogon, TotalBackup, TotalRestore, RegistrationDate, InstallPassword) " +
                           "VALUES (?,?,?,?,?,?,?,?,?,1,0,0,?,?)";

                // New rows start with TotalLogon 1 and zero backup and restore counts; the same
                // current time is used for LastLogon and RegistrationDate.
                pstmt = conn.prepareStatement(sUserSQL);
                try
                {
                    int iIdx = 1;

                    pstmt.setString(iIdx++, sSessionKey);
                    pstmt.setString(iIdx++, user.getFirstName());
                    pstmt.setString(iIdx++, user.getLastName());
                    pstmt.setTimestamp(iIdx++, new Timestamp(System.currentTimeMillis()));
                    pstmt.setString(iIdx++, user.getClientIp());
                    pstmt.setString(iIdx++, sUserAgent);
                    pstmt.setInt(iIdx++, iSocialMediaID);
                    pstmt.setString(iIdx++, sSocialMediaUserID);
                    pstmt.setString(iIdx++, user.getEmail());
                    pstmt.setTimestamp(iIdx++, new Timestamp(System.currentTimeMillis()));
                    pstmt.setString(iIdx++, sInstallPassword);

                    // Exactly one inserted row is required; any other count aborts the login.
                    if (pstmt.executeUpdate() != 1)
                    {
                        throw new CbfDefaultException();
                    }
                }
                finally
                {
                    pstmt.close();
                }

                // user is a new user
                lUserID = getLastAutoIncrement(conn);
                // The new user's ID is read right after the insert and on the same connection,
                // which getLastAutoIncrement requires.
                user.setNewUser(true);
            }

            // test for hardware existence
            String sHardwareSQL;
            // Stays -1 when no hardware ID is given, because the hardware block below is then
            // skipped.
            long lHardwareID = -1;

            // encrypt the password to store it as push device key
            if (sPassword == null) sPassword = "";
            // The password is encrypted with CryptoUtil and encoded with the same helper as the
            // session key; a null password was turned into an empty string just above, so this
            // call always receives bytes.
            byte[] bPushDeviceKey = CryptoUtil.encrypt("ENCRYPTION_KEY_PLACEHOLDER", sPassword.getBytes("UTF-8"));
            String sPushDeviceKey = helper.encode(bPushDeviceKey);

            // check if hardware id is an empty string. If so, no hardware will be insert into database
            if (sHardwareID != null && !sHardwareID.equals("")) {
                // A device is identified by its hardware ID together with the owning user, so the
                // same hardware ID can have a separate row for each user.
                sHardwareSQL = "SELECT ID FROM Hardware WHERE HWID=? AND UserID=?";

                pstmt = conn.prepareStatement(sHardwareSQL);
                try {
                    pstmt.setString(1, sHardwareID);
                    pstmt.setLong(2, lUserID);

                    rs = pstmt.executeQuery();
                    try {
                        if (rs.next()) {
                            lHardwareID = rs.getLong(1);
                        }
                    } finally {
                        rs.close();
                    }
                } finally {
                    pstmt.close();
                }

                // Known device: the display name, session key, push device key and logon data are
                // refreshed; otherwise a new Hardware row is inserted with the same session key as
                // the User row.
                if (lHardwareID > 0) {
                    // UPDATE
                    sHardwareSQL = "UPDATE Hardware SET HWDisplayName=?,SessionKey=?, LastLogon=?, LastClientIP=?, UserAgent=?, PushDeviceKey=?, TotalLogon=TotalLogon+1 WHERE ID=?";

                    pstmt = conn.prepareStatement(sHardwareSQL);
                    try {
                        int iIdx = 1;

                        pstmt.setString(iIdx++, sDisplayName);
                        pstmt.setString(iIdx++, sSessionKey);
                        pstmt.setTimestamp(iIdx++, new Timestamp(System.currentTimeMillis()));
                        pstmt.setString(iIdx++, user.getClientIp());
                        pstmt.setString(iIdx++, sUserAgent);
                        pstmt.setString(iIdx++, sPushDeviceKey);
                        pstmt.setLong(iIdx++, lHardwareID);

                        pstmt.executeUpdate();
                    } finally {
                        pstmt.close();
                    }

                    // user is an existing user
                    user.setNewUser(false);
                }
                else
                {
                    // INSERT
                    sHardwareSQL = "INSERT INTO Hardware (SessionKey, HWID, HWDisplayName, UserID," +
                            "LastLogon, LastClientIP, UserAgent, TotalLogon, TotalBackup, TotalRestore, RegistrationDate, PushDeviceKey) " +
                            "VALUES (?,?,?,?,?,?,?,1,0,0,?,?)";

                    // New Hardware rows start with TotalLogon 1 and zero backup and restore
                    // counts, as new User rows do.
                    pstmt = conn.prepareStatement(sHardwareSQL);
                    try {
                        int iIdx = 1;

                        pstmt.setString(iIdx++, sSessionKey);
                        pstmt.setString(iIdx++, sHardwareID);
                        pstmt.setString(iIdx++, sDisplayName);
                        pstmt.setLong(iIdx++, lUserID);
                        pstmt.setTimestamp(iIdx++, new Timestamp(System.currentTimeMillis()));
                        pstmt.setString(iIdx++, user.getClientIp());
                        pstmt.setString(iIdx++, sUserAgent);
                        pstmt.setTimestamp(iIdx++, new Timestamp(System.currentTimeMillis()));
                        pstmt.setString(iIdx++, sPushDeviceKey);
                        if (pstmt.executeUpdate() != 1) {
                            throw new CbfDefaultException();
                        }
                    } finally {
                        pstmt.close();
                    }

                    // Same-session call again, so this returns the Hardware row's ID, not the User
                    // ID read earlier.
                    lHardwareID = getLastAutoIncrement(conn);
                }
            }

            // The caller receives the user ID as a string, the new session key and the install
            // password through the SocialMediaUser object it passed in.
            user.setUserId(Long.toString(lUserID));
            user.setSessionKey(sSessionKey);
            user.setInstallPassword(sInstallPassword);

            // Only the name, IP, email and user agent are logged; the session key and passwords
            // are left out.
            String sLogMsg = "Name='" + user.getName() + "', IP='" + user.getClientIp() + "', " +
                             "Email='" + user.getEmail() + "' " +
                             "UserAgent='" + user.getUserAgent() + "'";

            // log message
            logMessage(conn, lUserID, LogTypeID.Login, sLogMsg);

            // The single commit comes after the Login log row, so the user, hardware and log
            // writes are committed together.
            conn.commit();
        }
        catch (SQLException e)
        {
            // Database failures undo the writes made so far on this connection before the
            // exception is rethrown unchanged.
            conn.rollback();

            throw e;
        }
        catch (ShortBufferException e)
        {
            // Each crypto exception from CryptoUtil.encrypt is wrapped the same way, with the
            // method tag in front of the original message and the original kept as the cause.
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        catch (InvalidKeySpecException e)
        {
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        catch (BadPaddingException e)
        {
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        catch (InvalidKeyException e)
        {
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        catch (InvalidAlgorithmParameterException e)
        {
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        catch (NoSuchPaddingException e)
        {
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        catch (NoSuchProviderException e)
        {
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        catch (IllegalBlockSizeException e)
        {
            throw new CbfException(THIS_CLASS_NAME + e.getMessage(), e);
        }
        finally
        {
            // The connection goes back to the pool on every path, success or failure.
            pool.releaseConnection(conn);
        }
    }

    @SneakyThrows
    protected static void logMessage(Connection conn, long lUserID, LogTypeID lLogTypeID, String sMessage)
    {
        // Writes one log row on the caller's connection and does not commit; the caller decides
        // when the entry becomes durable.
        String sLogSQL = "INSERT INTO Log (UserID, LogTypeID, LogTime, Message) VALUES (?,?,?,?)";

        // LOG message
        PreparedStatement pstmt = conn.prepareStatement(sLogSQL);
        try
        {
            pstmt.setLong(1, lUserID);
            // The LogTypeID ordinal is stored, so the enum order defines the meaning of stored log
            // types, and the retry check in CopyProfile relies on it.
            pstmt.setInt(2, lLogTypeID.ordinal());
            pstmt.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
            pstmt.setString(4, sMessage);

            pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
        }
    }

    @SneakyThrows
    protected static long getLastAutoIncrement(Connection conn)
    {
        // IMPORTANT, must be in same session
        String sAutoIncrementSQL = "SELECT LAST_INSERT_ID()";
        ResultSet rs;

        // LAST_INSERT_ID() is a per-connection MySQL value, so this must run on the connection
        // that did the insert, and before any other insert on it.
        PreparedStatement pstmt = conn.prepareStatement(sAutoIncrementSQL);
        try
        {
            rs = pstmt.executeQuery();
            try
            {
                // The first column of the single result row is the most recent auto-increment ID
                // made on this connection.
                if (rs.next())
                {
                    return rs.getLong(1);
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
        // Reached only when the query returns no row.
        throw new CbfDefaultException();
    }
}
