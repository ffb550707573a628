/*
 * Base for storage entries: keeps a private PropertyHeader, filled by copyTo from the given
 * header, and exposes its name and size.
 */
package com.aspose.email;

abstract class PropertyEntry {
    PropertyEntry(PropertyHeader c) {
        c.copyTo(this.entry);
    }

    PropertyEntry() {
    }

    public String getName() {
        return this.entry.name;
    }

    public long getSize() {
        return this.entry.size;
    }


    private PropertyHeader entry = new PropertyHeader();
}
