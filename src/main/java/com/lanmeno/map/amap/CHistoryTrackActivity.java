/*
 * Shows a list of trip dates, or of time ranges within one day, and returns the chosen one to the
 * caller as the activity result. onCreate fixes the mode: a non-empty "track_time" extra switches
 * from the "track_date" array to the comma-separated parts of that extra. Every row posts to the
 * shared handler. The handler either finishes at once with a value carried in the message, or it
 * records and highlights a row until OK finishes. The result codes are 505 for a date, 510 for a
 * time and 513 for back.
 */
package com.lanmeno.map.amap;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.activity.BaseActivity;
import com.lanmeno.widget.MoreItemView;

public class CHistoryTrackActivity extends BaseActivity implements View.OnClickListener {

    String TAG = "CHistoryTrackActivity";
    private LinearLayout _linTrackContent;
    private String[] dates;
    private String gpsTime;// 从什么时间开始查看当日的车辆行驶信息
    private String selectDate, selectTime;
    private String[] times; // 当日哪一段时间的行程可供查看
    /**
     * Starts in date mode; onCreate clears this only when track_time has text.
     */
    private boolean isFromDate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_history_track);
        dates = getIntent().getStringArrayExtra("track_date");
        gpsTime = getIntent().getStringExtra("track_time");

        if (!TextUtils.isEmpty(gpsTime)) {
            isFromDate = false;
            // For example, "a,b" gives two rows, "a" at index 0 and "b" at index 1.
            times = gpsTime.split(",");
        }
        // Runs after the mode and arrays are set, because it picks the title and the rows from
        // them.
        initTextView();

        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        Point size = new Point();
        display.getSize(size);
        // Stretches the window to the full screen width; the height stays as the layout and theme
        // define it.
        params.width = size.x;
        getWindow().setAttributes(params); //设置生效

    }

    private void initTextView() {
        TextView titleView = (TextView) this.findViewById(R.id.layout_top_title_id);
        if (isFromDate) {
            titleView.setText("行车日期");
        } else {
            titleView.setText("行车时间");
        }
        Button backBtn = (Button) this.findViewById(R.id.back_id);
        backBtn.setOnClickListener(this);

        _linTrackContent = (LinearLayout) this.findViewById(R.id.history_track_content_id);

        Button btnOk = (Button) this.findViewById(R.id.select_date_ok_id);
        btnOk.setOnClickListener(this);
        if (isFromDate) {
            // A null or empty array leaves the list empty, so only the OK and back buttons act.
            if (dates != null && dates.length > 0) {
                for (int i = 0; i < dates.length; i++) {
                    MoreItemView moreView = new MoreItemView(this, dates[i], i, handler);
                    // The last row hides its divider so that no line trails the list.
                    if (i == dates.length - 1) {
                        moreView.hiddenBreakLine();
                    }
                    _linTrackContent.addView(moreView);
                }
            }
        } else {
            if (times != null && times.length > 0) {
                for (int i = 0; i < times.length; i++) {
                    MoreItemView moreView = new MoreItemView(this, times[i], i, handler);
                    if (i == times.length - 1) {
                        moreView.hiddenBreakLine();
                    }
                    _linTrackContent.addView(moreView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_id:
                onBackPressed();
                break;
            case R.id.select_date_ok_id:
                setResultOnFinish();
                break;
        }
    }

    /**
     * Created when the activity is constructed, before onCreate, so the rows built in initTextView
     * receive a live handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This message carries the chosen string itself in obj and closes the screen at once.
            if (msg.what == MoreItemView.MORE_ITEM_OP) {
                if (isFromDate) {
                    selectDate = (String) msg.obj;
                } else {
                    selectTime = (String) msg.obj;
                }
                setResultOnFinish();
            } else {
                if (isFromDate) {
                    // Any other what value is read as a row index, so it must fall inside the
                    // array for the current mode.
                    selectDate = dates[msg.what];
                } else {
                    selectTime = times[msg.what];
                }
                int count = _linTrackContent.getChildCount();

                for (int i = 0; i < count; i++) {
                    View child = _linTrackContent.getChildAt(i);
                    if (child instanceof MoreItemView) {
                        MoreItemView view = (MoreItemView) child;
                        // Matches the message index against child position, so the rows must stay
                        // the container's only children, added in array order.
                        if (i == msg.what) {
                            view.setBackground(R.color.color_bule_deep);
                        } else {
                            view.setBackground(R.drawable.s4_item_bg);
                        }
                    }
                }
            }
        }
    };

    private void setResultOnFinish() {
        Intent resultIntent = new Intent(this, CMap.class);
        // Sends whatever the handler last stored, which is null when no row has been chosen yet.
        if (isFromDate) {
            resultIntent.putExtra("select_date", selectDate);
            setResult(505, resultIntent);
        } else {
            resultIntent.putExtra("select_time", selectTime);
            setResult(510, resultIntent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns 513 with no extras, so the caller can tell a cancel apart from a choice.
        Intent resultIntent = new Intent(this, CMap.class);
        setResult(513, resultIntent);
        finish();
    }
}
