package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.IConstant;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

public interface Constant extends IConstant {

    /** The cloud debug switch under the name the REST services test it by. */
    boolean DEBUG = debug;

    /**
     * Shared empty text/plain entity for requests that must send a body but have no content.
     */
    Entity<String> EMPTY_TEXT_ENTITY = Entity.entity("", MediaType.TEXT_PLAIN_TYPE);
}
