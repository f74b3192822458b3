package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.backblaze.BackblazeManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxy handler that builds the retry-policy supplier handed to the B2 client.
 */
public class RetryPolicyProxyHandler implements InvocationHandler
{
  final BackblazeManager manager;

  public RetryPolicyProxyHandler(BackblazeManager manager)
  {
    this.manager = manager;
  }

  // Every get() call yields a new retry policy with its own state
  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException
  {
    Object o;
    if("get".equals(method.getName()))
    {
      // A new instance per get() keeps one operation's backoff and start time apart from
      // another's.
      o = new UploadRetryPolicy(manager.activityLogger);
    }
    else
    {
      // Other methods are invoked on this handler.
      o = method.invoke(this, args);
    }
    return o;
  }
}
