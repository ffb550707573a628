/*
 * Keeps an ordered list of HeaderField objects and adds, finds, filters, replaces and removes them
 * by name. Every name match goes through StringFormatter.compare with its flag set to true. parse
 * builds a Context from name=value strings with the FormatRegistry singleton, and toString joins
 * the fields with semicolons.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;

class Context {
    private ArrayList items = new ArrayList();

    ArrayList getItems() {
        return items;
    }

    public Context() {
        this(false);
    }

    Context(boolean readOnly) {

    }

    @Override
    public String toString() {
        StringAccumulator builder = new StringAccumulator();
        // A ';' goes before every field, so fields a and b give ";a;b" with a leading separator,
        // and an empty list gives an empty string.
        for (IEnumerator enumerator = this.items.iterator(); enumerator.hasNext(); ) {
            builder.append(';');
            builder.append(enumerator.next().toString());
        }

        return builder.toString();
    }

    public HeaderField findFirst(String name) {
        // Returns the first match in list order, or null when no field matches.
        for (IEnumerator enumerator = this.items.iterator(); enumerator.hasNext(); ) {
            HeaderField field = (HeaderField) enumerator.next();

            if (StringFormatter.compare(name, field.getName(), true) == 0) {
                return field;
            }
        }

        return null;
    }

    public Context filterByName(String name) {
        // The result is a new Context, so adding to it or removing from it leaves this list's
        // membership unchanged.
        Context filteredHeader = new Context();
        for (IEnumerator enumerator = this.items.iterator(); enumerator.hasNext(); ) {
            HeaderField field = (HeaderField) enumerator.next();

            if (StringFormatter.compare(field.getName(), name, true) == 0) {
                filteredHeader.addField(field);
            }
        }

        return filteredHeader;
    }

    public boolean addField(HeaderField headerField) {
        // Reports success when addItem returns an index of zero or more.
        return this.items.addItem(headerField) >= 0;
    }

    public boolean replaceField(HeaderField headerField) {
        if (headerField != null) {
            // Matches are gathered into a separate Context first, so the loop below removes fields
            // from this list without walking it at the same time. A null field changes nothing and
            // returns false.
            Context sourceItems = this.filterByName(headerField.getName());
            for (IEnumerator enumerator = sourceItems.getEnumerator(); enumerator.hasNext(); ) {
                HeaderField field = (HeaderField) enumerator.next();

                this.removeField(field);
            }

            return this.addField(headerField);
        }

        return false;
    }

    public IEnumerator getEnumerator() {
        return this.items.iterator();
    }

    public boolean removeField(HeaderField headerField) {
        // contains is checked before removal, so the result says whether the field was present; an
        // absent field gives false.
        boolean bResult = this.items.contains(headerField);
        this.items.removeItem(headerField);
        return bResult;
    }

    public HeaderField removeByName(String name) {
        HeaderField removedItemInfo = null;
        int index = -1;
        // Stops at the first match, so only one field is removed even when several share the name;
        // returns null when none matches.
        for (int i = 0; i < this.items.size(); i++) {
            HeaderField headerField = (HeaderField) this.items.get_Item(i);

            if (StringFormatter.compare(headerField.getName(), name, true) == 0) {
                index = i;
                removedItemInfo = headerField;
                break;


            }
        }

        if (index > -1) {
            this.items.removeAt(index);
        }
        return removedItemInfo;

    }

    public int getCount() {
        return this.items.size();
    }

    static Context parse(String[] headerItems) {
        Context headers = new Context();
        FormatRegistry factory = FormatRegistry.getInstance();
        for (String item : headerItems) {
            if (!StringFormatter.isNullOrEmpty(item)) {
                //look for a pair
                int idx = StringFormatter.indexOf(item, '=');
                // Splits at the first '='. "a=b=c" gives name "a" and value "b=c". "a" alone gives
                // an empty value, and so does "a=", because there idx is the last index.
                String name = idx < 0 ? item : StringFormatter.substring(item, 0, idx);
                String val = (idx >= 0) && (idx < item.length() - 1) ? StringFormatter.substring(item, idx + 1) : StringFormatter.EMPTY;
                HeaderField field = factory.create(name, val);
                headers.addField(field);

            }
        }
        return headers;
    }

    // The names the callers use for the members above.

    public boolean add(HeaderField headerField) {
        return addField(headerField);
    }

    public boolean addParameter(HeaderField headerField) {
        return addField(headerField);
    }

    public HeaderField find(String name) {
        return findFirst(name);
    }

    public HeaderField remove(String name) {
        return removeByName(name);
    }

    static Context fromArray(String[] headerItems) {
        return parse(headerItems);
    }
}
