/*
 * A Header whose value is a stored name. It also records a boolean passed to onResult, which
 * starts true.
 */
package com.aspose.email;

class NamedOption extends Header implements ResultCallback {
    public NamedOption() {
        super(constant50);
    }

    public NamedOption(Context context, String name) {
        super(constant50, context);
        // Runs after the super constructor and stores the name through the overridden setValue.
        setValue(name);
    }

    private String name;

    @Override
    protected void setValue(String value) {
        name = value;
    }

    @Override
    protected String getValue() {
        return name;
    }

    private boolean enabled = true;

    @Override
    public void onResult(boolean value) {
        enabled = value;
    }
}
