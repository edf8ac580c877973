package cn.zenbedex.android.liveness;

import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.liveness.sdk.bridge.ResultCodes;
import com.liveness.sdk.bridge.LivenessDetector;
import com.liveness.sdk.bridge.LivenessResult;

import cn.fraudmetrix.octopus.livenesssdk.R;
import cn.zenbedex.android.liveness.view_controller.LivenessDetectionMainActivity;

import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.utilities.utils.LogUtil;

public class LivenessDetectActivity extends LivenessDetectionMainActivity {

    public static final String TAG = LivenessDetectActivity.class
            .getSimpleName();

    private void handleLivenessFinish(int resultCode, LivenessResult result) {
        finish();
        if (LivenessDetector.getInstance().callback != null) {
            LivenessDetector.getInstance().callback.onResult(resultCode, result);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (LivenessDetector.getInstance().callback != null) {
            int resultCode = ResultCodes.toCode(3);
            LivenessDetector.getInstance().callback.onResult(resultCode, null);
        }
    }

    /**
     * 生命周期回调 Activity
     * 创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.ENABLE_LOG = false;

    }

    @Override
    public void onInitializeFail(Throwable exception) {
        super.onInitializeFail(exception);
        Toast.makeText(this,R.string.liveness_no_detective,Toast.LENGTH_LONG).show();
        handleLivenessFinish(ResultCodes.toCode(2),null);
    }

    @Override
    public void onInitializeSucc() {
        super.onInitializeSucc();
        super.startVerification();
    }

    @Override
    public void onLivenessFail(int errorCode,
                                  LivenessDetectionFrames silentLivenessFrames_FI) {
        super.onLivenessFail(errorCode, silentLivenessFrames_FI);
        handleLivenessFinish(ResultCodes.toCode(1),
                null);
    }

    @Override
    public void onLivenessSuccess(LivenessDetectionFrames detectionFrames) {
        super.onLivenessSuccess(detectionFrames);

        LivenessResult livenessResult = new LivenessResult();
        livenessResult.data = Base64.encodeToString(detectionFrames.verificationPackage,Base64.NO_WRAP);
        Base64.encodeToString(detectionFrames.verificationPackageFull,Base64.NO_WRAP);
        Base64.encodeToString(detectionFrames.verificationPackageWithFanpaiFull,Base64.NO_WRAP);
        handleLivenessFinish(0, livenessResult);
    }
}
