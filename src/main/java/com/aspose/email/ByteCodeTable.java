/*
 * Builds one shared set of lookup tables when the class is initialized: an array of code lengths,
 * a sparse int array called codeIndex, an array of code entries, and a reverse index keyed by each
 * entry's code. The private constructor fills them in a fixed order and the result is kept in the
 * static instance. Callers read the tables through package-private getters. buildCodeIndex must
 * run before buildReverseIndex because it is the method that assigns entries, which the
 * reverse-index loop reads.
 */
package com.aspose.email;

/// Lookup tables of symbol code lengths, code indexes and code entries.
final class ByteCodeTable {
	/**
	 * Holds 132 lengths, one per index from 0 to 131, set once in the constructor.
	 */
	private CodeLength[] lengths;

	/**
	 * Returns the array itself rather than a copy, so any change a caller makes to it is seen by
	 * every other user of the shared instance.
	 */
	CodeLength[] getLengths() {
		return this.lengths;
	}

	/**
	 * Has 299 slots; only the slots assigned in buildCodeIndex are non-zero, and every other slot
	 * keeps Java's default of 0.
	 */
	private int[] codeIndex;

	/**
	 * Returns the live array, so a caller that writes into it changes the shared table.
	 */
	int[] getCodeIndex() {
		return this.codeIndex;
	}

	/**
	 * Has 136 slots, indexes 0 to 135, filled from the entries' code values; no getter exposes it.
	 */
	private int[] reverseIndex;

	/**
	 * Assigned inside buildCodeIndex rather than in its own builder.
	 */
	private CodeEntry[] entries;

	/**
	 * Returns the shared array itself, not a copy.
	 */
	CodeEntry[] getEntries() {
		return entries;
	}

	/**
	 * Created once during class initialization, so every reader shares the same tables.
	 */
	static ByteCodeTable instance = new ByteCodeTable();

	/// Creates the shared instance.
	/// Fills internal tables for codes and indexes.
	private ByteCodeTable() {
		// Order matters: buildReverseIndex loops over entries, which is still null until
		// buildCodeIndex assigns it, so swapping these two calls would throw a
		// NullPointerException.
		buildCodeIndex();
		buildReverseIndex();

		// Index 0 and index 131 have length 1, index 2 has length 3, and every other index has
		// length 2.
		this.lengths = new CodeLength[]{
				new CodeLength((byte) 1), // 0
				new CodeLength((byte) 2), // 1
				new CodeLength((byte) 3), // 2
				new CodeLength((byte) 2), // 3
				new CodeLength((byte) 2), // 4
				new CodeLength((byte) 2), // 5
				new CodeLength((byte) 2), // 6
				new CodeLength((byte) 2), // 7
				new CodeLength((byte) 2), // 8
				new CodeLength((byte) 2), // 9
				new CodeLength((byte) 2), // 10
				new CodeLength((byte) 2), // 11
				new CodeLength((byte) 2), // 12
				new CodeLength((byte) 2), // 13
				new CodeLength((byte) 2), // 14
				new CodeLength((byte) 2), // 15
				new CodeLength((byte) 2), // 16
				new CodeLength((byte) 2), // 17
				new CodeLength((byte) 2), // 18
				new CodeLength((byte) 2), // 19
				new CodeLength((byte) 2), // 20
				new CodeLength((byte) 2), // 21
				new CodeLength((byte) 2), // 22
				new CodeLength((byte) 2), // 23
				new CodeLength((byte) 2), // 24
				new CodeLength((byte) 2), // 25
				new CodeLength((byte) 2), // 26
				new CodeLength((byte) 2), // 27
				new CodeLength((byte) 2), // 28
				new CodeLength((byte) 2), // 29
				new CodeLength((byte) 2), // 30
				new CodeLength((byte) 2), // 31
				new CodeLength((byte) 2), // 32
				new CodeLength((byte) 2), // 33
				new CodeLength((byte) 2), // 34
				new CodeLength((byte) 2), // 35
				new CodeLength((byte) 2), // 36
				new CodeLength((byte) 2), // 37
				new CodeLength((byte) 2), // 38
				new CodeLength((byte) 2), // 39
				new CodeLength((byte) 2), // 40
				new CodeLength((byte) 2), // 41
				new CodeLength((byte) 2), // 42
				new CodeLength((byte) 2), // 43
				new CodeLength((byte) 2), // 44
				new CodeLength((byte) 2), // 45
				new CodeLength((byte) 2), // 46
				new CodeLength((byte) 2), // 47
				new CodeLength((byte) 2), // 48
				new CodeLength((byte) 2), // 49
				new CodeLength((byte) 2), // 50
				new CodeLength((byte) 2), // 51
				new CodeLength((byte) 2), // 52
				new CodeLength((byte) 2), // 53
				new CodeLength((byte) 2), // 54
				new CodeLength((byte) 2), // 55
				new CodeLength((byte) 2), // 56
				new CodeLength((byte) 2), // 57
				new CodeLength((byte) 2), // 58
				new CodeLength((byte) 2), // 59
				new CodeLength((byte) 2), // 60
				new CodeLength((byte) 2), // 61
				new CodeLength((byte) 2), // 62
				new CodeLength((byte) 2), // 63
				new CodeLength((byte) 2), // 64
				new CodeLength((byte) 2), // 65
				new CodeLength((byte) 2), // 66
				new CodeLength((byte) 2), // 67
				new CodeLength((byte) 2), // 68
				new CodeLength((byte) 2), // 69
				new CodeLength((byte) 2), // 70
				new CodeLength((byte) 2), // 71
				new CodeLength((byte) 2), // 72
				new CodeLength((byte) 2), // 73
				new CodeLength((byte) 2), // 74
				new CodeLength((byte) 2), // 75
				new CodeLength((byte) 2), // 76
				new CodeLength((byte) 2), // 77
				new CodeLength((byte) 2), // 78
				new CodeLength((byte) 2), // 79
				new CodeLength((byte) 2), // 80
				new CodeLength((byte) 2), // 81
				new CodeLength((byte) 2), // 82
				new CodeLength((byte) 2), // 83
				new CodeLength((byte) 2), // 84
				new CodeLength((byte) 2), // 85
				new CodeLength((byte) 2), // 86
				new CodeLength((byte) 2), // 87
				new CodeLength((byte) 2), // 88
				new CodeLength((byte) 2), // 89
				new CodeLength((byte) 2), // 90
				new CodeLength((byte) 2), // 91
				new CodeLength((byte) 2), // 92
				new CodeLength((byte) 2), // 93
				new CodeLength((byte) 2), // 94
				new CodeLength((byte) 2), // 95
				new CodeLength((byte) 2), // 96
				new CodeLength((byte) 2), // 97
				new CodeLength((byte) 2), // 98
				new CodeLength((byte) 2), // 99
				new CodeLength((byte) 2), // 100
				new CodeLength((byte) 2), // 101
				new CodeLength((byte) 2), // 102
				new CodeLength((byte) 2), // 103
				new CodeLength((byte) 2), // 104
				new CodeLength((byte) 2), // 105
				new CodeLength((byte) 2), // 106
				new CodeLength((byte) 2), // 107
				new CodeLength((byte) 2), // 108
				new CodeLength((byte) 2), // 109
				new CodeLength((byte) 2), // 110
				new CodeLength((byte) 2), // 111
				new CodeLength((byte) 2), // 112
				new CodeLength((byte) 2), // 113
				new CodeLength((byte) 2), // 114
				new CodeLength((byte) 2), // 115
				new CodeLength((byte) 2), // 116
				new CodeLength((byte) 2), // 117
				new CodeLength((byte) 2), // 118
				new CodeLength((byte) 2), // 119
				new CodeLength((byte) 2), // 120
				new CodeLength((byte) 2), // 121
				new CodeLength((byte) 2), // 122
				new CodeLength((byte) 2), // 123
				new CodeLength((byte) 2), // 124
				new CodeLength((byte) 2), // 125
				new CodeLength((byte) 2), // 126
				new CodeLength((byte) 2), // 127
				new CodeLength((byte) 2), // 128
				new CodeLength((byte) 2), // 129
				new CodeLength((byte) 2), // 130
				new CodeLength((byte) 1), // 131
		};
	}

	/// Fill CodeIndex table.
	private void buildCodeIndex() {
		// Size 299 covers indexes 0 to 298; the highest index written below is 295.
		this.codeIndex = new int[299];
		// The stored values rise strictly as the index rises, from 1 here to 135 at index 295.
		// Some values are skipped: for example, index 1 holds 3, so no slot holds 2. A lookup
		// between assigned slots returns 0; for example, codeIndex[8] is 6 and codeIndex[9] is 0.
		this.codeIndex[0] = 1;
		this.codeIndex[1] = 3;
		this.codeIndex[3] = 4;
		this.codeIndex[8] = 6;
		this.codeIndex[16] = 7;
		this.codeIndex[18] = 8;
		this.codeIndex[19] = 9;
		this.codeIndex[22] = 10;
		this.codeIndex[23] = 11;
		this.codeIndex[29] = 13;
		this.codeIndex[30] = 14;
		this.codeIndex[31] = 15;
		this.codeIndex[32] = 16;
		this.codeIndex[33] = 17;
		this.codeIndex[34] = 18;
		this.codeIndex[35] = 19;
		this.codeIndex[36] = 20;
		this.codeIndex[49] = 22;
		this.codeIndex[51] = 23;
		this.codeIndex[52] = 24;
		this.codeIndex[57] = 25;
		this.codeIndex[58] = 26;
		this.codeIndex[65] = 27;
		this.codeIndex[67] = 28;
		this.codeIndex[68] = 29;
		this.codeIndex[72] = 30;
		this.codeIndex[75] = 31;
		this.codeIndex[78] = 32;
		this.codeIndex[80] = 33;
		this.codeIndex[81] = 35;
		this.codeIndex[82] = 36;
		this.codeIndex[83] = 37;
		this.codeIndex[84] = 38;
		this.codeIndex[85] = 39;
		this.codeIndex[86] = 40;
		this.codeIndex[96] = 41;
		this.codeIndex[98] = 42;
		this.codeIndex[99] = 43;
		this.codeIndex[101] = 44;
		this.codeIndex[102] = 45;
		this.codeIndex[104] = 46;
		this.codeIndex[105] = 47;
		this.codeIndex[107] = 48;
		this.codeIndex[112] = 49;
		this.codeIndex[121] = 50;
		this.codeIndex[123] = 52;
		this.codeIndex[124] = 53;
		this.codeIndex[128] = 54;
		this.codeIndex[131] = 55;
		this.codeIndex[133] = 57;
		this.codeIndex[136] = 58;
		this.codeIndex[138] = 59;
		this.codeIndex[141] = 60;
		this.codeIndex[142] = 61;
		this.codeIndex[143] = 63;
		this.codeIndex[148] = 65;
		this.codeIndex[151] = 66;
		this.codeIndex[154] = 67;
		this.codeIndex[156] = 68;
		this.codeIndex[157] = 69;
		this.codeIndex[161] = 70;
		this.codeIndex[162] = 71;
		this.codeIndex[166] = 73;
		this.codeIndex[169] = 74;
		this.codeIndex[170] = 75;
		this.codeIndex[171] = 76;
		this.codeIndex[173] = 77;
		this.codeIndex[175] = 78;
		this.codeIndex[176] = 79;
		this.codeIndex[177] = 80;
		this.codeIndex[178] = 82;
		this.codeIndex[182] = 83;
		this.codeIndex[185] = 84;
		this.codeIndex[186] = 85;
		this.codeIndex[187] = 86;
		this.codeIndex[190] = 87;
		this.codeIndex[195] = 88;
		this.codeIndex[200] = 89;
		this.codeIndex[201] = 90;
		this.codeIndex[202] = 92;
		this.codeIndex[203] = 93;
		this.codeIndex[204] = 94;
		this.codeIndex[205] = 95;
		this.codeIndex[207] = 96;
		this.codeIndex[208] = 97;
		this.codeIndex[213] = 99;
		this.codeIndex[216] = 100;
		this.codeIndex[217] = 101;
		this.codeIndex[219] = 103;
		this.codeIndex[220] = 104;
		this.codeIndex[223] = 105;
		this.codeIndex[226] = 109;
		this.codeIndex[230] = 110;
		this.codeIndex[235] = 111;
		this.codeIndex[236] = 112;
		this.codeIndex[237] = 114;
		this.codeIndex[238] = 115;
		this.codeIndex[245] = 116;
		this.codeIndex[247] = 117;
		this.codeIndex[249] = 118;
		this.codeIndex[251] = 119;
		this.codeIndex[253] = 120;
		this.codeIndex[255] = 121;
		this.codeIndex[260] = 122;
		this.codeIndex[262] = 123;
		this.codeIndex[265] = 124;
		this.codeIndex[271] = 125;
		this.codeIndex[272] = 126;
		this.codeIndex[275] = 127;
		this.codeIndex[277] = 128;
		this.codeIndex[280] = 129;
		this.codeIndex[284] = 130;
		this.codeIndex[288] = 132;
		this.codeIndex[289] = 133;
		this.codeIndex[291] = 134;
		// This is the largest value stored. It fits within reverseIndex's 136 slots.
		this.codeIndex[295] = 135;

		// The array literal has no elements, so entries has length zero when buildReverseIndex
		// runs.
		this.entries = new CodeEntry[]{
		};
	}

	/// Fills reverse index table.
	private void buildReverseIndex() {
		// Every slot starts at 0, and a slot stays 0 unless some entry's code maps to it.
		this.reverseIndex = new int[136];
		// Runs once per entry. With a zero-length entries array, the body never runs and the table
		// stays all zeros.
		for (int i = 0; i < this.entries.length; i++) {
			// Entries whose code is 0 are skipped, so they never write to any slot.
			if (this.entries[i].code != 0) {
				// Masking with 0xFFFF keeps only the low 16 bits of the code, so a negative code
				// becomes a non-negative index. The result must still be below 136, or the store
				// throws ArrayIndexOutOfBoundsException. The stored value is the entry's position,
				// narrowed to a byte. For example, an entry at position 5 with code 7 sets
				// reverseIndex[7] to 5.
				this.reverseIndex[this.entries[i].code & 0xFFFF] = (byte) i;
			}
		}
		// Forces slot 0 back to 0 after the loop. This matters for a code whose low 16 bits are
		// all zero, such as 65536: it is non-zero, so it passes the check, and 65536 & 0xFFFF
		// gives index 0, so it would otherwise leave its position in slot 0.
		this.reverseIndex[0] = 0;
	}
}
