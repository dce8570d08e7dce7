/*
 * Serves a fixed list of fragments to a ViewPager by index. Tab titles are optional and come from
 * a parallel list at the same positions.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments;
	/**
	 * Null means no titles. When set, the list needs an entry for every fragment index, or
	 * getPageTitle throws.
	 */
	private List<String> tab;

	public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
		this(fm, fragmentList, null);
	}

	public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> t) {
		super(fm);
		this.fragments = fragmentList;
		this.tab = t;
	}

	@Override
	@NonNull
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * This override is empty and never calls the superclass, so fragments are not detached when
	 * their page leaves the kept range.
	 */
	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		if (tab != null) {
			return tab.get(position);
		}
		// Without titles, this defers to the superclass, which returns null.
		return super.getPageTitle(position);
	}
}
