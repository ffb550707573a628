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
}
