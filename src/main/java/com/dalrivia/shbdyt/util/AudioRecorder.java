package com.dalrivia.shbdyt.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a file with the platform's MediaRecorder, for its amplitude.
 */
public class AudioRecorder {
    private MediaRecorder recorder;

    public void prepare(File file) throws IOException {
        // Any earlier recorder is stopped and released first, so only one holds the microphone.
        stop();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, file, then prepare; another
        // order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
    }

    /** Starts recording; false when the recorder is not prepared or the microphone is busy. */
    public boolean start() {
        try {
            recorder.start();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // nothing was recorded
        }
        // Release always runs, so the microphone is freed even when stop failed.
        recorder.release();
        recorder = null;
    }

    /** The highest amplitude since the last call, 0..32767; 0 when not recording. */
    public float getAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }
}
