/*
 * Turns each "entry" fragment of the response into a ListItem and appends it to items in
 * extraction order. Readable contexts get a ListItem backed by a CachedInputStream over the temp
 * storage, read from the fragment's bytes; other contexts parse the XML string directly.
 */
package com.renronor.share;

import com.ixdaria.afc.db.tmp.TempStorage;
import com.ixdaria.afc.io.CachedInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class ListItemListHandler extends BaseResponse
{
    /**
     * Never cleared here, so calling parse again appends to the items already held.
     */
    protected List<ListItem> items = new LinkedList<ListItem>();
    protected TempStorage tempStore;
    
    public ListItemListHandler(EntityOptions options, TempStorage tempStore)
    {
        super(options);
        this.tempStore = tempStore;
    }
    
    @Override
    protected void parse(InputStream is) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        new XmlPathExtractor()
        {
            @Override
            protected void onExtracted(String xml) throws IOException, XMLStreamException
            {               
                ListItem item;
                if (context.isReadable())
                {
                    item = new ListItem(new CachedInputStream(tempStore));
                    // The fragment is re-encoded as UTF-8 bytes because readFrom takes a stream,
                    // while readFromXml takes the string itself.
                    item.readFrom(context, new ByteArrayInputStream(xml.getBytes("UTF-8")));
                }
                else
                {
                    item = new ListItem();
                    item.readFromXml(context, xml);
                }
                
                items.add(item);
            }
        }.extract(is, new String[] { "entry" });
    }
    
    public List<ListItem> getItems()
    {
        return items;
    }
}
