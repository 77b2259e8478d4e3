package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 城市列表: the names of a pick dialog (provinces or cities); a tap sends the name as obj and the
 * view's mode as arg1 to the handler.
 */
public class CityView extends ListView implements AdapterView.OnItemClickListener {
	private final int mode;
	private String[] citys;
	private Handler _handler;

	public CityView(Context context, int mode) {
		super(context);
		this.mode = mode;
	}

	public void setCitys(String[] citys) {
		this.citys = citys;
	}

	public void set_handler(Handler _handler) {
		this._handler = _handler;
	}

	public void init() {
		if (citys == null) {
			citys = new String[0];
		}
		setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, citys));
		setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message message = new Message();
		message.obj = citys[position];
		message.arg1 = mode;
		_handler.sendMessage(message);
	}
}
