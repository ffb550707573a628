/*
 * Record that extends a binary entry with type, flag, reserved and version bytes and three time
 * values taken from the same buffer. After the base constructor has read its part, the constructor
 * steps back to the base record's start, reads four single bytes and then three integers, and
 * restores the offset and length. The caller therefore sees only the base constructor's advance.
 */
package com.aspose.email;

class ExtendedRecord extends BinaryEntry
{

  private long accessTime;

  private byte reserved;

  private long createdTime;

  private long modifiedTime;

  private byte flags2;

  private byte type;

  private byte version;

  public ExtendedRecord()
  {

  }

  public ExtendedRecord(byte[] data, int[] offset, int[] length)
  {
    super(data, offset, length);

    // Keeps the cursor as the base constructor left it, so it can be put back after the extended
    // fields are read.
    int o = offset[0];
    int l = length[0];

    // Step back over the base record so the extended fields are read from its start.
    offset[0] -= super.getSize();
    length[0] += super.getSize();

    this.type = data[offset[0]++];
    this.flags2 = data[offset[0]++];
    this.reserved = data[offset[0]++];
    this.version = data[offset[0]++];

    this.createdTime = DnsWireCodec.readInt(data, offset, length);
    this.modifiedTime = DnsWireCodec.readInt(data, offset, length);
    this.accessTime = DnsWireCodec.readInt(data, offset, length);

    // Restoring both values undoes the step back and the reads, leaving the cursor at the end of
    // the base record.
    offset[0] = o;
    length[0] = l;
  }
}
