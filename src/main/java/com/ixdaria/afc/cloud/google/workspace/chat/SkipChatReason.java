/*
 * Names three reasons a chat is skipped; constants carry no data.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

public enum SkipChatReason
{
    NON_HUMAN_USER,
    EXTERNAL_OR_DELETED_USER,
    ONLY_CURRENT_USER,
}
