/*
 * Picks a short time or a short date format by comparing the timestamp's calendar day with the
 * current one.
 */
package util

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/** Today's times show as a time of day, older ones as a date, both in the user's locale. */
class TimeFormatter {

    fun format(time: Long): String {
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        // Year and day of year are both compared in the default time zone. The same day one year
        // earlier gives a date, and so does 23:59 yesterday.
        val today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        val format = if (today) DateFormat.getTimeInstance(DateFormat.SHORT)
        else DateFormat.getDateInstance(DateFormat.SHORT)
        return format.format(Date(time))
    }
}
