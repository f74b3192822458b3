// Written for this build: an item of a v6 backup set's pending list (in no file). Its callers
// (BackupSetConfig, UserConverter2, XmlProfile6/XmlProfile55) only create and pass on empty lists of it and read
// no member, so it has none.
package com.ixdaria.cbs;

public class PendingItem {
}
