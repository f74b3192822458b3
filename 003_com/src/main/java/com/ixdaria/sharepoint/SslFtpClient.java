/*
 * Replaces FTPSClient's TLS negotiation with one that builds the secure socket through
 * TlsSocketFactory, reaching private FTPSClient state by reflection. sslNegotiation records the
 * plain socket, runs the private initSslContext, wraps the socket, rebuilds the control reader and
 * writer over the TLS streams, and only then swaps _socket_. createSslSocket copies the
 * superclass's session-creation, client-mode, client-auth, protocol and cipher-suite settings onto
 * the new socket and completes the handshake. Reflection failures are rethrown as IOException with
 * the cause attached.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.commons.net.ftp.FTPSClient;

public class SslFtpClient extends FTPSClient
{
	protected void sslNegotiation() throws IOException
	{
		try
		{
			Field fld = FTPSClient.class.getDeclaredField("plainSocket");
			fld.setAccessible(true);
			// Stores the still-plain socket in the superclass's private field before _socket_ is
			// replaced, so the underlying connection stays referenced.
			fld.set(this, _socket_);
			Method initSsl = FTPSClient.class.getDeclaredMethod("initSslContext");
			initSsl.setAccessible(true);
			initSsl.invoke(this);
			SSLSocket socket = createSslSocket(_socket_);
			// The control streams are rebuilt over the TLS socket with the control encoding;
			// otherwise commands would keep travelling over the plain streams.
			_controlInput_ = new BufferedReader(new InputStreamReader(socket.getInputStream(), getControlEncoding()));
			_controlOutput_ = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), getControlEncoding()));
			_socket_ = socket;
		}
		catch (IllegalArgumentException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected IllegalArgumentException", ex);
		}
		catch (InvocationTargetException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected InvocationTargetException", ex);
		}
		catch (NoSuchMethodException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected NoSuchMethodException", ex);
		}
		catch (NoSuchFieldException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected NoSuchFieldException", ex);
		}
		catch (IllegalAccessException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected IllegalAccessException", ex);
		}
	}

	protected SSLSocket createSslSocket(Socket sPlain) throws IOException
	{
		try
		{
			TrustManager trustMgr = getTrustManager();
			// A missing trust manager is passed on as a null array rather than an array holding
			// null.
			TrustManager[] trustMgrs = trustMgr == null ? null : new TrustManager[] { trustMgr };
			TlsSocketFactory socketFact = new TlsSocketFactory(null, trustMgrs);
			// autoClose is false, so by SSLSocketFactory's contract closing the TLS socket leaves
			// the plain socket open. The peer is named by its IP address string, not a hostname.
			SSLSocket socket = (SSLSocket) socketFact.createSocket(sPlain, sPlain.getInetAddress().getHostAddress(), sPlain.getPort(), false);
			Field fld = FTPSClient.class.getDeclaredField("isCreation");
			fld.setAccessible(true);
			socket.setEnableSessionCreation(fld.getBoolean(this));
			fld = FTPSClient.class.getDeclaredField("isClientMode");
			fld.setAccessible(true);
			boolean isClientMode = fld.getBoolean(this);
			socket.setUseClientMode(isClientMode);
			// The client-auth flags apply only when the socket acts as the server side of the
			// handshake.
			if (!isClientMode)
			{
				fld = FTPSClient.class.getDeclaredField("isNeedClientAuth");
				fld.setAccessible(true);
				socket.setNeedClientAuth(fld.getBoolean(this));
				fld = FTPSClient.class.getDeclaredField("isWantClientAuth");
				fld.setAccessible(true);
				socket.setWantClientAuth(fld.getBoolean(this));
			}
			fld = FTPSClient.class.getDeclaredField("protocols");
			fld.setAccessible(true);
			String ar[] = (String[]) fld.get(this);
			// A null list leaves the socket's default protocols, and likewise for cipher suites
			// below.
			if (ar != null)
			{
				socket.setEnabledProtocols(ar);
			}
			fld = FTPSClient.class.getDeclaredField("suites");
			fld.setAccessible(true);
			ar = (String[]) fld.get(this);
			if (ar != null)
			{
				socket.setEnabledCipherSuites(ar);
			}
			// The handshake runs before returning, so a TLS failure surfaces here as an
			// SSLException, which passes through the catches because it is already an IOException.
			socket.startHandshake();
			return socket;
		}
		catch (IllegalArgumentException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected IllegalArgumentException", ex);
		}
		catch (NoSuchFieldException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected NoSuchFieldException", ex);
		}
		catch (IllegalAccessException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected IllegalAccessException", ex);
		}
		catch (NoSuchAlgorithmException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected NoSuchAlgorithmException", ex);
		}
		catch (KeyManagementException ex)
		{
			throw new IOException("[FTPSClientNoSSL.sslNegotiation] Unexpected KeyManagementException", ex);
		}
	}
}
