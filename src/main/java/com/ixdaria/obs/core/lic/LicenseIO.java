package com.ixdaria.obs.core.lic;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Contract for moving a LicenseInfo2 to and from a stream; LicenseCodec implements it.
 */
public interface LicenseIO
{

	public abstract void setLicense(LicenseInfo2 licenseinfo2);

	public abstract LicenseInfo2 getLicense();

	public abstract LicenseInfo2 readLicense(InputStream inputstream)
		throws IOException;

	public abstract void writeLicense(OutputStream outputstream)
		throws IOException;

	/**
	 * Adds a request to be written (UploadUsersJob): a LicenseIO writes the one licence info it holds, so the
	 * request becomes that info (setLicense).
	 */
	public default void addRequest(LicenseInfo2 request)
	{
		setLicense(request);
	}
}
