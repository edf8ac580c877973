/*
 * Checks RupiahFormatter.formatRupiah: "Rp" before the amount, a dot every three digits, and "Rp-"
 * for zero.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RupiahFormatterTest {

    @Test
    public void amountsGetDotsEveryThreeDigitsAndZeroShowsADash() {
        assertEquals("Rp-", RupiahFormatter.formatRupiah(0));
        assertEquals("Rp999", RupiahFormatter.formatRupiah(999));
        assertEquals("Rp1.000", RupiahFormatter.formatRupiah(1000));
        // The largest int gets three dots.
        assertEquals("Rp2.147.483.647", RupiahFormatter.formatRupiah(Integer.MAX_VALUE));
    }
}
