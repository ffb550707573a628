/*
 * Holds a PersonalStorage under an id and a name. It disposes the previous storage whenever a new
 * one is set, and counts the replacements in generation.
 */
package com.aspose.email;

class StorageHandle
{
    private final long id;
    private final String name;
    private PersonalStorage storage = null;
    private PackedIndex callback = null;
    private int generation = 0;

    public StorageHandle(long id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public long getId()
    {
        return this.id;
    }

    public PersonalStorage getStorage()
    {
        return this.storage;
    }

    public PackedIndex getCallback()
    {
        return this.callback;
    }

    public void setCallback(PackedIndex callback)
    {
        this.callback = callback;
    }

    public String getDescription()
    {
        return com.aspose.email.internal.core.StringExtensions.format(StringDecoder.decode(new byte[] { }), new Object[] { name, com.aspose.email.internal.conversion.TypeConverter.box(Integer.valueOf(generation)) });
    }

    /**
     * Ready only after exactly three setStorage calls, and only while ClientFlags.getFlags()
     * returns 0.
     */
    public boolean isReady()
    {
        return generation == 3 && ClientFlags.getFlags() == 0;
    }

    /**
     * The old storage is disposed before it is replaced, and setting null still advances the
     * generation.
     */
    public void setStorage(PersonalStorage value)
    {
        if (storage != null)
            storage.dispose();
        storage = value;

        ++ generation;
    }
}
