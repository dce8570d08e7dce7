/*
 * Runs one ad load across the third-party ad networks listed in an MTSdkBean and reports a single
 * result to the caller's listener. loadAds stores the listener, kind, bean and monitor, then on
 * the work executor builds a ConcurrentScheduleQueue of per-network schedules and starts the first
 * batch through doNextBrand. Adapter results come back through AdnCallbackImpl into the queue,
 * whose ScheduleCallback delivers a success and cancels the rest, starts the next batch, or
 * reports failure. For splash ads (kind 1) a main-thread timer also ends each batch, taking any
 * schedule that has already succeeded. The queue, listener and handler are fields shared across
 * calls, so each loadAds replaces the state of the run before it.
 */
package adnetwork;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.talvatra.commonlib.advertise.ads.ThirdSDKManager;
import com.talvatra.commonlib.advertise.ads.inner.listener.SdkNotifyListener;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnCallback;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.BaseAdResponseBean;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.PriorityConfig;
import com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo.ScheduleInfoImpl;
import com.talvatra.commonlib.advertise.common.util.CollectionUtils;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.analyze.NormalLinkMonitor;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.adn.Initial;
import com.talvatra.commonlib.advertise.data.bean.material.MTSdkBean;
import com.talvatra.commonlib.advertise.data.bean.material.Priority;
import com.talvatra.commonlib.advertise.data.callback.BannerAdListener;
import com.talvatra.commonlib.advertise.data.callback.ContentAllianceVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.FullScreenVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.InfoFlowAdListener;
import com.talvatra.commonlib.advertise.data.callback.InteractionAdListener;
import com.talvatra.commonlib.advertise.data.callback.RewardVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.SplashAdListener;
import com.talvatra.commonlib.advertise.data.core.banner.BannerAdData;
import com.talvatra.commonlib.advertise.data.core.infoflow.InfoFlowAdData;
import com.talvatra.commonlib.advertise.data.core.interstitial.InterstitialAdData;
import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;
import com.talvatra.commonlib.advertise.data.core.splash.SplashAdData;

import ads.fragment.AdFragmentProvider;
import app.ads.thirdsdk.ThirdAdInitializer;
import app.lorveno.AdSettings;
import app.lorveno.ThreadPools;
import ad.dispatch.AdnDispatchListener;
import net.jalvovia.RequestBuilder;
import sdk.startup.SdkConfig2;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class AdNetworkManager {

	/**
	 * Holds the eagerly created instance that getInstance hands out.
	 */
	public static class SingletonHolder {
		public static AdNetworkManager instance = new AdNetworkManager();
	}

	/**
	 * Copies the holder's instance into the static field on the first call and returns that same
	 * object afterwards; the constructor is public, so objects made with new are separate from
	 * this one.
	 */
	public static AdNetworkManager getInstance() {
		if (instance == null) {
			instance = SingletonHolder.instance;
		}
		return instance;
	}

	public static AdNetworkManager instance;
	/**
	 * Queue for the current load; null until the executor task of loadAds builds it. It is
	 * replaced on the executor thread and read from adapter callbacks and the main-thread timeout
	 * runnable, hence volatile.
	 */
	public volatile ConcurrentScheduleQueue scheduleManager;
	public AdnDispatchListener listener;
	public ExecutorService executor;
	/**
	 * Future of the latest loadAds runnable; cancel() interrupts it if it is still running.
	 */
	public Future<?> task;
	public NormalLinkMonitor linkMonitor;
	/**
	 * Chooses the success branch in notifySuccess and whether startTimeout posts a timer; 1 is the
	 * splash kind.
	 */
	@BaseAdResponseBean.AdKind
	public int adKind;
	public MTSdkBean sdkBean;
	/**
	 * Static main-looper handler, created lazily by initHandler; every pending timeout is posted
	 * here.
	 */
	public static Handler mainHandler;
	/**
	 * Used only for the splash timer; loadAds overwrites it only with a positive timeout,
	 * otherwise the previous value (3000 at first) stays.
	 */
	public int timeoutMillis = 3000; // default 3s

	/**
	 * Obtains an executor up front so loadAds always has one to submit to.
	 */
	public AdNetworkManager() {
		initExecutor();
	}

	/**
	 * Stops in a fixed order: pending timers first so a timeout cannot fire mid-cancel, then every
	 * running schedule with the given code, then the load task. Any Throwable is printed and
	 * swallowed, so callers such as the success path continue to deliver their result.
	 */
	public void cancel(int errorCode, String errorMsg) {
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] cancel invoke.");
		}
		try {
			// 取消掉定时器
			if (mainHandler != null) {
				// A null token removes every pending callback and message on the handler, not just
				// the timeout.
				mainHandler.removeCallbacksAndMessages(null);
			}
			// 再取消第三方sdk的线程
			cancelRunningTasks(errorCode, errorMsg);
			// 再取消已有的任务
			if (task != null && !task.isCancelled() && !task.isDone()) {
				// true interrupts the load runnable if it is executing.
				task.cancel(true);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single instance is shared by all schedules of one buildScheduleList call. It reads
	 * scheduleManager at call time, so a result goes to whatever queue is current then, or is
	 * dropped when there is none.
	 */
	public class AdnCallbackImpl implements IAdnCallback {

		@Override
		public void onLoad3rdSucc(PriorityConfig priorityConfig, IAdnData adnData) {
			// An incomplete success is ignored, so the queue never sees a success without both
			// config and data.
			if (priorityConfig == null || adnData == null) {
				return;
			}
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] AdnCallbackImpl invoke."
						+ "(null == mScheduleManager )" + (scheduleManager == null)
						+ ".onLoad3rdSucc:"
						+ priorityConfig.toString());
			}
			if (scheduleManager != null) {
				scheduleManager.onSuccess(priorityConfig, adnData);
			}
		}

		@Override
		public void onError(PriorityConfig priorityConfig, MeituAdException meituAdException) {
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] AdnCallbackImpl invoke."
						+ "(null == mScheduleManager )" + (scheduleManager == null)
						+ ",onError():" + priorityConfig.toString()
						+ ",exception:" + (meituAdException == null ? "null" : meituAdException.toString()));
			}
			// Failures are forwarded even with a null exception; the queue decides whether all
			// networks have now failed.
			if (scheduleManager != null) {
				scheduleManager.onFailure(priorityConfig, meituAdException);
			}
		}
	}

	/**
	 * Loads ads from the third-party ad networks configured in the sdk bean.
	 *
	 * @param aty              activity 必传。
	 * @param viewGroup        container view.
	 * @param adLoadListener   receives the load result.
	 * @param adKind           广告类型
	 * @param sdkBean          Sdk Bean 对象。
	 * @param adSlot           广告位置对象。 {@link MtAdSlot}
	 * @param timeout          adnetwork timeout.
	 * @param normalLinkMonitor
	 */
	public void loadAds(final Activity aty, final ViewGroup viewGroup, AdnDispatchListener adLoadListener,
						@BaseAdResponseBean.AdKind int adKind,
						MTSdkBean sdkBean, final MtAdSlot adSlot, int timeout,
						NormalLinkMonitor normalLinkMonitor) {
		// Rejects the call with -2001 before any field is assigned.
		if (aty == null || sdkBean == null || adSlot == null) {
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] onFailed invoke.");
			}
			notifyFailed(new MeituAdException(-2001, "activity or adslot can not be null."));
			return;
		}

		this.listener = adLoadListener;
		this.sdkBean = sdkBean;
		this.adKind = adKind;
		this.linkMonitor = normalLinkMonitor;
		// A zero or negative timeout keeps the earlier timeoutMillis, e.g. 0 leaves 3000 in place.
		if (timeout > 0) {
			this.timeoutMillis = timeout;
		}

		initExecutor();
		// The raw argument, not timeoutMillis, goes into each request's params, so a 0 here
		// reaches the adapters as 0.
		final int finalTimeout = timeout;
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Tears down a previous load first: cancel(500) clears timers and stops its
				// running schedules, then the old queue is cleared and dropped before the new one
				// is built.
				if (scheduleManager != null) {
					cancel(500, "cancel from release");
					scheduleManager.clear();
					scheduleManager = null;
				}
				// Each queue is built from this call's schedules, together with the bean's
				// getMaxBandwith value.
				scheduleManager = new ConcurrentScheduleQueue(
						buildScheduleList(aty, viewGroup, adKind, sdkBean, adSlot, finalTimeout),
						sdkBean.getMaxBandwith());
				scheduleManager.setCallback(new ConcurrentScheduleQueue.ScheduleCallback() {
					@Override
					public void onAllFailed() {
						if (LogUtils.isEnabled) {
							LogUtils.d(" [AdNetwork] nextBrand  invoke.");
						}
						// When a whole batch has failed, the next batch is started if the queue
						// has one; otherwise the load ends with -2104.
						if (scheduleManager == null || !scheduleManager.hasNext()) {
							notifyFailed(new MeituAdException(-2104, "NO available ad return."));
						} else {
							doNextBrand();
						}
					}

					@Override
					public void onSuccess(PriorityConfig priorityConfig,
											IAdnData adnData) {
						if (priorityConfig == null || adnData == null) {
							return;
						}

						// Cancelling before delivery stops the other networks and removes the
						// splash timer, so no timeout or second success follows this one.
						cancel(202, "cancel by h priroty succ");
						notifySuccess(priorityConfig, adnData);
					}

					@Override
					public void onError(MeituAdException e) {
						if (LogUtils.isEnabled) {
							LogUtils.d(" [AdNetwork] onAdnFailed  invoke.");
						}
						notifyFailed(e);
					}
				});

				if (LogUtils.isEnabled) {
					LogUtils.d(" [AdNetwork] dispatch3rdSdkAds  runnable invoke.");
				}
				// Starts the first batch; later batches start only from onAllFailed or the splash
				// timeout.
				doNextBrand();
			}
		};

		// loadAds returns immediately; the whole schedule runs on the shared executor.
		task = executor.submit(runnable);
	}

	/**
	 * Takes the shared work executor when there is none or the current one is shut down.
	 */
	public final void initExecutor() {
		// Swaps a missing, shut-down or terminated executor for ThreadPools.WORK_EXECUTOR; called
		// again on every load.
		if (executor == null || executor.isTerminated() || executor.isShutdown()) {
			executor = null;
			executor = ThreadPools.WORK_EXECUTOR;
		}
	}

	public final void notifyFailed(final MeituAdException e) {
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] onFailed invoke.err:" + (e != null ? e.toString() : "null"));
		}

		// Clears the timer so a pending splash timeout cannot start another batch after failure
		// has been reported.
		cancelTimeout();

		LogUtils.flow("onAdnAdsFailed..err:" + (e != null ? e.toString() : "null"));

		// With no listener the failure is only logged.
		if (listener == null) {
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] onFailed mAdnDispatchListener is null.");
			}
			return;
		}

		// run on UI
		ThreadUtils.runOnMainUI(new Runnable() {
			@Override
			public void run() {
				listener.onAdLoadFailed(e);
			}
		});
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] onAdLoadFailed called. ");
		}
	}

	/**
	 * Delivers a winning network's result: clears the timer, tells the link monitor, invokes the
	 * listener method matching adKind on the UI thread, notifies the adapter, then releases the
	 * other schedules.
	 */
	public final void notifySuccess(final PriorityConfig priorityConfig, final IAdnData adnData) {
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] onAdnAdsSucc invoke.priorityConfig:"
					+ (priorityConfig == null ? "null" : priorityConfig.toString()));
		}
		LogUtils.flow(" onAdnAdsSucc.");
		cancelTimeout();

		boolean isCallbackSucc = false;

		if (linkMonitor != null) {
			// An empty SDK name is reported when no config is given.
			linkMonitor.onAdPre(priorityConfig == null ? "" : priorityConfig.getSdkName());
		}

		// Each kind needs both a matching listener type and a matching data type; on a mismatch it
		// only logs, no callback is made, and isCallbackSucc stays false.
		switch (adKind) {
			case 1:
				if (listener != null && listener instanceof SplashAdListener
						&& adnData != null && adnData instanceof SplashAdData) {
					// go于UI thread.
					ThreadUtils.runOnMainUI(new Runnable() {
						@Override
						public void run() {
							SplashAdData data = (SplashAdData) adnData;
							((SplashAdListener) listener).onSuccess(data);
						}
					});

					isCallbackSucc = true;
				} else {
					if (LogUtils.isEnabled) {
						LogUtils.d(" [AdNetwork] onSplashSuccCallbackFailed invoke."
								+ "err:adData or listener class type not match.");
					}
				}
				break;
			case 3:
				if (listener != null && listener instanceof BannerAdListener
						&& adnData != null && adnData instanceof BannerAdData) {
					// go于UI thread.
					ThreadUtils.runOnMainUI(new Runnable() {
						@Override
						public void run() {
							BannerAdData data = (BannerAdData) adnData;
							((BannerAdListener) listener).onSuccess(data);
						}
					});

					isCallbackSucc = true;
				} else {
					if (LogUtils.isEnabled) {
						LogUtils.d(" [AdNetwork] onBannerSuccCallbackFailed invoke."
								+ "err:adData or listener class type not match.");
					}
				}
				break;
			case 5:
				// Kind 5 checks only the listener type, because onAdLoadSuccess takes no ad data.
				if (listener != null && listener instanceof FullScreenVideoAdListener) {
					// go于UI thread.
					ThreadUtils.runOnMainUI(new Runnable() {
						@Override
						public void run() {
							((FullScreenVideoAdListener) listener).onAdLoadSuccess();
						}
					});

					isCallbackSucc = true;
				} else {
					if (LogUtils.isEnabled) {
						LogUtils.d(" [AdNetwork] onBannerSuccCallbackFailed invoke."
								+ "err:adData or listener class type not match.");
					}
				}
				break;
			case 4:
				// instanceof is false for null data, so this branch needs no separate null check.
				if (listener != null && listener instanceof InteractionAdListener
						&& adnData instanceof InterstitialAdData) {
					// go于UI thread.
					ThreadUtils.runOnMainUI(new Runnable() {
						@Override
						public void run() {
							InterstitialAdData data = (InterstitialAdData) adnData;
							((InteractionAdListener) listener).onAdLoad(data);
						}
					});

					isCallbackSucc = true;
				} else {
					if (LogUtils.isEnabled) {
						LogUtils.d(" [AdNetwork] onBannerSuccCallbackFailed invoke."
								+ "err:adData or listener class type not match.");
					}
				}
				break;
			case 11:
				if (listener != null && listener instanceof RewardVideoAdListener
						&& adnData != null && adnData instanceof RewardVideoAdData) {
					// go于UI thread.
					ThreadUtils.runOnMainUI(new Runnable() {
						@Override
						public void run() {
							RewardVideoAdData data = (RewardVideoAdData) adnData;
							((RewardVideoAdListener) listener).onAdLoad(data);
						}
					});

					isCallbackSucc = true;
				} else {
					if (LogUtils.isEnabled) {
						LogUtils.d(" [AdNetwork] onBannerSuccCallbackFailed invoke."
								+ "err:adData or listener class type not match.");
					}
				}
				break;
			case 6:
				if (listener != null && listener instanceof InfoFlowAdListener
						&& adnData != null && adnData instanceof InfoFlowAdData) {
					// go于UI thread.
					ThreadUtils.runOnMainUI(new Runnable() {
						@Override
						public void run() {
							InfoFlowAdData data = (InfoFlowAdData) adnData;
							((InfoFlowAdListener) listener).onSuccess(data);
						}
					});

					isCallbackSucc = true;
				} else {
					if (LogUtils.isEnabled) {
						LogUtils.d(" [AdNetwork] onBannerSuccCallbackFailed invoke."
								+ "err:adData or listener class type not match.");
					}
				}
				break;
			// Kinds 2, 7 and 8 share one delivery path: the content alliance listener with an
			// AdFragmentProvider.
			case 2:
			case 7:
			case 8:
				if (listener != null && listener instanceof ContentAllianceVideoAdListener
						&& adnData instanceof AdFragmentProvider) {
					// go于UI thread.
					ThreadUtils.runOnMainUI(new Runnable() {
						@Override
						public void run() {
							AdFragmentProvider data = (AdFragmentProvider) adnData;
							((ContentAllianceVideoAdListener) listener).onAdLoadSuccess(data);
						}
					});

					isCallbackSucc = true;
				} else {
					if (LogUtils.isEnabled) {
						LogUtils.d(" [AdNetwork] onBannerSuccCallbackFailed invoke."
								+ "err:adData or listener class type not match.");
					}
				}
				break;
			default:
				if (LogUtils.isEnabled) {
					LogUtils.d(" [AdNetwork] onBannerSuccCallbackFailed invoke."
							+ "err:adData or listener class type not match.");
				}
				break;
		}

		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] .adnData == null :" + (adnData == null) + ",isCallbackSucc:" + isCallbackSucc);
		}
		// Only when a listener callback was actually posted does adapter data that implements
		// SdkNotifyListener receive onAdPre(7).
		if (adnData != null && isCallbackSucc && adnData instanceof SdkNotifyListener) {
			// call back to adapter.
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] .adPre invokeed :" + (adnData == null));
			}
			((SdkNotifyListener) adnData).onAdPre(7);
		}

		// 清理其它定序.
		if (scheduleManager != null) {
			// Passes the winner's adapter class path so the queue can release every other
			// schedule.
			scheduleManager.releaseOthers(priorityConfig.getAdnClasspath());
		}
	}

	/**
	 * Turns the bean's priority list into one schedule per usable network, in list order, each
	 * with request params built from the slot, the network's Initial and the priority.
	 */
	public final LinkedList<ScheduleInfoImpl> buildScheduleList(Activity aty, ViewGroup viewGroup,
														   @BaseAdResponseBean.AdKind int adKind,
														   MTSdkBean sdkBean, MtAdSlot adSlot, int timeout) {
		List<Priority> priorityList = sdkBean.getPriorityList();
		if (CollectionUtils.isEmpty(priorityList)) {
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] priorityList is empty.");
			}
			// An empty priority list fails the load with -2101 and returns null instead of a list.
			notifyFailed(new MeituAdException(-2101, "data error."));
			return null;
		}

		LinkedList<ScheduleInfoImpl> schedules = new LinkedList<>();
		// One callback object serves every schedule built here.
		AdnCallbackImpl callback = new AdnCallbackImpl();
		for (int i = 0; i < priorityList.size(); i++) {
			Priority priority = priorityList.get(i);
			// Skips null or unnamed entries and networks switched off in AdSettings.
			if (priority == null || TextUtils.isEmpty(priority.getName())
					|| !AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).isThirdSdkOpen(priority.getName())
			) {
				if (LogUtils.isEnabled) {
					LogUtils.d("  [AdNetwork] priority not usable. priority is empty or setting not opened:"
							+ (priority == null ? "null" : priority.toString()));
				}
				continue;
			}

			// A network also needs an adapter class name and an Initial carrying its app id and
			// secret, otherwise it is skipped.
			String adapterAdCls = ThirdAdInitializer.getAdapterClassName(priority.getName());
			Initial initial = ThirdSDKManager.getInstance().getInitial(priority.getName());

			if (TextUtils.isEmpty(adapterAdCls) || initial == null) {
				if (LogUtils.isEnabled) {
					LogUtils.d("  [AdNetwork] priority not usable.sdkName:"
							+ priority.getName()
							+ ", initial or setting not right.");
				}
				continue;
			}

			// A missing position id is reported to the link monitor with code 301 before the entry
			// is skipped.
			if (TextUtils.isEmpty(priority.getAssocPositionId())) {
				if (LogUtils.isEnabled) {
					LogUtils.d("  [AdNetwork] priority not usable.sdkName:"
							+ priority.getName()
							+ ", getAssocPositionId is empty.");
				}
				if (linkMonitor != null) {
					linkMonitor.onLoad3rdSdk(301, "positionid empty.", priority.getName());
				}
				continue;
			}

			AdRequestParams.AdRequestParamsBuilder builder = new AdRequestParams.AdRequestParamsBuilder();
			builder.activity = aty;
			builder.timeOut = timeout;
			builder.viewGroup = viewGroup;
			builder.adPosId = priority.getAssocPositionId();
			builder.adSize = adSlot.getAdSize();
			builder.imageSize = adSlot.getMaterialSize();
			builder.appid = initial.getAppid();
			builder.channelSecret = initial.getAppSecret();
			builder.adKind = adKind;
			builder.adType = priority.getAdType();
			AdRequestParams params = builder.build();
			// Each request carries the same link monitor and its own PriorityConfig, so adapter
			// results can be matched back to this entry.
			params.setNormalLinkMonitor(this.linkMonitor);
			PriorityConfig priorityConfig = new PriorityConfig(priority, adapterAdCls);
			params.setPriorityConfig(priorityConfig);

			// The second argument is larger for earlier entries: with 4 priorities, index 0 gets 4
			// and index 3 gets 1; skipped entries keep their gap in the numbering.
			schedules.add(new ScheduleInfoImpl(priorityConfig, priorityList.size() - i, params, callback, adKind));

			// 开屏广告只需要一个adnetwork即可.
			if (adKind == 1 && !schedules.isEmpty()) {
				if (LogUtils.isEnabled) {
					LogUtils.d("  [AdNetwork] sdkName:" + priority.getName() + ", 开屏，只取第一个.");
				}
				break;
			}
		}
		// May be empty when every entry was skipped.
		return schedules;
	}

	/**
	 * Starts the next batch from the queue: marks each schedule running, submits it to the request
	 * executor under its adapter class path, then arms the timer. With no queue or nothing left it
	 * fails with -2102.
	 */
	public final void doNextBrand() {
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] doNextBrand invoke.null == mScheduleManager:" + (scheduleManager == null));
		}
		if (scheduleManager != null && scheduleManager.hasNext()) {
			// Makes sure the handler exists before the timer is armed.
			initHandler();

			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] doNextBrand invoke before start.");
			}

			// A queue that reports more work but yields an empty batch also ends the load with
			// -2102.
			List<ScheduleInfoImpl> currentScheduleList = scheduleManager.takeNextBatch();
			if (CollectionUtils.isEmpty(currentScheduleList)) {
				notifyFailed(new MeituAdException(-2102,
						"get no right ads, has no avaiable adnetwork any more~"));
				return;
			}

			for (ScheduleInfoImpl scheduleInfo : currentScheduleList) {
				if (scheduleInfo == null) {
					continue;
				}
				if (LogUtils.isEnabled) {
					LogUtils.d(" [AdNetwork] doNextBrand invoke .adnClasspath:" + scheduleInfo.getAdnClasspath() + "," +
							"scheduleInfo:" + scheduleInfo.toString());
				}
				// Marking before submission lets cancelRunningTasks and the timeout see the
				// schedule even before its request starts.
				scheduleInfo.markRunning();
				RequestBuilder.EXECUTOR
						.submitRequest(scheduleInfo.getAdnClasspath(), scheduleInfo);
			}

			// Splash passes timeoutMillis and other kinds the bean's timeout, but startTimeout
			// posts a timer only for splash.
			LogUtils.flow(" sdk excuting.");
			//开启定时器.
			startTimeout(adKind == 1 ? timeoutMillis : sdkBean.getTimeout());
		} else {
			notifyFailed(new MeituAdException(-2102, "get no right ads, has no avaiable adnetwork any more~"));
		}
	}

	/**
	 * Starts the timeout timer; only splash ads post it.
	 *
	 * @param time
	 */
	public final void startTimeout(int time) {
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] startTimeout invoke. will invoke " +
					"cancelTimeout before start to reset timeout ");
		}
		// Clearing first keeps at most one pending timer, measured from the latest batch.
		cancelTimeout();

		if (mainHandler == null) {
			initHandler();
		}

		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] startTimeout invoke.mis:" + time + ",adkind:" + adKind);
		}
		// Non-splash kinds get no timer and end only through adapter callbacks.
		if (adKind == 1) {
			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (LogUtils.isEnabled) {
						LogUtils.d(" [AdNetwork] startTimeout .time is up ,callCancel:");
					}
					// On expiry every running schedule is cancelled with 400 before the finished
					// ones are checked for a success.
					cancel(400, "timeout");
					if (!chooseSuccessWhenTimeout()) {
						if (LogUtils.isEnabled) {
							LogUtils.d(" [AdNetwork] last brand failed.");
						}
						// With no success in time, the next batch gets a fresh timer through
						// doNextBrand; otherwise the load fails with -2104.
						if (scheduleManager != null && scheduleManager.hasNext()) {
							doNextBrand();
						} else {
							notifyFailed(new MeituAdException(-2104, "NO available ad return."));
						}
					}
				}
			}, time);

			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] startTimeout has been invoke.mis:" + time + ",adkind:" + adKind);
			}
		}
	}

	/**
	 * 取消正在运行的线程.
	 *
	 * @param errCode
	 * @param errMsg
	 */
	public final void cancelRunningTasks(int errCode, String errMsg) {
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] checkAndCancel3rdSdkTasks invoke.");
		}
		if (scheduleManager == null) {
			return;
		}

		// Only schedules in the queue's concurrent list are examined.
		List<ScheduleInfoImpl> scheduleInfoList = scheduleManager.getConcurrentSchedules();
		if (CollectionUtils.isEmpty(scheduleInfoList)) {
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] getCurrentScheduleList is empty.");
			}
			return;
		}

		for (ScheduleInfoImpl scheduleInfo : scheduleInfoList) {
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] schduleState:"
						+ "isrunning:" + scheduleInfo.isRunning()
						+ ",adnetworkid:" + scheduleInfo.getAdnClasspath());
			}
			// Only schedules still marked running are cancelled; finished ones keep their result.
			if (scheduleInfo != null && scheduleInfo.isRunning()) {
				scheduleInfo.cancel(errCode, errMsg);
			}
		}
	}

	/**
	 * if 定时器 is timeout;only splash need to care this scene.
	 *
	 * @return whether a succeeded schedule was delivered
	 */
	public boolean chooseSuccessWhenTimeout() {
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] choseOneSuccWhenTimeout invoke.");
		}
		// The first succeeded schedule in list order wins, even if an earlier one is still
		// pending.
		List<ScheduleInfoImpl> scheduleInfoList = scheduleManager.getConcurrentSchedules();
		if (CollectionUtils.isEmpty(scheduleInfoList)) {
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] choseOneSuccWhenTimeout is empty.");
			}
			return false;
		}

		for (ScheduleInfoImpl scheduleInfo : scheduleInfoList) {
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] schduleState:"
						+ "isrunning:" + scheduleInfo.isRunning()
						+ ",isSucc:" + scheduleInfo.isSucc()
						+ ",adnetworkid:" + scheduleInfo.getAdnClasspath());
			}

			if (scheduleInfo == null) {
				continue;
			}
			if (scheduleInfo.isSucc()) {
				if (LogUtils.isEnabled) {
					LogUtils.d(" [AdNetwork] choseOneSuccWhenTimeout get succ back.");
				}
				// Goes through notifySuccess, so the timer is cleared and the other schedules are
				// released as on a normal success.
				notifySuccess(scheduleInfo.getPriorityConfig(), scheduleInfo.getAdnData());
				return true;
			}
		}
		return false;
	}

	/**
	 * cancel inner timer.
	 */
	public final void cancelTimeout() {
		if (LogUtils.isEnabled) {
			LogUtils.d(" [AdNetwork] cancelTimeout handler invoke.");
		}
		if (mainHandler != null) {
			// Removes every pending post on the shared handler, not only the timeout runnable.
			mainHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Creates the static main-looper handler once; later calls reuse it.
	 */
	public final void initHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
			if (LogUtils.isEnabled) {
				LogUtils.d(" [AdNetwork] initHandler.");
			}
		}
	}

}
