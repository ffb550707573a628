/*
 * Builds and parses a byte layout made of a 12-byte header, ArchiveEntry items and three lists of
 * BinaryEntry records: content, index and tail. toBytes writes a header made by createHeader, then
 * the entries, then the content, index and tail records in that order. readArchive reads them back
 * in the same order and takes the four counts from the header's kind, size, offset and checksum
 * fields. Parsing passes one position through every reader using single-element offset and length
 * arrays. Header ids come from a counter that all instances share.
 */
package com.aspose.email;

import com.aspose.email.internal.bits.BitVector;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>
 * Représente une nouvelle archive
 * </p>
 * <p>
 * Represents a new archive
 * </p>
 */
class ArchiveFile
{ 
    /**
     * Initialise une nouvelle instance de la classe ArchiveFile.
     *
     * @param entry Représente l'information d'entrée
     */
    public ArchiveFile(ArchiveEntry entry)
    {
        // Chains to the no-argument constructor, whose field initializers have already created the
        // empty lists, so the given entry becomes the only one.
        this();
        this.entries.addEntry(entry);
    }

    /**
     * Initialise une nouvelle instance de la classe ArchiveFile.
     */
    public ArchiveFile()
    {
    }

    private ArchiveHeader createHeader()
    {
        ArchiveHeader header = new ArchiveHeader();
        // Every header built here takes a fresh id from the shared counter, so two toBytes calls
        // on the same archive produce different ids.
        header.setVersion(nextId());
        // kind carries the entry count, which readArchive uses to know how many ArchiveEntry items
        // follow the header.
        header.setKind(TypeConverter.convertToInt(Integer.valueOf(getEntries().size()), 9));
        // The flag and the length go into the header's bit table, not into the values array, and
        // come out as the second short.
        header.setFlagEnabled(true);
        // setLength writes into the sizeTable section of the bit table, and the remaining values
        // fields are set to zero.
        header.setLength(0);
        header.setOffset(0);
        header.setChecksum(0);
        header.setSize(0);
        return header;
    }

    /**
     * Obtient un tableau d'octets qui contient l'archive.
     */
    byte[] toBytes()
    {
        // 256 is the starting capacity of the stream.
        MemoryStream stream = new MemoryStream(256);
        try
        {
            // The header comes first, and its kind field already holds the entry count.
            byte[] header = createHeader().toBytes();
            stream.write(header, 0, header.length);

            // Each ArchiveEntry appends its own bytes; an entry with a null or empty name adds
            // nothing.
            for (Object entry : entries)
            {
                ((ArchiveEntry) entry).write(stream);
            }

            for (Object record : contentRecords)
            {
                ((BinaryEntry) record).write(stream);
            }

            for (Object record : indexRecords)
            {
                ((BinaryEntry) record).write(stream);
            }

            for (Object record : tailRecords)
            {
                ((BinaryEntry) record).write(stream);
            }

            stream.close();
            return stream.toArray();
        }
        finally
        {
            if (stream != null) stream.dispose();
        }
    }

    /**
     * Lit l'archive spécifiée.
     */
    static ArchiveFile readArchive(byte[] buffer, int offset, int length)
    {
        ArchiveFile archive = new ArchiveFile();

        // The single-element arrays act as in/out parameters. Each reader moves them forward, and
        // the locals are refreshed after every call, so the next read starts where the last one
        // stopped.
        int[] offsetRef = new int[] { offset };
        int[] lengthRef = new int[] { length };
        // readHeader adds 12 to the offset and takes 12 from the length.
        archive.header = ArchiveHeader.readHeader(buffer, offsetRef, lengthRef);
        offset = offsetRef[0];
        length = lengthRef[0];

        // Runs once for each unit of the converted kind value. For example, kind 2 with the other
        // three counts at 0 reads two entries and leaves the record lists empty.
        for (int i = 0; i < TypeConverter.convertToInt(Integer.valueOf(archive.header.getKind()), 8); i++)
        {
            offsetRef[0] = offset;
            lengthRef[0] = length;
            archive.entries.addEntry(ArchiveEntry.read(buffer, offsetRef, lengthRef));
            offset = offsetRef[0];
            length = lengthRef[0];
        }

        // Content records, counted by the header's size field.
        for (int i = 0; i < TypeConverter.convertToInt(Integer.valueOf(archive.header.getSize()), 8); i++)
        {
            offsetRef[0] = offset;
            lengthRef[0] = length;
            archive.contentRecords.add(BinaryEntry.parse(buffer, offsetRef, lengthRef));
            offset = offsetRef[0];
            length = lengthRef[0];
        }

        // Index records, counted by the header's offset field.
        for (int i = 0; i < TypeConverter.convertToInt(Integer.valueOf(archive.header.getOffset()), 8); i++)
        {
            offsetRef[0] = offset;
            lengthRef[0] = length;
            archive.indexRecords.add(BinaryEntry.parse(buffer, offsetRef, lengthRef));
            offset = offsetRef[0];
            length = lengthRef[0];
        }

        // Tail records, counted by the header's checksum field, read last.
        for (int i = 0; i < TypeConverter.convertToInt(Integer.valueOf(archive.header.getChecksum()), 8); i++)
        {
            offsetRef[0] = offset;
            lengthRef[0] = length;
            archive.tailRecords.add(BinaryEntry.parse(buffer, offsetRef, lengthRef));
            offset = offsetRef[0];
            length = lengthRef[0];
        }

        return archive;
    }

    /**
     * Shared by every ArchiveFile, so ids keep advancing across all archives built in the process.
     */
    private static int currentId = 0;

    /**
     * Increments the shared counter and returns it while its converted value is at most 65535.
     * Past that, the counter is reset and 100 is returned, so later ids continue from 101 and not
     * from 1.
     */
    static int nextId()
    {
        currentId += 1;
        if (TypeConverter.convertToInt(Integer.valueOf(currentId), 8) <= 65535)
            return currentId;
        currentId = 100;
        return 100;
    }

    /**
     * Obtient la liste des entries archivées.
     */
    private ArchiveEntryList entries = new ArchiveEntryList();

    /**
     * Returns the live list, so entries the caller adds are written by the next toBytes.
     */
    public ArchiveEntryList getEntries()
    {
        return this.entries;
    }

    /**
     * Obtient la liste des enregistrements.
     */
    private BinaryEntryList tailRecords = new BinaryEntryList();

    /**
     * Live list; toBytes writes these records last, after the index records.
     */
    public BinaryEntryList getTailRecords()
    {
        return this.tailRecords;
    }

    /**
     * Obtient la liste des enregistrements de contenu.
     */
    private BinaryEntryList contentRecords = new BinaryEntryList();

    /**
     * Live list; toBytes writes these records straight after the entries.
     */
    public BinaryEntryList getContentRecords()
    {
        return this.contentRecords;
    }

    /**
     * Obtient la liste des enregistrements d'index.
     */
    private BinaryEntryList indexRecords = new BinaryEntryList();

    /**
     * Live list; toBytes writes these records after the content records.
     */
    public BinaryEntryList getIndexRecords()
    {
        return this.indexRecords;
    }

    /**
     * Obtient le nombre d'entries dans l'archive.
     */
    public int getEntryCount()
    {
        // Returns the header's size field, which readArchive uses as the content record count. On
        // an archive that was not read, the default header gives 0 because its values array is
        // zero-filled.
        return this.header.getSize();
    }

    /**
     * readArchive replaces this header; toBytes ignores it and builds a new one through
     * createHeader.
     */
    private ArchiveHeader header = new ArchiveHeader();

    /**
     * Twelve-byte header made of six 16-bit values: five are kept in values, and the second is
     * taken from the bit table that packs the flag and the length.
     */
    private static class ArchiveHeader
    {
        /**
         * Slots 0, 2, 3, 4 and 5 back the version, kind, size, offset and checksum accessors.
         */
        private int[] values = new int[6];

        ArchiveHeader()
        {
            // table starts at 0. Each section is created relative to a copy of the previous one,
            // chaining name, index, version, flags, count, offset, size and lengthCodes in that
            // order, and each is copied into its field.
            this.table = new BitVector(0);
            BitVector.createSection((short)15).copyTo(nameTable);
            BitVector.createSection((short)7, nameTable.copy()).copyTo(indexTable);
            BitVector.createSection((short)1, indexTable.copy()).copyTo(versionTable);
            BitVector.createSection((short)1, versionTable.copy()).copyTo(flagsTable);
            BitVector.createSection((short)1, flagsTable.copy()).copyTo(countTable);
            BitVector.createSection((short)1, countTable.copy()).copyTo(offsetTable);
            BitVector.createSection((short)15, offsetTable.copy()).copyTo(sizeTable);
            BitVector.createSection((short)1, sizeTable.copy()).copyTo(lengthCodes);
        }

        /**
         * Writes the six shorts into a new 12-byte array in the order readHeader reads them:
         * version, table data, kind, size, offset, checksum. writeShort moves index forward
         * through the array.
         */
        byte[] toBytes()
        {
            byte[] headerBytes = new byte[12];
            int[] index = new int[] { 0 };
            DnsWireCodec.writeShort(headerBytes, index, TypeConverter.convertToInt(Integer.valueOf(getVersion()), 8));
            index[0] = index[0];
            DnsWireCodec.writeShort(headerBytes, index, TypeConverter.convertToInt(Integer.valueOf(table.getData()), 9));
            index[0] = index[0];
            DnsWireCodec.writeShort(headerBytes, index, TypeConverter.convertToInt(Integer.valueOf(getKind()), 8));
            index[0] = index[0];
            DnsWireCodec.writeShort(headerBytes, index, TypeConverter.convertToInt(Integer.valueOf(getSize()), 8));
            index[0] = index[0];
            DnsWireCodec.writeShort(headerBytes, index, TypeConverter.convertToInt(Integer.valueOf(getOffset()), 8));
            index[0] = index[0];
            DnsWireCodec.writeShort(headerBytes, index, TypeConverter.convertToInt(Integer.valueOf(getChecksum()), 8));
            index[0] = index[0];
            return headerBytes;
        }

        /**
         * Reads the six shorts in toBytes order and rebuilds table from the second one, so values
         * stored with setFlagEnabled and setLength come back packed inside table.
         */
        static ArchiveHeader readHeader(byte[] buffer, int[] offset, int[] length)
        {
            BinaryReader reader = new BinaryReader(new MemoryStream(buffer));
            try
            {
                ArchiveHeader header = new ArchiveHeader();
                header.setVersion(DnsWireCodec.readShort(reader));
                header.table = new BitVector(TypeConverter.convertToUnsigned(Integer.valueOf(DnsWireCodec.readShort(reader)), 8));
                header.setKind(DnsWireCodec.readShort(reader));
                header.setSize(DnsWireCodec.readShort(reader));
                header.setOffset(DnsWireCodec.readShort(reader));
                header.setChecksum(DnsWireCodec.readShort(reader));
                // The header is a fixed 12 bytes, so the shared position always moves forward by
                // exactly that amount.
                offset[0] += 12;
                length[0] -= 12;
                return header;
            }
            finally
            {
                if (reader != null)
                    reader.dispose();
            }
        }

        int getChecksum()
        {
            return values[5];
        }

        void setChecksum(int value)
        {
            values[5] = value;
        }

        int getSize()
        {
            return values[3];
        }

        void setSize(int value)
        {
            values[3] = value;
        }

        int getOffset()
        {
            return values[4];
        }

        void setOffset(int value)
        {
            values[4] = value;
        }

        int getKind()
        {
            return values[2];
        }

        void setKind(int value)
        {
            values[2] = value;
        }

        int getVersion()
        {
            return values[0];
        }

        void setVersion(int value)
        {
            values[0] = value;
        }

        /**
         * Holds the packed bits of the second header short; readHeader replaces it with the value
         * it reads.
         */
        private BitVector table = new BitVector();
        private BitVector.Section lengthCodes = new BitVector.Section();
        private BitVector.Section sizeTable = new BitVector.Section();
        private BitVector.Section offsetTable = new BitVector.Section();
        private BitVector.Section countTable = new BitVector.Section();
        private BitVector.Section flagsTable = new BitVector.Section();
        private BitVector.Section versionTable = new BitVector.Section();
        private BitVector.Section indexTable = new BitVector.Section();
        private BitVector.Section nameTable = new BitVector.Section();

        void setLength(int value)
        {
            // Stores value in the sizeTable section of table. No getter exists, so the value
            // leaves only through table.getData() in toBytes.
            table.set(sizeTable.copy(), value);
        }

        void setFlagEnabled(boolean value)
        {
            // true is stored as 1 and false as 0 in the flagsTable section.
            table.set(flagsTable.copy(), value == true ? 1 : 0);
        }

    }

}
