/*
 * Fetches the payment bank list from the server and turns it into display entries that pair each
 * recognised bank name with an icon. The constructor starts the request at once, and the response
 * is handled on the Android main thread. On success, parseBankList filters the entries into the
 * shared bankList field and hands both the raw response and that list to the
 * PayBankChannelCallback. A login-expired code opens the activity's logout dialog, any other code
 * shows the server message, and stream errors go to the inherited handleError, so the callback is
 * reached only on success.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.BankListBean;
import com.norveto.project.model.response.PayBankListResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.config.AppConfig;
import app.settings.AppSettings;
import app.loan.callback.PayBankChannelCallback;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for one screen's bank choices; it uses activity, showLoading, dismissLoading and
 * handleError, which it inherits from RequestDialogHelper.
 */
public class BankListPresenter extends RequestDialogHelper {


    /**
     * Holds the parsed entries. parseBankList only ever appends to it and nothing here clears it,
     * so each successful load adds its matches after those of earlier loads. This same list object
     * is what the callback receives.
     */
    public List<BankListBean> bankList = new ArrayList<>();
    /**
     * May be null. Both uses check it first, so with no callback a successful load still fills
     * bankList but nothing is notified.
     */
    public PayBankChannelCallback callback;

    /**
     * The callback is assigned before loadBankList runs, so it is already in place when the
     * response arrives. Constructing the presenter is enough to show the loading indicator and
     * send the request.
     */
    public BankListPresenter(MBaseActivity activity, PayBankChannelCallback paytypeCallback) {
        super(activity);
        this.callback = paytypeCallback;
        loadBankList();
    }

    /**
     * Reads the token each time it is called, so a later call picks up a token saved after
     * construction. The work runs on the io scheduler and the result is handled on the main
     * thread, which is why the lambda may touch the UI.
     */
    public void loadBankList() {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> mMap = new HashMap<>();
        // Every request sends type as the string "1", not the number.
        mMap.put("type", "1");
        ApiClient.getInstance().fetchPayBankList(token, mMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(payBankListResponse -> {
                    int code = payBankListResponse.getCode();
                    // The indicator is dismissed before branching so it closes for every response
                    // code, not only success; the error path relies on handleError for the same.
                    dismissLoading();
                    if (code == AppConfig.RESPONSE_SUCCESS) {
                        // Only this branch reaches parseBankList, and so only this branch reaches
                        // the callback.
                        parseBankList(payBankListResponse);
                    } else if (code == AppConfig.RESPONSE_LOGIN_EXPIRED) {
                        // The activity field comes from the superclass; the callback is not called
                        // on this path and bankList is left as it was.
                        activity.showLoginOutDialog();
                    } else {
                        // Shows the message exactly as the server sent it; bankList stays
                        // unchanged.
                        ResHelper.showMessage(payBankListResponse.getMsg());
                    }

                }, this::handleError);
    }

    // Maps each known bank name to its icon; unknown names are skipped
    public final void parseBankList(PayBankListResponse response) {
        // The local list shadows the field, which is why the field is written as this.bankList
        // below. getData() must not be null, because size() is called on it without a check. An
        // empty list adds nothing but still fires the callback with the field's current contents.
        List<PayBankListResponse.DataBean> bankList = response.getData();
        // Walks the response by index, so kept entries follow the server's order. For example, a
        // response of BCA, XYZ, MANDIRI appends two entries, BCA then MANDIRI, and drops XYZ.
        for (int i = 0; i < bankList.size(); i++) {
            // A String switch matches with equals, so matching is exact and case sensitive: "Bca",
            // or "BCA" with a trailing space, falls through every case. A null name makes the
            // switch throw NullPointerException, so every entry needs a name.
            switch (bankList.get(i).getName()) {
                // Each case builds a BankListBean from the icon chosen here plus the entry's own
                // name and value. Name and value pass through untouched; only the icon differs
                // between cases.
                case "PERMATA":
                    this.bankList.add(new BankListBean(R.drawable.permata_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "MANDIRI":
                    this.bankList.add(new BankListBean(R.drawable.mandiri_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BCA":
                    this.bankList.add(new BankListBean(R.drawable.bca_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BRI":
                    this.bankList.add(new BankListBean(R.drawable.bri_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BNI":
                    this.bankList.add(new BankListBean(R.drawable.bni_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "CIMB":
                    this.bankList.add(new BankListBean(R.drawable.cimb_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "PANIN":
                    // PANIN uses panin_img, while ANZ PANIN BANK further down uses panin_icon, so
                    // these two names get different pictures.
                    this.bankList.add(new BankListBean(R.drawable.panin_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "DANAMON":
                    this.bankList.add(new BankListBean(R.drawable.danamon_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "HANA":
                    this.bankList.add(new BankListBean(R.drawable.doku_bank_hana, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                // This name and BANK MAYBANK INDONESIA further down both use maybank_icon, so two
                // separate entries can show the same picture.
                case "MAYBANK INDONESIA SYARIAH":
                    this.bankList.add(new BankListBean(R.drawable.maybank_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "MEGA":
                    this.bankList.add(new BankListBean(R.drawable.mega_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "UOB":
                    this.bankList.add(new BankListBean(R.drawable.uob_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BTPN":
                    this.bankList.add(new BankListBean(R.drawable.banktabunganpensiunannasional_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "SINARMAS":
                    this.bankList.add(new BankListBean(R.drawable.sinarmas_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BUKOPIN":
                    this.bankList.add(new BankListBean(R.drawable.bukopin_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "ANZ PANIN BANK":
                    this.bankList.add(new BankListBean(R.drawable.panin_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "CITIBANK":
                    this.bankList.add(new BankListBean(R.drawable.doku_citi, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                // Same icon as the MAYBANK INDONESIA SYARIAH case above; the entries stay separate
                // because each keeps its own name and value.
                case "BANK MAYBANK INDONESIA":
                    this.bankList.add(new BankListBean(R.drawable.maybank_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK DBS INDONESIA":
                    this.bankList.add(new BankListBean(R.drawable.doku_dbs, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK COMMONWEALTH":
                    this.bankList.add(new BankListBean(R.drawable.doku_bankcommonwealth, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK ICBC":
                    this.bankList.add(new BankListBean(R.drawable.bank_icbc, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK MAYORA":
                    this.bankList.add(new BankListBean(R.drawable.bank_mayora, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                // bank_img is the shared icon for the many names that have no picture of their
                // own. Those names are still kept in the list, unlike names that have no case at
                // all.
                case "BANK WOORI SAUDARA":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "THE BANK OF CHINA":
                    this.bankList.add(new BankListBean(R.drawable.the_bank_of_china, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK VICTORIA INTERNASIONAL":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK SAHABAT SAMPOERNA":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK SYARIAH MEGA":
                    this.bankList.add(new BankListBean(R.drawable.syariah_mega, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK SYARIAH MANDIRI":
                    this.bankList.add(new BankListBean(R.drawable.doku_mandiri_syariah, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK BNI SYARIAH":
                    this.bankList.add(new BankListBean(R.drawable.bni_syariah, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK BRI SYARIAH":
                    this.bankList.add(new BankListBean(R.drawable.doku_bank_brisyariah, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK BCA SYARIAH":
                    this.bankList.add(new BankListBean(R.drawable.doku_bca_syariah, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK MUAMALAT INDONESIA":
                    this.bankList.add(new BankListBean(R.drawable.bank_muamalat_indonesia, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK BUMI ARTA":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK ANTAR DAERAH":
                    this.bankList.add(new BankListBean(R.drawable.bank_antar_daerah, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "ICB BUMIPUTERA":
                    this.bankList.add(new BankListBean(R.drawable.icb_bumiputera, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "ARTA GRAHA":
                    this.bankList.add(new BankListBean(R.drawable.doku_bank_graha, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK CENTRATAMA NASIONAL":
                    this.bankList.add(new BankListBean(R.drawable.bank_centratama_nasional, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK WINDU KENCANA":
                    this.bankList.add(new BankListBean(R.drawable.bank_windu_kencana, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD JAWA TENGAH":
                    this.bankList.add(new BankListBean(R.drawable.bpd_jawa_tengah, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                // Shares bank_sumut with the BANK SUMUT case near the end.
                case "BPD SUMATERA UTARA":
                    this.bankList.add(new BankListBean(R.drawable.bank_sumut, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD JAMBI":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD BALI":
                    this.bankList.add(new BankListBean(R.drawable.doku_bpd_bali, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD KALIMANTAN BARAT":
                    this.bankList.add(new BankListBean(R.drawable.bpd_kalimantan_barat, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD KALIMANTAN TIMUR":
                    this.bankList.add(new BankListBean(R.drawable.bpd_kalimantan_timur, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD KALIMANTAN SELATAN":
                    this.bankList.add(new BankListBean(R.drawable.bpd_kalimantan_selatan, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD KALIMANTAN TENGAH":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                // This name and BPD SULAWESI SELATAN further down both use bpd_sulawesi_selatan.
                case "BPD SULAWESI SELATAN DAN BARAT":
                    this.bankList.add(new BankListBean(R.drawable.bpd_sulawesi_selatan, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD SULAWESI TENGAH":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD SULAWESI UTARA":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD SULAWESI TENGGARA":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD NUSA TENGGARA BARAT":
                    this.bankList.add(new BankListBean(R.drawable.doku_bpdnusatenggarabarat, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD MALUKU":
                    this.bankList.add(new BankListBean(R.drawable.bpd_maluku, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD PAPUA":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD ACEH":
                    this.bankList.add(new BankListBean(R.drawable.bpdaceh_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD DKI JAKARTA":
                    this.bankList.add(new BankListBean(R.drawable.bpd_dki_jakarta, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD YOGYAKARTA":
                    this.bankList.add(new BankListBean(R.drawable.bpd_yogyakarta, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD LAMPUNG":
                    this.bankList.add(new BankListBean(R.drawable.bpd_lampung, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD SUMATERA SELATAN":
                    this.bankList.add(new BankListBean(R.drawable.bpd_sumatera_selatan, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD BENGKULU":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD SULAWESI SELATAN":
                    // A separate case from BPD SULAWESI SELATAN DAN BARAT. Each string matches
                    // only itself, so sharing an icon never merges the two entries.
                    this.bankList.add(new BankListBean(R.drawable.bpd_sulawesi_selatan, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BPD RIAU":
                    this.bankList.add(new BankListBean(R.drawable.bpd_riau, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                // The slash is part of the expected string, so only this exact combined form
                // matches.
                case "BPD SUMATERA BARAT/BANK NAGARI":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK OF TOKYO MITSUBISHI LTD":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK SUMITOMO MITSUI INDONESIA":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK STANDARD CHARTERED":
                    this.bankList.add(new BankListBean(R.drawable.standard_chartered, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                // Reuses bukopin_icon from the BUKOPIN case.
                case "BANK SYARIAH BUKOPIN":
                    this.bankList.add(new BankListBean(R.drawable.bukopin_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK QNB KESAWAN":
                    this.bankList.add(new BankListBean(R.drawable.qnb_kesawan, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK CHINATRUST INDONESIA":
                    this.bankList.add(new BankListBean(R.drawable.chinatrust_indonesia, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK OCBC NISP":
                    this.bankList.add(new BankListBean(R.drawable.ocbc_nisp, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK RBS":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK MAYAPADA INTERNATIONAL":
                    this.bankList.add(new BankListBean(R.drawable.doku_mayapado_international, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK NUSANTARA PARAHYANGAN":
                    this.bankList.add(new BankListBean(R.drawable.banknusantaraparahyangan_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK HSBC":
                    this.bankList.add(new BankListBean(R.drawable.doku_bank_hsbc, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK JABAR BANTEN SYARIAH":
                    this.bankList.add(new BankListBean(R.drawable.jabar_banten_syariah, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK BTN":
                    this.bankList.add(new BankListBean(R.drawable.bank_btn, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK JATIM":
                    this.bankList.add(new BankListBean(R.drawable.bankjatim_icon, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "DEUTSCHE BANK AG":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK BJB":
                    this.bankList.add(new BankListBean(R.drawable.doku_bank_bjb, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK MUTIARA":
                    this.bankList.add(new BankListBean(R.drawable.bank_mutiara, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK MASPION INDONESIA":
                    this.bankList.add(new BankListBean(R.drawable.doku_bank_maspion, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BII":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK NATIONAL NOBU":
                    this.bankList.add(new BankListBean(R.drawable.nationalnobu, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK VICTORIA SYARIAH":
                    this.bankList.add(new BankListBean(R.drawable.bank_img, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK SAUDARA":
                    this.bankList.add(new BankListBean(R.drawable.saudara, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK OF AMERICA":
                    this.bankList.add(new BankListBean(R.drawable.bank_of_america, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK NTT":
                    this.bankList.add(new BankListBean(R.drawable.doku_bank_ntt, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                case "BANK SUMUT":
                    // Second use of bank_sumut, after BPD SUMATERA UTARA.
                    this.bankList.add(new BankListBean(R.drawable.bank_sumut, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
                // This is the last recognised name. With no default branch, any name not listed
                // above is dropped rather than given bank_img, so a new bank shows up only once it
                // has its own case here.
                case "RABOBANK":
                    this.bankList.add(new BankListBean(R.drawable.rabobank, bankList.get(i).getName(), bankList.get(i).getValue()));
                    break;
            }

        }
        // Runs once per successful parse, after the whole loop, even when no name matched. The
        // list passed is the field itself, so it includes entries from earlier loads and reflects
        // any later appends.
        if (callback != null) {
            callback.queryPayChannelForClientSuccess(response, this.bankList);
        }
    }


}
