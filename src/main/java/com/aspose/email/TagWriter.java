/*
 * Collects up to three attribute entries for the HTML tag being written and passes their count to
 * HtmlTagContext when the tag ends. startTag must come first, since it calls the base start and
 * resets the count. finishTag then gives the base the count and a token range chosen by whether
 * any entries were added.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

class TagWriter extends HtmlTagContext {
    /**
     * Fixed at three slots, so at most three addEntry calls fit between two startTag calls.
     */
    private TagWriter.TagEntry[] entries = (TagWriter.TagEntry[]) Array.unboxing(Array.createInstance(TypeConverter.getType(TagWriter.TagEntry.class), 3));
    private static final TypeKindPair tagRange = new TypeKindPair((short) 56, (short) 63);
    private static final TokenPair closeRange = new TokenPair((short) 7, (short) 135);
    private static final TokenPair emptyRange = new TokenPair((short) 7, (short) 7);
    private int entryCount;
    private HtmlBodyWriter source;

    TagWriter(HtmlBodyWriter source) {
        this.source = source;
    }

    /**
     * Overwrites the next slot in place, setting text to 0, and advances the count.
     */
    void addEntry(short type, String value) {
        this.entries[this.entryCount].kind = type;
        this.entries[this.entryCount].value = value;
        this.entries[this.entryCount].text = 0;
        ++this.entryCount;
    }

    void finishTag(boolean closing) {
        // No entries selects the shared emptyRange; otherwise closeRange is passed as a copy.
        super.finishTag(closing, this.entryCount, this.entryCount == 0 ? emptyRange : closeRange.copy());
    }

    void startTag(boolean closing, short tagId, boolean empty) {
        super.startTag(closing, tagId, empty);
        // The count is reset after the base call, so entries from the previous tag are reused as
        // free slots.
        this.entryCount = 0;
    }

    private static class TagEntry extends Struct {
        short kind;
        String value;
        int text;

        public TagEntry() {
        }

        public void copyTo(TagWriter.TagEntry target) {
            target.kind = this.kind;
            target.value = this.value;
            target.text = this.text;
        }

        public TagWriter.TagEntry copy() {
            TagWriter.TagEntry target = new TagWriter.TagEntry();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean equalsEntry(TagWriter.TagEntry other) {
            // Equal only when kind, value and text all match.
            return other.kind != this.kind ? false : (!ObjectHelper.equals(other.value, this.value) ? false : other.text == this.text);
        }

        @Override
        public int hashCode() {
            int prime = 1;
            prime = 31 * prime + this.kind;
            prime = 31 * prime + this.text;
            prime = 31 * prime + (this.value == null ? 0 : this.value.hashCode());
            return prime;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;

            if (ObjectHelper.referenceEquals((Object) null, obj)) {
                return false;
            } else if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof TagWriter.TagEntry) ? false : this.equalsEntry((TagWriter.TagEntry) obj);
            }
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((TagWriter.TagEntry) target);
        }

        static {
            // Registers a factory so TypeConverter can create TagEntry instances by type.
            TypeConverter.registerFactory(TagWriter.TagEntry.class, new StructFactory() {
                public TagWriter.TagEntry createStruct() {
                    return new TagWriter.TagEntry();
                }

                @Override
                public Object create() {
                    return this.createStruct();
                }
            });
        }
    }
}
