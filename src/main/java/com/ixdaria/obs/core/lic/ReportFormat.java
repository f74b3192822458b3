package com.ixdaria.obs.core.lic;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The form a licence request is written in and a licence response is read in. Plain data: it holds
 * the request (and, as a LicenseIO, the licence it carries); write puts the request's fields as text on the stream it is given (the licence
 * output stream that carries it refuses to encode); read refuses, this build parses no licence
 * response.
 */
public abstract class ReportFormat implements LicenseIO
{
	private LicenseRequestInfo requestInfo;
	private LicenseInfo2 license;

	/** The licence this form carries (LicenseIO); none unless set. */
	public void setLicense(LicenseInfo2 license)
	{
		this.license = license;
	}

	public LicenseInfo2 getLicense()
	{
		return license;
	}

	/** Reads no licence (LicenseIO): this build parses no licence response, so none. */
	public LicenseInfo2 readLicense(InputStream in)
	{
		return null;
	}

	/** Writes the request (LicenseIO: SystemSurveyReport.saveToFile's debug copy). */
	public void writeLicense(OutputStream out) throws IOException
	{
		write(out);
	}

	public void setRequestInfo(LicenseRequestInfo requestInfo)
	{
		this.requestInfo = requestInfo;
	}

	public LicenseRequestInfo getRequestInfo()
	{
		return requestInfo;
	}

	public void write(OutputStream out) throws IOException
	{
		out.write(String.valueOf(requestInfo).getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** Refuses: no licence response is parsed in this build (the update is not applied). */
	public LicenseResponse read(InputStream in) throws LicenseException
	{
		throw new LicenseException("Licence response parsing is not available on this server");
	}
}
