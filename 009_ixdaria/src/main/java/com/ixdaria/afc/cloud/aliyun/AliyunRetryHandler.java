/*
 * Turns Aliyun REST errors into the retry exceptions that AbstractRetryableTask handles, while
 * subclasses supply the task itself. Five fixed error codes, and any server-busy code from the
 * retryable list, become retries that are delayed when the response carries a Retry-After value.
 * Other codes in the retryable list become immediate retries, and everything else goes to the
 * superclass.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.AbstractRetryableTask;
import com.ixdaria.afc.cloud.CloudRetryException;
import com.ixdaria.afc.cloud.CloudRetryWithDelayException;
import com.ixdaria.afc.cloud.IConstant$AliyunErrors;
import com.ixdaria.afc.cloud.IConstant$AliyunOssRetryableErrors;
import com.ixdaria.afc.cloud.restclient.RestClientException;

public abstract class AliyunRetryHandler<V> extends AbstractRetryableTask<V>
{
	@Override
	protected Exception toRetryException(Exception e)
	{
		if (e instanceof RestClientException)
		{
			RestClientException re = (RestClientException)e;
			String sErrorCode = re.getErrorCode();

			IConstant$AliyunErrors ae = null;
			IConstant$AliyunOssRetryableErrors aoe = null;
			String sErrorMsg = null;

			// Matched by error-code string; a code outside these five goes on to the
			// retryable-error lookup.
			if (sErrorCode.equals(IConstant$AliyunErrors.InternalError.getCode()) || sErrorCode.equals(IConstant$AliyunErrors.ServiceUnavailable.getCode()) || sErrorCode.equals(IConstant$AliyunErrors.RequestTimeTooSkewed.getCode()) || sErrorCode.equals(IConstant$AliyunErrors.RequestTimeout.getCode())
					|| sErrorCode.equals(IConstant$AliyunErrors.AsyncService.getCode()))
			{
				ae = IConstant$AliyunErrors.getInstance(sErrorCode);
				sErrorMsg = "Retry: " + getDescription() + "; " + ae.toString();

				long delayMillis = 0L;
				String sRetryAfterInSeconds = re.getRetryAfter();
				if (sRetryAfterInSeconds != null)
				{
					// Retry-After is in seconds, so a value of "3" gives a delay of 3000 ms.
					delayMillis = 1000 * (Long.parseLong(sRetryAfterInSeconds));
					return new CloudRetryWithDelayException(MessageUtil.format(sErrorMsg), re, delayMillis);
				}
				return new CloudRetryException(MessageUtil.format(sErrorMsg), re);
			}
			else if ((aoe = IConstant$AliyunOssRetryableErrors.getInstance(sErrorCode)) != null)
			{
				if (aoe.isServerBusy() == true)
				{
					sErrorMsg = "Retry: " + getDescription() + "; " + aoe.toString();

					long delayMillis = 0L;
					String sRetryAfterInSeconds = re.getRetryAfter();
					if (sRetryAfterInSeconds != null)
					{
						delayMillis = 1000 * (Long.parseLong(sRetryAfterInSeconds));
						return new CloudRetryWithDelayException(MessageUtil.format(sErrorMsg), re, delayMillis);
					}
					return new CloudRetryException(MessageUtil.format(sErrorMsg), re);
				}

				// Retryable codes that are not server-busy retry without a delay, whatever
				// Retry-After says.
				sErrorMsg = "Retry: " + getDescription() + "; " + IConstant$AliyunErrors.getInstance(sErrorCode).toString();

				return new CloudRetryException(MessageUtil.format(sErrorMsg), re);
			}
		}

		// Exceptions that are not REST errors, and unlisted codes, get the superclass mapping.
		return super.toRetryException(e);
	}
}
