/*
 * Builds one vehicle-status row from the state_item layout, in one of two kinds. A row built from
 * a HealthBean shows the bean's name and a status icon, and clicking its icon or read label starts
 * a fault-code read for that bean. A row built from a plain label shows the text with the non-"0"
 * status icon. Fault-code reads are queued on the Controller singleton, and the reply comes back
 * on the inner handler. A reply with entries opens a dialog whose clear button queues a clear
 * command with the bean's ECU id. Clicks that are not fault reads may post MESSAGE_CONSULTE to the
 * owner's handler, which must be supplied through set_handler before such a click.
 */
package com.lanmeno.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.HealthResponseBean;
import com.lanmeno.net.response.ReadFaultResponseBean;

import java.util.ArrayList;

/**
 * 车况控件
 * 
 */
public class StateItemView extends LinearLayout implements View.OnClickListener{
    /**
     * Used for inflating layouts and for toasts and dialogs; the single-argument constructor
     * leaves it null.
     */
    private Context context;
    /**
     * Null on label rows; whether it is set decides which branch onClick takes.
     */
    private HealthResponseBean.HealthBean bean;
    private TextView _stateTextView;
    private ImageView _stateImageView;
    private TextView readCodeView;
    private String item;
    /**
     * The what value posted to the owner's handler; owners compare incoming messages against this
     * public static field.
     */
    public static int MESSAGE_CONSULTE=0;
    /**
     * The owner's handler for consultation requests, separate from the inner handler field that
     * receives command replies.
     */
    private Handler _handler;
    /**
     * Looked up only in init(), so on label rows it stays null and hiddenBreakline must only be
     * called on bean rows.
     */
    private ImageView breakLineView;//分隔线
    /**
     * Inflates nothing and sets no fields, so the row stays empty.
     */
    public StateItemView(Context context) {
        super(context);
    }

    /**
     * Label row: no bean, so every click goes to the consultation branch of onClick.
     */
    public StateItemView(Context context, String item) {
        super(context);
        this.context = context;
        this.item=item;
        initItem();
    }
    /**
     * Bean row: the bean supplies the name, status, hex code and ECU id used later.
     */
    public StateItemView(Context context, HealthResponseBean.HealthBean healthBean) {
        super(context);
        this.context = context;
        bean = healthBean;
        init();
    }

    public StateItemView(Context context, AttributeSet attrs,HealthResponseBean.HealthBean healthBean) {
        super(context, attrs);
        this.context = context;
        bean = healthBean;
        init();
    }
    /**
     * Inflates state_item with no parent and fills it from the bean. Clicks on the icon, the read
     * label and the whole row all route to onClick.
     */
    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.state_item, null);
        
        _stateTextView = (TextView) convertView.findViewById(R.id.state_item_text_id);
        _stateImageView=(ImageView) convertView.findViewById(R.id.state_item_image_id);
        readCodeView=(TextView)convertView.findViewById(R.id.state_read_id);
        breakLineView = (ImageView)convertView.findViewById(R.id.break_line_id);
        _stateTextView.setText(bean.getName());
        // Only the exact string "0" selects chekuangyes; any other value, including null, selects
        // chekuangno. For example, "0" gives yes and "1" gives no.
        if ("0".equals(bean.getStatus())) {
            _stateImageView.setImageResource(R.drawable.chekuangyes);
        } else {
            _stateImageView.setImageResource(R.drawable.chekuangno);
        }
        _stateImageView.setOnClickListener(this);
        readCodeView.setOnClickListener(this);
        // A click on the row body is not the icon or the read label, so it falls to the else
        // branch of onClick.
        convertView.setOnClickListener(this);
        addView(convertView);
        
    }
    /**
     * Like init() but with a fixed chekuangno icon and no break-line lookup.
     */
    private void initItem() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.state_item, null);
        _stateTextView = (TextView) convertView.findViewById(R.id.state_item_text_id);
        _stateImageView=(ImageView) convertView.findViewById(R.id.state_item_image_id);
        readCodeView=(TextView)convertView.findViewById(R.id.state_read_id);
        _stateTextView.setText(item);
        _stateImageView.setImageResource(R.drawable.chekuangno);
        convertView.setOnClickListener(this);
        _stateImageView.setOnClickListener(this);
        readCodeView.setOnClickListener(this);
        addView(convertView);
    }
    public void set_handler(Handler _handler) {
        this._handler = _handler;
    }
    @Override
    public void onClick(View view) {
        // On a row with a bean the icon and the read label both start a fault-code read; every
        // other click may ask the owner to open a consultation.
        if (bean != null && (view.getId() == R.id.state_item_image_id||view.getId() == R.id.state_read_id)) {
            addReadFaultCmd();
        } else {
            // On label rows item is set, so a message is sent. On bean rows it is sent only when
            // the status is not "0": a click on a row with status "2" sends it, and one on a row
            // with status "0" sends nothing.
            if (item != null||! "0".equals(bean.getStatus()))
                _handler.sendEmptyMessage(MESSAGE_CONSULTE);
        }
    }
    
    /**添加读取故障码的指令
     * 
     */
    private void addReadFaultCmd(){
        // The reply comes back on the handler field below with what equal to V2_READFAULT; only a
        // row with a bean gets here.
        Command faultCmd = new Command(Constant.V2_READFAULT, handler);
        // The bean's hex code is passed as the command parameter.
        faultCmd._param = bean.getHexCode();
        faultCmd._isWaiting = true;
        // Queued on the shared Controller singleton; the result arrives later as a message on the
        // handler field.
        Controller.getInstance().addCommand(faultCmd);
    }
    
    /**清除故障码
     * 
     */
    private void clearCmd(){
        // When the ECU id is null or empty, nothing is queued and nothing is shown.
        if(!TextUtils.isEmpty(bean.getEcuId())){
            // The reply arrives on handler with what equal to V2_MAINTAINSET.
            Command clearCmd = new Command(Constant.V2_MAINTAINSET, handler);
            clearCmd._param = bean.getEcuId();
            Controller.getInstance().addCommand(clearCmd);
        }
    }
    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that built the view. msg.obj is expected to be the Command that was queued, with its
     * _resData and _isSuccess filled in.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Constant.V2_READFAULT) {
                Command cmd = (Command) msg.obj;
                ReadFaultResponseBean responsebean = (ReadFaultResponseBean) cmd._resData;
                // A null response body shows the generic getDataError text, whatever _isSuccess
                // holds.
                if (responsebean == null) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.getDataError),
                            Toast.LENGTH_LONG).show();
                } else {
                    // SUCCESS is handled as success and FAILURE as failure with a server description;
                    // any other code is dropped silently.
                    switch (cmd._isSuccess) {
                        case Constant.SUCCESS: {
                            // fillData returns null for an empty or missing list, so no dialog
                            // opens in that case.
                            String message=fillData(responsebean);
                            if(!TextUtils.isEmpty(message)){
                                showFaultDialog(message);
                            }
                        }
                            break;
                        case Constant.FAILURE:
                        {
                            Toast.makeText(context,responsebean.getErrorDesc(),Toast.LENGTH_LONG).show();
                        }
                           
                            break;
                    }
                }
            }else if(msg.what == Constant.V2_MAINTAINSET){
                Command cmd=(Command)msg.obj;
                // This local bean shadows the HealthBean field inside this branch only.
                CommonResponseBean bean= (CommonResponseBean)cmd._resData;
                if (bean == null) {
                    CustomerToast.makeText(context,getResources().getString(R.string.getDataError),
                            Toast.LENGTH_LONG);
                } else {
                    switch (cmd._isSuccess) {
                        case Constant.SUCCESS: {
                            CustomerToast.makeText(context, "清码操作成功",
                                    Toast.LENGTH_LONG);
                        }
                            break;
                        case Constant.FAILURE:
                        {
                            CustomerToast.makeText(context, bean.getErrorDesc(),
                                    Toast.LENGTH_LONG);
                        }
                            break;
                    }
                }
            
            }
        }
    };
    /**
     * Joins each item as name, full-width colon, descs and a newline. Items A/x and B/y give
     * "A：x\nB：y\n". A null or empty list returns null.
     */
    private String fillData(ReadFaultResponseBean bean){
        ArrayList<ReadFaultResponseBean.Item> itemList=bean.getItemList();
        if(itemList!=null&&itemList.size()>0){
            StringBuffer buffer=new StringBuffer();
            for(int i=0;i<itemList.size();i++){
                ReadFaultResponseBean.Item item=itemList.get(i);
                buffer.append(item.getName());
                buffer.append("：");
                buffer.append(item.getDescs());
                buffer.append("\n");
            }
            return buffer.toString();
        }
        return null;
    }
    
    /**
     * Only valid on rows built by init(); see breakLineView.
     */
    public void hiddenBreakline(){
        breakLineView.setVisibility(View.GONE);
    }
    
    /**弹出控制对话框
     * @param message
     */
    private void showFaultDialog(String message) {
        // The dialog is shown before its window content is replaced, so the custom layout goes in
        // after show().
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_v2_dialog_fault, null);
        TextView tipView = (TextView) view.findViewById(R.id.alert_dialog_title);
        tipView.setText(message);
        dlg.getWindow().setContentView(view);
        Button cancelBtn=(Button)view.findViewById(R.id.btn_left_id);
        cancelBtn.setText("取消");
        Button clearBtn=(Button)view.findViewById(R.id.btn_right_id);
        clearBtn.setText("清码");
        // Dismisses first, then queues the clear command; its result comes back on the handler.
        clearBtn.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                clearCmd();
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
               dlg.dismiss();
            }
        });
    }
}
