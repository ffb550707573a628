/*
 * Record holding a child SizedRecord and a name, set only by the constructor, plus the position
 * and length kept by SizedRecord.
 */
package com.aspose.email;

class MemberExpression extends SizedRecord
{
    private SizedRecord child;

    public SizedRecord getChild()
    {
        return child;
    }

    private String name;

    public String getName()
    {
        return name;
    }

    public MemberExpression(int position, int length, SizedRecord child, String name)
    {
        super(position, length);
        this.child = child;
        this.name = name;
    }
}
