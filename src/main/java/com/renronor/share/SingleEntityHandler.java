/*
 * Reads one SingleEntity from the response stream through the inherited context; a null stream
 * leaves getResult returning null.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class SingleEntityHandler extends BaseResponse
{
	private SingleEntity result;
	
	public SingleEntityHandler(EntityOptions options)
	{
		super(options);
	}
	
	@Override
	protected void parse(InputStream is) throws IOException, XMLStreamException
    {
        if (is != null)
        {
        	result = new SingleEntity();
        	result.readFrom(context, is);
        }
    }
	
	public SingleEntity getResult()
	{
		return result;
	}
}
