/*
 * Maps failures of an Aliyun REST call onto the retry decision of RetryableCallable. A
 * RestClientException whose code is one of five general error codes, or a known OSS retryable
 * code, becomes a CloudSimpleException, or a CloudDetailedException carrying a delay when the
 * server sent a numeric retry-after. Anything else is left to the base class's classifyRetry, and
 * the getDescription text leads each retry message.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudDetailedException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.IConstant.AliyunErrors;
import com.ixdaria.afc.cloud.IConstant.AliyunOssRetryableErrors;
import com.ixdaria.afc.cloud.RetryableCallable;
import com.ixdaria.afc.cloud.restclient.RestClientException;

public abstract class AliyunRetryExceptionMapper<V> extends RetryableCallable<V>
{
	@Override
	protected Exception classifyRetry(Exception ex)
	{
		if(ex instanceof RestClientException)
		{
			RestClientException rce = (RestClientException)ex;
			String sCode = rce.getErrorCode();
			// These five codes retry without consulting the OSS table, and a retry-after value can
			// add a delay.
			if(sCode.equals(AliyunErrors.InternalError.getCode()) ||
				sCode.equals(AliyunErrors.ServiceUnavailable.getCode()) ||
				sCode.equals(AliyunErrors.RequestTimeTooSkewed.getCode()) ||
				sCode.equals(AliyunErrors.RequestTimeout.getCode()) ||
				sCode.equals(AliyunErrors.AsyncService.getCode()))
			{
				String sMessage = "Retry: " + getDescription() + "; " + AliyunErrors.getInstance(sCode).toString();
				sMessage = MessageUtil.format(sMessage);
				if(rce.getRetryAfter() == null)
				{
					return new CloudSimpleException(sMessage, rce);
				}
				else
				{
					// retry-after value is in seconds; a value that is not whole seconds, such as an
					// HTTP date, is handled as if none were given
					try
					{
						// Converts seconds to milliseconds, so a retry-after of "30" gives 30000.
						long lRetryInMs = Long.parseLong(rce.getRetryAfter()) * 1000L;
						return new CloudDetailedException(sMessage, rce, lRetryInMs);
					}
					catch(NumberFormatException nfe)
					{
						return new CloudSimpleException(sMessage, rce);
					}
				}
				
			}
			else
			{
				// Codes outside the five above are looked up in the OSS retryable table, and a
				// code it does not know falls through to the base class.
				AliyunOssRetryableErrors errors = AliyunOssRetryableErrors.getInstance(sCode);
				if(errors != null)
				{
					if(errors.isServerBusy())
					{
						String sMessage = "Retry: " + getDescription() + "; " + errors.toString();
						sMessage = MessageUtil.format(sMessage);
						if(rce.getRetryAfter() == null)
						{
							return new CloudSimpleException(sMessage, rce);
						}
						else
						{
							try
							{
								long lRetryInMs = Long.parseLong(rce.getRetryAfter()) * 1000L;
								return new CloudDetailedException(sMessage, rce, lRetryInMs);
							}
							catch(NumberFormatException nfe)
							{
								return new CloudSimpleException(sMessage, rce);
							}
						}
					}
					else
					{
						// Known OSS codes that are not server-busy retry without reading
						// retry-after.
						String sMessage = "Retry: " + getDescription() + "; " + AliyunErrors.getInstance(sCode).toString();
						sMessage = MessageUtil.format(sMessage);
						return new CloudSimpleException(sMessage, rce);	
					}
					
				}
			}
		}
		return super.classifyRetry(ex);
	}
}
