/*
 * Holds static tables for looking up character sequences by hash bucket, plus the helpers that
 * compute bucket numbers. Characters are mixed into a running value by mixKey, or by mixIndex
 * followed by wrapIndex, and the resulting bucket from 0 to 298 indexes the two 299-slot tables.
 * shortIndex gives a bucket's first row in emptyRecords, and indexMap gives its first entry in
 * entities. The static block must fill shortIndex before it builds emptyRecords from it. Java runs
 * that block before the entities, ranges and metrics initializers, because static initializers run
 * in source order. The nested struct types are plain value holders whose copy, equality and hash
 * cover every field.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * Package-private and final, so only classes in com.aspose.email can reach these tables and none
 * can extend this holder. It has no instance members: everything goes through static fields and
 * methods. Every table field is non-final and handed out as a raw array. A caller that writes an
 * element, or reassigns a field, changes the data for every other reader in the same class loader.
 */
final class EntityTables {
    /**
     * A zero-length array. A loop over it runs no iterations, and any indexed read throws
     * ArrayIndexOutOfBoundsException. Its initializer runs before the static block below, because
     * Java runs static field initializers and static blocks in the order they appear in the
     * source.
     */
    static short[] spareShorts = new short[] { };

    /**
     * Empty tables.
     * emptyRecords: the tag-name records by name id, in hash-bucket order. The names and their data are the
     * product's own, hidden in the first commit; the table holds only the rows the code proves: the ids up to
     * 6 (6 is the unknown tag, the id the tokenizer gives a tag it does not find), one row for each id that
     * shortIndex points to, with its bucket as weight (findCode walks the rows of a bucket while their weight
     * is the bucket), and a last row that ends the walk of the last bucket. Every name is hidden (reads as
     * empty), so no tag is found by name. Built in the static block below, from shortIndex.
     */
    static StyleRecord[] emptyRecords;
    /**
     * A second zero-length short array. It is a distinct object from spareShorts, since every
     * array creation expression allocates a new array. With no elements there is nothing in it to
     * overwrite, but the field itself is not final and can be reassigned.
     */
    static short[] emptyShorts = new short[0];

    /**
     * 299-bucket lookup tables; a zero slot marks an unused bucket.
     *
     *   shortIndex - a second per-bucket table of short values.
     *   indexMap   - for each bucket, the position of its first entry in
     *                entities (entities is sorted by bucket).
     */
    static short[] shortIndex;
    /**
     * Stays null, like shortIndex, until the static block assigns it. Both are read by bucket
     * number, so a valid index runs from 0 to 298. That is the range mixKey returns for a
     * non-negative state, and the range wrapIndex returns for a non-negative hash. It holds ints
     * while shortIndex holds shorts, though its largest value, 270, would also fit in a short.
     */
    static int[] indexMap;

    static {
        // Filled as a local and published to shortIndex only once complete. Java zero-fills a new
        // array, so every bucket not named below keeps 0, the unused mark. The assignments come in
        // rising bucket order, and their values also rise, from 7 at bucket 0 to 223 at bucket
        // 298. The row-weight loop further down relies on that rising order to give each bucket a
        // contiguous run of rows.
        short[] shortBuckets = new short[299];
        // Bucket 0 starts at row 7, and the next used bucket, 4, starts at row 9, so bucket 0 owns
        // rows 7 and 8. No bucket's first id is 6 or lower, so rows 0 to 6 are never the starting
        // row of any bucket.
        shortBuckets[0] = 7;
        shortBuckets[4] = 9;
        shortBuckets[5] = 11;
        shortBuckets[6] = 13;
        shortBuckets[8] = 14;
        shortBuckets[9] = 15;
        shortBuckets[11] = 18;
        shortBuckets[14] = 19;
        shortBuckets[16] = 20;
        shortBuckets[17] = 21;
        shortBuckets[19] = 22;
        shortBuckets[22] = 23;
        shortBuckets[27] = 24;
        shortBuckets[29] = 25;
        shortBuckets[30] = 27;
        shortBuckets[31] = 28;
        shortBuckets[32] = 30;
        shortBuckets[33] = 31;
        shortBuckets[35] = 32;
        shortBuckets[36] = 33;
        shortBuckets[37] = 34;
        shortBuckets[38] = 35;
        shortBuckets[39] = 37;
        shortBuckets[41] = 38;
        shortBuckets[43] = 39;
        shortBuckets[44] = 40;
        shortBuckets[45] = 41;
        shortBuckets[47] = 42;
        shortBuckets[49] = 43;
        shortBuckets[50] = 44;
        // Bucket 51 starts at row 46 and the next used bucket, 52, starts at row 49, so bucket 51
        // spans three rows, 46 to 48. A used bucket's row count is always the gap between its
        // first id and the next used bucket's first id.
        shortBuckets[51] = 46;
        shortBuckets[52] = 49;
        shortBuckets[53] = 51;
        shortBuckets[54] = 52;
        shortBuckets[57] = 53;
        shortBuckets[58] = 54;
        shortBuckets[62] = 55;
        shortBuckets[63] = 56;
        shortBuckets[64] = 57;
        shortBuckets[65] = 58;
        shortBuckets[67] = 59;
        shortBuckets[69] = 60;
        shortBuckets[71] = 61;
        shortBuckets[72] = 62;
        shortBuckets[78] = 63;
        shortBuckets[79] = 64;
        shortBuckets[84] = 66;
        shortBuckets[85] = 67;
        shortBuckets[86] = 68;
        shortBuckets[89] = 69;
        shortBuckets[90] = 71;
        shortBuckets[91] = 72;
        shortBuckets[92] = 73;
        shortBuckets[94] = 74;
        shortBuckets[95] = 75;
        shortBuckets[97] = 76;
        shortBuckets[98] = 79;
        shortBuckets[99] = 80;
        shortBuckets[101] = 81;
        shortBuckets[102] = 83;
        shortBuckets[104] = 85;
        shortBuckets[105] = 87;
        shortBuckets[107] = 89;
        shortBuckets[109] = 91;
        shortBuckets[112] = 93;
        shortBuckets[113] = 94;
        shortBuckets[115] = 96;
        shortBuckets[117] = 98;
        shortBuckets[118] = 100;
        shortBuckets[123] = 101;
        shortBuckets[127] = 102;
        shortBuckets[128] = 104;
        shortBuckets[131] = 105;
        shortBuckets[134] = 106;
        shortBuckets[136] = 107;
        shortBuckets[137] = 109;
        shortBuckets[139] = 110;
        shortBuckets[141] = 111;
        shortBuckets[142] = 112;
        shortBuckets[143] = 114;
        shortBuckets[150] = 116;
        shortBuckets[151] = 118;
        shortBuckets[154] = 120;
        shortBuckets[160] = 122;
        shortBuckets[161] = 124;
        shortBuckets[165] = 125;
        shortBuckets[167] = 126;
        shortBuckets[169] = 129;
        shortBuckets[172] = 130;
        shortBuckets[173] = 133;
        shortBuckets[174] = 135;
        shortBuckets[175] = 136;
        shortBuckets[176] = 137;
        shortBuckets[178] = 138;
        shortBuckets[180] = 139;
        shortBuckets[182] = 141;
        shortBuckets[183] = 142;
        shortBuckets[187] = 143;
        shortBuckets[188] = 144;
        shortBuckets[191] = 145;
        shortBuckets[192] = 146;
        shortBuckets[194] = 147;
        shortBuckets[197] = 149;
        shortBuckets[198] = 150;
        shortBuckets[199] = 152;
        shortBuckets[201] = 153;
        shortBuckets[202] = 154;
        shortBuckets[206] = 155;
        shortBuckets[207] = 156;
        shortBuckets[208] = 157;
        shortBuckets[210] = 158;
        shortBuckets[211] = 159;
        shortBuckets[212] = 160;
        shortBuckets[213] = 162;
        shortBuckets[214] = 164;
        shortBuckets[215] = 165;
        shortBuckets[216] = 167;
        shortBuckets[219] = 168;
        shortBuckets[220] = 170;
        shortBuckets[226] = 171;
        shortBuckets[230] = 172;
        shortBuckets[231] = 173;
        shortBuckets[234] = 174;
        shortBuckets[236] = 175;
        shortBuckets[238] = 176;
        shortBuckets[241] = 178;
        shortBuckets[245] = 179;
        shortBuckets[246] = 181;
        shortBuckets[250] = 182;
        shortBuckets[251] = 184;
        shortBuckets[253] = 185;
        shortBuckets[254] = 186;
        shortBuckets[257] = 187;
        shortBuckets[260] = 189;
        shortBuckets[261] = 190;
        shortBuckets[262] = 191;
        shortBuckets[263] = 192;
        shortBuckets[264] = 193;
        shortBuckets[265] = 195;
        shortBuckets[266] = 196;
        shortBuckets[267] = 197;
        shortBuckets[268] = 199;
        shortBuckets[270] = 200;
        shortBuckets[271] = 201;
        shortBuckets[272] = 203;
        shortBuckets[273] = 205;
        shortBuckets[274] = 206;
        shortBuckets[275] = 207;
        shortBuckets[278] = 209;
        shortBuckets[279] = 210;
        shortBuckets[281] = 211;
        shortBuckets[284] = 213;
        shortBuckets[285] = 214;
        shortBuckets[287] = 215;
        shortBuckets[290] = 216;
        shortBuckets[291] = 217;
        shortBuckets[292] = 219;
        shortBuckets[293] = 220;
        shortBuckets[294] = 221;
        shortBuckets[296] = 222;
        // The largest first id, 223, sits in the last slot. So lastRecord becomes 223 below, and
        // bucket 298 owns only row 223. The row after it is never given a weight and keeps 0.
        // Bucket 298 is not 0, so a walk of bucket 298 that stops where the weight changes ends on
        // that extra row rather than running off the array. A bucket with a first id above 223
        // would grow the record table automatically, because the table's size comes from this
        // maximum.
        shortBuckets[298] = 223;
        // Assigns the same array, not a copy. The field is readable from here on, and any later
        // write through shortBuckets would show through shortIndex as well.
        shortIndex = shortBuckets;
        // Starts at 6 so that the record table always covers ids 0 to 6, even if every bucket slot
        // were 0. With the slots above, the scan raises it to 223.
        int lastRecord = 6;
        // Zero slots can never win the max, because the running value is already at least 6. Only
        // used buckets can raise it.
        for (short first : shortBuckets)
            lastRecord = Math.max(lastRecord, first);
        // The length is lastRecord + 2, here 225: one row for each id from 0 to 223, plus row 224.
        // The weight loop below lets each used bucket overwrite the weight of every row from its
        // first id upward, so the last write wins. Each row ends up with the highest bucket whose
        // first id is at or below it. Row 10, for example, is written 0 by bucket 0, then 4 by
        // bucket 4 (first id 9); bucket 5 (first id 11) never reaches it. Each row is a separate
        // StyleRecord, so these writes never touch a neighbouring row.
        emptyRecords = new StyleRecord[lastRecord + 2];
        for (int record = 0; record < emptyRecords.length; record++)
            emptyRecords[record] = new StyleRecord((short) 0, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0);
        // the first ids rise with the bucket: a bucket's rows run from its first id up to the next bucket's
        for (int bucket = 0; bucket < shortBuckets.length; bucket++)
            if (shortBuckets[bucket] != 0)
                for (int record = shortBuckets[bucket]; record <= lastRecord; record++)
                    emptyRecords[record].weight = (short) bucket;
        // Filled the same way as shortBuckets: zero-filled first, then one offset for each bucket
        // that has entries in entities. Each offset is the index of that bucket's first entry.
        // Because entities is sorted by bucket, a bucket's entry count is the distance from its
        // offset to the next used bucket's offset.
        int[] startOffsets = new int[299];
        // Bucket 1 starts at entities[1], right after the leading sentinel. Bucket 3 starts at 2
        // and bucket 4 at 4, so bucket 3 holds entities[2] and entities[3]. Bucket 0 keeps the
        // value 0, which is where the leading sentinel sits, so that bucket has no named entry.
        startOffsets[1] = 1;
        startOffsets[3] = 2;
        startOffsets[4] = 4;
        startOffsets[6] = 6;
        startOffsets[10] = 8;
        startOffsets[11] = 9;
        startOffsets[12] = 11;
        // Bucket 13 starts at 13 and bucket 14 at 16, so bucket 13 holds three entries,
        // entities[13] to entities[15]. Within a bucket the entries are not in code-point order
        // (here 953, 8238, 229), so the offset only marks where a bucket begins; it does not order
        // the entries inside it.
        startOffsets[13] = 13;
        startOffsets[14] = 16;
        startOffsets[15] = 17;
        startOffsets[17] = 18;
        startOffsets[18] = 19;
        startOffsets[19] = 21;
        startOffsets[20] = 24;
        startOffsets[21] = 25;
        startOffsets[23] = 26;
        startOffsets[24] = 29;
        startOffsets[25] = 30;
        startOffsets[26] = 32;
        startOffsets[27] = 33;
        startOffsets[28] = 34;
        startOffsets[30] = 35;
        startOffsets[31] = 37;
        startOffsets[32] = 39;
        startOffsets[33] = 40;
        startOffsets[35] = 41;
        startOffsets[36] = 43;
        startOffsets[37] = 44;
        startOffsets[38] = 45;
        startOffsets[39] = 46;
        startOffsets[40] = 49;
        startOffsets[41] = 50;
        startOffsets[43] = 51;
        startOffsets[44] = 53;
        startOffsets[45] = 54;
        startOffsets[47] = 55;
        startOffsets[48] = 56;
        startOffsets[49] = 58;
        startOffsets[52] = 59;
        startOffsets[53] = 60;
        startOffsets[55] = 62;
        startOffsets[57] = 63;
        startOffsets[58] = 65;
        startOffsets[64] = 66;
        startOffsets[69] = 67;
        startOffsets[70] = 68;
        startOffsets[71] = 69;
        startOffsets[76] = 71;
        startOffsets[78] = 73;
        startOffsets[82] = 74;
        startOffsets[83] = 77;
        startOffsets[84] = 78;
        startOffsets[86] = 80;
        startOffsets[87] = 81;
        startOffsets[88] = 82;
        startOffsets[89] = 83;
        startOffsets[90] = 84;
        startOffsets[92] = 85;
        startOffsets[93] = 87;
        startOffsets[95] = 88;
        startOffsets[96] = 90;
        startOffsets[98] = 91;
        startOffsets[99] = 93;
        startOffsets[100] = 95;
        startOffsets[103] = 97;
        startOffsets[104] = 99;
        startOffsets[105] = 100;
        startOffsets[108] = 101;
        startOffsets[109] = 102;
        startOffsets[110] = 103;
        startOffsets[111] = 105;
        startOffsets[116] = 107;
        startOffsets[119] = 109;
        startOffsets[121] = 110;
        startOffsets[122] = 111;
        startOffsets[123] = 112;
        startOffsets[125] = 113;
        startOffsets[126] = 114;
        startOffsets[129] = 115;
        startOffsets[130] = 116;
        startOffsets[132] = 118;
        startOffsets[134] = 120;
        startOffsets[135] = 121;
        startOffsets[136] = 122;
        startOffsets[137] = 123;
        startOffsets[138] = 124;
        startOffsets[139] = 125;
        startOffsets[141] = 127;
        startOffsets[142] = 128;
        startOffsets[145] = 130;
        startOffsets[146] = 131;
        startOffsets[147] = 132;
        startOffsets[148] = 134;
        startOffsets[149] = 136;
        startOffsets[150] = 137;
        startOffsets[151] = 138;
        startOffsets[152] = 140;
        startOffsets[153] = 142;
        startOffsets[155] = 143;
        startOffsets[156] = 145;
        startOffsets[158] = 146;
        startOffsets[162] = 147;
        startOffsets[164] = 149;
        startOffsets[166] = 150;
        startOffsets[167] = 152;
        startOffsets[170] = 153;
        startOffsets[171] = 155;
        startOffsets[174] = 157;
        startOffsets[175] = 159;
        startOffsets[177] = 160;
        startOffsets[178] = 164;
        startOffsets[180] = 165;
        startOffsets[181] = 166;
        startOffsets[185] = 168;
        startOffsets[187] = 169;
        startOffsets[189] = 170;
        startOffsets[190] = 172;
        startOffsets[191] = 176;
        startOffsets[193] = 177;
        startOffsets[194] = 178;
        startOffsets[197] = 180;
        startOffsets[198] = 181;
        startOffsets[200] = 182;
        startOffsets[201] = 183;
        startOffsets[205] = 185;
        startOffsets[206] = 188;
        startOffsets[207] = 189;
        startOffsets[209] = 190;
        startOffsets[210] = 192;
        startOffsets[211] = 194;
        startOffsets[213] = 196;
        startOffsets[215] = 197;
        startOffsets[217] = 198;
        startOffsets[219] = 202;
        startOffsets[220] = 204;
        startOffsets[222] = 206;
        startOffsets[223] = 208;
        startOffsets[227] = 209;
        startOffsets[229] = 212;
        startOffsets[232] = 214;
        startOffsets[238] = 215;
        startOffsets[239] = 217;
        startOffsets[241] = 218;
        startOffsets[242] = 220;
        startOffsets[243] = 222;
        startOffsets[246] = 223;
        startOffsets[247] = 225;
        startOffsets[248] = 228;
        startOffsets[249] = 230;
        startOffsets[253] = 231;
        startOffsets[255] = 232;
        startOffsets[256] = 234;
        startOffsets[257] = 235;
        startOffsets[258] = 238;
        startOffsets[259] = 240;
        startOffsets[260] = 242;
        startOffsets[261] = 243;
        startOffsets[262] = 245;
        startOffsets[266] = 246;
        startOffsets[267] = 249;
        startOffsets[268] = 251;
        startOffsets[270] = 253;
        startOffsets[271] = 254;
        startOffsets[275] = 255;
        startOffsets[278] = 256;
        startOffsets[279] = 257;
        startOffsets[280] = 258;
        startOffsets[281] = 259;
        startOffsets[283] = 260;
        startOffsets[284] = 262;
        startOffsets[289] = 263;
        startOffsets[290] = 264;
        startOffsets[292] = 265;
        startOffsets[293] = 266;
        startOffsets[295] = 267;
        startOffsets[296] = 268;
        startOffsets[297] = 269;
        // The last used bucket, 298, starts at 270 and holds entities[270] and entities[271].
        // entities[272] is the end sentinel with code 299, which equals no bucket from 0 to 298. A
        // scan that keeps going while each code still equals its bucket therefore stops there
        // instead of leaving the array.
        startOffsets[298] = 270;
        // Shares the local array, as shortIndex does. The offsets stay correct only while the row
        // order of entities is unchanged. Inserting or removing an entry moves the start of every
        // later bucket, so each later offset must shift by the same amount. The same code point
        // can appear in more than one bucket: 34 appears under both 177 and 181, so a code point
        // does not lead back to a single entry.
        indexMap = startOffsets;
    }

    /**
     * Character entities sorted by bucket: (bucket, code point, name).
     * The first and last entries are sentinels without a name.
     */
    static EntityMapping[] entities = new EntityMapping[]
    {
         new EntityMapping((short) 0, (short) 0, null /*no name*/)
        ,new EntityMapping((short) 1, (short) 8594, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 3, (short) 8235, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 3, (short) 8776, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 4, (short) 243, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 4, (short) 198, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 6, (short) 248, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 6, (short) 8250, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 10, (short) 8249, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 11, (short) 165, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 11, (short) 8207, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 12, (short) 8719, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 12, (short) 8745, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 13, (short) 953, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 13, (short) 8238, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 13, (short) 229, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 14, (short) 9830, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 15, (short) 219, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 17, (short) 254, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 18, (short) 176, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 18, (short) 402, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 19, (short) 9829, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 19, (short) 177, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 19, (short) 917, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 20, (short) 213, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 21, (short) 8734, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 23, (short) 8205, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 23, (short) 8709, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 23, (short) 62, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 24, (short) 8733, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 25, (short) 945, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 25, (short) 160, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 26, (short) 170, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 27, (short) 8465, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 28, (short) 8901, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 30, (short) 8593, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 30, (short) 931, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 31, (short) 166, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 31, (short) 168, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 32, (short) 188, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 33, (short) 186, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 35, (short) 237, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 35, (short) 224, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 36, (short) 8225, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 37, (short) 954, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 38, (short) 189, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 39, (short) 240, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 39, (short) 8217, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 39, (short) 958, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 40, (short) 353, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 41, (short) 710, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 43, (short) 192, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 43, (short) 376, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 44, (short) 246, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 45, (short) 961, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 47, (short) 203, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 48, (short) 937, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 48, (short) 951, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 49, (short) 8201, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 52, (short) 190, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 53, (short) 8482, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 53, (short) 174, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 55, (short) 239, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 57, (short) 8730, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 57, (short) 9001, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 58, (short) 245, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 64, (short) 949, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 69, (short) 208, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 70, (short) 164, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 71, (short) 252, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 71, (short) 934, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 76, (short) 732, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 76, (short) 8838, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 78, (short) 8298, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 82, (short) 926, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 82, (short) 8660, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 82, (short) 8592, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 83, (short) 221, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 84, (short) 204, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 84, (short) 8476, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 86, (short) 238, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 87, (short) 922, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 88, (short) 8211, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 89, (short) 919, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 90, (short) 8300, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 92, (short) 8482, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 92, (short) 234, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 93, (short) 211, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 95, (short) 968, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 95, (short) 921, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 96, (short) 172, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 98, (short) 964, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 98, (short) 8221, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 99, (short) 205, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 99, (short) 199, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 100, (short) 162, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 100, (short) 228, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 103, (short) 8968, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 103, (short) 960, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 104, (short) 947, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 105, (short) 226, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 108, (short) 8727, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 109, (short) 222, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 110, (short) 8222, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 110, (short) 233, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 111, (short) 38, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 111, (short) 8658, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 116, (short) 8756, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 116, (short) 225, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 119, (short) 173, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 121, (short) 915, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 122, (short) 8629, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 123, (short) 249, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 125, (short) 174, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 126, (short) 216, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 129, (short) 8301, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 130, (short) 963, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 130, (short) 169, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 132, (short) 8218, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 132, (short) 184, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 134, (short) 969, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 135, (short) 338, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 136, (short) 967, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 137, (short) 339, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 138, (short) 8595, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 139, (short) 180, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 139, (short) 183, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 141, (short) 977, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 142, (short) 215, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 142, (short) 253, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 145, (short) 167, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 146, (short) 928, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 147, (short) 352, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 147, (short) 950, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 148, (short) 201, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 148, (short) 8240, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 149, (short) 9002, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 150, (short) 242, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 151, (short) 195, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 151, (short) 8746, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 152, (short) 8853, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 152, (short) 959, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 153, (short) 169, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 155, (short) 8212, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 155, (short) 8230, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 156, (short) 8303, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 158, (short) 182, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 162, (short) 175, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 162, (short) 946, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 164, (short) 8707, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 166, (short) 8254, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 166, (short) 8242, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 167, (short) 8364, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 170, (short) 916, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 170, (short) 8855, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 171, (short) 8226, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 171, (short) 923, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 174, (short) 957, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 174, (short) 8804, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 175, (short) 8869, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 177, (short) 8706, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 177, (short) 935, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 177, (short) 34, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 177, (short) 202, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 178, (short) 8204, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 180, (short) 8220, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 181, (short) 8744, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 181, (short) 34, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 185, (short) 8711, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 187, (short) 8743, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 189, (short) 255, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 189, (short) 197, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 190, (short) 8800, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 190, (short) 8764, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 190, (short) 217, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 190, (short) 8736, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 191, (short) 60, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 193, (short) 8194, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 194, (short) 914, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 194, (short) 8715, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 197, (short) 8203, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 198, (short) 956, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 200, (short) 220, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 201, (short) 8260, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 201, (short) 929, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 205, (short) 193, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 205, (short) 978, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 205, (short) 8713, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 206, (short) 932, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 207, (short) 8971, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 209, (short) 179, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 209, (short) 196, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 210, (short) 966, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 210, (short) 178, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 211, (short) 8835, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 211, (short) 185, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 213, (short) 163, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 215, (short) 8657, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 217, (short) 8237, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 217, (short) 8243, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 217, (short) 925, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 217, (short) 209, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 219, (short) 955, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 219, (short) 8206, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 220, (short) 230, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 220, (short) 244, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 222, (short) 8721, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 222, (short) 250, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 223, (short) 952, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 227, (short) 8216, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 227, (short) 8234, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 227, (short) 227, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 229, (short) 8834, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 229, (short) 8836, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 232, (short) 8969, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 238, (short) 212, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 238, (short) 247, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 239, (short) 187, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 241, (short) 8236, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 241, (short) 924, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 242, (short) 8970, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 242, (short) 161, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 243, (short) 962, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 246, (short) 223, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 246, (short) 927, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 247, (short) 8773, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 247, (short) 62, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 247, (short) 214, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 248, (short) 8596, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 248, (short) 8656, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 249, (short) 982, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 253, (short) 181, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 255, (short) 236, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 255, (short) 8722, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 256, (short) 965, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 257, (short) 251, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 257, (short) 920, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 257, (short) 933, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 258, (short) 948, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 258, (short) 38, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 259, (short) 8801, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 259, (short) 232, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 260, (short) 8712, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 261, (short) 218, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 261, (short) 9824, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 262, (short) 8805, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 266, (short) 60, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 266, (short) 936, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 266, (short) 8224, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 267, (short) 191, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 267, (short) 171, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 268, (short) 9674, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 268, (short) 235, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 270, (short) 241, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 271, (short) 8195, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 275, (short) 8501, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 278, (short) 210, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 279, (short) 206, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 280, (short) 8472, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 281, (short) 918, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 283, (short) 8704, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 283, (short) 9827, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 284, (short) 194, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 289, (short) 913, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 290, (short) 207, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 292, (short) 200, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 293, (short) 8302, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 295, (short) 8839, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 296, (short) 8747, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 297, (short) 8659, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 298, (short) 8299, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 298, (short) 231, StringDecoder.decode(new byte[]{}))
        ,new EntityMapping((short) 299, (short) 0, null /*no name*/)
    };

    /**
     * Table of four-value records, each value stored as a short.
     */
    static CharSpan[] ranges = new CharSpan[]
    {
         new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x44,   0x44,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x44,   0x44,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x07 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x08 )
        ,new CharSpan(  0xc4,   0xc4,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x02,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(  0xc4,   0xc1,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x04,   0x04,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(  0xc4,   0xc4,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x07 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x44,   0x44,     0x01,   0x01 )
        ,new CharSpan(  0xc4,   0xc4,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x44,   0x44,     0x01,   0x01 )
        ,new CharSpan(   0x21,   0x21,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(  0xc4,   0xc4,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x44,   0x44,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x44,   0x02,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x45,   0x45 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x21,   0x21,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x21,   0x21,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x44,   0x44,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x81,   0x81 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x21,   0x21,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x21,   0x21,     0x01,   0x01 )
        ,new CharSpan(   0x44,   0x44,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(  0xc4,   0xc4,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x02,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x21,   0x21,     0x01,   0x01 )
        ,new CharSpan(   0x21,   0x21,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x44,   0x44,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x21,   0x21,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x21,   0x21,     0x01,   0x01 )
        ,new CharSpan(  0x84,   0x84,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(  0xc4,   0xc4,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x24,   0x24,     0x06,   0x06 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x44,   0x44,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(  0xc2,  0xc2,    0x81,   0x81 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x04,   0x04,     0x01,   0x01 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
        ,new CharSpan(   0x21,   0x21,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,     0x04,   0x04 )
        ,new CharSpan(   0x22,   0x22,    0x84,   0x84 )
        ,new CharSpan(   0x22,   0x22,     0x01,   0x01 )
    };

    /**
     * Table of four-short records.
     */
    static GlyphBox[] metrics = new GlyphBox[]
    {
         new GlyphBox((short) 0x4e, (short) 0x8b, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0x4e, (short) 0x76, (short) 0x04, (short) 0x04)
        ,new GlyphBox((short) 0x2a, (short) 0x8b, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0x2a, (short) 0x76, (short) 0x04, (short) 0x04)
        ,new GlyphBox((short) 0x24, (short) 0x8b, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0xb9, (short) 0xd2, (short) 0x04, (short) 0x04)
        ,new GlyphBox((short) 0xb9, (short) 0x7a, (short) 0x04, (short) 0x04)
        ,new GlyphBox((short) 0xb9, (short) 0xe0, (short) 0x04, (short) 0x09)
        ,new GlyphBox((short) 0x9b, (short) 0x26, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0x9b, (short) 0x7e, (short) 0x04, (short) 0x04)
        ,new GlyphBox((short) 0x9b, (short) 0x76, (short) 0x04, (short) 0x04)
        ,new GlyphBox((short) 0xbd, (short) 0x32, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0xbd, (short) 0x2d, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0xbd, (short) 0x77, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0xbd, (short) 0x53, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0xbd, (short) 0x27, (short) 0x03, (short) 0x03)
        ,new GlyphBox((short) 0x48, (short) 0x32, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0x48, (short) 0x2d, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0x48, (short) 0x77, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0x48, (short) 0x53, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0x48, (short) 0x27, (short) 0x03, (short) 0x03)
        ,new GlyphBox((short) 0x19, (short) 0x32, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0x19, (short) 0x53, (short) 0x05, (short) 0x05)
        ,new GlyphBox((short) 0xd2, (short) 0x8b, (short) 0x05, (short) 0x05)
    };

    /**
     * Hash step: mixes the next character into the running value and
     * reduces it to one of the 299 buckets.
     */
    static short mixKey(short state, char next) {
        // Widens state to int, adds state shifted left by 3 to state shifted right by 6, XORs in
        // the character, then takes the remainder. For any non-negative short state the sum stays
        // non-negative, so the result is a bucket from 0 to 298. Example: mixKey(0, 'a') is 0 ^ 97
        // = 97. Then mixKey(97, 'b') is 776 + 1 = 777, 777 ^ 98 = 875, and 875 % 299 = 277. A
        // negative state keeps a negative sum, and Java's % keeps the dividend's sign, so the
        // result would be negative.
        return (short) ((((state << 3) + (state >> 6)) ^ next) % 299);
    }

    /**
     * Hash step for the int hash; {@code | 0x20} folds ASCII letters to lower case.
     */
    static int mixIndex(int state, char ch) {
        // Parses as ((state * 5) & 0x7fff) ^ (ch | 0x20), because & binds tighter than ^. The
        // running value is multiplied by 5, cut to its low 15 bits, then XORed with the folded
        // character. So it is never negative for any int state, and it stays below 0x10000. The
        // fold also merges some non-letters, for example '@' with '`'. Example: mixIndex(0, 'A')
        // and mixIndex(0, 'a') are both 97, and mixIndex(97, 'B') is 485 ^ 98 = 391.
        return state * 5 & 0x7fff ^ ((int)ch | 0x20);
    }

    /**
     * Reduces a hash value to a bucket number.
     */
    static short wrapIndex(int state) {
        // The mixIndex hash stays unreduced while characters are mixed in and is reduced once
        // here: 391 becomes 391 % 299 = 92. A non-negative input gives 0 to 298, a valid index
        // into the 299-slot tables. A negative input would give a negative remainder. The cast to
        // short loses no bits, since the remainder's magnitude is below 299.
        return (short)(state%299);
    }

    /**
     * Row type of entities. It holds the bucket in code, the stored value in unicode, and a name.
     * Copy, equality and hash all work over those three fields. The no-arg constructor plus copyTo
     * back copy(), and the Struct overrides Clone and CloneTo route to the same copying.
     */
    static class EntityMapping extends Struct {

        /**
         * The bucket the row is filed under. In entities it is 0 for the leading sentinel, 299 for
         * the end sentinel, and 1 to 298 for every other row. The table must stay sorted on this
         * field for the offsets in indexMap to hold.
         */
        short code;
        /**
         * Stored as a short, so a value above 32767 passed through the table's (short) casts would
         * wrap to a negative number. The largest value in entities is 9830, so none wrap.
         */
        short unicode;
        /**
         * Null only in the two sentinels of entities. Every other row receives the result of its
         * own StringDecoder.decode call.
         */
        String name;

        /**
         * Leaves code and unicode at 0 and name null. copy() builds on this and then fills every
         * field through copyTo.
         */
        public EntityMapping()
        {
        }

        /**
         * Arguments come in the order bucket, value, name, matching each row of entities. The
         * assignments below run in a different order, but each goes to its own field, so the order
         * has no effect.
         */
        EntityMapping(short code, short unicode, String name)
        {
            this.code = code;
            this.name = name;
            this.unicode = unicode;
        }

        /**
         * Overwrites all three fields of the given struct, which must not be null. The name
         * reference is shared, not duplicated; Java strings are immutable, so neither struct can
         * change the other's name.
         */
        public void copyTo(EntityMapping struct) {
            struct.code = this.code;
            struct.unicode = this.unicode;
            struct.name = this.name;
        }

        /**
         * Returns a new EntityMapping with the same field values. Changing code or unicode on the
         * result does not touch the table row it came from.
         */
        public EntityMapping copy() {
            EntityMapping struct = new EntityMapping();
            this.copyTo(struct);
            return struct;
        }

        /**
         * Answers clone() with copy() instead of calling super.clone(). No
         * CloneNotSupportedException can arise, and the result is an EntityMapping built by
         * copy().
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * The field test behind equals: code and unicode are compared by value, and name through
         * ObjectHelper.areEqual rather than by reference.
         */
        private boolean matches(EntityMapping other) {
            return other.code == this.code && other.unicode == this.unicode && ObjectHelper.areEqual(other.name,this.name);
        }

        /**
         * Mixes the same three fields that matches compares, in the order code, name, unicode,
         * with a null name adding 0. Example for the end sentinel (code 299, null name, unicode
         * 0): 31 * 1 + 299 = 330, then 330 * 31 + 0 = 10230, then 10230 * 31 + 0 = 317130.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.code;
            result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
            result = prime * result + this.unicode;
            return result;
        }

        /**
         * The referenceEquals tests come first: null gives false and the same object gives true. A
         * value that is not an EntityMapping, or a subclass of it, then gives false before matches
         * compares the fields.
         */
        @Override
        public boolean equals(Object value) {
            assert value != null;

            if(ObjectHelper.referenceEquals(null,value)) return false;
            if(ObjectHelper.referenceEquals(this,value)) return true;
            if(!(value instanceof EntityMapping))
                return false;

            return matches((EntityMapping) value);
        }

        /**
         * Struct's capitalised Clone, answered with the same fresh copy as clone(), so both clone
         * routes give equal results.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Copies this struct's fields into target, which must be an EntityMapping. Any other type
         * fails the cast with ClassCastException before any field is written.
         */
        @Override
        public void CloneTo(Object target) {
            copyTo((EntityMapping) target);
        }
    }

    /**
     * Row type of ranges: four shorts, low, high, width and height. Like EntityMapping it is
     * handled by value, with copy, equality and hash over all four.
     */
    static class CharSpan extends Struct {

        /**
         * In ranges, low and high are equal in most rows but not all. Rows such as (0x04, 0x02),
         * (0xc4, 0xc1) and (0x44, 0x02) differ, so a reader of one cannot stand in for the other.
         */
        short low;
        short high;
        /**
         * Likewise width and height match in most rows but differ in some, for example (0x04,
         * 0x07) and (0x04, 0x08).
         */
        short width;
        short height;

        /**
         * All four fields start at 0; copy() fills them in afterwards.
         */
        public CharSpan()
        {
        }

        /**
         * Takes ints so that the hex literals in ranges need no casts of their own. Each value is
         * narrowed with (short), which keeps only the low 16 bits, so an argument above 0x7fff
         * would come out negative. The largest value in the table, 0xc4, fits unchanged.
         */
        CharSpan(int low, int high, int width, int height)
        {
            this.low = (short)low;
            this.high = (short)high;
            this.width = (short)width;
            this.height = (short)height;
        }

        /**
         * Writes all four fields into the target. A null target throws NullPointerException at the
         * first assignment.
         */
        public void copyTo(CharSpan struct) {
            struct.low = this.low;
            struct.high = this.high;
            struct.width = this.width;
            struct.height = this.height;
        }

        /**
         * A new CharSpan equal to this one. Every field is a primitive, so the copy shares nothing
         * with the original.
         */
        public CharSpan copy() {
            CharSpan struct = new CharSpan();
            this.copyTo(struct);
            return struct;
        }

        /**
         * Same as copy(). There is no super.clone() call, so there is no
         * CloneNotSupportedException path.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Exact equality of all four shorts.
         */
        private boolean matches(CharSpan other) {
            return other.low == this.low && other.high == this.high && other.width == this.width && other.height == this.height;
        }

        /**
         * Mixes the fields in the order width, height, low, high, not in declaration order.
         * Reordering would change every hash value but not equality. Example for the row (0x22,
         * 0x22, 0x01, 0x01): 31 + 1 = 32, 32 * 31 + 1 = 993, 993 * 31 + 34 = 30817, 30817 * 31 +
         * 34 = 955361.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + (int) this.width;
            result = prime * result + (int) this.height;
            result = prime * result + (int) this.low;
            result = prime * result + (int) this.high;
            return result;
        }

        /**
         * Same check order as EntityMapping.equals, ending with matches on the four shorts.
         */
        @Override
        public boolean equals(Object value) {
            assert value != null;

            if(ObjectHelper.referenceEquals(null,value)) return false;
            if(ObjectHelper.referenceEquals(this,value)) return true;
            if(!(value instanceof CharSpan))
                return false;

            return matches((CharSpan) value);
        }

        /**
         * Struct's Clone, answered with the same fresh copy as clone().
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * The target must be a CharSpan, or the cast throws ClassCastException before any field is
         * written.
         */
        @Override
        public void CloneTo(Object target) {
            copyTo((CharSpan) target);
        }
    }

    /**
     * Row type of metrics: four shorts, left, top, right and bottom, with copy, equality and hash
     * over every field.
     */
    static class GlyphBox extends Struct {

        /**
         * The constructor checks nothing about these values. In every metrics row, left and top
         * are larger than right and bottom. Right and bottom are equal in all rows but one, (0x04,
         * 0x09).
         */
        short left;
        short top;
        short right;
        short bottom;

        /**
         * All four fields are zero until copyTo fills them.
         */
        public GlyphBox()
        {
        }

        /**
         * Takes shorts, unlike CharSpan, so each value in metrics carries its own (short) cast and
         * nothing is narrowed here.
         */
        GlyphBox(short left, short top, short right, short bottom)
        {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * Overwrites all four fields of a non-null target; the order of these writes has no
         * effect.
         */
        public void copyTo(GlyphBox struct) {
            struct.left = this.left;
            struct.top = this.top;
            struct.right = this.right;
            struct.bottom = this.bottom;
        }

        /**
         * A new GlyphBox holding the same four values. Nothing is shared, since every field is
         * primitive.
         */
        public GlyphBox copy() {
            GlyphBox struct = new GlyphBox();
            this.copyTo(struct);
            return struct;
        }

        /**
         * Returns copy(), so clone() and Clone() give equal results.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Exact comparison of all four shorts; the hash below mixes the same four.
         */
        private boolean matches(GlyphBox other) {
            return other.left == this.left && other.top == this.top && other.right == this.right && other.bottom == this.bottom;
        }

        /**
         * Mixes in the order right, top, bottom, left. Example for the first metrics row (left
         * 0x4e = 78, top 0x8b = 139, right 5, bottom 5): 31 + 5 = 36, 36 * 31 + 139 = 1255, 1255 *
         * 31 + 5 = 38910, 38910 * 31 + 78 = 1206288.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;

            result = prime * result + (int)this.right;
            result = prime * result + (int)this.top;
            result = prime * result + (int)this.bottom;
            result = prime * result + (int)this.left;
            return result;
        }

        /**
         * Same check order as the other structs: referenceEquals for null and identity, then a
         * type test, then matches.
         */
        @Override
        public boolean equals(Object value) {
            assert value != null;

            if(ObjectHelper.referenceEquals(null,value)) return false;
            if(ObjectHelper.referenceEquals(this,value)) return true;
            if(!(value instanceof GlyphBox))
                return false;

            return matches((GlyphBox) value);
        }

        /**
         * Struct's Clone, routed to copy().
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Casts target to GlyphBox, so any other type throws ClassCastException before a field is
         * written.
         */
        @Override
        public void CloneTo(Object target) {
            copyTo((GlyphBox) target);
        }
    }

    /**
     * Row type of emptyRecords: a weight, two flags, a label and three bytes, with copy, equality
     * and hash over all seven fields. weight is the only field the EntityTables static block
     * changes after construction. The rows sit in a shared static array, so those writes are
     * visible to every reader.
     */
    static class StyleRecord extends Struct {

        /**
         * Set from the first constructor argument, named swatch. Every emptyRecords row starts at
         * 0, and the static block then writes the owning bucket into it.
         */
        short weight;
        /**
         * bold and italic are both false for anything built through the four-argument constructor;
         * only the seven-argument form sets them.
         */
        boolean bold;
        boolean italic;
        /**
         * Set from the name argument. The no-arg constructor leaves it null, and hashCode adds 0
         * for a null label.
         */
        String label;

        /**
         * The three bytes take the scheme, slot and thickness constructor arguments, in that
         * order. The four-argument constructor fixes sizeX at 7, so every emptyRecords row has
         * sizeX 7 and sizeY and sizeZ 0.
         */
        byte sizeX;
        byte sizeY;
        byte sizeZ;

        /**
         * Every field at its default, 0, false or null; copy() then relies on copyTo to fill it.
         */
        public StyleRecord()
        {
        }

        /**
         * Delegates with scheme 7 and both flags false. The slot and thickness arguments end up in
         * sizeY and sizeZ.
         */
        StyleRecord(short swatch, String name, byte slot,byte thickness)
        {
            this(swatch, name, (byte)7, false, false, slot, thickness);
        }

        /**
         * Maps swatch to weight, name to label, scheme to sizeX, slot to sizeY and thickness to
         * sizeZ, and passes the flags straight to bold and italic. Nothing is checked, so any byte
         * values are stored as given.
         */
        StyleRecord(short swatch, String name, byte scheme, boolean bold, boolean italic, byte slot, byte thickness)
        {
            this.weight = swatch;
            this.bold = bold;
            this.italic = italic;
            this.label = name;

            this.sizeX = scheme;
            this.sizeY = slot;
            this.sizeZ = thickness;
        }

        /**
         * Copies all seven fields into a non-null target. The label reference is shared rather
         * than duplicated.
         */
        public void copyTo(StyleRecord struct) {

            struct.weight = this.weight ;
            struct.bold = this.bold ;
            struct.italic = this.italic ;
            struct.label = this.label ;

            struct.sizeX = this.sizeX ;
            struct.sizeY = this.sizeY ;
            struct.sizeZ = this.sizeZ;

        }

        /**
         * Returns a separate StyleRecord, so writing its weight leaves the table row it came from
         * unchanged.
         */
        public StyleRecord copy() {
            StyleRecord struct = new StyleRecord();
            this.copyTo(struct);
            return struct;
        }

        /**
         * Returns copy(), with no super.clone() call and so no CloneNotSupportedException path.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares every field, weight first. emptyRecords rows filed under different buckets
         * differ in weight, so they never match each other.
         */
        private boolean matches(StyleRecord other) {
            return other.weight == this.weight  && other.bold == this.bold 
                    && other.italic == this.italic  && ObjectHelper.areEqual(other.label , this.label) 
                    && other.sizeX == this.sizeX  && other.sizeY == this.sizeY  && other.sizeZ == this.sizeZ;
        }

        /**
         * Order is weight, italic, bold, label, sizeZ, sizeY, sizeX, with the flags adding 1231 or
         * 1237 and a null label adding 0. The products can pass the int range and wrap, which
         * still yields a valid hash. With weight 0, both flags false, a null label, sizeZ and
         * sizeY 0 and sizeX 7, the steps are 31, 2198, 69375, 2150625, 66669375, 2066750625. The
         * last multiply wraps to -355240065, and adding 7 gives -355240058.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.weight;
            result = prime * result + (this.italic ? 1231 : 1237);
            result = prime * result + (this.bold ? 1231 : 1237);
            result = prime * result + ((this.label == null) ? 0 : this.label.hashCode());
            result = prime * result + this.sizeZ;
            result = prime * result + this.sizeY;
            result = prime * result + this.sizeX;
            return result;
        }

        /**
         * The referenceEquals tests settle null and identity first, then anything not a
         * StyleRecord gives false, and matches decides the rest.
         */
        @Override
        public boolean equals(Object value) {
            assert value != null;

            if(ObjectHelper.referenceEquals(null,value)) return false;
            if(ObjectHelper.referenceEquals(this,value)) return true;
            if(!(value instanceof StyleRecord))
                return false;

            return matches((StyleRecord) value);
        }

        /**
         * Struct's Clone, routed to the same copy as clone().
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Casts target to StyleRecord, so any other type throws ClassCastException before a field
         * is written.
         */
        @Override
        public void CloneTo(Object target) {
            copyTo((StyleRecord) target);
        }
    }
}
