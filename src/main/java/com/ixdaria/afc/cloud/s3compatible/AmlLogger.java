// Written for this build (in no file): the path validator the S3-compatible manager hands its base (the 006 manager's CClosure, the GCS/Azure managers' anonymous validator): object keys are the paths themselves, with no path prefix.
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.FilePathValidator;

class AmlLogger extends FilePathValidator
{
	AmlLogger(String name)
	{
		super(name);
	}

	@Override
	public boolean usesPathPrefix()
	{
		return false;
	}

	@Override
	public String getPathPrefix()
	{
		return null;
	}
}
