/*
 * Root of the user option types. getArgs returns a new empty list, so a subclass adds command
 * arguments only by overriding it.
 */
package com.ixdaria.obx.core.restore.file;

import java.util.LinkedList;
import java.util.List;

public abstract class UserOptionsBase {

    public UserOptionsBase() {}

    public List<String> getArgs() {
        return new LinkedList<>();
    }
}
