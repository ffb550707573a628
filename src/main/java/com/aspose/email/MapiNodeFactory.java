/*
 * Maps a storage node name to the MapiNode that will read it. A name whose index in prefixTable is
 * 0 to 8 gets a BinaryMapiProperty with ids 1 to 9. Otherwise the name is split on dots and
 * dispatched on the third character of its first part. The first part can lead to a parsed
 * property id, or to one of the create* factory methods. Names that fit no rule, or whose id fails
 * to parse, fall back to BinaryPropertyCopier. One shared instance is reached through getInstance.
 */
package com.aspose.email;

import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.Hashtable;

/**
 * Creates MapiNode based on the name of the node.
 *
 */
class MapiNodeFactory implements MapiNodeFactoryBase {
    /**
     * Registers the one prebuilt handler, keyed by BinaryPropertyHandler's default tag;
     * createMapiNode looks it up by parsed id and returns a fresh copy from newInstance instead of
     * the shared object.
     */
    protected MapiNodeFactory() {
        nodeTypes = new Hashtable();
        nodeTypes.addItem(TypeConverter.box(BinaryPropertyHandler.getDefaultTag()), new BinaryPropertyHandler());
    }

    public static MapiNodeFactory getInstance() {
        return instance;
    }

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares this factory and
     * its nodeTypes table.
     */
    private static MapiNodeFactory instance = new MapiNodeFactory();


    public MapiNode createStringNode() {
        return new MapiMessageParser();
    }

    public MapiNode createMultiValueNode() {
        return new RecipientListProperty();
    }

    public MapiNode createBinaryNode() {
        return new MapiAttachmentNode();
    }

    public MapiNode createTypedNode() {
        return new NamedMappingHandler();
    }

    /**
     * Handlers keyed by property id; filled only in the constructor and read in createMapiNode.
     */
    private Hashtable nodeTypes;
    @Override
    public MapiNode createMapiNode(String nodeName) {
        // split to allow to check the structure
        String splitted[] = StringFormatter.split(nodeName, separator);

        // Index 0 to 8 maps to property ids 1 to 9; any other index, including a miss, takes the
        // default path.
        switch (prefixTable.indexOf(nodeName)) {
            case 0:
                return new BinaryMapiProperty((long) 1, nodeName);
            case 1:
                return new BinaryMapiProperty((long) 2, nodeName);
            case 2:
                return new BinaryMapiProperty((long) 3, nodeName);
            case 3:
                return new BinaryMapiProperty((long) 4, nodeName);
            case 4:
                return new BinaryMapiProperty((long) 5, nodeName);
            case 5:
                return new BinaryMapiProperty((long) 6, nodeName);
            case 6:
                return new BinaryMapiProperty((long) 7, nodeName);
            case 7:
                return new BinaryMapiProperty((long) 8, nodeName);
            case 8:
                return new BinaryMapiProperty((long) 9, nodeName);
            default:
                if (splitted.length > 1) {
                    // The first part must be longer than three characters before its third
                    // character is used to choose the node kind.
                    if (splitted[0] != null && splitted[0].length() > 3) {
                        switch (splitted[0].charAt(2)) {
                            case 'S':
                            case 's':
                                if (StringFormatter.compare(splitted[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                    // create for well known types
                                    long nodeId = 0;
                                    try {
                                        // parse at most the first 8 characters
                                        String hexValue = StringFormatter.substring(splitted[1], 2);
                                        if (hexValue.length() > 8) {
                                            hexValue = StringFormatter.substring(hexValue, 0, 8);
                                        }
                                        nodeId = LongConverter.parse(hexValue, 0x203);
                                        // A registered handler for this id takes priority over the
                                        // two generic node types below.
                                        MapiNode _node = TypeConverter.castAs(nodeTypes.get_Item(nodeId), MapiNode.class);
                                        // Without a handler, the id's bits masked by 0x1D choose
                                        // the node type: 0x0D gives 0x0D, which is 13, so a
                                        // MapiPropertyAction; 0x0F gives 0x0D, also an action;
                                        // 0x1F gives 0x1D, which is 29, so a BinaryMapiProperty.
                                        return _node == null
                                                ? (nodeId & 0x1DL) == 13L ? new MapiPropertyAction(nodeId, nodeName)
                                                : new BinaryMapiProperty(nodeId, nodeName)
                                                : _node.newInstance();
                                    } catch (RuntimeException ex) {
                                        // An id that will not parse, or any other runtime failure
                                        // in this block, yields a copier instead of propagating
                                        // the exception.
                                        return new BinaryPropertyCopier();
                                    }
                                }
                                break;
                            case 'P':
                            case 'p':
                                if (StringFormatter.compare(splitted[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                    return createStringNode();
                                }
                                break;
                            case 'R':
                            case 'r':
                                if (StringFormatter.compare(splitted[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                    return createMultiValueNode();
                                }
                                break;
                            case 'A':
                            case 'a':
                                if (StringFormatter.compare(splitted[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                    return createBinaryNode();
                                }
                                break;
                            case 'N':
                            case 'n':
                                if (StringFormatter.compare(splitted[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                    return createTypedNode();
                                }
                                break;
                            default:
                                // An unrecognised third character yields a copier at once; a
                                // recognised one whose prefix does not compare equal breaks out to
                                // the copier below.
                                return new BinaryPropertyCopier();
                        }
                    } // end if
                    return new BinaryPropertyCopier();
                } // end if
                // Reached when the name has no dot, so only one part exists.
                return new BinaryPropertyCopier();
        }
    }


    /**
     * Names in this table are matched by position, and the position picks the id in the switch of
     * createMapiNode.
     */
    private static final NameIndexMap prefixTable = new NameIndexMap("", "", StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), "", "", "", StringDecoder.decode(new byte[]{}));

    /**
     * Node names are split only on the dot character.
     */
    private char separator[] = {'.'};
}
