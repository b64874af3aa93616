/*
 * Runs a download speed test in which the start button toggles between starting and stopping two
 * threads. A DownloadThread reads the test URL and counts bytes and speed into a shared Info,
 * while a SpeedReporter samples that Info once a second and posts SpeedInfo messages to the
 * main-thread handler. The handler updates the readings and rotates the needle, and other message
 * codes end the test or reset the display. The volatile running flag ties them together: the
 * handler and the reporter stop acting once it is false, and the download thread clears it on any
 * failure or interruption.
 */
package com.dalrivia.shbdyt.activty;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.entity.Info;
import com.dalrivia.shbdyt.entity.SpeedInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class NetworkActivity extends BannerActivity implements View.OnClickListener {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.upSpeed)
    TextView upSpeed;

    @BindView(R.id.downSpeed)
    TextView downSpeed;

    @BindView(R.id.delaytime)
    TextView delayTime;

    @BindView(R.id.averageSpeed)
    TextView averageSpeed;

    @BindView(R.id.startBtn)
    TextView startBtn;

    @BindView(R.id.index)
    ImageView index;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * 上一个角度
     */
    private int lastDegree = 0;

    /**
     * 新角度
     */
    private int degree;
    /**
     * testing mirrors the button and is flipped on each click; running gates the reporter loop and
     * handler updates, and it is cleared by the download thread on any failure or by onDestroy.
     */
    private volatile boolean testing, running;//为true标志测试进行中
    /**
     * The download thread writes this and the reporter reads it; it is created in initView, so a
     * test can only start after that.
     */
    private Info info;
    private DownloadThread downloadThread;
    private SpeedReporter speedThread;

    //下载网速，换算为MB
    private String formatSpeed(double speed) {
        // Converts bytes per second to MB with two decimals: 3,145,728 gives "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(speed / 1024.0 / 1024.0);
    }

    //上传网速，按下载网速的十分之一换算为MB
    private String formatUploadSpeed(double speed) {
        // Example: 3,145,728 bytes per second shows as "0.30".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(speed / 1024.0 / 1024 / 10);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Code 291 carries a SpeedInfo sample and is ignored once running is false, so samples
            // queued after a stop do not repaint the readings.
            if (msg.what == 291 && running) {
                SpeedInfo sp = (SpeedInfo) msg.obj;
                //显示下载网速
                downSpeed.setText(formatSpeed(sp.getNowSpeed()) + "MB/s");
                //显示平均网速
                averageSpeed.setText(formatSpeed(sp.getAveSpeed()));
                //显示上传网速
                upSpeed.setText(formatUploadSpeed(sp.getNowSpeed()) + "MB/s");
                //显示延迟时间(模拟数据)
                int d = (int) (Math.random() * 100);
                delayTime.setText(d + "ms");
                // The cast applies before the integer division, so the needle gets whole MB per
                // second: 2,621,440 gives 2.
                rotateIndicator((int) sp.getNowSpeed() / 1024 / 1024);
            }

            // 测试结束状态切换
            if (msg.what == 256) {
                testing = false;
                startBtn.setText("测试");

            }

            // Code 257 marks a failed download: everything is reset and a retry tip is shown.
            if (msg.what == 257) {
                testing = false;
                startBtn.setText("测试");
                downSpeed.setText("0.00MB/s");
                averageSpeed.setText("0.00");
                upSpeed.setText("0.00MB/s");
                delayTime.setText("0.00ms");
                showTip(topBar, "网络连接失败，请重试！");
            }
            // Code 258 follows a stopped download; it only zeroes the readings, because onClick
            // has already reset the button.
            if (msg.what == 258) {
                downSpeed.setText("0.00MB/s");
                averageSpeed.setText("0.00");
                delayTime.setText("0.00ms");
                upSpeed.setText("0.00MB/s");
            }
        }
    };

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Samples info.speed each second while the download is unfinished and running, keeping a
     * running mean: speeds of 100 and then 300 give averages of 100 and 200. An interrupt during
     * the sleep ends the loop through the catch.
     */
    class SpeedReporter extends Thread {
        @Override
        public void run() {
            double sum = 0.0;
            double count = 0.0;
            double ave = 0;
            try {
                while (info.hadfinishByte < info.totalByte && running) {
                    Thread.sleep(1000);
                    sum = sum + info.speed;
                    count++;
                    ave = sum / count;
                    Log.e("Test", "cur_speed:" + info.speed + "KB/S ave_speed:" + ave);

                    SpeedInfo speedInfo = new SpeedInfo();
                    speedInfo.setNowSpeed(info.speed);
                    speedInfo.setAveSpeed(ave);


                    Message message = new Message();
                    message.obj = speedInfo;
                    message.arg2 = (int) ave;
                    message.what = 291;
                    handler.sendMessage(message);
                }
                // Only a finished download, whose total was set equal to the bytes read, sends the
                // finish code 256.
                if (info.hadfinishByte == info.totalByte && running) {
                    handler.sendEmptyMessage(256);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the needle and counters; totalByte starts at 1024, so the reporter's loop condition
     * holds until the download thread sets the real size.
     */
    private void startSpeedTest() {
        running = true;
        lastDegree = 0;
        degree = 0;
        info.hadfinishByte = 0;
        info.speed = 0;
        info.totalByte = 1024;
        //总共文件大小,初始化
        downloadThread = new DownloadThread();//下载线程，获取已经完成多少byte
        speedThread = new SpeedReporter();//报告线程，报告完成进度并计算
        downloadThread.start();
        speedThread.start();
    }

    /**
     * 旋转测速指针
     *
     * @param speed 网络速度（单位：MB/s）
     */
    private void rotateIndicator(int speed) {
        // 起始角度45度，每1MB/s增加4.5度
        degree = (int) (speed * 4.5 + 45);
        Log.d("TAG", "cur_degree: " + degree);

        // Turns from the last angle to the new one around the view's top-right corner, and
        // fillAfter keeps the needle at the end angle. Example: 10 MB/s gives 90 degrees, which
        // becomes the next start angle.
        RotateAnimation animation = new RotateAnimation(lastDegree, degree, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        lastDegree = degree;
        index.startAnimation(animation);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_network;
    }

    @Override
    protected void initView() {
        topBar.setTitle("网速测试");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        info = new Info();
        showBanner(bannerView);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Stopping interrupts both threads, so the download ends with code 258 after its next read
        // and the reporter's sleep is cut short; starting launches a fresh pair of threads.
        testing = !testing;
        if (!testing) {
            if (downloadThread != null) {
                downloadThread.interrupt();
            }
            if (speedThread != null) {
                speedThread.interrupt();
            }
            startBtn.setText("测试");

        } else {
            startBtn.setText("停止");
            startSpeedTest();
        }
    }

    /**
     * Reads the test URL in 1 KB chunks, adding to info.hadfinishByte and setting info.speed to
     * the bytes so far divided by elapsed ms, times 1000. Example: 500,000 bytes after 250 ms
     * gives 2,000,000 bytes per second.
     */
    class DownloadThread extends Thread {
        @Override
        public void run() {
            InputStream is = null;
            try {
                URL url = new URL(AppConfig.speedTestUrl);
                URLConnection conn = url.openConnection();
                conn.connect();
                // getContentLength is -1 if the length is unknown; the reporter then runs until the
                // end of the stream sets the total below.
                int filesize = conn.getContentLength();//根据响应获取文件大小
                info.totalByte = filesize < 0 ? Long.MAX_VALUE : filesize;
                is = new BufferedInputStream(conn.getInputStream());
                byte[] buf = new byte[1024];
                info.hadfinishByte = 0;
                int numread;
                long start = System.currentTimeMillis();
                long finish;
                while ((numread = is.read(buf)) != -1) {
                    if (isInterrupted()) throw new InterruptedIOException();//停止测试
                    finish = System.currentTimeMillis();
                    info.hadfinishByte = info.hadfinishByte + numread;//更新已经完成
                    long div = finish - start;
                    if (div != 0)
                        info.speed = info.hadfinishByte / div * 1000;//更新网速
                }
                // Making the total equal to the bytes read ends the reporter's loop and lets it
                // send 256.
                info.totalByte = info.hadfinishByte;//读完即完成
            } catch (Exception e) {
                running = false;//中断报告线程
                // A user stop arrives as an InterruptedIOException and only resets the readings;
                // any other failure, such as no connection, sends 257 and a retry tip.
                if (e instanceof InterruptedIOException) {
                    handler.sendEmptyMessage(258);//中断网速操作
                    return;
                }
                handler.sendEmptyMessage(257);//测试中断
                return;
            } finally {
                try {
                    if (is != null) is.close();//关闭连接
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both loops, ends the download and makes the handler drop later updates.
        running = false;
        if (downloadThread != null) {
            downloadThread.interrupt();
        }
    }
}
