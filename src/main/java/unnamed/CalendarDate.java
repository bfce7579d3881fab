/*
 * Wraps a Calendar so it can be compared, hashed, printed and stored as a timezone ID plus epoch
 * milliseconds. write and read must stay in step: the UTF timezone ID comes first, then the long
 * time. read rebuilds the value through the private timezone constructor and then sets the
 * instant. The three-argument constructor sets a date at midnight in the default timezone.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class CalendarDate
{
	private Calendar calendar;

	public CalendarDate ()
	{
		calendar = Calendar.getInstance ();
	}

	private CalendarDate (TimeZone timezone)
	{
		calendar = Calendar.getInstance (timezone);
	}

	/**
	 * month is zero-based, as Calendar.MONTH expects. The time fields are zeroed so that two dates
	 * built with the same arguments hold equal milliseconds.
	 */
	public CalendarDate (int year, int month, int day)
	{
		calendar = Calendar.getInstance ();
		calendar.set (Calendar.YEAR, year);
		calendar.set (Calendar.MONTH, month);
		calendar.set (Calendar.DATE, day);
		calendar.set (Calendar.HOUR_OF_DAY, 0);
		calendar.set (Calendar.MINUTE, 0);
		calendar.set (Calendar.SECOND, 0);
		calendar.set (Calendar.MILLISECOND, 0);
	}

	public final boolean equals (Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		if ((obj == null) || (getClass () != obj.getClass ()))
		{
			return false;
		}

		final CalendarDate date = (CalendarDate) obj;
		// Equality is delegated entirely to Calendar.equals.
		if (!calendar.equals (date.calendar))
		{
			return false;
		}

		return true;
	}

	public final int hashCode ()
	{
		// Keeps only the low 32 bits of the epoch milliseconds, so equal calendars give equal
		// hashes.
		return (int) (calendar.getTime ().getTime ());
	}

	private int getMonth ()
	{
		return calendar.get (Calendar.MONTH);
	}

	public final String toString ()
	{
		StringBuffer buffer = new StringBuffer (64);
		String temp = "";

		// Unknown day-of-week or month values print as an empty name.
		switch (calendar.get (Calendar.DAY_OF_WEEK))
		{
			case Calendar.SUNDAY:
				temp = "Sun";
				break;
			case Calendar.MONDAY:
				temp = "Mon";
				break;
			case Calendar.TUESDAY:
				temp = "Tue";
				break;
			case Calendar.WEDNESDAY:
				temp = "Wed";
				break;
			case Calendar.THURSDAY:
				temp = "Thu";
				break;
			case Calendar.FRIDAY:
				temp = "Fri";
				break;
			case Calendar.SATURDAY:
				temp = "Sat";
				break;
			default:
				temp = "";
				break;
		}

		buffer.append (temp).append (" ");

		switch (getMonth ())
		{
			case Calendar.JANUARY:
				temp = "Jan";
				break;
			case Calendar.FEBRUARY:
				temp = "Feb";
				break;
			case Calendar.MARCH:
				temp = "Mar";
				break;
			case Calendar.APRIL:
				temp = "Apr";
				break;
			case Calendar.MAY:
				temp = "May";
				break;
			case Calendar.JUNE:
				temp = "Jun";
				break;
			case Calendar.JULY:
				temp = "Jul";
				break;
			case Calendar.AUGUST:
				temp = "Aug";
				break;
			case Calendar.SEPTEMBER:
				temp = "Sep";
				break;
			case Calendar.OCTOBER:
				temp = "Oct";
				break;
			case Calendar.NOVEMBER:
				temp = "Nov";
				break;
			case Calendar.DECEMBER:
				temp = "Dec";
				break;
			default:
				temp = "";
				break;
		}

		buffer.append (temp).append ("  ");

		// Numbers are unpadded: 9 minutes prints as 9, not 09, and the time zone is printed last
		// as its raw offset in milliseconds.
		buffer.append (calendar.get (Calendar.YEAR)).append (".");
		// Adds 1 because Calendar months start at 0, so January prints as 1.
		buffer.append (getMonth () + 1).append (".");
		buffer.append (calendar.get (Calendar.DAY_OF_MONTH)).append (" ");
		buffer.append (calendar.get (Calendar.HOUR_OF_DAY)).append (":");
		buffer.append (calendar.get (Calendar.MINUTE)).append (":");
		buffer.append (calendar.get (Calendar.SECOND)).append (".");
		buffer.append (calendar.get (Calendar.MILLISECOND)).append (" ");
		buffer.append (calendar.getTimeZone ().getRawOffset ());

		return buffer.toString ();
	}

	public final void write (DataOutputStream dataoutputstream) throws IOException
	{
		// Stores only the zone ID and the instant; other Calendar settings are not kept.
		dataoutputstream.writeUTF (calendar.getTimeZone ().getID ());
		dataoutputstream.writeLong (calendar.getTime ().getTime ());
	}

	public static CalendarDate read (DataInputStream datainputstream) throws IOException
	{
		String timezoneID = datainputstream.readUTF ();
		long millis = datainputstream.readLong ();

		TimeZone timezone = TimeZone.getTimeZone (timezoneID);
		CalendarDate date = new CalendarDate (timezone);
		// Sets the instant after the zone is chosen, so the fields are computed in the stored
		// zone.
		date.calendar.setTime (new Date (millis));

		return date;
	}

	public final long getMillis ()
	{
		return calendar.getTime ().getTime ();
	}
}
