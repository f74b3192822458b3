/*
 * Sends an HTTP request and returns the response body as text. post passes its parameters as the
 * body of a POST with no extra headers. request opens the connection, writes the body only when
 * one is given, then reads the response or error stream as UTF-8 lines. Any failure is printed and
 * rethrown as a RuntimeException carrying the status code and the lines read so far.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpRequestUtil {

  public static String post(String url, String params) {
    return request(url, true, null, params);
  }

  private static String request(String url, boolean isPost, Map<String, String> headers, String data) {
    String temporaryLog = "";

    try {
      URL oRequestUrl = new URL(url);

      HttpURLConnection oRequestUrlConnection = null;
      BufferedReader oReader = null;
      StringBuffer oBuffer = null;

      // call the url via HTTP protocol
      try {
        oRequestUrlConnection = (HttpURLConnection) oRequestUrl.openConnection();
        oRequestUrlConnection.setUseCaches(false);
        // Output is enabled only for a POST with a non-empty body, and the write block below runs
        // only when this flag is set.
        oRequestUrlConnection.setDoOutput(isPost && data != null && !"".equals(data));
        oRequestUrlConnection.setRequestMethod(isPost ? "POST" : "GET");
        oRequestUrlConnection.setRequestProperty("Cache-Control", "no-cache");

        if (headers != null && headers.size() > 0) {
          for (Map.Entry<String, String> header : headers.entrySet()) {
            oRequestUrlConnection.setRequestProperty(header.getKey(), header.getValue());
          }
        }

        if (oRequestUrlConnection.getDoOutput()) {
          DataOutputStream oRequestDataStream = null;
          try {
            // prepare post data
            if (data != null && !"".equals(data)) {
              oRequestDataStream = new DataOutputStream(oRequestUrlConnection.getOutputStream());
              // writeBytes keeps only the low byte of each char, so the bytes sent match the
              // string only for characters up to U+00FF.
              oRequestDataStream.writeBytes(data);
              oRequestDataStream.flush();
            }
          }
          finally {
            if (oRequestDataStream != null) {
              oRequestDataStream.close();
            }
          }
        }

        // grab the response
        oBuffer = new StringBuffer();
        try {
          int iResponseCode = oRequestUrlConnection.getResponseCode();
          // For codes of 400 and above the body comes from the error stream, which may be null, so
          // an error reply is returned as text rather than thrown.
          InputStream oResponseInputStream = (iResponseCode >= 400 ? oRequestUrlConnection.getErrorStream() : oRequestUrlConnection.getInputStream());
          if (oResponseInputStream == null) {
            oResponseInputStream = new ByteArrayInputStream(new byte[0]);
          }
          temporaryLog += "iResponseCode = " + iResponseCode;

          oReader = new BufferedReader(new InputStreamReader(oResponseInputStream, "UTF-8"));
          String sLine = null;
          while ((sLine = oReader.readLine()) != null) {
            // Every line, including the last, is followed by CRLF: a body "a\nb" comes back as
            // "a\r\nb\r\n".
            oBuffer.append(sLine + "\r\n");
            temporaryLog += ", line = " + sLine + "\r\n";
          }
        }
        finally {
          if (oReader != null) {
            oReader.close();
          }
        }
      }
      finally {
        if (oRequestUrlConnection != null) {
          oRequestUrlConnection.disconnect();
        }
      }

      return oBuffer.toString();
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(temporaryLog + ", error = " + MessageUtil.getErrorMessage(t, true));
    }
  }
}
