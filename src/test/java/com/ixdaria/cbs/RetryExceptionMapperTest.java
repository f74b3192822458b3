package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class RetryExceptionMapperTest {

	@Test
	void aRetryAfterDateIsRetriedWithoutADelay() {
		RetryExceptionMapper<Object> mapper = new RetryExceptionMapper<Object>() {
			@Override
			public Object execute() {
				return null;
			}
		};
		RestClientException busy = new RestClientException("Service Unavailable", 503, null, "Wed, 21 Oct 2015 07:28:00 GMT");

		Exception mapped = mapper.classifyRetry(busy);

		assertInstanceOf(CloudSimpleException.class, mapped);
		assertSame(busy, mapped.getCause());
	}

	@Test
	void aServerErrorWithARetryAfterDateIsRetriedWithoutADelay() {
		RetryExceptionMapper<Object> mapper = new RetryExceptionMapper<Object>() {
			@Override
			public Object execute() {
				return null;
			}
		};
		RestClientException failed = new RestClientException("Internal Server Error", 500, null, "Wed, 21 Oct 2015 07:28:00 GMT");

		Exception mapped = mapper.classifyRetry(failed);

		assertInstanceOf(CloudSimpleException.class, mapped);
		assertSame(failed, mapped.getCause());
	}
}
