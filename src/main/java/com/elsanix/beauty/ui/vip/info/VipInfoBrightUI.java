/*
 * Lets a member pick up to eight highlight tags and write a free-text highlight, then passes both
 * to VipInfoBrightP for saving. prepareData builds one CheckBox per built-in tag, using the boss
 * list or the regular list by user type, and then a trailing "+ 增加" box that opens PopAddTag.
 * Custom tags can come from the popup, from onActivityResult or from addBrightBean, and each gets
 * its own box inserted just before that trailing box. cbMap maps every label to its box, and
 * strList keeps the custom labels in insertion order, so counting, saving and restoring all look
 * boxes up by label. The field i is a running counter that gives each newly created box its own
 * id.
 */
package com.elsanix.beauty.ui.vip.info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BrightBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.pop.PopAddTag;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.views.FlowLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****
 * 会员中心 个人引标(我的亮点)
 * @ClassName: VipInfoBrightUI 
 */
@ContentView(R.layout.vip_info_bright)
public class VipInfoBrightUI extends BaseUI implements VipInfoBrightP.VipInfoBrightView, CompoundButton.OnCheckedChangeListener {
	@ViewInject(R.id.et_vip_info_bright)
	private EditText et_vip_info_bright;
	
	@ViewInject(R.id.fll_vip_info_bright)
	private FlowLinearLayout fll_vip_info_bright;

	/**
	 * Created in prepareData; the save button hands the collected strings to it.
	 */
	private VipInfoBrightP presenter;
	private static int BRIGHT = 0x0011;
	private PopAddTag popAddTag;
	
	// 普通用户标签
	private String[] userTags = new String[] { "业绩尖子", "聪明好学", "独挡一面", "迅猛执行力", "积极乐观", "不邀功", "善于沟通",
			"亲和力强", "回头客多", "为人友善", "雷厉风行", "手法绝对棒", "体谅老板", "要强不服输", "幽默范儿", "工作狂魔" };
	
	// 老板用户标签
	private String[] bossTags = new String[] { "团队氛围好", "年度旅游", "上社保", "伙食好", "宿舍整洁", "品牌信任度高",
			"不拖欠工资", "股权制", "年终红包", "领导口碑好", "交通便利", "扁平管理", "不嫌你挣得多", "老板不抠B" };

	// 保存标签与对应的checkbox
	private Map<String, CheckBox> cbMap = new HashMap<String, CheckBox>();
	
	// 保存用户自定义标签
	private List<String> strList = new ArrayList<String>();
	
	// 下一个checkbox的id序号
	private int i = 0;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle(getIntent().getStringExtra("title"));
		rightVisible("保存");
		
	}

	@Override
	protected void prepareData() {
		// The hint text depends on whether the user type is BOOS.
		if(application.getUserType() == UserType.BOOS) {
			et_vip_info_bright.setHint("突出公司亮点，有实力就亮出来哦~能够吸引更多达人呢~");
		}else {
			et_vip_info_bright.setHint("张扬个性，书写优点，有实力就要亮出来哦～能够吸引更多老板呢～");
		}
		
		presenter = new VipInfoBrightP(this, getActivity());
		
		// 新建自定义标签弹窗
		popAddTag = new PopAddTag(et_vip_info_bright, this);
		popAddTag.setOnClickListener(new View.OnClickListener() {
			// Runs when the popup is confirmed; the string from popAddTag.getContext() is used as
			// the new tag's label.
			public void onClick(View v) {
				// 获取用户输入的标签
				if (!TextUtils.isEmpty(popAddTag.getContext())) {
					// The check covers every key in cbMap, including built-in tags and "+ 增加". On
					// a duplicate the popup stays open.
					if (cbMap.containsKey(popAddTag.getContext())) {
						makeText("标签已存在");
						return;
					}
					// 让弹窗消失
					popAddTag.dismiss();

					// 判断当前用户类型(老板/普通用户)
					String[] strTags;
					if (application.getUserType() == UserType.BOOS) {
						strTags = bossTags;
					} else {
						strTags = userTags;
					}

					// 新建自定义标签checkbox
					final CheckBox cbAdd = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.check_box, null);
					// 将自定义checkbox保存入map
					cbMap.put(popAddTag.getContext(), cbAdd);
					// The label joins strList before the count below, but the new box is still
					// unchecked, so it does not count itself.
					strList.add(popAddTag.getContext());
					// 设置内容
					cbAdd.setText(popAddTag.getContext());
					// 设置id
					cbAdd.setId(0x7f080000+i);
					
					// These loops declare their own local i, so the field counter used for ids is
					// left unchanged.
					int numCheck = 0;
					for (int i = 0; i < strTags.length; i++) {
						if (cbMap.get(strTags[i]).isChecked()) {
							numCheck ++;
						}
					}
					for (int i = 0; i < strList.size(); i++) {
						if (cbMap.get(strList.get(i)).isChecked()) {
							numCheck ++;
						}
					}
					
					// 已选择标签不能超过8个
					if (numCheck < 8) {
						// The box is checked before its listener is attached at 132, so
						// onCheckedChanged does not run for it. With 7 tags already checked, 7 < 8
						// and the new tag starts checked; with 8 checked, it stays unchecked and a
						// toast is shown.
						cbAdd.setChecked(true);
					} else {
						makeText("最多选择8个");
					}
					
					cbAdd.setOnCheckedChangeListener(VipInfoBrightUI.this);

					// Removing "+ 增加" and adding it back after the new box keeps it as the last
					// child of the flow layout.
					fll_vip_info_bright.removeView(cbMap.get("+ 增加"));
					fll_vip_info_bright.addView(cbAdd);
					fll_vip_info_bright.addView(cbMap.get("+ 增加"));
					
					// Advances the field counter so the next box gets the next id.
					i++;
				} else {
					makeText("自定义标签不能为空");
				}
			}
		});

		// 判断当前用户类型(老板/普通用户)
		String[] strTags;
		if (application.getUserType() == UserType.BOOS) {
			strTags = bossTags;
		} else {
			strTags = userTags;
		}
		// The loop starts from the field i and leaves it equal to the tag count. With the 16
		// regular tags, the boxes get ids base+0 to base+15, the add box gets base+16, and i ends
		// at 17.
		for (; i < strTags.length; i++) {
			final CheckBox cb = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.check_box, null);
			// 将标签与checkbox对应 方便后续取值获取选择的标签
			cbMap.put(strTags[i], cb);
			cb.setText(strTags[i]);
			// 设置checkbox id
			cb.setId(0x7f080000+i);
			fll_vip_info_bright.addView(cb);
			
			// Every built-in box reports to onCheckedChanged, which enforces the eight-tag limit.
			cb.setOnCheckedChangeListener(this);
		}

		// 自定义标签
		final CheckBox cbAdd = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.check_box, null);
		// 将增加按钮保存入map
		cbMap.put("+ 增加", cbAdd);
		// This label is in neither strTags nor strList, so it is never counted or saved.
		cbAdd.setText("+ 增加");
		cbAdd.setId(i+0x7f080000);
		cbAdd.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// A click toggles the box, so it is reset to unchecked. It has no checked-change
				// listener, so this does not reach onCheckedChanged.
				cbAdd.setChecked(false);//保持UI不变
				popAddTag.showAsDropDown();
			}
		});
		fll_vip_info_bright.addView(cbAdd);
		i++;
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a non-zero result with request code 0x0011, taking the tag text from the
		// "content" extra. VipInfoSetUI returns result code 4 with an extra of that name.
		if(resultCode != 0){
			switch (requestCode) {
			case  0x0011:
				// 判断当前用户类型(老板/普通用户)
				String[] strTags;
				if (application.getUserType() == UserType.BOOS) {
					strTags = bossTags;
				} else {
					strTags = userTags;
				}
				
				// 新建自定义标签checkbox
				final CheckBox cbAdd = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.check_box, null);
				// 将自定义checkbox保存入map
				cbMap.put(data.getStringExtra("content"), cbAdd);
				strList.add(data.getStringExtra("content"));
				// 设置内容
				cbAdd.setText(data.getStringExtra("content"));
				// 设置id
				cbAdd.setId(0x7f080000+i);
				// Same counting and eight-tag rule as the popup path; the local loop i does not
				// touch the id counter.
				int numCheck = 0;
				for (int i = 0; i < strTags.length; i++) {
					if (cbMap.get(strTags[i]).isChecked()) {
						numCheck ++;
					}
				}
				for (int i = 0; i < strList.size(); i++) {
					if (cbMap.get(strList.get(i)).isChecked()) {
						numCheck ++;
					}
				}
				
				// 已选择标签不能超过8个
				if (numCheck < 8) {
					cbAdd.setChecked(true);
				} else {
					makeText("最多选择8个");
				}
				
				cbAdd.setOnCheckedChangeListener(VipInfoBrightUI.this);

				fll_vip_info_bright.removeView(cbMap.get("+ 增加"));
				fll_vip_info_bright.addView(cbAdd);
				fll_vip_info_bright.addView(cbMap.get("+ 增加"));
				
				i++;
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 个人引标成功案例
	 */
	@OnClick(R.id.tv_vip_info_bright_case)
	private void caseOnClick (View view) {
		Intent intent = new Intent(getActivity(), VipInfoBrightCaseUI.class);
		startActivity(intent);
	}
	
	/**
	 * 个人引标右侧保存按钮
	 */
	@OnClick(R.id.tv_right)
	private void rightOnClick (View view) {
		// 判断当前用户类型(老板/普通用户)
		String[] strTags;
		if (application.getUserType() == UserType.BOOS) {
			strTags = bossTags;
		} else {
			strTags = userTags;
		}
		
		// The free text is sent exactly as typed, without trimming.
		String strContext = et_vip_info_bright.getText().toString();
		String strBright = "";
		
		// Checked built-in tags are joined in array order with a trailing comma.
		for (int i = 0; i < strTags.length; i++) {
			if (cbMap.get(strTags[i]).isChecked()) {
				strBright = strBright + strTags[i] + ",";
			}
		}
		// The trailing comma is dropped only when something was added. For example, "积极乐观,不邀功,"
		// becomes "积极乐观,不邀功", and an empty string stays empty.
		if (strBright.indexOf(",") != -1) {
			strBright = strBright.substring(0, strBright.length() - 1);
		}
		
		String strB = "";
		// Checked custom tags are joined the same way, in the order they were added to strList.
		for (int j = 0; j < strList.size(); j++) {
			if (cbMap.get(strList.get(j)).isChecked()) {
				strB = strB + strList.get(j) + ",";
			}
		}
		if (strB.indexOf(",") != -1) {
			strB = strB.substring(0, strB.length() - 1);
		}
		
		// Sends the text, the built-in tags and the custom tags as three separate strings.
		presenter.addBrightPointInfo(strContext, strBright, strB);
	}

	/**
	 * 判断选中标签个数
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 判断当前用户类型(老板/普通用户)
		String[] strTags;
		if (application.getUserType() == UserType.BOOS) {
			strTags = bossTags;
		} else {
			strTags = userTags;
		}
		
		// Counts every checked built-in and custom box. The box that just changed is already
		// included.
		int tagNum = 0;
		for (int i = 0; i < strTags.length; i++) {
			if (cbMap.get(strTags[i]).isChecked()) {
				tagNum ++;
			}
		}
		for (int i = 0; i < strList.size(); i++) {
			if (cbMap.get(strList.get(i)).isChecked()) {
				tagNum ++;
			}
		}
		
		// With 8 tags checked, checking a ninth gives 9, so the box is unchecked again. That
		// uncheck re-enters this method with a count of 8, which does nothing more.
		if (tagNum > 8) {
			buttonView.setChecked(false);
			makeText("最多选择8个");
		}
		
	}

	public void setBrightBean (List<BrightBean> list) {
		for (int i = 0; i < list.size(); i++) {
			// Each value is expected to already be a key in cbMap. The listener is already
			// attached, so the eight-tag limit applies here too.
			cbMap.get(list.get(i).getValue()).setChecked(true);
		}
	}
	
	/**
	 * Restores custom tags: each one gets a checked box placed before "+ 增加" and takes the next id
	 * from the counter.
	 */
	public void addBrightBean(List<BrightBean> list) {
		for (int j = 0; j < list.size(); j++) {
			// 新建自定义标签checkbox
			final CheckBox cbAdd = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.check_box, null);
			// 将自定义checkbox保存入map
			cbMap.put(list.get(j).getValue(), cbAdd);
			strList.add(list.get(j).getValue());
			// 设置内容
			cbAdd.setText(list.get(j).getValue());
			// 设置id
			cbAdd.setId(0x7f080000+i);
			// The box is checked before its listener is attached, so these restored tags bypass
			// the eight-tag count.
			cbAdd.setChecked(true);
			
			cbAdd.setOnCheckedChangeListener(VipInfoBrightUI.this);

			fll_vip_info_bright.removeView(cbMap.get("+ 增加"));
			fll_vip_info_bright.addView(cbAdd);
			fll_vip_info_bright.addView(cbMap.get("+ 增加"));
			
			i ++;
		}
	}

	public void setRemark (String remark) {
		et_vip_info_bright.setText(remark);
	}
}
