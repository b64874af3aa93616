/*
 * Works out the number of days between two dates the user picks, with a list from
 * XingZuoModel.getData and a banner shown alongside. Each date TextView opens a DatePickerDialog
 * set to today and writes the chosen date back as text. Pressing start parses both texts with one
 * pattern into startTime and endTime and shows the difference. The count therefore works only
 * while the text the date listeners write matches the parse pattern.
 */
package com.dalrivia.shbdyt.activty;

import android.app.DatePickerDialog;
import android.icu.util.Calendar;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.adapter.ConstellationAdapter;
import com.dalrivia.shbdyt.entity.XingZuoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class RiQiActivity extends BannerActivity {
    @BindView(R.id.tv_kaishiriqi)
    TextView startDate;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.tv_jieshuriqi)
    TextView endDate;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_tianshu)
    TextView days;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * startTime and endTime hold epoch milliseconds from the latest parse and are read only within
     * the same click.
     */
    private ConstellationAdapter adapter;
    private long startTime;
    private long endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riqi;
    }

    @Override
    protected void initView() {
        topBar.setTitle("日期计算器");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        // The list content comes from XingZuoModel.getData and does not depend on the chosen
        // dates.
        adapter = new ConstellationAdapter(XingZuoModel.getData());

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取日历的一个实例，里面包含了当前的年月日
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog date = new DatePickerDialog(RiQiActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    //dialog里面有年月日的变量    这个方法必须要点击“设置”的时候才会被调用
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so index 2 is written as 3. Numbers are not
                        // zero-padded, and the start listener's pattern still parses them because
                        // the 年, 月 and 日 separators mark where each numeric field ends.
                        startDate.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date.show();
            }
        });


        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取日历的一个实例，里面包含了当前的年月日
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog date = new DatePickerDialog(RiQiActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    //dialog里面有年月日的变量    这个方法必须要点击“设置”的时候才会被调用
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        endDate.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                date.show();
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern matches the text both date listeners write; any text not in that
                // shape makes parse throw ParseException, which is only printed, so the day count
                // stays unchanged.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

                try {
                    // If startDate fails to parse, endTime is not updated either, because the
                    // exception skips the rest of the block.
                    startTime = dateFormat.parse(startDate.getText().toString()).getTime();
                    Log.d("TAG", "开始时间: " + startTime);
                    endTime = dateFormat.parse(endDate.getText().toString()).getTime();
                    Log.d("TAG", "结束时间: " + endTime);
                    // The three checks are separate ifs, but for any pair only one is true. When
                    // the start is later, only a tip is shown and days keeps its previous value.
                    if (startTime > endTime) {
                        showTip(topBar, "开始日期不能大于结束日期");
                    }
                    if (endTime == startTime) {
                        days.setText("0");
                    }
                    if (endTime > startTime) {
                        // 86400000 is milliseconds per day; rounding keeps a day shortened or
                        // lengthened by a clock change a whole day.
                        long dayCount = Math.round((endTime - startTime) / 86400000.0);
                        // For example, times 3 days apart differ by 259200000 ms, and 259200000 /
                        // 86400000.0 = 3.0, which is shown as 3.
                        days.setText("" + dayCount);
                        Log.d("TAG", "相差: " + dayCount);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // showBanner, inherited from BannerActivity, fills the bannerView container after the
        // listeners are attached.
        showBanner(bannerView);
    }

    private void onBackClick(View view) {
        finish();
    }
}
