/*
 * Header subclass that keeps its value in a local field through overridden setValue and getValue,
 * and records a flag passed to onResult.
 */
package com.aspose.email;

class SettingsEntry extends Header implements ResultCallback {
    private String value;

    public SettingsEntry() {
        super(constant49);
    }

    public SettingsEntry(Context context, String value) {
        super(constant49, context);

        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    /**
     * Starts true until onResult supplies another value.
     */
    private boolean enabled = true;

    @Override
    public void onResult(boolean enabled) {
        this.enabled = enabled;
    }
}
