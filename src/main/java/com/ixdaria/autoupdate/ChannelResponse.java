/*
 * Holds one response of a channel: owner, service id, timestamp, a single target id and an
 * optional TypedDataElement payload. It converts to and from a JDOM element in the same layout as
 * ChannelRequest, but without interval, description or a list of targets.
 */
package com.ixdaria.autoupdate;

import org.jdom.Element;

/**
 * ChannelResponse is a data structure designed for storing the changeable
 * targetId and protocolElement of the specified channelResponse.
 */
public class ChannelResponse
    implements XmlConvertible
{
    /**Identity of the owner*/
    private String ownerId;
    private String serviceId;

    /**
     * Set when the object is created; fromElement overwrites it with the value from the element.
     */
    private long timestamp = System.currentTimeMillis();
    private String targetId;

    // Encapsulated content
    private TypedDataElement protocolElement;

    /**
     * Creates an empty ChannelResponse stamped with the current time.
     *
     */
    public ChannelResponse()
    {
    }

    public String getOwnerId()
    {
        return ownerId;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getTargetId()
    {
        return targetId;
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

    public void setTargetId(String targetId)
    {
        this.targetId = targetId;
    }

    public void setProtocolElement(TypedDataElement protocolElement)
    {
        this.protocolElement = protocolElement;
    }

    /**
     * Loads this ChannelResponse from the special Element.
     *
     * @param msg Element
     */
    public void fromElement(Element msg)
        throws ConnectionException2, AuthenticationException, TimeoutException2
    {
        // The owner again comes from the tag name. service-id, target-id and timestamp are each
        // required and non-empty; a missing or blank one throws TimeoutException2, which
        // ChannelConfig.load reports as "Element not set". target-id is kept as one string, so
        // "a,b" is not split as it is for requests.
        ownerId = msg.getName();
        serviceId = msg.getAttributeValue("service-id");
        if (serviceId == null)
            throw new TimeoutException2("<service-id> not set in <response>");
        if (serviceId.equals(""))
            throw new TimeoutException2("<service-id> not set in <response>");

        targetId = msg.getAttributeValue("target-id");
        if (targetId == null)
            throw new TimeoutException2("<target-id> not set in <response>");
        if (targetId.equals(""))
            throw new TimeoutException2("<target-id> not set in <response>");

        String tempTimestamp = msg.getAttributeValue("timestamp");
        if (tempTimestamp == null)
            throw new TimeoutException2("<timestamp> not set in <response>");
        if (tempTimestamp.equals(""))
            throw new TimeoutException2("<timestamp> not set in <response>");

        try
        {
            // Non-numeric text such as "12ab" is reported with the "not set correctly" message
            // rather than the missing-attribute one.
            timestamp = Long.parseLong(tempTimestamp);
        }
        catch (NumberFormatException nfe)
        {
            throw new TimeoutException2("<timestamp> not set correctly in <response>");
        }

        // As in ChannelRequest, a missing xce child leaves protocolElement unchanged, and the
        // payload's type comes from the child's "type" attribute.
        Element child = msg.getChild("xce");
        if (child != null)
        {
            String type = child.getName();
            protocolElement = new TypedDataElement(type);
            protocolElement.fromElement(child);
        }
    }

    /**
     * Returns Element format of the ChannelResponse.
     *
     * @return Element
     */
    public Element toElement()
    {
        // The tag name is ownerId, so it must hold a valid XML name before this is called, as
        // fromElement guarantees by copying an existing tag name.
        Element msg = new Element(ownerId);
        msg.setAttribute("service-id", serviceId);
        msg.setAttribute("timestamp", String.valueOf(timestamp));
        msg.setAttribute("target-id", targetId);

        if (protocolElement != null)
        {
            msg.addContent(protocolElement.toElement());
        }

        return msg;
    }

    /**
     * Returns a String representation of the ChannelResponse.
     *
     * @return String
     */
    public String toString()
    {
        String result = "";
        result += "OwnerID: " + ownerId + " ";
        result += "ServiceID: " + serviceId + " ";
        result += "Timestamp: " + String.valueOf(timestamp) + " ";
        result += "TargetID: " + targetId + " ";
        result += "ProtocolElement: " + String.valueOf(protocolElement);

        return result;
    }
}
