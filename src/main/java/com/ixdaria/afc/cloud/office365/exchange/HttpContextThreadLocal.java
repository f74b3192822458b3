/*
 * initialValue creates an HttpClientContext the first time a thread calls get, and later calls on
 * that thread return the same context. A creation failure is rethrown unchecked with the thread's
 * name in the message.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.protocol.HttpContext;

/**
	 * Holds a separate HttpClientContext for each thread.
	 */

  class HttpContextThreadLocal extends ThreadLocal{

  		HttpContextThreadLocal(ExchangeService service){
  		}
  		
  		protected HttpContext createContext(){
  			try{
  				return HttpClientContext.create();
  			}
  			catch(Throwable t2){
  				throw new RuntimeException("[Service.tlHttpContext.initialValue] "+t2.getMessage()+", thread="+Thread.currentThread().getName(), t2);
  			}
  		}
  		
  		protected Object initialValue(){
  			return(createContext());
  		}
  		
  	}
