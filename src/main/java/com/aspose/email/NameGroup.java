/*
 * Named group of entries, each holding a value, a type and a primary marker, plus an optional
 * description. addEntry stores each entry as a separate copy in a list that getEntries returns
 * directly.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class NameGroup {
    /**
     * Every public path goes through this constructor, so entries is never null.
     */
    private NameGroup() {
        this.entries = new List<EntryInfo>();
    }

    NameGroup(String name) {
        this();

        this.name = name;
    }

    private String name;
    private String description;

    void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return this.name;
    }

    private final List<EntryInfo> entries;

    void addEntry(String value, String type, String primary) {
        EntryInfo entry = new EntryInfo();
        entry.value = value;
        entry.type = type;
        entry.primary = primary;
        // A copy is stored, so later changes to the local entry cannot reach the list.
        this.entries.addItem(entry.copy());
    }

    /**
     * Returns the live list, so changes made by callers affect the group.
     */
    List<EntryInfo> getEntries() {
        return this.entries;
    }

    /**
     * One entry of the group (a value struct): the value, its type and its preference.
     */
    static class EntryInfo {
        String value;
        String type;
        String primary;

        /**
         * A shallow copy; the three String references are shared.
         */
        EntryInfo copy() {
            EntryInfo copy = new EntryInfo();
            copy.value = this.value;
            copy.type = this.type;
            copy.primary = this.primary;
            return copy;
        }
    }
}
