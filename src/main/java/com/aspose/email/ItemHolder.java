/*
 * Holds an array of contact fields, storing and returning the same array reference.
 */
package com.aspose.email;

class ItemHolder
{
    private ContactField[] items;

    ContactField[] getItems()
    {
        return items;
    }

    void setItems(ContactField[] value)
    {
        items = value;
    }
}
