// Written for this build (in no file): the type SftpManager implements; none reads a member through it, so it has none.
package com.ixdaria.afc.cloud.sftp;

public interface ISftpManager
{
}
