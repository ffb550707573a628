/*
 * Value-type record of a file's name, flags, size, three timestamps, offset, checksum, attribute
 * identifier and start and end values. It supports deep copying and field-by-field equality. copy,
 * clone and Clone all make a fresh entry and fill it through copyTo. equals and hashCode cover the
 * same eleven fields, so equal entries hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class FileEntry extends Struct
{
    public String name;
    public int flags;
    public long size;
    public DateTime created;
    public DateTime modified;
    public DateTime accessed;
    public long offset;
    public int checksum;
    public GuidGenerator attributes;
    public long start;
    public long end;

    public FileEntry()
    {
        // The timestamps and attributes are created here because copyTo writes into the target's
        // existing instances, so they must not be null.
        created = new DateTime();
        modified = new DateTime();
        accessed = new DateTime();
        attributes = new GuidGenerator();
    }

    public void copyTo(FileEntry target)
    {
        target.name = name;
        target.flags = flags;
        target.size = size;
        // Writes into the target's own DateTime instances instead of sharing this entry's
        // references.
        created.CloneTo(target.created);
        modified.CloneTo(target.modified);
        accessed.CloneTo(target.accessed);
        target.offset = offset;
        target.checksum = checksum;
        this.attributes.copyTo(target.attributes);
        target.start = start;
        target.end = end;
    }

    public FileEntry copy()
    {
        FileEntry result = new FileEntry();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameAs(FileEntry other)
    {
        return ObjectHelper.areEqual(other.name, name) && other.flags == flags && other.size == size
                && ObjectHelper.areEqual(other.created, created) && ObjectHelper.areEqual(other.modified, modified) &&
                ObjectHelper.areEqual(other.accessed, accessed) && other.offset == offset && other.checksum == checksum
                && ObjectHelper.areEqual(other.attributes, attributes) && other.start == start && other.end == end;
    }

    @Override
    public int hashCode()
    {
        // The hash starts at 31 and multiplies by 31 for each field. Each long is folded into an
        // int by XOR with its upper half; for example, size 0x100000002 gives 2 ^ 1 = 3.
        int prime = 31;
        int hash = 31 * 1 + (accessed == null ? 0 : accessed.hashCode());
        hash = 31 * hash + (int) (size ^ size >>> 32);
        hash = 31 * hash + (attributes == null ? 0 : attributes.hashCode());
        hash = 31 * hash + (modified == null ? 0 : modified.hashCode());
        hash = 31 * hash + checksum;
        hash = 31 * hash + (int) (offset ^ offset >>> 32);
        hash = 31 * hash + (int) (start ^ start >>> 32);
        hash = 31 * hash + (created == null ? 0 : created.hashCode());
        hash = 31 * hash + (name == null ? 0 : name.hashCode());
        hash = 31 * hash + (int) (end ^ end >>> 32);
        hash = 31 * hash + flags;
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        else if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        else
        {
            // Any other type compares unequal; a FileEntry compares field by field through sameAs.
            return !(obj instanceof FileEntry) ? false : this.sameAs((FileEntry) obj);
        }
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException if the target is not a FileEntry.
        this.copyTo((FileEntry) target);
    }
}
