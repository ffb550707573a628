/*
 * A header that always passes INVALID_HEADER_NAME to its base and keeps its value in a private
 * text field. The constructors' name argument becomes that value, and onResult records a boolean
 * callback result.
 */
package com.aspose.email;

class TextProperty2 extends Header implements ResultCallback {
    public TextProperty2() {
        super(INVALID_HEADER_NAME);
    }

    public TextProperty2(String name) {
        super(INVALID_HEADER_NAME);
        setValue(name);
    }

    public TextProperty2(Context context, String name) {
        super(INVALID_HEADER_NAME, context);
        setValue(name);
    }

    private String text;

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return this.text;
    }

    /**
     * Starts true and changes only through onResult.
     */
    private boolean flag = true;

    @Override
    public void onResult(boolean result) {
        this.flag = result;
    }
}
