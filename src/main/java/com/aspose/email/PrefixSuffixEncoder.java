/*
 * Token emitter that wraps a string with the configured text. Position 0 puts the text after the
 * input and position 1 puts it before, and whatever the inherited emitTokens appends lands between
 * the two parts. For example, with position 0, input body is followed by the emitted tokens and
 * then the text. A null or empty text returns the input untouched.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.lang.TextDefaults;
import com.aspose.email.internal.text.StringAccumulator;

class PrefixSuffixEncoder extends TokenEmitter {

    @Override
    public String transform(String stream) {
        if (!StringFormatter.isNullOrEmpty(this.text))
        {
            StringAccumulator moved = new StringAccumulator();

            switch (this.position) {

                case 0:
                    moved.append(stream);
                    this.emitTokens(moved);
                    moved.append(this.text);
                    break;

                case 1:
                    moved.append(this.text);
                    this.emitTokens(moved);
                    moved.append(stream);
                    break;

                default:
                    break;
            }
            stream = moved.toString();
        }
        return stream;
    }

    @Override
    protected String nextToken() {
        // Supplies TextDefaults.separator() as this emitter's token.
        return TextDefaults.separator();
    }

}
