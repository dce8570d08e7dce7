// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): who waits for the parallel requests to end.
package cn.zalretro.adsuyi.parallel;

import cn.zalretro.adsuyi.parallel.listener.ParallelFinishListener;

import java.util.ArrayList;
import java.util.List;

public class ParallelFinishCallbacks {
    private final List<ParallelFinishListener> callbacks = new ArrayList<>();

    public void addFinishCallback(ParallelFinishListener callback) {
        callbacks.add(callback);
    }

    public void notifyFinished() {
        List<ParallelFinishListener> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (ParallelFinishListener callback : waiting) {
            callback.onFinished();
        }
    }
}
