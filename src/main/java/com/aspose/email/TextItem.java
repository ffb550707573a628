/*
 * A HeaderField under KEY_TEXT_ITEM whose value is the constructor's text passed through
 * StringUtil.normalize. onResult stores an enabled flag that is true until called and is not read
 * here.
 */
package com.aspose.email;

class TextItem extends HeaderField implements ResultCallback {
    private boolean enabled = true;
    private String text;

    @Override
    protected String getValue() {
        return this.text;
    }

    public TextItem(String value) {
        super(KEY_TEXT_ITEM);
        this.text = StringUtil.normalize(value);

    }

    @Override
    public void onResult(boolean enabled) {
        this.enabled = enabled;

    }
}
