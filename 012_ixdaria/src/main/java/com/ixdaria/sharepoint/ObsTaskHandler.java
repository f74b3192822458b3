/*
 * Adds no members to ObsTaskListener; it only gives that type another name.
 */
package com.ixdaria.sharepoint;

public interface ObsTaskHandler extends ObsTaskListener {

}
