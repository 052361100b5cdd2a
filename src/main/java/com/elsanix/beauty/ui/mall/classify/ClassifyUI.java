/*
 * Shows the category list beside a container (rl_class_parent) that holds one fragment per
 * category, and switches the visible fragment when a row is picked. prepareData builds the adapter
 * and requests the categories. On success, fragments is filled in category order, the starting
 * fragment is chosen from MallTabUI's classify position, and it is recorded as mContent. onResume
 * and onItemClick both go through switchContent, which hides the current fragment and then adds or
 * shows the target.
 */
package com.elsanix.beauty.ui.mall.classify;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.adapter.GcategoryAdapter;
import com.elsanix.beauty.ui.mall.bean.GcategoryBean;
import com.elsanix.beauty.ui.mall.classify.fragment.ClassCommentFrangment;
import com.elsanix.beauty.ui.mall.classify.fragment.ClassLazyFragment;
import com.elsanix.beauty.ui.mall.home.search.SearchUI;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.ArrayList;
import java.util.List;

//分类
@ContentView(R.layout.classif_show)
public class ClassifyUI extends BaseUI implements AdapterView.OnItemClickListener {
	
	@ViewInject(R.id.lv_classfy_show)
	private ListView lv_classfy_show;
	
	@ViewInject(R.id.back)
	private ImageView back; 
	
	private GcategoryAdapter<GcategoryBean> gcategoryAdapter;
	/**
	 * Filled in category order, so index i is the fragment for adapter row i. It stays empty until
	 * the request succeeds.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentManager mFragmentMan;
    /**
     * The fragment now on screen. It stays null until the first response, which keeps onResume
     * from switching before any fragments exist.
     */
    private Fragment mContent;

	@Override
	protected void back() {
		finish();
	}
	
	@Override
	protected void setControlBasis() {
		mFragmentMan = getSupportFragmentManager();
	}

	@Override
	protected void prepareData() {
		gcategoryAdapter = new GcategoryAdapter<GcategoryBean>();
		lv_classfy_show.setAdapter(gcategoryAdapter);
		gcategoryAdapter.setOnItemClickListener(this);
		getGcategory();
	}
	
	public void switchContent(Fragment from, Fragment to) {
        // Does nothing when the target is already current, so it never hides the fragment it is
        // about to show.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = mFragmentMan.beginTransaction();
            // The first visit adds the fragment and later visits only show it, so each fragment is
            // added at most once.
            if (!to.isAdded()) {    // 先判断是否被add过
                // commitAllowingStateLoss lets the commit run even after the activity state is
                // saved, for example when a response arrives late, but the change may then be lost
                // on restore.
                transaction.hide(from).add(R.id.rl_class_parent, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
	@Override
	protected void onResume() {
		if(mContent!=null){
			// A classify position of 7 is mapped to 8 and other values are used as is. For
			// example, 3 selects row 3 and fragments.get(3), while 7 selects row 8 and
			// fragments.get(8).
			gcategoryAdapter.setPosition(MallTabUI.getTabUI().getClassifyPosition()==7?8:MallTabUI.getTabUI().getClassifyPosition());
			// fragments.get throws IndexOutOfBoundsException when the mapped index is past the end
			// of the list.
			switchContent(mContent, fragments.get(MallTabUI.getTabUI().getClassifyPosition()!=7?MallTabUI.getTabUI().getClassifyPosition():8));
		}
		super.onResume();
	}
	
	//跳搜索界面
	@OnClick(R.id.et_shape_home_search)
	private void toSearch(View view){
		// Opens SearchUI on top of this screen; nothing is passed to it.
		Intent intent = new Intent(this,SearchUI.class);
		startActivity(intent);
	}
	
	//获取分类
	private void getGcategory(){
		Utils.getUtils().showProgressDialog(getActivity(), null);//显示加载框
		RequestParams params = new RequestParams();//因为这种方式不用参数  直接new 出来
		NetUtils.getNetUtils().send(Url.GCATEGORY_GCATEGORY, params,new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean bb) {
				Utils.getUtils().dismissDialog();//终止弹出加载框
				List<GcategoryBean> jsonToList = JSONArray.parseArray(bb.getData(), GcategoryBean.class);
				gcategoryAdapter.setList(jsonToList);
				// The null check stops the loop when parsing yields no list.
				for (int i = 0; jsonToList!=null && i < jsonToList.size(); i++) {
					// Only a category named exactly "懒人开业" gets a ClassLazyFragment; every other
					// gets a ClassCommentFrangment. Each one receives its own cate_id.
					if(!"懒人开业".equals(jsonToList.get(i).getCate_name())){
						fragments.add(new ClassCommentFrangment(jsonToList.get(i).getCate_id()));
					}else{
						fragments.add(new ClassLazyFragment(jsonToList.get(i).getCate_id()));
					}
				}
                // The starting fragment is added and shown directly, because there is no current
                // fragment to hide yet.
                mFragmentMan.beginTransaction().add(R.id.rl_class_parent, fragments.get(MallTabUI.getTabUI().getClassifyPosition()==7?8:MallTabUI.getTabUI().getClassifyPosition())).show(fragments.get(MallTabUI.getTabUI().getClassifyPosition()==7?8:MallTabUI.getTabUI().getClassifyPosition())).commitAllowingStateLoss();
				// Recorded so that later calls to switchContent hide this fragment.
				mContent = fragments.get(MallTabUI.getTabUI().getClassifyPosition()==7?8:MallTabUI.getTabUI().getClassifyPosition());
				// Highlights the row with the same 7-to-8 mapping, so the list and the fragment
				// agree.
				gcategoryAdapter.setPosition(MallTabUI.getTabUI().getClassifyPosition()!=7?MallTabUI.getTabUI().getClassifyPosition():8);
				// Writes the raw response data to standard output.
				System.out.println("-----------> " + bb.getData());				
			}
			
			@Override
			public void onFailure(String string) {
				makeText(string);
				Utils.getUtils().dismissDialog();//终止弹出加载框
			}
	});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is used directly as the fragment index. No 7-to-8 mapping applies here,
		// because the position comes from the adapter itself.
		gcategoryAdapter.setPosition(position);
		switchContent(mContent, fragments.get(position));
	}

}
