/*
 * Holds one request of a channel: owner, service id, timestamp, interval, a list of target ids and
 * an optional TypedDataElement payload, and converts it to and from a JDOM element. The element's
 * tag name is the owner id, the scalar fields are attributes, the targets are one comma-separated
 * attribute, and the payload is an "xce" child. matchesTarget decides from the owner and target
 * list whether a given id should receive the request.
 */
package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.jdom.Element;

/**
 * ChannelRequest is a data structure designed for storing the changeable
 * targetIds and protocolElement of the specified channelRequest.
 */
public class ChannelRequest
    implements XmlConvertible
{
    /**
     * Shared by all instances; each constructor call draws the next value, so ids start at "0" and
     * count up for the life of the class.
     */
    static int requestCounter = 0;
    // Request parameters
    private String ownerId;
    private String serviceId;
    private long timestamp = 0;
    private long interval = 0;
    private ArrayList targetIds;
    // Identifier of this request instance, taken from the shared counter
    private String requestId;

    // Optional parameters
    private String description = "";    // Described why this request is here

    private TypedDataElement protocolElement;   // Encapsulated content

    /**
     * Creates a ChannelRequest with an empty target list, the current time
     * as timestamp and the next request id.
     *
     */
    public ChannelRequest()
    {
        targetIds = new ArrayList();
        timestamp = System.currentTimeMillis();
        requestId = String.valueOf(nextRequestId());
    }

    /**
     * Synchronized on the class so two threads creating requests at once never receive the same
     * number; the post-increment returns the old value.
     */
    public static synchronized int nextRequestId() {
        return requestCounter++;
    }

    public String getOwnerId()
    {
        return ownerId;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public ArrayList getTargetIds()
    {
        return targetIds;
    }

    public TypedDataElement getProtocolElement()
    {
        return protocolElement;
    }

    public void setOwnerId(String ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setServiceId(String serviceId)
    {
        this.serviceId = serviceId;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setInterval(long interval)
    {
        this.interval = interval;
    }

    public void setProtocolElement(TypedDataElement protocolElement)
    {
        this.protocolElement = protocolElement;
    }

    public void addTargetId(String targetId)
    {
        targetIds.add(targetId);
    }

    /**
     * The owner never matches itself, even with a wildcard; otherwise "*" among the targets
     * matches every id, and without it only listed ids match. For owner "a" and targets ["*"], "b"
     * gives true and "a" gives false. targetId must not be null, since equals is called on it.
     */
    public boolean matchesTarget(String targetId)
    {
        if (targetId.equals(ownerId))
            return false;

        if (targetIds.contains("*"))
        {
            return true;
        }
        else
        {
            return targetIds.contains(targetId);
        }
    }

    /**
     * Loads this ChannelRequest from the given Element.
     *
     * @param msg Element
     */
    public synchronized void fromElement(Element msg)
        throws ConnectionException2, AuthenticationException, TimeoutException2
    {
        // The tag name, not an attribute, carries the owner, so toElement recreates the element
        // under the same name.
        ownerId = msg.getName();
        serviceId = msg.getAttributeValue("service-id");
        if (serviceId == null)
            throw new TimeoutException2("<service-id> not set");
        if (serviceId.equals(""))
            throw new TimeoutException2("<service-id> not set");

        String ts = msg.getAttributeValue("timestamp");
        if (ts == null)
            throw new TimeoutException2("<timestamp> not set");
        if (ts.equals(""))
            throw new TimeoutException2("<timestamp> not set");

        // Like interval, a non-numeric timestamp is reported as TimeoutException2.
        try
        {
            timestamp = Long.parseLong(ts);
        }
        catch (NumberFormatException nfe)
        {
            throw new TimeoutException2("<timestamp> not set");
        }

        // Unlike the other attributes, an empty interval is not checked separately; Long.parseLong
        // rejects "" and the same TimeoutException2 results.
        String interval = msg.getAttributeValue("interval");
        if (interval == null)
            throw new TimeoutException2("<interval> not set");

        try
        {
            this.interval = Long.parseLong(interval);
        }
        catch (NumberFormatException nfe)
        {
            throw new TimeoutException2("<interval> not set");
        }

        String targets = msg.getAttributeValue("target-id");
        if (targets == null)
            targets = "";

        // StringTokenizer skips empty tokens, so "a,,b" yields [a, b] and a missing or empty
        // attribute yields an empty list. An empty list matches no target, but after a
        // toElement/fromElement round trip it comes back as ["*"].
        targetIds = new ArrayList();
        StringTokenizer st = new StringTokenizer(targets, ",");
        String current;
        while (st.hasMoreTokens())
        {
            current = st.nextToken();
            targetIds.add(current);
        }

        // Load Description
        description = msg.getAttributeValue("description");
        if (description == null)
        {
            description = "";
        }

        // Only the first child named xce is read; if there is none, protocolElement keeps whatever
        // it held before this call.
        Element child = msg.getChild("xce");
        if (child != null)
        {
            String type = child.getName();
            // The constructor receives the tag name "xce"; TypedDataElement.fromElement then
            // replaces that type with the child's "type" attribute.
            protocolElement = new TypedDataElement(type);
            protocolElement.fromElement(child);
        }
    }

    /**
     * Returns Element format of the ChannelRequest.
     *
     * @return Element
     */
    public synchronized Element toElement()
    {
        Element msg = new Element(ownerId);
        String targetIds = "";

        // An empty target list is written as "*", so it reloads as a wildcard.
        if (this.targetIds.size() == 0)
        {
            targetIds = "*";
        }
        else
        {
            for (int i = 0; i < this.targetIds.size(); i++)
            {
                String targetId = (String)this.targetIds.get(i);
                targetIds += targetId + ",";
            }
            // Trims the trailing comma: targets [a, b] build "a,b," and become "a,b".
            targetIds = targetIds.substring(0, targetIds.lastIndexOf(","));
        }

        if (protocolElement != null)
            msg.addContent(protocolElement.toElement());
        msg.setAttribute("service-id", serviceId);
        msg.setAttribute("timestamp", String.valueOf(timestamp));
        msg.setAttribute("target-id", targetIds);
        msg.setAttribute("interval", String.valueOf(interval));
        // Description is written only when non-empty; fromElement turns a missing attribute back
        // into "", so both directions agree.
        if (!description.equals(""))
            msg.setAttribute("description", description);

        return msg;
    }

    /**
     * Returns a String representation of the ChannelRequest.
     *
     * @return String
     */
    public String toString()
    {
        String str = "";
        Iterator iter = targetIds.iterator();
        while (iter.hasNext())
        {
            str += (String)iter.next() + ",";
        }
        // Same comma trimming as toElement; with no targets idx is -1 and the target part prints
        // as empty. Interval does not appear in this text.
        int idx = str.lastIndexOf(",");
        if (idx != -1)
            str = str.substring(0, idx);

        String result = "";
        result += "OwnerID: " + ownerId + " ";
        result += "ServiceID: " + serviceId + " ";
        result += "Timestamp: " + String.valueOf(timestamp) + " ";
        result += "TargetID: " + str + " ";
        if (!description.equals(""))
            result += "Description: " + description + " ";
        result += "ProtocolElement: " + String.valueOf(protocolElement);

        return result;
    }
}
