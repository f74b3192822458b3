/*
 * Parses one list item from the response stream into a ListItem, backed by a CachedInputStream
 * over the temp storage when the inherited context is readable and plain otherwise; a null stream
 * leaves getItem returning null.
 */
package com.renronor.share;

import com.ixdaria.afc.db.tmp.TempStorage;
import com.ixdaria.afc.io.CachedInputStream;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class ListItemHandler extends BaseResponse
{
    private ListItem item;
	private TempStorage tempStore;
    
    public ListItemHandler(EntityOptions options, TempStorage tempStore)
    {
        super(options);
        this.tempStore = tempStore;
    }
    
    @Override
    protected void parse(InputStream is) throws IOException, XMLStreamException
    {
        if (is != null)
        {
        	item = context.isReadable() ? new ListItem(new CachedInputStream(tempStore)) : new ListItem();
        	item.readFrom(context, is);
        }
    }
    
    public ListItem getItem()
    {
        return item;
    }
}
