package cn.zenbedex.android.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.fraudmetrix.octopus.livenesssdk.R;

public class SampleResultActivity extends Activity {

    public static final String TAG = SampleResultActivity.class
            .getSimpleName();

    public TextView mOliveappResultTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_result);

        mOliveappResultTextView = (TextView) findViewById(R.id.oliveappResultTextView);

        Intent intent = getIntent();
        Boolean isLivenessDetectionPass = intent.getBooleanExtra("is_success", false);

        if (isLivenessDetectionPass) {
            mOliveappResultTextView.setText(R.string.oliveapp_liveness_detection_pass_hint);

        } else {
            mOliveappResultTextView.setText(R.string.oliveapp_liveness_detection_fail_hint);

        }
    }
}
