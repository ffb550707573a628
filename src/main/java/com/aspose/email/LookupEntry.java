/*
 * Represents one node of an encoding hierarchy, found by numeric id or by key in
 * EncodingRegistry.defaultTable. It carries encoding info, a culture, names, a parent link and a
 * code-page order that is built lazily from the parent's order.
 */
package com.aspose.email;

class LookupEntry {
    private int id;
    private int[] codes;
    private com.aspose.email.internal.globalization.CultureInfo encoding;
    private String name;
    private EncodingInfo primary;
    private String label;
    private String key;
    private LookupEntry parent;
    private EncodingInfo left;
    private EncodingInfo right;

     LookupEntry(int id, String label)
    { this.id = id; this.label = label; }

     /**
      * Builds the order once and caches it in codes. A missing parent, or a parent that is this
      * entry, ends the chain at the registry's own order. Otherwise the parent is resolved first,
      * so resolving a child also caches every ancestor.
      */
     int[] resolveCodes(EncodingRegistry.EncodingTable registry)
    {
        if(codes == null)
            codes =
                EncodingRegistry.buildCodePageOrder(
                    this,
                    parent == null || parent == this ?
                        registry.codePageOrder :
                        parent.resolveCodes(registry));
        return codes;
    }

     /**
      * Setting codes directly replaces the cached order. Setting null makes the next resolveCodes
      * rebuild it.
      */
     void setCodes(int[] codes)
    { this.codes = codes; }
     void setEncoding(com.aspose.email.internal.globalization.CultureInfo encoding)
    { this.encoding = encoding; }
     void setName(String name)
    { this.name = name; }
     void setPrimary(EncodingInfo primary)
    { this.primary = primary; }
     void setKey(String key)
    { this.key = key; }
     void setParent(LookupEntry parent)
    { this.parent = parent; }
     void setLeft(EncodingInfo left)
    { this.left = left; }
     void setRight(EncodingInfo right)
    { this.right = right; }

     /**
      * result is a one-element out array that receives the found entry.
      */
     public static boolean tryGetById(int id, LookupEntry[] result)
    { return EncodingRegistry.defaultTable.entriesById.tryGetValue(id, result); }
     static boolean tryGet(int id, LookupEntry[] result)
    { return tryGetById(id, result); }
     public static boolean tryGetByKey(String key, LookupEntry[] result)
    {
        // A null key writes null into result[0] and returns false without querying the map, so
        // result needs at least one element.
        if(key == null)
        {
            result[0] = null;
            return false;
        }
        return EncodingRegistry.defaultTable.entriesByName.tryGetValue(key, result);
    }

    public int getId() { return this.id; }
    public EncodingInfo getPrimary() { return this.primary; }
    public LookupEntry getParent() { return this.parent; }
    public EncodingInfo getLeft() { return this.left; }
    public EncodingInfo getRight() { return this.right; }
}
