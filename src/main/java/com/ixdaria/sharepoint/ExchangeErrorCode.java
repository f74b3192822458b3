/*
 * EWS response error codes, each carrying a readable description. Two naming styles sit side by
 * side, mixed-case names and upper-case constant names. Some share a meaning, such as
 * ErrorItemNotFound and ERROR_ITEM_NOT_FOUND, which have the same description but are distinct
 * constants that never compare equal, so a switch or equality test has to handle both. getAll
 * returns every constant in declaration order.
 */
package com.ixdaria.sharepoint;

/**
 * These are common response error codes that are returned by the Exchange Web Service (EWS) Managed API.
 */
public enum ExchangeErrorCode 
{
    ErrorAccessDenied("Indicates that the calling account does not have the rights to perform the action requested."),

    ErrorCreateItemAccessDenied("Indicates that the caller does not have the right to create the item."),
    
    ErrorCreateSubfolderAccessDenied("Indicates that the calling account does not have the proper rights to create the subfolder."),
    
    ErrorImpersonateUserDenied("Indicates that the calling account does not have the ms-Exch-EPI-May-Impersonate right on either the user or contact that it is trying to impersonate or the mailbox database that contains the user mailbox."),

    ErrorImpersonationDenied("Indicates that the calling account does not have the ms-Exch-EPI-Impersonation right on the Client Access server that it is calling."),
    
    ErrorItemNotFound("Indicates that the item was not found or you do not have rights to access the item."),
    
    ErrorFolderNotFound("Indicates that the folder ID that was passed in does not correspond to a valid folder, or that the delegate does not have permissions to access the folder."),

    ErrorParentFolderNotFound("Occurs when you try to create a folder if the parent folder is not found."),

    // The codes under the library's constant names, as the EWS client's retry rules and EwsManager name them.
    ERROR_ADUNAVAILABLE("Indicates that Active Directory is unavailable."),

    ERROR_BATCH_PROCESSING_STOPPED("Indicates that processing of the batch stopped before this item was reached."),

    ERROR_EXCEEDED_CONNECTION_COUNT("Indicates that the account has more open connections than the server allows."),

    ERROR_INSUFFICIENT_RESOURCES("Indicates that the server does not have enough resources to complete the request."),

    ERROR_INTERNAL_SERVER_ERROR("Indicates that an internal server error occurred."),

    ERROR_INTERNAL_SERVER_TRANSIENT_ERROR("Indicates that a transient internal server error occurred."),

    ERROR_ITEM_NOT_FOUND("Indicates that the item was not found or you do not have rights to access the item."),

    ERROR_MAILBOX_STORE_UNAVAILABLE("Indicates that the mailbox store is unavailable."),

    ERROR_NO_RESPONDING_CASIN_DESTINATION_SITE("Indicates that no Client Access server in the destination site responded."),

    /**
     * The enum has no method that maps a code string to a constant, so falling back to this
     * constant is left to callers.
     */
    ERROR_OTHERS("Indicates an error that has no code of its own."),

    ERROR_SERVER_BUSY("Indicates that the server is busy and the request should be tried again later."),

    ERROR_SUBMISSION_QUOTA_EXCEEDED("Indicates that the submission quota of the mailbox is exceeded."),

    ERROR_TOO_MANY_OBJECTS_OPENED("Indicates that too many objects are open on the server.");

    /**
     * Set once per constant from its constructor argument and read directly as a public field.
     */
    public String description;

    ExchangeErrorCode(String description)
    {
        this.description = description;
    }

    /** Every code, in declaration order. */
    public static ExchangeErrorCode[] getAll()
    {
        // values() builds a new array on each call, so a caller may reorder or change it without
        // affecting other callers.
        return values();
    }
}
