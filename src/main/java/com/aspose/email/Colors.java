package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/**
 * The colors class stores background and foreground color information.
 *
 */
public class Colors {
    private String background;
    private String foreground;

    /**
     * Initialize a new instance of the {@link Colors} class.
     */
    public Colors() {
    }

    /**
     * Initialize a new instance of the {@link Colors} class with specific values.
     * 
     * @param background
     *            - the background color.
     * @param foreground
     *            - the foreground color.
     */
    public Colors(String background, String foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    /**
     * Gets the background color.
     * 
     * @return the background color.
     */
    public String getBackground() {
        return background;
    }

    /**
     * Sets the background color.
     * 
     * @param value
     *            the background color.
     */
    public void setBackground(String value) {
        background = value;
    }

    /**
     * Gets the foreground color.
     * 
     * @return the foreground color.
     */
    public String getForeground() {
        return foreground;
    }

    /**
     * Sets the foreground color.
     * 
     * @param value
     *            the foreground color.
     */
    public void setForeground(String value) {
        foreground = value;
    }

    /**
     * Converts an {@link Colors} instance to a string format.
     * @return A string representation of an {@link Colors} instance.
     */
    public String toString() {
        return StringFormatter.format(StringDecoder.decode(new byte[] {}),
                new Object[] { getBackground(), getForeground() });
    }
}
