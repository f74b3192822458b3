package com.ixdaria.obc;

/**
 * The sink that 008 afc.util.WindowsUtil's native readEncryptFile(long, ff) fills with a file's
 * raw encrypted (EFS) stream. The class is in no file of the tree and no Java code calls a member
 * of it; it is written only as the type of that native parameter.
 */
public class ff
{
}
