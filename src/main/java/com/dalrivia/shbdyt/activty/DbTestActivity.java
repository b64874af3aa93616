/*
 * Runs a sound-level meter. Tapping start asks for the audio permissions, records into a temporary
 * file and begins a handler loop. Every 100 ms the loop reads the recorder's amplitude, converts
 * it to decibels, updates the current, minimum and maximum readings and turns the dial needle.
 * Tapping again, or destroying the activity, stops the recorder and removes the queued handler
 * message, which ends the loop. The click handler and the loop share the recording flag, the
 * min/max fields and currentVolume.
 */
package com.dalrivia.shbdyt.activty;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.util.AudioFiles;
import com.dalrivia.shbdyt.util.AudioRecorder;
import com.dalrivia.shbdyt.util.VolumeMeter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lib.permission.core.PermissionListener;
import lib.permission.core.PermissionRequest;

import java.io.File;
import java.util.List;

public class DbTestActivity extends BannerActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.startBtn)
    TextView startBtn;
    @BindView(R.id.nowVoice)
    TextView nowVoice;
    @BindView(R.id.minVoice)
    TextView minVoice;
    @BindView(R.id.maxVoice)
    TextView maxVoice;
    @BindView(R.id.index)
    ImageView index;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Last shown decibel value, used as the start angle of the next dial animation.
     */
    private int currentVolume;

    /**
     * Set true only after a successful start and false in stopRecording. The click handler uses it
     * to choose between start and stop, and the loop stops rescheduling once it is false.
     */
    private boolean recording;
    private AudioRecorder recorder;
    private View currentView;
    /**
     * Zero means no reading yet, so the first valid reading replaces it. Stopping resets both
     * values to zero, so the next session starts fresh.
     */
    private float minVolume = 0;
    private float maxVolume = 0;

    float amplitude = 10000.0f;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dbtest;
    }

    @Override
    protected void initView() {

        topBar.setTitle("分贝测试");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        recorder = new AudioRecorder();

        showBanner(bannerView);
    }
    // Polls the recorder every 100 ms while recording and updates the readings
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If another poll message is already queued, this one does nothing, so only one chain
            // of polls runs.
            if (!hasMessages(4097) && recording) {
                amplitude = recorder.getAmplitude();
                // Only amplitudes strictly between 0 and 1,000,000 are shown. For example, 1000
                // gives 20 × log10(1000) = 60 dB and 10000 gives 80 dB. Zero is skipped because it
                // has no finite logarithm.
                if (amplitude > 0 && amplitude < 1000000) {
                    // amplitude to decibels
                    VolumeMeter.update((float) Math.log10(amplitude) * 20.0f);

                    nowVoice.setText("" + (int) VolumeMeter.decibel);

                    // Rotate before updating currentVolume, because rotateIndex animates from the
                    // previous value to the new one.
                    rotateIndex((int) VolumeMeter.decibel);
                    currentVolume = (int) VolumeMeter.decibel;

                    if (minVolume == 0 || minVolume > VolumeMeter.decibel) {
                        minVolume = VolumeMeter.decibel;
                        minVoice.setText(String.valueOf((int) minVolume));
                    }

                    if (maxVolume == 0 || maxVolume < VolumeMeter.decibel) {
                        maxVolume = VolumeMeter.decibel;
                        maxVoice.setText(String.valueOf((int) maxVolume));
                    }
                }

                // The poll is rescheduled even when the amplitude was out of range, so an invalid
                // sample skips only one update.
                volumeHandler.sendEmptyMessageDelayed(4097, 100);
            }
        }
    };

    /**
     * Prepares the recorder on the given file and starts it, and begins polling only if start
     * reports success. Any exception from prepare or start becomes a toast about a busy recorder
     * or a denied permission, and recording stays false.
     */
    public void beginRecording(File audioFile) {
        try {
            recorder.prepare(audioFile);
            boolean started = recorder.start();
            if (started) {
                startPolling();
                recording = true;
                startBtn.setText("停止检测");
                Log.d("TAG", "maxCount: " + maxVolume);
            } else {
                Toast.makeText(context, "启动录音失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "录音机已被占用或录音权限被禁止", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * If AudioFiles returns no file, recording is abandoned with a start-failure toast.
     */
    private void startNewRecording() {
        File audioFile = AudioFiles.create("temp.amr");
        if (audioFile != null) {
            Log.v("Tag", "file = " + audioFile.getAbsolutePath());
            beginRecording(audioFile);
        } else {
            Toast.makeText(context, "启动录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The angle in degrees equals the decibel value. The needle turns from currentVolume to
     * endOfAngle over one second, pivoting on the image's top-right corner (x 100%, y 0% of its
     * own size). For example, going from 40 to 65 turns it 25 degrees clockwise, and setFillAfter
     * keeps the final angle.
     */
    private void rotateIndex(int endOfAngle) {
        RotateAnimation rotateAnimation = new RotateAnimation(currentVolume, endOfAngle, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        index.startAnimation(rotateAnimation);
    }

    @OnClick(R.id.startBtn)
    public void onClick(View v) {
        this.currentView = v;
        if (v.getId() == R.id.startBtn) {
            if (recording && recorder != null) {
                stopRecording();
                minVolume = 0;
                maxVolume = 0;
                startBtn.setText("开始检测");
            } else {
                PermissionRequest request = PermissionRequest.with(context);
                request.permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                request.request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> list, boolean isOk) {
                        if (isOk) {
                            startNewRecording();
                        } else {
                            showTip(topBar, "权限获取失败，请先打开权限");
                        }
                    }
                });
            }
        }
    }

    private void startPolling() {
        volumeHandler.sendEmptyMessageDelayed(4097, 100);
    }

    /**
     * Clears the flag, stops the recorder, then drops any queued poll, so no update runs after a
     * stop.
     */
    private void stopRecording() {
        recording = false;
        recorder.stop();
        volumeHandler.removeMessages(4097);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen while measuring releases the microphone and ends the polling loop.
        if (recording) {
            stopRecording();
        }
    }

}
