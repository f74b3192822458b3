package com.ixdaria.sharepoint;

/**
 * Specifies the permission level on a folder.
 */

public enum FolderPermissionLevel
{
    /**
     * Owner
     */
    OWNER,

    /**
     * Publishing editor
     */
    PUBLISHING_EDITOR,

    /**
     * Editor
     */
    EDITOR,

    /**
     * Publishing author
     */
    PUBLISHING_AUTHOR,

    /**
     * Author
     */
    AUTHOR,

    /**
     * Non-editing Author
     */
    NONEDITING_AUTHOR,

    /**
     * Reviewer
     */
    REVIEWER,

    /**
     * Contributor
     */
    CONTRIBUTOR,

    /**
     * Custom
     */
    CUSTOM,

    /**
     * None
     */
    NONE
}
