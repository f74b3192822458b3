/*
 * Abstract base for delta folder state. It holds an owner id and the ids added, updated and
 * deleted, plus parse flags and links to related objects that are kept out of JSON.
 */
package com.renronor.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

/**
 * Base delta folder state class.
 *
 */
public abstract class FolderState extends ServiceObject
{
    // actual properties
    ItemId owner;
    /**
     * The three change lists start empty rather than null, so code can append without null checks.
     */
    List< ItemId >                      additions = new ArrayList< ItemId >();
    List< ItemId >                      updates = new ArrayList< ItemId >();
    List< ItemId >                      deletions = new ArrayList< ItemId >();

    // parse state
    @JsonIgnore
    boolean                             isLoaded;
    /**
     * The JsonIgnore annotations keep the parse flags and the reference fields below out of
     * Jackson serialization and deserialization.
     */
    @JsonIgnore
    boolean                             isDirty;

    // associations
    @JsonIgnore
    ParseRuntimeException               folderRef;
    @JsonIgnore
    ItemId                              parentRef;
    @JsonIgnore
    ItemId                              rootRef;

}
