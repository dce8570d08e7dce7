// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the end of the parallel requests.
package cn.zalretro.adsuyi.parallel.listener;

public interface ParallelFinishListener {
    void onFinished();
}
