package com.aspose.email;

class ContainerEntry
{
    private ItemHolder container;

    ItemHolder getContainer()
    {
        return container;
    }

    private String label;

    void setLabel(String value)
    {
        label = value;
    }

    void setContainer(ItemHolder value)
    {
        container = value;
    }

    private String id;

    String getId()
    {
        return id;
    }

    void setId(String value)
    {
        id = value;
    }

    // The status line of the property set (its id): the same value under the name the WebDAV parser gives it.
    String getStatus()
    {
        return id;
    }

    void setStatus(String value)
    {
        id = value;
    }

    private String description;

    void setDescription(String value)
    {
        description = value;
    }
}
