/*
 * Edits one work-history entry (company name, position, year range and remark) and hands saving
 * and deleting to VipWorkP. prepareData picks the mode from the optional "MemberWorkBean" extra.
 * Without it, the delete button is hidden and save adds a new entry. With it, the fields are
 * pre-filled and save modifies the entry. Name and position are entered in VipInfoSetUI and the
 * year range in VipWorkTimeUI. Each is started for a result, and its request code tells
 * onActivityResult which TextView to fill. The presenter reads the current values back through the
 * VipWorkView getters.
 */
package com.elsanix.beauty.ui.vip.work;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.MemberWorkBean;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.vip.info.VipInfoSetUI;

import java.util.Calendar;

@ContentView(R.layout.vip_work)
public class VipWorkUI extends BaseUI implements VipWorkP.VipWorkView {

	@ViewInject(R.id.tv_vip_work_name)
	private TextView tv_vip_work_name;
	@ViewInject(R.id.tv_vip_work_position)
	private TextView tv_vip_work_position;
	@ViewInject(R.id.tv_vip_work_time)
	private TextView tv_vip_work_time;
	@ViewInject(R.id.et_vip_work)
	private EditText et_vip_work;
	@ViewInject(R.id.tv_vip_work_del)
	private TextView tv_vip_work_del;
	
	private VipWorkP presenter;
	private final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		this.setTitle("工作经历");
	}

	/**
	 * Entry being edited. Null means a new entry: save then adds, delete stays hidden, and getId
	 * returns null.
	 */
	private MemberWorkBean bean;
	@Override
	protected void prepareData() {
		presenter = new VipWorkP(this, getActivity());
		bean = (MemberWorkBean) getIntent().getSerializableExtra("MemberWorkBean");
		if (bean == null) {
			tv_vip_work_del.setVisibility(View.GONE);
		} else {
			tv_vip_work_name.setText(bean.getCompanyName());
			// Gray text marks a field that holds a value. onActivityResult uses the same color
			// when it fills a field.
			tv_vip_work_name.setTextColor(0xff999999);
			tv_vip_work_position.setText(bean.getCompanyTitle());
			tv_vip_work_position.setTextColor(0xff999999);
			// An end year equal to the current year is shown as open-ended, matching the "-至今"
			// text that VipWorkTimeUI returns for an open range.
			if (bean.getYearEnd().equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
				tv_vip_work_time.setText(bean.getYearBegin()+ "-至今");
			}else{
				tv_vip_work_time.setText(bean.getYearBegin()+ "-" + bean.getYearEnd());
			}
			tv_vip_work_time.setTextColor(0xff999999);
			et_vip_work.setText(bean.getRemark());
		}
	}

	/**
	 * Request codes for the three picker screens: NAME 17, POSITION 18, TIME 19. Being distinct,
	 * each result reaches only its own TextView.
	 */
	private static int NAME = 17;
	private static int POSITION = NAME +1;
	private static int TIME = NAME + 2;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_CANCELED (for example after back) is dropped before data is read.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// A result without a non-empty "content" extra leaves every field as it was.
		if (TextUtils.isEmpty(data.getStringExtra("content"))) {
			return;
		}
		if (requestCode == NAME) {
			tv_vip_work_name.setText(data.getStringExtra("content"));
			tv_vip_work_name.setTextColor(0xff999999);
		} else if (requestCode == POSITION) {
			tv_vip_work_position.setText(data.getStringExtra("content"));
			tv_vip_work_position.setTextColor(0xff999999);
		} else if (requestCode == TIME) {
			tv_vip_work_time.setText(data.getStringExtra("content"));
			tv_vip_work_time.setTextColor(0xff999999);
		}
	}
	
	@OnClick(R.id.rl_vip_work_name)
	private void nameOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoSetUI.class);
		intent.putExtra("title", "填写公司名称");
		intent.putExtra("hint", "公司名称");
		// The picker gets the saved value under "context" only when an existing entry is being
		// edited. For a new entry it opens with just the title and hint.
		if (bean != null) {
			intent.putExtra("context", bean.getCompanyName());
		}
		// Length limit passed to the picker. It is 20 for the company name and 8 for the position.
		intent.putExtra("max", 20);
		startActivityForResult(intent, NAME);
	}

	@OnClick(R.id.rl_vip_work_position)
	private void positionOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoSetUI.class);
		intent.putExtra("title", "填写职位");
		intent.putExtra("hint", "职位");
		if (bean != null) {
			intent.putExtra("context", bean.getCompanyTitle());
		}
		intent.putExtra("max", 8);
		startActivityForResult(intent, POSITION);
	}
	
	@OnClick(R.id.rl_vip_work_time)
	private void timeOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipWorkTimeUI.class);
		// No current range is passed, so VipWorkTimeUI starts from its layout's default years.
		startActivityForResult(intent, TIME);
	}
	
	@OnClick(R.id.tv_vip_work_save)
	private void saveOnClick(View v) {
		if (bean == null) {
			presenter.addMemberWorkExperien();
		} else {
			presenter.modifyMemberWorkExperien();
		}
	}
	
	@OnClick(R.id.tv_vip_work_del)
	private void delOnClick(View v) {
		presenter.delMemberWorkExperien();
	}

	@Override
	public String getId() {
		// Null for a new entry, so the presenter can tell an add from a change by the id alone.
		return bean != null ? bean.getId() : null;
	}

	@Override
	public String getCompanyname() {
		return tv_vip_work_name.getText().toString();
	}

	@Override
	public String getCompanytitle() {
		return tv_vip_work_position.getText().toString();
	}

	@Override
	public String getYearbegin() {
		return tv_vip_work_time.getText().toString();
	}

	@Override
	public String getYearend() {
		return tv_vip_work_time.getText().toString();
	}

	@Override
	public String getRemark() {
		return et_vip_work.getText().toString();
	}

}
