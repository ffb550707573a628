/*
 * A Header of kind ENTRY_ITEM_KIND that keeps its value in its own field, set by the constructors
 * that take a name. onResult records an enabled flag that is true until called and is never read
 * in this class.
 */
package com.aspose.email;

class EntryItem extends Header implements ResultCallback {
    private boolean enabled = true;
    private String value;

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    public EntryItem() {
        super(ENTRY_ITEM_KIND);
    }

    public EntryItem(String name) {
        super(ENTRY_ITEM_KIND);
        setValue(name);
    }

    public EntryItem(Context context, String name) {
        super(ENTRY_ITEM_KIND, context);
        setValue(name);

    }

    @Override
    public void onResult(boolean enabled) {
        this.enabled = enabled;

    }

}
