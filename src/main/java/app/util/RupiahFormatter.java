package app.util;

import java.text.NumberFormat;
import java.util.Locale;

public class RupiahFormatter {

    /**
     * Zero becomes "Rp-". Other values use German grouping dots: 1500000 gives "Rp1.500.000" and
     * -2500 gives "Rp-2.500".
     */
    public static String formatRupiah(int amount) {
        return  amount != 0 ? "Rp" + NumberFormat.getInstance(Locale.GERMAN).format(amount) : "Rp-";
    }

    /**
     * The same form for amounts the server sends as decimals, rounded to whole rupiah.
     */
    public static String getRupiah(double amount) {
        long rounded = Math.round(amount);
        return rounded != 0 ? "Rp" + NumberFormat.getInstance(Locale.GERMAN).format(rounded) : "Rp-";
    }
}
