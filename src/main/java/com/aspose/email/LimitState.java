package com.aspose.email;

/**
 * Holds a count, a limit and an enabled flag as independent settable values; nothing here checks
 * count against limit.
 */
final class LimitState {
    private int count;
    private int limit;
    private boolean enabled;

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int value) {
        limit = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
