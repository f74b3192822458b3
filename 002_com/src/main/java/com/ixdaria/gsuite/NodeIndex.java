/*
 * Collects ItemGroup objects keyed by group name and writes them to JSON through one shared
 * Jackson ObjectMapper. Adding a group under a name already present replaces the earlier group.
 */
package com.ixdaria.gsuite;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class NodeIndex
{
    private static final ObjectMapper MAPPER = new ObjectMapper();
    
    @JsonProperty
    private final Map/* <String, ItemGroup> */ entries = new HashMap();
    
    public NodeIndex()
    {
    }
    
    public void addGroup( ItemGroup g )
    {
        entries.put( g.getName(), g );
    }
    
    public String toJson()
        throws JsonProcessingException
    {
        return MAPPER.writeValueAsString( this );
    }
}
