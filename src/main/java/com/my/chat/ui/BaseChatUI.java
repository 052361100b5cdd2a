package com.my.chat.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.my.chat.R;

/**
 * Base of the chat module's screens: sets the layout from getLayout, wires the title bar's back
 * arrow and the back key to back(), then runs setControlBasis and prepareData.
 */
public abstract class BaseChatUI extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		setControlBasis();
		prepareData();
	}

	protected abstract int getLayout();

	protected abstract void back();

	protected abstract void setControlBasis();

	protected abstract void prepareData();

	@Override
	public void onBackPressed() {
		back();
	}

	public FragmentActivity getActivity() {
		return this;
	}

	public void makeText(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void setTitle(String text) {
		((TextView) findViewById(R.id.title)).setText(text);
	}
}
