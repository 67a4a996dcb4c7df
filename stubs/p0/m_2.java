/*
 * Stand-in for AndroidX core's TextViewCompat (API 24 call): ICU decimal format symbols of a
 * locale.
 */
package p0;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public final class m_2 {
    public static DecimalFormatSymbols a(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
