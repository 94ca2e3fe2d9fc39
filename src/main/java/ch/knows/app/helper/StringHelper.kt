/*
 * Turns dates, money amounts and job execution details into display strings, using the device's
 * default locale and Android string resources. The date helpers convert between epoch time, ISO
 * "yyyy-MM-dd" strings and localized date text. The budget helpers turn an offer budget into a
 * label chosen by its type, with every amount passed through formatBudget. The execution helpers
 * pick day and time labels by execution type. The object holds no state, so its functions can be
 * called in any order.
 */
package ch.knows.app.helper

import android.content.Context
import android.icu.number.Notation
import android.icu.number.NumberFormatter
import android.icu.number.Precision
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.text.format.DateFormat
import android.text.format.DateUtils
import ch.knows.app.R
import ch.knows.app.data.api.offer.Budget
import ch.knows.app.data.api.offer.BudgetType
import ch.knows.app.data.api.offer.Execution
import ch.knows.app.data.api.offer.ExecutionType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale

object StringHelper {
    fun stringForLastSent(
        context: Context,
        sent: String,
        timestamp: Int
    ): String {
        // The timestamp is in seconds; converting to Long before multiplying by 1000 keeps large
        // values from overflowing Int, e.g. 2_000_000_000 * 1000.
        val date = Date(timestamp.toLong() * 1000)
        // Asks for day, month and four-digit year, and lets the platform order them and pick
        // separators for the locale.
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMyyyy")
        val formattedDate = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        // The time follows the user's 12- or 24-hour setting taken from the context.
        val formattedTime = DateFormat.getTimeFormat(context).format(date)
        return context.getString(R.string.last_sent_pattern, formattedDate, formattedTime)
    }

    /**
     * How to get from iso string to date again:
     * LocalDate.parse("2019-01-01")
     */
    fun isoStringFromMilliseconds(timestamp: Long): String {
        // Integer division by DAY_IN_MILLIS drops the time of day and gives a day count from the
        // epoch, so 86_400_000 becomes day 1, printed as "1970-01-02".
        val date = LocalDate.ofEpochDay(timestamp / DateUtils.DAY_IN_MILLIS)
        return date.toString()
    }

    /**
     * Returns an empty string for empty or unparseable input, so callers can show it without
     * checking.
     */
    fun isoStringToLocalString(context: Context, input: String): String {
        if (input.isEmpty()) {
            return ""
        }
        try {
            val parsed = SimpleDateFormat("yyyy-MM-dd").parse(input)
            // Produces the medium-length localized date for the context.
            return parsed?.let { DateFormat.getMediumDateFormat(context).format(it) } ?: ""
        } catch (e: Exception) {
        }

        return ""
    }

    fun isoStringToMilliseconds(input: String): Long {
        // LocalDate.parse throws on input that is not an ISO date, so this function fails rather
        // than returning a value.
        val date = LocalDate.parse(input) ?: throw Exception("no a date")
        // Start of that day in UTC, the inverse of isoStringFromMilliseconds for whole days:
        // "1970-01-02" gives 86_400_000.
        return date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    }

    /**
     * On Android R and above, at most decimalPoints fraction digits are shown, so 1234.56 prints
     * as 1,234.6 in an English locale.
     */
    fun formatBudget(budget: Double, decimalPoints: Int = 1): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return NumberFormatter.withLocale(Locale.getDefault())
                .notation(Notation.simple())
                .precision(Precision.maxFraction(decimalPoints))
                .format(budget)
                .toString()
        } else {
            val symbols = DecimalFormatSymbols(Locale.getDefault())
            // This pattern has no fraction digits, so below Android R decimalPoints has no effect
            // and the amount is rounded to a whole number.
            return DecimalFormat("#,###", symbols).format(budget)
        }
    }

    /**
     * Whole-number variant; both branches group thousands by locale, e.g. 12000 becomes 12,000 in
     * an English locale.
     */
    fun formatBudget(budget: Int): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return NumberFormatter.withLocale(Locale.getDefault())
                .notation(Notation.simple())
                .precision(Precision.maxFraction(0))
                .format(budget)
                .toString()
        } else {
            val symbols = DecimalFormatSymbols(Locale.getDefault())
            return DecimalFormat("#,###", symbols).format(budget)
        }
    }

    fun budgetText(context: Context, budget: Budget, withPrefix: Boolean = true): String {
        val budgetType = budget.type
        // Missing fix, min or max values become 0, which the overload below treats as "not set".
        val budgetFix = budget.fix?.toInt() ?: 0
        val budgetMin = budget.min?.toInt() ?: 0
        val budgetMax = budget.max?.toInt() ?: 0

        return budgetText(context, budgetType, budgetFix, budgetMin, budgetMax, withPrefix)
    }

    /**
     * Picks the label by budget type; any type other than NO_PRICE, RANGE or FIX throws
     * IllegalArgumentException.
     */
    fun budgetText(
        context: Context,
        budgetType: Int,
        budget: Int,
        minBudget: Int,
        maxBudget: Int,
        withPrefix: Boolean = true
    ): String {
        if (budgetType == BudgetType.NO_PRICE.value) {
            return context.getString(R.string.job_overview_cell_no_price)
        } else if (budgetType == BudgetType.RANGE.value) {
            val prefix = if(withPrefix)
                R.string.job_overview_cell_price_range_prefix
            else
                R.string.job_overview_cell_price_range

            // A range label shows only the bounds above zero: min 100 and max 0 gives "<prefix>
            // 100", and both zero falls back to the no-price text.
            if (minBudget > 0) {
                if (maxBudget > 0) {
                    return "${context.getString(prefix)} ${StringHelper.formatBudget(minBudget)} - ${
                        StringHelper.formatBudget(maxBudget)
                    }"
                } else {
                    return "${context.getString(prefix)} ${StringHelper.formatBudget(minBudget)}"
                }
            } else if (maxBudget > 0) {
                return "${context.getString(prefix)} ${StringHelper.formatBudget(maxBudget)}"
            }
            return context.getString(R.string.job_overview_cell_no_price)
        } else if (budgetType == BudgetType.FIX.value) {
            if(withPrefix){
                // The fixed amount is passed as a format argument into the string resource, not
                // appended after it.
                return context.getString(
                    R.string.job_overview_cell_fixed_price_prefix,
                    StringHelper.formatBudget(budget)
                )
            }else {
                return context.getString(
                    R.string.job_overview_cell_fixed_price,
                    StringHelper.formatBudget(budget)
                )
            }
        }
        throw IllegalArgumentException("invalid budgetType: $budgetType")
    }

    fun executionDayText(context: Context, execution: Execution?): String {
        var executionDayText: String = ""

        // If execution is null, none of the type checks match and an empty string is returned, as
        // it is for an unknown type.
        if (execution?.type == ExecutionType.NO_DATE.value) {
            executionDayText = context.getString(R.string.job_date_none)
        } else if (execution?.type == ExecutionType.LATES_DATE.value) {
            executionDayText = if (execution.date.isNullOrEmpty()) {
                // With no date, the "until" label is still shown, with an empty argument.
                context.getString(R.string.job_date_until, "")
            } else {
                context.getString(
                    R.string.job_date_until,
                    isoStringToLocalString(context, execution.date),
                )
            }
        } else if (execution?.type == ExecutionType.EXACT_DATE.value) {
            // An exact-date execution without a date yields an empty string.
            if (!execution.date.isNullOrEmpty()) {
                executionDayText = isoStringToLocalString(context, execution.date)
            }
        }

        return executionDayText
    }

    /**
     * Unlike the day text, the time string is returned as stored, without parsing or localizing
     * it.
     */
    fun executionTimeText(context: Context, execution: Execution?): String {
        var executionTimeText: String = ""

        if (execution?.type == ExecutionType.NO_DATE.value) {
            executionTimeText = context.getString(R.string.job_time_none)
        } else if (execution?.type == ExecutionType.LATES_DATE.value) {
            executionTimeText = if (execution.time.isNullOrEmpty()) {
                context.getString(R.string.job_time_none)
            } else {
                execution.time!!
            }
        } else if (execution?.type == ExecutionType.EXACT_DATE.value) {
            executionTimeText = if (execution.time.isNullOrEmpty()) {
                context.getString(R.string.job_time_none)
            } else {
                execution.time!!
            }
        }
        return executionTimeText
    }

    /**
     * Unlike isoStringToLocalString, this uses the short date format and returns the original
     * input when parsing fails.
     */
    fun dateText(context: Context, input: String) : String {
        if (input.isEmpty()) {
            return ""
        }
        try {
            val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(input)
            return parsed?.let { DateFormat.getDateFormat(context).format(it) } ?: input
        } catch (e: Exception) {
            // Failures are sent to Crashlytics as non-fatal, and the method still returns the raw
            // input below.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return input
    }

    fun removeWhitespace(input: String) : String {
        // Removes every run of whitespace, including tabs and newlines, so "1 000" becomes "1000".
        return input.replace(Regex("\\s+"), "")
    }
}
