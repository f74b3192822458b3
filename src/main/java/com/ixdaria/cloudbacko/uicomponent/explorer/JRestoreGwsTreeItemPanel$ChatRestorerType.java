/*
 * Three chat restore categories; their declaration order fixes each one's ordinal.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

public enum JRestoreGwsTreeItemPanel$ChatRestorerType {
    MESSAGES,
    SHARED_FILES,
    SHARED_MEDIAS;

}
