/*
 * Twelve search item kinds with no NONE constant, so none of them serves as a sentinel.
 */
package com.renronor.exchange;

public enum SearchItemKind {
    
    EMAIL,
    
    MEETINGS,
    
    TASKS,
    
    NOTES,
    
    DOCS,
    
    JOURNALS,
    
    CONTACTS,
    
    IM,
    
    VOICE_MAIL,
    
    FAXES,
    
    POSTS,
    
    RSS_FEEDS
}
