/*
 * Shows the member's "interested" list, whose content depends on the user type. BOOS users see
 * EngageBean people through engageListAdapter, which memberCollectiondaren fills. DAREN users see
 * MemberCollectionJobBean jobs through engageBossAdapter, which memberCollectionJob fills. Both
 * adapters are created, but only the one matching the user type is attached to the list. Tapping a
 * row builds a share-page URL on the service host and opens WebUI with the title, a chat id, an id
 * and the collection flag.
 */
package com.elsanix.beauty.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.EngageBossAdapter;
import com.elsanix.beauty.adapter.EngageListAdapter;
import com.elsanix.beauty.beans.EngageBean;
import com.elsanix.beauty.beans.MemberCollectionJobBean;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;

import java.util.List;

@ContentView(R.layout.vip_interest)
public class VipInterestUI extends BaseUI implements VipInterestP.VipInterestView {
	@ViewInject(R.id.xlv_vip_interest)
	private XListView xlv_vip_interest;

	private VipInterestP presenter;

	private EngageListAdapter<EngageBean> engageListAdapter;
	private EngageBossAdapter<MemberCollectionJobBean> engageBossAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// User types other than BOOS and DAREN leave the title unset.
		switch (application.getUserType()) {
		case BOOS:
			setTitle("我感兴趣的达人");
			break;
		case DAREN:
			setTitle("我感兴趣的职位");
			break;
		}
	}

	@Override
	protected void prepareData() {
		presenter = new VipInterestP(this, getActivity());

		engageListAdapter = new EngageListAdapter<EngageBean>();
		engageBossAdapter = new EngageBossAdapter<MemberCollectionJobBean>();
		// The unattached adapter never gets data, because onLoad calls only the presenter method
		// that matches the same user type.
		switch (application.getUserType()) {
		case BOOS:
			xlv_vip_interest.setAdapter(engageListAdapter);
			break;
		case DAREN:
			xlv_vip_interest.setAdapter(engageBossAdapter);
			break;
		default:
			break;
		}
		xlv_vip_interest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String url = getResources().getString(R.string.service_host_address);
				Intent intent = new Intent(getActivity(), WebUI.class);
				intent.putExtra("tag", "EngageUI");
				switch (application.getUserType()) {
				case BOOS:
					EngageBean item = (EngageBean) engageListAdapter.getItem(id);
					// For example, the result is the host followed by
					// Share/resumeinfo.aspx?c=<c>&did=<userno>&back=no.
					url+="Share/resumeinfo.aspx?c="+application.getC();
					url+="&did="+item.getUserno()+"&back=no";
					intent.putExtra("title", item.getmName());
					intent.putExtra("url", url);
					// url1 is the same address with back=no switched to back=yes; the pattern has
					// no regex metacharacters, so replaceAll acts as a plain substitution here.
					intent.putExtra("url1", url.replaceAll("&back=no","&back=yes"));
					intent.putExtra("hxid", item.getHxUname());
					intent.putExtra("jobID", item.getuId());
					intent.putExtra("collection", item.getIscollection());
					break;
				case DAREN:
					MemberCollectionJobBean item2 = (MemberCollectionJobBean) engageBossAdapter.getItem(id);
					// For example, the result is the host followed by
					// Share/positioninfo.aspx?c=<c>&bid=<bossno>&id=<jobid>&back=no.
					url+="Share/positioninfo.aspx?c="+application.getC();
					url+="&bid="+item2.getBossno();
					url+="&id="+item2.getJobid()+"&back=no";
					intent.putExtra("title", item2.getmUName());
					intent.putExtra("url", url);
					intent.putExtra("url1", url.replaceAll("&back=no","&back=yes"));
					intent.putExtra("hxid", item2.getHxUname());
					intent.putExtra("jobID", item2.getJobid());
					intent.putExtra("collection", item2.getIscollection());
					break;

				// For any other user type, WebUI is still started but receives only the tag extra.
				default:
					break;
				
				}
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The load listener is replaced each time the screen resumes. It reads the user type on
		// every load rather than once.
		xlv_vip_interest.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onLoad(int page) {
				// User types other than BOOS and DAREN trigger no request, so the list stays
				// empty.
				switch (application.getUserType()) {
				case BOOS:
					presenter.memberCollectiondaren(page);
					break;
				case DAREN:
					presenter.memberCollectionJob(page);
					break;
				}
			}
		});
	}

	@Override
	public void setList(List<MemberCollectionJobBean> list) {
		// These callbacks feed engageBossAdapter, the adapter used for DAREN users.
		engageBossAdapter.setList(list);
	}

	@Override
	public void addList(List<MemberCollectionJobBean> list) {
		engageBossAdapter.addList(list);
	}
	@Override
	public void setList2(List<EngageBean> list) {
		// The "2" callbacks feed engageListAdapter, the adapter used for BOOS users.
		engageListAdapter.setList(list);
	}
	
	@Override
	public void addList2(List<EngageBean> list) {
		engageListAdapter.addList(list);
	}
	

}
