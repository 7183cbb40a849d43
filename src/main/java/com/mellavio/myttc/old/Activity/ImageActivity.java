/*
 * Shows transit map files whose list is read from preferences under MAPS_JSON. With exactly one
 * entry it hides the tabs and pager and adds a single MapDownloadFragment. Otherwise a tabbed
 * pager shows one MapDownloadFragment per entry, titled from each entry. The "pagerNo" extra picks
 * the starting page: three special codes are turned into page indexes by looking up a file name,
 * and other positive values are used directly as the index.
 */
package com.mellavio.myttc.old.Activity;

import app.locale.LocaleWrapper;

import app.fragments.MapDownloadFragment;

import app.binding.TabPagerBinding;

import app.ui.base.BaseActivity;

import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.PrefsHelper.PrefKey;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mellavio.myttc.old.R;
import com.mellavio.transitprediction.Model.Agency;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity {
    /**
     * Raw list of Agency.AgencyMap entries. It is read live by the pager adapter, so replacing it
     * changes what the adapter reports.
     */
    private List agencies;
    private MapDownloadFragment imageFragment;

    private TabPagerBinding binding;

    /**
     * Linear search by name that returns 0 when nothing matches, so an absent file falls back to
     * the first page. It requires agencies to be non-null.
     */
    private int indexOfAgency(String name) {
        int size = agencies.size();
        int index = 0;
        while (index < size) {
            if (((Agency.AgencyMap) agencies.get(index)).getName().equals(name)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    private void showSingleAgencyImage() {
        try {
            binding.viewPager.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.fragmentContainer.setVisibility(View.VISIBLE);

            // Reached only when the list has exactly one entry, so index 0 is that entry.
            imageFragment = MapDownloadFragment.newInstance(
                    ((Agency.AgencyMap) agencies.get(0)).getName()
            );
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frameLayout, imageFragment, "mImageFragment");
            ft.commit();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void setupPager() {
        try {
            AgencyPagerAdapter agencyPagerAdapter = new AgencyPagerAdapter(getSupportFragmentManager());
            binding.viewPager.setAdapter(agencyPagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    public void setupImages() {
        try {
            setupToolbar(getString(R.string.view_map), "", true, false);

            agencies = new ArrayList();
            // Replaces the empty list just created; a null result (no maps) still goes to
            // setupPager, whose pager then has no pages.
            agencies = PrefsHelper.getListPrefByKey(this, PrefKey.MAPS_JSON);
            // A null list, an empty list and any list of two or more entries all take the pager
            // path. A null or empty list yields a pager with no pages.
            if (agencies == null || agencies.size() != 1) {
                setupPager();
            } else {
                showSingleAgencyImage();
            }

            // The value is first used as a code and then replaced by a page index. For example,
            // 1004 becomes the index of "ttc-ttcsystem.pdf", or 0 if it is absent, and 7 is used
            // as page 7 unchanged. If agencies is null, indexOfAgency throws, and the catch below
            // skips the rest of this method.
            int which = getIntent().getIntExtra("pagerNo", 0);
            if (which > 0) {
                if (which == 1005) {
                    which = indexOfAgency("ttc-path.pdf");
                } else if (which == 1003) {
                    which = indexOfAgency("ttc-ttcsubway.pdf");
                } else if (which == 1004) {
                    which = indexOfAgency("ttc-ttcsystem.pdf");
                }
                // In single-map mode the pager is hidden but still receives this call.
                binding.viewPager.setCurrentItem(which);
            }
            binding.viewPager.setOffscreenPageLimit(0);
            loadBannerAd(R.string.banner_picker, false);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupImages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Drops the references and then asks the runtime to collect garbage. The gc calls are
            // only requests to the VM.
            imageFragment = null;
            agencies = null;
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. Every item returns true, so the other menu_home entries are
        // consumed here without any action.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Page count and contents come straight from the outer agencies list, so the count is 0 while
     * that list is null.
     */
    public class AgencyPagerAdapter extends FragmentPagerAdapter {
        public AgencyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return agencies == null ? 0 : agencies.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((Agency.AgencyMap) agencies.get(position)).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fresh fragment for the entry's name. FragmentPagerAdapter calls getItem
            // only for positions it has not already created.
            return MapDownloadFragment.newInstance(
                    ((Agency.AgencyMap) agencies.get(position)).getName()
            );
        }
    }
}
