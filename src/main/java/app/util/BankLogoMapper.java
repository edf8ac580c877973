/*
 * Maps a bank name string to an Android drawable resource ID for its logo, through one method that
 * compares the name against a fixed list of exact uppercase strings. The result is both returned
 * and left in a public field, so the object keeps the ID of the last lookup until the next call
 * replaces it.
 */
package app.util;

import com.kd2.yo925.R;

/**
 * Holds no state beyond the last result, so one instance can be reused for any number of lookups;
 * it reads only the generated R.drawable constants.
 */
public class BankLogoMapper {

    /**
     * Written on every call to getBankLogo and never cleared between calls; reading it before the
     * first call yields zero, the default for an int field.
     */
    public int logoResId;

    /**
     * Returns the matched logo ID, or the generic bank image when the name is null or matches none
     * of the cases. Matching is exact and case-sensitive with no trimming, so a lowercase spelling
     * of a listed name, or one with a trailing space, falls back to the default.
     */
    public int getBankLogo(String bankName) {
        // Reset first so a miss never returns the previous call's logo: a matched call followed by
        // an unknown name yields the default, not the earlier bank's image.
        logoResId = R.drawable.bank_img; // Default image

        // A switch over a null String throws NullPointerException, so null is filtered here and
        // then keeps the default set above.
        if (bankName != null) {
            switch (bankName) {
                case "PANIN":
                    logoResId = R.drawable.panin;
                    break;
                case "BANK JATIM":
                    logoResId = R.drawable.bankjatim;
                    break;
                case "BANK BTPN":
                    logoResId = R.drawable.bankbtpn_img;
                    break;
                case "PERMATA":
                    logoResId = R.drawable.permata;
                    break;
                case "BCA":
                    logoResId = R.drawable.bca;
                    break;
                case "DANAMON":
                    logoResId = R.drawable.danamon;
                    break;
                case "MAYBANK":
                    logoResId = R.drawable.maybank;
                    break;
                case "SINARMAS":
                    logoResId = R.drawable.sinarmas;
                    break;
                case "BANK NUSANTARA PARAHYANGAN":
                    logoResId = R.drawable.banknusantaraparahyangan;
                    break;
                case "BPD NUSA TENGGARA BARAT":
                    logoResId = R.drawable.bpdnusatenggarabarat;
                    break;
                case "MANDIRI":
                    logoResId = R.drawable.mandiri;
                    break;
                case "BNI":
                    logoResId = R.drawable.bni;
                    break;
                case "CIMB":
                    logoResId = R.drawable.cimb;
                    break;
                case "UOB":
                    logoResId = R.drawable.uob;
                    break;
                case "BRI":
                    logoResId = R.drawable.bri;
                    break;
                case "MEGA":
                    logoResId = R.drawable.mega;
                    break;
                case "BUKOPIN":
                    logoResId = R.drawable.bukopin;
                    break;
                case "BANK MAYAPADA INTERNATIONAL":
                    logoResId = R.drawable.bankmayapada_immg;
                    break;
                case "BANK MASPION INDONESIA":
                    logoResId = R.drawable.bank_maspion_img;
                    break;
                case "BANK SYARIAH MANDIRI":
                    logoResId = R.drawable.mandirisyariah_img;
                    break;
                case "CITIBANK":
                    logoResId = R.drawable.citi_img;
                    break;
                case "BANK BCA SYARIAH":
                    logoResId = R.drawable.bca_syariah_img;
                    break;
                case "BANK NTT":
                    logoResId = R.drawable.bank_ntt_img;
                    break;
                case "BANK DBS INDONESIA":
                    logoResId = R.drawable.dbs_img;
                    break;
                case "BANK COMMONWEALTH":
                    logoResId = R.drawable.commonwealthbank;
                    break;
                case "BPD BALI":
                    logoResId = R.drawable.bank_bpd_bali_img;
                    break;
                case "BANK HSBC":
                    logoResId = R.drawable.hsbc_img;
                    break;
                case "BANK BRI SYARIAH":
                    logoResId = R.drawable.bri_syariah_img;
                    break;
                case "BANK BJB SYARIAH":
                    logoResId = R.drawable.bankbjbsyariah_img;
                    break;
                case "BANK BJB":
                    logoResId = R.drawable.bankbjb;
                    break;
                case "BANK HANA":
                    logoResId = R.drawable.bankhana;
                    break;
                case "BANK ARTA GRAHA":
                    logoResId = R.drawable.artagraha;
                    break;
                case "BANK CENTRATAMA NASIONAL":
                    logoResId = R.drawable.bankcentratamanasional;
                    break;
                case "BANK MUAMALAT INDONESIA":
                    logoResId = R.drawable.bankmuamalatindonesia;
                    break;
                case "BANK TABUNGAN NEGARA":
                    logoResId = R.drawable.banktabungannegara;
                    break;
            }
        }

        // Same value as the field just written, so callers may use either.
        return logoResId;
    }
}
