/*
 * Checks that BankLogoMapper.getBankLogo maps each listed bank name to its own drawable and every
 * other name to bank_img.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.kd2.yo925.R;

import org.junit.Test;

public class BankLogoMapperTest {

    @Test
    public void aBankNameGetsItsOwnLogoAndAnyOtherNameTheDefault() {
        BankLogoMapper mapper = new BankLogoMapper();
        assertEquals(R.drawable.bca, mapper.getBankLogo("BCA"));
        assertEquals(R.drawable.mandiri, mapper.getBankLogo("MANDIRI"));
        assertEquals(R.drawable.bankbjb, mapper.getBankLogo("BANK BJB"));
        assertEquals(R.drawable.bankbjbsyariah_img, mapper.getBankLogo("BANK BJB SYARIAH"));
        // Unknown names and null both get the default bank_img.
        assertEquals(R.drawable.bank_img, mapper.getBankLogo("BANK LAIN"));
        assertEquals(R.drawable.bank_img, mapper.getBankLogo(null));
    }
}
