/*
 * Collects feedback text, sends it through VipSetOpinionP, and on success shows a popup anchored
 * to the input field. The popup's click listener closes the screen, so the user leaves through it
 * only after the feedback was accepted. prepareData must run before any submit, since it creates
 * both the presenter and the popup.
 */
package com.elsanix.beauty.ui.vip.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.pop.PopSetOpinion;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 意见反馈
 */
@ContentView(R.layout.vip_set_opinion)
public class VipSetOpinionUI extends BaseUI implements VipSetOpinionP.VipSetOpinionView {
	@ViewInject(R.id.et_vip_set_opinion)
	private EditText et_vip_set_opinion;
	private PopSetOpinion popSetOpinion;
	private VipSetOpinionP presenter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("意见反馈");
	}

	@Override
	protected void prepareData() {
		presenter = new VipSetOpinionP(this, getActivity());
		// The popup is anchored to the edit text, and the listener set on it finishes this
		// activity.
		popSetOpinion = new PopSetOpinion(et_vip_set_opinion, getActivity());
		popSetOpinion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick(R.id.vip_set_opinion_click)
	private void opinionClick(View view) {
		// Blank or whitespace-only text is rejected, but text that passes is sent untrimmed.
		if (TextUtils.isEmpty(et_vip_set_opinion.getText().toString().trim())) {
			makeText("请填写反馈内容");
		} else {
			presenter.addFeedBack(et_vip_set_opinion.getText().toString());
		}
	}

	@Override
	public void onSuccess() {
		// Called only from the presenter's success callback, so the popup appears only for
		// accepted feedback.
		popSetOpinion.showAsDropDown();
	}
}
