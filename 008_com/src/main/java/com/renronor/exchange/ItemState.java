/*
 * Abstract base for delta item state. It mirrors the folder delta state with owner and added,
 * updated and deleted id lists, and it also has a root id and an attachment list. Parse flags, the
 * attachment list and the reference fields are marked to be skipped by Jackson.
 */
package com.renronor.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

/**
 * Base delta item state class.
 *
 */
public abstract class ItemState extends ServiceObject
{
    // actual properties
    ItemId owner;
    List< ItemId >                      additions = new ArrayList< ItemId >();
    List< ItemId >                      updates = new ArrayList< ItemId >();
    List< ItemId >                      deletions = new ArrayList< ItemId >();
    /**
     * Unlike rootRef below, root has no JsonIgnore, so Jackson does not skip it.
     */
    ItemId                              root;
    /**
     * The attachment references start as an empty list and are left out of JSON.
     */
    @JsonIgnore
    List< AttachmentRef >               attachments = new ArrayList< AttachmentRef >();

    // parse state
    @JsonIgnore
    boolean                             isLoaded;
    @JsonIgnore
    boolean                             isDirty;

    // associated
    @JsonIgnore
    ItemId                              parentRef;
    @JsonIgnore
    ItemId                              rootRef;

}
