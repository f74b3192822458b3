/*
 * Maps one path string to another; may throw SqlServerException.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.SqlServerException;

public interface PathTransformer
{
	String transform(String oldPath) throws SqlServerException;
}
