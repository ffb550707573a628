package com.aspose.email;

class TextItem extends HeaderField implements ResultCallback {
    private boolean enabled = true;
    private String text;

    @Override
    protected String getValue() {
        return this.text;
    }

    public TextItem(String value) {
        super(TEXT_ITEM_KIND);
        this.text = TextNormalizer.normalize(value);

    }

    @Override
    public void onResult(boolean enabled) {
        this.enabled = enabled;

    }
}
