package com.ixdaria.afc.microsoft.fts;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;

public interface FTSCallback
{
	public boolean isStopped();
	
	/**
	 * The callback method used to process the property in the FTS backup data stream.
	 * @param binding The property binding used to specify the property information.
	 * @return True if the property is processed and its value is used; False it the property value is ignored.
	 * @throws Exception To report error processing the property binding if necessary.
	 */
	public boolean onProperty( PropertyBinding<?> binding ) throws Exception;
	
	public void onStartRecipient() throws Exception;
	
	public void onEndRecipient();
	
	public void onNewAttachment() throws Exception;
	
	public void onEndAttachment() throws Exception;
	
	public void onFinish() throws Exception;
}
