/*
 * Encoder fallback that, when a character cannot be encoded, substitutes a replacement string
 * chosen by the character's numeric code. The encoder obtains a Cp1252FallbackBuffer from
 * createFallbackBuffer, calls fallback to load a replacement, then drains it one char at a time
 * through getNextChar, with getRemaining and movePrevious reporting and rewinding the read index.
 * Codes without a mapping get a decoded default instead, and surrogate pairs get their own fixed
 * replacement.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class Cp1252EncoderFallback extends EncoderFallback
{

    /**
     * Lookup from character code to replacement text; several codes share one case group and so
     * one replacement, e.g. 8216, 8217 and 8218 all return the same string. The explicitly listed
     * null groups and the default both return null, leaving the choice to the caller.
     */
    public static String getReplacement(char ch)
    {
        // The char is first converted to an int code through TypeConverter so the switch can
        // compare it against the numeric labels.
        switch (TypeConverter.toInt(Character.valueOf(ch), 4))
        {
            case 130:case 145:case 146:                  return StringDecoder.decode( new byte[] {});
            case 131:                  return StringDecoder.decode( new byte[] {});
            case 132:case 147:case 148:                  return StringDecoder.decode( new byte[] {});
            case 133:                  return StringDecoder.decode( new byte[] {});
            // These codes have no replacement of their own and fall back to the buffer's default.
            case 134:case 135:case 136:case 137:case 138:
            case 141:case 142:case 143:case 144:
            case 154:case 157:case 158:case 159:
            case 161:case 163:case 168:case 170:case 172:
            case 175:case 176:case 177:case 180:case 181:case 182:
            case 186:case 191:case 192:case 193:case 194:case 195:case 196:case 197:
                                       return null;
            case 139:                  return StringDecoder.decode( new byte[] {});
            case 140:                  return StringDecoder.decode( new byte[] {});
            case 149:                  return StringDecoder.decode( new byte[] {});
            case 150:                  return StringDecoder.decode( new byte[] {});
            case 151:                  return StringDecoder.decode( new byte[] {});
            case 152:                  return StringDecoder.decode( new byte[] {});
            case 153:                  return StringDecoder.decode( new byte[] {});
            case 155:                  return StringDecoder.decode( new byte[] {});
            case 156:                  return StringDecoder.decode( new byte[] {});
            case 160:                  return StringDecoder.decode( new byte[] {});
            case 162:                  return StringDecoder.decode( new byte[] {});
            case 164:                  return StringDecoder.decode( new byte[] {});
            case 165:                  return StringDecoder.decode( new byte[] {});
            case 166:                  return StringDecoder.decode( new byte[] {});
            case 167:case 183:                  return StringDecoder.decode( new byte[] {});
            case 169:                  return StringDecoder.decode( new byte[] {});
            case 171:                  return StringDecoder.decode( new byte[] {});
            case 173:                  return StringDecoder.decode( new byte[0] );
            case 174:                  return StringDecoder.decode( new byte[] {});
            case 178:                  return StringDecoder.decode( new byte[] {});
            case 179:                  return StringDecoder.decode( new byte[] {});
            case 184:                  return StringDecoder.decode( new byte[] {});
            case 185:                  return StringDecoder.decode( new byte[] {});
            case 187:                  return StringDecoder.decode( new byte[] {});
            case 188:                  return StringDecoder.decode( new byte[] {});
            case 189:                  return StringDecoder.decode( new byte[] {});
            case 190:                  return StringDecoder.decode( new byte[] {});
            case 198:                  return StringDecoder.decode( new byte[] {});
            case 230:                  return StringDecoder.decode( new byte[] {});
            case 306:                  return StringDecoder.decode( new byte[] {});
            case 307:                  return StringDecoder.decode( new byte[] {});
            case 338:                  return StringDecoder.decode( new byte[] {});
            case 339:                  return StringDecoder.decode( new byte[] {});
            case 8194:case 8195:                  return StringDecoder.decode( new byte[] {});
            case 8209:                  return StringDecoder.decode( new byte[] {});
            case 8210:case 8213:case 8214:case 8215:case 8219:case 8223:case 8224:case 8225:
                                       return null;
            case 8211:case 8212:                  return StringDecoder.decode( new byte[] {});
            case 8216:case 8217:case 8218:                  return StringDecoder.decode( new byte[] {});
            case 8220:case 8221:case 8222:                  return StringDecoder.decode( new byte[] {});
            case 8226:                  return StringDecoder.decode( new byte[] {});
            case 8230:                  return StringDecoder.decode( new byte[] {});
            case 8249:                  return StringDecoder.decode( new byte[] {});
            case 8250:                  return StringDecoder.decode( new byte[] {});
            case 8364:                  return StringDecoder.decode( new byte[] {});
            case 8482:                  return StringDecoder.decode( new byte[] {});
            case 9785:                  return StringDecoder.decode( new byte[] {});
            case 9786:                  return StringDecoder.decode( new byte[] {});

            default:
                return null;
        }
    }

    /**
     * Reports the buffer's fixed maximum of 5 characters.
     */
    @Override
    public int getMaxCharCount()
    {
        return Cp1252FallbackBuffer.getMaxLength();
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer()
    {
        return new Cp1252FallbackBuffer();
    }

    /**
     * Per-character state: replacement is the text loaded by the last fallback call, and index is
     * the read cursor into it, not a position in the input being encoded.
     */
    private static class Cp1252FallbackBuffer extends EncoderFallbackBuffer
    {


        @Override
        public boolean fallback(char charUnknown, int index)
        {
            // The cursor restarts at 0 for every new unknown character, and a null lookup result
            // is replaced by a decoded default string before any char is served.
            this.index = 0;
            replacement = Cp1252EncoderFallback.getReplacement(charUnknown);

            if( replacement == null )
                replacement = StringDecoder.decode( new byte[] {});
            return true;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
        {
            // Surrogate pairs are not looked up; both halves together get one fixed replacement.
            this.index = 0;
            replacement = StringDecoder.decode( new byte[] {});
            return true;
        }

        @Override
        public char getNextChar()
        {
            // Returns char 0 once the replacement is exhausted or absent; e.g. with a 3-char
            // replacement the cursor goes 0, 1, 2, 3, so the 4th call returns 0 and leaves index
            // at 3.
            if( replacement == null || index == replacement.length() )
                return (char)0;

            return replacement.charAt(index++);
        }

        @Override
        public boolean movePrevious()
        {
            // Rewinds one character so the last char can be served again; at index 0 nothing is
            // rewound and false is returned.
            if (index <= 0)
                return false;
            index--;
            return true;
        }

        @Override public void reset()
        {
            // Restarts the cursor at 0 over a freshly decoded replacement.
            replacement = StringDecoder.decode( new byte[] {});
            index = 0;
        }

        public static int getMaxLength()
        {
            return 5;
        }


        @Override
        public int getRemaining()
        {
            // Characters still to be read: with a 3-char replacement after two getNextChar calls
            // this is 3 - 2 = 1; it is 0 when nothing is loaded.
            return replacement != null ? replacement.length() - index: 0;
        }

        private int index;
        private String replacement;
    } //class Cp1252FallbackBuffer

}
