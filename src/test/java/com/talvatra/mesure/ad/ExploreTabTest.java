/*
 * Checks the video tab end to end. A content page is primed in the SDK's load manager before the
 * program starts, and the tab's ViewPager must end up with exactly one page, attached under the
 * pager's id. A second load of content, made through the ad template after that single primed
 * fill, must report a MeituAdException to its listener rather than hand over a fragment provider.
 * Both halves wait on the main looper through MainLooper.until, because the loads answer
 * asynchronously.
 */
package com.talvatra.mesure.ad;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kwad.sdk.api.KsAdSDK;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.callback.ContentAllianceVideoAdListener;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateProjectKey;
import com.talvatra.mesure.R;
import com.talvatra.mesure.StartProgram;
import com.talvatra.mesure.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.fragment.AdFragmentProvider;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class ExploreTabTest {

    /**
     * The tab asks the Kuaishou network for its content pages; it has one: the pager shows it. A load of the
     * tab's content page after that is not filled, and its failure reaches the listener.
     */
    @Test
    public void videoTabShowsTheFilledContentPageAndAnUnfilledLoadReachesItsListener() throws Exception {
        // Primed before the activity starts, so the tab's first content request is answered with a
        // page.
        KsAdSDK.getLoadManager().fillContentPage();
        MainActivity main = (MainActivity) StartProgram.start();
        main.findViewById(R.id.area_video).performClick();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_VIDEO);
        ViewPager pager = tab.requireView().findViewById(R.id.view_pager);
        // The adapter count grows only after the load answers, so the test polls the main looper
        // instead of reading the count right after the click.
        MainLooper.until(() -> pager.getAdapter().getCount() == 1);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        MainLooper.until(page::isAdded);
        // A FragmentPagerAdapter adds its pages into the pager's own container, so an attached
        // page carries the pager's id.
        assertEquals(R.id.view_pager, page.getId());

        // Collects whichever callback fires; a plain Object list lets one assertion tell a failure
        // from a success by class.
        List<Object> results = new ArrayList<>();
        TemplateProjectKey.setGetAd("measure_admobile_watch_video_getad_text_video_feed_template.json");
        MeituAdManager.getMtAdTemplate().startToKSTextVideoInfoFlowActivity(new MtAdSlot.Builder("680200052").build(), main,
                new ContentAllianceVideoAdListener() {
                    @Override
                    public void onAdLoadFailed(MeituAdException exception) {
                        results.add(exception);
                    }

                    @Override
                    public void onAdLoadSuccess(AdFragmentProvider adFragmentProvider) {
                        results.add(adFragmentProvider);
                    }
                });
        // Exactly one callback is expected, so the wait ends at size 1 and the class of that
        // single result decides the outcome.
        MainLooper.until(() -> results.size() == 1);
        assertEquals(MeituAdException.class, results.get(0).getClass());
    }
}
