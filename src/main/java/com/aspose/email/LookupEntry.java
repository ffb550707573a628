package com.aspose.email;

class LookupEntry {
    private int id;
    private int[] codes;
    private com.aspose.email.internal.globalization.CultureInfo encoding;
    private String name;
    private FormatData primary;
    private String label;
    private String key;
    private LookupEntry parent;
    private FormatData left;
    private FormatData right;

     LookupEntry(int id, String label)
    { this.id = id; this.label = label; }

     int[] resolveCodes(LookupTable.LookupData registry)
    {
        if(codes == null)
            codes =
                LookupTable.buildCodes(
                    this,
                    parent == null || parent == this ?
                        registry.defaultCodes :
                        parent.resolveCodes(registry));
        return codes;
    }

     void setCodes(int[] codes)
    { this.codes = codes; }
     void setEncoding(com.aspose.email.internal.globalization.CultureInfo encoding)
    { this.encoding = encoding; }
     void setName(String name)
    { this.name = name; }
     void setPrimary(FormatData primary)
    { this.primary = primary; }
     void setKey(String key)
    { this.key = key; }
     void setParent(LookupEntry parent)
    { this.parent = parent; }
     void setLeft(FormatData left)
    { this.left = left; }
     void setRight(FormatData right)
    { this.right = right; }

     public static boolean tryGetById(int id, LookupEntry[] result)
    { return LookupTable.instance.byId.tryGetValue(id, result); }
     public static boolean tryGetByKey(String key, LookupEntry[] result)
    {
        if(key == null)
        {
            result[0] = null;
            return false;
        }
        return LookupTable.instance.byName.tryGetValue(key, result);
    }

    public int getId() { return this.id; }
    public FormatData getPrimary() { return this.primary; }
    public LookupEntry getParent() { return this.parent; }
    public FormatData getLeft() { return this.left; }
    public FormatData getRight() { return this.right; }
}
