/*
 * Base for JSON messages. A shared Jackson ObjectMapper turns any subclass into a tree, which
 * toJsonObject re-parses as an org.json JSONObject and toString prints. parseJson reads text back,
 * and main runs that round trip on a sample request.
 */
package com.ixdaria.obx.core.ws;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class AbstractMessage
    implements IEntity
{
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override public String    toString()                            { return toJsonObject().toString(); }
    public        JSONObject  toJsonObject()                        { return new JSONObject(MAPPER.valueToTree(this).toString()); }
    public static AbstractMessage parseJson(String str) throws JsonProcessingException { return MAPPER.readValue(str, AbstractMessage.class); }

    public static void main(String[] args)
    {
        try
        {
            AbstractMessage msgIn = new RequestCbkGoPaymentStatus("a", "b", "c", 1L);
            String str = msgIn.toString();
            System.out.println(str);
            AbstractMessage msgOut = parseJson(str);
            System.out.println(msgOut.getClass().getName());
            System.out.println(msgOut.toString());
        }
        catch (JsonProcessingException e) { e.printStackTrace(); }
    }
}
