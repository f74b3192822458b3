/*
 * Sends an HTTP request and returns the response body as text; sendPost issues a POST with no
 * extra headers. The request body is written only for a POST with non-empty data. When the status
 * is 400 or higher, the body is read from the error stream. Any failure becomes a RuntimeException
 * carrying the status, the lines read so far and the formatted cause.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.ExceptionFormatter;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpHelper {
	/**
	 * Send HTTP POST request without headers
	 * 
	 * @param url
	 * @param data
	 * @return the response body
	 */
	public static String sendPost(String url, String data) {
		return sendRequest(url, true, null, data);
	}

	private static String sendRequest(String _url, boolean bPost, Map<String, String> header, String data) {
		String log = "";
		try {
			URL url = new URL(_url);

			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
				conn.setUseCaches(false);
				conn.setDoOutput(bPost && (data != null && !"".equals(data)));
				conn.setRequestMethod(bPost ? "POST" : "GET");
				conn.setRequestProperty("Cache-Control", "no-cache");

				if (header != null && header.size() > 0) {
					for (Map.Entry<String, String> mm : header.entrySet()) {
						conn.setRequestProperty(mm.getKey(), mm.getValue());
					}
				}

				if (conn.getDoOutput()) {
					DataOutputStream dos = null;
					try {
						if (data != null && !"".equals(data)) {
							dos = new DataOutputStream(conn.getOutputStream());

							// writeBytes keeps only the low byte of each char, so characters above
							// U+00FF are not sent as typed.
							dos.writeBytes(data);
							dos.flush();
						}
					} finally {
						if (dos != null)
							dos.close();
					}
				}

				InputStream is;
				StringBuffer sb = new StringBuffer();

				BufferedReader reader = null;
				try {
					int iResponseCode = conn.getResponseCode();
					// getErrorStream can return null when there is no body; the reader then fails,
					// and the catch below reports it.
					if (iResponseCode < 400) {
						is = conn.getInputStream();
					} else {
						is = conn.getErrorStream();
					}
					log += "iResponseCode = " + iResponseCode;

					reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
					String line;
					while ((line = reader.readLine()) != null) {
						// readLine drops line endings, so every line, including the last, gets
						// "\r\n" appended.
						sb.append(line + "\r\n");
						log += ", line = " + line + "\r\n";
					}

					return sb.toString();
				} finally {
					if (reader != null)
						reader.close();
				}
			} finally {
				if (conn != null)
					conn.disconnect();
			}

		} catch (Throwable e) {
			e.printStackTrace();
			log += ", error = " + ExceptionFormatter.format(e, true);
			throw new RuntimeException(log);
		}
	}
}
