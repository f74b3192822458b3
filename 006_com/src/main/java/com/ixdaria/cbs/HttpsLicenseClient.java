/*
 * Sends license, deactivation and survey requests straight over Https with no proxy. Each method
 * serializes its argument into a byte array, takes its path from Constants and posts it to
 * licenseHost on port 443, returning the response stream. The last request bytes and response stay
 * in fields and are overwritten by each call.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.net.Https;
import com.ixdaria.obs.core.lic.LicenseSerializer;
import com.ixdaria.obs.core.util.survey.SurveyXmlReport;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class HttpsLicenseClient extends Constants
{
	private InputStream response = null;
	private byte[] requestData = null;
	private String licenseeName;
	private String productKey;

	public HttpsLicenseClient()
	 {
		 super(new Https());
	 }

	 public InputStream sendLicenseRequest(LicenseSerializer licRequest) throws IOException
	 {
		// With the debug flag set, the record is also written to reqXml.txt in the working
		// directory before being serialized again for sending; the finally block closes the file
		// even if writing fails.
		if(DebugFlags2.reqXmlDebug)
		{
		 	String fileName = "reqXml.txt";
		 	BufferedOutputStream bout = null;
		 	try
		 	{
		 		bout = new FlushOnCloseOutputStream(new FileOutputStream(fileName));
		 		licRequest.writeRecord(bout);
		 	}
		 	finally
		 	{
		 		if(bout!=null)
		 			bout.close();
		 	}
		}
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		licRequest.writeRecord(bout);
		requestData=bout.toByteArray();
		// createRecord is called once per value, so the record is built twice.
		licenseeName = licRequest.createRecord().getLicenseeName();
		productKey = licRequest.createRecord().getProductKey();
			String urlString = Constants.buildLicenseUrl(licenseeName,productKey);
			response = connection.postBytes(licenseHost,"443",urlString,requestData);
			return response;
	 }

	 public InputStream sendDeactivation(LicenseSerializer licRequest) throws IOException
	 {
		 ByteArrayOutputStream bout = new ByteArrayOutputStream();
		 licRequest.writeRecord(bout);
		 requestData=bout.toByteArray();
			String urlString = Constants.getDeactivateUrl();
			response = connection.postBytes(licenseHost,"443",urlString,requestData);
		return response;
	 }

	 public InputStream sendSurvey(SurveyXmlReport report) throws IOException
	 {
		 ByteArrayOutputStream bout = new ByteArrayOutputStream();
		 report.writeXml(bout);
		 requestData=bout.toByteArray();
			String urlString = Constants.getConfigCheckUrl();
			response = connection.postBytes(licenseHost,"443",urlString,requestData);
		return response;
	 }
}
