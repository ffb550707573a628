package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;

///<summary>
///提供OLE与.NET日期时间格式转换的静态方法
/// </summary>
class OleDateConverter
{
	private static final long maxMillis  = TypeConverter.castToLong(3652059, 9) * 86400000L;

	///<summary>
	///.NET DateTime -> Ole DateTime
	///</summary>
	///<param name= "date">.NET DateTime</param>
	///<returns>Ms Ole DateTime</returns>
	static double toOleDate(DateTime date)  
	{   
		long ticks = date.getTicks();
	  
		if(ticks == 0)
		{return 0;}
		
		// Values below one day are shifted to the OLE base date
		if (ticks < 864000000000L) ticks += 599264352000000000L;

		if (ticks < 31241376000000000L)
			throw new AsposeArgumentOutOfRangeException("Value is out of range: '{0}'", TypeConverter.box(date));
		long m = (ticks - 599264352000000000L) / 10000L;
		if (m < 0)
		{
			// Negative OLE dates keep the time of day as a positive fraction
			long remainder = m % 86400000L;
			if (remainder != 0)
				m -= (86400000L + remainder) * 2L;
		}

		return TypeConverter.castToDouble(m, 11) / 8.64E07;
	}

	///<summary>
	///Ole DateTime -> .NET DateTime
	///</summary>
	///<param name= "oleDate">Ole DateTime</param>
	///<returns>.net DateTime</returns>
	static DateTime fromOleDate(double oleDate)  
	{   
		return new DateTime(oleDateToTicks(oleDate), 0L);
	}

	// Converts OLE date to ticks.
	static long oleDateToTicks(double value)  
	{  
		// Validate range
		if (value >= 2958466 || value <= -657435)
			throw new AsposeArgumentException("The invalid value '{0}' was specified.", TypeConverter.box(Double.valueOf(value)));

		double millis = value * 8.64E07 + (value >= 0? 0.5: -0.5);
		long longMillis = TypeConverter.castToLong(millis, 14);

		// Negative OLE dates keep the time of day as a positive fraction
		if (longMillis < 0)
		{
			longMillis -= longMillis % 86400000L * 2L;
		}
		longMillis += 59926435200000L;
		// Validate range

		if (longMillis < 0L || longMillis >= maxMillis )
			throw new AsposeArgumentException("Value is out of range: '{0}'", TypeConverter.box(Long.valueOf(longMillis)));
		return longMillis * 10000L;
	}
}
