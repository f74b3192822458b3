/*
 * Models an Executor configuration element as string attributes (name, name prefix, max threads,
 * min spare threads) kept in the ConfigElement base. Constructors and setters store them with
 * putAttributeSafe, and the getters read them back. The copy, empty and clone methods all go
 * through cloneFrom and newInstance, so every copy path applies the same type check. getPort reads
 * a port from the executor name, and ensureMaxThreads raises the thread limit to at least 1000.
 */
package com.ixdaria.connector.element;

public class ExecutorElement extends ConfigElement implements IExecutorConstants
{
    public ExecutorElement() {
        // Takes each attribute's declared default value, so a bare ExecutorElement starts from the
        // same values that newInstance hands to cloneFrom.
        this(CommonAttribute.NAME.getDefaultValue(),
             IExecutorConstants$StandardAttribute.NAME_PREFIX.getDefaultValue(),
             IExecutorConstants$StandardAttribute.MAX_THREADS.getDefaultValue(),
             IExecutorConstants$StandardAttribute.MIN_SPARE_THREADS.getDefaultValue());
    }
    
    public ExecutorElement(String name,
                           String namePrefix,
                           String maxThreads,
                           String minSpareThreads)
    {
        putAttributeSafe(CommonAttribute.NAME.getName(), name);
        putAttributeSafe(IExecutorConstants$StandardAttribute.NAME_PREFIX.getName(), namePrefix);
        putAttributeSafe(IExecutorConstants$StandardAttribute.MAX_THREADS.getName(), maxThreads);
        putAttributeSafe(IExecutorConstants$StandardAttribute.MIN_SPARE_THREADS.getName(), minSpareThreads);
    }
    
    /**
     * Builds a default element and passes it through cloneFrom, so the result is a separate object
     * that has received this element's copy.
     */
    public ExecutorElement newInstance() {
        return cloneFrom(new ExecutorElement());
    }
    
    /**
     * A null argument falls back to newInstance, which calls back here with a non-null target, so
     * the recursion stops after one step; any other non-Executor type is rejected before the base
     * copyTo runs.
     */
    public ExecutorElement cloneFrom(ConfigElement other) {
        if (other == null) {
            return newInstance();
        } else if (!(other instanceof ExecutorElement)) {
            throw new IllegalArgumentException("[Executor.clone] Incompatible type, " +
                                               "Executor object is required.");
        } else {
            return ((ExecutorElement) super.copyTo(other));
        }
    }

    @Override
    public String getType() {
        // The type reported is the executor's NAME attribute, not a fixed tag string, so two
        // executors with different names report different types.
        return this.getExecutorName();
    }

    @Override
    protected String getTagName() {
        return "Executor";
    }
    
    public String getExecutorName() {
        return getAttribute(CommonAttribute.NAME);
    }

    /** The name setName writes (the NAME attribute), as ServerXmlConfig and WebServerManager call it. */
    public String getName() {
        return getExecutorName();
    }
    
    public String getNamePrefix() {
        return getAttribute(IExecutorConstants$StandardAttribute.NAME_PREFIX);
    }
    
    public String getMaxThreads() {
        return getAttribute(IExecutorConstants$StandardAttribute.MAX_THREADS);
    }
    
    public String getMinSpareThreads() {
        return getAttribute(IExecutorConstants$StandardAttribute.MIN_SPARE_THREADS);
    }
    
    public void setName(String name) {
        putAttributeSafe(CommonAttribute.NAME.getName(), name);
    }
    
    public void setNamePrefix(String namePrefix) {
        putAttributeSafe(IExecutorConstants$StandardAttribute.NAME_PREFIX.getName(), namePrefix);
    }
    
    public void setMaxThreads(String maxThreads) {
        putAttributeSafe(IExecutorConstants$StandardAttribute.MAX_THREADS.getName(), maxThreads);
    }
    
    @Override
    public boolean isValidAttribute(String attr) {
        if (hasAttributeDefinition(attr, CommonAttribute.values())) {
            return true;
        } else if (hasAttributeDefinition(attr, IExecutorConstants$StandardAttribute.values())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the fourth dash-separated token of the name when it parses to a port in 1..65535,
     * and null otherwise. For example, "a-b-c-8080" gives "8080", "a-b-c" has only three tokens
     * and gives null, "a-b-c-0" and "a-b-c-http" give null, and "a-b-c-080" gives "080" because
     * the token is returned as written.
     */
    public String getPort() {
        String executorName = getExecutorName();

        if (executorName == null) {
            return null;
        }

        // Name is expected to have at least four '-'-separated parts
        String[] tokens = executorName.split("-");

        // Tokens after the fourth are ignored, so "a-b-c-8080-x" still yields "8080".
        if (tokens.length > 3) {
            // 4th token is port e.g. 80
            String port = tokens[3];

            try {
                int portNum = Integer.parseInt(port);
                if (portNum < 1 || portNum > 65535) {
                    return null;
                }
            } catch (NumberFormatException e) {
                return null;
            }

            return port;
        }

        return null;
    }

    /**
     * Raises maxThreads to 1000 when it is unset, not a number or below 1000.
     * @return true when the value was changed.
     */
    public boolean ensureMaxThreads() {
        String curMaxThreads = getMaxThreads();

        try {
            // Null or empty values are tested first so that parseInt only sees text. For example,
            // "500" is raised to "1000" and "2000" is kept.
            if (curMaxThreads == null || curMaxThreads.isEmpty() || Integer.parseInt(curMaxThreads) < 1000) {
                setMaxThreads("1000");
                return true;
            }
        } catch (NumberFormatException ex) {
            setMaxThreads("1000");
            return true;
        }

        return false;
    }
    
    @Override
    public ConfigElement copyTo(ConfigElement other) {
        return cloneFrom(other);
    }

    @Override
    public ConfigElement createEmpty() {
        return newInstance();
    }
    
    /**
     * Returns a newInstance result and does not call Object.clone.
     */
    public Object clone() {
        return newInstance();
    }
}
