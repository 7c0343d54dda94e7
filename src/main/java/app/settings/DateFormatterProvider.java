/*
 * Builds a locale-aware date formatter for ScheduleTextFormatter on demand. field picks one of
 * four skeletons, and the locale comes from the owner's context at the moment invoke runs.
 */
package app.settings;

import util.Comparisons;
import kotlin.jvm.functions.Function0;

import android.text.format.DateFormat;

import java.time.format.DateTimeFormatter;

public final class DateFormatterProvider implements Function0 {
    public final int field;
    public final ScheduleTextFormatter owner;

    public DateFormatterProvider(ScheduleTextFormatter owner, int field) {
        this.field = field;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new formatter. The strings are skeletons, and Android picks the field
        // order and separators for the locale: 0 gives short weekday, month and day; 1 gives month
        // and day only; 2 gives full names; any other value gives full weekday with short month.
        switch (this.field) {
            case 0:
                return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Comparisons.localeOf(this.owner.context), "EEE MMM d"));
            case 1:
                return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Comparisons.localeOf(this.owner.context), "MMM d"));
            case 2:
                return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Comparisons.localeOf(this.owner.context), "EEEE MMMM d"));
            default:
                return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Comparisons.localeOf(this.owner.context), "EEEE MMM d"));
        }
    }
}
