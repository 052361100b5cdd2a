package com.elsanix.beauty.ui.mall;

/**
 * Base of the mall's pager fragments that load lazily: the subclass inflates its view in
 * loadViewLayout (setting isPrepared), and lazyLoad runs each time the page is shown or resumed;
 * the subclass loads there once its view is prepared, it is visible and it has not loaded yet.
 */
public abstract class BaseFragment extends com.elsanix.beauty.ui.BaseFragment {

	protected boolean isPrepared;
	protected boolean isVisible;
	protected boolean mHasLoadedOnce;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisibleToUser && isResumed()) {
			lazyLoad();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		lazyLoad();
	}

	protected abstract void lazyLoad();

	/** The work is done in lazyLoad. */
	@Override
	protected void setControlBasis() {
	}

	/** The work is done in lazyLoad. */
	@Override
	protected void prepareData() {
	}
}
