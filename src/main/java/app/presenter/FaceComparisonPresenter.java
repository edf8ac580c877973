/*
 * Asks the server whether an uploaded face image, identified by imgId, passed comparison, and
 * turns the answer into pass, retry or fail callbacks on the FaceComparisonQueryCallback view.
 * queryFaceComparison uses the caller's txtTime and faceTime values to choose between retry and
 * failure, while checkFaceComparisonPass only ever reports a pass. Neither request sends the saved
 * token. Both show the waiting dialog and dismiss it on the main thread before branching, and
 * transport errors go to handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.FaceComparisonQueryCallback;
import app.net.api.ApiClient;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class FaceComparisonPresenter extends RequestDialogHelper{
    /**
     * May be null; every callback is guarded, so a null view silently drops the result.
     */
    public FaceComparisonQueryCallback view;

    public FaceComparisonPresenter(MBaseActivity activity, FaceComparisonQueryCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Only the pairs (1, 2) and (2, 2) of txtTime and faceTime lead to a non-pass callback. For
     * example, (1, 2) with isPass 0 calls queryFaceComparisonByImgIdAgain(imgId, 2), and (2, 2)
     * calls queryFaceComparisonByImgIdFail. Any other pair only closes the dialog, with no
     * callback.
     */
    public void queryFaceComparison(final String imgId, final int txtTime, final int faceTime) {
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("imgId", imgId);
        ApiClient
                .getInstance()
                .fetchQueryFaceComparison(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it-> {
                    dismissLoading();

                    if (it.getCode() == AppConfig.CODE_SUCCESS) {
                        // getData() is used without a null check, so a success reply must carry a
                        // data object; any isPass other than 1 counts as not passed.
                        int isPass = it.getData().getIsPass();
                        if (isPass == 1) {
                            if(view != null){
                                view.queryFaceComparisonByImgIdPass();
                            }
                        } else {
                            // A first failed attempt asks for another try, a second one reports failure
                            if(txtTime == 1 && faceTime == 2){
                                if(view != null){
                                    view.queryFaceComparisonByImgIdAgain(imgId, 2);
                                }
                            }else if(txtTime == 2 && faceTime == 2){
                                if(view != null){
                                    view.queryFaceComparisonByImgIdFail();
                                }
                            }
                        }
                    } else  if (it.getCode() == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();

                    } else {
                        // A server error code other than logout is handled exactly like a failed
                        // comparison, using the same txtTime and faceTime pairs.
                        if(txtTime == 1 &&faceTime == 2){
                            if(view != null){
                                view.queryFaceComparisonByImgIdAgain(imgId, 2);
                            }
                        }else if(txtTime == 2 && faceTime == 2){
                            if(view != null){
                                view.queryFaceComparisonByImgIdFail();
                            }
                        }

                    }
                }, this::handleError);
    }

    /**
     * Silent check: only a pass reaches the view, while a non-pass result or an error code other
     * than logout just closes the dialog with no callback or message.
     */
    public void checkFaceComparisonPass(final String imgId) {
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("imgId", imgId);
        ApiClient
                .getInstance()
                .fetchQueryFaceComparison(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it-> {
                    dismissLoading();

                    if (it.getCode() == AppConfig.CODE_SUCCESS) {
                        int isPass = it.getData().getIsPass();
                        if (isPass == 1) {
                            if(view != null){
                                view.queryFaceComparisonByImgIdPass();
                            }
                        }
                    } else  if (it.getCode() == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    }
                }, this::handleError);
    }
}
