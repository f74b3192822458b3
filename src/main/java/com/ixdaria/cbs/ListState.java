package com.ixdaria.cbs;

/* 
 * The state of a paginated listing. 
 * 
 * Subclasses hold their own state variables. 
 */
public abstract class ListState {
}
