/*
 * Feeds characters into a CharsetDetector and asks it for the best code page; each append method
 * checks its arguments before passing text on.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class CharsetSelector {
    private CharsetDetector buffer;

    public CharsetSelector() {
        buffer = new CharsetDetector();
        // allocate runs inside the constructor, so the detector is prepared before any append can
        // reach it.
        buffer.allocate();

    }

    public void appendChar(char ch) {
        buffer.addChar(ch);

    }

    public void appendString(String str) {

        if (str == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        }
        buffer.addString(str, 0, str.length());

    }

    public void appendChars(char[] str, int offset, int count) {

        if (str == null) {

            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        }
        if (offset < 0 || offset > str.length) {

            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        }
        if (count < 0 || count > str.length) {

            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        }

        // Makes sure the range fits. With length 10, offset 8 and count 3, only 2 characters
        // remain, so it throws; offset 10 with count 0 passes.
        if (str.length - offset < count) {

            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        }
        buffer.addChars(str, offset, count);


    }


    public int getLength() {

        // Returns the detector's best code page, not a character count.
        return buffer.getBestCodePage(false, false);

    }


    public void clear() {

        buffer.clear();

    }
}
