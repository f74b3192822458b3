/*
 * Collects container nodes keyed by path and serializes them to JSON under an "entries" field;
 * adding a node whose path is already present replaces the earlier node.
 */
package com.ixdaria.cloud;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.SneakyThrows;

import java.util.HashMap;
import java.util.Map;

public class JsonCatalog {
  private static final ObjectMapper MAPPER = new ObjectMapper();

  @JsonProperty
  private final Map entries = new HashMap();

  public JsonCatalog() {
  }

  public void addEntry(ContainerNode entry) {
    this.entries.put(entry.getPath(), entry);
  }

  @SneakyThrows
  public String toJson() {
    return MAPPER.writeValueAsString(this);
  }
}
