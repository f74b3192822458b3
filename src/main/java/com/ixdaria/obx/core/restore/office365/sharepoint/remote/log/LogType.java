/*
 * Lists the statuses reported for list settings operations: progress, success, skip and failure
 * states for create, update, add and delete, plus publishing, existing, restore, processing and
 * raw.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.log;

/**
 * Status of an item in list settings operations
 */
public enum LogType
{
    Creating,
    Created,
    SkipCreate,
    FailCreate,
    Updating,
    Updated,
    SkipUpdate,
    FailUpdate,
    NoNeedToUpdate,
    Adding,
    Added,
    SkipAdd,
    FailAdd,
    Deleting,
    Deleted,
    SkipDelete,
    FailDelete,
    Publishing,
    Published,
    AlreadyExist,
    SkipRestore,
    Processing,
    Processed,
    Raw
}
