// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the results of sources requested ahead in parallel. The
// stand-in starts no parallel requests, so its loaders keep none of these.
package cn.zalretro.adsuyi.parallel;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

import java.util.ArrayList;
import java.util.List;

public class ParallelCache {
    private boolean finished;
    private final List<ADSuyiPlatformPosId> failed = new ArrayList<>();

    public boolean isFinished() {
        return finished;
    }

    public void markForceFinished(boolean finished) {
        this.finished = finished;
    }

    public List<ADSuyiPlatformPosId> getFailed() {
        return failed;
    }
}
