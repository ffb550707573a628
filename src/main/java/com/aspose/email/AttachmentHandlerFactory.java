/*
 * Picks the body extractor for an attachment stored as MAPI properties. createHandler reads the
 * attachment's MIME tag, switches on its first letter and tests case-insensitive prefixes to
 * choose a format-specific extractor. When there is no tag, or no prefix matches, it falls back to
 * a choice based on the mapping context's class id and the sibling entries. The prefix constants
 * are static and fixed at class load, and the default branch also uses hasMimeProperties.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;

class AttachmentHandlerFactory {
	private AttachmentHandlerFactory() {
		
	}
	/**
	 * Created by getInstance on its first call and returned unchanged on every later call.
	 */
	private static AttachmentHandlerFactory instance = null;
	
	public static AttachmentHandlerFactory getInstance() {
		if(instance == null) {
			instance = new AttachmentHandlerFactory();
		}
		return instance;
	}
	
	
    /**
     * Each prefix is compared against the start of the MIME tag in createHandler, and each is
     * decoded once when the class loads.
     */
    public static final String archivePrefix = StringDecoder.decode(new byte[]{});
    public static final String excelPrefix = StringDecoder.decode(new byte[]{});
    public static final String powerPointPrefix = StringDecoder.decode(new byte[]{});
    public static final String textPrefix = StringDecoder.decode(new byte[]{});
    public static final String extraPrefix = StringDecoder.decode(new byte[]{});
    public static final String photoEditorPrefix = StringDecoder.decode(new byte[]{});
    public static final String metafilePrefix = StringDecoder.decode(new byte[]{});
    
	/**
	 * Returns true when at least one of the two property tags holds a MapiProperty. It returns
	 * false only when both lookups give no MapiProperty.
	 */
	public static boolean hasMimeProperties(MapiPropertyContainer container) {
        if (TypeConverter.tryCast(container.getMyProperties().get_Item(1703966L), MapiProperty.class) == null &&
                TypeConverter.tryCast(container.getMyProperties().get_Item(1703967L), MapiProperty.class) == null) {
            return false;
        }
        return true;
	}

    public BodyExtractor createHandler(MapiPropertyContainer attachment, PropertyEntry dirEntry, PropertyEntryList siblings, MappingContext context) {
        // 8-bit string form of the property first, then the Unicode form
        MapiProperty tag = TypeConverter.tryCast(attachment.getMyProperties().get_Item(805371934L), MapiProperty.class);
        if (tag == null) {
        	tag = TypeConverter.tryCast(attachment.getMyProperties().get_Item(805371935L), MapiProperty.class);
        }

        // With no tag at all, or a null or empty tag string, the switch is skipped and the
        // class-id fallback below decides.
        if (tag != null) {
            String mimeType = tag.getString();
            if (mimeType != null && mimeType.length() > 0) {
                // The first character narrows the candidates for upper and lower case alike, and
                // the prefix test then ignores case; a zero result from regionMatches counts as a
                // match. Within a branch the first matching prefix wins, so order matters when one
                // prefix starts another.
                switch (mimeType.charAt(0)) {
                    case 'a':
                    case 'A':
                        if (StringFormatter.regionMatches(mimeType, 0, archivePrefix, 0, archivePrefix.length(), true) == 0) {
                            return new AdobeAcrobatBodyExtractor();
                        }
                        // A tag that starts with a listed letter but matches no prefix breaks out
                        // to the fallback below; it does not reach the default branch.
                        break;
                    case 'p':
                    case 'P':
                        if (StringFormatter.regionMatches(mimeType, 0, StringDecoder.decode(new byte[]{}), 0, StringDecoder.decode(new byte[]{}).length(), true) == 0) {
                            return new PackageBodyExtractor();
                        }
                        else if (StringFormatter.regionMatches(mimeType, 0, StringDecoder.decode(new byte[]{}), 0, StringDecoder.decode(new byte[]{}).length(), true) == 0) {
                            return new PlainBodyExtractor();
                        }
                        else if (StringFormatter.regionMatches(mimeType, 0, metafilePrefix, 0, metafilePrefix.length(), true) == 0) {
                            return new MetafileFormat();
                        }
                        break;
                    case 'm':
                    case 'M':
                        if (StringFormatter.regionMatches(mimeType, 0, excelPrefix, 0, excelPrefix.length(), true) == 0) {
                            return new ExcelFormatProvider();
                        }
                        else if (StringFormatter.regionMatches(mimeType, 0, textPrefix, 0, textPrefix.length(), true) == 0) {
                            return new TextBodyExtractor();
                        }
                        else if (StringFormatter.regionMatches(mimeType, 0, powerPointPrefix, 0, powerPointPrefix.length(), true) == 0) {
                            return new PowerPointFormat();
                        }
                        else if (StringFormatter.regionMatches(mimeType, 0, photoEditorPrefix, 0, photoEditorPrefix.length(), true) == 0) {
                            return new PhotoEditorFormat();
                        }
                        break;
                    default:
                        // A tag starting with any other letter gets FallbackBodyExtractor only
                        // when the attachment carries MIME properties; otherwise it also drops
                        // through to the fallback.
                        if (hasMimeProperties(attachment)) {
                            return new FallbackBodyExtractor();
                        }
                        break;
                }
            }
        }
        // When the context's class id compares equal to GuidGenerator.EMPTY, the extractor is
        // built from that id's value and returned without looking at the siblings.
        if (GuidGenerator.isEqual(context.getClassId(), GuidGenerator.EMPTY)) {
            return new OleBodyExtractor(context.getClassId().getValue());
        }
        OleBodyExtractor extractor;
        // TextBodyExtractor is assigned to an OleBodyExtractor variable, so it is a subtype. It is
        // chosen when the sibling list contains the named entry; otherwise a plain
        // OleBodyExtractor with no format, and so an unknown format, is returned.
        if (siblings.containsName("")) {
            extractor = new TextBodyExtractor();
        }
        else {
            extractor = new OleBodyExtractor();
        }
        return extractor;
    }
}
