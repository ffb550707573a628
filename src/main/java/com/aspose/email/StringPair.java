/*
 * A pair of strings compared by value, with no setters, so it does not change after construction.
 * getName returns the first string and getNamespace returns the second.
 */
package com.aspose.email;

class StringPair {
    StringPair() {
    }

    StringPair(String name, String value) {
        this.first = name;
        this.second = value;
    }

    private String first;

    String getFirst() {
        return first;
    }

    String getName() {
        return first;
    }

    private String second;

    String getSecond() {
        return second;
    }

    String getNamespace() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        StringPair casted = (StringPair)obj;
        return com.aspose.email.internal.core.StringFormatter.areEqual(getFirst(), casted.getFirst()) && com.aspose.email.internal.core.StringFormatter.areEqual(getSecond(), casted.getSecond());
    }

    @Override
    public int hashCode() {
        // Hashes second followed by first, so equal pairs get equal hashes; for example, second
        // "ns" and first "id" hash as "nsid".
        return com.aspose.email.internal.core.StringFormatter.concat(new String[]{getSecond(), getFirst()}).hashCode();
    }
}
