/*
 * Builds two fixed lookup tables when the class loads: blockInfos, with 120 BlockInfo entries, and
 * handlerEntries, with 137 HandlerEntry entries, both filled slot by slot in the static block.
 * Each BlockInfo takes a byte, a null, an int and either null or a list of RecordKey values. Each
 * RecordKey binds a short and an int to one Processor held in HandlerTable. Each non-default
 * HandlerEntry binds an int to a Resolver held in BuilderTable. Every Processor and Resolver
 * passes its CharSlice and AbstractEncoder straight to one static FormulaWriter method and returns
 * that Measurement, so a table slot decides which writer method runs.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Has no instance members: it offers only the two static arrays and the two nested classes that
 * hold the shared Processor and Resolver objects.
 */
final class OpcodeTables
{
	/**
	 * Indexed table of 137 slots, 0 to 136, assigned only at the end of the static block. Most
	 * slots hold a default HandlerEntry; 19 carry a number and a Resolver.
	 */
	static HandlerEntry[] handlerEntries;
	/**
	 * Table of 120 slots, 0 to 119, and every index is set in the static block. Entries that were
	 * not given a type byte hold a default BlockInfo.
	 */
	static BlockInfo[] blockInfos;
	
	/**
	 * Runs once, at class initialization, which the first read of either field triggers. Each
	 * field is assigned only after its own array is complete. The RecordKey and HandlerEntry
	 * constructors below read fields of HandlerTable and BuilderTable, which initializes those
	 * nested classes first; their fields are built only from anonymous classes and need nothing
	 * from this class.
	 */
	static
	{
		// the created array is filled with default instances, so entries can be copied into
		final BlockInfo[] blockInfoArray = (BlockInfo[]) Array.unboxing(Array.createInstance(TypeConverter.toType(BlockInfo.class), 0x78));
		
		// Slot 0 is filled by calling copyTo on the object already in the slot, while most default
		// slots are given a new BlockInfo by assignment. Slots 76, 91, 97, 101, 105, 107, 114 and
		// 116 to 118 use the copyTo form too, so an edit to one of these acts on the existing
		// object and not on the array reference.
		new BlockInfo().copyTo(blockInfoArray[0]);
		blockInfoArray[1] = new BlockInfo();
		blockInfoArray[2] = new BlockInfo();
		blockInfoArray[3] = new BlockInfo();
		blockInfoArray[4] = new BlockInfo();
		blockInfoArray[5] = new BlockInfo();
		blockInfoArray[6] = new BlockInfo();
		blockInfoArray[7] = new BlockInfo();
		
		// One of the two five-key lists, and the only entry with key 55. Its last two keys, (52,
		// 11, simpleProcessor) and (57, 17, altProcessor), end most key lists in this table. Every
		// list builds its own RecordKey objects and never shares an array with another slot.
		BlockInfo groupForward8 = new BlockInfo((byte)0x13, null, 12, new RecordKey[]{
			        new RecordKey((short)55, 48, HandlerTable.blockContextProcessor), 
			        new RecordKey((short)139, 46, HandlerTable.blockContextProcessor),
			        new RecordKey((short)118, 47, HandlerTable.compoundProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[8] = groupForward8;
		blockInfoArray[9] = new BlockInfo();
		
		// The same trailing key pair as slot 8, with type byte 31 and third value 0. Byte 31 is
		// the most frequent first argument in this table, and slots 20, 85 and 94 repeat this
		// entry exactly.
		BlockInfo group31_10 = new BlockInfo((byte)31, null, 0, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[10] = group31_10;
		
		// Type byte 6 with third value 5. Slots 27, 34, 39, 55 and 113 pair the same 5 and the
		// same keys with byte 31 instead.
		BlockInfo group31_11 = new BlockInfo((byte)6, null, 5, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[11] = group31_11;
		// The key list here is null but the type byte is still set, so any reader of a slot's keys
		// meets null in slots that are not default as well.
		blockInfoArray[12] = new BlockInfo((byte)31, null, 0, null);
		
		// Holds only keys 139 and 118, which slot 8 also lists. Key 118 goes to compoundProcessor,
		// which calls FormulaWriter.createFlagged.
		BlockInfo group23_13 = new BlockInfo((byte)23, null, 0, new RecordKey[]{
			        new RecordKey((short)139, 46, HandlerTable.blockContextProcessor), 
			        new RecordKey((short)118, 47, HandlerTable.compoundProcessor)});
		
		blockInfoArray[13] = group23_13;
		
		// Third value 2; slot 96 repeats this entry exactly.
		BlockInfo fwd31_14 = new BlockInfo((byte)31, null, 2, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[14] = fwd31_14;
		blockInfoArray[15] = new BlockInfo();
		
		// The only list made of keys 43, 169 and 113 alone, which go to contextProcessor,
		// escapedProcessor and inlineProcessor. Slot 42 has the same three keys followed by the
		// 52/57 pair.
		BlockInfo group25_16 = new BlockInfo((byte)25, null, 0, new RecordKey[]{
			        new RecordKey((short)43, 22, HandlerTable.contextProcessor), 
			        new RecordKey((short)169, 21, HandlerTable.escapedProcessor),
			        new RecordKey((short)113, 20, HandlerTable.inlineProcessor)});
		
		blockInfoArray[16] = group25_16;
		// Slots 17, 86, 87 and 88 all hold (31, null, 1, null).
		blockInfoArray[17] = new BlockInfo((byte)31, null, 1, null);
		blockInfoArray[18] = new BlockInfo();
		
		// The only entry with third value 3.
		BlockInfo group31_19 = new BlockInfo((byte)31, null, 3, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[19] = group31_19;
		
		BlockInfo group31_20 = new BlockInfo((byte)31, null, 0, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[20] = group31_20;
		
		// Type 6 with third value 18, the only use of 18.
		BlockInfo group6_21 = new BlockInfo((byte)6, null, 18, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[21] = group6_21;
		
		// Puts key 224 (int 25, inlineProcessor) ahead of the 52/57 pair. Key 224 also starts the
		// lists in slots 100, 103, 106 and 109.
		BlockInfo fwd31_22 = new BlockInfo((byte)31, null, 1, new RecordKey[]{
			        new RecordKey((short)224, 25, HandlerTable.inlineProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[22] = fwd31_22;
		// Slots 23 and 24 set only type byte 31, with no keys.
		blockInfoArray[23] = new BlockInfo((byte)31, null, 0, null);
		blockInfoArray[24] = new BlockInfo((byte)31, null, 0, null);
		// Byte 8 with no keys; slot 102 holds the same values.
		blockInfoArray[25] = new BlockInfo((byte)8, null, 0, null);
		
		// Type 6 with third value 14, the only use of 14.
		BlockInfo group6_26 = new BlockInfo((byte)6, null, 14, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[26] = group6_26;
		
		BlockInfo group31_27 = new BlockInfo((byte)31, null, 5, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[27] = group31_27;
		
		// Slots 28, 62, 90 and 110 all hold (31, 10) with the 52/57 pair.
		BlockInfo group31_28 = new BlockInfo((byte)31, null, 10, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[28] = group31_28;
		blockInfoArray[29] = new BlockInfo();
		blockInfoArray[30] = new BlockInfo();
		blockInfoArray[31] = new BlockInfo();
		
		// Type 6 with third value 27; slot 38 repeats this entry.
		BlockInfo group6_32 = new BlockInfo((byte)6, null, 27, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[32] = group6_32;
		
		// Slots 33, 89 and 95 all hold (31, 4) with the 52/57 pair.
		BlockInfo fwd31_33 = new BlockInfo((byte)31, null, 4, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[33] = fwd31_33;
		
		BlockInfo group31_34 = new BlockInfo((byte)31, null, 5, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[34] = group31_34;
		
		// Slots 35, 70 and 112 hold the same values: type 15, third value 26 and the 52/57 pair.
		BlockInfo group15_35 = new BlockInfo((byte)15, null, 26, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[35] = group15_35;
		
		// Slots 36 and 37 are identical: type 6, third value 0 and the key pair.
		BlockInfo group6_36 = new BlockInfo((byte)6, null, 0, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[36] = group6_36;
		
		BlockInfo group6_37 = new BlockInfo((byte)6, null, 0, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[37] = group6_37;
		
		BlockInfo group6_38 = new BlockInfo((byte)6, null, 27, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[38] = group6_38;
		
		BlockInfo fwd31_39 = new BlockInfo((byte)31, null, 5, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[39] = fwd31_39;
		blockInfoArray[40] = new BlockInfo((byte)31, null, 0, null);
		// Type 6 with no keys; slots 61 and 69 hold the same values.
		blockInfoArray[41] = new BlockInfo((byte)6, null, 0, null);
		
		BlockInfo group31_42 = new BlockInfo((byte)31, null, 0, new RecordKey[]{
			        new RecordKey((short)43, 22, HandlerTable.contextProcessor), 
			        new RecordKey((short)169, 21, HandlerTable.escapedProcessor),
			        new RecordKey((short)113, 20, HandlerTable.inlineProcessor),
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[42] = group31_42;
		// Byte 26 appears only in this slot.
		blockInfoArray[43] = new BlockInfo((byte)26, null, 0, null);
		blockInfoArray[44] = new BlockInfo();
		blockInfoArray[45] = new BlockInfo();
		
		// Slots 46 to 51 share type 6 and the keys 160 (int 23, detachedProcessor), 52 and 57.
		// They differ only in the third value, which rises by one per slot from 19 at slot 46 to
		// 24 at slot 51. Slot 81 follows the same pattern with 13.
		BlockInfo fwd6_46 = new BlockInfo((byte)6, null, 19, new RecordKey[]{
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[46] = fwd6_46;
		
		BlockInfo fwd6_47 = new BlockInfo((byte)6, null, 20, new RecordKey[]{
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[47] = fwd6_47;
		
		BlockInfo forward6_48 = new BlockInfo((byte)6, null, 21, new RecordKey[]{
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[48] = forward6_48;
		
		BlockInfo fwd6_49 = new BlockInfo((byte)6, null, 22, new RecordKey[]{
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[49] = fwd6_49;
		
		BlockInfo group6_50 = new BlockInfo((byte)6, null, 23, new RecordKey[]{
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[50] = group6_50;
		
		BlockInfo group6_51 = new BlockInfo((byte)6, null, 24, new RecordKey[]{
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[51] = group6_51;
		blockInfoArray[52] = new BlockInfo();
		// Byte 22 appears only in this slot.
		blockInfoArray[53] = new BlockInfo((byte)22, null, 0, null);
		blockInfoArray[54] = new BlockInfo();
		
		BlockInfo group31_55 = new BlockInfo((byte)31, null, 5, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[55] = group31_55;
		blockInfoArray[56] = new BlockInfo();
		
		// Slots 57 and 58 are identical: type 20, third value 0, and keys 50 (int 49,
		// blockContextProcessor), 47 and 201. Keys 47 and 201 both go to twentyEightProcessor,
		// with ints 36 and 37.
		BlockInfo fwd20_57 = new BlockInfo((byte)20, null, 0, new RecordKey[]{
			        new RecordKey((short)50, 49, HandlerTable.blockContextProcessor), 
			        new RecordKey((short)47, 36, HandlerTable.twentyEightProcessor), 
			        new RecordKey((short)201, 37, HandlerTable.twentyEightProcessor)});
		
		blockInfoArray[57] = fwd20_57;
		
		BlockInfo fwd20_58 = new BlockInfo((byte)20, null, 0, new RecordKey[]{
			        new RecordKey((short)50, 49, HandlerTable.blockContextProcessor), 
			        new RecordKey((short)47, 36, HandlerTable.twentyEightProcessor), 
			        new RecordKey((short)201, 37, HandlerTable.twentyEightProcessor)});
		
		blockInfoArray[58] = fwd20_58;
		blockInfoArray[59] = new BlockInfo((byte)31, null, 0, null);
		
		// Slots 60 and 111 both hold (31, 6) with the 52/57 pair.
		BlockInfo fwd31_60 = new BlockInfo((byte)31, null, 6, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[60] = fwd31_60;
		blockInfoArray[61] = new BlockInfo((byte)6, null, 0, null);
		
		BlockInfo group31_62 = new BlockInfo((byte)31, null, 10, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[62] = group31_62;
		blockInfoArray[63] = new BlockInfo((byte)31, null, 0, null);
		blockInfoArray[64] = new BlockInfo((byte)31, null, 0, null);
		
		// Key 26 (int 43, oneProcessor) appears only here and in slot 78, both times ahead of the
		// 52/57 pair.
		BlockInfo group16_65 = new BlockInfo((byte)16, null, 1, new RecordKey[]{
			        new RecordKey((short)26, 43, HandlerTable.oneProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[65] = group16_65;
		blockInfoArray[66] = new BlockInfo();
		
		// Type 6 with third value 16, the only use of 16.
		BlockInfo forward6_67 = new BlockInfo((byte)6, null, 16, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[67] = forward6_67;
		// Byte 24 appears only in this slot.
		blockInfoArray[68] = new BlockInfo((byte)24, null, 0, null);
		blockInfoArray[69] = new BlockInfo((byte)6, null, 0, null);
		
		BlockInfo fwd15_70 = new BlockInfo((byte)15, null, 26, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[70] = fwd15_70;
		blockInfoArray[71] = new BlockInfo();
		blockInfoArray[72] = new BlockInfo();
		// Slot 73 is the only entry without keys whose third value is neither 0 nor the 1 used in
		// slots 17, 86, 87 and 88.
		blockInfoArray[73] = new BlockInfo((byte)31, null, 11, null);
		blockInfoArray[74] = new BlockInfo();
		blockInfoArray[75] = new BlockInfo();
		
		new BlockInfo().copyTo(blockInfoArray[76]);
		blockInfoArray[77] = new BlockInfo((byte)31, null, 0, null);
		
		// Type 15 with third value 25, unlike the 26 in slots 35, 70 and 112, and it adds key 26
		// ahead of the pair.
		BlockInfo fwd15_78 = new BlockInfo((byte)15, null, 25, new RecordKey[]{
			        new RecordKey((short)26, 43, HandlerTable.oneProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[78] = fwd15_78;
		blockInfoArray[79] = new BlockInfo((byte)31, null, 0, null);
		// Byte 28 appears only in this slot.
		blockInfoArray[80] = new BlockInfo((byte)28, null, 0, null);
		
		BlockInfo fwd6_81 = new BlockInfo((byte)6, null, 13, new RecordKey[]{
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor),
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[81] = fwd6_81;
		blockInfoArray[82] = new BlockInfo((byte)31, null, 0, null);
		
		// Type 6 with third value 17, the only use of 17.
		BlockInfo fwd6_83 = new BlockInfo((byte)6, null, 17, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[83] = fwd6_83;
		
		// Slots 84 and 115 hold the same values: type 6, third value 15 and the key pair.
		BlockInfo fwd6_84 = new BlockInfo((byte)6, null, 15, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[84] = fwd6_84;
		
		BlockInfo group31_85 = new BlockInfo((byte)31, null, 0, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[85] = group31_85;
		
		// Kept in a local before it is stored, but its values match the directly assigned slots 87
		// and 88.
		BlockInfo group31_86 = new BlockInfo((byte)31, null, 1, null);
		blockInfoArray[86] = group31_86;
		blockInfoArray[87] = new BlockInfo((byte)31, null, 1, null);
		blockInfoArray[88] = new BlockInfo((byte)31, null, 1, null);
		
		BlockInfo fwd31_89 = new BlockInfo((byte)31, null, 4, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[89] = fwd31_89;
		
		BlockInfo fwd31_90 = new BlockInfo((byte)31, null, 10, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[90] = fwd31_90;
		
		new BlockInfo().copyTo(blockInfoArray[91]);
		// 0x1b is 27, used here with no keys.
		blockInfoArray[92] = new BlockInfo((byte)0x1b, null, 0, null);
		
		// Slots 93, 98 and 99 use third values 7, 8 and 9, each with the 52/57 pair.
		BlockInfo fwd31_93 = new BlockInfo((byte)31, null, 7, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[93] = fwd31_93;
		
		BlockInfo group31_94 = new BlockInfo((byte)31, null, 0, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[94] = group31_94;
		
		BlockInfo group31_95 = new BlockInfo((byte)31, null, 4, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[95] = group31_95;
		
		BlockInfo group31_96 = new BlockInfo((byte)31, null, 2, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[96] = group31_96;
		
		new BlockInfo().copyTo(blockInfoArray[97]);
		
		BlockInfo forward31_98 = new BlockInfo((byte)31, null, 8, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[98] = forward31_98;
		
		BlockInfo group31_99 = new BlockInfo((byte)31, null, 9, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[99] = group31_99;
		
		// Type 7 with four keys: 224 first, then the pair, then key 47 for twentyEightProcessor,
		// without the key 201 that slots 57 and 58 pair with it.
		BlockInfo group7_100 = new BlockInfo((byte)7, null, 0, new RecordKey[]{
			        new RecordKey((short)224, 25, HandlerTable.inlineProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor),
			        new RecordKey((short)47, 36, HandlerTable.twentyEightProcessor)});
		
		blockInfoArray[100] = group7_100;
		
		new BlockInfo().copyTo(blockInfoArray[101]);
		blockInfoArray[102] = new BlockInfo((byte)8, null, 0, null);
		
		// Slots 103 and 106 hold identical nine-key lists, the longest in the table. They are the
		// only entries with keys 65 and 199 (ints 44 and 45, oneProcessor). Key 37 (int 26) is the
		// only key sent to embeddedProcessor, and it appears only in these two slots and slot 109.
		BlockInfo group14_103 = new BlockInfo((byte)14, null, 0, new RecordKey[]{
			        new RecordKey((short)224, 25, HandlerTable.inlineProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor),
			        new RecordKey((short)201, 37, HandlerTable.twentyEightProcessor), 
			        new RecordKey((short)47, 36, HandlerTable.twentyEightProcessor), 
			        new RecordKey((short)65, 44, HandlerTable.oneProcessor),
			        new RecordKey((short)199, 45, HandlerTable.oneProcessor), 
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)37, 26, HandlerTable.embeddedProcessor)});
		
		blockInfoArray[103] = group14_103;
		blockInfoArray[104] = new BlockInfo((byte)31, null, 0, null);
		
		new BlockInfo().copyTo(blockInfoArray[105]);
		
		BlockInfo group14_106 = new BlockInfo((byte)14, null, 0, new RecordKey[]{
			        new RecordKey((short)224, 25, HandlerTable.inlineProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor),
			        new RecordKey((short)201, 37, HandlerTable.twentyEightProcessor), 
			        new RecordKey((short)47, 36, HandlerTable.twentyEightProcessor), 
			        new RecordKey((short)65, 44, HandlerTable.oneProcessor),
			        new RecordKey((short)199, 45, HandlerTable.oneProcessor), 
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)37, 26, HandlerTable.embeddedProcessor)});
		
		blockInfoArray[106] = group14_106;
		
		new BlockInfo().copyTo(blockInfoArray[107]);
		// Byte 4 appears only in this slot.
		blockInfoArray[108] = new BlockInfo((byte)4, null, 0, null);
		
		// Type 13 with six keys, the list of slots 103 and 106 without keys 47, 65 and 199.
		BlockInfo group13_109 = new BlockInfo((byte)13, null, 0, new RecordKey[]{
			        new RecordKey((short)224, 25, HandlerTable.inlineProcessor), 
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor),
			        new RecordKey((short)201, 37, HandlerTable.twentyEightProcessor), 
			        new RecordKey((short)160, 23, HandlerTable.detachedProcessor), 
			        new RecordKey((short)37, 26, HandlerTable.embeddedProcessor)});
		
		blockInfoArray[109] = group13_109;
		
		BlockInfo fwd31_110 = new BlockInfo((byte)31, null, 10, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[110] = fwd31_110;
		
		BlockInfo group31_111 = new BlockInfo((byte)31, null, 6, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[111] = group31_111;
		
		BlockInfo fwd15_112 = new BlockInfo((byte)15, null, 26, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[112] = fwd15_112;
		
		BlockInfo group31_113 = new BlockInfo((byte)31, null, 5, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[113] = group31_113;
		
		new BlockInfo().copyTo(blockInfoArray[114]);
		
		BlockInfo forward6_115 = new BlockInfo((byte)6, null, 15, new RecordKey[]{
			        new RecordKey((short)52, 11, HandlerTable.simpleProcessor), 
			        new RecordKey((short)57, 17, HandlerTable.altProcessor)});
		
		blockInfoArray[115] = forward6_115;
		
		new BlockInfo().copyTo(blockInfoArray[116]);
		
		new BlockInfo().copyTo(blockInfoArray[117]);
		
		new BlockInfo().copyTo(blockInfoArray[118]);
		blockInfoArray[119] = new BlockInfo();
		
		// The block table becomes visible through the field only here, after all 120 slots are
		// set.
		blockInfos = blockInfoArray;
		
		// 0x89 gives 137 slots, indices 0 to 136, and each of them is set below.
		final HandlerEntry[] handlerEntryArray = (HandlerEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(HandlerEntry.class), 0x89));
		new HandlerEntry().copyInto(handlerEntryArray[0]);
		new HandlerEntry().copyInto(handlerEntryArray[1]);
		new HandlerEntry().copyInto(handlerEntryArray[2]);
		new HandlerEntry().copyInto(handlerEntryArray[3]);
		new HandlerEntry().copyInto(handlerEntryArray[4]);
		new HandlerEntry().copyInto(handlerEntryArray[5]);
		new HandlerEntry().copyInto(handlerEntryArray[6]);
		
		// The local handlerEntry is reused for every slot that is not default, but each time it
		// holds a new object, so no two slots share an instance. Slots 7 and 54 both hold (25,
		// inlineBlockResolver). The 25 matches the int of RecordKey 224, although that key goes to
		// inlineProcessor and createInline, not createInlineBlock.
		HandlerEntry handlerEntry = new HandlerEntry(25, BuilderTable.inlineBlockResolver);
		handlerEntryArray[7] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[8]);
		new HandlerEntry().copyInto(handlerEntryArray[9]);
		
		// Slots 10 and 60 both hold (30, twentyEightResolver).
		handlerEntry = new HandlerEntry(30, BuilderTable.twentyEightResolver);
		handlerEntryArray[10] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[11]);
		new HandlerEntry().copyInto(handlerEntryArray[12]);
		new HandlerEntry().copyInto(handlerEntryArray[13]);
		
		handlerEntry = new HandlerEntry(24, BuilderTable.twentyEightResolver);
		handlerEntryArray[14] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[15]);
		new HandlerEntry().copyInto(handlerEntryArray[16]);
		new HandlerEntry().copyInto(handlerEntryArray[17]);
		new HandlerEntry().copyInto(handlerEntryArray[18]);
		new HandlerEntry().copyInto(handlerEntryArray[19]);
		new HandlerEntry().copyInto(handlerEntryArray[20]);
		new HandlerEntry().copyInto(handlerEntryArray[21]);
		new HandlerEntry().copyInto(handlerEntryArray[22]);
		
		handlerEntry = new HandlerEntry(36, BuilderTable.twentyEightResolver);
		handlerEntryArray[23] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[24]);
		new HandlerEntry().copyInto(handlerEntryArray[25]);
		new HandlerEntry().copyInto(handlerEntryArray[26]);
		new HandlerEntry().copyInto(handlerEntryArray[27]);
		new HandlerEntry().copyInto(handlerEntryArray[28]);
		new HandlerEntry().copyInto(handlerEntryArray[29]);
		new HandlerEntry().copyInto(handlerEntryArray[30]);
		new HandlerEntry().copyInto(handlerEntryArray[31]);
		new HandlerEntry().copyInto(handlerEntryArray[32]);
		new HandlerEntry().copyInto(handlerEntryArray[33]);
		
		// The int 22 matches RecordKey(43, 22, contextProcessor), and contextResolver calls the
		// same FormulaWriter.createWithContext as that processor.
		handlerEntry = new HandlerEntry(22, BuilderTable.contextResolver);
		handlerEntryArray[34] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[35]);
		new HandlerEntry().copyInto(handlerEntryArray[36]);
		
		// The int 23 matches RecordKey(160, 23, detachedProcessor), and detachedResolver calls the
		// same FormulaWriter.createPlain as that processor.
		handlerEntry = new HandlerEntry(23, BuilderTable.detachedResolver);
		handlerEntryArray[37] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[38]);
		new HandlerEntry().copyInto(handlerEntryArray[39]);
		new HandlerEntry().copyInto(handlerEntryArray[40]);
		new HandlerEntry().copyInto(handlerEntryArray[41]);
		new HandlerEntry().copyInto(handlerEntryArray[42]);
		new HandlerEntry().copyInto(handlerEntryArray[43]);
		
		// Slots 44 and 45 are adjacent entries with 33 and 21, both for twentyEightResolver.
		handlerEntry = new HandlerEntry(33, BuilderTable.twentyEightResolver);
		handlerEntryArray[44] = handlerEntry;
		handlerEntry = new HandlerEntry(21, BuilderTable.twentyEightResolver);
		handlerEntryArray[45] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[46]);
		new HandlerEntry().copyInto(handlerEntryArray[47]);
		new HandlerEntry().copyInto(handlerEntryArray[48]);
		new HandlerEntry().copyInto(handlerEntryArray[49]);
		new HandlerEntry().copyInto(handlerEntryArray[50]);
		new HandlerEntry().copyInto(handlerEntryArray[51]);
		new HandlerEntry().copyInto(handlerEntryArray[52]);
		new HandlerEntry().copyInto(handlerEntryArray[53]);
		
		handlerEntry = new HandlerEntry(25, BuilderTable.inlineBlockResolver);
		handlerEntryArray[54] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[55]);
		new HandlerEntry().copyInto(handlerEntryArray[56]);
		new HandlerEntry().copyInto(handlerEntryArray[57]);
		new HandlerEntry().copyInto(handlerEntryArray[58]);
		
		handlerEntry = new HandlerEntry(35, BuilderTable.twentyEightResolver);
		handlerEntryArray[59] = handlerEntry;
		handlerEntry = new HandlerEntry(30, BuilderTable.twentyEightResolver);
		handlerEntryArray[60] = handlerEntry;
		// The int 20 matches RecordKey(113, 20, inlineProcessor), though this slot goes to
		// inlineBlockResolver.
		handlerEntry = new HandlerEntry(20, BuilderTable.inlineBlockResolver);
		handlerEntryArray[61] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[62]);
		new HandlerEntry().copyInto(handlerEntryArray[63]);
		new HandlerEntry().copyInto(handlerEntryArray[64]);
		new HandlerEntry().copyInto(handlerEntryArray[65]);
		new HandlerEntry().copyInto(handlerEntryArray[66]);
		
		handlerEntry = new HandlerEntry(29, BuilderTable.twentyEightResolver);
		handlerEntryArray[67] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[68]);
		new HandlerEntry().copyInto(handlerEntryArray[69]);
		new HandlerEntry().copyInto(handlerEntryArray[70]);
		
		handlerEntry = new HandlerEntry(28, BuilderTable.twentyEightResolver);
		handlerEntryArray[71] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[72]);
		new HandlerEntry().copyInto(handlerEntryArray[73]);
		new HandlerEntry().copyInto(handlerEntryArray[74]);
		new HandlerEntry().copyInto(handlerEntryArray[75]);
		new HandlerEntry().copyInto(handlerEntryArray[76]);
		new HandlerEntry().copyInto(handlerEntryArray[77]);
		new HandlerEntry().copyInto(handlerEntryArray[78]);
		new HandlerEntry().copyInto(handlerEntryArray[79]);
		new HandlerEntry().copyInto(handlerEntryArray[80]);
		
		// Slots 81 and 108 both hold (34, twentyEightResolver).
		handlerEntry = new HandlerEntry(34, BuilderTable.twentyEightResolver);
		handlerEntryArray[81] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[82]);
		new HandlerEntry().copyInto(handlerEntryArray[83]);
		new HandlerEntry().copyInto(handlerEntryArray[84]);
		new HandlerEntry().copyInto(handlerEntryArray[85]);
		new HandlerEntry().copyInto(handlerEntryArray[86]);
		new HandlerEntry().copyInto(handlerEntryArray[87]);
		new HandlerEntry().copyInto(handlerEntryArray[88]);
		new HandlerEntry().copyInto(handlerEntryArray[89]);
		new HandlerEntry().copyInto(handlerEntryArray[90]);
		new HandlerEntry().copyInto(handlerEntryArray[91]);
		new HandlerEntry().copyInto(handlerEntryArray[92]);
		new HandlerEntry().copyInto(handlerEntryArray[93]);
		new HandlerEntry().copyInto(handlerEntryArray[94]);
		new HandlerEntry().copyInto(handlerEntryArray[95]);
		new HandlerEntry().copyInto(handlerEntryArray[96]);
		new HandlerEntry().copyInto(handlerEntryArray[97]);
		new HandlerEntry().copyInto(handlerEntryArray[98]);
		new HandlerEntry().copyInto(handlerEntryArray[99]);
		new HandlerEntry().copyInto(handlerEntryArray[100]);
		new HandlerEntry().copyInto(handlerEntryArray[101]);
		new HandlerEntry().copyInto(handlerEntryArray[102]);
		new HandlerEntry().copyInto(handlerEntryArray[103]);
		new HandlerEntry().copyInto(handlerEntryArray[104]);
		new HandlerEntry().copyInto(handlerEntryArray[105]);
		new HandlerEntry().copyInto(handlerEntryArray[106]);
		new HandlerEntry().copyInto(handlerEntryArray[107]);
		
		handlerEntry = new HandlerEntry(34, BuilderTable.twentyEightResolver);
		handlerEntryArray[108] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[109]);
		
		handlerEntry = new HandlerEntry(32, BuilderTable.twentyEightResolver);
		handlerEntryArray[110] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[111]);
		new HandlerEntry().copyInto(handlerEntryArray[112]);
		new HandlerEntry().copyInto(handlerEntryArray[113]);
		new HandlerEntry().copyInto(handlerEntryArray[114]);
		new HandlerEntry().copyInto(handlerEntryArray[115]);
		
		handlerEntry = new HandlerEntry(31, BuilderTable.twentyEightResolver);
		handlerEntryArray[116] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[117]);
		new HandlerEntry().copyInto(handlerEntryArray[118]);
		new HandlerEntry().copyInto(handlerEntryArray[119]);
		new HandlerEntry().copyInto(handlerEntryArray[120]);
		new HandlerEntry().copyInto(handlerEntryArray[121]);
		new HandlerEntry().copyInto(handlerEntryArray[122]);
		new HandlerEntry().copyInto(handlerEntryArray[123]);
		new HandlerEntry().copyInto(handlerEntryArray[124]);
		
		handlerEntry = new HandlerEntry(37, BuilderTable.twentyEightResolver);
		handlerEntryArray[125] = handlerEntry;
		new HandlerEntry().copyInto(handlerEntryArray[126]);
		new HandlerEntry().copyInto(handlerEntryArray[127]);
		new HandlerEntry().copyInto(handlerEntryArray[128]);
		new HandlerEntry().copyInto(handlerEntryArray[129]);
		new HandlerEntry().copyInto(handlerEntryArray[130]);
		new HandlerEntry().copyInto(handlerEntryArray[131]);
		new HandlerEntry().copyInto(handlerEntryArray[132]);
		new HandlerEntry().copyInto(handlerEntryArray[133]);
		new HandlerEntry().copyInto(handlerEntryArray[134]);
		new HandlerEntry().copyInto(handlerEntryArray[135]);
		// The last slot is given a new default entry by assignment instead of by copyInto like the
		// other default slots.
		handlerEntryArray[136] = new HandlerEntry();
		
		// Published only after all 137 slots are set.
		handlerEntries = handlerEntryArray;
	}
	
	/**
	 * Holds the Processor objects that the RecordKey lists share. None of them keeps state: each
	 * one passes its arguments unchanged to one FormulaWriter factory and returns the result, so
	 * many keys can point at one object.
	 */
	static final class HandlerTable
	{
		/**
		 * Used by keys 224 and 113.
		 */
		static final Processor inlineProcessor = new Processor()
		{ 
		    @Override
		    public Measurement process(CharSlice charSlice, AbstractEncoder encoder)
		    {
		        return FormulaWriter.createInline(charSlice, encoder);
		    } 
		};
		/**
		 * Used by key 52, which appears in most key lists.
		 */
		static final Processor simpleProcessor = new Processor() 
		{ 
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder)
			{ 
			    return FormulaWriter.createSimple(charSlice, encoder); 
			}
		};
		/**
		 * Used only by key 43. It calls the same writer method as contextResolver.
		 */
		static final Processor contextProcessor = new Processor(){ 
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder)
			{ 
			    return FormulaWriter.createWithContext(charSlice, encoder); 
			}
		};
		/**
		 * Used only by key 169, which appears in slots 16 and 42.
		 */
		static final Processor escapedProcessor = new Processor() 
		{ 
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder)
			{ 
			    return FormulaWriter.createEscaped(charSlice, encoder);
			}
		};
		/**
		 * Used by keys 26, 65 and 199.
		 */
		static final Processor oneProcessor = new Processor() 
		{ 
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder)
			{
			    return FormulaWriter.createOne(charSlice, encoder);
			}
		};
		/**
		 * Used by key 57, which always follows key 52 in these lists.
		 */
		static final Processor altProcessor = new Processor() 
		{
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder)
			{
			    return FormulaWriter.createAlt(charSlice, encoder); 
			}
		};
		/**
		 * Used by keys 47 and 201. It calls the same createTwentyEight as twentyEightResolver.
		 */
		static final Processor twentyEightProcessor = new Processor()
		{
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder)
			{
			    return FormulaWriter.createTwentyEight(charSlice, encoder);
			}
		};
		/**
		 * Calls createFlagged and is used only by key 118, in slots 8 and 13.
		 */
		static final Processor compoundProcessor = new Processor() 
		{
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder)
			{ 
			    return FormulaWriter.createFlagged(charSlice, encoder); 
			}
		};
		/**
		 * Calls createPlain, as detachedResolver does. It is used by key 160 in slots 46 to 51,
		 * 81, 103, 106 and 109.
		 */
		static final Processor detachedProcessor = new Processor() 
		{
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder) 
			{
			    return FormulaWriter.createPlain(charSlice, encoder); 
			}
		};
		/**
		 * Used by keys 55 and 139 in slots 8 and 13, and by key 50 in slots 57 and 58.
		 */
		static final Processor blockContextProcessor = new Processor() 
		{
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder) 
			{ 
			    return FormulaWriter.createBWithContext(charSlice, encoder); 
			}
		};
		/**
		 * Calls createExtra and is used only by key 37.
		 */
		static final Processor embeddedProcessor = new Processor() 
		{
			@Override
			public Measurement process(CharSlice charSlice, AbstractEncoder encoder) 
			{
			    return FormulaWriter.createExtra(charSlice, encoder);
			}
		};
	}
	/**
	 * Holds the Resolver objects that handlerEntries shares, and none of them keeps state. Three
	 * of the four call the same FormulaWriter method as a Processor above; only
	 * inlineBlockResolver reaches createInlineBlock.
	 */
	static final class BuilderTable
	{
		/**
		 * Used by handler slots 7, 54 and 61.
		 */
		static final Resolver inlineBlockResolver = new Resolver() 
		{ 
			@Override
			public Measurement resolve(CharSlice charSlice, AbstractEncoder encoder)
			{
			    return FormulaWriter.createInlineBlock(charSlice, encoder);
			} 
		};
		static final Resolver contextResolver = new Resolver()
		{
		    @Override
		    public Measurement resolve(CharSlice charSlice, AbstractEncoder encoder)
		    {
		        return FormulaWriter.createWithContext(charSlice, encoder); 
		    } 
		};
		/**
		 * Used by 14 of the 19 handler slots that are not default.
		 */
		static final Resolver twentyEightResolver = new Resolver() 
		{ 
			@Override
			public Measurement resolve(CharSlice charSlice, AbstractEncoder encoder) 
			{
			    return FormulaWriter.createTwentyEight(charSlice, encoder); 
			} 
		};
		static final Resolver detachedResolver = new Resolver() 
		{
			@Override
			public Measurement resolve(CharSlice charSlice, AbstractEncoder encoder) 
			{
			    return FormulaWriter.createPlain(charSlice, encoder);
			} 
		};
	}
}
