/*
 * Holds an RGB colour with an optional name, plus one shared table of 140 name/colour pairs that
 * the static block builds once when the class loads. The three byte components are set only by the
 * constructors, while the name can be changed later through its setter. compareTo works as a match
 * test: it gives 0 when two colours agree on all components, or failing that when both carry
 * non-empty names that agree after normalization, and -1 otherwise. The table is a single static
 * list, so every caller of getColors sees the same instance and any change made to it or to its
 * entries.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.List;

/**
 * Implements the raw Comparable, so compareTo receives a plain Object and checks its type at run
 * time itself.
 */
class NamedColor implements java.lang.Comparable
{
	/**
	 * Returns the static list itself rather than a copy, so adding, removing or renaming entries
	 * through it changes what every later caller sees; the list is already filled by the time any
	 * call can reach here, because the static block runs during class initialization.
	 */
	public static List<NamedColor> getColors()
	{
		return colors;
	}

	/**
	 * Components are stored exactly as passed, and a byte holds only -128 to 127, so an int above
	 * 127 cast to byte, such as (byte)240, arrives as -16 and getRed later returns -16, not 240.
	 */
	public NamedColor(String name, byte red, byte green, byte blue)
	{
		setName(name);
		this.red = red;
		this.blue = blue;
		this.green = green;
	}

	/**
	 * Leaves the name null, so compareTo can match such a colour only by its components, because
	 * the name check treats a null or empty name as no match.
	 */
	public NamedColor(byte red, byte green, byte blue)
	{
		this.red = red;
		this.blue = blue;
		this.green = green;
	}

	public String getName()
	{
		return name;
	}
	/**
	 * Accepts any value, including null or empty, and either of those turns off name matching in
	 * compareTo; since getColors hands out the shared list, renaming one of its entries alters the
	 * table for all callers.
	 */
	public void setName(String value)
	{
		name = value;
	}
	/**
	 * The only field that can change after construction, because the three components have no
	 * setters.
	 */
	private String name;

	public byte getRed()
	{
		return red;
	}
	private byte red;

	public byte getGreen()
	{
		return green;
	}
	private byte green;

	public byte getBlue()
	{
		return blue;
	}
	private byte blue;

	// Colors are equal when all components match, or when both have names that match after normalization.
	@Override
	public int compareTo(Object obj)
	{
		// A null argument ranks this colour after it and gives 1, which is the only path in this
		// method that returns a positive value.
		if (obj == null)
		{
			return 1;
		}

		// Any object that is not a NamedColor makes the method throw AsposeArgumentException
		// instead of returning a result.
		if (!TypeConverter.isInstanceOf(obj, NamedColor.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		NamedColor otherColor = (NamedColor)obj;

		// Components are checked first, and each pair goes through TypeConverter.convert with the
		// same code 6 on both sides, so two colours built from the same three casts give 0 here
		// even when their names differ, before any name is looked at.
		if (
			TypeConverter.convert(getRed(), 6) ==
			TypeConverter.convert(otherColor.getRed(), 6)
			&& TypeConverter.convert(getGreen(), 6) ==
				TypeConverter.convert(otherColor.getGreen(), 6)
			&& TypeConverter.convert(getBlue(), 6) ==
				TypeConverter.convert(otherColor.getBlue(), 6))
		{
			return 0;
		}

		// Reached only when at least one component differs. If either name is null or empty, the
		// result is -1 at once and the short-circuit means normalize is never called on that name;
		// otherwise both names are normalized and compared with StringFormatter.areEqual, and any
		// mismatch also gives -1.
		if (StringFormatter.isNullOrEmpty(getName()) || StringFormatter.isNullOrEmpty(otherColor.getName()) || !StringFormatter.areEqual(StringFormatter.normalize(getName()), StringFormatter.normalize(otherColor.getName())))
			return -1;

		// The names agree after normalization although the components differ, so a colour whose
		// name matches a table entry counts as a match even with different RGB values.
		return 0;
	}

	/**
	 * The static block below refers to this field by simple name, which Java allows only after the
	 * declaration, and this initializer runs first in textual order, so the list exists before the
	 * block starts adding entries.
	 */
	private static List<NamedColor> colors = new List<NamedColor>();

	// Predefined named colors.
	static
	{
		// Each entry pairs a name produced by StringDecoder.decode with three byte components;
		// values over 127 wrap, so this first entry stores red -16, green -8 and blue -1.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)240, (byte)248, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)250, (byte)235, (byte)215));
		// Entries are appended in the order written, so index 0 of the getColors list is the first
		// line of the block and index 2 is this one.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)255, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)127, (byte)255, (byte)212));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)240, (byte)255, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)245, (byte)245, (byte)220));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)228, (byte)196));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)0, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)235, (byte)205));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)0, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)138, (byte)43, (byte)226));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)165, (byte)42, (byte)42));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)222, (byte)184, (byte)135));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)95, (byte)158, (byte)160));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)127, (byte)255, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)210, (byte)105, (byte)30));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)127, (byte)80));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)100, (byte)149, (byte)237));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)248, (byte)220));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)220, (byte)20, (byte)60));
		// Has the same components as the entry at index 2, namely 0, 255, 255, so compareTo
		// returns 0 between these two whatever their names; a search that stops at the first
		// component match reaches index 2 first.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)255, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)0, (byte)139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)139, (byte)139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)184, (byte)134, (byte)11));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)169, (byte)169, (byte)169));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)100, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)189, (byte)183, (byte)107));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)139, (byte)0, (byte)139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)85, (byte)107, (byte)47));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)140, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)153, (byte)50, (byte)204));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)139, (byte)0, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)233, (byte)150, (byte)122));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)143, (byte)188, (byte)139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)72, (byte)61, (byte)139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)47, (byte)79, (byte)79));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)206, (byte)209));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)148, (byte)0, (byte)211));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)20, (byte)147));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)191, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)105, (byte)105, (byte)105));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)30, (byte)144, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)178, (byte)34, (byte)34));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)250, (byte)240));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)34, (byte)139, (byte)34));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)0, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)220, (byte)220, (byte)220));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)248, (byte)248, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)215, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)218, (byte)165, (byte)32));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)128, (byte)128, (byte)128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)128, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)173, (byte)255, (byte)47));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)240, (byte)255, (byte)240));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)105, (byte)180));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)205, (byte)92, (byte)92));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)75, (byte)0, (byte)130));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)255, (byte)240));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)240, (byte)230, (byte)140));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)230, (byte)230, (byte)250));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)240, (byte)245));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)124, (byte)252, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)250, (byte)205));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)173, (byte)216, (byte)230));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)240, (byte)128, (byte)128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)224, (byte)255, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)250, (byte)250, (byte)210));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)211, (byte)211, (byte)211));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)144, (byte)238, (byte)144));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)182, (byte)193));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)160, (byte)122));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)32, (byte)178, (byte)170));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)135, (byte)206, (byte)250));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)119, (byte)136, (byte)153));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)176, (byte)196, (byte)222));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)255, (byte)224));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)255, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)50, (byte)205, (byte)50));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)250, (byte)240, (byte)230));
		// Has the same components, 255, 0, 255, as the entry at index 45, so compareTo cannot tell
		// the two apart either, and a first-match search by components finds index 45.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)0, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)128, (byte)0, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)102, (byte)205, (byte)170));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)0, (byte)205));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)186, (byte)85, (byte)211));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)147, (byte)112, (byte)219));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)60, (byte)179, (byte)113));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)123, (byte)104, (byte)238));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)250, (byte)154));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)72, (byte)209, (byte)204));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)199, (byte)21, (byte)133));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)25, (byte)25, (byte)112));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)245, (byte)255, (byte)250));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)228, (byte)225));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)228, (byte)181));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)222, (byte)173));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)0, (byte)128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)253, (byte)245, (byte)230));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)128, (byte)128, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)107, (byte)142, (byte)35));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)165, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)69, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)218, (byte)112, (byte)214));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)238, (byte)232, (byte)170));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)152, (byte)251, (byte)152));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)175, (byte)238, (byte)238));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)219, (byte)112, (byte)147));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)239, (byte)213));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)218, (byte)185));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)205, (byte)133, (byte)63));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)192, (byte)203));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)221, (byte)160, (byte)221));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)176, (byte)224, (byte)230));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)128, (byte)0, (byte)128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)0, (byte)0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)188, (byte)143, (byte)143));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)65, (byte)105, (byte)225));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)139, (byte)69, (byte)19));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)250, (byte)128, (byte)114));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)244, (byte)164, (byte)96));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)46, (byte)139, (byte)87));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)245, (byte)238));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)160, (byte)82, (byte)45));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)192, (byte)192, (byte)192));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)135, (byte)206, (byte)235));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)106, (byte)90, (byte)205));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)112, (byte)128, (byte)144));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)250, (byte)250));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)255, (byte)127));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)70, (byte)130, (byte)180));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)210, (byte)180, (byte)140));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)0, (byte)128, (byte)128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)216, (byte)191, (byte)216));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)99, (byte)71));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)64, (byte)224, (byte)208));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)238, (byte)130, (byte)238));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)245, (byte)222, (byte)179));
		// Every component here is (byte)255, which is stored as -1, so getRed, getGreen and
		// getBlue all return -1 for this entry.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)255, (byte)255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)245, (byte)245, (byte)245));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)255, (byte)255, (byte)0));
		// The last of 140 entries, at index 139; the block adds nothing after it, so the table
		// holds 140 colours once class initialization ends, unless a caller later changes the list
		// through getColors.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte)154, (byte)205, (byte)50));
	}
}
