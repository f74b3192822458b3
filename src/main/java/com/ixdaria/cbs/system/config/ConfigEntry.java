/*
 * Holds five values (id, name, title, description, path) set once by the constructor with no
 * setters; all of them except title have getters.
 */
package com.ixdaria.cbs.system.config;

public class ConfigEntry
{
    private long id;
    private String name;
    private String title;
    private String description;
    private String path;

    public ConfigEntry(long id, String name, String title, String description, String path)
    {
        super();
        this.id = id;
        this.name = name;
        this.title = title;
        this.description = description;
        this.path = path;
    }

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getPath()
    {
        return path;
    }
}
