/*
 * Shows a user's dashboard: a header with name, profession, specialty and country, and a two-tab
 * pager for that user's collections and contributions. The profile is held in
 * DataManager.getInstance().profile, which the child tabs also read. onResume reuses it when its
 * nickname matches this fragment's and otherwise starts the TASK_ID_PROFILE_INFO fetch, which is
 * handled in dataManagerMethodFinished. initTabLayoutAndUpdateFields then needs both the profile
 * and the views from onCreateView. willBeFinished clears the shared profile, and the static
 * profileUserId lets the tabs call isMyDashboard.
 */
package com.obtador.readbyqxmd.fragments.account;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.common.DataObserverFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIProfile;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyDashboardFragment extends DataObserverFragment {

	/**
	 * Builds each tab from the profile cached in DataManager at the moment that page is created,
	 * so the profile must be set before the adapter is attached.
	 */
	class MyDashboardFragmentPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Fixed at two, so getItem and getTabTitle are asked only for positions 0 and 1; any other
		 * position gives null.
		 */
		private int PAGE_COUNT = 2;

		MyDashboardFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch(position) {
			case 0:
				return DashboardCollectionsFragment.newInstance(DataManager.getInstance().profile.labelCollections);

			case 1:
				return DashboardContributionsFragment.newInstance(DataManager.getInstance().profile.comments);
			}

			return null;
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return this.getTabTitle(position);
		}

		/**
		 * Titles come from each tab fragment's static getPageTitleStringId.
		 */
		private CharSequence getTabTitle(int position) {
			switch(position) {
			case 0:
				return getActivity().getString(DashboardCollectionsFragment.getPageTitleStringId());
			case 1:
				return getActivity().getString(DashboardContributionsFragment.getPageTitleStringId());
			}
			return null;
		}

	}

	/**
	 * Static so that the static isMyDashboard can read it from the child fragments. Each onCreate
	 * and onResume overwrites it, so it holds the id of the dashboard shown.
	 */
	private static Long profileUserId;
	private String profileNickName;
	private APIProfile profile;

	private MyDashboardFragmentPagerAdapter pagerAdapter;

	private ViewPager viewPager;
	private TabLayout tabLayout;

	private TextView nameTextView;
	private TextView professionSpecialtyTextView;
	private TextView countryTextView;

	@Override
	protected List<String> getDataChangeTaskIdsToObserve() {
		List<String> taskIds = super.getDataChangeTaskIdsToObserve();
		if (taskIds==null) {
			taskIds = new ArrayList<>();
		}
		taskIds.add("TASK_ID_PROFILE_INFO");
		return taskIds;
	}

	public static MyDashboardFragment newInstance(long profileUserId, String profileNickName) {

		MyDashboardFragment fragment = new MyDashboardFragment();

		Bundle args = new Bundle();
		args.putLong("KEY_PROFILE_USER_ID", profileUserId);
		args.putString("KEY_PROFILE_NICKNAME", profileNickName);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * The default title is the dashboard string. When the profile's user id differs from the
	 * active user's, the full name is used instead, e.g. "Ann" and "Lee" give "Ann Lee".
	 */
	private void updateTabTitle() {
		String title = getString(R.string.nav_drawer_home_screen_my_dashboard);
		if (! profile.profile_user_id.equals(UserManager.getInstance().getActiveUserId())) {
			title = profile.nameFirst + " " + profile.nameLast;
		}
		setTitle(title);
	}

	@Override
	public boolean dataManagerMethodFinished(String taskId, boolean successful, List<QxError> errors, Bundle data) {

		// Handles the profile task only when the superclass has not already handled it; other
		// tasks fall through to false.
		if (!super.dataManagerMethodFinished(taskId, successful, errors, data) && taskId.equals("TASK_ID_PROFILE_INFO")) {
			String title = getString(R.string.nav_drawer_home_screen_my_dashboard);
			// On success the shared profile is copied in and the header and tabs are rebuilt. On
			// failure an error dialog is shown and the title stays the default.
			if (successful) {
				profile = DataManager.getInstance().profile;

				initTabLayoutAndUpdateFields();

				// Update title bar
				if (! profile.profile_user_id.equals(UserManager.getInstance().getActiveUserId())) {
					title = profile.nameFirst + " " + profile.nameLast;
				}

				setViewMode(QxMDFragment.ViewMode.IDLE);
			}
			else {
				showErrorSavingDialog(errors);
				setViewMode(QxMDFragment.ViewMode.IDLE);
			}

			setTitle(title);

			return true;
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// getLong gives 0 when the key is missing, and fetchProfileInformation reads 0 as no id.
		profileUserId = getArguments().getLong("KEY_PROFILE_USER_ID");
		profileNickName = getArguments().getString("KEY_PROFILE_NICKNAME");

		// May be null or belong to another user, which onResume checks before using it.
		profile = DataManager.getInstance().profile;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mydashboard, container, false);

		setTitle("");

		setContentView(view.findViewById(R.id.container_view));

		nameTextView = (TextView)view.findViewById(R.id.name_text_view);
		professionSpecialtyTextView = (TextView)view.findViewById(R.id.profession_text_view);
		countryTextView = (TextView)view.findViewById(R.id.country_text_view);

		viewPager = (ViewPager)view.findViewById(R.id.view_pager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		tabLayout = (TabLayout)view.findViewById(R.id.tab_layout);

		// The error view is optional in the layout; the refreshing view is not, since its text
		// view is set next.
		View errorView = view.findViewById(R.id.error_view);
		if (errorView!=null) {
			setErrorView(errorView);
		}

		View refreshingView = view.findViewById(R.id.refreshing_view);
		setLoadingView(refreshingView);
		TextView loadingTextView = (TextView)refreshingView.findViewById(R.id.refreshing_text_view);
		loadingTextView.setText(R.string.loading);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reset on every resume, so coming back from another dashboard points isMyDashboard at
		// this user again.
		profileUserId = getArguments().getLong("KEY_PROFILE_USER_ID");

		List<String> path = Collections.singletonList(getString(R.string.dashboard));
		ReadOmnitureHelper.sendPageView(path);

		// The cached profile is reused only when it belongs to this fragment's nickname; otherwise
		// it is fetched. The adapter check keeps the pager from being rebuilt on every
		// resume.
		if (DataManager.getInstance().profile != null && DataManager.getInstance().profile.profile_nick_name.equals(profileNickName)) {
			if (viewPager.getAdapter() == null) {
				initTabLayoutAndUpdateFields();
			}
			updateTabTitle();
		}
		else {
			fetchProfileInformation();
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.menu_share, menu);
		MenuItem item = menu.findItem(R.id.action_share);
		if (getContext() != null) {
			// Tints the share icon with the toolbar colour using SRC_IN, and is skipped while the
			// fragment has no context.
			PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
			item.getIcon().setColorFilter(filter);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		if (itemId == R.id.action_share) {
			shareUserProfile();
			return true;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void willBeFinished() {
		super.willBeFinished();

		// Clears the shared profile, so the next dashboard opened finds no cached profile and
		// fetches again.
		DataManager.getInstance().profile = null;

	}

	private void fetchProfileInformation() {

		// A second fetch is not started while one is running, but the loading view is shown either
		// way.
		if (! DataManager.getInstance().isTaskCurrentlyRunning("TASK_ID_PROFILE_INFO")) {
			Long tempUserId = getArguments().getLong("KEY_PROFILE_USER_ID");
			// 0 means no id was given, so null is passed instead and the nickname is the only key
			// supplied. Example: newInstance(0, "ann") fetches with null and "ann".
			if (tempUserId == 0L) {
				tempUserId = null;
			}
			DataManager.getInstance().fetchProfileInfoForProfileUserId(tempUserId, profileNickName, "TASK_ID_PROFILE_INFO");
		}

		setViewMode(QxMDFragment.ViewMode.LOADING);

	}


	/**
	 * Builds a new pager adapter on the child fragment manager and links the tabs to it, so the
	 * tab titles come from getPageTitle.
	 */
	private void initTabLayoutAndUpdateFields() {

		pagerAdapter = new MyDashboardFragmentPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		tabLayout.setupWithViewPager(viewPager);

		String name = profile.nameFirst + " " + profile.nameLast;
		nameTextView.setText(name);

		// Profession and specialty are joined by a bullet, e.g. "A" and "B" give "A • B".
		String professionSpecialty = profile.profession.name + " \u2022 " + profile.specialty.name;
		professionSpecialtyTextView.setText(professionSpecialty);

		countryTextView.setText(profile.location.name);

	}

	/**
	 * This is true only when the active database user's id equals the profile id of the dashboard
	 * shown.
	 */
	static boolean isMyDashboard() {
		return UserManager.getInstance().getDbUser().getIdentifier().equals(profileUserId);
	}

	private void shareUserProfile() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The share text is the profile-share message formatted with the nickname. It is sent as
		// plain text through a chooser titled with the share string.
		sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_user_profile_message, profileNickName));
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getString(R.string.share_user_profile)));
	}

}
