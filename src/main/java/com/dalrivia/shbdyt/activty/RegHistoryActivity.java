/*
 * Lists every stored RegHistory record in a single-column grid with 16 dp spacing; the records are
 * loaded once from the LitePal database when the view is set up. Tapping a row opens
 * ImgRecognitionActivity in preview with that record's image path, saved response string and type.
 * Back finishes the activity.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.adapter.RegHistoryAdapter;
import com.dalrivia.shbdyt.base.BaseActivity;
import com.dalrivia.shbdyt.decoration.SpaceItemDecoration;
import com.dalrivia.shbdyt.entity.RegHistory;
import com.dalrivia.shbdyt.util.DensityUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

public class RegHistoryActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    private RegHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_history;
    }

    @Override
    protected void initView() {
        topBar.setTitle("识别记录");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        // findAll runs only here, so records saved while this screen is open appear only after it
        // is opened again.
        adapter = new RegHistoryAdapter(LitePal.findAll(RegHistory.class));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        list.addItemDecoration(new SpaceItemDecoration(1, DensityUtil.dp2px(activity, 16.0F), DensityUtil.dp2px(activity, 16.0F)));
        list.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        finish();
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter, not the lambda parameter of the same name, to get the typed
        // RegHistory at the tapped position.
        RegHistory regHistory = this.adapter.getItem(position);
        ImgRecognitionActivity.startPreview(activity, regHistory.getImgPath(), regHistory.getDecodeRspString(), regHistory.getType());
    }
}
