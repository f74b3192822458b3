// The temporary download database a restore may keep (RestoreSubCmd's sub-command settings use none: null):
// written for this build, in no file; no caller reads a member of it.
package com.ixdaria.cbs;

public interface TempDownloadDB
{
}
