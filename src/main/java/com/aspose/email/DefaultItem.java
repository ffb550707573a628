/*
 * A PropertyBase of kind DEFAULT_ITEM_KIND, optionally given a context and an initial value.
 */
package com.aspose.email;

class DefaultItem extends PropertyBase {

    public DefaultItem() {
        super(DEFAULT_ITEM_KIND);
    }

    public DefaultItem(Context context, String value) {
        super(DEFAULT_ITEM_KIND, context);
        setValue(value);
    }

}
